/*
 * Callback interface with a single method, onLoadMore, which takes no arguments and returns
 * nothing.
 */
package in.sunny.tongchengfx.widget.msglistview;

/*
 * 加载更多监听器
 */
public interface OnLoadMoreListener {
	public void onLoadMore();
}
