package in.sunny.tongchengfx.api.recordMp3;

public class SimpleLame {
	public static native void init(int inSampleRate, int outChannel,
			int outSampleRate, int outBitrate, int quality);

	/**
	 * @param bufferLeft
	 *            buffer contains short int wave data
	 * @param bufferRight
	 *            buffer contains short int wave data
	 * @param samples
	 *            the short int number, not the total bytes length you want to
	 *            encode.
	 */
	public static native int encode(short[] bufferLeft, short[] bufferRight,
			int samples, byte[] mp3buf);

	public static native int flush(byte[] mp3buf);

	public static void initMono(int inSampleRate, int outSampleRate) {
		init(inSampleRate, 1, outSampleRate, 32, 7);

	}
}
