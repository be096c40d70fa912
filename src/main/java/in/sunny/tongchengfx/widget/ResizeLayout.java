/*
 * RelativeLayout that passes each size change, with the new and old width and height, to an
 * optional BoundsListener after the superclass has handled it.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 尺寸变化（如软键盘弹出）时通知监听器的布局
 */
public class ResizeLayout extends RelativeLayout {

	private BoundsListener listener = null;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(BoundsListener l) {
		listener = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// On the first layout the old sizes are 0.
		if (listener != null) {
			listener.onBoundsChanged(w, h, oldw, oldh);
		}
	}
}
