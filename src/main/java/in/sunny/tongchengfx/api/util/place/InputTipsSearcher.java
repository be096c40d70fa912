/*
 * Fetches keyword suggestions for place input and fills the current adapter with them, without
 * coordinates.
 */
package in.sunny.tongchengfx.api.util.place;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InputTipsSearcher implements Inputtips.InputtipsListener {

    private static InputTipsSearcher instance;

    private Inputtips tipsSearch;

    private PlaceListAdapter adapter;

    private InputTipsSearcher(Context context) {
        tipsSearch = new Inputtips(context, this);
    }

    /**
     * One searcher is shared: the context only matters on the first call, while each call rebinds
     * the adapter, so results go to the adapter passed most recently.
     */
    public static InputTipsSearcher getInstance(Context context, PlaceListAdapter adapter) {
        if (instance == null) {
            instance = new InputTipsSearcher(context);
        }
        instance.adapter = adapter;
        return instance;
    }

    public final void requestTips(String newText, String cityCode) {
        try {
            // Results come back through onGetInputtips; a thrown AMapException is only printed.
            tipsSearch.requestInputtips(newText, cityCode);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onGetInputtips(List list, int code) {
        // Code 0 means success; any other code, or a null list, leaves the adapter's old data in
        // place. Each tip becomes a result at 0,0 with its name and adcode.
        if (code == 0 && list != null) {
            ArrayList<PlaceSearchResult> dataSources = new ArrayList<PlaceSearchResult>();
            for (Iterator i = list.iterator(); i.hasNext(); ) {
                Tip tip = (Tip) i.next();
                PlaceSearchResult result = new PlaceSearchResult(0, 0, tip.getName(), tip.getAdcode());
                dataSources.add(result);
            }
            adapter.setData(dataSources);
            adapter.notifyDataSetChanged();
        }
    }
}
