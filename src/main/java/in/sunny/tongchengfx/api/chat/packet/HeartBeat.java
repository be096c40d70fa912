package in.sunny.tongchengfx.api.chat.packet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Heartbeat packet: the server answers with the oldest packet waiting for the user
 */
public final class HeartBeat extends Packet {

    private long sessionId;

    public HeartBeat(long sessionId) {
        // 22001 is the protocol id of this packet; the body carries only the session id, under
        // "sid".
        this.protocolId = 22001;

        this.sessionId = sessionId;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sid", sessionId);

        return json;
    }
}
