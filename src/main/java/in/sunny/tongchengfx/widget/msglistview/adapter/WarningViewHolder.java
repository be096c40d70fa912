/*
 * Shows a WarningMessage's text in the one TextView named tv_warning. Both side methods behave the
 * same, so the sender makes no difference.
 */
package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.msglistview.message.BaseMessage;
import in.sunny.tongchengfx.widget.msglistview.message.WarningMessage;

public final class WarningViewHolder extends MessageViewHolder {
	private TextView warningText = null;
	
	public WarningViewHolder(View view) {
		super(view);
		warningText = (TextView)view.findViewById(R.id.tv_warning);
	}

	@Override
	protected final View getOtherContentView(BaseMessage message) {
		// Precondition: the message must be a WarningMessage, or the cast throws
		// ClassCastException.
		WarningMessage tm = (WarningMessage)message;
		warningText.setText(tm.text);
		return warningText;
	}

	@Override
	protected final View getMeContentView(BaseMessage message) {
		WarningMessage tm = (WarningMessage)message;
		warningText.setText(tm.text);
		return warningText;
	}
}
