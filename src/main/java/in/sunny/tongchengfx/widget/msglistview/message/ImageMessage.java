/*
 * Holds the picture as one string field, under view type 2.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

/*
 * 图片消息
 */
public class ImageMessage extends BaseMessage {
	public String image;

	public ImageMessage() {
		type = 2;
	}
}
