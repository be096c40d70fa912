/*
 * Dismisses the chat page's input surfaces whenever an item in its list is tapped.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;
import android.widget.AdapterView;

final class ChatItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    ChatItemClickListener(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position and id are ignored, so every tap hides the keyboard, the emoji panel and the
        // media panel.
        activity.pageLayout.hideKeyboard();
        activity.pageLayout.hideEmojiPanel();
        activity.pageLayout.hideMediaPanel();
    }

    final ChatActivity activity;
}
