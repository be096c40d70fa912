/*
 * Audio message body, type 5, carrying a duration under the key time and a URL under audioHTTP.
 */
package in.sunny.tongchengfx.api.chat.message.content;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioMessage extends MessageBody {

	public long time;
	public String audioUrl;

	public AudioMessage() {
		this.messageType = 5;
	}

	@Override
	protected final void readBody(JSONObject json) {
		// A missing time becomes 0 and a missing URL an empty string.
		this.time = json.optInt("time");
		this.audioUrl = json.optString("audioHTTP");
	}

	@Override
	protected final void writeBody(JSONObject json) throws JSONException {
		json.put("audioHTTP", this.audioUrl);
		json.put("time", this.time);
	}
}
