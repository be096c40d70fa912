/*
 * Turns chat messages into display entries for a MessageListView and keeps its backing LinkedList
 * and adapter in step. toBaseMessage picks a display type through MESSAGE_TYPE_MAP. addTimeTip
 * inserts a time prompt when a message comes at least two minutes after the previous one, and
 * lastTime holds the time of the newest message seen. History batches are sorted by id and put at
 * the front; live messages are added at the end and may scroll the list. The object also registers
 * as the list's event listener, so avatar taps open a profile and long presses open an action
 * menu.
 */
package in.sunny.tongchengfx.widget.msglistview;

import android.util.SparseIntArray;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.chat.ChatInfo;
import in.sunny.tongchengfx.api.chat.MessageMenuDialog;
import in.sunny.tongchengfx.api.chat.MsgStatus;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.chat.message.content.ActionMessage;
import in.sunny.tongchengfx.api.chat.message.content.AudioMessage;
import in.sunny.tongchengfx.api.chat.message.content.EmotionMessage;
import in.sunny.tongchengfx.api.chat.message.content.MessageBody;
import in.sunny.tongchengfx.api.chat.message.content.NoticeMessage;
import in.sunny.tongchengfx.api.chat.message.content.PlainTextMessage;
import in.sunny.tongchengfx.api.chat.message.content.TextMessage;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.TimeFormatter;
import in.sunny.tongchengfx.widget.msglistview.message.BallMessage;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;
import in.sunny.tongchengfx.widget.msglistview.message.EmojiTextMessage;
import in.sunny.tongchengfx.widget.msglistview.message.GifMessage;
import in.sunny.tongchengfx.widget.msglistview.message.ImageMessage;
import in.sunny.tongchengfx.widget.msglistview.message.LocationMessage;
import in.sunny.tongchengfx.widget.msglistview.message.MessageSide;
import in.sunny.tongchengfx.widget.msglistview.message.PromptMessage;
import in.sunny.tongchengfx.widget.msglistview.message.VoiceMessage;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

/*
 * 聊天消息列表的数据与事件处理
 */
public final class ChatMessageList extends MessageEventHandler {
	private MessageListView listView = null;
	/**
	 * Maps a MessageBody.messageType to the display codes that toBaseMessage switches on; a type
	 * missing from the map gives no display entry.
	 */
	private static final SparseIntArray MESSAGE_TYPE_MAP = new MessageTypeMap();
	/**
	 * createTime of the last message passed through addTimeTip, in milliseconds given the 120 *
	 * 1000 threshold; zero means no message has been seen yet.
	 */
	private long lastTime = 0;
	private OnMessagesLoadedListener loadListener;
	private ChatInfo chatInfo;

	/**
	 * Registering this object as the view's event listener is what routes taps to onClickAvatar
	 * and onLongClickMessage below.
	 */
	public ChatMessageList(MessageListView listView) {
		super(listView);
		this.listView = listView;
		listView.setMessageEventListener(this);
		

	}
	
	/**
	 * 添加历史聊天记录
	 */

