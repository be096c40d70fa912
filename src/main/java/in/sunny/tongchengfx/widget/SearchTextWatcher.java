/*
 * Keeps the search button's enabled state in step with the typed query and forwards each change to
 * the search bar's query listener.
 */
package in.sunny.tongchengfx.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import in.sunny.tongchengfx.R;

final class SearchTextWatcher implements TextWatcher {
    final SearchBar searchBar;

    SearchTextWatcher(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is measured after trimming, so whitespace-only text leaves search disabled.
        // The listener still receives the untrimmed text.
        int len = s.toString().trim().length();
        ((Button) searchBar.findViewById(R.id.btn_search)).setEnabled(len > 0);
        if (searchBar.queryListener != null) {
            searchBar.queryListener.onQueryChanged(s.toString());
        }
    }
}
