package in.sunny.tongchengfx.activity;

import android.os.Bundle;

import in.sunny.tongchengfx.api.chat.ChatCallback;
import in.sunny.tongchengfx.api.chat.MsgStatus;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.widget.msglistview.ChatMessageList;

final class ChatEventListener implements ChatCallback {
    final ChatActivity chatActivity;

    ChatEventListener(ChatActivity chatactivity) {
        chatActivity = chatactivity;
    }

    @Override
    public final void onMessageEvent(int i, Bundle bundle) {
        if (i == 1) {
            ChatMessage chatmessage = ChatMessage.parse(bundle.getString("packet"));
            if (chatmessage.sessionId == chatActivity.userId) {
                switch (chatmessage.content.messageType) {
                default:
                    break;
                case 1: // '\001'
                case 2: // '\002'
                case 3: // '\003'
                case 4: // '\004'
                case 5: // '\005'
                    chatActivity.messageAdapter.addMessage(chatmessage, false, 0);
                    break;
                }
            }
        } else if (i == 2) {
            int j = bundle.getInt("status");
            if (j == MsgStatus.MSG_SEND_UNREAD.ordinal() || j == MsgStatus.MSG_SEND_FAIL.ordinal())
                chatActivity.messageAdapter.updateMessageId(bundle.getLong("clientmsgid"), bundle.getLong("msgid"), bundle.getInt("status"));
            else if (j == MsgStatus.MSG_SEND_READ.ordinal() && bundle.getLong("sid") == chatActivity.userId) {
                ChatMessageList messageList = chatActivity.messageAdapter;
                messageList.updateMessageStatus(bundle.getLong("lastmsgid"), bundle.getInt("status"));
            }
        } else if (i == 3) {
            MyApplication.updateBadge(MessageStore.getInstance().getUnreadCount());
        }
    }
}
