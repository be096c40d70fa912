/*
 * Forwards a click to the holder's listener as an avatar click with the holder's message; with no
 * listener set, the click does nothing.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
	private MessageViewHolder holder;

	public AvatarClickListener(MessageViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View view) {
		// The listener and message are read at click time, so a rebound holder reports its newest
		// message.
		if (holder.listener != null) {
			holder.listener.onClickAvatar(holder.message);
		}
	}

}
