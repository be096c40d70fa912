package in.sunny.tongchengfx.widget.msglistview.adapter;

import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.msglistview.item.MessageItem;
import in.sunny.tongchengfx.widget.msglistview.item.WarningMessage;

public final class WarningViewHolder extends MessageViewHolder {
	private TextView warningText = null;
	
	public WarningViewHolder(View view) {
		super(view);
		warningText = (TextView)view.findViewById(R.id.tv_warning);
	}

	@Override
	protected final View getOtherContentView(MessageItem message) {
		WarningMessage tm = (WarningMessage)message;
		warningText.setText(tm.text);
		return warningText;
	}

	@Override
	protected final View getMeContentView(MessageItem message) {
		WarningMessage tm = (WarningMessage)message;
		warningText.setText(tm.text);
		return warningText;
	}
}
