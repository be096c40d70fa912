/*
 * Holds the logged-in user's session: the key, user id, nick, avatar, signature, a count and
 * integer coordinates, parsed from a login JSON object. The package-private fields are read
 * directly by UserSession.
 */
package in.sunny.tongchengfx.api.data;

import org.json.JSONObject;

public class SessionData {

    String nick = "";
    String avatar = "";
    long userId = 0L;
    String key = "";
    String signature = "";
    private int lng;
    private int lat;
    private int count;

    /**
     * A null json or a missing user object leaves the defaults of empty strings and 0. The key
     * comes from _key at the top level, and all other values come from the nested user object.
     */
    public SessionData(JSONObject json) {
        if (json != null) {
            this.key = json.optString("_key");

            JSONObject userJSON = json.optJSONObject("user");
            if (userJSON != null) {
                this.userId = userJSON.optLong("userID");
                this.avatar = userJSON.optString("avatar");
                this.count = userJSON.optInt("num");
                this.nick = userJSON.optString("nick");
                this.signature = userJSON.optString("signature");

                // Only signature is normalized: both a null and the literal text "null" become an
                // empty string.
                if ((this.signature == null) || "null".equals(this.signature)) {
                    this.signature = "";
                }
                this.lat = userJSON.optInt("lat", 0);
                this.lng = userJSON.optInt("lng", 0);
            }
        }
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setNick(String nick) {
        this.nick = nick;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public String toString() {
        return "userid: " + this.userId + ", key: " + this.key;
    }
}
