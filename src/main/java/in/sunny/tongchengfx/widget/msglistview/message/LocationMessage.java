/*
 * Coordinates are integers: 31.5 degrees is stored as 31500000. View type 7.
 */
package in.sunny.tongchengfx.widget.msglistview.message;

/*
 * 位置消息
 */
public class LocationMessage extends BaseMessage {
	// 纬度、经度（度 × 1e6）
	public int latitude;
	public int longitude;

	public LocationMessage() {
		type = 7;
	}
}
