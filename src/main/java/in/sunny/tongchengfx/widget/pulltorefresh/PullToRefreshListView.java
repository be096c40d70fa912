/*
 * A list with a hidden header that can be pulled down to refresh and a footer that triggers
 * loading more near the end. The header is hidden by a negative top padding equal to its height.
 * Pulling reduces that padding at half the finger's travel, and releasing past the header height
 * starts a refresh. The caller must call onRefreshComplete, setHasMore or showNoMoreData
 * afterwards, because the refreshing flag and currentMode block new triggers until reset.
 * Load-more fires only when the listener also implements OnLoadMoreListener.
 */
package in.sunny.tongchengfx.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.sunny.tongchengfx.utils.CommonUtils;

/**
 * 下拉刷新、滑到底部加载更多的 ListView
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	private LinearLayout header;
	private TextView headerText;
	private TextView footerText;
	private int headerHeight;
	private float downY = -1;
	private boolean refreshing = false;
	private boolean hasMore = false;
	private RefreshMode currentMode = RefreshMode.PULL_FROM_START;
	private OnRefreshListener refreshListener;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headerHeight = CommonUtils.dpToPx(context, 50);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setHeight(headerHeight);
		header = new LinearLayout(context);
		header.addView(headerText, LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
		// The header and footer are not selectable, so taps on them do not count as item clicks.
		addHeaderView(header, null, false);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setHeight(headerHeight);
		addFooterView(footerText, null, false);
		// Run after the header exists, to start with it hidden and its text set.
		onRefreshComplete();
		setOnScrollListener(this);
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public final RefreshMode getCurrentMode() {
		return currentMode;
	}

	// 结束下拉刷新或加载更多
	public final void onRefreshComplete() {
		refreshing = false;
		currentMode = RefreshMode.PULL_FROM_START;
		header.setPadding(0, -headerHeight, 0, 0);
		headerText.setText("下拉刷新");
	}

	public final void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		// Resetting the mode re-arms load-more after a previous load switched it to PULL_FROM_END.
		currentMode = RefreshMode.PULL_FROM_START;
		footerText.setText(hasMore ? "加载更多" : "");
	}

	public final void showNoMoreData() {
		hasMore = false;
		currentMode = RefreshMode.PULL_FROM_START;
		footerText.setText("没有更多了");
	}

	private boolean atTop() {
		// An empty list also counts as being at the top.
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press below the top records no start point. -1 means none.
			downY = atTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && atTop()) {
				if (downY < 0) {
					// If the list reaches the top during a drag, the pull is measured from that
					// point.
					downY = ev.getY();
				}
				// Half the finger travel: with a 150 px header, a 400 px drag gives pulled 200, so
				// the padding is 50 and the text reads release-to-refresh.
				int pulled = (int) (ev.getY() - downY) / 2;
				if (pulled > 0) {
					header.setPadding(0, pulled - headerHeight, 0, 0);
					headerText.setText(pulled > headerHeight ? "松开刷新" : "下拉刷新");
					// The move is consumed so the list does not scroll while the header is pulled.
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			if (!refreshing) {
				// A positive padding means the pull went beyond the header height, the same point
				// where the text changed.
				if (header.getPaddingTop() > 0) {
					refreshing = true;
					currentMode = RefreshMode.PULL_FROM_START;
					header.setPadding(0, 0, 0, 0);
					headerText.setText("正在刷新…");
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else {
					// A short pull snaps the header back to hidden.
					header.setPadding(0, -headerHeight, 0, 0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Requires more data, no refresh running and no load already started, with the last item
		// in view.
		if (hasMore && !refreshing && currentMode == RefreshMode.PULL_FROM_START
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& refreshListener instanceof OnLoadMoreListener) {
			// Switching the mode stops repeated calls while this load runs.
			currentMode = RefreshMode.PULL_FROM_END;
			footerText.setText("正在加载…");
			((OnLoadMoreListener) refreshListener).onLoadMore();
		}
	}
}
