/*
 * Image message body, type 2, holding the image and thumbnail strings under the keys image and
 * thumbnailImage.
 */
package in.sunny.tongchengfx.api.chat.message.content;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageMessage extends MessageBody {

	private String thumbnailImage;
	public String image;

	public ImageMessage() {
		this.messageType = 2;
	}

	@Override
	protected final void readBody(JSONObject json) {
		// Missing keys give empty strings.
		this.image = json.optString("image");
		this.thumbnailImage = json.optString("thumbnailImage");
	}

	@Override
	protected final void writeBody(JSONObject json) throws JSONException {
		json.put("image", this.image);
		json.put("thumbnailImage", thumbnailImage);
	}
}
