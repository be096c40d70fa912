/*
 * Reads update details from a JSON object, first stepping into its android sub-object if present;
 * each field is set only when its key exists and is not null.
 */
package in.sunny.tongchengfx.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionInfo
{
	public String address;
	public String message;
	private String newVersion;
	private int updateType;
	public int latestVersion;

	/*
	 * @throws JSONException
	 */
	public VersionInfo(JSONObject result) throws JSONException
	{
		if (!result.isNull("android"))
		{
			result = result.getJSONObject("android");
		}

		if (!result.isNull("address"))
		{
			address = result.getString("address");
		}
		if (!result.isNull("message"))
		{
			message = result.getString("message");

		}
		if (!result.isNull("newVersion"))
		{
			newVersion = result.getString("newVersion");

		}
		if (!result.isNull("updateType"))
		{
			// getInt throws JSONException for non-numeric values, which the constructor passes on.
			updateType = result.getInt("updateType");
		}
		if (!result.isNull("latestVersion"))
		{
			latestVersion = result.getInt("latestVersion");
		}

	}

}
