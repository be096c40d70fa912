/*
 * Forwards a click to the holder's listener as a message click with the holder's message; with no
 * listener set, the click does nothing.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;

final class ContentClickListener implements View.OnClickListener {
	private MessageViewHolder holder;

	public ContentClickListener(MessageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// Fields are read when the click happens, not when this listener is built.
		if (holder.listener != null) {
			holder.listener.onClickMessage(holder.message);
		}
	}

}
