/*
 * ListView, built on LoadingListView, that owns the chat message list, its adapter and an optional
 * event listener. Both constructors run init, which creates an empty list and installs an adapter
 * that is given this view.
 */
package in.sunny.tongchengfx.widget.msglistview;

import android.content.Context;
import android.util.AttributeSet;

import in.sunny.tongchengfx.widget.msglistview.adapter.MessageListAdapter;
import in.sunny.tongchengfx.widget.msglistview.listener.MessageEventListener;

import java.util.LinkedList;

/*
 * 聊天消息主窗体
 */
public class MessageListView extends LoadingListView {
	/**
	 * Stays null until setMessageEventListener is called.
	 */
	private MessageEventListener messageEventListener = null; // 消息事件监听器
	private LinkedList messageList; // 消息列表
	private MessageListAdapter adapter;

	public MessageListView(Context context) {
		super(context);
		init(context);
	}

	public MessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
	
		messageList = new LinkedList();
		// The adapter gets a reference back to this view.
		adapter = new MessageListAdapter(context, this);
		this.setAdapter(adapter);
	}

	/**
	 * @return the messageEventListener
	 */
	public MessageEventListener getMessageEventListener() {
		return messageEventListener;
	}
	/**
	 * @return the messagelist
	 */
	public LinkedList getMessagelist() {
		// Returns the live list this view holds, not a copy.
		return messageList;
	}
	
	/**
	 * @return the msgAdapter
	 */
	public MessageListAdapter getMsgAdapter() {
		return adapter;
	}

	/**
	 * @param messageEventListener the messageEventListener to set
	 */
	public void setMessageEventListener(MessageEventListener messageEventListener) {
		this.messageEventListener = messageEventListener;
	}

}
