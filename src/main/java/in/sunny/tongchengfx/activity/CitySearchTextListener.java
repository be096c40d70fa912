/*
 * On every query edit, asks the activity to filter its city data, then notifies the adapter so the
 * expandable list redraws from it.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.widget.SearchQueryListener;

final class CitySearchTextListener
    implements SearchQueryListener
{

    CitySearchTextListener(CityChoserActivity citychoseractivity)
    {
        activity = citychoseractivity;
    }

    @Override
    public final void onQueryChanged(String s)
    {
        activity.search(s);
        activity.expandableAdapter.notifyDataSetChanged();
    }

    final CityChoserActivity activity;
}
