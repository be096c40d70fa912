/*
 * Callback interface that receives a batch of loaded messages as a raw LinkedList.
 */
package in.sunny.tongchengfx.widget.msglistview;

import java.util.LinkedList;

/**
 * 消息已载入监听器
 */
public interface OnMessagesLoadedListener {
    public void onMessagesLoaded(LinkedList messages);
}
