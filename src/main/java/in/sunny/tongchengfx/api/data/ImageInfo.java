package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One photo of a resource: {"id": long, "url": str, "index": int}.
 */
public final class ImageInfo implements Serializable {
    private long id;
    private String url;
    private int index;

    public ImageInfo(JSONObject paramJSONObject) {
        this.id = paramJSONObject.optLong("id");
        this.url = paramJSONObject.optString("url");
        this.index = paramJSONObject.optInt("index");
    }

    public final long getId() {
        return this.id;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String paramString) {
        this.url = paramString;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int paramInt) {
        this.index = paramInt;
    }
}
