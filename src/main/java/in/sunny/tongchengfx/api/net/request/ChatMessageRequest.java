/*
 * Sends one chat packet as form parameters to the chat server and passes the raw response body to
 * a new ChatPacketHandler. setProtocol must be called before fillParams, which reads both the
 * packet's id and its JSON form.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.chat.ChatPacketHandler;
import in.sunny.tongchengfx.api.chat.packet.Packet;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatMessageRequest extends BaseRequest {

    private Packet protocol;

    @Override
    public final void handleResponse(ApiResponse response, JSONObject jsonObject) {
        // The body is handed on unparsed; the jsonObject argument is not used here.
        new ChatPacketHandler().handlePacket(response.body);
    }

    @Override
    public final void fillParams(List nameValuePairs) {
        // ProtocolId goes first, then one pair for each key of the packet's JSON, with each value
        // read as a string.
        nameValuePairs.add(new BasicNameValuePair("ProtocolId", String.valueOf(protocol.protocolId)));

        try {
            JSONObject jsonObject = protocol.toJson();
            Iterator iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                try {
                    String value = jsonObject.getString(key);
                    nameValuePairs.add(new BasicNameValuePair(key, value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            // If toJson fails, only the ProtocolId pair is sent.
            e.printStackTrace();
        }
    }

    @Override
    public final String getUrl() {
        return String.format(Locale.getDefault(), "%s/chat_messager.php", BaseRequest.CHAT_BASE_URL);
    }

    public final void setProtocol(Packet packet) {
        this.protocol = packet;
    }
}
