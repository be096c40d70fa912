/*
 * Holds the animated emoji as one string, under view type 5.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

/*
 * 动画表情消息
 */
public class GifMessage extends BaseMessage {
	public String gif;

	public GifMessage() {
		type = 5;
	}
}
