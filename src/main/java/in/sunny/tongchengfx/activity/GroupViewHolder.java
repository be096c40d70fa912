/*
 * Holds the group-name text view, found once in a city list group row view, together with the
 * adapter passed in.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;

final class GroupViewHolder
{
    final CityExpandableAdapter adapter;
    TextView groupNameView;

    public GroupViewHolder(CityExpandableAdapter cityexpandableadapter, View view)
    {
        adapter = cityexpandableadapter;
        groupNameView = (TextView)view.findViewById(R.id.tView_group_name);
    }
}
