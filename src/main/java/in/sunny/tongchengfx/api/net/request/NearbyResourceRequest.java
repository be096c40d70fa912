/*
 * Pages through nearby resources around a lat/lng and can restore the last cached page from local
 * storage. The count field is the running offset: getUrl sends it and handleResponse adds the
 * number of items received, so successive calls fetch consecutive pages until resetOffset starts
 * over. Responses with code 1 in mode 1 are cached under one fixed key, and loadCachedResult reads
 * that cache back, restoring the offset from it.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.a.FileStore;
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
import org.json.JSONTokener;

public final class NearbyResourceRequest extends BaseRequest {

    private String cityCode = "";
    private String categoryCode = "";
    /**
     * Offset of the next page; with pageSize 30, a full page of 30 moves it from 0 to 30 and a
     * following page of 12 to 42.
     */
    private int count;
    /**
     * Zero until setPageSize is called, which sends length=0.
     */
    private int pageSize;
    private double lat;
    private double lng;
    private int mode;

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
        this.count = jsonArray.length() + this.count;
        // hasMore is true only for a full page: 30 items of 30 gives true, 12 gives false, and a
        // final page of exactly 30 yields one more empty request.
        catalogResult.hasMore = jsonArray.length() == this.pageSize;

        response.data = catalogResult;

        // Only mode 1 responses are cached, so other modes never overwrite the stored nearby page.
        if (response.code == 1 && this.mode == 1) {
            FileStore.getInstance();
            FileStore.writeBytes("nearbyUser", response.body.getBytes());
        }
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public final void fillParams(List params) {
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public final String getUrl() {
        // Locale.US keeps "%f" using a dot separator with six decimals, e.g. 31.2 becomes
        // "31.200000", whatever the device locale.
        return String.format(Locale.US, "%s/resource_tongcheng.php?_key=%s&lat=%f&lng=%f&mode=%d&offset=%s&length=%d&citycode=%s&catelogcode=%s", BaseRequest.BASE_URL, UserSession.getInstance().getKey(), this.lat, this.lng, this.mode, this.count, this.pageSize, this.cityCode, this.categoryCode);
    }

    public final CatalogResult loadCachedResult() {
        JSONObject jsonObject;
        CatalogResult catalogResult;
        try {
            FileStore.getInstance();
            // A missing cache entry and an unparsable one both return null, so callers cannot tell
            // them apart.
            byte[] bytes = FileStore.readBytes("nearbyUser");
            if (bytes == null) {
                return null;
            }

            // If the cached text is not a JSON object, the cast throws and the catch below returns
            // null.
            jsonObject = (JSONObject) new JSONTokener(new String(bytes)).nextValue();
            catalogResult = new CatalogResult();
        } catch (Exception ex) {
            return null;
        }

        // once the cache is parsed, a damaged entry still yields the items read so far
        try {
            // Restoring the offset from the cache makes the next network call continue after the
            // cached items; if "offset" is missing, the result comes back with no items and count
            // unchanged.
            this.count = jsonObject.getInt("offset");
            // A cached page never claims more items, whatever its size.
            catalogResult.hasMore = false;

            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                FXResourceInfo info = new FXResourceInfo((JSONObject) jsonArray.opt(i));
                catalogResult.items.add(info);
            }
        } catch (Exception ex) {
            return catalogResult;
        }
        return catalogResult;
    }

    public final void resetOffset() {
        this.count = 0;
    }

    public final void setPageSize() {
        // Fixed page size of 30, used both as the URL length and the hasMore threshold.
        this.pageSize = 30;
    }
}
