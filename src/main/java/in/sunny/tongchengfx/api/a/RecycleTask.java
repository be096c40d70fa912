/*
 * Frees one bitmap held in ImageLoader's memory cache: it builds the cache key, recycles the
 * bitmap if it is still live, removes the entry and asks for garbage collection.
 */
package in.sunny.tongchengfx.api.a;

import android.graphics.Bitmap;
import android.util.Log;

final class RecycleTask implements Runnable {
	final ImageLoader loader;
	private final float scale;
	private final String url;

	RecycleTask(ImageLoader loader, String url, float scale) {
		this.loader = loader;
		this.url = url;
		this.scale = scale;
	}

	public final void run() {
		String bitmapUrl = url;
		// Scaled entries use the URL plus the hex form of the scale; for example, 0.5 gives url +
		// "0x1.0p-1". A scale of zero or below uses the plain URL.
		if (scale > 0.0F) {
			bitmapUrl = url + Float.toHexString(scale);
		}
		Bitmap bitmap = (Bitmap) loader.memoryCache.get(bitmapUrl);
		if ((bitmap != null) && (!bitmap.isRecycled())) {
			bitmap.recycle();
		}
		loader.memoryCache.remove(bitmapUrl);
		System.gc();
		Log.i("recycle bitmap", bitmapUrl);
	}
}
