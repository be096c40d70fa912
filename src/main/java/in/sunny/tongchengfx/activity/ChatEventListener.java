/*
 * Routes chat service events to the open ChatActivity. Parsed incoming messages are appended to
 * its adapter, send-status changes update rows already shown, and unread-count events refresh the
 * app badge. Every value is read from the bundle by a fixed key.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;

import in.sunny.tongchengfx.api.chat.ChatCallback;
import in.sunny.tongchengfx.api.chat.MsgStatus;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.chat.db.MessageStore;

final class ChatEventListener implements ChatCallback {
    final ChatActivity chatActivity;

    ChatEventListener(ChatActivity chatactivity) {
        chatActivity = chatactivity;
    }

    @Override
    public final void onMessageEvent(int type, Bundle bundle) {
        // Type 1 carries a serialized packet; only messages whose sessionId equals the shown
        // user's id reach the list, and all others are dropped here.
        if (type == 1) {
            ChatMessage chatmessage = ChatMessage.parse(bundle.getString("packet"));
            if (chatmessage.sessionId == chatActivity.userId) {
                // Only content types 1 through 5 are displayed; any other value falls to the
                // default branch and is ignored.
                switch (chatmessage.content.messageType) {
                default:
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    chatActivity.messageAdapter.addMessage(chatmessage, false, 0);
                    break;
                }
            }
        } else if (type == 2) {
            int status = bundle.getInt("status");
            // Statuses arrive as enum ordinals, so the int in the bundle must follow MsgStatus
            // declaration order.
            if (status == MsgStatus.MSG_SEND_UNREAD.ordinal() || status == MsgStatus.MSG_SEND_FAIL.ordinal())
                chatActivity.messageAdapter.updateMessageId(bundle.getLong("clientmsgid"), bundle.getLong("msgid"), bundle.getInt("status"));
            else if (status == MsgStatus.MSG_SEND_READ.ordinal() && bundle.getLong("sid") == chatActivity.userId) {
                chatActivity.messageAdapter.updateMessageStatus(bundle.getLong("lastmsgid"), bundle.getInt("status"));
            }
        } else if (type == 3) {
            MyApplication.updateBadge(MessageStore.getInstance().getUnreadCount());
        }
    }
}
