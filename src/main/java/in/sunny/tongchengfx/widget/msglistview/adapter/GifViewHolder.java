/*
 * Binds a GifMessage into one of two GifViews, one per side. The chosen view is stored in current.
 * Auto size is switched on, then the message's GIF is loaded into that view, and the view is
 * returned. The views are found once and reused across binds.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.gif.GifView;
import in.sunny.tongchengfx.widget.msglistview.message.GifMessage;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;

public final class GifViewHolder extends MessageViewHolder {
	/**
	 * Holds whichever GifView was bound most recently; null before the first bind.
	 */
	private GifView current = null;
	private GifView meGif = null;
	private GifView otherGif = null;
	
	public GifViewHolder(View view) {
		super(view);
		meGif = (GifView)view.findViewById(R.id.meMsgImage);
		otherGif = (GifView)view.findViewById(R.id.otherMsgImage);
	}

	@Override
	public final View getOtherContentView(BaseMessage message) {
		GifMessage gm = (GifMessage)message;
		current = otherGif;
		// Auto size is set at every bind before loading, so it is already on when loadGif runs.
		current.setAutoSize(true);
		current.loadGif(gm.gif);
		return otherGif;
	}

	@Override
	public final View getMeContentView(BaseMessage message) {
		GifMessage gm = (GifMessage)message;
		current = meGif;
		current.setAutoSize(true);
		current.loadGif(gm.gif);
		return meGif;
	}
}
