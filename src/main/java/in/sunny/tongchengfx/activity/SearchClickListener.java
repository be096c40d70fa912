/*
 * On click, passes the search bar's keyword to the activity's search.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

import in.sunny.tongchengfx.widget.SearchBar;

final class SearchClickListener implements View.OnClickListener {
	final SearchActivity activity;
    private final SearchBar searchbar;

    SearchClickListener(final SearchActivity searchactivity, final SearchBar searchbar) {
        activity = searchactivity;
        this.searchbar = searchbar;
    }


    @Override
    public final void onClick(final View view) {
        // The keyword is read at click time, so it is whatever text the bar holds then.
        activity.search(searchbar.getSearchKeyword());
    }
}
