/*
 * Routes each JSON packet pushed by the chat server by its "ProtocolId" to the matching local
 * effect. Send acknowledgements swap the client message id for the server one and set the message
 * to MSG_SEND_UNREAD. Read receipts mark sent messages read, and failure notices mark them
 * MSG_SEND_FAIL. Pushed messages are acknowledged back, then stored, saved to the dynamic_msg
 * table, or used to update the saved avatar, depending on the session id. Each change is announced
 * through ChatBroadcaster with a numeric code and a Bundle, and MessageStore, SessionManager and
 * ChatNotifier are reached through their shared singletons.
 */
package in.sunny.tongchengfx.api.chat;

import android.os.Bundle;

import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.chat.db.ChatDbHolder;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.chat.packet.ReadAck;
import in.sunny.tongchengfx.api.net.request.ChatMessageRequest;
import in.sunny.tongchengfx.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Handle InBoxPacket from server
 */
public final class ChatPacketHandler {

    private Logger log = new Logger(getClass().getSimpleName());

    //handle ack of session msg send success
    private static void handleSendSuccess(String result) {
        ChatNotifier.getInstance().clearQueue();

        //parse JSON from message
        ChatMessage message = ChatMessage.parse(result);

        long clientMsgId = message.clientMsgId;
        long msgId = message.msgId;

        // The id swap must come first because the status update that follows looks the message up
        // by the server msgId.
        MessageStore.getInstance().updateMsgId(clientMsgId, msgId);
        MessageStore.getInstance().updateMessageStatus(msgId, MsgStatus.MSG_SEND_UNREAD);

        Bundle args = new Bundle();
        args.putLong("clientmsgid", clientMsgId);
        args.putLong("msgid", msgId);
        args.putInt("status", MsgStatus.MSG_SEND_UNREAD.ordinal());
        // Code 2 carries every status change (send success, read, failure), so receivers tell them
        // apart by the "status" value in the Bundle.
        ChatBroadcaster.broadcastMessage(2, args);
    }

    //handle ack of session msg read, session: 对端,指session id
    private static void handleReadReceipt(String result) {
        ChatMessage message = ChatMessage.parse(result);

        long sessionId = message.sessionId;
        long lastMsgId = message.msgId;
        // A missing or non-positive msgid (optLong gives 0) becomes Long.MAX_VALUE, so the receipt
        // then covers every sent message in the session rather than none.
        lastMsgId = (lastMsgId > 0) ? lastMsgId : Long.MAX_VALUE;

        //mark the messages sent in this session as read, up to lastMsgId
        MessageStore.getInstance().markSendRead(sessionId, lastMsgId);
        Bundle args = new Bundle();
        args.putLong("sid", sessionId);
        args.putLong("lastmsgid", lastMsgId);
        args.putInt("status", MsgStatus.MSG_SEND_READ.ordinal());
        ChatBroadcaster.broadcastMessage(2, args);
    }

