/*
 * Hides the edit layout and shows the bottom bar again, the reverse of ShowEditLayoutRunnable,
 * reaching the views through the owning toggle listener's activity.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

import in.sunny.tongchengfx.R;

final class HideEditLayoutRunnable implements Runnable {
	final EditModeToggleListener owner;
	HideEditLayoutRunnable(EditModeToggleListener editModeToggleListener) {
		owner = editModeToggleListener;
	}
	
	@Override
	public final void run() {
        owner.activity.findViewById(R.id.layout_edit45).setVisibility(View.GONE);
        owner.activity.findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
    }
}
