/*
 * Wraps the user of a space response. user is set only when the user value is a JSONObject, so a
 * string, a number or null there leaves it null.
 */
package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpaceInfo implements Serializable {
    private UserInfo user;

    public SpaceInfo(JSONObject json) throws JSONException {
        if ((!json.isNull("user")) && (json.get("user").getClass().getName().equals("org.json.JSONObject")))
            this.user = new UserInfo(json.getJSONObject("user"));
    }

    public final UserInfo getUser() {
        return this.user;
    }
}
