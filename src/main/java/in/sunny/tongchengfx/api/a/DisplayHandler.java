/*
 * Delivers a loaded bitmap, passed as the message object, to every pending NetImageView still
 * tagged with this handler's url, rounding it first when scale is positive, and then drops the url
 * from ImageLoader's in-flight list.
 */
package in.sunny.tongchengfx.api.a;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import in.sunny.tongchengfx.widget.NetImageView;
import in.sunny.tongchengfx.widget.PanelStateListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;

final class DisplayHandler extends Handler {
	private String url;
	private float scale;

	public DisplayHandler() {
		super();
	}

	public DisplayHandler(String url, float scale) {
		this.url = url;
		this.scale = scale;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// views waiting for a loaded image
		final Iterator iterator = ImageLoader.pendingViews.iterator();
		Bitmap bitmap = (Bitmap) message.obj;
		if (bitmap != null) {
			Bitmap scaledBitmap = null;
			// the rounded bitmap is cached under url plus hex factor, so it is built once per url
			// and factor.
			if (scale > 0.0F) {
				scaledBitmap = ImageLoader.getInstance().getRoundedBitmap(url,
						bitmap, scale);
			}
			while (iterator.hasNext()) {
				final NetImageView netImageView = (NetImageView) ((WeakReference) iterator
						.next()).get();
				// views already garbage-collected are skipped and still removed below.
				if (netImageView != null) {
					// views waiting for another url stay in the queue
					if (!netImageView.getExtendTag().equals(url)) {
						continue;
					}
					final PanelStateListener state = netImageView.getOnImageLoadProgress();
					if (scaledBitmap != null) {
						netImageView.setImageBitmap(scaledBitmap);
						if (state != null) {
							state.onPanelHidden();
						}
					} else {
						netImageView.setImageBitmap(bitmap);
						if (state != null) {
							state.onPanelHidden();
						}
					}
					// clearing the tag marks the view done, so later deliveries skip it.
					netImageView.setExtendTag("");
				}
				iterator.remove();
			}
		} else {
			// on a null bitmap no pending view is touched or removed.
			Log.d("bitmap null", url);
		}
		// runs even on failure, so a later request for this url starts a new load.
		ImageLoader.loadingUrls.remove(url);
	}
}
