/*
 * Turns a chosen sort value into the search screen's sortOrder, then refreshes the search.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.widget.OnValueSelectedListener;

final class SearchSortListener implements OnValueSelectedListener {
    final SearchActivity activity;

    SearchSortListener(final SearchActivity searchactivity) {
        activity = searchactivity;
    }


    @Override
    public final void onValueSelected(final String value) {
    	// Integer.valueOf throws NumberFormatException for non-numeric text, and then refresh does
    	// not run.
    	this.activity.sortOrder = Integer.valueOf(value);
        activity.refresh();
    }
}
