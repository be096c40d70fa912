/*
 * Fetches one resource's details, with the session key and the id both carried in the URL. The
 * first element of the response's "list" array is turned into an FXResourceInfo and stored on
 * response.data.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResourceDetailRequest extends BaseRequest {

    private long resId;

    public final void setResId(long id) {
        this.resId = id;
    }

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) throws JSONException {

        JSONArray jsonArray = jsonObject.optJSONArray("list");
        // Only the first entry is used; any further entries in list are ignored.
        FXResourceInfo info = new FXResourceInfo((JSONObject) jsonArray.opt(0));

        response.data = info;
    }

    @Override
    public final void fillParams(List params) {

    }

    @Override
    public final String getUrl() {
        // Example: key "k" and resId 7 give BASE_URL followed by
        // "/resourceDetail.php?_key=k&resid=7".
        return String.format(Locale.getDefault(), "%s/resourceDetail.php?_key=%s&resid=%d", BaseRequest.BASE_URL, UserSession.getInstance().getKey(), resId);
    }
}
