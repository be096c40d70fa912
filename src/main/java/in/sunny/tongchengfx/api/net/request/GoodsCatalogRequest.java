/*
 * Fetches the catalog entries under one parent code and turns the response's "list" array into a
 * CatalogResult of CatalogItem entries. The caller sets the parent code before the request is
 * sent, because getUrl puts it in the query string and handleResponse uses it in the cache key. On
 * a success code the raw body is saved under a key that includes the parent code, so each parent
 * keeps its own cached copy.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.a.FileStore;
import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.api.data.CatalogResult;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GoodsCatalogRequest extends BaseRequest {

    /**
     * Read by both getUrl and the cache key; if never set, both render it as "null".
     */
    private String parentCode;

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) {
        CatalogResult catalogResult = new CatalogResult();

        // A missing or non-array "list" is replaced by an empty array, so the result has zero
        // items instead of failing.
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            CatalogItem catalog = new CatalogItem((JSONObject) jsonArray.opt(i));
            catalogResult.items.add(catalog);
        }

        response.data = catalogResult;

        // Caching only when code is 1 keeps a failed response from replacing a stored body.
        if (response.code == 1) {
            FileStore.getInstance();
            FileStore.writeBytes("goodsCataList" + parentCode, response.body.getBytes());
        }
    }

    /**
     * No form parameters; all input travels in the URL.
     */
    @Override
    public final void fillParams(List params) {

    }

    @Override
    public final String getUrl() {
        return String.format(Locale.getDefault(), "%s/goodsCatalog.php?parentcode=%s", BaseRequest.BASE_URL, parentCode);
    }

    public final String getParentCode() {
        return parentCode;
    }

    public final void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
