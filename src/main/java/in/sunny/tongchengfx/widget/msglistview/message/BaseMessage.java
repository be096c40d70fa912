/*
 * Fields shared by all chat list entries. Each subclass shown sets its view type number in its
 * constructor, and the side defaults to left.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

import in.sunny.tongchengfx.api.chat.packet.ChatMessage;

/*
 * 聊天列表中的一条消息
 */
public abstract class BaseMessage {
	// 列表视图类型
	public int type;
	public MessageSide side = MessageSide.MSG_LEFT;
	public long msgId;
	// 原始消息，提示与警告为null
	public ChatMessage chatMessage;
	public long senderId;
	// 发送状态图标
	public int iconRes;
	public String avatar;
	public String nick;
	public long createTime;
}
