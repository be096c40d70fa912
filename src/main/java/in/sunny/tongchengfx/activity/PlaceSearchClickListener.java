package in.sunny.tongchengfx.activity;

import android.view.View;

import in.sunny.tongchengfx.api.common.place.PlaceSearcher;
import in.sunny.tongchengfx.widget.SearchBar;

final class PlaceSearchClickListener implements View.OnClickListener {
	final ResourcePlaceActivity activity;
    private final SearchBar placeSearchbar;

    PlaceSearchClickListener(final ResourcePlaceActivity resourceplaceactivity, final SearchBar searchbar) {
        activity = resourceplaceactivity;
        placeSearchbar = searchbar;
    }


    @Override
    public final void onClick(final View view) {
        ResourcePlaceActivity.prepareSearch(activity);
        final PlaceSearcher searcher = new PlaceSearcher(activity.getApplicationContext(), activity.placeAdapter);
        searcher.search(placeSearchbar.getSearchKeyword(), activity.cityCode);
    }
}
