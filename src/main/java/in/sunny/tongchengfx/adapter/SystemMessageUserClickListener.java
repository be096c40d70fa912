/*
 * Opens the profile of a user captured at construction when a system message element is clicked.
 * The context comes from the owning SystemMessageAdapter's inflater, not from the clicked view.
 */
package in.sunny.tongchengfx.adapter;

import android.view.View;

import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.utils.CommonUtils;

final class SystemMessageUserClickListener implements View.OnClickListener {

    final SystemMessageAdapter adapter;

    private final UserInfo user;

    SystemMessageUserClickListener(SystemMessageAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils.startUserActivity(this.adapter.inflater.getContext(), this.user.getUserId());
    }

}
