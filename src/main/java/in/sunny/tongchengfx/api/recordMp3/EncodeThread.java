/*
 * Each AudioRecord periodic notification, delivered through this thread's handler, runs
 * processData. It drains up to one buffer of PCM from the RingBuffer and reads the bytes as
 * little-endian 16-bit samples. It encodes them with SimpleLame and appends the MP3 bytes to the
 * output stream. flushAndClose then writes what the encoder still holds and closes the stream.
 * Write errors are logged, not thrown.
 */
package in.sunny.tongchengfx.api.recordMp3;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 从 RingBuffer 读取 PCM 数据，编码为 mp3 写入文件
 */
final class EncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {

    private StopHandler handler = null;

    private RingBuffer ringBuffer;

    private OutputStream outputStream;

    private byte[] buffer;

    private byte[] mp3Buffer;

    EncodeThread(RingBuffer ringBuffer, OutputStream outputStream, int bufferSize) {
        super("EncodeThread");
        this.ringBuffer = ringBuffer;
        this.outputStream = outputStream;
        this.buffer = new byte[bufferSize];
        // The output buffer grows with the input size: for 640 bytes it is 7200 + 640 * 2 * 1.25 =
        // 8800 bytes.
        this.mp3Buffer = new byte[(int) (7200 + bufferSize * 2 * 1.25)];
    }

    /**
     * Synchronized lazy creation, so repeated calls return the same StopHandler; Mp3Recorder calls
     * this only after start().
     */
    synchronized Handler getHandler() {
        if (handler == null) {
            handler = new StopHandler(this);
        }
        return handler;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        processData();
    }

    /**
     * 编码 RingBuffer 中的数据
     *
     * @return 处理的字节数
     */
    int processData() {
        int bytes = ringBuffer.read(buffer, buffer.length);
        if (bytes > 0) {
            // Two bytes make one sample, so 320 bytes read give 160 samples.
            short[] samples = new short[bytes / 2];
            ByteBuffer.wrap(buffer, 0, bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            // The same sample array is passed for both channel arguments.
            int encoded = SimpleLame.encode(samples, samples, samples.length, mp3Buffer);
            if (encoded > 0) {
                try {
                    outputStream.write(mp3Buffer, 0, encoded);
                } catch (IOException e) {
                    Log.e(Mp3Recorder.TAG, "write failed", e);
                }
            }
            // Returns the count of PCM bytes taken from the ring buffer, not the MP3 byte count,
            // so 0 means the buffer was empty.
            return bytes;
        }
        return 0;
    }

    // 写入编码器剩余数据并关闭文件
    static void flushAndClose(EncodeThread thread) {
        // Whatever the encoder still buffers is written before the stream is closed.
        int flushed = SimpleLame.flush(thread.mp3Buffer);
        try {
            if (flushed > 0) {
                thread.outputStream.write(thread.mp3Buffer, 0, flushed);
            }
            thread.outputStream.close();
        } catch (IOException e) {
            Log.e(Mp3Recorder.TAG, "flush failed", e);
        }
    }
}
