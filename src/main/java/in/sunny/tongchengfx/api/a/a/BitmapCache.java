package in.sunny.tongchengfx.api.a.a;

import android.graphics.Bitmap;

/**
 * Memory cache of bitmaps by url.
 */
public interface BitmapCache {
	Object get(String key);

	void put(String key, Bitmap bitmap);

	void remove(String key);

	void clear();
}
