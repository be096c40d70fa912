/*
 * Closes the emoji and media panels and moves the chat list to the end when a handler message
 * arrives.
 */
package in.sunny.tongchengfx.activity;

import android.os.Handler;
import android.os.Message;

final class ChatRefreshCallback implements Handler.Callback {
	final ChatActivity activity;

    ChatRefreshCallback(final ChatActivity chatactivity) {
        activity = chatactivity;
    }


    @Override
    public final boolean handleMessage(final Message message) {
        activity.pageLayout.hideEmojiPanel();
        activity.pageLayout.hideMediaPanel();
        activity.messageAdapter.selectPosition(activity.messageAdapter.getMessageCount());
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
