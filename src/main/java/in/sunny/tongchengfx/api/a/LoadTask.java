/*
 * Loads one image for ImageLoader on a worker thread. It tries the disk cache first. Otherwise it
 * downloads and decodes the bytes, writes them to the image cache and puts the bitmap in the
 * loader's memory cache. It then posts the result, possibly null, to resultHandler.
 */
package in.sunny.tongchengfx.api.a;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import in.sunny.tongchengfx.api.b.ApiDownloader;
import in.sunny.tongchengfx.api.util.BitmapUtils;
import in.sunny.tongchengfx.api.util.FileUtils;

final class LoadTask implements Runnable {
	final ImageLoader loader;
	private final String url;
	private final Handler progressHandler;
	private final Handler resultHandler;

	LoadTask(ImageLoader loader, String url, Handler progressHandler,
			Handler resultHandler) {
		this.loader = loader;
		this.url = url;
		this.progressHandler = progressHandler;
		this.resultHandler = resultHandler;
	}

	public final void run() {
		// load the image from disk
		Bitmap bitmap = loader.loadFromDisk(url);
		if (bitmap == null) {
			byte[] imageByteArray = null;
			// progressHandler is only set when loading with a fallback image
			if (progressHandler != null) {
				// Download progress is reported through progressHandler.
				imageByteArray = ApiDownloader.download(url, progressHandler);
			} else {
				imageByteArray = ApiDownloader.download(url);
			}
			if (imageByteArray != null) {
				bitmap = BitmapUtils.decodeSampledBitmap(imageByteArray);
				// Only bytes that decode into a bitmap are written to disk, so a broken download
				// is never cached.
				if (bitmap != null) {
					FileUtils.writeFileAsync(FileUtils
							.getImageCachePath(url), imageByteArray);
				}
			}
			// The memory cache is filled only on the download path; a bitmap found on disk is not
			// stored here.
			if (bitmap != null) {
				loader.memoryCache.put(url, bitmap);
			} else {
				Log.i("error", "download error");
			}
		}
		// Sent with what = 1 even when the bitmap is null, so the receiver must handle a failed
		// load.
		this.resultHandler.obtainMessage(1, bitmap)
				.sendToTarget();
	}
}
