/*
 * Entry carrying a single text string, under list view type 4.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

/*
 * 纯文本消息
 */
public class BallMessage extends BaseMessage {
	public String text;

	public BallMessage() {
		type = 4;
	}
}
