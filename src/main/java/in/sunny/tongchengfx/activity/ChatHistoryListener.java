/*
 * Fills in sender details on chat messages loaded from history. Each message with a chat payload
 * takes its sender id from the payload's sessionId. If user info for that id is already available,
 * it is applied at once. Ids without info are collected and fetched in one request, whose callback
 * gets the same message list.
 */
package in.sunny.tongchengfx.activity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.net.request.UserBasicInfoRequest;
import in.sunny.tongchengfx.widget.msglistview.OnMessagesLoadedListener;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;

final class ChatHistoryListener implements OnMessagesLoadedListener {
	final ChatActivity activity;

    ChatHistoryListener(final ChatActivity chatactivity) {
        activity = chatactivity;
    }


    @Override
    public final void onMessagesLoaded(final LinkedList messages) {
        // a set, so five messages from two unknown senders give a request for just two ids.
        final HashSet missingUserIds = new HashSet();
        UserInfo userInfo;
        for (Iterator iterator = messages.iterator(); iterator.hasNext(); ) {
            BaseMessage message = (BaseMessage)iterator.next();
            ChatMessage chatMessage = message.chatMessage;
            if (chatMessage != null) {
                long senderId = chatMessage.sessionId;
                message.senderId = senderId;
                userInfo = UserBasicInfoRequest.getUserInfo(senderId);
                if (userInfo != null) {
                    ChatActivity.applyUserInfo(message, userInfo);
                } else {
                    missingUserIds.add(senderId);
                }
            }
        }
        // fetch the users that are not cached yet
        if (missingUserIds.size() > 0) {
            UserBasicInfoRequest request = new UserBasicInfoRequest();
            request.setUserIds(missingUserIds);
            request.setCallback(new ChatHistoryQueryCallback(this, activity, messages));
            request.send();
        }
        // the adapter refreshes right away with whatever info was applied; it does not wait for
        // the request.
        if (!messages.isEmpty()) {
            activity.messageAdapter.refreshAdapter();
        }
    }
}
