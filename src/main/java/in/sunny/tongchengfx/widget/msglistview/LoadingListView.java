/*
 * A ListView with a hidden loading header that starts paged loading when scrolled to the top. The
 * header is hidden with a negative top padding equal to its measured height plus 15, and shown
 * with positive padding. When the first visible item is 0 and hasMoreData is true, onScroll starts
 * a LoadMoreTask, which clears the flag while it runs. Layout changes and scrollToLast post one
 * shared runnable that jumps to the end.
 */
package in.sunny.tongchengfx.widget.msglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import in.sunny.tongchengfx.R;

/**
 * 带特定下拉效果的ListView
 */
public class LoadingListView extends ListView implements AbsListView.OnScrollListener {

	private RelativeLayout loadingContainer;
	private Animation loadingAnimation;
	/**
	 * Measured header height plus 15 px, set once in init and used by both hideHeader and
	 * showHeader.
	 */
	private int headerHeight = 0;

	/**
	 * Gate for loading more: LoadMoreTask clears it while it runs and sets it true when done, and
	 * setMoreData lets the owner stop paging.
	 */
	boolean hasMoreData = false;
	
	/**
	 * One runnable reused for every scroll request.
	 */
	private ScrollToLastRunnable scrollToLastTask = null;
	
	OnLoadMoreListener onLoadMoreListener = null;

	public LoadingListView(Context context) {
		super(context);
		init(context);
	}

	public LoadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scrollToLastTask = new ScrollToLastRunnable(this);
		this.setDividerHeight(0);

		loadingContainer = new RelativeLayout(context);
		// 加载动画
		loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.common_loading); 
		
		ImageView imageView = new ImageView(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setLayoutParams(layoutParams);
		imageView.setImageResource(R.drawable.common_loading3); 
		
		// 动画资源文件,用于ImageView设置
		imageView.startAnimation(loadingAnimation);
		// 显示等待控件
		loadingContainer.addView(imageView);

		// measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
		// height.
		loadingContainer.measure(0, 0);
		headerHeight = loadingContainer.getMeasuredHeight() +15;
		// 默认情况下，先隐藏了Loading
		hideHeader(); 
		
		// 添加到ListView中
		this.addHeaderView(loadingContainer, null, false);
		this.setOnScrollListener(this);
		this.setAdapter(null);
		
		this.setSelector(android.R.color.transparent);

	}

	public final void hideHeader() {
		// Example: a measured height of 40 gives headerHeight 55 and a top padding of -55, which
		// pushes the header content out of view.
		loadingContainer.setPadding(0, headerHeight * -1, 0, 0);
	}

	public final void scrollToLast() {
		post(scrollToLastTask);
	   
	}



	public final void showHeader() {
		loadingContainer.setPadding(0, headerHeight, 0, 15);
	}

	public OnLoadMoreListener getOnLoadMoreListener() {
		return onLoadMoreListener;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// Any layout change that reports changed scrolls to the last item.
			scrollToLast();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// onScroll fires again and again while the top is visible; LoadMoreTask clears hasMoreData
		// in onPreExecute, which runs inside execute, so no duplicate task starts.
		if (firstVisibleItem == 0 && hasMoreData) {
			new LoadMoreTask(this).execute("");
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public void setMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;

	}
}
