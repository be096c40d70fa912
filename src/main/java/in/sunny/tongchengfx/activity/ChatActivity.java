/*
 * Runs a chat screen with one contact, whose id comes from the "uid" intent extra. Each
 * input-panel callback wraps its content in a message body and passes it to buildMessage.
 * buildMessage stamps the sender, location and receiver, shows the message as sending, plays the
 * send sound and saves it. Text, emoji and location messages then go to ChatNotifier.addMessage,
 * while voice and image messages go to ChatNotifier.enqueueMedia. History is read from
 * MessageStore in pages of 20, tracked by earliestTime. onCreate registers packetListener with
 * ChatBroadcaster and starts GifCache, and onDestroy undoes both.
 */
package in.sunny.tongchengfx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.chat.ChatBroadcaster;
import in.sunny.tongchengfx.api.chat.ChatCallback;
import in.sunny.tongchengfx.api.chat.ChatInfo;
import in.sunny.tongchengfx.api.chat.ChatNotifier;
import in.sunny.tongchengfx.api.chat.MsgStatus;
import in.sunny.tongchengfx.api.chat.SessionManager;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.chat.message.content.ActionMessage;
import in.sunny.tongchengfx.api.chat.message.content.AudioMessage;
import in.sunny.tongchengfx.api.chat.message.content.EmotionMessage;
import in.sunny.tongchengfx.api.chat.message.content.ImageMessage;
import in.sunny.tongchengfx.api.chat.message.content.MessageBody;
import in.sunny.tongchengfx.api.chat.message.content.PlainTextMessage;
import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.UserBasicInfoRequest;
import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.utils.AudioSession;
import in.sunny.tongchengfx.utils.ImagePicker;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.utils.Logger;
import in.sunny.tongchengfx.utils.VoicePlayer;
import in.sunny.tongchengfx.widget.BoundsListener;
import in.sunny.tongchengfx.widget.ChatInputListener;
import in.sunny.tongchengfx.widget.ChatInputPanel;
import in.sunny.tongchengfx.widget.ResizeLayout;
import in.sunny.tongchengfx.widget.emoInput.EmojiItem;
import in.sunny.tongchengfx.widget.gif.GifCache;
import in.sunny.tongchengfx.widget.msglistview.ChatMessageList;
import in.sunny.tongchengfx.widget.msglistview.MessageListView;
import in.sunny.tongchengfx.widget.msglistview.OnLoadMoreListener;
import in.sunny.tongchengfx.widget.msglistview.OnMessagesLoadedListener;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;

import java.util.List;

/**
 * 聊天界面
 * 
 * 
 */
public class ChatActivity extends BaseActivity implements ChatInputListener {

	ChatInputPanel pageLayout = null;

	private boolean backToMain;
	private Logger logger;

	/**
	 * Starts at Long.MAX_VALUE so the first loadHistory asks for messages before any time. After
	 * each load it moves down to the timestamp returned by addHistoryMessages.
	 */
	private long earliestTime = Long.MAX_VALUE;

	private Vibrator vibrator;

	ChatMessageList messageAdapter = null;

	/**
	 * Given requestId 1 in onCreate, which is how onRequestBegin and onSuccess recognise its
	 * responses.
	 */
	private UserBasicInfoRequest userInfoRequest = new UserBasicInfoRequest();

	/**
	 * Filled from the cached user info and replaced after request 1 succeeds; it stays null if
	 * neither yields a user.
	 */
	private in.sunny.tongchengfx.api.data.UserInfo contact;

	// 聊天用户ID
	long userId;

	/**
	 * Created in onCreate after loadHistory, wrapping handlerCallback.
	 */
	Handler handler;

	// 上拉加载
	private OnLoadMoreListener loadMoreListener = new ChatLoadMoreListener(this);

	// 聊天消息菜单
	private ChatInfo messageMenuListener = new ChatMessageMenuListener(this);

	// 第一次打开列表数据
	private OnMessagesLoadedListener historyLoadedListener = new ChatHistoryListener(
			this);

	// 异步处理
	private Handler.Callback handlerCallback = new ChatRefreshCallback(this);

	// 软键盘显示状态监听
	private BoundsListener resizeListener = new ChatResizeListener(this);

	// 发消息回调
	private ChatCallback packetListener = new ChatEventListener(this);

