/*
 * Submits a new account with nickname, device details and, when known, the current location to the
 * register endpoint, then records the outcome in the UserSession singleton. Only status 1 loads
 * session info; any other status changes just the stored status and leaves the rest of the session
 * as it was. The response data is the singleton, so callers read status and session fields from
 * it.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.util.Md5Utils;
import in.sunny.tongchengfx.utils.LocationHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterRequest extends BaseRequest implements Serializable {

    public String password;
    private String account;
    private String nick;
    private String deviceCode;
    private String language;
    private String sysVersion;
    private String deviceModel;

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) throws JSONException {
        // getInt throws JSONException when "status" is missing, before the session is changed.
        UserSession.getInstance().setStatus(jsonObject.getInt("status"));

        if (UserSession.getInstance().getStatus() == 1) {
            UserSession.getInstance().parseSessionInfo(jsonObject);
        }
        response.data = UserSession.getInstance();
    }

    @Override
    public final void fillParams(List params) {
        params.add(new BasicNameValuePair("account", account));
        // The password is posted only as the output of Md5Utils.hash.
        params.add(new BasicNameValuePair("password", Md5Utils.hash(password)));
        params.add(new BasicNameValuePair("nick", nick));

        // Latitude and longitude are added only when LocationHelper returns a place; otherwise
        // both are left out. String.valueOf gives Java's default text, e.g. 31.2 stays "31.2",
        // unlike the six-decimal "%f" in the listing URLs.
        Place curPlace = LocationHelper.getCurrentPlace();
        if (curPlace != null) {
            params.add(new BasicNameValuePair("lat", String.valueOf(curPlace.getLatitude())));
            params.add(new BasicNameValuePair("lng", String.valueOf(curPlace.getLongitude())));
        }

        // Unlike login, these four are always added, null values included.
        params.add(new BasicNameValuePair("device_code", deviceCode));
        params.add(new BasicNameValuePair("language", language));
        params.add(new BasicNameValuePair("sys_version", sysVersion));
        params.add(new BasicNameValuePair("device_model", deviceModel));
    }

    @Override
    public final String getUrl() {
        // Only "%s" appears, so the locale has no effect on the result.
        return String.format(Locale.getDefault(), "%s/register.php", BaseRequest.BASE_URL);
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
