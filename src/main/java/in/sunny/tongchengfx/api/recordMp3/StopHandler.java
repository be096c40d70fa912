/*
 * Handles message 1 on the encoding thread's looper: it drains queued data until processData
 * returns zero, drops pending messages, flushes and closes, then quits the looper so the thread
 * can end.
 */
package in.sunny.tongchengfx.api.recordMp3;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class StopHandler extends Handler {

    /**
     * Weak, so the handler does not keep the thread object reachable.
     */
    WeakReference<EncodeThread> threadRef;

    public StopHandler(EncodeThread thread) {
        super(thread.getLooper());
        this.threadRef = new WeakReference<EncodeThread>(thread);
    }

    @Override
    public final void handleMessage(Message msg) {
        // 1 = stop request
        if (msg.what == 1) {
            EncodeThread thread = threadRef.get();
            //  guarantee all data to be encoded and saved into file.
            while(thread.processData() > 0) {
                // empty of sleep
            }
            removeCallbacksAndMessages(null);
            EncodeThread.flushAndClose(thread);
            getLooper().quit();
        }
        super.handleMessage(msg);
    }
}
