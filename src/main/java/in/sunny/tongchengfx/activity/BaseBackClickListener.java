/*
 * Forwards a click on the attached view to the owning activity's onBackPressed, so it acts like
 * the back key.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

final class BaseBackClickListener implements android.view.View.OnClickListener {
	final BaseActivity owner;
    BaseBackClickListener(final BaseActivity baseactivity) {
        owner = baseactivity;
    }

    @Override
    public final void onClick(final View view) {
        owner.onBackPressed();
    }
}
