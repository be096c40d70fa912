package in.sunny.tongchengfx.api.a;

import android.os.SystemClock;

import in.sunny.tongchengfx.api.util.FileUtils;

import java.io.File;

/**
 * delete expired files in the 16 image cache folders, each named after a hex
 * digit
 */
final class CleanupTask implements Runnable {
	/**
	 * delete cache files comply with the filter
	 * 
	 * @see ExpiredFileFilter
	 */
	public final void run() {
		// wait before starting the cleanup
		SystemClock.sleep(20000);
		for (int folderIndex = 0; folderIndex < 16; folderIndex++) {
			final String filePath = FileUtils.getImageCacheDir()
					+ "abcdef0123456789".charAt(folderIndex) + File.separator;
			CacheCleaner.deleteFilesIn(filePath);
		}
	}
}
