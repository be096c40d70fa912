/*
 * A MessageDialog whose confirm button opens the download URL and whose cancel button just closes
 * it; it relies on UpdateChecker having set appContext before it is shown.
 */
package in.sunny.tongchengfx.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import in.sunny.tongchengfx.widget.dialog.MessageDialog;

final class UpdateDialog extends MessageDialog {
	private String downloadUrl = null;

	public UpdateDialog(Context context, String downloadUrl) {
		super(context);
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final void onConfirm(MessageDialog dialog) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		if (downloadUrl != null) {
			Uri uri = Uri.parse(downloadUrl.trim());
			intent.setData(uri);
		}
		try {
			// If no activity handles the view intent, the same intent is tried again against the
			// stock Android browser; a second failure is ignored and the dialog still closes.
			UpdateChecker.appContext.startActivity(intent);
		} catch (Exception e) {
			intent.setClassName("com.android.browser",
					"com.android.browser.BrowserActivity");
			try {
				UpdateChecker.appContext.startActivity(intent);
			} catch (Exception e2) {
			}
		}
		dialog.cancel();
	}

	@Override
	protected final void onCancel(MessageDialog dialog) {
		dialog.cancel();
	}
}
