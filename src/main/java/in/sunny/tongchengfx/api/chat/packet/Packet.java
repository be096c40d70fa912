package in.sunny.tongchengfx.api.chat.packet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of InBox packet.
 */
public abstract class Packet {

    /**
     * protocol id of this packet
     */
    public int protocolId;

    JSONObject json = null; //Lazy Load

    public final JSONObject getJson() {
        try {
            if (null == this.json) {
                this.json = this.toJson();
            }
            return this.json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract JSONObject toJson() throws JSONException;

}
