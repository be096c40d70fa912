package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.common.place.PlaceSuggester;
import in.sunny.tongchengfx.widget.OnQueryChangedListener;

final class PlaceSearchListener implements OnQueryChangedListener {
    final ResourcePlaceActivity activity;

    PlaceSearchListener(final ResourcePlaceActivity resourceplaceactivity) {
        activity = resourceplaceactivity;
    }


    @Override
    public final void onQueryChanged(final String s) {
        ResourcePlaceActivity.prepareSearch(activity);
        PlaceSuggester.getInstance(activity.getApplicationContext(), activity.placeAdapter).search(s, activity.cityCode);
    }
}
