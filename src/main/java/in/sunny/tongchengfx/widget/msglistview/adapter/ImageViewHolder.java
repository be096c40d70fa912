/*
 * Loads an ImageMessage's image into one of two NetImageViews, one for others' messages and one
 * for the user's own. It returns that view. Views are looked up once and reused, so each bind
 * starts a fresh load into a view that may still show an earlier image.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.NetImageView;
import in.sunny.tongchengfx.widget.msglistview.message.ImageMessage;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;

public final class ImageViewHolder extends MessageViewHolder {
	private NetImageView meImage = null;
	private NetImageView otherImage = null;
	
	public ImageViewHolder(View view) {
		super(view);
		meImage = (NetImageView)view.findViewById(R.id.meMsgImage);
		otherImage = (NetImageView)view.findViewById(R.id.otherMsgImage);
	}

	@Override
	protected final View getOtherContentView(BaseMessage message) {
		// Precondition: the message must be an ImageMessage, or the cast throws.
		ImageMessage im = (ImageMessage)message;
		otherImage.loadImage(im.image);
		return otherImage;
	}

	@Override
	protected final View getMeContentView(BaseMessage message) {
		ImageMessage im = (ImageMessage)message;
		meImage.loadImage(im.image);
		return meImage;
	}
}
