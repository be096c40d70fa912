/*
 * Puts a BallMessage's text into one of two EmojiTextViews with plain setText, picking the view by
 * side. The views are found once in the constructor and reused.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.EmojiTextView;
import in.sunny.tongchengfx.widget.msglistview.message.BallMessage;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;

public final class PlainTextViewHolder extends MessageViewHolder {
	private EmojiTextView meText = null;
	private EmojiTextView otherText = null;
	
	public PlainTextViewHolder(View view) {
		super(view);
		meText = (EmojiTextView)view.findViewById(R.id.meMsgText);
		otherText = (EmojiTextView)view.findViewById(R.id.otherMsgText);
	}
	
	@Override
	public final View getOtherContentView(BaseMessage message) {
		// Precondition: the message must be a BallMessage, or the cast throws ClassCastException.
		BallMessage tm = (BallMessage)message;
		// Plain setText here, whereas EmojiTextViewHolder calls setEmojiText on the same view
		// type.
		otherText.setText(tm.text);
		return otherText;
	}

	@Override
	public final View getMeContentView(BaseMessage message) {
		BallMessage tm = (BallMessage)message;
		meText.setText(tm.text);
		return meText;
	}
}
