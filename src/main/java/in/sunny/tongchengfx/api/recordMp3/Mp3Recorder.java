/*
 * Records mono 8 kHz 16-bit microphone audio into an MP3 file. start sizes the capture buffer,
 * opens the file and creates the AudioRecord and the LAME encoder. It then starts an EncodeThread
 * that encodes on each position notification, and a RecordingThread that runs while isRecording is
 * true. stop clears that flag and joins the recording thread. startCapture and endCapture stamp
 * the times that getDuration uses.
 */
package in.sunny.tongchengfx.api.recordMp3;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 录音并编码为 mp3 文件
 */
public class Mp3Recorder {

    static final String TAG = Mp3Recorder.class.getSimpleName();

    static {
        // The native library loads when the class initializes; if it is absent, the first use of
        // the class throws UnsatisfiedLinkError.
        System.loadLibrary("mp3lame");
    }

    private static final int SAMPLE_RATE = 8000;

    // 每 FRAME_COUNT 个采样通知编码线程一次
    private static final int FRAME_COUNT = 160;

    private static final PcmFormat PCM_FORMAT = PcmFormat.PCM_16BIT;

    private String filePath;

    volatile boolean isRecording = false;

    AudioRecord audioRecord;

    byte[] buffer;

    int bufferSize;

    RingBuffer ringBuffer;

    EncodeThread encodeThread;

    OutputStream outputStream;

    private RecordingThread recordingThread = null;

    private long startTime = 0;

    private long endTime = 0;

    public Mp3Recorder(String filePath) {
        this.filePath = filePath;
    }

    public void start() {
        int bytesPerSample = PCM_FORMAT.getBytesPerSample();
        // Rounds the size up to a multiple of FRAME_COUNT samples. For example, 1250 bytes are 625
        // samples, 625 % 160 = 145, so 15 samples are added: 640 samples, or 1280 bytes.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, PCM_FORMAT.getEncoderFormat());
        // 缓冲区取整为通知周期的整数倍
        int frameSize = bufferSize / bytesPerSample;
        if (frameSize % FRAME_COUNT != 0) {
            frameSize += FRAME_COUNT - frameSize % FRAME_COUNT;
            bufferSize = frameSize * bytesPerSample;
        }
        buffer = new byte[bufferSize];
        // The ring buffer holds ten capture buffers of PCM.
        ringBuffer = new RingBuffer(10 * bufferSize);
        try {
            outputStream = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "cannot open " + filePath, e);
            // On failure start returns before any AudioRecord or thread exists, and isRecording
            // stays false.
            return;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                PCM_FORMAT.getEncoderFormat(), bufferSize);
        SimpleLame.initMono(SAMPLE_RATE, SAMPLE_RATE);

        encodeThread = new EncodeThread(ringBuffer, outputStream, bufferSize);
        // The thread is started before its handler is fetched and registered, so notifications
        // have a running thread to land on.
        encodeThread.start();
        audioRecord.setRecordPositionUpdateListener(encodeThread, encodeThread.getHandler());
        // 160 frames at 8000 Hz give a notification every 20 ms.
        audioRecord.setPositionNotificationPeriod(FRAME_COUNT);

        // The flag is set before the recording thread starts, so its loop sees true from the
        // beginning.
        isRecording = true;
        recordingThread = new RecordingThread(this);
        recordingThread.start();
    }

    /**
     * 停止录音，返回时 mp3 文件已写完
     */
    public void stop() {
        isRecording = false;
        if (recordingThread != null) {
            try {
                // Blocks until the recording thread ends; if interrupted, the wait is only logged
                // and stop returns.
                recordingThread.join();
            } catch (InterruptedException e) {
                Log.d(TAG, "interrupted while waiting for the recording thread");
            }
        }
    }

    /**
     * 录音时长（秒）
     */
    public long getDuration() {
        // Integer division truncates, so 2500 ms gives 2; it is 0 if capture never started.
        return (endTime - startTime) / 1000;
    }

    // 开始采集
    static void startCapture(Mp3Recorder recorder) {
        recorder.audioRecord.startRecording();
        recorder.startTime = System.currentTimeMillis();
    }

    // 采集结束
    static void endCapture(Mp3Recorder recorder) {
        recorder.endTime = System.currentTimeMillis();
    }
}
