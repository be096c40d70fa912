/*
 * Plays one GifView's animation: each pass takes the next frame from the view's decoder, stores
 * its bitmap in view.currentBitmap, messages view.frameHandler and sleeps for that frame's delay.
 * The loop ends when running goes false, when the view has started another playThread, or when
 * frameHandler is null; while paused it checks every 10 ms.
 */
package in.sunny.tongchengfx.widget.gif;

import android.os.Message;
import android.os.SystemClock;

final class GifPlayThread extends Thread {
	final GifView view;
	
	GifPlayThread(GifView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.decoder == null) {
			return;
		}

		while (view.running && view.playThread == this) {
			if (view.paused == false) {
				GifFrame frame = null;
				GifDecoder decoder = view.decoder;
				if (!decoder.started) { // 第一帧
					decoder.started = true;
					frame = decoder.firstFrame;
				} else {
					// 处理动画循环
					if (decoder.loopMode == 0) {
						// 只播放一轮，停在最后一帧
						if (decoder.currentFrame.next != null) {
							decoder.currentFrame = decoder.currentFrame.next;
						}
					} else {
						// Any nonzero loopMode wraps from the last frame, whose next is null, back
						// to firstFrame.
						decoder.currentFrame = decoder.currentFrame.next;
						if (decoder.currentFrame == null) {
							decoder.currentFrame = decoder.firstFrame;
						}
					}

					frame = decoder.currentFrame;
				}

				view.currentBitmap = frame.bitmap;
				long frameDelay = frame.delay;

				if (view.frameHandler != null) {
					Message msg = view.frameHandler.obtainMessage();
					view.frameHandler.sendMessage(msg);
					SystemClock.sleep(frameDelay);
				} else {
					break;
				}
			} else {
				SystemClock.sleep(10);
			}
		}

	}

}
