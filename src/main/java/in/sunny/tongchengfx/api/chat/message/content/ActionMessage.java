/*
 * Message body of type 4 with no fields of its own; only the shared MessageBody fields are read
 * and written.
 */
package in.sunny.tongchengfx.api.chat.message.content;

import org.json.JSONObject;

public final class ActionMessage extends MessageBody {

	public ActionMessage() {
		this.messageType = 4;
	}

	@Override
	protected final void readBody(JSONObject json) {

	}

	@Override
	protected final void writeBody(JSONObject json) {

	}
}
