/*
 * Notice message body, type 7, with a single text field stored under the key text.
 */
package in.sunny.tongchengfx.api.chat.message.content;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeMessage extends MessageBody {
	
	public String text;

	public NoticeMessage() {
		this.messageType = 7;
	}

	@Override
	protected final void readBody(JSONObject json) {
		// A missing text yields an empty string.
		this.text = json.optString("text");
	}

	@Override
	protected final void writeBody(JSONObject json) throws JSONException {
		json.put("text", this.text);
	}
}
