package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.util.place.InputTipsSearcher;
import in.sunny.tongchengfx.widget.OnQueryChangedListener;

final class PlaceSearchListener implements OnQueryChangedListener {
    final ResourcePlaceActivity activity;

    PlaceSearchListener(final ResourcePlaceActivity resourceplaceactivity) {
        activity = resourceplaceactivity;
    }


    @Override
    public final void onQueryChanged(final String s) {
        ResourcePlaceActivity.prepareSearch(activity);
        InputTipsSearcher.getInstance(activity.getApplicationContext(), activity.placeAdapter).requestTips(s, activity.cityCode);
    }
}
