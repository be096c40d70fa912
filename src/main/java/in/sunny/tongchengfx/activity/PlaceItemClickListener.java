/*
 * Handles a tap on a place result. If the result has coordinates, it shows the place on the map.
 * If not, it searches for it first.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.util.place.PlaceSearchResult;
import in.sunny.tongchengfx.api.util.place.PoiSearcher;

final class PlaceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ResourcePlaceActivity activity;

    PlaceItemClickListener(final ResourcePlaceActivity resourceplaceactivity) {
        activity = resourceplaceactivity;
    }


    @Override
    public final void onItemClick(final AdapterView adapterview, final View view, final int i, final long l) {
        PlaceSearchResult placesearchresult = (PlaceSearchResult)activity.placeAdapter.getItem(i);
        // no coordinates yet: look the place up by its name
        if (placesearchresult.latitude == 0.0D && placesearchresult.longitude == 0.0D) {
            // Searches by the tapped title within the activity's cityCode, and gives the results
            // to the list's own adapter. A place lying exactly at 0,0 also takes this path.
            final PoiSearcher searcher = new PoiSearcher(activity.getApplicationContext(), activity.placeAdapter);
            searcher.searchPois(placesearchresult.title, activity.cityCode);
            return;
        } else {
            // The place name goes into tv_place before the map is shown and the place is selected
            // there.
            final TextView textview = (TextView)activity.findViewById(R.id.tv_place);
            textview.setText(placesearchresult.title);
            ResourcePlaceActivity.showMapMode(activity);
            ResourcePlaceActivity.selectPlace(activity, placesearchresult);
            return;
        }
    }
}
