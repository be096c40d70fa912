/*
 * Handles resource comments in two modes chosen by the mode field: TYPE_LIST pages through a
 * resource's comments, and TYPE_DETAIL turns the whole response into one ResComment. The same mode
 * value is sent in the URL, so the server's reply and handleResponse's branch follow the same
 * setting. In list mode offset advances by the items received, totalCount takes the server's
 * count, and successful responses are cached under one fixed key. fillParams supplies the comment
 * text, the replied-user and owner ids and the session identity.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.a.FileStore;
import in.sunny.tongchengfx.api.data.CatalogResult;
import in.sunny.tongchengfx.api.data.ResComment;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;

import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ResCommentRequest extends BaseRequest {

    public static int TYPE_LIST = 0;
    public static int TYPE_DETAIL = 1;

    private long resId;
    private int offset;
    private int length;
    private String comment;
    /**
     * Starts with the value TYPE_LIST holds when the instance is created.
     */
    private int mode = TYPE_LIST;
    private long repliedUserId;
    private long resUserId;
    /**
     * Replaced on every list response; "totalcount" missing gives 0.
     */
    private int totalCount;

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) {
        // A mode value other than the two constants leaves response.data untouched.
        if (mode == TYPE_LIST) {
            totalCount = jsonObject.optInt("totalcount", 0);

            CatalogResult catalogResult = new CatalogResult();

            JSONArray jsonArray = jsonObject.optJSONArray("list");
            if (jsonArray == null) {
                jsonArray = new JSONArray();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                ResComment comment = new ResComment((JSONObject) jsonArray.opt(i));
                catalogResult.items.add(comment);
            }
            // With length 30 and offset 0, a 30-item page moves offset to 30 and sets hasMore; a
            // 7-item page then moves it to 37 and clears hasMore.
            offset += jsonArray.length();
            // length stays 0 until setDefaultLength, so only an empty page reports more.
            catalogResult.hasMore = jsonArray.length() == length;

            response.data = catalogResult;

            if (response.code == 1) {
                FileStore.getInstance();
                FileStore.writeBytes("resComment", response.body.getBytes());
            }
        } else if (mode == TYPE_DETAIL) {
            // Detail mode parses the root object itself, not a "list" entry.
            response.data = new ResComment(jsonObject);
        }
    }

    @Override
    public final void fillParams(List params) {
        // Session key and user id are read when the form is built, not when fields are set.
        params.add(new BasicNameValuePair("_key", UserSession.getInstance().getKey()));
        params.add(new BasicNameValuePair("userId", String.valueOf(UserSession.getInstance().getUserId())));
        params.add(new BasicNameValuePair("resId", String.valueOf(resId)));
        params.add(new BasicNameValuePair("comment", comment));
        params.add(new BasicNameValuePair("repliedUserId", String.valueOf(repliedUserId)));
        params.add(new BasicNameValuePair("resUserID", String.valueOf(resUserId)));
    }

    @Override
    public final String getUrl() {
        // offset goes through "%s" and the long ids through "%d"; the default locale does not
        // change how these integers appear for common locales.
        return String.format(Locale.getDefault(), "%s/resourceComment.php?_key=%s&offset=%s&length=%d&resId=%d&mode=%d&resuserID=%d", BaseRequest.BASE_URL, UserSession.getInstance().getKey(), offset, length, resId, mode, resUserId);
    }

    public final void resetOffset() {
        this.offset = 0;
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int type) {
        this.mode = type;
    }

    public final void setDefaultLength() {
        // Fixed length of 30, used as both the URL length and the hasMore threshold.
        this.length = 30;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final void setTotalCount(int totalCount) {
        // Lets a caller set the count shown before the next list response replaces it.
        this.totalCount = totalCount;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setRepliedUserId(long repliedUserId) {
        this.repliedUserId = repliedUserId;
    }

    public final void setResId(long resId) {
        this.resId = resId;
    }

    public final void setResUserId(long resUserId) {
        this.resUserId = resUserId;
    }
}
