/*
 * Presents the city chooser's data as an expandable list. Groups are indexed by their position in
 * the activity's groupNames array, and each group's children are the list stored under that name
 * in groupCities. The adapter holds no data of its own, so the activity must keep both structures
 * in step, and every group name needs an entry in the map before the list is drawn.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import in.sunny.tongchengfx.R;

import java.util.ArrayList;

final class CityExpandableAdapter extends BaseExpandableListAdapter
{

    CityExpandableAdapter(CityChoserActivity citychoseractivity)
    {
        activity = citychoseractivity;
    }

    @Override
    public final Object getChild(int i, int j)
    {
        return ((ArrayList)activity.groupCities.get(activity.groupNames[i])).get(j);
    }

    @Override
    public final long getChildId(int i, int j)
    {
        // Ids are plain positions, which matches hasStableIds reporting false.
        return j;
    }

    @Override
    public final View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup)
    {
        View itemView;
        if(view == null)
        {
            itemView = View.inflate(activity, R.layout.chose_city_child_view, null);
            // The holder is attached once, when the row is inflated; a recycled view reuses it, so
            // only the text is reset.
            itemView.setTag(new ChildViewHolder(this, itemView));
        } else
        {
            itemView = view;
        }
        ((ChildViewHolder)itemView.getTag()).childNameView.setText((CharSequence)((ArrayList)activity.groupCities.get(activity.groupNames[i])).get(j));
        return itemView;
    }

    @Override
    public final int getChildrenCount(int i)
    {
        return ((ArrayList)activity.groupCities.get(activity.groupNames[i])).size();
    }

    @Override
    public final Object getGroup(int i)
    {
        return activity.groupCities.get(activity.groupNames[i]);
    }

    @Override
    public final int getGroupCount()
    {
        return activity.groupNames.length;
    }

    @Override
    public final long getGroupId(int i)
    {
        return i;
    }

    @Override
    public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup)
    {
        // Any group drawn collapsed is expanded at once, so in effect every group is shown open.
        if(!flag)
            activity.listView.expandGroup(i);
        View itemView;
        if(view == null)
        {
            itemView = View.inflate(activity, R.layout.chose_city_group_view, null);
            itemView.setTag(new GroupViewHolder(this, itemView));
        } else
        {
            itemView = view;
        }
        ((GroupViewHolder)itemView.getTag()).groupNameView.setText(activity.groupNames[i]);
        return itemView;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int i, int j)
    {
        return true;
    }

    final CityChoserActivity activity;
}
