/*
 * A tab strip for a ViewPager, with one text tab per adapter page and a dot under each tab.
 * setViewPager builds the tabs from the page titles and registers the strip as the pager's page
 * listener. onPageSelected then records the page, recolors the tab text and redraws the dots. Text
 * size and expansion apply only to tabs built afterwards, so they must be set before setViewPager.
 */
package in.sunny.tongchengfx.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏：每页一个标签，当前页的标签下画高亮圆点
 */
public class PagerSlidingTab extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private int currentPosition;
	private int textColor = Color.WHITE;
	private int textSize;
	private boolean shouldExpand;
	/**
	 * When true, the current tab's text uses the highlight dot color, not textColor.
	 */
	private boolean indicatorTextColor;
	private int circleHighLightColor = Color.WHITE;
	private int circleHideLightColor = Color.GRAY;
	private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PagerSlidingTab(Context context) {
		super(context);
		// LinearLayout skips onDraw by default, so this is needed for the dots to appear.
		setWillNotDraw(false);
	}

	public PagerSlidingTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public final void setTextColor(String color) {
		// Color.parseColor throws IllegalArgumentException on an unrecognised string. The new
		// color shows at the next page selection.
		textColor = Color.parseColor(color);
	}

	public final void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
	}

	public final void setTextSize(int px) {
		textSize = px;
	}

	public final void setIndicatorTextColor(boolean indicatorTextColor) {
		this.indicatorTextColor = indicatorTextColor;
	}

	public final void setCircleHighLightColor(String color) {
		circleHighLightColor = Color.parseColor(color);
	}

	public final void setCircleHideLightColor(String color) {
		circleHideLightColor = Color.parseColor(color);
	}

	public final void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		// This replaces any page listener already set on the pager.
		pager.setOnPageChangeListener(this);
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// A final copy of the index lets each click handler switch to its own page.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setText(pager.getAdapter().getPageTitle(i));
			if (textSize > 0) {
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// When expanding, zero width with weight 1 gives every tab an equal share of the
			// strip.
			addView(tab, shouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Colors the tabs and places the dot for the pager's current page right away.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(indicatorTextColor && i == position ? circleHighLightColor : textColor);
		}
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Dot size follows the strip height: a 48 px strip gives a radius of 3, centered 6 px
		// above the bottom.
		float radius = getHeight() / 16f;
		for (int i = 0; i < getChildCount(); i++) {
			View tab = getChildAt(i);
			circlePaint.setColor(i == currentPosition ? circleHighLightColor : circleHideLightColor);
			canvas.drawCircle((tab.getLeft() + tab.getRight()) / 2f, getHeight() - radius * 2, radius, circlePaint);
		}
	}
}
