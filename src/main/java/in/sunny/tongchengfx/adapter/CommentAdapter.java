/*
 * Feeds a ListView with comment rows, each showing the commenter's avatar, nickname, text and
 * formatted time. getView inflates resource_comment_item only when no recycled row is given,
 * caches its four views in a CommentViewHolder stored as the view tag, then rebinds every field on
 * each call. A tap on an avatar goes through CommentAvatarClickListener, which looks the comment
 * up again through getItem by position.
 */
package in.sunny.tongchengfx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.ResComment;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.NetImageView;

import java.util.List;

/**
 * 资源评论列表的适配器，供ListView使用。
 */
public final class CommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Raw list expected to hold ResComment objects; a null list makes the adapter report zero
     * rows.
     */
    private List comments;

    public CommentAdapter(Context context, List comments) {
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
    }


    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when position is past the end, e.g. with 3 comments
        // position 3 gives 3 >= 4, false, so null.
        return getCount() >= position + 1 ? comments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        ResComment res = (ResComment) getItem(position);
        // A missing item maps to id 0.
        return res == null ? 0 : res.getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder(this);

            convertView = this.inflater.inflate(R.layout.resource_comment_item, null);
            holder.avatarView = (NetImageView) convertView.findViewById(R.id.iv_head);
            holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind, so a recycled avatar view never keeps the position
        // of the row it showed before.
        holder.avatarView.setOnClickListener(new CommentAvatarClickListener(this, position));
        ResComment comment = (ResComment)comments.get(position);
        String avatarUrl = comment.getCommenter().getAvatar();
        if (!CommonUtils.isBlank(avatarUrl)) {
            // Corner rounding is applied only on this branch, before the thumbnail load starts.
            holder.avatarView.setRoundPx(5.0f);
            holder.avatarView.loadThumbnail80(avatarUrl);
        } else {
            holder.avatarView.setImageResource(R.drawable.wj_default_avatar);
        }

        holder.nickView.setText(comment.getCommenter().getNickname());
        holder.contentView.setText(comment.getContent());
        holder.timeView.setText(CommonUtils.formatTimestamp(comment.getDate()));
        return convertView;
    }

}
