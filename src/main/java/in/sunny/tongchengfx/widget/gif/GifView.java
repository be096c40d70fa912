/*
 * View that shows an animated GIF from a url. loadGif halts playback, then plays a decoder already
 * in GifCache's soft cache. Otherwise it marks itself waiting, registers once in GifCache.views
 * through a weak reference, and requests a download. refresh, called by GifCache, re-checks the
 * cache while waiting. play starts a GifPlayThread. onDraw stretches currentBitmap over the view,
 * and with autoSize the view measures to the bitmap's size.
 */
package in.sunny.tongchengfx.widget.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * 播放网络 gif 的 View
 */
public class GifView extends View {
	GifDecoder decoder = null;
	volatile boolean running = false;
	volatile boolean paused = false;
	Bitmap currentBitmap = null;
	Handler frameHandler = null;
	// 当前的播放线程，旧线程发现被替换后退出
	volatile GifPlayThread playThread = null;
	String url = null;

	private boolean autoSize = false;
	private boolean waiting = false;
	/**
	 * Ensures the view adds only one weak reference to GifCache.views even when loadGif runs many
	 * times.
	 */
	private boolean registered = false;
	private Rect drawRect = new Rect();

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		frameHandler = new InvalidateHandler(this);
	}

	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}

	public void loadGif(String url) {
		// 列表项会被复用，先停止之前的播放
		running = false;
		this.url = url;
		GifDecoder cached = getCachedDecoder();
		if (cached != null) {
			play(cached);
		} else {
			waiting = true;
			// Clearing the bitmap blanks the view until the new gif is available.
			currentBitmap = null;
			if (!registered) {
				GifCache.views.add(new WeakReference<GifView>(this));
				registered = true;
			}
			GifCache.getInstance().download(url);
			invalidate();
		}
	}

	/**
	 * 等待下载时，检查gif是否已解码
	 */
	void refresh() {
		if (waiting) {
			GifDecoder cached = getCachedDecoder();
			if (cached != null) {
				play(cached);
			}
		}
	}

	private GifDecoder getCachedDecoder() {
		// Null when the url was never cached or its decoder has been reclaimed.
		SoftReference<GifDecoder> ref = GifCache.cache.get(url);
		return (ref != null) ? ref.get() : null;
	}

	private void play(GifDecoder gifDecoder) {
		waiting = false;
		decoder = gifDecoder;
		currentBitmap = gifDecoder.currentFrame.bitmap;
		running = true;
		playThread = new GifPlayThread(this);
		playThread.start();
		// requestLayout lets autoSize re-measure to the new bitmap.
		requestLayout();
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clears running, the flag play sets before starting a play thread.
		running = false;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A local copy makes the null check and the size read use the same bitmap.
		Bitmap bitmap = currentBitmap;
		if (autoSize && bitmap != null) {
			setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap = currentBitmap;
		if (bitmap != null) {
			drawRect.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(bitmap, null, drawRect, null);
		}
	}
}
