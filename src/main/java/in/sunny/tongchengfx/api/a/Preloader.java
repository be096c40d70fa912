/*
 * Keeps one shared preloader that queues a PreloadTask through TaskExecutor for each new URL. URLs
 * already in the shared list are skipped. isCached checks whether a file already exists at the
 * URL's path in the voice cache.
 */
package in.sunny.tongchengfx.api.a;

import android.os.Handler;

import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.api.util.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * an async preloading downloader; has similar policy with image loader
 */
public final class Preloader {
	private static Preloader instance = null;
	/**
	 * Static, so it is shared by every caller. While a URL is listed, preload ignores repeat
	 * requests for it.
	 */
	static List preloadingUrls = Collections
			.synchronizedList(new ArrayList());

	public static Preloader getInstance() {
		if (instance == null) {
			instance = new Preloader();
		}
		return instance;
	}

	public static boolean isCached(String url) {
		String absFilePath = FileUtils.getVoiceCachePath(url);
		return FileUtils.fileExists(absFilePath);
	}

	public final void preload(String url, Handler handler) {
		if (!preloadingUrls.contains(url)) {
			preloadingUrls.add(url);
			TaskExecutor.execute(new PreloadTask(this, url, handler));
		}
	}
}
