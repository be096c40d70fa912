/*
 * Uploads a voice file to the chat server's chat_voice.php. On status 1 the reply is parsed into
 * ImageResult, just as for image uploads.
 */
package in.sunny.tongchengfx.api.net.request.upload;

import in.sunny.tongchengfx.api.data.ImageResult;

import org.json.JSONException;
import org.json.JSONObject;

import in.sunny.tongchengfx.api.net.ApiResponse;

/**
 * 上传语音。
 */

public final class VoiceUploadRequest extends FileUploadRequest {

    @Override
    public final void handleResponse(ApiResponse resp, JSONObject data) throws JSONException {
        // A missing "status" throws JSONException, and any status other than 1 leaves resp.data
        // unset.
        if (data.getInt("status") == 1) {
            resp.data = new ImageResult(data);
        }
    }

    @Override
    public final String getUrl() {
        return String.format("%s/chat_voice.php", CHAT_BASE_URL);
    }
}
