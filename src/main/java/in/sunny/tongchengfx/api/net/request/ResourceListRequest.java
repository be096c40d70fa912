/*
 * Pages through the resource listing filtered by city, category, keyword and sort order around a
 * lat/lng. As in the nearby listing, count is the running offset: getUrl sends it and
 * handleResponse adds each page's size, so repeated calls walk forward until resetOffset. Nothing
 * is cached and no form parameters are sent; every filter goes in the query string.
 */
package in.sunny.tongchengfx.api.net.request;

import android.net.Uri;

import in.sunny.tongchengfx.api.data.CatalogResult;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResourceListRequest extends BaseRequest {

    /**
     * Filter strings start empty so an unset filter appears in the URL as an empty value rather
     * than "null".
     */
    private String cityCode = "";
    private String categoryCode = "";
    private int hasChild = 0;
    private String keyword = "";
    /**
     * Zero until setPageSize, which sends length=0.
     */
    private int pageSize;
    private int count;
    private double lat;
    private double lng;
    private int sortOrder;

    public ResourceListRequest() {
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) throws JSONException {
        CatalogResult catalogResult = new CatalogResult();
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            FXResourceInfo info = new FXResourceInfo((JSONObject) jsonArray.opt(i));
            catalogResult.items.add(info);
        }
        // With pageSize 30, pages of 30 and then 5 items move the offset 0 → 30 → 35.
        this.count = jsonArray.length() + this.count;
        // Only a full page reports more; a final page of exactly pageSize items leads to one extra
        // empty request.
        catalogResult.hasMore = jsonArray.length() == this.pageSize;
        response.data = catalogResult;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public final void fillParams(List list) {
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public final void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final String getUrl() {
        // Locale.US keeps dots in the "%f" coordinates; only the keyword goes through Uri.encode,
        // so a keyword "a b" is sent as "a%20b".
        return String.format(Locale.US, "%s/resource.php?_key=%s&lat=%f&lng=%f&offset=%s&length=%d&citycode=%s&catelogcode=%s&sortorder=%d&keyword=%s&haschildcatelog=%d",
                BaseRequest.BASE_URL, UserSession.getInstance().getKey(), this.lat, this.lng, this.count, this.pageSize, this.cityCode,
                this.categoryCode, this.sortOrder, Uri.encode(this.keyword), this.hasChild);
    }

    public final void resetOffset() {
        this.count = 0;
    }

    public final void setPageSize() {
        // Fixed page size of 30 for both the URL length and the hasMore test.
        this.pageSize = 30;
    }
}
