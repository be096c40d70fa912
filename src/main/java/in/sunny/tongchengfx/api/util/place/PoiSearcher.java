/*
 * Runs a keyword place search limited to an area code and shows the first page of hits, with
 * coordinates and address, in the adapter given at construction.
 */
package in.sunny.tongchengfx.api.util.place;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PoiSearcher implements PoiSearch.OnPoiSearchListener {

    private Context context;

    private PlaceListAdapter adapter;

    public PoiSearcher(Context context, PlaceListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public final void searchPois(String keyWord, String adCode) {
        // The second argument is the category, and adCode narrows the city; page size 10 with page
        // 0 asks for the first ten hits only.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", adCode);
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public final void onPoiSearched(PoiResult result, int code) {
        // A nonzero code, a null result or a null POI list leaves the adapter unchanged; otherwise
        // its data is replaced, not appended to.
        if (code == 0 && result != null) {
            ArrayList<PoiItem> poiItems = result.getPois();
            if (poiItems != null) {
                List<PlaceSearchResult> dataSources = new ArrayList<PlaceSearchResult>();
                for (Iterator i = poiItems.iterator(); i.hasNext(); ) {
                    PoiItem poiItem = (PoiItem) i.next();
                    PlaceSearchResult placeSearchResult = new PlaceSearchResult(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(), poiItem.getTitle(), poiItem.getCityName());
                    // The snippet is stored as the address, apart from the title and city passed
                    // to the constructor.
                    placeSearchResult.address = poiItem.getSnippet();
                    dataSources.add(placeSearchResult);
                }
                adapter.setData(dataSources);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onPoiItemDetailSearched(PoiItemDetail result, int code) {

    }
}
