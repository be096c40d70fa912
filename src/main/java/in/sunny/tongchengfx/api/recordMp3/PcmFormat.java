package in.sunny.tongchengfx.api.recordMp3;

import android.media.AudioFormat;

public enum PcmFormat {
    /**
     * Custom PCM encoding a 8 bits per sample.
     */
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),

    /**
     * Custom PCM encoding a 16 bits per sample.
     */
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    /**
     * Pairs sample width with its AudioFormat constant, e.g. PCM_16BIT is 2 bytes per sample.
     */
    private int bytesPerSample;
    private int encoderFormat;

    private PcmFormat(int bytesPerSample, int encoderFormat) {
        this.bytesPerSample = bytesPerSample;
        this.encoderFormat = encoderFormat;
    }

    /**
     * @return How much bytes required per sample
     */
    public final int getBytesPerSample() {
        return bytesPerSample;
    }

    public final int getEncoderFormat() {
        return encoderFormat;
    }
}
