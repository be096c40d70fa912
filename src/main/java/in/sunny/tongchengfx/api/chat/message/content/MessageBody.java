/*
 * Base for chat message bodies. toJson writes the shared keys mtype, lng, lat, distance and
 * senderUserID, then lets the subclass add its own through writeBody. fromJson reads the same keys
 * and then calls readBody, so the type set by a subclass constructor is replaced by mtype.
 */
package in.sunny.tongchengfx.api.chat.message.content;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageBody {

	public int messageType;
	public long senderUserId;
	public int longitude;
	public int latitude;
	public int distance;
	
	protected abstract void readBody(JSONObject json);

	protected abstract void writeBody(JSONObject json) throws JSONException;
	
	public final JSONObject toJson() throws JSONException{
		final JSONObject json = new JSONObject();
		json.put("mtype", messageType);
		json.put("lng", longitude);
		json.put("lat", latitude);
		json.put("distance", distance);
        json.put("senderUserID", senderUserId);        
        this.writeBody(json);
        return json;
	}
	
	public final void fromJson(JSONObject json){
		this.messageType = json.optInt("mtype");
		this.longitude = json.optInt("lng");
		this.latitude = json.optInt("lat");
		this.distance = json.optInt("distance");
		this.senderUserId = json.optLong("senderUserID");
        this.readBody(json);
	}
}
