/*
 * Binds the text of an EmojiTextMessage into one of two EmojiTextViews, one for messages from
 * others and one for the user's own. It returns the filled view. Both views are looked up once in
 * the constructor and reused at every bind.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.EmojiTextView;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;
import in.sunny.tongchengfx.widget.msglistview.message.EmojiTextMessage;

public final class EmojiTextViewHolder extends MessageViewHolder {
	private EmojiTextView otherText = null;
	private EmojiTextView meText = null;

	public EmojiTextViewHolder(View view) {
		super(view);
		meText = (EmojiTextView) view.findViewById(R.id.meMsgText);
		otherText = (EmojiTextView) view.findViewById(R.id.otherMsgText);
	}

	@Override
	protected final View getOtherContentView(BaseMessage message) {
		// Precondition: the message must be an EmojiTextMessage, or the cast throws
		// ClassCastException.
		EmojiTextMessage tm = (EmojiTextMessage) message;
		otherText.setEmojiText(tm.text);
		return otherText;
	}

	@Override
	protected final View getMeContentView(BaseMessage message) {
		EmojiTextMessage tm = (EmojiTextMessage) message;
		// Uses setEmojiText, not setText, unlike PlainTextViewHolder.
		meText.setEmojiText(tm.text);
		return meText;
	}
}
