package in.sunny.tongchengfx.api.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The users of a userBasicInfos.php reply, under "list".
 */
public final class UserInfoList {
    public List users = new ArrayList();

    public UserInfoList(JSONObject json) throws JSONException {
        // getJSONArray throws JSONException when "list" is missing or is not an array, so
        // construction fails rather than giving an empty list.
        JSONArray jsonArray = json.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            users.add(new UserInfo(jsonArray.getJSONObject(i)));
        }
    }
}
