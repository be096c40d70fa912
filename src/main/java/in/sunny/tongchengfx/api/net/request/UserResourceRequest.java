/*
 * Pages through a user's forwarded resources, keeping the paging cursor in the instance between
 * calls. Call setUserId and setDefaultLength before the first getUrl, because length starts at 0;
 * each handleResponse advances offset, and resetOffset restarts from the first page.
 */
package in.sunny.tongchengfx.api.net.request;

import in.sunny.tongchengfx.api.data.CatalogResult;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.data.UserSession;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.sunny.tongchengfx.api.a.FileStore;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;

/**
 *  获取用户转发资源。
 */

public final class UserResourceRequest extends BaseRequest{
	private long userId;
	private int offset;
	private int length;
	
	public final void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public final void handleResponse(ApiResponse resp, JSONObject data) throws JSONException {
		CatalogResult result = new CatalogResult();
		JSONArray array = data.optJSONArray("list");
		if (array == null) {
			array = new JSONArray();
		}
		for(int i = 0; i < array.length(); i++) {
			FXResourceInfo info = new FXResourceInfo((JSONObject) array.opt(i));
			result.items.add(info);
		}
		// Offset advances by the items actually returned, and a short page marks the end: 30
		// requested and 12 returned sets hasMore false.
		offset += array.length();
		result.hasMore = array.length() == length;
		resp.data = result;
		
		if(resp.code == 1) {
			// Only the latest raw body is kept, overwriting the same store entry each time.
			FileStore.getInstance().writeBytes("userresource", resp.body.getBytes());
		}
	}

	@Override
	public final void fillParams(List params) {
		
	}

	@Override
	public final String getUrl() {
		String url = "";
		// With an empty session key the URL is empty.
		if(UserSession.getInstance().getKey().length() > 0) {
			url = String.format(Locale.getDefault(), "%s/userResource.php?userID=%s&offset=%s&length=%d", 
	                BASE_URL, String.valueOf(userId), offset, length);
		}
		return url;
	}
	
	public final void resetOffset() {
		offset = 0;
	}
	
	public final void setDefaultLength() {
		length = 30;
	}
}
