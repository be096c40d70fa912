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
    public final void onResponse(ApiResponse resp, JSONObject data) throws JSONException {
        resp.result = new SpaceInfo(data);
        if (resp.source == 1) {
            String fileName = String.format(Locale.getDefault(), "spaceinfo_%d.dat", userId);
            FileStore.getInstance().writeBytes(fileName, resp.body.getBytes());
        }
    }

    @Override
    public final void addParams(List params) {

    }

    @Override
    public final String getUrl() {
        return String.format(Locale.getDefault(), "%s/userDetail.php?_key=%s&user_id=%d",
                apiBaseUrl, UserSession.getInstance().getKey(), userId);
    }
}
