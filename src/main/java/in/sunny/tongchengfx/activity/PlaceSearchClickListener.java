/*
 * Runs a place search from the search bar's keyword in the activity's city, and shows the results
 * list.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

import in.sunny.tongchengfx.api.util.place.PoiSearcher;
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
        // Switches to list mode before the search starts, so results appear in the list and not
        // over the map.
        ResourcePlaceActivity.showListMode(activity);
        // A new searcher is built on each click, writing into the activity's shared placeAdapter.
        final PoiSearcher searcher = new PoiSearcher(activity.getApplicationContext(), activity.placeAdapter);
        searcher.searchPois(placeSearchbar.getSearchKeyword(), activity.cityCode);
    }
}
