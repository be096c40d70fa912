/*
 * Compares a VersionInfo with the installed version code and shows an UpdateDialog when a newer
 * version exists. Both entry points store the context in appContext first, because the dialog
 * title, the no-update toast and UpdateDialog's confirm action all read that field. The silent
 * variant skips the toast when the app is already current.
 */
package in.sunny.tongchengfx.utils;

import android.content.Context;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.VersionInfo;

public final class UpdateChecker {
	static Context appContext;
	private static boolean updateChecking;

	public static void checkUpdateSilently(Context context, VersionInfo versionInfo) {
		UpdateChecker.appContext = context;
		showUpdateDialog(context, true, versionInfo);
	}

	private static void showUpdateDialog(Context context, boolean silent,
			VersionInfo versionInfo) {
		if (versionInfo.latestVersion > AppVersion.getVersionCode(context)) {
			String msg = versionInfo.message;
			String downloadUrl = versionInfo.address;
			UpdateDialog updateDialog = new UpdateDialog(context, downloadUrl);
			updateDialog.setMessage(msg);
			updateDialog.setTitle(appContext
					.getString(R.string.update_new_version));
			updateDialog.setPositiveText(R.string.immed_update);
			updateDialog.setNegativeText(R.string.late_said);
			updateDialog.show();
		} else {
			if (!silent)
				CommonUtils.showToast(appContext,
						R.string.msg_not_new_version);
		}
	}

	public static void checkForUpdate(Context context,
			VersionInfo versionInfo) {
		UpdateChecker.appContext = context;
		showUpdateDialog(context, false, versionInfo);
	}
}
