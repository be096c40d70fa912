/*
 * Shows a PromptMessage's text in the one TextView named tv_prompt. Both side methods do the same
 * thing, so the sender makes no difference to the result.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;
import in.sunny.tongchengfx.widget.msglistview.message.PromptMessage;

public final class PromptViewHolder extends MessageViewHolder {
	private TextView promptText = null;
	
	public PromptViewHolder(View view) {
		super(view);
		promptText = (TextView)view.findViewById(R.id.tv_prompt);

	}

	@Override
	protected final View getOtherContentView(BaseMessage message) {
		// Precondition: the message must be a PromptMessage, or the cast throws.
		PromptMessage fm = (PromptMessage)message;
		promptText.setText(fm.text);
		return promptText;
	}

	@Override
	protected final View getMeContentView(BaseMessage message) {
		PromptMessage fm = (PromptMessage)message;
		promptText.setText(fm.text);
		return promptText;
	}
}
