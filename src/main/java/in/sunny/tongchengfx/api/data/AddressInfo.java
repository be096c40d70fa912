/*
 * Builds a serializable contact record from a JSON object with a type, a title and two contact
 * strings. Only the two contact strings have accessors.
 */
package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONObject;

public final class AddressInfo implements Serializable {
    private int type;
    private String title;
    private String contact;
    private String contact2;

    public AddressInfo(JSONObject json) {
        this.type = json.optInt("type", 0);
        this.title = json.optString("title", "");
        this.contact = json.optString("contact", "");

        // Both a null and the literal text "null" are stored as an empty string, so callers of
        // getContact never see either.
        if (this.contact == null || "null".equals(this.contact)) {
            this.contact = "";
        }
        this.contact2 = json.optString("contact2", "");

        // contact2 is cleaned the same way as contact.
        if (this.contact2 == null || "null".equals(this.contact2))
            this.contact2 = "";
    }

    public final String getContact() {
        return this.contact;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public final String getContact2() {
        return this.contact2;
    }

    public final void setContact2(String contact2) {
        this.contact2 = contact2;
    }
}
