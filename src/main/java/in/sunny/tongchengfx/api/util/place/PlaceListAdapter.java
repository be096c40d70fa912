/*
 * Adapts a list of PlaceSearchResult to two-line list rows, with the title in the first text view
 * and the address in the second; each item's id is its position.
 */
package in.sunny.tongchengfx.api.util.place;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class PlaceListAdapter extends BaseAdapter {

    private Context context;

    private List<PlaceSearchResult> data = new ArrayList<PlaceSearchResult>();

    public PlaceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference, not copied. Callers must call notifyDataSetChanged
     * afterwards, and passing null makes getCount throw.
     */
    public final void setData(List<PlaceSearchResult> data) {
        this.data = data;
    }

    @Override
    public final int getCount() {
        return data.size();
    }

    @Override
    public final PlaceSearchResult getItem(int position) {
        return data.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its two texts are overwritten.
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        PlaceSearchResult result = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(result.title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(result.address);
        return convertView;
    }
}
