/*
 * Shows a bare progress spinner on the bg_toast background, in a 46dp square with no title and a
 * transparent window background. The whole view is built in onCreate, so nothing needs to be set
 * before show.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.utils.CommonUtils;

public final class SpinnerDialog extends Dialog {
	private Context context;

	public SpinnerDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Window features must be requested before content is set, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundResource(R.drawable.bg_toast);
		layout.setGravity(Gravity.CENTER);
		ProgressBar progressBar = (ProgressBar) getLayoutInflater().inflate(
				R.layout.progress_white, null);
		layout.addView(progressBar);
		// Used for both width and height, so the spinner sits in a square box.
		int size = CommonUtils.dpToPx(context, 46);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size,
				size);
		setContentView(layout, layoutParams);
	}
}
