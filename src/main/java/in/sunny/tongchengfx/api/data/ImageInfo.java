/*
 * Holds one photo's id, url and index from JSON. The opt getters give 0 or "" for a missing key
 * instead of throwing. The url and index can be replaced afterwards.
 */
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

    public ImageInfo(JSONObject json) {
        this.id = json.optLong("id");
        this.url = json.optString("url");
        this.index = json.optInt("index");
    }

    public final long getId() {
        return this.id;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
