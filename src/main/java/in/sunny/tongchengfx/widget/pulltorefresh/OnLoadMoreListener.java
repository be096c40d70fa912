/*
 * Adds a load-more callback to the refresh callback.
 */
package in.sunny.tongchengfx.widget.pulltorefresh;

public interface OnLoadMoreListener extends OnRefreshListener {

	void onLoadMore();

}
