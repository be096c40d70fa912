package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageResult implements Serializable {
    private String fileId;
    private String url;

    public ImageResult(JSONObject paramJSONObject) throws JSONException {
        if (!paramJSONObject.isNull("fid"))
            this.fileId = paramJSONObject.getString("fid");
        if (!paramJSONObject.isNull("url"))
            this.url = paramJSONObject.getString("url");
    }

    public final String getFileId() {
        return this.fileId;
    }

    public final String getUrl() {
        return this.url;
    }
}
