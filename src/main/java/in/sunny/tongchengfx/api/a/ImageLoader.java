package in.sunny.tongchengfx.api.a;

import android.graphics.Bitmap;
import android.os.Handler;

import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.a.a.BitmapCache;
import in.sunny.tongchengfx.api.a.a.LruBitmapCache;
import in.sunny.tongchengfx.api.util.BitmapUtils;
import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.api.util.TaskExecutor;
import in.sunny.tongchengfx.widget.NetImageView;
import in.sunny.tongchengfx.widget.PanelStateListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * an async image loader with two cache parts: memory and file cache. If a
 * remote image isn't in cache, it is downloaded and stored in both caches. A
 * url that is already loading isn't fetched again; all views waiting for it
 * are updated when it arrives.
 */
public final class ImageLoader {
	/**
	 * Holds weak references so a queued view can still be collected; entries for every url share
	 * this one list.
	 */
	static List pendingViews = Collections.synchronizedList(new LinkedList());
	static List loadingUrls = Collections.synchronizedList(new ArrayList());
	// memory cache of images
	BitmapCache memoryCache;
	private static ImageLoader instance = null;

	private ImageLoader() {
		super();
		memoryCache = new LruBitmapCache(MyApplication.getAppContext());
		CacheCleaner.scheduleCleanup();
	}

	private Bitmap getMemoryBitmap(String url) {
		return (Bitmap) memoryCache.get(url);
	}

	/**
	 * Each factor is cached under its own key, e.g. factor 10.0 gives url + "0x1.4p3".
	 */
	Bitmap getRoundedBitmap(String url, Bitmap bitmap, float factor) {
		Bitmap scaledBitmap = (Bitmap) memoryCache.get(url
				+ Float.toHexString(factor));
		if (scaledBitmap == null) {
			scaledBitmap = BitmapUtils.toRoundedCorners(bitmap, factor);
			memoryCache.put(url + Float.toHexString(factor), scaledBitmap);
		}
		return scaledBitmap;
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * The view is always queued, but only the first request for a url starts a task. Later
	 * handlers are dropped, so the first caller's factor applies to every view waiting on that
	 * url.
	 */
	private void loadAsync(NetImageView imageView, String url, Handler handler,
			Handler progressHandler) {
		pendingViews.add(new WeakReference(imageView));
		if (!loadingUrls.contains(url)) {
			loadingUrls.add(url);
			TaskExecutor
					.execute(new LoadTask(this, url, progressHandler, handler));
		}
	}

	final Bitmap loadFromDisk(String url) {
		Bitmap bitmap = null;
		String absFilePath = FileUtils.getImageCachePath(url);
		if (FileUtils.fileExists(absFilePath)) {
			byte[] imageBytes = FileUtils.readFile(absFilePath);
			if (imageBytes != null) {
				bitmap = BitmapUtils.decodeSampledBitmap(imageBytes);
			}
		}
		if (bitmap != null) {
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	/**
	 * display the image, transformed when factor is positive
	 * 
	 * @param view
	 *            <code>ImageView</code> to show the bitmap
	 * @param resId
	 *            resource shown until the image is loaded, or 0 for none
	 * @param url
	 *            internet address of the remote image
	 * @param factor
	 *            transform factor; 0 or less shows the image unchanged
	 */
	public final void displayWithPlaceholder(NetImageView view, int resId,
			String url, float factor) {
		// The tag must be set first, since DisplayHandler only updates views whose tag equals the
		// url.
		view.setExtendTag(url);
		if (resId != 0) {
			view.setImageResource(resId);
		}
		Bitmap bitmap = getMemoryBitmap(url);
		if (bitmap != null) {
			if (factor > 0.0F) {
				view.setImageBitmap(getRoundedBitmap(url, bitmap, factor));
			} else {
				view.setImageBitmap(bitmap);
			}
			// Cleared so a download still running for this url does not overwrite the bitmap.
			view.setExtendTag("");
		} else {
			DisplayHandler handler = new DisplayHandler(url, factor);
			loadAsync(view, url, handler, null);
		}
	}

	/**
	 * @param imageView
	 *            ImageView which shows the bitmap
	 * @param url
	 *            internet address of the remote image
	 * @param cachedUrl
	 *            address of an image read from the disk cache and shown
	 *            while the remote image loads
	 * 
	 * @see <code>PanelStateListener</code>
	 */
	public final void displayWithFallback(NetImageView imageView, String url,
			String cachedUrl) {
		// The download always uses factor 0, so the image is shown unchanged.
		imageView.setExtendTag(url);
		Bitmap bitmap = getMemoryBitmap(url);
		// progress bar
		PanelStateListener loadProgressPanel = imageView
				.getOnImageLoadProgress();
		if (loadProgressPanel != null) {
			loadProgressPanel.onPanelShown();
		}
		if (bitmap == null) {
			// load the fallback image from disk
			if (cachedUrl != null) {
				// Also puts the fallback into the memory cache under cachedUrl.
				bitmap = loadFromDisk(cachedUrl);
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
			// register in <code>pendingViews</code>, download the formal image
			DisplayHandler handler = new DisplayHandler(url, 0.0F);
			// A null panel becomes an empty weak reference, and ProgressHandler then skips it.
			loadAsync(imageView, url, handler, new ProgressHandler(
					new WeakReference(loadProgressPanel)));
		} else {
			imageView.setImageBitmap(bitmap);
			if (loadProgressPanel != null) {
				loadProgressPanel.onPanelHidden();
			}
		}
	}

	public final void recycleBitmap(String url, float factor) {
		TaskExecutor.execute(new RecycleTask(this, url, factor));
	}

	public final void clearMemory() {
		memoryCache.clear();
		// Only a hint to the runtime.
		System.gc();
	}
}
