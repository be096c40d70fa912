/*
 * Plain text message body, type 1, carrying only the key text besides the shared fields.
 */
package in.sunny.tongchengfx.api.chat.message.content;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlainTextMessage extends MessageBody {

	public String text;

	public PlainTextMessage() {
		this.messageType = 1;
	}

	@Override
	protected final void readBody(JSONObject json) {
		this.text = json.optString("text");
	}

	@Override
	protected final void writeBody(JSONObject json) throws JSONException {
		// If text is null, put removes the key instead of writing a value.
		json.put("text", this.text);
	}
}
