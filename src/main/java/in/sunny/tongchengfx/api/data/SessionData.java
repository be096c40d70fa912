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

    public SessionData(JSONObject paramJSONObject) {
        if (paramJSONObject != null) {
            this.key = paramJSONObject.optString("_key");

            JSONObject userJSON = paramJSONObject.optJSONObject("user");
            if (userJSON != null) {
                this.userId = userJSON.optLong("userID");
                this.avatar = userJSON.optString("avatar");
                this.count = userJSON.optInt("num");
                this.nick = userJSON.optString("nick");
                this.signature = userJSON.optString("signature");

                if ((this.signature == null) || "null".equals(this.signature)) {
                    this.signature = "";
                }
                this.lat = userJSON.optInt("lat", 0);
                this.lng = userJSON.optInt("lng", 0);
            }
        }
    }

    public final void setAvatar(String paramString) {
        this.avatar = paramString;
    }

    public final void setNick(String paramString) {
        this.nick = paramString;
    }

    public final void setSignature(String paramString) {
        this.signature = paramString;
    }

    public String toString() {
        return "userid: " + this.userId + ", key: " + this.key;
    }
}
