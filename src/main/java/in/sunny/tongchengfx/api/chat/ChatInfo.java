package in.sunny.tongchengfx.api.chat;

import in.sunny.tongchengfx.widget.msglistview.model.BaseMessage;

public interface ChatInfo {
    void onActionSelected(BaseMessage message, int id);
}
