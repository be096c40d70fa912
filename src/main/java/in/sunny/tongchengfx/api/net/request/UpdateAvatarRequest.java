/*
 * Changes the current user's avatar. fillParams sends the session key, the user id and the avatar
 * value set through setAvatar. When the reply's status is 1, the avatar string returned by the
 * server is copied into the shared UserSession.
 */
package in.sunny.tongchengfx.api.net.request;

import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.data.UserSession;

/**
 * 修改头像。
 */

public final class UpdateAvatarRequest extends BaseRequest {

    /**
     * Defaults to the empty string, so fillParams adds an empty value rather than null when
     * setAvatar is never called.
     */
    private String avatar = "";

    @Override
    public final void handleResponse(ApiResponse resp, JSONObject data) throws JSONException {
        // getInt throws JSONException if "status" is missing, so the session is not touched in
        // that case.
        int status = data.getInt("status");
        if (status == 1) {
            UserSession session = UserSession.getInstance();
            String avatar = data.getString("avatar");
            session.setAvatar(avatar);
        }
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public final void fillParams(List params) {
        params.add(new BasicNameValuePair(
                "_key", UserSession.getInstance().getKey()));
        params.add(new BasicNameValuePair(
                "userId", String.valueOf(UserSession.getInstance().getUserId())));
        params.add(new BasicNameValuePair(
                "avatar", avatar));
    }

    @Override
    public final String getUrl() {
        return String.format(Locale.getDefault(), "%s/updateAvatar.php", BASE_URL);
    }
}
