package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.ChatActivity;
import in.sunny.tongchengfx.activity.CropImageActivity;
import in.sunny.tongchengfx.activity.CustomServiceActivity;
import in.sunny.tongchengfx.activity.MainActivity;
import in.sunny.tongchengfx.activity.MessageActivity;
import in.sunny.tongchengfx.activity.ResourceDetailActivity;
import in.sunny.tongchengfx.activity.SystemMessageActivity;
import in.sunny.tongchengfx.adapter.SystemMessageAdapter;
import in.sunny.tongchengfx.api.chat.ChatReceivers;
import in.sunny.tongchengfx.api.chat.MsgStatus;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.api.chat.db.RecentContact;
import in.sunny.tongchengfx.api.chat.tcpclient.SocketService;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.net.request.LoginRequest;
import in.sunny.tongchengfx.api.net.request.UserBasicInfoRequest;
import in.sunny.tongchengfx.api.util.Md5Utils;
import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.server.TestBackend;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.dialog.ListItem;
import in.sunny.tongchengfx.widget.dialog.SelectDialog;
import in.sunny.tongchengfx.widget.emoInput.EmojiGridView;
import in.sunny.tongchengfx.widget.msglistview.adapter.EmojiTextViewHolder;
import in.sunny.tongchengfx.widget.msglistview.message.EmojiTextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Jobs 19 to 26: chat between two accounts on the replacement server. The
 * other account is played by the server's seeding (queueChat) and relay log
 * (chatLog); for read receipts (job 21) the app's session switches to it.
 */
