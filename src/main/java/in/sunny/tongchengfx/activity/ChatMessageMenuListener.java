/*
 * Carries out the action chosen from a chat message's menu: delete, copy or resend. Actions arrive
 * as the ordinal of MsgMenuAction, so the enum's order must match the menu's. Each change is made
 * both in ChatNotifier and in the activity's message adapter, keyed by msgId.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.chat.ChatInfo;
import in.sunny.tongchengfx.api.chat.ChatNotifier;
import in.sunny.tongchengfx.api.chat.MsgMenuAction;
import in.sunny.tongchengfx.api.chat.message.content.AudioMessage;
import in.sunny.tongchengfx.api.chat.message.content.ImageMessage;
import in.sunny.tongchengfx.api.chat.message.content.MessageBody;
import in.sunny.tongchengfx.api.util.FileUtils;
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
            // only text messages can be copied; other types do nothing.
            if (basemessage instanceof EmojiTextMessage) {
                TimeFormatter.copyToClipboard(((EmojiTextMessage)basemessage).text);
            }
        } else if (i == MsgMenuAction.RESEND_MSG.ordinal()) {
            // resend drops the old entry, then sends a new message built from the same body, so
            // chatMessage must be set.
            ChatNotifier.getInstance().removeMessage(basemessage.msgId);
            activity.messageAdapter.removeMessage(basemessage.msgId);
            MessageBody body = basemessage.chatMessage.content;
            // 未上传的语音和图片重新上传
            if ((body instanceof AudioMessage && FileUtils.fileExists(((AudioMessage) body).audioUrl))
                    || (body instanceof ImageMessage && FileUtils.fileExists(((ImageMessage) body).image))) {
                // media whose local file still exists goes to the media queue; anything else is
                // added directly.
                ChatNotifier.enqueueMedia(activity.buildMessage(body));
            } else {
                ChatNotifier.getInstance().addMessage(activity.buildMessage(body));
            }
        }
    }
}
