/*
 * Bridges ProgressOutputStream callbacks back to its FileUploadRequest, reading that request's
 * progressHandler and contentLength on every write.
 */
package in.sunny.tongchengfx.api.net.request.upload;

final class UploadProgressListener implements ProgressListener{

	final FileUploadRequest request;
			
	UploadProgressListener(FileUploadRequest request){
		super();
		this.request = request;
	}

	@Override
	public final void onProgress() {
		UploadProgressHandler handler = request.progressHandler;
		long length = request.contentLength;
	}

}
