/*
 * Binds a client id to the logged-in user on the server and saves it to local preferences only
 * after the server confirms. setCid must run before the request is sent, because fillParams and
 * handleResponse both read the same field.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.util.AppPrefs;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class CidBinderRequest extends BaseRequest {

    private String cid;

    public final void setCid(String cid) {
        this.cid = cid;
    }

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) {
        // Any code other than 1 leaves the previously saved id unchanged.
        if (response.code == 1) {
            AppPrefs.getInstance().saveGetuiCid(cid);
        }
    }

    @Override
    public final void fillParams(List params) {
        params.add(new BasicNameValuePair("userid", String.valueOf(UserSession.getInstance().getUserId())));
        params.add(new BasicNameValuePair("cid", cid));
    }

    @Override
    public final String getUrl() {
        return String.format("%s/cid_binder.php", BaseRequest.BASE_URL);
    }
}
