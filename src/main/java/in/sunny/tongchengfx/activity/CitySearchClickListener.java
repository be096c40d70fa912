/*
 * Runs a city search with the search bar's current keyword when the bound view is clicked.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

import in.sunny.tongchengfx.widget.SearchBar;

final class CitySearchClickListener
    implements android.view.View.OnClickListener
{

    CitySearchClickListener(CityChoserActivity citychoseractivity, SearchBar searchbar)
    {
        activity = citychoseractivity;
        searchBar = searchbar;
    }

    @Override
    public final void onClick(View view)
    {
        // The keyword is read at click time, not at construction, so edits made after setup are
        // used.
        activity.search(searchBar.getSearchKeyword());
    }

    final CityChoserActivity activity;
    private final SearchBar searchBar;
}
