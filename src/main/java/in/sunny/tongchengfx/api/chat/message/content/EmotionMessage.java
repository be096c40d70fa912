/*
 * Emotion message body, type 1, with text plus an emotions object that holds a thumb and a URL
 * keyed by the text itself.
 */
package in.sunny.tongchengfx.api.chat.message.content;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmotionMessage extends MessageBody {

	public String text;
	public String thumb;
	public String emotionUrl;

	public EmotionMessage() {
		this.messageType = 1;
	}

	@Override
	protected final void readBody(JSONObject json) {
		this.text = json.optString("text");
		// When emotions is absent or null, thumb and emotionUrl are left unset.
		if (!json.isNull("emotions")) {
			JSONObject em = json.optJSONObject("emotions");
			this.thumb = em.optString("thumb");
            this.emotionUrl = em.optString(text);
		}
	}

	@Override
	protected final void writeBody(JSONObject json) throws JSONException {
		json.put("text", this.text);
		JSONObject em = new JSONObject();
		em.put("thumb", this.thumb);
		// The key is read back from json after text was put, so it equals this.text; e.g. text
		// ":smile:" gives emotions {thumb, ":smile:": url}.
		em.put(json.optString("text"), this.emotionUrl);
		json.put("emotions", em);
	}
}
