/*
 * Callbacks for tapping a message's avatar, tapping it, or long-pressing it.
 */
package in.sunny.tongchengfx.widget.msglistview.listener;

import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;

/*
 * 消息事件监听器
 */
public interface MessageEventListener {
	void onClickAvatar(BaseMessage message);

	void onClickMessage(BaseMessage message);

	void onLongClickMessage(BaseMessage message);
}
