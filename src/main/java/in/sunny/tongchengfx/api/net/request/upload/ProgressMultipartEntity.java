/*
 * Multipart entity that routes its output through a ProgressOutputStream, so the listener hears of
 * every chunk the base entity writes.
 */
package in.sunny.tongchengfx.api.net.request.upload;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public final class ProgressMultipartEntity extends MultipartEntity {
	private final ProgressListener listener;
	
	public ProgressMultipartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public final void writeTo(OutputStream out) throws IOException {
		// A fresh wrapper is made on each writeTo call, so the byte count restarts for every send.
		super.writeTo(new ProgressOutputStream(out, listener));
	}
}
