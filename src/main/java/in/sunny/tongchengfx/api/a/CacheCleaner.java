/*
 * Deletes expired cache files and starts a background cleanup thread only when the active network
 * is Wi-Fi. deleteFilesIn removes, one at a time, every file in a folder that ExpiredFileFilter
 * accepts, pausing after each.
 */
package in.sunny.tongchengfx.api.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;

import in.sunny.tongchengfx.activity.MyApplication;

import java.io.File;

/** Schedule a thread to delete all expired image cache files when on Wi-Fi */
public final class CacheCleaner {
	private static final Runnable cleanupTask = new CleanupTask();

	public static void scheduleCleanup() {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) MyApplication
				.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// With no active connection the network info is null, so no cleanup thread starts.
		if (activeNetworkInfo != null
				&& activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			// Each call starts a new thread, but all of them run the one shared cleanupTask
			// instance.
			new Thread(cleanupTask).start();
		}
	}

	public static void deleteFilesIn(String folderName) {
		File[] imageFiles = new File(folderName)
				.listFiles(new ExpiredFileFilter());
		// listFiles returns null when the folder is missing or unreadable, and that case is
		// treated as zero files.
		int imageFilesSize = imageFiles != null ? imageFiles.length : 0;
		for (int index = 0; index < imageFilesSize; index++) {
			File file = imageFiles[index];
			file.delete();
			Log.i("delete cache file", file.getName());
			// Sleeping 200 ms per file means 10 expired files take about two seconds and block the
			// calling thread.
			SystemClock.sleep(200);
		}
	}
}
