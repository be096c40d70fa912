/*
 * Opens the profile of the user who wrote the comment at a fixed row position when that row's
 * avatar is tapped. The comment is fetched from the adapter at click time, so it reflects whatever
 * the list holds at that position then.
 */
package in.sunny.tongchengfx.adapter;

import android.view.View;

import in.sunny.tongchengfx.api.data.ResComment;
import in.sunny.tongchengfx.utils.CommonUtils;

final class CommentAvatarClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    private final int position;

    CommentAvatarClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils.startUserActivity(v.getContext(), ((ResComment) this.adapter.getItem(position)).getCommenter().getUserId());
    }

}
