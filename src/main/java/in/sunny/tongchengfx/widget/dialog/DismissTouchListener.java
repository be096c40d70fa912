/*
 * Dismisses the SelectDialog on any touch event, so the first down event of a gesture is enough.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class DismissTouchListener implements View.OnTouchListener {
	final SelectDialog dialog;

	public DismissTouchListener(SelectDialog selectDialog) {
		dialog = selectDialog;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		dialog.dismiss();
		// Returning false leaves the touch unconsumed, so the view still gets its normal handling.
		return false;
	}
}
