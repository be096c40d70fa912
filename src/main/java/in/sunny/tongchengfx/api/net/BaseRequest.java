/*
 * Builds an HTTP request from a subclass's URL and parameters, runs it with a fresh Apache
 * HttpClient, parses the reply as a JSON object and fills an ApiResponse that the subclass
 * completes in handleResponse. send stores the progress flag and calls upload, which picks GET or
 * form POST and passes the built request, or null when building fails, to execute. execute
 * delivers onRequestBegin and then onSuccess or onError through CallbackDispatch on the main
 * looper, and code 1 versus any other value picks between those two. Failures are marked through
 * fail with errorCode 100, 102 or 103.
 */
package in.sunny.tongchengfx.api.net;

import android.os.Handler;
import android.os.Looper;

import in.sunny.tongchengfx.api.request.RequestCallback;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.api.util.TaskExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of all requests. A request started on the main thread runs on
 * TaskExecutor; one started on a worker thread runs on that thread. The
 * callback is called on the main thread: onRequestBegin, then onSuccess or
 * onError.
 */
public abstract class BaseRequest {

    // server address without a trailing "/", e.g. http://127.0.0.1:8080
    public static String BASE_URL = System.getProperty("tongchengfx.server");
    /**
     * Read from the same system property as BASE_URL; System.getProperty returns null when it is
     * unset.
     */
    public static String CHAT_BASE_URL = System.getProperty("tongchengfx.server");

    private RequestCallback callback;
    /**
     * Copied into every ApiResponse this request produces; the caller decides what it means.
     */
    private int requestId;
    private boolean showProgress;

    public abstract String getUrl();

    public abstract void handleResponse(ApiResponse response, JSONObject jsonObject) throws JSONException;

    /**
     * Subclasses add form fields here. The list is handed to UrlEncodedFormEntity, so its elements
     * must be NameValuePair instances, and an empty list makes the request a GET.
     */
    public abstract void fillParams(List params);

    public final void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public final void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public final void send() {
        send(false);
    }

    /**
     * The flag is only carried into the ApiResponse; nothing here shows any progress.
     */
    public final void send(boolean showProgress) {
        this.showProgress = showProgress;
        upload();
    }

    /**
     * GET when fillParams adds nothing, a form POST otherwise.
     */
    public void upload() {
        // A fresh list on each call, so sending the same request object again rebuilds its
        // parameters.
        List params = new ArrayList();
        fillParams(params);

        HttpUriRequest request;
        // Building can throw, for example an IllegalArgumentException from an unparsable URL or an
        // error from the form encoding; any such exception ends in onFailure instead of
        // propagating.
        try {
            if (params.isEmpty()) {
                request = new HttpGet(getUrl());
            } else {
                HttpPost post = new HttpPost(getUrl());
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                request = post;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure();
            return;
        }
        execute(request);
    }

    /**
     * Reports a request that could not be built.
     */
    protected void onFailure() {
        // A null request makes the task skip the network and mark errorCode 100, so the callback
        // still gets onRequestBegin followed by onError.
        execute(null);
    }

    protected void execute(final HttpUriRequest request) {
        final ApiResponse response = new ApiResponse();
        response.requestId = requestId;
        response.showProgress = showProgress;

        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The callback is captured now, so a later setCallback does not affect this request.
        final RequestCallback listener = callback;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (request != null) {
                    perform(request, response);
                } else {
                    fail(response, 100);
                }
                mainHandler.post(new CallbackDispatch(listener, response, false));
            }
        };

        // On the main thread the begin event runs at once and the network work goes to
        // TaskExecutor, which keeps blocking I/O off the main thread. On any other thread the
        // begin event is posted and the work runs inline, blocking the caller until the finish
        // event is posted. Either way the begin event reaches the main thread before the finish
        // event.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new CallbackDispatch(listener, response, true).run();
            TaskExecutor.execute(task);
        } else {
            mainHandler.post(new CallbackDispatch(listener, response, true));
            task.run();
        }
    }

    private void perform(HttpUriRequest request, ApiResponse response) {
        // A new client for each call, closed in the finally block whatever the outcome.
        CloseableHttpClient client = HttpClients.createDefault();
        try {
            HttpResponse reply = client.execute(request);
            // Any status other than 200 becomes errorCode 102, and the body is never read.
            if (reply.getStatusLine().getStatusCode() != 200) {
                fail(response, 102);
                return;
            }
            response.body = EntityUtils.toString(reply.getEntity(), "UTF-8");

            // The body must be a JSON object; an array or plain text throws JSONException and ends
            // as errorCode 103, with body still set.
            JSONObject jsonObject = new JSONObject(response.body);
            // code becomes 1 only after parsing succeeds; if handleResponse then throws a
            // JSONException or RuntimeException, fail resets it to 0 and the caller gets onError.
            response.code = 1;
            response.status = jsonObject.optInt("status");
            response.errorCode = jsonObject.optInt("errorCode");
            response.errorMessage = jsonObject.optString("message");
            response.message = response.errorMessage;
            handleResponse(response, jsonObject);
        } catch (IOException e) {
            fail(response, 100);
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            fail(response, 103);
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Setting code to 0 is what routes CallbackDispatch to onError; message is replaced, while
     * status and errorMessage keep any values the reply already set.
     */
    private static void fail(ApiResponse response, int errorCode) {
        response.code = 0;
        response.errorCode = errorCode;
        response.message = ErrorMessages.getErrorMessage(errorCode, null);
    }

    private static final class CallbackDispatch implements Runnable {
        private final RequestCallback listener;
        private final ApiResponse response;
        private final boolean begin;

        CallbackDispatch(RequestCallback listener, ApiResponse response, boolean begin) {
            this.listener = listener;
            this.response = response;
            this.begin = begin;
        }

        @Override
        public void run() {
            // Without a callback both events are dropped, but the request still runs.
            if (listener == null) {
                return;
            }
            if (begin) {
                listener.onRequestBegin(response);
            } else if (response.code == 1) {
                listener.onSuccess(response);
            } else {
                listener.onError(response);
            }
        }
    }
}
