/*
 * Serializable user profile built from a JSON object, holding id, nickname, avatar, signature,
 * coordinates and distance; only some fields have setters.
 */
package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONObject;

import in.sunny.tongchengfx.utils.Logger;

public class UserInfo implements Serializable
{
	private Logger log = new Logger(this.getClass().getSimpleName());
	private String avatar;

	private String nickname;

	private long userId;

	private String signature;
	
    // the distance between you and me
	private long distance;

	// the geo location of the user
	private double lng;
	private double lat;

	public UserInfo()
	{
	}

	public UserInfo(JSONObject obj)
	{
		// The key is userID; a missing or non-numeric value gives 0.
		userId = obj.optLong("userID");

		nickname = obj.optString("nick");

		// optString turns a JSON null into the text "null", so that is replaced by an empty string
		// here and below.
		if (nickname == null || "null".equals(nickname))
		{
			nickname = "";
		}

		avatar = obj.optString("avatar");

		if (avatar == null || "null".equals(avatar))
		{
			avatar = "";
		}

		signature = obj.optString("signature");

		if (signature == null || "null".equals(signature))
		{
			signature = "";
		}

		// optDouble yields NaN, not 0, when the key is missing or not numeric.
		lat = obj.optDouble("u_lat");

		lng = obj.optDouble("u_lng");
		// A missing distance falls back to 0.
		distance = obj.optLong("distance");
	}

	public final String getAvatar()
	{
		return avatar;
	}

	public final void setUserId(long uid)
	{
		userId = uid;
	}

	public final void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}

	public final String getNickname()
	{
		return nickname;
	}

	public final void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public final long getUserId()
	{
		return userId;
	}

	public final String getSignature()
	{
		return signature;
	}


}
