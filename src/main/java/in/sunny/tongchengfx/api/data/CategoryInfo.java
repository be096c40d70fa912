/*
 * Builds a serializable category from a JSON object's gid, code, gtitle and gavatar keys; a
 * missing gid gives -1, missing strings give empty text, and only code has a setter.
 */
package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONObject;

public final class CategoryInfo implements Serializable
{
	private int groupId;

	private String code;

	private String title;

	private String avatar;

	public CategoryInfo()
	{

	}

	public CategoryInfo(JSONObject obj)
	{
		groupId = obj.optInt("gid", -1);

		code = obj.optString("code", "");

		// optString returns a JSON null as the text "null", so that is blanked too.
		if (code == null || "null".equals(code))
		{
			code = "";
		}

		title = obj.optString("gtitle", "");

		avatar = obj.optString("gavatar", "");

		if (avatar == null || "null".equals(avatar))
		{
			avatar = "";
		}

	}

	public final String getTitle()
	{
		return title;
	}
	
	public final void setCode(String c)
	{
		code = c;
	}
	
	public final String getCode()
	{
		return code;
	}
}
