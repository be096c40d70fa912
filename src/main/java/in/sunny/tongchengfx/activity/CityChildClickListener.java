/*
 * Picks a city from a tapped child row of the city list.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

final class CityChildClickListener
    implements ExpandableListView.OnChildClickListener
{

    CityChildClickListener(CityChoserActivity citychoseractivity)
    {
        activity = citychoseractivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l)
    {
        // Group index i selects a name from groupNames, which keys that group's city list in
        // groupCities; child index j then picks the city, so i=0, j=2 is the first group's third
        // city.
        CityChoserActivity.selectCity(activity, (String)((ArrayList)activity.groupCities.get(activity.groupNames[i])).get(j));
        return true;
    }

    final CityChoserActivity activity;
}
