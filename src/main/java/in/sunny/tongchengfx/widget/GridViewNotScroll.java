/*
 * A GridView that, when its height is wrap_content, measures to the full height of all its rows
 * rather than a scrolling viewport.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class GridViewNotScroll extends GridView {

	public GridViewNotScroll(Context context) {
		super(context);
	}

	public GridViewNotScroll(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	public GridViewNotScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureSpec;
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		
		if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
			// 0x1fffffff equals Integer.MAX_VALUE >> 2, the largest size a spec can hold beside
			// its two mode bits; AT_MOST with it lets GridView grow to fit every row.
			measureSpec = MeasureSpec.makeMeasureSpec(0x1fffffff, MeasureSpec.AT_MOST);
		} else {
			measureSpec = heightMeasureSpec;
		}
		super.onMeasure(widthMeasureSpec, measureSpec);
	}
	
	
}
