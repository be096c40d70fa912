/*
 * Renders system messages delivered as JSON objects: each item's content object supplies the
 * sender id, the text and a resource id, while the top level supplies the time. The message text
 * is shown only once the sender's user info is available, either at once from UserBasicInfoRequest
 * or after a SystemMessageAvatarCallback reply calls bindUser. Rows with a non-negative resource
 * id get a click listener holding that id.
 */
package in.sunny.tongchengfx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.activity.ResourceDetailActivity;
import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.net.request.UserBasicInfoRequest;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.NetImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于显示系统消息（服务器传递的JSON）的列表适配器
 */
public final class SystemMessageAdapter extends BaseAdapter {

    LayoutInflater inflater;

    private List items;

    public SystemMessageAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Starts ResourceDetailActivity for one resource, passing its id as the long extra resid.
     */
    public static void openResourceDetail(Context context, long resId) {
        Intent intent = new Intent();
        intent.setClass(context, ResourceDetailActivity.class);
        intent.putExtra("resid", resId);
        context.startActivity(intent);
    }

    /**
     * The text comes from holder.content, not from the user, so getView must store content before
     * this runs; the avatar listener is replaced for the given user.
     */
    public final void bindUser(SystemMessageViewHolder holder, UserInfo user) {
        holder.textView.setText(holder.content);
        holder.avatarView.setRoundPx(5.0f);
        holder.avatarView.loadImage(user.getAvatar());
        holder.avatarView.setOnClickListener(new SystemMessageUserClickListener(this, user));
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
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageViewHolder holder;

        if (convertView == null) {
            holder = new SystemMessageViewHolder(this);
            convertView = this.inflater.inflate(R.layout.system_message_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_text);
            holder.detailView = (TextView) convertView.findViewById(R.id.tv_view);
            holder.container = convertView.findViewById(R.id.layout_item);
            holder.avatarView = (NetImageView) convertView.findViewById(R.id.iv_head);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (SystemMessageViewHolder) convertView.getTag();
        }

        JSONObject jsonObj = (JSONObject) getItem(position);

        if (jsonObj == null) {
            return null;
        }

        try {
            // The expected item shape is {createtime, content: {senderUserID, text, resid}}; each
            // getter throws JSONException if its key is missing.
            JSONObject contentObj = jsonObj.getJSONObject("content");

            long userId = contentObj.getLong("senderUserID");
            holder.userId = userId;
            String content = contentObj.getString("text");
            holder.content = content;
            long time = jsonObj.getLong("createtime");
            holder.timeView.setText(CommonUtils.formatChatTime(time));

            long resId = contentObj.getLong("resid");
            // A negative resid marks a message with no resource: hide the detail label and drop
            // any click listener the recycled row had. For example, resid -1 gives a plain row and
            // resid 12 a tappable one.
            if(resId < 0) {
                holder.detailView.setVisibility(View.GONE);
                holder.container.setOnClickListener(null);
            } else {
                holder.detailView.setVisibility(View.VISIBLE);
                holder.container.setOnClickListener(new ResourceClickListener(this, resId));
            }

            UserInfo user = UserBasicInfoRequest.getUserInfo(userId);
            if (user != null) {
                bindUser(holder, user);
            } else {
                // The text stays blank until the sender is known, since bindUser is what shows it.
                holder.textView.setText("");
                UserBasicInfoRequest request = new UserBasicInfoRequest();
                request.addUserId(userId);

                // Holder and id go on the callback before send so the reply can check the row
                // still shows this sender.
                SystemMessageAvatarCallback callback = new SystemMessageAvatarCallback(this, convertView.getContext());
                callback.holder = holder;
                callback.userId = userId;
                request.setCallback(callback);
                request.send();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

}
