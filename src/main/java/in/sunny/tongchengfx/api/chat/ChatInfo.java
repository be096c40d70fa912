/*
 * Called when the user picks an action id for a chat message.
 */
package in.sunny.tongchengfx.api.chat;

import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;

public interface ChatInfo {
    void onActionSelected(BaseMessage message, int id);
}
