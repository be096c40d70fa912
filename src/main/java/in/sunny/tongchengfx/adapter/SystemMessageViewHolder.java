/*
 * Caches one system-message row's views with the sender id and message text it currently shows;
 * bindUser reads the text and the callback checks the id.
 */
package in.sunny.tongchengfx.adapter;

import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.widget.NetImageView;

public final class SystemMessageViewHolder {

    final SystemMessageAdapter adapter;

    public SystemMessageViewHolder(SystemMessageAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView textView, timeView, detailView;
    public NetImageView avatarView;
    public View container;
    public String content;
    public long userId;

}
