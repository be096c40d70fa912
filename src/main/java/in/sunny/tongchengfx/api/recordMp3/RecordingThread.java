/*
 * Runs the capture side of the recorder: after startCapture it copies audio from the AudioRecord
 * into the ring buffer until isRecording turns false. It then releases the recorder, asks the
 * encoding thread to stop, waits for it and closes the output stream.
 */
package in.sunny.tongchengfx.api.recordMp3;

import android.os.Message;
import android.util.Log;

import java.io.IOException;

final class RecordingThread extends Thread {

    final Mp3Recorder recorder;

    RecordingThread(Mp3Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        Mp3Recorder.startCapture(recorder);
        do {
            if (!recorder.isRecording)
                break;
            // Only positive counts are queued; zero or negative results are skipped and the loop
            // reads again.
            int bytesRead = recorder.audioRecord.read(recorder.buffer, 0, recorder.bufferSize);
            if (bytesRead > 0)
                recorder.ringBuffer.write(recorder.buffer, bytesRead);
            continue;
        } while (true);
        try {
            recorder.audioRecord.stop();
            recorder.audioRecord.release();
            Mp3Recorder.endCapture(recorder);
            // 1 = stop request for the encoding thread
            Message.obtain(recorder.encodeThread.getHandler(), 1).sendToTarget();
            Log.d(Mp3Recorder.TAG, "waiting for encoding thread");
            // Joining lets the encoder finish draining before the stream is closed.
            recorder.encodeThread.join();
            Log.d(Mp3Recorder.TAG, "done encoding thread");
        } catch (InterruptedException e) {
            Log.d(Mp3Recorder.TAG, "Faile to join encode thread");
        } finally {
            // Also runs when join is interrupted, so the stream is closed either way.
            if (recorder.outputStream != null) {
                try {
                    recorder.outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
