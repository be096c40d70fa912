package in.sunny.tongchengfx.api.request;

import in.sunny.tongchengfx.api.net.ApiResponse;

/**
 * Receives the events of a request on the main thread.
 */
public interface RequestCallback {
	void onRequestBegin(ApiResponse response);

	default void onRequestProgress(ApiResponse response) {
	}

	// the server replied; its status is in the response
	void onSuccess(ApiResponse response);

	// no reply could be read
	default void onError(ApiResponse response) {
	}
}
