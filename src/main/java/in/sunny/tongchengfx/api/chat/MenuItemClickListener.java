/*
 * Handles a tap in a message's context menu. It closes the dialog, then passes the chosen item's
 * Integer data as an action id, together with the dialog's message, to the dialog's listener if
 * one is set.
 */
package in.sunny.tongchengfx.api.chat;

import android.view.View;
import android.widget.AdapterView;

import in.sunny.tongchengfx.widget.dialog.ListItem;

import java.util.ArrayList;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    private final ArrayList items;

    final MessageMenuDialog dialog;

    MenuItemClickListener(MessageMenuDialog dialog, ArrayList items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View v, int pos, long id) {
        dialog.dismiss();
        ListItem item = (ListItem) items.get(pos);
        if (dialog.actionListener != null) {
            // Each menu item's data must be an Integer, or this cast fails.
            int action = ((Integer) item.data).intValue();
            dialog.actionListener.onActionSelected(dialog.message, action);
        }
    }
}
