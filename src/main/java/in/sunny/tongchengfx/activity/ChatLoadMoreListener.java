/*
 * Loads older chat history when the list asks for more, then keeps the view where the user was
 * reading.
 */
package in.sunny.tongchengfx.activity;

import android.util.Log;

import in.sunny.tongchengfx.widget.msglistview.OnLoadMoreListener;

final class ChatLoadMoreListener implements OnLoadMoreListener {
	final ChatActivity activity;

    ChatLoadMoreListener(final ChatActivity chatactivity) {
        activity = chatactivity;
    }


    @Override
    public final void onLoadMore() {
        // Example: 20 messages before and 35 after gives position 15, which is the first message
        // that was already on screen.
        final int countBefore = activity.messageAdapter.getMessageCount();
        activity.loadHistory();
        // position by the number of messages the history load added
        activity.messageAdapter.selectPosition(activity.messageAdapter.getMessageCount() - countBefore);
        Log.i("onLoadMore", "onLoadMore");
    }
}
