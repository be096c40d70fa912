package in.sunny.tongchengfx.api.recordMp3;

public enum PcmFormat {
    /**
     * Custom PCM encoding a 8 bits per sample.
     */
    PCM_8BIT(1, 3),

    /**
     * Custom PCM encoding a 16 bits per sample.
     */
    PCM_16BIT(2, 2);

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
