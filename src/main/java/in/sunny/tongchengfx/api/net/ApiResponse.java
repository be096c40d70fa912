package in.sunny.tongchengfx.api.net;

/**
 * The result of one request, handed to every callback.
 */
public final class ApiResponse {
	// the id the caller gave the request
	public int requestId;
	// 1 when an HTTP 200 reply was parsed as a JSON object
	public int code;
	// the reply text
	public String body;
	// "status" of the reply
	public int status;
	// "errorCode" of the reply, or 100-103 for a transport failure
	public int errorCode;
	// "message" of the reply
	public String errorMessage;
	// the text to show
	public String message;
	// set by the request's handleResponse
	public Object data;
	public boolean showProgress;
}
