/*
 * Opens the profile of a fixed user when clicked, taking the context from the owning
 * MessagesAdapter's inflater rather than from the clicked view. The user is captured at
 * construction and must not be null, since onClick reads its id directly.
 */
package in.sunny.tongchengfx.adapter;

import android.view.View;

import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.utils.CommonUtils;

final class MessageAvatarClickListener implements android.view.View.OnClickListener {

    final MessagesAdapter adapter;

    private final UserInfo user;

    MessageAvatarClickListener(MessagesAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils.startUserActivity(this.adapter.inflater.getContext(), this.user.getUserId());
    }

}
