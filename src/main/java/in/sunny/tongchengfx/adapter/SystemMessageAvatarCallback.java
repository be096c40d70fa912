/*
 * Finishes a deferred sender lookup for one system-message row; SystemMessageAdapter.getView fills
 * holder and userId before sending, and a successful reply with code 1 rebinds the row.
 */
package in.sunny.tongchengfx.adapter;

import android.content.Context;

import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.request.RequestDialog;
import in.sunny.tongchengfx.api.net.request.UserBasicInfoRequest;

final class SystemMessageAvatarCallback extends RequestDialog {

    final SystemMessageAdapter adapter;

    SystemMessageViewHolder holder;
    long userId;

    SystemMessageAvatarCallback(SystemMessageAdapter adapter, Context ctx) {
        super(ctx);
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        super.onSuccess(response);

        if (response.code != 1) {
            return;
        }

        UserInfo user = UserBasicInfoRequest.getUserInfo(userId);

        // Skips users still not found and rows recycled to another sender since the request went
        // out.
        if (user != null && holder.userId == userId) {
            this.adapter.bindUser(holder, user);
        }
    }
}
