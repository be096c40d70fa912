/*
 * Feeds a chat message list. Position 0 is a fixed warning entry whose text comes from a string
 * resource, and each later position maps to an element of the list taken from the MessageListView,
 * shifted by one. getView picks a layout and view holder from the message's type field when it
 * gets no view to reuse, and stores the holder as the view's tag. On reuse it reads the holder
 * back from the tag. It then gives the holder the list view's current event listener and binds the
 * message.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.msglistview.MessageListView;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;
import in.sunny.tongchengfx.widget.msglistview.message.WarningMessage;

import java.util.LinkedList;

public final class MessageListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	
	/**
	 * Raw list of BaseMessage objects; getMessage casts each element on the way out.
	 */
	private LinkedList messageList = null;
	private MessageListView listView;
	private WarningMessage warningMessage = null;
	
	/**
	 * 构造方法
	 * @param context 上下文
	 * @param listView 消息ListView
	 */
	public MessageListAdapter(Context context, MessageListView listView) {
		this.listView = listView;
		messageList = listView.getMessagelist();
		inflater = LayoutInflater.from(context);
		warningMessage = new WarningMessage();
		warningMessage.text = context.getResources().getString(R.string.chat_warning_msg);
	}

	/**
	 * 获取指定位置上的某个消息，位置0为警告消息
	 * @param position 位置
	 * @return BaseMessage
	 */
	private BaseMessage getMessage(int position) {
		// Index shift for the warning row: position 3, for example, returns messageList element 2.
		if (position == 0) {
			return warningMessage;
		} else {
			return (BaseMessage) messageList.get(position - 1);
		}
	}
	
	@Override
	public final int getCount() {
		// The extra one counts the warning row, so an empty messageList still yields one row.
		return messageList.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 获得对应位置上的消息类型
	 * @param position 位置
	 * @return int
	 */
	@Override
	public final int getItemViewType(int position) {
		// Android requires this value to lie in 0 to getViewTypeCount() - 1, and getView picks its
		// layout from it.
		return getMessage(position).type;
	}
	
	/**
	 * 获得消息类型的数量
	 * @return int
	 */
	@Override
	public final int getViewTypeCount() {
		// A count of 102 allows types 0 through 101, which covers the highest types used below,
		// 100 (warning) and 101 (prompt).
		return 102;
	}

	/**
	 * 显示指定项
	 * @param position 位置
	 * @param view 可复用的视图
	 * @return View
	 */
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		MessageViewHolder vh = null;
		BaseMessage message = getMessage(position);
		
		if (view == null) {
			switch (getItemViewType(position)) {
			case 1: 
				// 文字
				view = inflater.inflate(R.layout.message_item_text, null);
				vh = new EmojiTextViewHolder(view);
				break;
			case 3: 
				// 语音
				view = inflater.inflate(R.layout.message_item_voice, null);
				vh = new VoiceViewHolder(view);
				break;
			case 2: 
				// 图片
				view = inflater.inflate(R.layout.message_item_image, null);
				vh = new ImageViewHolder(view);
				break;
			case 7: 
				// 位置
				view = inflater.inflate(R.layout.message_item_location, null);	
				vh = new LocationViewHolder(view);
				break;	
			case 5: 
				// gif
				view = inflater.inflate(R.layout.message_item_gifface, null);	
				vh = new GifViewHolder(view);
				break;
			case 4: 
				view = inflater.inflate(R.layout.message_item_ball, null);	
				vh = new PlainTextViewHolder(view);
				break;
			case 101:	
				view = inflater.inflate(R.layout.message_item_prompt, null);
				vh = new PromptViewHolder(view);
				break;
			case 100:	
				view = inflater.inflate(R.layout.message_item_warning, null);
				vh = new WarningViewHolder(view);
				break;
			// Unknown types get a bare View and a null holder, so the bind step below is skipped
			// for them.
			default:
				// 不支持的消息类型显示为空行
				view = new View(inflater.getContext());
				break;
			}
			// Stores the holder so a recycled view of the same type can be rebound without
			// repeating findViewById.
			view.setTag(vh);
		} else {
			vh = (MessageViewHolder)view.getTag();
		}
		
		if (vh != null) {
			// The listener is reassigned on every bind, not only at creation, so reused holders
			// get the list view's current listener.
			vh.listener = listView.getMessageEventListener();
			vh.bind(message);
		}
		return view;
	}
}
