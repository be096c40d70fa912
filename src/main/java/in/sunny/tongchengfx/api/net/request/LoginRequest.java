/*
 * Posts account credentials and optional device details to the login endpoint and records the
 * outcome in the shared UserSession singleton. fillParams builds the form; handleResponse stores
 * "status", then either loads session info or clears the session. The response data is the
 * singleton itself, so callers check its status instead of a separate result object.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.util.Md5Utils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginRequest extends BaseRequest {

    private String account;
    private String password;
    private String deviceCode;
    private String language;
    private String sysVersion;
    private String deviceModel;
    private String phone;
    private String code;

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) throws JSONException {
        // getInt throws JSONException when "status" is missing or not numeric, which leaves the
        // call before the session is updated further.
        UserSession.getInstance().setStatus(jsonObject.getInt("status"));

        // Statuses 1 and 2 both load session info; any other value clears all session state, so a
        // failed login also drops a previously stored session.
        if ((UserSession.getInstance().getStatus() == 1) || (UserSession.getInstance().getStatus() == 2)) {
            UserSession.getInstance().parseSessionInfo(jsonObject);
        } else {
            UserSession.getInstance();
            UserSession.clearAll();
        }

        response.data = UserSession.getInstance();
    }

    @Override
    public final void fillParams(List params) {
        params.add(new BasicNameValuePair("account", account));
        // Only the output of Md5Utils.hash is posted; the plain password field never goes into the
        // form.
        params.add(new BasicNameValuePair("password", Md5Utils.hash(password)));

        // Each optional field is added only when non-null, so an unset value is left out of the
        // form rather than posted empty.
        if (deviceCode != null) {
            params.add(new BasicNameValuePair("device_code", deviceCode));
        }
        if (language != null) {
            params.add(new BasicNameValuePair("language", language));
        }
        if (sysVersion != null) {
            params.add(new BasicNameValuePair("sys_version", sysVersion));
        }
        if (deviceModel != null) {
            params.add(new BasicNameValuePair("device_model", deviceModel));
        }
        if (phone != null) {
            params.add(new BasicNameValuePair("phone", phone));
        }
        if (code != null) {
            params.add(new BasicNameValuePair("code", code));
        }
    }

    @Override
    public final String getUrl() {
        // The format holds only "%s", so no locale is needed.
        return String.format("%s/login.php", BaseRequest.BASE_URL);
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
