/*
 * Forwards a long press to the holder's listener with the holder's current message; with no
 * listener set, nothing is forwarded.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;

final class ContentLongClickListener implements View.OnLongClickListener {
	private MessageViewHolder holder;

	public ContentLongClickListener(MessageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final boolean onLongClick(View view) {
		if (holder.listener != null) {
			holder.listener.onLongClickMessage(holder.message);
		}
		// Returning true marks the long press as consumed even without a listener, so Android
		// fires no ordinary click after it.
		return true;
	}

}
