/*
 * An image view that shows a picture either decoded from a local file or requested through
 * ImageLoader, with roundPx passed along. The url field is shared state. Each load method sets it,
 * and onDraw uses it to request the image again when there is no drawable or the bitmap has been
 * recycled. defaultRes serves as the placeholder only on those onDraw requests; the load methods
 * pass 0.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import in.sunny.tongchengfx.api.a.ImageLoader;
import in.sunny.tongchengfx.api.util.BitmapUtils;
import in.sunny.tongchengfx.api.util.FileUtils;

public class NetImageView extends ImageView {
	
	private int defaultRes;
	private String extendTag;
	private String url;
	private PanelStateListener onImageLoadProgress;

	private float roundPx;

	public NetImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		defaultRes = 0;
		extendTag = "";
		url = "";

		onImageLoadProgress = null;
		roundPx = 0.0f;

	}

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultRes = 0;
		extendTag = "";
		url = "";
			
		onImageLoadProgress = null;
		roundPx = 0.0f;
	}

	public NetImageView(Context context) {
		super(context);
		defaultRes = 0;
		extendTag = "";
		url = "";
		
		onImageLoadProgress = null;
		roundPx = 0.0f;
	}


	/**
	 * Reads the whole file and decodes it. The result is scaled to fit only when both limits are
	 * positive; passing 0,0 keeps the decoded size.
	 */
	private void loadBitmap(String filePath, int widthLimit, int heightLimit) {
		byte[] data = FileUtils.readFile(filePath);
		Bitmap bitmap = BitmapUtils.decodeSampledBitmap(data);
		Bitmap resultBmp = widthLimit > 0 && heightLimit > 0 ? BitmapUtils.scaleToFit(bitmap, widthLimit, heightLimit) : bitmap;
		setImageBitmap(resultBmp);
	}
	
	
	public final void clearUrl() {
		// With an empty url, onDraw no longer requests an image when the view has no drawable.
		url = "";
		extendTag = "";
	}
	
	public final void loadImage(String keyUnderLayer) {
		// For example, the key "abc" becomes "abc_160x160.jpeg" for the remote request. The local
		// check below uses the key without the suffix, and the local file is scaled to fit
		// 160x160.
		url = String.format("%s_160x160.jpeg", keyUnderLayer);
		if (FileUtils.fileExists(keyUnderLayer)) {
			loadBitmap(keyUnderLayer, 160, 160);
		}else {
			ImageLoader.getInstance().displayWithPlaceholder(this,0,url,roundPx);
		}	
	}


	public final void loadImageWithKey(String url, String key) {
		this.url = url;
		ImageLoader.getInstance().displayWithFallback(this, this.url, key);
	}
	
	
	/**
	 * 刷新图片
	 */
	public final void reloadImage() {
		ImageLoader.getInstance().recycleBitmap(url,roundPx);
	}

	/**
	 * 加载80x80图片
	 */
	public final void loadThumbnail80(String keyUnderLayer) {
		// A local file is shown at its decoded size, with no 80x80 scaling; only the remote name
		// gets the suffix.
		url = String.format("%s_80x80.jpeg", keyUnderLayer);
		if (FileUtils.fileExists(keyUnderLayer)) {
			loadBitmap(keyUnderLayer, 0, 0); 
		} else {
			ImageLoader.getInstance().displayWithPlaceholder(this, 
					0, url, roundPx);
		}
	}


	/**
	 * 原始图片加载
	 * 和其他的方法的区别是，这里不自动加_**x**.jpeg
	 */
	public final void loadImageRaw(String completeUrl) {
		// The name is used as given for both the local file check and the remote request.
		url = completeUrl;
		if (FileUtils.fileExists(completeUrl)) {
			loadBitmap(completeUrl, 0,0);
		}else {
			ImageLoader.getInstance().displayWithPlaceholder(this, 0, url, 
					roundPx);
		}
	}

	public int getDefaultRes() {
		return defaultRes;
	}

	public String getExtendTag() {
		return extendTag;
	}

	public PanelStateListener getOnImageLoadProgress() {
		return onImageLoadProgress;
	}

	public float getRoundPx() {
		return roundPx;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			// A drawable that is not a BitmapDrawable throws ClassCastException here. The catch
			// below swallows it, so super.onDraw is skipped for that frame.
			BitmapDrawable bmpDrawable = (BitmapDrawable) getDrawable();
			boolean shouldRecycle = false;
			if (bmpDrawable == null) {
				// With no drawable, the image is requested again only if some url is set.
				if (url.length() > 0) {
					shouldRecycle = true;
				}
			} else {
				Bitmap bmp = bmpDrawable.getBitmap();
				if (bmp == null || bmp.isRecycled()) {
					shouldRecycle = true;
				}
			}

			if (shouldRecycle) {
				// defaultRes is passed as the placeholder here, unlike the load methods.
				ImageLoader.getInstance().displayWithPlaceholder(this, defaultRes, url, 
						roundPx);
			}

			super.onDraw(canvas);

		} catch (RuntimeException re) {

		} catch (Exception e) {

		}
	}


	public void setDefaultRes(int res) {
		defaultRes = res;
		// The resource is shown at once as well as being kept as the placeholder for onDraw
		// reloads.
		setImageResource(res);
	}

	public void setExtendTag(String extendTag) {
		this.extendTag = extendTag;	
	}

	public void setOnImageLoadProgress(PanelStateListener onImageLoadProgress) {
		this.onImageLoadProgress = onImageLoadProgress;
	}

	public void setRoundPx(float roundPx) {
		this.roundPx = roundPx;
	}
	

}
