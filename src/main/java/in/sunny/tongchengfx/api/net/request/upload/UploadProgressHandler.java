/*
 * Marker with no methods. A non-null instance in FileUploadRequest.progressHandler turns on
 * progress reporting.
 */
package in.sunny.tongchengfx.api.net.request.upload;

public interface UploadProgressHandler {
}
