/*
 * Forwards a progress percent, carried in the message's what field, to a weakly held
 * PanelStateListener, doing nothing once that listener is gone.
 */
package in.sunny.tongchengfx.api.a;

import android.os.Handler;
import android.os.Message;

import in.sunny.tongchengfx.widget.PanelStateListener;

import java.lang.ref.WeakReference;

final class ProgressHandler extends Handler {
	private WeakReference listenerRef;

	public ProgressHandler(WeakReference listenerRef) {
		this.listenerRef = listenerRef;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// extract the argument
		int percent = msg.what;
		if (listenerRef.get() != null) {
			((PanelStateListener) listenerRef.get()).onProgressChanged(percent);
		}
	}
}
