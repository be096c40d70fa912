/*
 * Loads the goods sort list for the current session key and wraps each "list" entry as a
 * GoodsSortItem inside a CatalogResult. On a success code the raw body is cached under one fixed
 * key, so each successful call overwrites the previous copy. No form parameters are sent.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.a.FileStore;
import in.sunny.tongchengfx.api.data.CatalogResult;
import in.sunny.tongchengfx.api.data.GoodsSortItem;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GoodsSortRequest extends BaseRequest {

    public GoodsSortRequest() {
    }

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) {
        CatalogResult result = new CatalogResult();

        // An absent "list" yields an empty result rather than an exception.
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            GoodsSortItem item = new GoodsSortItem((JSONObject) jsonArray.opt(i));
            result.items.add(item);
        }

        response.data = result;

        if (response.code == 1) {
            FileStore.getInstance();
            FileStore.writeBytes("goodsSort", response.body.getBytes());
        }
    }

    @Override
    public final void fillParams(List params) {

    }

    @Override
    public final String getUrl() {
        // The key is read from UserSession when the URL is built, not when the request is created.
        return String.format(Locale.getDefault(), "%s/goodsSort.php?_key=%s", BaseRequest.BASE_URL, UserSession.getInstance().getKey());
    }
}
