package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONObject;

public final class AddressInfo implements Serializable {
    private int type;
    private String title;
    private String contact;
    private String contact2;

    public AddressInfo(JSONObject paramJSONObject) {
        this.type = paramJSONObject.optInt("type", 0);
        this.title = paramJSONObject.optString("title", "");
        this.contact = paramJSONObject.optString("contact", "");

        if (this.contact == null || "null".equals(this.contact)) {
            this.contact = "";
        }
        this.contact2 = paramJSONObject.optString("contact2", "");

        if (this.contact2 == null || "null".equals(this.contact2))
            this.contact2 = "";
    }

    public final String getContact() {
        return this.contact;
    }

    public final void setContact(String paramString) {
        this.contact = paramString;
    }

    public final String getContact2() {
        return this.contact2;
    }

    public final void setContact2(String paramString) {
        this.contact2 = paramString;
    }
}
