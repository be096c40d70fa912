/*
 * Opens the search screen, with the home activity as its context, whenever the view this listener
 * is attached to is clicked.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

import in.sunny.tongchengfx.utils.CommonUtils;

final class HomeClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeClickListener(HomeActivity homeActivity) {
		this.activity= homeActivity;
	}

	@Override
	public final void onClick(View v) {
		CommonUtils.startSearchActivity(activity);
	}
}
