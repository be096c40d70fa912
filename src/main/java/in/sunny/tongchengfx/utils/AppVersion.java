/*
 * Reads the installed package's versionCode from PackageManager and returns 0 when the package
 * lookup throws NameNotFoundException.
 */
package in.sunny.tongchengfx.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version of the app.
 */
public final class AppVersion {

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