    public final void handlePacket(String result) {
        JSONObject json = null;
        // If the text is not valid JSON, protocolId stays 0 and the packet ends in the default
        // branch as unknown.
        int protocolId = 0;
        try {
            JSONTokener jsonParser = new JSONTokener(result);
            json = (JSONObject) jsonParser.nextValue();
            protocolId = json.optInt("ProtocolId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        log.info("ProtocolId : " + Integer.toString(protocolId));

        switch (protocolId) {
            // Send success runs first so the server msgId is stored before the read receipt marks
            // messages read up to that same msgId.
            case 21011: //send ack together with read ack
            {
                handleSendSuccess(result);
                handleReadReceipt(result);
                break;
            }
            case 21004: //server pushes a message to me
            {
                ChatMessage message = ChatMessage.parse(result);

                JSONObject content = new JSONObject();

                try {
                    // getLong throws when "msgid" or "sid" is absent, which jumps to the catch
                    // below, so no ack is sent and nothing is stored.
                    long msgId = message.getJson().getLong("msgid");
                    long sessionId = message.getJson().getLong("sid");

                    // The ack goes out for every pushed message that has both ids, before the
                    // duplicate and ignore checks, so repeats and ignored types are acknowledged
                    // too.
                    ChatMessageRequest ackRequest = new ChatMessageRequest();
                    ackRequest.setProtocol(new ReadAck(msgId, sessionId));
                    ackRequest.send();

                    content = message.getJson();

                    // Messages with rtype 2 or from session -14 are only acknowledged: no storage,
                    // notification or broadcast follows.
                    if ((message.rtype == 2) || (sessionId == -14))
                    {
                        //ignore this type of messages, they are not saved into local database
                    } else if (MessageStore.getInstance().hasMessage(msgId)) {
                        SessionManager.getInstance().postNotification(sessionId, message.rtype);

                        // When the session id equals MyApplication.getTimestamp(), its messages
                        // are marked read right away.
                        if (sessionId == MyApplication.getTimestamp()) {
                            MessageStore.getInstance().markMessagesRead(sessionId);
                        }

                        break;
                    } else {
                        // content is the message's own JSON object, so this status is part of what
                        // gets stored in the default branch.
                        content.put("status", MsgStatus.MSG_READ_NOT.ordinal());

                        JSONObject body;
                        // Session ids -12 and -13 carry system content instead of chat messages;
                        // any other id is stored as a normal message.
                        switch ((int) sessionId) {
                            case -12: //new dynamic
                                body = content.optJSONObject("content");

                                // The database holder is created lazily on first use; if its
                                // database is missing or closed, the insert is skipped but
                                // broadcast 6 is still sent.
                                if (ChatDbHolder.instance == null) {
                                    ChatDbHolder.instance = new ChatDbHolder();
                                }

                                ChatDbHolder dbHolder = ChatDbHolder.instance;
                                if ((dbHolder.database != null) && (dbHolder.database.isOpen())) {
                                    JSONObject dynamic = body.optJSONObject("dynamic");
                                    if (dynamic != null) {
                                        JSONObject user = body.optJSONObject("user");
                                        if (user != null) {
                                            long replyId = body.optLong("replyID");
                                            long dynamicId = dynamic.optLong("dynamicID");
                                            long uid = user.optLong("userID");
                                            int type = body.optInt("type");
                                            String data = body.toString();
                                            long createTime = body.optLong("createTime");

                                            // The values follow the column order of the insert
                                            // below: replyid, dynamicid, uid, type, data (the
                                            // whole body as JSON text), createtime, status.
                                            ArrayList<String> data_list = new ArrayList<String>();
                                            data_list.add(String.valueOf(replyId));
                                            data_list.add(String.valueOf(dynamicId));
                                            data_list.add(String.valueOf(uid));
                                            data_list.add(String.valueOf(type));
                                            data_list.add(data);
                                            data_list.add(String.valueOf(createTime));
                                            // New dynamic entries are always stored with status 0.
                                            data_list.add(String.valueOf(0));

                                            try {
                                                // toArray gets a one-slot array, so it returns a new
                                                // String array sized to the list, which holds seven
                                                // values.
                                                dbHolder.database.execSQL("insert into dynamic_msg(replyid,dynamicid,uid,type,data,createtime,status)values(?,?,?,?,?,?,?)",
                                                        data_list.toArray(new String[1]));
                                            } catch (Exception e) {
                                                // A failed insert is only logged; the broadcast and
                                                // notification below still run.
                                                dbHolder.logger.debug("exception", e);
                                            }
                                        }
                                    }
                                }

                                ChatBroadcaster.broadcastMessage(6, null);

                                log.info("message:" + content.getString("content"));

                                break;

                            // Session -13 only updates the saved avatar from content.user.avatar
                            // and sends broadcast 7; if there is no user object, nothing is saved
                            // or broadcast.
                            case -13:
                                body = content.optJSONObject("content");
                                JSONObject user = body.optJSONObject("user");
                                if (user != null) {
                                    String avatar = user.optString("avatar");
                                    AppPrefs.getInstance().saveAvatar(avatar);

                                    ChatBroadcaster.broadcastMessage(7, null);
                                }

                                log.info("message:" + content.getString("content"));
                                break;

                            default:
                                // Ordinary messages are stored as their whole JSON, and the raw
                                // packet text goes to listeners under "packet" with code 1.
                                MessageStore.getInstance().insertMessage(content, 0);

                                Bundle args = new Bundle();
                                args.putString("packet", result);
                                ChatBroadcaster.broadcastMessage(1, args);

                                log.info("message:" + content.getString("content"));

                                break;
                        }

                        // Reached for every newly handled -12, -13 or ordinary message, after its
                        // own handling is done.
                        SessionManager.getInstance().postNotification(sessionId, message.rtype);

                        if (sessionId == MyApplication.getTimestamp()) {
                            MessageStore.getInstance().markMessagesRead(sessionId);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }

            case 22002:
                log.debug("heart -- heartmessage");
                break;

            // These protocol ids are recognised but need no action.
            case 21006:
            case 22001:
            case 23001:
                break;

            case 21010: //read ack
            {
                handleReadReceipt(result);
                break;
            }

            case 22003: //send ack
            {
                handleSendSuccess(result);
            }

            break;

            // A send failure clears the queue even when no msgid comes back. For example,
            // {"clientmsgid":5} gives msgId 0, so nothing is updated or broadcast.
            case 23003: {
                ChatMessage message = ChatMessage.parse(result);
                ChatNotifier.getInstance().clearQueue();

                long clientMsgId = message.getJson().optLong("clientmsgid");
                long msgId = message.getJson().optLong("msgid");

                if (msgId > 0) {
                    MessageStore.getInstance().updateMsgId(clientMsgId, msgId);
                    MessageStore.getInstance().updateMessageStatus(msgId, MsgStatus.MSG_SEND_FAIL);

                    Bundle args = new Bundle();
                    args.putLong("clientmsgid", clientMsgId);
                    args.putLong("msgid", msgId);
                    args.putInt("status", MsgStatus.MSG_SEND_FAIL.ordinal());
                    ChatBroadcaster.broadcastMessage(2, args);
                }
                break;
            }

            default:
                log.debug("error : unknow msg");
                break;
        }
    }
}
