/*
 * Output filter that forwards writes unchanged, then notifies the listener and adds to a running
 * byte count.
 */
package in.sunny.tongchengfx.api.net.request.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ProgressOutputStream extends FilterOutputStream {

	private final ProgressListener listener;
	
	private long bytesWritten;
	
	public ProgressOutputStream(OutputStream out, final ProgressListener listener) {
		super(out);
		this.listener = listener;
		bytesWritten = 0;
	}

	@Override
	public final void write(int oneByte) throws IOException {
		// The listener fires only after the underlying write returns, so a write that throws
		// reports nothing.
		out.write(oneByte);
		listener.onProgress();
		bytesWritten += 1;
	}

	/**
	 * Overriding the bulk write keeps it as one call; FilterOutputStream would otherwise split it
	 * into single-byte writes and fire the listener per byte.
	 */
	@Override
	public final void write(byte[] buffer, int offset, int length) throws IOException {
		out.write(buffer, offset, length);
		listener.onProgress();
		bytesWritten += length;
	}
}
