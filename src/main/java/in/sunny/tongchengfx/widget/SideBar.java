/*
 * Draws the given letters in equal-height slots down the view and maps touches to a slot. While a
 * finger is down or moving, onSearchSubmit receives the letter under it each time the slot
 * changes. Lifting or cancelling calls onSearchCancel and clears touchedIndex, so the next touch
 * reports again even on the same letter.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import in.sunny.tongchengfx.utils.CommonUtils;

/**
 * 字母索引条：按住某个字母时回调 onSearchSubmit，松开时回调 onSearchCancel
 */
public class SideBar extends View {

	private String[] letters = new String[0];
	private SearchCallback letterListener;
	private int touchedIndex = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
		init(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(CommonUtils.dpToPx(context, 12));
	}

	public final void setOnLetterTouchListener(SearchCallback listener) {
		letterListener = listener;
	}

	public final void setShowString(String[] letters) {
		this.letters = letters;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.length == 0) {
			return;
		}
		float cellHeight = (float) getHeight() / letters.length;
		for (int i = 0; i < letters.length; i++) {
			// The baseline sits half a text height below the slot's center: a height of 520 with
			// 26 letters gives 20-pixel slots, so with 12-pixel text the first baseline is
			// (20+12)/2 = 16.
			canvas.drawText(letters[i], getWidth() / 2f, cellHeight * i + (cellHeight + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (letters.length > 0) {
				// A y of 255 on a 520-pixel view with 26 letters gives 12.75, truncated to 12;
				// touches above or below the view clamp to the first or last letter.
				int index = (int) (event.getY() / getHeight() * letters.length);
				index = Math.max(0, Math.min(letters.length - 1, index));
				if (index != touchedIndex) {
					touchedIndex = index;
					if (letterListener != null) {
						letterListener.onSearchSubmit(letters[index]);
					}
				}
			}
			// Returning true for ACTION_DOWN keeps the move and up events coming to this view,
			// even when there are no letters.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchedIndex = -1;
			if (letterListener != null) {
				letterListener.onSearchCancel();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
