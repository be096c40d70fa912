/*
 * Maps list clicks to adapter positions, ignoring header and footer rows, and asks the activity to
 * load the matching entry.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final PullRefreshListActivity activity;

	ListItemClickListener(PullRefreshListActivity pullRefreshListActivity) {
		this.activity = pullRefreshListActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id){
		// Positions count header views first: with one header and ten items, positions 0 and 11
		// are ignored and position 5 passes 4 to loadPage.
		int len = activity.listView.getHeaderViewsCount();
		// footerView
		if(position>=activity.adapter.getCount()+len) return;
		// headerView
		if (position < len)
			return;
		//remove headerview
		activity.loadPage(position - len);
	}
}
