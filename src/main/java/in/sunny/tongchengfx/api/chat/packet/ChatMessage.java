/*
 * Models one chat message as a packet and maps it to and from its JSON form. fromJson keeps the
 * received object as the packet's JSON and copies the header fields out of it. It picks a
 * MessageBody subclass from the content's "mtype" and lets that body read the content object.
 * create builds an outgoing message, and toJson writes the fields back under the same keys.
 */
package in.sunny.tongchengfx.api.chat.packet;

import in.sunny.tongchengfx.api.chat.message.content.ActionMessage;
import in.sunny.tongchengfx.api.chat.message.content.AudioMessage;
import in.sunny.tongchengfx.api.chat.message.content.EmotionMessage;
import in.sunny.tongchengfx.api.chat.message.content.ImageMessage;
import in.sunny.tongchengfx.api.chat.message.content.MessageBody;
import in.sunny.tongchengfx.api.chat.message.content.NoticeMessage;
import in.sunny.tongchengfx.api.chat.message.content.PlainTextMessage;
import in.sunny.tongchengfx.api.chat.message.content.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * InBox chat message packet
 */

public final class ChatMessage extends Packet {

    /**
     * Read from "rtype". The handler skips storage for value 2, and create sets 1 for outgoing
     * messages.
     */
    public int rtype;

    /**
     * message body object
     */
    public MessageBody content;

    /**
     * msg_id
     */
    public long msgId;

    /**
     * 客户端msg id
     */
    public long clientMsgId;

    public long sessionId; //session id

    public long receiverId; //receiver id
    public long createTime; //create time
    public int status;
    public boolean sentFlag;

    private ChatMessage() {
        // Every ChatMessage, parsed or created, carries protocol id 21003.
        this.protocolId = 21003;
    }

    public static ChatMessage parse(String result) {
        ChatMessage instance = null;

        try {
            // Returns null if the text is not valid JSON, since the exception is only printed.
            instance = fromJson((JSONObject) new JSONTokener(result).nextValue());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return instance;
    }

    public static ChatMessage fromJson(JSONObject jsonObj) {
        ChatMessage instance = new ChatMessage();

        // Storing the received object here means getJson returns it as-is and never rebuilds it
        // through toJson.
        instance.json = jsonObj;

        instance.rtype = instance.getJson().optInt("rtype");
        instance.sessionId = instance.getJson().optLong("sid");
        instance.receiverId = instance.getJson().optLong("rid");
        instance.msgId = instance.getJson().optLong("msgid");
        instance.createTime = instance.getJson().optLong("createtime");
        instance.status = instance.getJson().optInt("status");
        instance.clientMsgId = instance.getJson().optLong("clientmsgid");

        // Only the value 1 sets the flag; a missing key reads as 0 and gives false.
        if (jsonObj.optInt("sentflag") == 1) {
            instance.sentFlag = true;
        } else {
            instance.sentFlag = false;
        }

        JSONObject contentJson = instance.getJson().optJSONObject("content");

        if (contentJson != null) {
            int type = contentJson.optInt("mtype");
            // A non-null "emotions" entry overrides mtype. For example, mtype 1 with an emotions
            // array becomes type 100, an EmotionMessage.
            type = contentJson.isNull("emotions") ? type : 100;
            switch (type) {

                case 1:
                    instance.content = new PlainTextMessage();
                    break;

                case 2:
                    instance.content = new ImageMessage();
                    break;

                case 3:
                    instance.content = new TextMessage();
                    break;

                case 4:
                    instance.content = new ActionMessage();
                    break;

                case 5:
                    instance.content = new AudioMessage();
                    break;

                case 7:
                    instance.content = new NoticeMessage();
                    break;

                case 100:
                    instance.content = new EmotionMessage();
                    break;

                // Unlisted types such as 6 leave content null, so the message keeps only its
                // header fields.
                default:
                    break;
            }

            if (instance.content != null) {
                instance.content.fromJson(instance.getJson().optJSONObject("content"));
            }
        }

        return instance;
    }

    public static ChatMessage create(MessageBody body) {
        // Until the server acknowledges the message, the same millisecond timestamp serves as both
        // msgId and clientMsgId.
        long timestamp = System.currentTimeMillis();
        ChatMessage instance = new ChatMessage();

        instance.rtype = 1;
        instance.msgId = timestamp;
        instance.clientMsgId = timestamp;
        instance.content = body;
        // Read from the clock a second time, so it can differ from msgId by a few milliseconds.
        instance.createTime = System.currentTimeMillis();

        return instance;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sid", this.sessionId);
        json.put("rid", this.receiverId);
        json.put("rtype", this.rtype);
        // content must be set, because its toJson is called with no null check.
        json.put("content", this.content.toJson());
        json.put("msgid", this.msgId);
        json.put("createtime", this.createTime);
        json.put("status", this.status);
        json.put("clientmsgid", this.clientMsgId);

        return json;
    }
}
