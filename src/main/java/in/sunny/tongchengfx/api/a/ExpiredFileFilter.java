/*
 * Accepts files last modified more than 30 days before the filter was created.
 */
package in.sunny.tongchengfx.api.a;

import java.io.File;
import java.io.FileFilter;

/**
 * default expired interval is 30 days
 */
final class ExpiredFileFilter implements FileFilter {
	/**
	 * 30 days × 86,400,000 ms per day gives 2,592,000,000.
	 */
	private long maxAgeMillis = 2592000000L;
	/**
	 * Fixed at construction, so one filter compares every file against the same moment.
	 */
	private long now = System.currentTimeMillis();

	public final boolean accept(File file) {
		if ((file != null) && (now - file.lastModified() > maxAgeMillis)) {
			return true;
		}
		return false;
	}
}
