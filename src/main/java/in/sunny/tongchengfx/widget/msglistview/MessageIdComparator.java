/*
 * Orders raw message JSONObjects by their numeric "id" field, smallest first; through optLong, a
 * missing or unparsable id counts as 0.
 */
package in.sunny.tongchengfx.widget.msglistview;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * 集合消息排序，按消息ID升序排序
 */
public final class MessageIdComparator implements Comparator {
	final ChatMessageList owner;
	public MessageIdComparator(ChatMessageList chatMessageList) {
		this.owner = chatMessageList;
	}
	/*
	 * <0 第一个参数小 =0 二个相等 >0 第一个大
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	
	@Override
	public final int compare(Object from, Object to) {
		JSONObject fromMsg = (JSONObject) from;
		JSONObject toMsg = (JSONObject) to;
		// Long.compare avoids the overflow that subtracting two long ids and casting to int could
		// cause.
		return Long.compare(fromMsg.optLong("id"), toMsg.optLong("id"));
	}

}
