/*
 * Fills sender details into a list of chat messages once a user-info request succeeds, then
 * redraws the chat list. The list is handed in at construction and kept by reference. It is read
 * only in onSuccess, after the base class has handled the response.
 */
package in.sunny.tongchengfx.activity;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedList;

import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.request.RequestDialog;
import in.sunny.tongchengfx.api.net.request.UserBasicInfoRequest;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;

final class ChatHistoryQueryCallback extends RequestDialog {
	final ChatHistoryListener owner;
    private final LinkedList messages;

    ChatHistoryQueryCallback(final ChatHistoryListener chathistorylistener, final Context context, final LinkedList linkedlist) {
        super(context);
        owner = chathistorylistener;
        messages = linkedlist;
    }


    /**
     * Errors are ignored here: messages keep whatever sender details they already had.
     */
    @Override
    public final void onError(final ApiResponse apiresponse) {
    }

    @Override
    public final void onRequestBegin(final ApiResponse apiresponse) {
    }

    @Override
    public final void onSuccess(final ApiResponse apiresponse) {
        super.onSuccess(apiresponse);
        Iterator iterator = this.messages.iterator();
        while (iterator.hasNext()) {
	        BaseMessage message = (BaseMessage) iterator.next();
	        // Looks up each message's sender by senderId; a sender with no info returned is
	        // skipped and that message is left unchanged.
	        UserInfo userInfo = UserBasicInfoRequest.getUserInfo(message.senderId);
	        if (userInfo != null) {
		        ChatActivity.applyUserInfo(message, userInfo);
	        }
        }
        // The adapter is refreshed only when there was at least one message to update.
        if (!this.messages.isEmpty()) {
        	owner.activity.messageAdapter.refreshAdapter();
        }
    }
}
