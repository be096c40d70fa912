/*
 * Fetches a user's space details, with the session key and user id in the query string. The JSON
 * is wrapped in SpaceInfo, and on code 1 the raw response body is cached in a per-user file
 * through FileStore.
 */
package in.sunny.tongchengfx.api.net.request;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import in.sunny.tongchengfx.api.a.FileStore;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.data.SpaceInfo;
import in.sunny.tongchengfx.api.data.UserSession;

/**
 * 获取用户动态信息。
 */

public final class UserDetailRequest extends BaseRequest {

    private long userId;

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public final void handleResponse(ApiResponse resp, JSONObject data) throws JSONException {
        // SpaceInfo is built before the code is checked, so callers get resp.data even when the
        // code is not 1.
        resp.data = new SpaceInfo(data);
        if (resp.code == 1) {
            // For userId 42 this yields "spaceinfo_42.dat", so each user's cache overwrites only
            // its own file.
            String fileName = String.format(Locale.getDefault(), "spaceinfo_%d.dat", userId);
            FileStore.getInstance().writeBytes(fileName, resp.body.getBytes());
        }
    }

    /**
     * Everything travels in the URL built by getUrl, so no body parameters are added.
     */
    @Override
    public final void fillParams(List params) {

    }

    @Override
    public final String getUrl() {
        return String.format(Locale.getDefault(), "%s/userDetail.php?_key=%s&user_id=%d",
                BASE_URL, UserSession.getInstance().getKey(), userId);
    }
}