	/**
	 * 发表情
	 */
	@Override
	public final void onEmojiSelected(EmojiItem emoi) {
		EmotionMessage emotion = new EmotionMessage();
		emotion.text = emoi.text;
		emotion.thumb = emoi.thumb;
		emotion.emotionUrl = emoi.url;

		// buildMessage has already shown and saved the message before it is handed to the
		// notifier.
		ChatMessage msg = buildMessage(emotion);
		ChatNotifier.getInstance().addMessage(msg);
	}

	/**
	 * 发文字
	 */
	@Override
	public final void onTextSend(String text) {
		// Empty text sends nothing; a null text would throw here.
		if (text.length() > 0) {
			PlainTextMessage m = new PlainTextMessage();
			m.text = text;
			ChatMessage msg = buildMessage(m);
			ChatNotifier.getInstance().addMessage(msg);
		}
	}

	/**
	 * 发语音
	 */
	@Override
	public final void onVoiceSend(String file, long second) {
		// Sends only when the recorded file exists.
		if (FileUtils.fileExists(file)) {
			AudioMessage audio = new AudioMessage();
			audio.audioUrl = file;
			audio.time = second;

			ChatMessage msg = buildMessage(audio);
			ChatNotifier.enqueueMedia(msg);
		}
	}

	/**
	 * 相册
	 */
	@Override
	public final void onAlbumClick() {
		ImagePicker.pickFromGallery(this);
	}

	/**
	 * 相机
	 */
	@Override
	public final void onCameraClick() {
		ImagePicker.takePhoto(this);
	}

	/**
	 * 定位
	 * 
	 */
	@Override
	public final void onLocationClick() {
		// The action body sets no fields of its own; buildMessage adds the current coordinates
		// when LocationHelper has a place.
		ActionMessage action = new ActionMessage();

		ChatMessage msg = buildMessage(action);
		ChatNotifier notifier = ChatNotifier.getInstance();
		notifier.addMessage(msg);
	}

	@Override
	public final void onRequestBegin(ApiResponse api) {
		// Skips the base-class begin handling only for the user-info request; every other request
		// still reaches super.
		if (api.requestId == 1) {
			return;
		}
		super.onRequestBegin(api);
	}

	@Override
	public final void onSuccess(ApiResponse api) {
		super.onSuccess(api);
		// Status 1 is treated as success. The title changes only if getUserInfo then returns a
		// non-null user.
		if (api.requestId == 1 && api.status == 1) {
			// refresh the view.
			UserInfo c = UserBasicInfoRequest.getUserInfo(userId);
			if (c != null) {
				contact = c;
				navigationBar.setTitle(contact.getNickname());
			}
		}
	}

	/**
	 * 选择照片返回后会回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String file = ImagePicker.handleImagePickResult(resultCode,
				requestCode, data, this, false);
		// When the pick result yields no existing file, no message is built.
		if (FileUtils.fileExists(file)) {
			ImageMessage image = new ImageMessage();
			image.image = file;

			ChatMessage msg = buildMessage(image);
			ChatNotifier.enqueueMedia(msg);
		}
	}

	@Override
	public void onBackPressed() {
		// 返回到首页
		if (backToMain) {
			// With the backToMain extra set, MainActivity is brought forward with REORDER_TO_FRONT
			// rather than started anew, and this screen finishes.
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The body fields are set before ChatMessage.create. The status is set to sending before the
	 * message is added to the list, and the message is saved last.
	 */
	ChatMessage buildMessage(MessageBody body) {
		body.senderUserId = UserSession.getInstance().getUserId();

		Place p = LocationHelper.getCurrentPlace();
		if (p != null) {
			// Coordinates are stored as integer microdegrees: a latitude of 31.234567 times 1E6
			// gives 31234567, and the cast truncates any remaining fraction toward zero.
			body.latitude = (int) (p.getLatitude() * 1E6);
			body.longitude = (int) (p.getLongitude() * 1E6);
		}

		ChatMessage msg = ChatMessage.create(body);

		// The session id is the current user's own id, and the receiver is the contact of this
		// screen.
		msg.sessionId = UserSession.getInstance().getUserId();
		msg.receiverId = userId;

		msg.status = MsgStatus.MSG_SEND_ING.ordinal();
		messageAdapter.addMessage(msg, true, msg.status);
		if (MyApplication.getRemindConfig().isSoundEnabled()) {
			AudioSession.playSendSound();
		}

		ChatNotifier.getInstance().saveMessage(msg);

		return msg;
	}

