/*
 * Bitmap cache built on android.util.LruCache and sized in bytes from the device memory class; get
 * returns null for absent keys, put skips null bitmaps, which LruCache would reject, and clear
 * evicts everything.
 */
package in.sunny.tongchengfx.api.a.a;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps the most recently used bitmaps within an eighth of the app's memory
 * class.
 */
public final class LruBitmapCache implements BitmapCache {
	private LruCache<String, Bitmap> cache;

	public LruBitmapCache(Context context) {
		int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// getMemoryClass is in megabytes, so 64 gives 64*1024*1024/8 = 8,388,608 bytes, and sizeOf
		// weighs each entry by its bitmap's byte count against that limit.
		cache = new LruCache<String, Bitmap>(memoryClass * 1024 * 1024 / 8) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	@Override
	public final Object get(String key) {
		return cache.get(key);
	}

	@Override
	public final void put(String key, Bitmap bitmap) {
		if (bitmap != null) {
			cache.put(key, bitmap);
		}
	}

	@Override
	public final void remove(String key) {
		cache.remove(key);
	}

	@Override
	public final void clear() {
		cache.evictAll();
	}
}
