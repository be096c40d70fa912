package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.widget.SearchTextListener;

final class CitySearchTextListener
    implements SearchTextListener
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
