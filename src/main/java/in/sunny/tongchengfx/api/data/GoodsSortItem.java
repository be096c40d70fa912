/*
 * Read-only, serializable id and name pair built from a JSON object.
 */
package in.sunny.tongchengfx.api.data;

import java.io.Serializable;

import org.json.JSONObject;

public final class GoodsSortItem implements Serializable
{
	private int id;
	private String name;

	public GoodsSortItem(JSONObject obj)
	{
		// Missing keys yield 0 and an empty string.
		id = obj.optInt("id");

		name = obj.optString("name");
	}

	public final int getId()
	{
		return id;
	}

	public final String getName()
	{
		return name;
	}

}
