/*
 * Sends either a new nickname or a new signature for the current user, chosen by mode. fillParams
 * always sends nick, signature and mode, with the session key and user id read from UserSession at
 * that moment. When the reply code is 1, the locally held value is mirrored into the session.
 */
package in.sunny.tongchengfx.api.net.request;

import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.data.UserSession;

/**
 * 修改用户名。
 */

public final class UpdateUserNameRequest extends BaseRequest {

    private String nick;
    /**
     * Defaults to 0, which is the nickname case, when setMode is never called.
     */
    private int mode;
    private String signature;

    @Override
    public final void handleResponse(ApiResponse resp, JSONObject data) {
        // Success is judged by resp.code here, not by a "status" field in the JSON body.
        if (resp.code == 1) {
            // Mode 0 stores nick and mode 1 stores signature. Any other mode leaves the session
            // unchanged even on success.
            if (mode == 0) {
                UserSession.getInstance().setNick(nick);
            } else if (mode == 1) {
                UserSession.getInstance().setSignature(signature);
            }
        }
    }

    public final void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public final void fillParams(List params) {
        params.add(new BasicNameValuePair(
                "_key", UserSession.getInstance().getKey()));
        params.add(new BasicNameValuePair(
                "userId", String.valueOf(UserSession.getInstance().getUserId())));
        params.add(new BasicNameValuePair("nick", nick));
        params.add(new BasicNameValuePair("signature", signature));
        params.add(new BasicNameValuePair("mode", String.valueOf(mode)));
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public final String getUrl() {
        return String.format(Locale.getDefault(), "%s/updateUserName.php", BASE_URL);
    }
}
