/*
 * Finishes a deferred user lookup for one recent-contact row: MessagesAdapter.getView sets holder
 * and userId before sending the request, and a successful reply rebinds the row through the
 * adapter.
 */
package in.sunny.tongchengfx.adapter;

import android.content.Context;

import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.request.RequestDialog;
import in.sunny.tongchengfx.api.net.request.UserBasicInfoRequest;

final class MessageAvatarCallback extends RequestDialog {

    final MessagesAdapter owner;

    MessageViewHolder holder;
    long userId;

    MessageAvatarCallback(MessagesAdapter owner, Context ctx) {
        super(ctx);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        super.onSuccess(response);

        // 错误，不处理
        if (response.code != 1) {
            return;
        }

        UserInfo user = UserBasicInfoRequest.getUserInfo(userId);
        // Rows are recycled, so the holder may now show another contact; binding only when its
        // userId still matches avoids painting the wrong user.
        if (user == null || holder.userId != userId) {
            return;
        }

        owner.bindUser(holder, user);
    }
}
