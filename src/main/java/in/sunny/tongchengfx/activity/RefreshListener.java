/*
 * Forwards each pull-to-refresh event to refresh on the list activity given at construction;
 * nothing else is kept here.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.widget.pulltorefresh.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {
    final PullRefreshListActivity activity;

    RefreshListener(PullRefreshListActivity pullrefreshlistactivity) {
        activity = pullrefreshlistactivity;
    }

    @Override
    public final void onRefresh() {
        activity.refresh();
    }
}
