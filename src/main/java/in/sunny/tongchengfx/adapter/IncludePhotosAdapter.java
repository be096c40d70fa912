/*
 * Array adapter that inflates user_include_photos_item for each row and binds no data to it, so
 * every row looks the same whatever the list holds. Its fields are protected, letting subclasses
 * reuse the inflater, layout id and context.
 */
package in.sunny.tongchengfx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.sunny.tongchengfx.R;

import java.util.List;

public class IncludePhotosAdapter extends ArrayAdapter {

    protected int layoutRes;
    protected LayoutInflater inflater;
    protected Context context;

    public IncludePhotosAdapter(Context context, List objects) {
        super(context, R.layout.user_include_photos_item, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = R.layout.user_include_photos_item;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with the parent and false takes the parent's layout params without attaching
        // the view, since the list attaches it itself.
        View view = convertView == null ? inflater.inflate(layoutRes, parent, false) : convertView;
        return view;
    }

}
