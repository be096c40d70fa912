/*
 * Shows the edit layout and hides the bottom bar, the reverse of HideEditLayoutRunnable, reaching
 * the views through the owning toggle listener's activity.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

import in.sunny.tongchengfx.R;

final class ShowEditLayoutRunnable implements Runnable {
	final EditModeToggleListener owner;
	ShowEditLayoutRunnable(EditModeToggleListener editModeToggleListener) {
		owner = editModeToggleListener;
	}

	@Override
	public final void run() {
        owner.activity.findViewById(R.id.layout_edit45).setVisibility(View.VISIBLE);
        owner.activity.findViewById(R.id.layout_bottom).setVisibility(View.GONE);
    }
}
