/*
 * Holds the child-name text view, found once in a city list child row view, together with the
 * adapter passed in.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;

final class ChildViewHolder
{
    final CityExpandableAdapter adapter;
    TextView childNameView;

    public ChildViewHolder(CityExpandableAdapter cityexpandableadapter, View view)
    {
        adapter = cityexpandableadapter;
        childNameView = (TextView)view.findViewById(R.id.tView_child_name);
    }
}
