/*
 * Sends a resource id and status entirely in the query string, so the parameter list stays empty
 * and the response is not processed. Set both values before getUrl is called, since it formats
 * whatever the fields hold at that moment.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class ChangeResourceStatusRequest extends BaseRequest {

    /**
     * These are the values meant for setStatus; the URL sends the int exactly as stored.
     */
    public static int STATUS_ON = 1;
    public static int STATUS_OFF = 0;

    private int status;
    private long resourceId;

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) {

    }

    @Override
    public final void fillParams(List nameValuePairs) {

    }

    @Override
    public final String getUrl() {
        // Example: status 1 and resourceId 42 give BASE_URL followed by
        // "/changeResourceStatus.php?status=1&resourceId=42".
        return String.format(Locale.getDefault(), "%s/changeResourceStatus.php?status=%d&resourceId=%d", BaseRequest.BASE_URL, status, resourceId);
    }

    public final void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
