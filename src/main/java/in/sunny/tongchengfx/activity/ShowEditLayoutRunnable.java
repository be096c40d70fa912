package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.R;

final class ShowEditLayoutRunnable implements Runnable {
	final EditModeToggleListener owner;
	ShowEditLayoutRunnable(EditModeToggleListener editModeToggleListener) {
		owner = editModeToggleListener;
	}

	@Override
	public final void run() {
        owner.activity.findViewById(R.id.layout_edit45).setVisibility(0);
        owner.activity.findViewById(R.id.layout_bottom).setVisibility(8);
    }
}
