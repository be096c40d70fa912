/*
 * Forwards a click on the attached view to the owning BaseActivity's onRightButtonClick hook, for
 * a right-hand button.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

final class BaseRightButtonListener implements View.OnClickListener {
	final BaseActivity owner;
	BaseRightButtonListener(final BaseActivity baseactivity) {
		owner = baseactivity;
	}

	@Override
	public final void onClick(final View view) {
        owner.onRightButtonClick();
    }
}
