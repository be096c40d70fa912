/*
 * While the thread is not interrupted, posts a message to the shared GifCache.refreshHandler about
 * every 100 ms when GifCache.views is non-empty, which drives redraws of registered GIF views;
 * with no views it only sleeps.
 */
package in.sunny.tongchengfx.widget.gif;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

final class FrameTickThread extends Thread {
	
	final GifCache host;
	
	FrameTickThread(GifCache host) {
		this.host = host;
	}

	@Override
	public final void run() {
		Log.i("gif thread", "start");
		while (!Thread.currentThread().isInterrupted()) {
			if (!GifCache.views.isEmpty()) {
				Message msg = GifCache.refreshHandler.obtainMessage();
				GifCache.refreshHandler.sendMessage(msg);
				SystemClock.sleep(100);
			} else {
				
				SystemClock.sleep(100);
			}
		}
		Log.i("gif thread", "stop");
	}
	
}
