/*
 * Callback with no arguments, fired by ProgressOutputStream after each write.
 */
package in.sunny.tongchengfx.api.net.request.upload;

public interface ProgressListener {
	void onProgress();
}
