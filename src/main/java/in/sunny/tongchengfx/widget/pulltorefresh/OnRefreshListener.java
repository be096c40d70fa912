/*
 * Single callback run when a list refresh is triggered.
 */
package in.sunny.tongchengfx.widget.pulltorefresh;

public interface OnRefreshListener {

	void onRefresh();

}
