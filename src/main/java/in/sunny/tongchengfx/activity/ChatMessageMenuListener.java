package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.chat.ChatInfo;
import in.sunny.tongchengfx.api.chat.ChatNotifier;
import in.sunny.tongchengfx.api.chat.MsgMenuAction;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.utils.TimeFormatter;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;
import in.sunny.tongchengfx.widget.msglistview.message.EmojiTextMessage;

final class ChatMessageMenuListener implements ChatInfo {
	final ChatActivity activity;
	ChatMessageMenuListener(final ChatActivity chatActivity) {
		activity = chatActivity;
	}
	
    @Override
    public final void onActionSelected(final BaseMessage basemessage, final int i) {
        if (i == MsgMenuAction.DELETE_MSG.ordinal()) {
            ChatNotifier.getInstance().removeMessage(basemessage.msgId);
            activity.messageAdapter.removeMessage(basemessage.msgId);
        } else if (i == MsgMenuAction.COPY_MSG.ordinal()) {
            if (basemessage instanceof EmojiTextMessage) {
                TimeFormatter.copyToClipboard(((EmojiTextMessage)basemessage).text);
            }
        } else if (i == MsgMenuAction.RESEND_MSG.ordinal()) {
            ChatNotifier.getInstance().removeMessage(basemessage.msgId);
            activity.messageAdapter.removeMessage(basemessage.msgId);
            ChatNotifier.getInstance().addMessage(activity.buildMessage(((ChatMessage)basemessage.chatMessage).content));
        }
    }
}
