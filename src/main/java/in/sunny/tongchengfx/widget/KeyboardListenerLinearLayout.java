/*
 * A layout that guesses whether the soft keyboard is shown from where its own bottom edge lands on
 * each layout pass. It reports that guess through the ConfirmCallback: onConfirm when the keyboard
 * seems shown, onCancel when it seems hidden.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import in.sunny.tongchengfx.widget.dialog.ConfirmCallback;

public class KeyboardListenerLinearLayout extends LinearLayout {

	private ConfirmCallback confirmCallback;
	private boolean keyboardVisible = false;
	private Context context;
	
	
	public KeyboardListenerLinearLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
	}
	
	public KeyboardListenerLinearLayout(Context context) {
		super(context);
		this.context = context;
	}
	
	public final void setConfirmCallback(ConfirmCallback callback) {
		this.confirmCallback = callback;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The threshold is two thirds of the display height, with the multiply done first in
		// integer math. For example, a 1920 display gives 1280, so a bottom edge at 1100 counts as
		// the keyboard being shown.
		int bottomWhenKeyboardActive = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() * 2 / 3;
		
		if (b < bottomWhenKeyboardActive) {
			//when keyboard is active
			if (confirmCallback != null) {
				confirmCallback.onConfirm();
				keyboardVisible = true;
			}
		} else {
			//when keyboard is not active
			if (confirmCallback != null) {
				confirmCallback.onCancel();
				keyboardVisible = false;
			}
			
		}
		
		// The parent layout runs after the callback, so the callback sees the state before the
		// children are placed.
		super.onLayout(changed, l, t, r, b);
	}
	
	
	
}
