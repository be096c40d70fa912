/*
 * Receives the frame callbacks of the GifDecoder that GifDownloadTask builds, and takes no action
 * on them.
 */
package in.sunny.tongchengfx.widget.gif;

final class GifDecodeCallback implements GifFrameListener {
	final GifDownloadTask task;
	
	GifDecodeCallback(GifDownloadTask task) {
		this.task = task;
	}

	@Override
	public final void onFrameReady(boolean ok, int frameIndex) {
	}

}
