package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.EmojiTextView;
import in.sunny.tongchengfx.widget.msglistview.item.MessageItem;
import in.sunny.tongchengfx.widget.msglistview.item.TextMessage;

public final class EmojiTextViewHolder extends MessageViewHolder {
	private EmojiTextView otherText = null;
	private EmojiTextView meText = null;

	public EmojiTextViewHolder(View view) {
		super(view);
		meText = (EmojiTextView) view.findViewById(R.id.meMsgText);
		otherText = (EmojiTextView) view.findViewById(R.id.otherMsgText);
	}

	@Override
	protected final View getOtherContentView(MessageItem message) {
		TextMessage tm = (TextMessage) message;
		otherText.setEmojiText(tm.text);
		return otherText;
	}

	@Override
	protected final View getMeContentView(MessageItem message) {
		TextMessage tm = (TextMessage) message;
		meText.setEmojiText(tm.text);
		return meText;
	}
}
