/*
 * Centered notice entry with text, using view type 101.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

/*
 * 提示消息（时间提示、通知）
 */
public class PromptMessage extends BaseMessage {
	public String text;

	public PromptMessage() {
		type = 101;
		side = MessageSide.MSG_CENTER;
	}
}
