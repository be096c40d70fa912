/*
 * Process-wide singleton that coordinates GIF loading. download starts a GifDownloadTask only when
 * the url is not already in the downloading set. Decoded GifDecoders are kept per url as soft
 * references in cache. refreshNextImage lets each registered GifView showing that url pick up its
 * decoder. start and stop create and interrupt a FrameTickThread.
 */
package in.sunny.tongchengfx.widget.gif;

import android.os.Handler;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * gif 的下载、解码缓存与定时刷新
 */
public final class GifCache {
	private static GifCache instance = new GifCache();

	// 等待gif的View
	static List<WeakReference<GifView>> views = Collections.synchronizedList(new LinkedList<WeakReference<GifView>>());
	static Handler refreshHandler = new GifRefreshHandler();
	/**
	 * Soft references can be cleared under memory pressure, so readers must handle a null from
	 * get.
	 */
	static Map<String, SoftReference<GifDecoder>> cache = new ConcurrentHashMap<String, SoftReference<GifDecoder>>();
	static Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

	private FrameTickThread tickThread = null;

	private GifCache() {
	}

	public static GifCache getInstance() {
		return instance;
	}

	public void start() {
		tickThread = new FrameTickThread(this);
		tickThread.start();
	}

	public void stop() {
		if (tickThread != null) {
			// Interrupts and drops the thread; a later start creates a fresh one.
			tickThread.interrupt();
			tickThread = null;
		}
	}

	void download(String url) {
		// Set.add returns false for a url already present, so a second request for the same url
		// starts no task.
		if (downloading.add(url)) {
			new GifDownloadTask(this).execute(new String[] { url });
		}
	}

	/**
	 * 下载解码完成后通知等待该gif的View
	 */
	void refreshNextImage(String url) {
		// Iterating a synchronizedList requires holding its lock; otherwise a concurrent add from
		// loadGif could throw ConcurrentModificationException.
		synchronized (views) {
			for (WeakReference<GifView> ref : views) {
				GifView view = ref.get();
				// References to collected views are skipped but stay in the list.
				if (view != null && url.equals(view.url)) {
					view.refresh();
				}
			}
		}
	}
}
