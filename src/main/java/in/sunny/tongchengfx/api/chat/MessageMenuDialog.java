/*
 * Builds an action menu for one chat message and shows it as a list dialog. The actions are picked
 * from the message's content type, and a resend entry is added for a failed outgoing message. Each
 * item carries a MsgMenuAction ordinal as its data, and MenuItemClickListener receives the dialog
 * and that same list to act on a tap.
 */
package in.sunny.tongchengfx.api.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.DialogListAdapter;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.chat.message.content.EmotionMessage;
import in.sunny.tongchengfx.widget.dialog.DismissTouchListener;
import in.sunny.tongchengfx.widget.dialog.ListItem;
import in.sunny.tongchengfx.widget.dialog.SelectDialog;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;

import java.util.ArrayList;

public final class MessageMenuDialog extends SelectDialog {

    ChatInfo actionListener;

    BaseMessage message;

    public MessageMenuDialog(Context context, String title) {
        super(context, title);
    }

    public final void setActionListener(ChatInfo listener) {
        this.actionListener = listener;
    }

    /**
     * Must be set before show, which reads message.chatMessage directly.
     */
    public final void setMessage(BaseMessage message) {
        this.message = message;
    }

    @Override
    public final void show() {
        ArrayList<ListItem> actions = new ArrayList<ListItem>();
        final ChatMessage chatMessage = message.chatMessage;
        // With no chatMessage, show returns without building or showing anything.
        if (chatMessage != null) {
            int type = chatMessage.content.messageType;
            // Emotion content is mapped to 100 whatever its messageType, so it only ever gets the
            // delete entry.
            if (chatMessage.content instanceof EmotionMessage) {
                type = 100;
            }
            // Type 1 gets copy then delete; types 2, 3, 5 and 100 get delete alone; any other type
            // gets no entry here. A failed outgoing type 2 message therefore ends up with delete
            // and resend.
            switch (type) {
                case 1: {
                    ListItem menuItem = new ListItem(getContext().getResources().getString(R.string.str_copy));
                    menuItem.data = MsgMenuAction.COPY_MSG.ordinal();
                    actions.add(menuItem);

                    menuItem = new ListItem(getContext().getResources().getString(R.string.str_delete));
                    menuItem.data = MsgMenuAction.DELETE_MSG.ordinal();
                    actions.add(menuItem);
                }
                break;
                case 2:
                case 3:
                case 5:
                case 100: { // 新动画表情
                    ListItem menuItem = new ListItem(getContext().getResources().getString(R.string.str_delete));
                    menuItem.data = MsgMenuAction.DELETE_MSG.ordinal();
                    actions.add(menuItem);
                }
                break;
            }

            // Resend is offered only when sentFlag is set and status equals the ordinal of
            // MSG_SEND_FAIL, and it is always the last entry.
            if (chatMessage.sentFlag && chatMessage.status == MsgStatus.MSG_SEND_FAIL.ordinal()) {
                ListItem menuItem = new ListItem(getContext().getResources().getString(R.string.msg_item_resend));
                menuItem.data = MsgMenuAction.RESEND_MSG.ordinal();
                actions.add(menuItem);
            }

            DialogListAdapter adapter = new DialogListAdapter(context, actions);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.msg_dialog_menu, (ViewGroup) findViewById(R.id.dialog_layout_root));
            setContentView(view);
            ((TextView) view.findViewById(R.id.dialog_menu_title)).setText(title);

            listView = (ListView) view.findViewById(R.id.listview);
            listView.setAdapter(adapter);

            // 设置 touch 监听事件
            view.setOnTouchListener(new DismissTouchListener(this));

            // The listener gets the same list the adapter shows, so a tapped position can be
            // matched against it.
            MenuItemClickListener itemClickListener = new MenuItemClickListener(this, actions);
            listView.setOnItemClickListener(itemClickListener);
            super.show();
        }
    }
}
