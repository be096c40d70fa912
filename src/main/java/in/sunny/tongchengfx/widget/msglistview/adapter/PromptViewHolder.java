package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.msglistview.item.MessageItem;
import in.sunny.tongchengfx.widget.msglistview.item.PromptMessage;

public final class PromptViewHolder extends MessageViewHolder {
	private TextView promptText = null;
	
	public PromptViewHolder(View view) {
		super(view);
		promptText = (TextView)view.findViewById(R.id.tv_prompt);

	}

	@Override
	protected final View getOtherContentView(MessageItem message) {
		PromptMessage fm = (PromptMessage)message;
		promptText.setText(fm.text);
		return promptText;
	}

	@Override
	protected final View getMeContentView(MessageItem message) {
		PromptMessage fm = (PromptMessage)message;
		promptText.setText(fm.text);
		return promptText;
	}
}
