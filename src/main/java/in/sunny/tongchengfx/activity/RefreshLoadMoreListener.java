/*
 * Routes both events of the pull-to-refresh widget to one list activity: a refresh event calls
 * refresh and a load-more event calls loadMore.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.widget.pulltorefresh.OnLoadMoreListener;

final class RefreshLoadMoreListener
    implements OnLoadMoreListener
{

    @Override
    public final void onRefresh()
    {
        activity.refresh();
    }

    @Override
    public final void onLoadMore()
    {
        activity.loadMore();
    }

    RefreshLoadMoreListener(PullRefreshListActivity pullrefreshlistactivity)
    {
        activity = pullrefreshlistactivity;
    }

    final PullRefreshListActivity activity;
}
