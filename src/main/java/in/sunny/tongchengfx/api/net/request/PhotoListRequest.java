/*
 * Posts one resource's photo list together with the session key and user id taken from
 * UserSession, and does not process the response. setResId and setPhotos supply the values before
 * fillParams runs, and photos goes out as a single string field exactly as set.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;

import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class PhotoListRequest extends BaseRequest {

    private long resId;
    private String photos;

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) {

    }

    @Override
    public final void fillParams(List params) {
        // The key and user id are read from the session each time the parameters are filled, so
        // they match the session at send time.
        params.add(new BasicNameValuePair("_key", UserSession.getInstance().getKey()));
        params.add(new BasicNameValuePair("userId", String.valueOf(UserSession.getInstance().getUserId())));
        params.add(new BasicNameValuePair("resId", String.valueOf(resId)));
        params.add(new BasicNameValuePair("photos", photos));
    }

    @Override
    public final String getUrl() {
        return String.format(Locale.getDefault(), "%s/photoList.php", BaseRequest.BASE_URL);
    }

    public final String getPhotos() {
        return photos;
    }

    public final void setPhotos(String photos) {
        this.photos = photos;
    }

    public final void setResId(long resId) {
        this.resId = resId;
    }
}
