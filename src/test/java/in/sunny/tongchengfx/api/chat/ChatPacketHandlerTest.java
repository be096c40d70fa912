package in.sunny.tongchengfx.api.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.api.chat.db.RecentContacts;
import in.sunny.tongchengfx.api.chat.message.content.PlainTextMessage;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.request.LoginRequest;
import in.sunny.tongchengfx.api.util.Md5Utils;
import in.sunny.tongchengfx.server.TestBackend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** What each packet the server answers with does to the stored messages and recent contacts. */
@RunWith(FxTestRunner.class)
public class ChatPacketHandlerTest {

	private final ChatPacketHandler handler = new ChatPacketHandler();
	private MessageStore store;
	private long me;
	private long peer;

	@Before
	public void logIn() {
		// A fresh number per test, because the server keeps its users across tests. For example, a
		// nanoTime ending in 1234567 gives 13501234567. The peer's number adds a digit to it.
		String phone = String.valueOf(13500000000L + System.nanoTime() % 10000000L);
		me = TestBackend.SERVER.addUser(phone, Md5Utils.hash("secret"), "me", "010");
		peer = TestBackend.SERVER.addUser(phone + "1", Md5Utils.hash("secret"), "peer", "010");
		UserSession.clearAll();
		LoginRequest login = new LoginRequest();
		login.setAccount(phone);
		login.setPassword("secret");
		login.send();
		// Waits up to 10 s for the login reply to set the session.
		Await.until(() -> UserSession.getInstance().getUserId() == me);
		ChatNotifier.restoreQueue();
		store = MessageStore.getInstance();
	}

	private int statusOf(long msgId) throws Exception {
		// Only the 50 newest rows are searched.
		for (Object row : store.getMessagesBefore(me, peer, Long.MAX_VALUE, 50)) {
			if (((JSONObject) row).getLong("msgid") == msgId) {
				return ((JSONObject) row).getInt("status");
			}
		}
		throw new AssertionError("no message " + msgId);
	}

	private long sent(String text) throws Exception {
		PlainTextMessage body = new PlainTextMessage();
		body.messageType = 1;
		body.text = text;
		ChatMessage message = ChatMessage.create(body);
		message.sessionId = me;
		message.receiverId = peer;
		// The same value serves as local and client id, as it is before the server answers.
		message.msgId = message.clientMsgId = System.nanoTime();
		store.insertMessage(message.toJson(), 1);
		return message.msgId;
	}

	private void handle(int protocolId, String fields) {
		handler.handlePacket("{\"ProtocolId\":" + protocolId + "," + fields + "}");
	}

	@Test
	public void ackGivesTheServerIdAndReadReceiptMarksOnlyThatPeer() throws Exception {
		long temp = sent("hello");
		long msgId = temp + 1;
		// After this packet the temporary row is gone, and the message lives under the server's id
		// as sent but unread.
		handle(22003, "\"clientmsgid\":" + temp + ",\"msgid\":" + msgId + ",\"sid\":" + me + ",\"rid\":" + peer);
		assertFalse(store.hasMessage(temp));
		assertEquals(MsgStatus.MSG_SEND_UNREAD.ordinal(), statusOf(msgId));

		// A receipt from another sender changes nothing.
		handle(21010, "\"sid\":" + (peer + 100) + ",\"rid\":" + me + ",\"msgid\":" + msgId);
		assertEquals(MsgStatus.MSG_SEND_UNREAD.ordinal(), statusOf(msgId));
		// A receipt from the peer marks the message read, both in the store and in recent
		// contacts.
		handle(21010, "\"sid\":" + peer + ",\"rid\":" + me + ",\"msgid\":" + msgId);
		assertEquals(MsgStatus.MSG_SEND_READ.ordinal(), statusOf(msgId));
		assertEquals(MsgStatus.MSG_SEND_READ.ordinal(), RecentContacts.getInstance().findByUid(peer).status);
	}

	@Test
	public void refusedSendIsMarkedFailed() throws Exception {
		long temp = sent("refused");
		// A refusal marks the message, under the new id, as failed.
		handle(23003, "\"clientmsgid\":" + temp + ",\"msgid\":" + (temp + 1));
		assertEquals(MsgStatus.MSG_SEND_FAIL.ordinal(), statusOf(temp + 1));
	}

	@Test
	public void incomingMessageIsStoredOnceAndCountedUnread() throws Exception {
		long msgId = System.nanoTime();
		String packet = "\"sid\":" + peer + ",\"rid\":" + me + ",\"rtype\":1,\"msgid\":" + msgId
				+ ",\"createtime\":" + System.currentTimeMillis() + ",\"content\":{\"mtype\":1,\"text\":\"你好\"}";
		int unread = store.getUnreadOf(peer);
		// The same packet twice gives one row and an unread count up by one.
		handle(21004, packet);
		handle(21004, packet);
		assertTrue(store.hasMessage(msgId));
		assertEquals(MsgStatus.MSG_READ_NOT.ordinal(), statusOf(msgId));
		assertEquals(unread + 1, store.getUnreadOf(peer));
		assertEquals("你好", RecentContacts.getInstance().findByUid(peer).content);
	}
}
