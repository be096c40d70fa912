package in.sunny.tongchengfx.api.recordMp3;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class StopHandler extends Handler {

    WeakReference recorderRef;

    public StopHandler(EncodeThread recorder) {
        super(recorder.getLooper());
        this.recorderRef = new WeakReference(recorder);
    }

    @Override
    public final void handleMessage(Message msg) {
        // 1 = stop request
        if (msg.what == 1) {
            EncodeThread recorder = (EncodeThread) recorderRef.get();
            //  guarantee all data to be encoded and saved into file.
            while(recorder.processData() > 0) {
                // empty of sleep
            }
            removeCallbacksAndMessages(null);
            EncodeThread.flushAndClose(recorder);
            getLooper().quit();
        }
        super.handleMessage(msg);
    }
}
