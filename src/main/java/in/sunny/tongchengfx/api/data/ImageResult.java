/*
 * Holds the file id and URL returned for an image, read from the fid and url keys. Either one
 * stays null when its key is absent or null.
 */
package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageResult implements Serializable {
    private String fileId;
    private String url;

    public ImageResult(JSONObject json) throws JSONException {
        if (!json.isNull("fid"))
            this.fileId = json.getString("fid");
        if (!json.isNull("url"))
            this.url = json.getString("url");
    }

    public final String getFileId() {
        return this.fileId;
    }

    public final String getUrl() {
        return this.url;
    }
}
