/*
 * Asks for version.json with the session key in the query string. The parsed VersionInfo is stored
 * in resp.data whatever the reply code is.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.data.VersionInfo;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.data.UserSession;

/**
 * 获取版本信息。
 */

public final class VersionRequest extends BaseRequest {

    @Override
    public final void handleResponse(ApiResponse resp, JSONObject data) throws JSONException {
        resp.data = new VersionInfo(data);
    }

    /**
     * Nothing to add, because the key is already carried in the URL.
     */
    @Override
    public final void fillParams(List params) {

    }

    @Override
    public final String getUrl() {
        return String.format(Locale.getDefault(), "%s/version.json?_key=%s", BASE_URL, UserSession.getInstance().getKey());
    }
}
