/*
 * Uploads an image to one of three endpoints chosen by the constructor's type. On status 1 the
 * reply is parsed into ImageResult.
 */
package in.sunny.tongchengfx.api.net.request.upload;

import in.sunny.tongchengfx.api.data.ImageResult;
import in.sunny.tongchengfx.api.data.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import in.sunny.tongchengfx.api.net.ApiResponse;

/**
 * 上传图片。
 */

public final class ImageRequest extends FileUploadRequest {

    /**
     * Type 0 is the avatar, 1 a resource picture and 2 a chat image. It is set only by the
     * constructor.
     */
    private int type = -1;
    private long resourceId;

    public ImageRequest(int type) {
        this.type = type;
    }

    public final void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public final void handleResponse(ApiResponse resp, JSONObject data) throws JSONException {
        if (data.getInt("status") == 1) {
            resp.data = new ImageResult(data);
        }
    }

    @Override
    public final String getUrl() {
        // A type outside 0 to 2 matches no case, and the empty string is returned.
        String url = "";
        switch (type) {
            // 上传图片头像
            case 0: {
                url = String.format("%s/avatar.php", BASE_URL);
                break;
            }
            // 上传图片到资源
            case 1: {
                // resourceId should be set before this runs; for 15 the query becomes "resId=15".
                url = String.format("%s/resoucePicutre.php?resId=%s", BASE_URL, resourceId);
                break;
            }
            // 上传图片到聊天
            case 2: {
                // Chat images go to CHAT_BASE_URL, not BASE_URL, and carry the session user id.
                url = String.format("%s/chat_image.php?userId=%s", CHAT_BASE_URL,
                        UserSession.getInstance().getUserId());
                break;
            }
        }
        return url;
    }
}