	/**
	 * The user must be non-null; only avatar and nickname are copied onto the list row.
	 */
	static void applyUserInfo(BaseMessage message, UserInfo user) {
		message.avatar = user.getAvatar();
		message.nick = user.getNickname();
	}

	/**
	 * 从数据库中摘取历史消息
	 */
	final void loadHistory() {
		// Asks for 21 messages, one more than a page, so the extra row shows whether older history
		// exists.
		List<ChatMessage> messages = MessageStore.getInstance()
				.getMessagesBefore(UserSession.getInstance().getUserId(), userId,
						earliestTime, 21);
		boolean hasMore = false;
		List<ChatMessage> subMessages = messages;
		// When 21 come back, hasMore is true and the last element is dropped, so 20 are shown.
		// With 20 or fewer, all are shown and hasMore stays false.
		if (messages.size() > 20) {
			hasMore = true;
			subMessages = messages.subList(0, messages.size() - 1);
		}
		messageAdapter.setMoreData(hasMore);
		long t = messageAdapter.addHistoryMessages(subMessages);
		// earliestTime only moves backward, so a later load cannot skip older messages.
		if (earliestTime > t) {
			earliestTime = t;
		}

		messageAdapter.refreshAdapter();
		// Selecting the position equal to the message count moves the list to its end.
		messageAdapter.selectPosition(messageAdapter.getMessageCount());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat);

		MessageListView lvMessage = (MessageListView) findViewById(R.id.lvMessage);

		messageAdapter = new ChatMessageList(lvMessage);
		messageAdapter.setChatInfo(messageMenuListener);
		lvMessage.setOnItemClickListener(new ChatItemClickListener(this));
		// 上拉加载
		messageAdapter.setOnLoadMoreListener(loadMoreListener);
		// 第一次打开加载数据
		messageAdapter.setLoadListener(historyLoadedListener);

		// -100 is the value used when the extra is missing; the activity then finishes before any
		// further setup.
		userId = this.getIntent().getLongExtra("uid", -100);
		if (userId == -100) {
			this.finish();
			return;
		}
		// The cached info gives an immediate title, and the request then fetches fresh info that
		// onSuccess applies.
		contact = UserBasicInfoRequest.getUserInfo(userId);
		userInfoRequest.setRequestId(1);
		userInfoRequest.setCallback(this);
		userInfoRequest.addUserId(userId);
		userInfoRequest.send();
		if (contact != null) {
			navigationBar.setTitle(contact.getNickname());
		}

		logger = new Logger(getClass().getSimpleName());
		// 震动
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		backToMain = this.getIntent().getBooleanExtra("backToMain", false);

		navigationBar.setLeftBtnLabel(getString(R.string.str_back));
		super.setNavigationBack();

		// Needs userId and messageAdapter, so it runs after both are set.
		loadHistory();

		handler = new Handler(handlerCallback);

		// 软键盘类似onLayoutChange.
		ResizeLayout root = (ResizeLayout) findViewById(R.id.rlPage);
		root.setOnResizeListener(resizeListener);
		// 文本输入面板
		pageLayout = new ChatInputPanel(findViewById(R.id.rlPage));
		pageLayout.setInputListener(this);

		// Records the open chat's user id; onDestroy resets it to 0.
		MyApplication.setTimestamp(userId);
		// 设置未读消息个数为零
		MessageStore.getInstance().markMessagesRead(userId);

		// Paired with removeObserver in onDestroy, so the listener is registered only while this
		// screen exists.
		ChatBroadcaster.addObserver(packetListener);

		// 启动图片的动态加载
		GifCache.getInstance().start();

		// Notifications are also cancelled in onStart and onResume, covering returns to a screen
		// that is already created.
		SessionManager.getInstance().cancelNotification();
	}

	@Override
	protected void onDestroy() {
		// 关闭图片的动态加载
		GifCache.getInstance().stop();
		// 关闭声音播放
		VoicePlayer.getInstance().stop();

		ChatBroadcaster.removeObserver(packetListener);
		// Clears the timestamp set in onCreate once this chat closes.
		MyApplication.setTimestamp(0);

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		SessionManager.getInstance().cancelNotification();

	}

	@Override
	protected void onStart() {
		super.onStart();
		SessionManager.getInstance().cancelNotification();
	}
}
