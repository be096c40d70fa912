package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpaceInfo implements Serializable {
    private UserInfo user;

    public SpaceInfo(JSONObject paramJSONObject) throws JSONException {
        if ((!paramJSONObject.isNull("user")) && (paramJSONObject.get("user").getClass().getName().equals("org.json.JSONObject")))
            this.user = new UserInfo(paramJSONObject.getJSONObject("user"));
    }

    public final UserInfo getUser() {
        return this.user;
    }
}
