/*
 * Row alignment for a message. BaseMessage defaults to MSG_LEFT.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

/*
 * 消息显示在左侧、右侧或居中
 */
public enum MessageSide {
	MSG_LEFT,
	MSG_RIGHT,
	MSG_CENTER
}
