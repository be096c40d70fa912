/*
 * Fixed lookup from message content type codes to list item type codes, filled in when the map is
 * built.
 */
package in.sunny.tongchengfx.widget.msglistview;

import android.util.SparseIntArray;

// 构造消息类型映射表：消息内容类型 -> 列表消息类型
final class MessageTypeMap extends SparseIntArray {
	MessageTypeMap() {
		put(1, 1);
		put(2, 2);
		put(5, 3);
		put(3, 4);
		put(100, 5);
		put(7, 6);
		put(4, 7);
	}
}
