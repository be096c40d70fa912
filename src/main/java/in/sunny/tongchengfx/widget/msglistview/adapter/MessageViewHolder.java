/*
 * Base holder for one chat row. The constructor looks up the shared "me" and "other" frames,
 * avatars, nickname and status views by ID, and creates three click listeners, each given this
 * holder. bind stores the message and shows one frame according to the message's side. It asks the
 * subclass for that side's content view and attaches the content click and long-click listeners to
 * it. When the side is neither right nor left, only a content click listener is set on the
 * other-side content view, and frame visibility is left unchanged.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.EmojiTextView;
import in.sunny.tongchengfx.widget.NetImageView;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;
import in.sunny.tongchengfx.widget.msglistview.message.MessageSide;
import in.sunny.tongchengfx.widget.msglistview.listener.MessageEventListener;

public abstract class MessageViewHolder {
	private AvatarClickListener avatarClickListener = null;
	
	protected View otherFrame = null;
	protected View meFrame = null;
	protected NetImageView otherAvatar = null;
	protected EmojiTextView otherNick = null;
	/**
	 * Package-private so the adapter can set it before each bind.
	 */
	MessageEventListener listener = null;
	/**
	 * Replaced on every bind, so it refers to the message this row currently shows.
	 */
	protected BaseMessage message = null;
	private ContentClickListener contentClickListener = null;
	private ContentLongClickListener longClickListener = null;
	protected NetImageView meAvatar = null;
	protected ImageView meStatus = null;
	
	protected View itemView;
	
	public MessageViewHolder(View view) {
		itemView = view;
		meStatus = (ImageView)view.findViewById(R.id.meMsgStatus);
		meAvatar = (NetImageView)view.findViewById(R.id.meMsgAvatar);
		otherAvatar = (NetImageView)view.findViewById(R.id.otherMsgAvatar);
		meFrame = view.findViewById(R.id.frameMe);
		otherFrame = view.findViewById(R.id.frameOther);
		otherNick = (EmojiTextView)view.findViewById(R.id.otherNickText);
		
		// Created once and reused across binds because they receive the holder, not a particular
		// message.
		avatarClickListener = new AvatarClickListener(this);
		contentClickListener = new ContentClickListener(this);
		longClickListener = new ContentLongClickListener(this);
	}
	
	protected abstract View getOtherContentView(BaseMessage message);
	
	protected abstract View getMeContentView(BaseMessage message);
	
	/**
	 * 显示消息
	 * @param item BaseMessage
	 */
	public final void bind(BaseMessage item) {
		message = item;
		// 根据消息位于左侧还是右侧进行不同的显示
		if (item.side == MessageSide.MSG_RIGHT) { 
			meFrame.setVisibility(View.VISIBLE);
			otherFrame.setVisibility(View.GONE);
			View view = getMeContentView(item);
			view.setOnClickListener(contentClickListener);
			view.setOnLongClickListener(longClickListener);
			
			meStatus.setImageResource(item.iconRes);
			// If the status icon is an animation drawable, it is started so the icon animates.
			if (meStatus.getDrawable() instanceof AnimationDrawable) {
				((AnimationDrawable)meStatus.getDrawable()).start();
			}
			if (item.avatar != null) {
				meAvatar.loadThumbnail80(item.avatar);
				
				// On this side the avatar click listener is set only when an avatar is present.
				// The left side sets it in every case.
				meAvatar.setOnClickListener(avatarClickListener);
				
			} else {
				meAvatar.setImageResource(R.drawable.wj_default_avatar);
			}

		} else if (item.side == MessageSide.MSG_LEFT) {
			meFrame.setVisibility(View.GONE);
			otherFrame.setVisibility(View.VISIBLE);
			View view = getOtherContentView(item);
			view.setOnClickListener(contentClickListener);
			view.setOnLongClickListener(longClickListener);
			
			if (item.avatar != null) {
				otherAvatar.loadThumbnail80(item.avatar);
				// A nickname is shown only when both an avatar and a nick are present.
				if (item.nick == null) {
					otherNick.setVisibility(View.GONE);
				} else {
					otherNick.setText(item.nick);
					otherNick.setVisibility(View.VISIBLE);
				}
			} else {
				otherAvatar.setImageResource(R.drawable.wj_default_avatar);
				otherNick.setVisibility(View.GONE);
			}
			otherAvatar.setOnClickListener(avatarClickListener);
		} else {
			getOtherContentView(item).setOnClickListener(contentClickListener);
		}
	}
}