@RunWith(FxTestRunner.class)
public class ChatJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private ServiceController<SocketService> service;
	private MainActivity main;

	private static long addUser(String phone) {
		return TestBackend.SERVER.addUser(phone, Md5Utils.hash("pw"), "nick" + phone, "010");
	}

	/** Logs a new account in, opens the main screen and starts the chat service it asks for, as the system would. */
	private long logIn(String phone) {
		// The session must be set before the main screen opens, because the main screen asks for
		// the chat service.
		long id = switchTo(addUser(phone), phone);
		// The receiver must be on this test's Application before any packet arrives.
		ChatReceivers.register();
		main = Screens.launch(MainActivity.class, new Intent());
		// Built from the intent MainActivity started. Only onCreate runs.
		service = Robolectric.buildService(SocketService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
		return id;
	}

	@After
	public void stopService() {
		// Stops the service's work before the next test. It is null when a test never called
		// logIn.
		if (service != null) {
			service.destroy();
		}
	}

	/** The app's session becomes this account's, as a login makes it. */
	private static long switchTo(long id, String phone) {
		UserSession.clearAll();
		LoginRequest login = new LoginRequest();
		login.setAccount(phone);
		login.setPassword("pw");
		login.send();
		// Waits until the login reply has set this account's id.
		Await.until(() -> UserSession.getInstance().getUserId() == id);
		return id;
	}

	/** Opens the chat with an account, as CommonUtils.startChatActivity does. */
	private static ChatActivity openChat(long peer) {
		return Screens.launch(ChatActivity.class, new Intent().putExtra("uid", peer));
	}

	private static void touch(View view, int action) {
		// Down and event time are 0, at (10, 10) inside the view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	private static void send(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.etInput)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
	}

	/** Queues a text message from one account to another on the server, as the other account's app would send it. */
	private static long queueText(long from, long to, String text) {
		// The text goes into the JSON unescaped, so it must contain no quotes or backslashes.
		return TestBackend.SERVER.queueChat(from, to, "{\"mtype\":1,\"text\":\"" + text + "\",\"senderUserID\":" + from + "}");
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Long-presses the last row's content view and picks the menu item with this label; returns the labels offered. */
	private static List<String> menu(ChatActivity chat, int content, String pick) {
		// Long-presses the newest row. The menu it opens is the latest dialog.
		assertTrue(row(chat, 0).findViewById(content).performLongClick());
		SelectDialog menu = (SelectDialog) ShadowDialog.getLatestDialog();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < menu.listView.getCount(); i++) {
			labels.add(((ListItem) menu.listView.getItemAtPosition(i)).text);
		}
		menu.listView.performItemClick(null, labels.indexOf(pick), 0);
		return labels;
	}

	/** The row the chat list shows {@code back} rows above its last, bound by the app's adapter. */
	private static View row(ChatActivity chat, int back) {
		ListView list = (ListView) chat.findViewById(R.id.lvMessage);
		// Back 0 is the newest row. A fresh view each time shows the adapter's current data, not
		// an on-screen child.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1 - back, null, list);
	}

	private static int statusIcon(View row) {
		// The resource the status drawable was made from: sending, sent, read or failed.
		return shadowOf(((ImageView) row.findViewById(R.id.meMsgStatus)).getDrawable()).getCreatedFromResId();
	}

	/** Whether the last row's voice icon is the running playing animation. */
	private static boolean playing(ChatActivity chat) {
		Drawable icon = ((ImageView) ((ViewGroup) row(chat, 0).findViewById(R.id.otherMsgVoice)).getChildAt(1)).getDrawable();
		// Both must hold: the playing animation, and it running.
		return shadowOf(icon).getCreatedFromResId() == R.anim.receiver_voice_playing && ((AnimationDrawable) icon).isRunning();
	}

	private static <T extends View> T find(View root, Class<T> type) {
		// Searches depth-first, the root included; the first match wins.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static List<JSONObject> stored(long me, long peer) {
		// Newest first, at most 50.
		return MessageStore.getInstance().getMessagesBefore(me, peer, Long.MAX_VALUE, 50);
	}

	@Test
	public void job19_sendTextWithEmojiAndAFace() throws Exception {
		long peer = addUser("13800001902");
		// The resource belongs to peer, so talking from its detail screen opens a chat with peer.
		long res = TestBackend.SERVER.addResource(peer, "bike19", "a red bike", "", "010", 39.9, 116.4, 10);
		long me = logIn("13800001901");
		ResourceDetailActivity detail = Screens.launch(ResourceDetailActivity.class, new Intent().putExtra("resid", res));
		Await.until(() -> Screens.visibleTexts(detail).contains("bike19"));
		detail.findViewById(R.id.btn_talk).performClick();
		ChatActivity chat = (ChatActivity) Screens.next(detail);

		EditText input = (EditText) chat.findViewById(R.id.etInput);
		input.setText("hi \uD83D\uDE04\uD83D\uDE0A");
		// The cursor goes at the end so the face lands after the emoji.
		input.setSelection(input.length());
		chat.findViewById(R.id.ivEmoji).performClick();
		Await.idle(100);
		EmojiGridView faces = find(chat.findViewById(R.id.facepanel), EmojiGridView.class);
		// Adds the first face. The sent text below ends with its token.
		faces.performItemClick(null, 0, 0);
		chat.findViewById(R.id.btn_send).performClick();

		View sent = row(chat, 0);
		TextView text = (TextView) sent.findViewById(R.id.meMsgText);
		assertEquals("hi \uD83D\uDE04\uD83D\uDE0A[微笑]", text.getText().toString());
		// The two emoji and the face each become an ImageSpan.
		assertEquals(3, ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class).length);
		// Shows the sending icon first, then the sent icon once the server confirms.
		assertEquals(R.anim.wj_chat_send_ing, statusIcon(sent));
		Await.until(() -> statusIcon(row(chat, 0)) == R.drawable.wj_chat_send_ok);

		JSONObject saved = stored(me, peer).get(0);
		assertEquals("hi \uD83D\uDE04\uD83D\uDE0A[微笑]", saved.getJSONObject("content").getString("text"));
		assertEquals(MsgStatus.MSG_SEND_UNREAD.ordinal(), saved.getInt("status"));
		// The peer heads the recent contacts.
		RecentContact head = (RecentContact) MessageStore.getInstance().getRecentContacts().get(0);
		assertEquals(peer, head.uid);
		// The relay log's last entry is this message, with the face token kept as text.
		assertTrue(TestBackend.SERVER.chatLog().get(TestBackend.SERVER.chatLog().size() - 1).contains("[微笑]"));
	}

	@Test
	public void job20_sendAPickedPictureAndARecordedVoice() throws Exception {
		long peer = addUser("13800002002");
		long me = logIn("13800002001");
		ChatActivity chat = openChat(peer);
		File photo = new File(context.getCacheDir(), "photo20.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A real 40x30 JPEG for the pick to return.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}

		chat.findViewById(R.id.ivMedia).performClick();
		find(chat.findViewById(R.id.vpMedia), GridView.class).performItemClick(null, 0, 0);
		// Grid item 0 asks for a picture for result. The file is given as the answer.
		IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The pick then starts cropping for result. The crop screen's own result goes back to the
		// chat.
		IntentForResult cropping = shadowOf(chat).getNextStartedActivityForResult();
		CropImageActivity crop = Screens.launch(CropImageActivity.class, cropping.intent);
		crop.findViewById(R.id.btn_next).performClick();
		Await.until(crop::isFinishing);
		shadowOf(chat).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		chat.findViewById(R.id.bt_voice).performClick();
		View record = chat.findViewById(R.id.bt_record);
		touch(record, MotionEvent.ACTION_DOWN);
		touch(record, MotionEvent.ACTION_CANCEL); // the system took the gesture: recording stopped, nothing sent
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		touch(record, MotionEvent.ACTION_DOWN);
		// Held for 1.5 s so the recording has some length.
		Await.idle(1500);
		touch(record, MotionEvent.ACTION_UP);

		// The voice row shows whole seconds, at least 1, followed by ".
		assertTrue(((TextView) ((ViewGroup) row(chat, 0).findViewById(R.id.meMsgVoice)).getChildAt(0)).getText().toString().matches("[1-9]\\d*\""));
		// The picture row, one above, is shown.
		assertEquals(View.VISIBLE, ((View) row(chat, 1).findViewById(R.id.meMsgImage).getParent()).getVisibility());
		Await.until(() -> statusIcon(row(chat, 1)) == R.drawable.wj_chat_send_ok && statusIcon(row(chat, 0)) == R.drawable.wj_chat_send_ok);
		List<String> log = TestBackend.SERVER.chatLog();
		// Log order is the picture, then the voice.
		JSONObject image = new JSONObject(log.get(log.size() - 2)).getJSONObject("content");
		JSONObject received = new JSONObject(log.get(log.size() - 1)), voice = received.getJSONObject("content");
		assertEquals(peer, received.getLong("rid"));
		assertTrue(image.getString("image").startsWith(TestBackend.SERVER.baseUrl()));
		JSONObject stored = stored(me, peer).get(1).getJSONObject("content");
		// The stored picture points at the same uploaded URL.
		assertEquals(image.getString("image"), stored.getString("image"));
		byte[] mp3 = new URL(voice.getString("audioHTTP")).openStream().readAllBytes();
		// The served voice starts with eleven set bits, as an MP3 frame sync does.
		assertTrue(mp3.length > 0 && (mp3[0] & 0xff) == 0xff && (mp3[1] & 0xe0) == 0xe0);
	}

	@Test
	public void job20_aVoiceThatCannotBeUploadedIsMarkedFailedAndResentFromTheMenu() throws Exception {
		long peer = addUser("13800002004");
		logIn("13800002003");
		ChatActivity chat = openChat(peer);
		chat.findViewById(R.id.bt_voice).performClick();
		View record = chat.findViewById(R.id.bt_record);
		String base = BaseRequest.CHAT_BASE_URL;
		BaseRequest.CHAT_BASE_URL = "http://127.0.0.1:1"; // the chat server cannot be reached
		try {
			touch(record, MotionEvent.ACTION_DOWN);
			Await.idle(1500);
			touch(record, MotionEvent.ACTION_UP);
			Await.until(() -> statusIcon(row(chat, 0)) == R.drawable.wj_chat_send_fail);
		} finally {
			// Restored before the resend, which must reach the server.
			BaseRequest.CHAT_BASE_URL = base;
		}
		// Resend from the menu uploads the voice again and sends it.
		menu(chat, R.id.meMsgVoice, context.getString(R.string.msg_item_resend));
		Await.until(() -> statusIcon(row(chat, 0)) == R.drawable.wj_chat_send_ok);
		JSONObject voice = new JSONObject(TestBackend.SERVER.chatLog().get(TestBackend.SERVER.chatLog().size() - 1)).getJSONObject("content");
		assertTrue(voice.getString("audioHTTP").startsWith(TestBackend.SERVER.baseUrl()));
	}

	@Test
	public void job21_receiveShowNotifyAndSendAReadReceipt() throws Exception {
		long peer = addUser("13800002102");
		long me = logIn("13800002101");
		ChatActivity chat = openChat(peer);
		// Our own message goes first, so it sits one row above the reply.
		send(chat, "hi 21");
		Await.until(() -> statusIcon(row(chat, 0)) == R.drawable.wj_chat_send_ok);

		queueText(peer, me, "hello 21");
		Await.until(() -> row(chat, 0).findViewById(R.id.frameOther).getVisibility() == View.VISIBLE);
		assertEquals("hello 21", text(row(chat, 0), R.id.otherMsgText));
		NotificationManager notifications = context.getSystemService(NotificationManager.class);
		Await.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
		// The ticker starts with the sender's nick and then the news text.
		assertTrue(shadowOf(notifications).getAllNotifications().get(0).tickerText.toString()
				.startsWith("nick13800002102" + context.getString(R.string.msg_notif_news)));
		// With the chat open, the received message is stored as read.
		Await.until(() -> stored(me, peer).get(0).optInt("status") == MsgStatus.MSG_READ_OK.ordinal());
		assertEquals("hello 21", stored(me, peer).get(0).getJSONObject("content").getString("text"));

		// the other account's app takes "hi 21" with its heartbeat, sends its read receipt and notifies
		notifications.cancelAll();
		switchTo(peer, "13800002102");
		Await.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
		switchTo(me, "13800002101");
		// "hi 21", one row up, now shows the read icon.
		Await.until(() -> statusIcon(row(chat, 1)) == R.drawable.wj_chat_send_read);
		assertEquals(MsgStatus.MSG_SEND_READ.ordinal(), stored(me, peer).get(1).getInt("status"));
	}

	@Test
	public void job21_aRecycledRowShowsNoStaleNickForAMessageWhoseSenderIsNotLoadedYet() {
		View row = LayoutInflater.from(context).inflate(R.layout.message_item_text, null);
		EmojiTextViewHolder holder = new EmojiTextViewHolder(row);
		EmojiTextMessage known = new EmojiTextMessage(), unknown = new EmojiTextMessage();
		known.text = unknown.text = "hi";
		known.avatar = "";
		known.nick = "nick21";
		// A message with a nick, then one without, in the same holder. The old nick must not stay
		// shown.
		holder.bind(known);
		holder.bind(unknown);
		assertEquals(View.GONE, row.findViewById(R.id.otherNickText).getVisibility());
	}

	@Test
	public void job22_recentContactsWithUnreadCountsAndTheBadge() throws Exception {
		long first = addUser("13800002202"), second = addUser("13800002203");
		long me = logIn("13800002201");
		// Counts are taken relative to whatever the store already holds.
		int unread = MessageStore.getInstance().getUnreadCount();
		queueText(first, me, "one");
		queueText(first, me, "two");
		queueText(second, me, "three");
		main.findViewById(R.id.check_message).performClick();
		MessageActivity list = (MessageActivity) main.getLocalActivityManager().getActivity("message");
		TextView badge = (TextView) main.findViewById(R.id.tv_message_count);
		// Waits until three messages are unread and both contacts are listed.
		Await.until(() -> String.valueOf(unread + 3).equals(badge.getText().toString()) && Screens.visibleTexts(list).containsAll(Arrays.asList("nick13800002202", "nick13800002203")));

		long at = new JSONObject(TestBackend.SERVER.chatLog().get(TestBackend.SERVER.chatLog().size() - 1)).getLong("createtime");
		// The newest contact comes first: the second account's nick, its last text, the time of
		// the last relayed message and its count of 1. Then the first account with its last text.
		assertEquals(Arrays.asList("nick13800002203", "three", CommonUtils.formatChatTime(at), "1", "nick13800002202", "two"),
				Screens.visibleTexts(list).subList(1, 7));
		// The first account's count: 2.
		assertEquals("2", Screens.visibleTexts(list).get(8));

		ListView contacts = (ListView) list.findViewById(R.id.listview);
		// Opening the first account's chat reads its two messages, so the badge drops to the one
		// left.
		contacts.performItemClick(contacts.getChildAt(1), 1, 1);
		assertEquals(first, ((ChatActivity) Screens.next(list)).getIntent().getLongExtra("uid", 0));
		Await.until(() -> String.valueOf(unread + 1).equals(badge.getText().toString())
				&& contacts.getChildAt(1).findViewById(R.id.tv_count).getVisibility() == View.GONE);
		assertEquals(0, MessageStore.getInstance().getUnreadOf(first));
	}

	@Test
	public void job23_systemMessagesAndTheResourceOneNames() throws Exception {
		long owner = addUser("13800002302");
		long res = TestBackend.SERVER.addResource(owner, "tent23", "a tent", "", "010", 39.9, 116.4, 5);
		long me = logIn("13800002301");
		String notice = "{\"mtype\":1,\"senderUserID\":" + owner + ",\"text\":\"%s\",\"resid\":%d,\"smtype\":%d}";
		// resid -1 names no resource. The second notice names the tent.
		TestBackend.SERVER.queueChat(1, me, String.format(notice, "welcome 23", -1, 0));
		TestBackend.SERVER.queueChat(1, me, String.format(notice, "commented on tent23", res, 1));
		main.findViewById(R.id.check_message).performClick();
		MessageActivity list = (MessageActivity) main.getLocalActivityManager().getActivity("message");
		// Waits for the system entry's count of 2.
		Await.until(() -> Screens.visibleTexts(list).indexOf("2") == 4);
		assertEquals(Arrays.asList(context.getString(R.string.message_system_title), context.getString(R.string.notify_remark)),
				Screens.visibleTexts(list).subList(1, 3));

		ListView contacts = (ListView) list.findViewById(R.id.listview);
		contacts.performItemClick(contacts.getChildAt(0), 0, 0);
		SystemMessageActivity notices = (SystemMessageActivity) Screens.next(list);
		Await.until(() -> Screens.visibleTexts(notices).containsAll(Arrays.asList("welcome 23", "commented on tent23")));
		ListView rows = (ListView) notices.findViewById(R.id.listview);
		assertEquals("commented on tent23", text(rows.getChildAt(0), R.id.tv_text));
		// Only the notice that names a resource offers the view link.
		assertTrue(rows.getChildAt(0).findViewById(R.id.tv_view).isShown());
		assertFalse(rows.getChildAt(1).findViewById(R.id.tv_view).isShown());
		rows.getChildAt(0).performClick();
		ResourceDetailActivity detail = (ResourceDetailActivity) Screens.next(notices);
		Await.until(() -> Screens.visibleTexts(detail).contains("tent23"));

		long stranger = addUser("13800002303");
		// Two rows: the stranger's first, then the owner's.
		SystemMessageAdapter adapter = new SystemMessageAdapter(notices, Arrays.asList(
				new JSONObject().put("createtime", 0).put("content", new JSONObject().put("senderUserID", stranger).put("text", "hi").put("resid", -1)),
				new JSONObject().put("createtime", 0).put("content", new JSONObject().put("senderUserID", owner).put("text", "hi").put("resid", -1))));
		View recycled = adapter.getView(0, null, rows);
		// Row 0's view is reused for row 1 while the stranger's info is still loading.
		adapter.getView(1, recycled, rows);
		// The stranger's info arrives late, and the 100 ms lets its callback run.
		Await.until(() -> UserBasicInfoRequest.getUserInfo(stranger) != null);
		Await.idle(100);
		recycled.findViewById(R.id.iv_head).performClick();
		// The reused row must open the owner, not the late-loaded stranger.
		assertEquals(owner, shadowOf(notices).getNextStartedActivity().getLongExtra("userid", 0));
	}

	@Test
	public void job24_customerServiceWelcomesAndChats() throws Exception {
		// The service account has id -1, with no phone and no password.
		TestBackend.SERVER.addUser(-1, null, null, "service24", "010");
		long me = logIn("13800002401");
		main.findViewById(R.id.check_mine).performClick();
		Activity mine = main.getLocalActivityManager().getActivity("mine");
		mine.findViewById(R.id.custom_service_chat_ll).performClick();
		CustomServiceActivity service = (CustomServiceActivity) Screens.next(mine);
		String welcome = String.format(context.getString(R.string.custom_service_msg), context.getString(R.string.app_name));
		Await.until(() -> welcome.equals(text(row(service, 0), R.id.otherMsgText)));

		send(service, "where is my refund");
		Await.until(() -> statusIcon(row(service, 0)) == R.drawable.wj_chat_send_ok);
		JSONObject sent = new JSONObject(TestBackend.SERVER.chatLog().get(TestBackend.SERVER.chatLog().size() - 1));
		// The message was sent to the service account, id -1.
		assertEquals(-1, sent.getLong("rid"));
		assertEquals("where is my refund", sent.getJSONObject("content").getString("text"));
		queueText(-1, me, "on its way");
		Await.until(() -> "on its way".equals(text(row(service, 0), R.id.otherMsgText)));
	}

	@Test
	public void job25_resendCopyAndDeleteFromTheMessageMenu() throws Exception {
		long peer = 90025; // an account the server does not have yet
		long me = logIn("13800002501");
		ChatActivity chat = openChat(peer);
		send(chat, "pay 25");
		// Sending to an account the server lacks fails.
		Await.until(() -> statusIcon(row(chat, 0)) == R.drawable.wj_chat_send_fail);
		// Now the account exists under the same id, so the resend can succeed.
		TestBackend.SERVER.addUser(peer, "13800002502", Md5Utils.hash("pw"), "nick25", "010");
		String copy = context.getString(R.string.str_copy), delete = context.getString(R.string.str_delete);
		String resend = context.getString(R.string.msg_item_resend);
		// A failed message offers resend as the third item.
		assertEquals(Arrays.asList(copy, delete, resend), menu(chat, R.id.meMsgText, resend));
		Await.until(() -> statusIcon(row(chat, 0)) == R.drawable.wj_chat_send_ok);
		// The resend reuses the row: still one stored message.
		assertEquals(1, stored(me, peer).size());

		// Once sent, the message no longer offers resend.
		assertEquals(Arrays.asList(copy, delete), menu(chat, R.id.meMsgText, copy));
		assertEquals("pay 25", context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
		int rows = ((ListView) chat.findViewById(R.id.lvMessage)).getAdapter().getCount();
		menu(chat, R.id.meMsgText, delete);
		// Delete removes both the row and the stored message.
		assertEquals(rows - 1, ((ListView) chat.findViewById(R.id.lvMessage)).getAdapter().getCount());
		assertTrue(stored(me, peer).isEmpty());
	}

	@Test
	public void job26_aReceivedVoicePlaysWithItsAnimationAndStops() throws Exception {
		long peer = addUser("13800002602");
		long me = logIn("13800002601");
		byte[] mp3 = { (byte) 0xff, (byte) 0xf3, 0x26, 0x0c };
		String url = TestBackend.SERVER.addFile("mp3", mp3);
		// The player needs media info for the cached path. At 1000 ms long, playback ends by
		// itself after a second.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FileUtils.getVoiceCachePath(url)), new MediaInfo(1000, 0));
		ChatActivity chat = openChat(peer);
		// mtype 5 with time 1 shows as 1".
		TestBackend.SERVER.queueChat(peer, me, "{\"mtype\":5,\"audioHTTP\":\"" + url + "\",\"time\":1}");
		Await.until(() -> row(chat, 0).findViewById(R.id.otherMsgVoice) != null);
		ViewGroup voice = (ViewGroup) row(chat, 0).findViewById(R.id.otherMsgVoice);
		assertEquals("1\"", ((TextView) voice.getChildAt(0)).getText().toString());
		voice.performClick();
		Await.until(() -> playing(chat));
		// Playing first downloads the file into the voice cache.
		assertArrayEquals(mp3, Files.readAllBytes(Paths.get(FileUtils.getVoiceCachePath(url))));
		Await.until(() -> !playing(chat)); // at its end

		row(chat, 0).findViewById(R.id.otherMsgVoice).performClick();
		Await.until(() -> playing(chat));
		row(chat, 0).findViewById(R.id.otherMsgVoice).performClick();
		// A second click stops playback at once.
		assertFalse(playing(chat));
	}
}
