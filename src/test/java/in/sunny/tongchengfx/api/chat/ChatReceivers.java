package in.sunny.tongchengfx.api.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: ChatBroadcaster registers its one ChatReceiver with the
 * Application of the first test that loads it, and Robolectric gives every
 * test a new Application; this registers a receiver with the current one, as
 * a restarted process would.
 */
public final class ChatReceivers {

	public static void register() {
		// Touching observers initializes ChatBroadcaster, whose receiver goes only to the first
		// Application.
		ChatBroadcaster.observers.size(); // loads the broadcaster
		Intent action = new Intent("in.sunny.woqingni.action.message.fromclient");
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(action)) {
			// This Application already has one. Registering again would add a second receiver.
			if (r instanceof ChatReceiver) {
				return;
			}
		}
		new ChatReceiver();
	}
}