	public final long addHistoryMessages(List messages) {
		// 会话消息从给定对象按ID升序排序
		Collections.sort(messages, new MessageIdComparator(this));
		// 会话消息临时集合
		LinkedList messageList = new LinkedList();
		// 第一条消息ID
	
		long firstMsgId = Long.MAX_VALUE;
		// 列表中已有的最新消息时间
		long newestTime = lastTime;

		// 遍历消息，加入消息集合
		if (messages.size() > 0) {
			// Resetting lastTime makes the batch's first message get a time prompt measured from
			// zero, whatever is already shown; newestTime restores the value afterwards.
			lastTime = 0;
			ChatMessage firstMessage = ChatMessage.fromJson((JSONObject) messages.get(0));
			// The first message also goes through addTimeTip inside the loop, but that second call
			// finds a gap of 0, so only one prompt is added. Example: createTime 1,000,000 with
			// lastTime 0 adds a prompt and sets lastTime to 1,000,000; in the loop 1,000,000 -
			// 1,000,000 = 0 adds none.
			addTimeTip(firstMessage, messageList);
			// The lowest id after sorting is returned to the caller; for an empty batch the result
			// stays Long.MAX_VALUE.
			firstMsgId = ((JSONObject) messages.get(0)).optLong("id");
		}

		for (Iterator iterator = messages.iterator(); iterator.hasNext();) {
			JSONObject item = (JSONObject) iterator.next();

			ChatMessage chatMessage = ChatMessage.fromJson(item);
			BaseMessage msg = toBaseMessage(chatMessage);
			// The prompt is added before its message so it appears above it; an unsupported type
			// still moves lastTime forward even though no entry is added.
			addTimeTip(chatMessage, messageList);

			if (msg != null) {
				messageList.addLast(msg);
			}

		}
		// Keeps the newer of the batch's last time and the time already shown, so later live
		// messages are compared with the newest one. Example: last shown at 5,000,000 and batch
		// ending at 3,000,000 leaves lastTime at 5,000,000.
		lastTime = Math.max(lastTime, newestTime);

		// 调用监听器监听消息已载入
		if (loadListener != null) {
			// The listener gets the batch, time prompts included, before it is inserted into the
			// list.
			loadListener.onMessagesLoaded(messageList);
		}

		// 合并消息集合到主窗体消息列表开头
		listView.getMessagelist().addAll(0, messageList);

		// 返回第一条消息ID
		return firstMsgId;
	}

	public final void selectPosition(int position) {
		listView.setSelection(position);
	}

	public final void removeMessage(long msgId) {
		

		// Removes only the first matching entry that carries a ChatMessage. A time prompt shares
		// the id of the message it precedes but has no chatMessage, so the prompt stays.
		for (ListIterator it = listView.getMessagelist().listIterator(); it.hasNext();) {
			BaseMessage msg = (BaseMessage) it.next();
			if (msg.msgId == msgId && msg.chatMessage != null) {
				it.remove();
				break;
			}
		}

		this.refreshAdapter();
		// lastTime is taken from the new last entry so the next prompt decision is based on what
		// remains; an empty list resets it to zero.
		if (listView.getMessagelist().size() == 0) {
			lastTime = 0;
		} else {
			lastTime = ((BaseMessage) this.listView.getMessagelist().getLast())
					.createTime;
		}
		

	}

	public final void updateMessageStatus(long msgId, int status) {
		
		for (BaseMessage msg : (LinkedList<BaseMessage>) listView.getMessagelist()) {
			ChatMessage chatMessage = msg.chatMessage;
			// Every sent message still at MSG_SEND_UNREAD whose id is not above msgId gets the new
			// status. Example: unread sent ids 10, 12, 15 with msgId 12 update 10 and 12, and 15
			// stays unread.
			if (chatMessage != null && chatMessage.sentFlag
					&& chatMessage.status == MsgStatus.MSG_SEND_UNREAD.ordinal() && chatMessage.msgId <= msgId) {
				chatMessage.status = status;
				msg.iconRes = MsgStatus.getIconRes(status);
			}
		}

		this.refreshAdapter();
		

	}

	public final void updateMessageId(long oldId, long newId, int status) {
		
		for (BaseMessage msg : (LinkedList<BaseMessage>) listView.getMessagelist()) {
			// Each entry with oldId gets newId, including the time prompt that copied that id;
			// only entries with a ChatMessage get the new status and icon.
			if (msg.msgId == oldId) {
				ChatMessage chatMessage = msg.chatMessage;
				if (chatMessage != null) {
					chatMessage.msgId = newId;
					chatMessage.status = status;
					msg.iconRes = MsgStatus.getIconRes(chatMessage.status);
				}
				msg.msgId = newId;
			}
		}

		this.refreshAdapter();
		
	}

	/**
	 * 添加消息
	 * 
	 * @param chatMessage
	 *            : 原始消息
	 * @param sendFlag
	 *            : 发送标志
	 * @param status
	 *            : 消息状体
	 */

