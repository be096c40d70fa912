/*
 * Fetches basic user records for a set of ids and caches them at two levels shared by all
 * instances: a static synchronized map, backed by one JSON file per user in FileStore. Callers add
 * ids, getUrl encodes them into the query, and handleResponse parses the returned list, refreshes
 * the map and, on response code 1, rewrites each user's file. getUserInfo checks the map first and
 * falls back to the file.
 */
package in.sunny.tongchengfx.api.net.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import in.sunny.tongchengfx.api.a.FileStore;
import in.sunny.tongchengfx.api.util.JsonUtils;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.data.UserInfoList;
import in.sunny.tongchengfx.api.data.UserSession;

/**
 * 获取用户个人信息。
 */

public final class UserBasicInfoRequest extends BaseRequest {
	/**
	 * Keyed by boxed Long user id and shared by every instance of the request.
	 */
	private static Map userInfoCache = Collections.synchronizedMap(new HashMap());
    private Set userIds = new HashSet();

    public static UserInfo getUserInfo(long userId) {
    	// Once more than 500 entries are held, the whole map is dropped rather than single entries
    	// being evicted; files on disk stay, so later lookups reload them.
    	if(userInfoCache.size() > 500) {
    		userInfoCache.clear();
    	}
    	UserInfo userInfo = (UserInfo) userInfoCache.get(userId);
    	
    	if(userInfo == null) {
    		// A read or parse failure is printed and yields null, the same as a missing file.
    		try{
    			byte[] bytes = FileStore.getInstance().readBytes(getCacheFileName(userId));
    			if(bytes != null) {
    				String content = new String(bytes);
    				userInfo = (UserInfo) JsonUtils.fromJson(content, UserInfo.class);
    				
    				userInfoCache.put(userId, userInfo);
    			}
    		}catch(Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return userInfo;
	}
    
    private static String getCacheFileName(long userId) {
    	// Example: user 42 maps to basic_userinfo_42.dat.
    	return String.format(Locale.getDefault(), "basic_userinfo_%d.dat", userId);
    }
    
    @Override
    public final void handleResponse(ApiResponse resp, JSONObject data) throws JSONException {
        List list = new UserInfoList(data).users;
        for (Object o : list) {
            UserInfo info = (UserInfo) o;
            userInfoCache.put(info.getUserId(), info);
            // Every parsed user is cached in memory, but only a response code of 1 persists it to
            // disk.
            if (resp.code == 1) {
            	String content = JsonUtils.toJson(info);
                FileStore.getInstance().writeBytes(getCacheFileName(info.getUserId()), content.getBytes());
            }
        }
    }

    @Override
    public final void fillParams(List params) {

    }

    public final void setUserIds(Set ids) {
        this.userIds = ids;
    }

    public final void addUserId(long userId) {
        this.userIds.add(userId);
    }

    @Override
    public final String getUrl() {
        String url = "";
        List<String> param = new ArrayList<String>();
		// Each id becomes "id,0,0,0" and the entries are joined with ';', so ids 5 and 7 give
		// 5,0,0,0;7,0,0,0 in HashSet order; an empty set gives an empty params value. The cast
		// requires the set to hold Long values.
		for(Iterator it = userIds.iterator(); it.hasNext(); ) {
			Long userId = (Long) it.next();
			StringBuilder sb = new StringBuilder();
			sb.append(userId);
			getUserInfo(userId.longValue());
			sb.append(',').append(0);
			sb.append(',').append(0);
			sb.append(',').append(0);
			param.add(sb.toString());
		}
		StringBuilder sb = new StringBuilder();
		if(!param.isEmpty()) {
			sb.append(param.get(0));
		}
		for(int i = 1; i < param.size(); i++) {
			sb.append(';').append(param.get(i));
		}	
        url = String.format(Locale.getDefault(), 
        		"%s/userBasicInfos.php?_key=%s&params=%s", BASE_URL, UserSession.getInstance().getKey(), sb.toString());
        return url;
    }
}
