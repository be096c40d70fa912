/*
 * Builds the protocol 22004 packet that acknowledges a received message, sending its message id as
 * "msgid" and the given id as "rid"; the handler passes the session id there.
 */
package in.sunny.tongchengfx.api.chat.packet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read acknowledgement packet
 */
public final class ReadAck extends Packet {

    private long msgId;
    private long receiverId;

    public ReadAck(long msgId, long receiverId) {
        this.protocolId = 22004;

        this.msgId = msgId;
        this.receiverId = receiverId;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("msgid", msgId);
        json.put("rid", receiverId);

        return json;
    }
}
