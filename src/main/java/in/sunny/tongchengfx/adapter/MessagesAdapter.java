/*
 * Binds the recent-contact list: each RecentContact item fills a recycled or newly inflated row.
 * When the contact's user info is not yet available, a UserBasicInfoRequest is sent, and its
 * MessageAvatarCallback later fills name and avatar via bindUser. Rows with uid 1 get a fixed
 * title and the launcher icon instead of a lookup. The holder's userId is what ties a pending
 * reply to its row.
 */
package in.sunny.tongchengfx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.chat.db.RecentContact;
import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.net.request.UserBasicInfoRequest;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.NetImageView;

import java.util.List;

/**
 * 最近聊天列表
 * <p>
 * 读取头像url、昵称等
 */
public final class MessagesAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private List items;

    public MessagesAdapter(Context ctx, List items) {
        this.inflater = LayoutInflater.from(ctx);
        this.items = items;
    }

    /**
     * Shared by getView and MessageAvatarCallback; it also replaces the avatar's click listener,
     * so a recycled row never keeps the previous user's handler.
     */
    public final void bindUser(MessageViewHolder holder, UserInfo user) {
        holder.nickView.setText(user.getNickname());
        holder.avatarView.setRoundPx(5.0f);
        holder.avatarView.loadImage(user.getAvatar());
        holder.avatarView.setOnClickListener(new MessageAvatarClickListener(this, user));
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;

        // A null convertView means there is no row to recycle: inflate one and cache its subviews
        // in a holder stored as the tag; otherwise reuse the tag's holder.
        if (convertView == null) {
            holder = new MessageViewHolder(this);

            convertView = this.inflater.inflate(R.layout.messages_item, null);
            holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.avatarView = (NetImageView) convertView.findViewById(R.id.iv_head);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.container = convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        RecentContact item = (RecentContact) getItem(position);

        long time = item.createTime;
        long id = item.uid;
        String content = item.content;
        int  state = item.status;
        int count = item.unreadCount;
        // Set before any async work, so a reply meant for an earlier contact of this row is
        // discarded.
        holder.userId = id;

        holder.timeView.setText(CommonUtils.formatChatTime(time));
        // Reset first because a recycled row may still show a badge; for example, an old count of
        // 3 and a new count of 0 leaves the badge hidden.
        holder.countView.setVisibility(View.GONE);
        holder.contentView.setText(content);

        if (count > 0) {
            holder.countView.setText(String.valueOf(count));
            holder.countView.setVisibility(View.VISIBLE);
        }

        // id为1表示系统消息
        if (id == 1L) {
            holder.nickView.setText(convertView.getContext().getString(R.string.message_system_title));
            holder.avatarView.setRoundPx(5.0f);
            holder.avatarView.setImageResource(R.drawable.ic_launcher);
            holder.avatarView.setOnClickListener(new EmptyClickListener(this));
        } else {
            UserInfo user = UserBasicInfoRequest.getUserInfo(id);
            if (user != null) {
                bindUser(holder, user);
            } else {
                // Clear the recycled row's old nickname while the lookup runs; the reply fills it
                // in.
                holder.nickView.setText("");
                holder.avatarView.setDefaultRes(R.drawable.wj_default_avatar);

                UserBasicInfoRequest req = new UserBasicInfoRequest();
                req.addUserId(id);

                // The callback needs the holder and id set before send so it can compare them when
                // the reply arrives.
                MessageAvatarCallback callback = new MessageAvatarCallback(this, convertView.getContext());
                callback.holder = holder;
                callback.userId = id;
                req.setCallback(callback);
                req.send();
            }
        }

        return convertView;
    }

}
