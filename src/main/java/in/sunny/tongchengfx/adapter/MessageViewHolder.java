/*
 * Caches the views of one recent-contact row plus the contact id it currently shows, so recycled
 * rows skip lookups and late replies can check they still apply.
 */
package in.sunny.tongchengfx.adapter;

import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.widget.NetImageView;

/**
 * 最近联系人的View持有者
 */
public final class MessageViewHolder {

    final MessagesAdapter owner;

    public MessageViewHolder(MessagesAdapter owner) {
        this.owner = owner;
    }

    public TextView nickView, countView, timeView, contentView;
    public NetImageView avatarView;
    public View container;
    public long userId;

}