	public final void addMessage(ChatMessage chatMessage, boolean sendFlag, int status) {
		// These are set first because toBaseMessage reads sentFlag and status to choose the side
		// and the icon.
		chatMessage.sentFlag = sendFlag;
		chatMessage.status = status;

		// The time prompt goes straight into the list before the message, even when the type turns
		// out to be unsupported.
		addTimeTip(chatMessage, listView.getMessagelist());
		BaseMessage msg = toBaseMessage(chatMessage);

		if (msg != null) {
			
			listView.getMessagelist().addLast(msg);
			if (loadListener != null) {
				LinkedList messages = new LinkedList();
				messages.add(msg);
				loadListener.onMessagesLoaded(messages);
			}

			this.refreshAdapter();
			
			
			// Scrolls for a locally sent message, or when the last visible position is no more
			// than one below the entry count. Example: 20 entries and last visible position 19
			// gives 19 - 20 = -1, so it scrolls; position 17 gives -3, so it does not.
			if (sendFlag || ((listView.getLastVisiblePosition() - this.getMessageCount()) >= -1)) {
				listView.scrollToLast();
			}
		}

	}

	/**
	 * 转换原始消息到定制消息
	 * @param chatMessage: 原始消息
	 * @return 
	 */
	
	private static BaseMessage toBaseMessage(ChatMessage chatMessage) {
		BaseMessage msg = null;
		int msgType = -1;

		// EmotionMessage content is matched by class before the map lookup and always gets code 5,
		// the GIF entry.
		if (chatMessage.content instanceof EmotionMessage) {
			msgType = 5;
		} else {
			MessageBody content = chatMessage.content;
			// Null content or an unmapped messageType leaves msgType at -1, which falls to the
			// default branch and makes the method return null.
			if (content != null
					&& MESSAGE_TYPE_MAP.indexOfKey(content.messageType) >= 0) {
				msgType = MESSAGE_TYPE_MAP.get(content.messageType);
			}
		}

		switch (msgType) {
		case 5:
			GifMessage gifMessage = new GifMessage();
			gifMessage.gif = ((EmotionMessage) chatMessage.content).emotionUrl;
			msg = gifMessage;
			break;

		case 3:
			VoiceMessage voiceMessage = new VoiceMessage();
			AudioMessage audioMessage = (AudioMessage) chatMessage.content;
			voiceMessage.duration = audioMessage.time;
			voiceMessage.audioUrl = audioMessage.audioUrl;
			msg = voiceMessage;
			break;
			
		case 7:
			LocationMessage locationMessage = new LocationMessage();
			locationMessage.latitude = ((ActionMessage) chatMessage.content).latitude;
			locationMessage.longitude = ((ActionMessage) chatMessage.content).longitude;
			msg = locationMessage;
			break;

		case 4:
			BallMessage textMessage = new BallMessage();
			textMessage.text = ((TextMessage) chatMessage.content).text;
			msg = textMessage;
			break;

		case 6:
			PromptMessage promptMessage = new PromptMessage();
			
			promptMessage.text = ((NoticeMessage) chatMessage.content).text;
			msg = promptMessage;
			break;

		case 2:
			ImageMessage imageMessage = new ImageMessage();
			// Fully qualified because the display-side ImageMessage is imported under the same
			// simple name.
			imageMessage.image = ((in.sunny.tongchengfx.api.chat.message.content.ImageMessage) chatMessage.content).image;
			msg = imageMessage;
			break;

		case 1:
			EmojiTextMessage emojiTextMessage = new EmojiTextMessage();
			emojiTextMessage.text = ((PlainTextMessage) chatMessage.content).text;
			msg = emojiTextMessage;
			break;

		default:
			break;
		}

		// 不支持的消息类型
		if (msg == null) {
			return null;
		}

		msg.msgId = chatMessage.msgId;
		msg.chatMessage = chatMessage;
		msg.createTime = chatMessage.createTime;
		msg.iconRes = MsgStatus.getIconRes(chatMessage.status);
		// 未设置消息向左向右，自动识别
		if (msg.side != MessageSide.MSG_CENTER) {
			// Entries already set to MSG_CENTER keep that side; others go left when received and
			// right when sent, and sent ones take the current user's id as senderId.
			if (!chatMessage.sentFlag) {
				msg.side = MessageSide.MSG_LEFT;
			} else {
				msg.side = MessageSide.MSG_RIGHT;
				msg.senderId = UserSession.getInstance().getUserId();
			}
		}

		return msg;
	}

