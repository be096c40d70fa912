/*
 * Returns one of two ImageViews for location messages, one per side. It never reads the message,
 * so nothing from the message is bound into the views here.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;
import android.widget.ImageView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;

public final class LocationViewHolder extends MessageViewHolder {
	private ImageView meImage = null;
	private ImageView otherImage = null;
	
	public LocationViewHolder(View view) {
		super(view);
		meImage = (ImageView)view.findViewById(R.id.meMsgImage);
		otherImage = (ImageView)view.findViewById(R.id.otherMsgImage);
	}

	@Override
	protected final View getOtherContentView(BaseMessage message) {
		// No cast is made, so a message of any type passes through without error.
		return otherImage;
	}

	@Override
	protected final View getMeContentView(BaseMessage message) {
		return meImage;
	}
}
