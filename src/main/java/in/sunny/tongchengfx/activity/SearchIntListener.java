package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.widget.OnValueSelectedListener;

final class SearchIntListener implements OnValueSelectedListener {
    final SearchActivity activity;

    SearchIntListener(final SearchActivity searchactivity) {
        activity = searchactivity;
    }


    @Override
    public final void onValueSelected(final String s) {
    	this.activity.categoryId = Integer.valueOf(s);
        activity.refresh();
    }
}