	/**
	 * Adds a PromptMessage with the formatted time and distance when this message comes at least
	 * 120,000 ms after lastTime. Example: lastTime 1,000,000 and createTime 1,130,000 give
	 * 130,000, so a prompt is added.
	 */
	private void addTimeTip(ChatMessage chatMessage, LinkedList messages) {
		// 时间提示
		if (chatMessage.createTime - lastTime >= 120 * 1000) {
			PromptMessage promptMessage = new PromptMessage();
			
			// The borrowed id lets removeMessage skip the prompt, since it has no chatMessage, and
			// lets updateMessageId move the prompt's id along with its message.
			promptMessage.msgId = chatMessage.msgId;
			String time = CommonUtils.formatChatTime(chatMessage.createTime);
			String text = "";
			// Any exception while formatting, such as null content, leaves the text empty, but the
			// prompt is still added.
			try {
				text = String.format("%s  %s", time, TimeFormatter.formatDistance(chatMessage.content.distance));
			} catch (Exception e) {
				e.printStackTrace();
			}
			promptMessage.text = text;

			messages.addLast(promptMessage);
		}
		// This runs whether or not a prompt was added, so each gap is measured from the previous
		// message, not from the last prompt.
		lastTime = chatMessage.createTime;
	}

	public final void setChatInfo(ChatInfo chatInfo) {
		this.chatInfo = chatInfo;
	}

	@Override
	public final void onClickAvatar(BaseMessage msg) {
		ChatMessage chatMessage = msg.chatMessage;
		// The profile opened is the message's sessionId, except for rtype 2, where senderUserID
		// comes from the raw JSON content; optLong gives 0 if that field is absent.
		long userId = chatMessage.sessionId;
		if (chatMessage.rtype == 2) {
			userId = chatMessage.getJson().optJSONObject("content")
					.optLong("senderUserID");
		}
		CommonUtils.startUserActivity(listView.getContext(), userId);
	}

	public final void setLoadListener(OnMessagesLoadedListener loadListener) {
		this.loadListener = loadListener;
	}

	public final void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		listView.setOnLoadMoreListener(loadMoreListener);

	}

	/**
	 * The list view's scroll handler starts a load only while this flag is true.
	 */
	public final void setMoreData(boolean hasMoreData) {
		listView.setMoreData(hasMoreData);

	}

	/**
	 * Counts every entry in the list, time prompts included.
	 */
	public final int getMessageCount() {
		return listView.getMessagelist().size();
	}

	/**
	 * 长按消息事件
	 * 
	 * @see in.sunny.tongchengfx.widget.msglistview.MessageEventHandler#onLongClickMessage(in.sunny.tongchengfx.widget.msglistview.message.BaseMessage)
	 */
	
	@Override
	public final void onLongClickMessage(BaseMessage msg) {
		// The menu reports the chosen action to chatInfo, which stays null until setChatInfo is
		// called.
		MessageMenuDialog messageMenuDialog = new MessageMenuDialog(listView.getContext(),
				listView.getResources().getString(R.string.choose_operation));
		messageMenuDialog.setActionListener(chatInfo);
		messageMenuDialog.setMessage(msg);
		messageMenuDialog.show();
	}

	/**
	 * Called after the in-place changes above so the adapter redraws from the updated list.
	 */
	public final void refreshAdapter() {
		listView.getMsgAdapter().notifyDataSetChanged();
	}

}
