package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.chat.ChatInfo;
import in.sunny.tongchengfx.api.chat.ChatNotifier;
import in.sunny.tongchengfx.api.chat.MessageAction;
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
    public final void onMessageAction(final BaseMessage basemessage, final int i) {
        if (i == MessageAction.DELETE_MSG.ordinal()) {
            ChatNotifier.getInstance().deleteMessage(basemessage.id);
            activity.messageAdapter.removeMessage(basemessage.id);
        } else if (i == MessageAction.COPY_MSG.ordinal()) {
            if (basemessage instanceof EmojiTextMessage) {
                TimeFormatter.copyToClipboard(((EmojiTextMessage)basemessage).text);
            }
        } else if (i == MessageAction.RESEND_MSG.ordinal()) {
            ChatNotifier.getInstance().deleteMessage(basemessage.id);
            activity.messageAdapter.removeMessage(basemessage.id);
            ChatNotifier.getInstance().sendMessage(ChatActivity.buildMessage(activity, ((ChatMessage)basemessage.payload).content));
        }
    }
}
