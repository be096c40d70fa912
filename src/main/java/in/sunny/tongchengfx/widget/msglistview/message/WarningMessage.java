/*
 * Centered warning entry with text, using view type 100.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

/*
 * 警告消息
 */
public class WarningMessage extends BaseMessage {
	public String text;

	public WarningMessage() {
		type = 100;
		side = MessageSide.MSG_CENTER;
	}
}
