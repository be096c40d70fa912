/*
 * Callback that, when built with showDialog true, shows a SpinnerDialog on onRequestBegin and
 * dismisses it on onSuccess or onError; onError also toasts response.message whether or not a
 * dialog exists.
 */
package in.sunny.tongchengfx.api.request;

import android.content.Context;

import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.dialog.SpinnerDialog;

/**
 * A callback that shows a progress dialog while the request runs and a toast
 * when it fails.
 */
public class RequestDialog implements RequestCallback {
	private Context context;
	private SpinnerDialog dialog;

	public RequestDialog(Context context) {
		this(context, false);
	}

	public RequestDialog(Context context, boolean showDialog) {
		this.context = context;
		if (showDialog) {
			dialog = new SpinnerDialog(context);
		}
	}

	@Override
	public void onRequestBegin(ApiResponse response) {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	public void onSuccess(ApiResponse response) {
		// onSuccess covers every parsed reply, including one whose status reports a failure, and
		// shows no toast for it.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onError(ApiResponse response) {
		if (dialog != null) {
			dialog.dismiss();
		}
		CommonUtils.showToast(context, response.message);
	}
}
