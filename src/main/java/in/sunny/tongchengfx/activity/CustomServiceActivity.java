/*
 * Opens the chat screen as a customer-service conversation. Before the base setup runs it stores
 * uid -1 in the intent. It then broadcasts a greeting text, built from a string resource and the
 * app name, as a message with session id -1 addressed to the current user.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.chat.ChatBroadcaster;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.chat.message.content.PlainTextMessage;
import in.sunny.tongchengfx.api.data.UserSession;

import org.json.JSONException;

/**
 * 客服对话框。
 * 
 * 
 */
public class CustomServiceActivity extends ChatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate so the base chat setup sees uid -1 when it reads the
		// intent.
		getIntent().putExtra("uid", -1L);
		super.onCreate(savedInstanceState);

		PlainTextMessage m = new PlainTextMessage();
		m.text = String.format(getString(R.string.custom_service_msg),
				getString(R.string.app_name));
		ChatMessage msg = ChatMessage.create(m);
		msg.sessionId = -1;
		msg.receiverId = UserSession.getInstance().getUserId();

		try {
			Bundle data = new Bundle();
			data.putString("packet", msg.toJson().toString());
			// If JSON building fails, the error is only printed and no greeting is broadcast.
			ChatBroadcaster.broadcastMessage(1, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
