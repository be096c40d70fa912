/*
 * Holds its text in one field and uses list view type 1.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

/*
 * 文字消息（含表情）
 */
public class EmojiTextMessage extends BaseMessage {
	public String text;

	public EmojiTextMessage() {
		type = 1;
	}
}
