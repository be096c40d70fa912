/*
 * Creates or edits a resource listing by posting every field as a form to the update endpoint.
 * Mode starts at 0 and setEditMode switches it to 1; mode and resId are both posted, so an edit
 * needs the listing's id set alongside edit mode. On status 1 the response object is parsed into
 * an FXResourceInfo; other statuses leave response.data as it was.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;

import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateResourceRequest extends BaseRequest {

    /**
     * Posted as "0" when never set.
     */
    private long resId;
    private String title;
    private String categoryId;
    private String description;
    private String contact;
    private String contact2;
    /**
     * feeType, cost and deposit go out through String.valueOf, e.g. a cost of 150 is posted as
     * "150".
     */
    private int feeType;
    private int cost;
    private int deposit;
    private String cityCode;
    private double lng;
    private double lat;
    /**
     * Only setEditMode changes this, and there is no setter back to 0 on the same instance.
     */
    private int mode = 0;

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setResId(long resId) {
        this.resId = resId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * The value is posted under "catelogID".
     */
    public final void setCategoryId(String catelog) {
        this.categoryId = catelog;
    }

    public final void setFeeType(int type) {
        this.feeType = type;
    }

    public final void setCost(int cost) {
        this.cost = cost;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public final void setCityCode(String city) {
        this.cityCode = city;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setContact2(String contact2) {
        this.contact2 = contact2;
    }

    /**
     * Posted under the form key "yajin".
     */
    public final void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getContact() {
        return contact;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final int getFeeType() {
        return feeType;
    }

    public final int getCost() {
        return cost;
    }

    public final double getLng() {
        return lng;
    }

    public final double getLat() {
        return lat;
    }

    public final String getContact2() {
        return contact2;
    }

    public final int getDeposit() {
        return deposit;
    }

    public final int getMode() {
        return mode;
    }

    public final void setEditMode() {
        this.mode = 1;
    }

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) throws JSONException {
        // getInt throws JSONException when "status" is missing, so no FXResourceInfo is built.
        if (jsonObject.getInt("status") == 1) {
            response.data = new FXResourceInfo(jsonObject);
        }
    }

    @Override
    public final void fillParams(List params) {
        // Session key and user id are taken when the form is built.
        params.add(new BasicNameValuePair("_key", UserSession.getInstance().getKey()));
        params.add(new BasicNameValuePair("userId", String.valueOf(UserSession.getInstance().getUserId())));
        params.add(new BasicNameValuePair("resId", String.valueOf(resId)));
        params.add(new BasicNameValuePair("mode", String.valueOf(mode)));
        // String fields are added even when null, unlike LoginRequest's optional fields.
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("catelogID", categoryId));
        params.add(new BasicNameValuePair("feeType", String.valueOf(feeType)));
        params.add(new BasicNameValuePair("cost", String.valueOf(cost)));
        params.add(new BasicNameValuePair("yajin", String.valueOf(deposit)));
        params.add(new BasicNameValuePair("description", description));
        params.add(new BasicNameValuePair("contact", contact));
        params.add(new BasicNameValuePair("contact2", contact2));
        params.add(new BasicNameValuePair("citycode", cityCode));
        // Coordinates use String.valueOf, e.g. 31.2 is posted as "31.2".
        params.add(new BasicNameValuePair("lat", String.valueOf(lat)));
        params.add(new BasicNameValuePair("lng", String.valueOf(lng)));
    }

    @Override
    public final String getUrl() {
        // Only "%s" is formatted, so the locale does not change the URL.
        return String.format(Locale.getDefault(), "%s/updateResource.php", BaseRequest.BASE_URL);
    }
}
