/*
 * Consumes every group header click in the city list.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;
import android.widget.ExpandableListView;

final class CityGroupClickListener
    implements android.widget.ExpandableListView.OnGroupClickListener
{

    CityGroupClickListener(CityChoserActivity citychoseractivity)
    {
        activity = citychoseractivity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l)
    {
        // Returning true tells ExpandableListView the click is handled, so its default expand or
        // collapse on tap does not run.
        return true;
    }

    final CityChoserActivity activity;
}
