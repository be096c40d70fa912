/*
 * Each time the query text changes, switches to list mode and asks for input tips for the text in
 * the activity's city.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.util.place.InputTipsSearcher;
import in.sunny.tongchengfx.widget.SearchQueryListener;

final class PlaceSearchListener implements SearchQueryListener {
    final ResourcePlaceActivity activity;

    PlaceSearchListener(final ResourcePlaceActivity resourceplaceactivity) {
        activity = resourceplaceactivity;
    }


    @Override
    public final void onQueryChanged(final String s) {
        ResourcePlaceActivity.showListMode(activity);
        // Uses a shared searcher from getInstance, bound to placeAdapter, instead of one per
        // keystroke.
        InputTipsSearcher.getInstance(activity.getApplicationContext(), activity.placeAdapter).requestTips(s, activity.cityCode);
    }
}
