/*
 * Caches the avatar, nickname, time and content views of one comment row, so CommentAdapter need
 * not search the layout again when the row is reused.
 */
package in.sunny.tongchengfx.adapter;

import android.widget.TextView;

import in.sunny.tongchengfx.widget.NetImageView;

/**
 * 评论列表项的View持有者
 */
public final class CommentViewHolder {

    final CommentAdapter adapter;

    public CommentViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    public NetImageView avatarView;
    public TextView nickView, timeView, contentView;

}
