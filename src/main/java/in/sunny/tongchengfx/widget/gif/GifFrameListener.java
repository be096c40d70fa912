package in.sunny.tongchengfx.widget.gif;

/**
 * 解码进度回调
 */
public interface GifFrameListener {
	/**
	 * @param ok 帧解码成功
	 * @param frameIndex 已解码的帧数，失败时为 -1
	 */
	void onFrameReady(boolean ok, int frameIndex);
}
