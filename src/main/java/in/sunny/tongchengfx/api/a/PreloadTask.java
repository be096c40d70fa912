/*
 * Background job that downloads audio for a url unless Preloader reports it cached, saves it under
 * the voice cache path, clears the url from Preloader's in-progress list and posts message 1 with
 * the url to the handler.
 */
package in.sunny.tongchengfx.api.a;

import android.os.Handler;

import in.sunny.tongchengfx.api.b.ApiDownloader;
import in.sunny.tongchengfx.api.util.FileUtils;

final class PreloadTask implements Runnable {
	final Preloader preloader;
	private final Handler progressHandler;
	private final Handler handler;
	private final String url;

	PreloadTask(Preloader preloader, String url, Handler handler) {
		this.preloader = preloader;
		this.url = url;
		// progress is never set here, so run always takes the plain download branch.
		this.progressHandler = null;
		this.handler = handler;
	}

	public final void run() {
		boolean cached = Preloader.isCached(url);
		byte[] audio = null;
		if (!cached) {
			if (progressHandler != null) {
				audio = ApiDownloader.download(url,
						progressHandler);
			} else {
				audio = ApiDownloader.download(url);
			}
			if (audio != null) {
				FileUtils.writeFile(
						FileUtils.getVoiceCachePath(url), audio);
			}
		}
		// done whether or not the download succeeded, before the handler is notified.
		Preloader.preloadingUrls.remove(url);
		this.handler.obtainMessage(1, url).sendToTarget();
	}
}
