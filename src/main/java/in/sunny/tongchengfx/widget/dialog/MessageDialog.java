/*
 * Builds a confirm-style dialog from an optional title, message, checkbox label and positive and
 * negative button texts, showing only the parts whose text is not blank. The setters only store
 * strings; onCreate reads them once, when the dialog is first created, so they must be set before
 * the first show. Button clicks go to the overridable onConfirm and onCancel hooks, which do
 * nothing here, so a subclass decides whether the dialog closes. When the window's focus changes,
 * the message area is sized to the text, up to 12 lines.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.utils.CommonUtils;

public class MessageDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private CheckBox checkBox;
	TextView messageView;
	ScrollView scrollView;
	private String title;
	private String positiveText;
	private String negativeText;
	private String message;
	/**
	 * Initial checkbox state, applied in onCreate only when checkText is not blank.
	 */
	private boolean checked;
	private String checkText;

	public MessageDialog(Context context) {
		super(context, R.style.theme_dialog_default);
		this.context = context;
	}

	public final void setPositiveText(int id) {
		// Resolved to a plain String at once, so any styling in the resource text is dropped.
		this.positiveText = context.getText(id).toString();
	}

	/**
	 * Empty hook for subclasses; the dialog stays open unless the override dismisses it.
	 */
	public void onConfirm(MessageDialog dialog) {
	}

	public final void setMessage(CharSequence message) {
		this.message = message.toString();
		if (this.message != null) {
			// Leading and trailing whitespace is removed, so a message of only spaces counts as
			// blank and its area stays hidden.
			this.message = this.message.trim();
		}
	}

	public final void setNegativeText(int id) {
		this.negativeText = context.getText(id).toString();
	}

	protected void onCancel(MessageDialog dialog) {
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_ok) {
			onConfirm(this);
		} else if (view.getId() == R.id.btn_cancle) {
			onCancel(this);
		} else if (view.getId() == R.id.check_text) {
			// Tapping the label flips the checkbox, so the label works the same as the box.
			checkBox.setChecked(!checkBox.isChecked());
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Window features must be requested before content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ViewGroup container = (ViewGroup) getLayoutInflater().inflate(
				R.layout.ct_dialog, null);
		TextView titleView = (TextView) container.findViewById(R.id.tv_title);
		messageView = (TextView) container.findViewById(R.id.tv_text);
		scrollView = (ScrollView) container.findViewById(R.id.tv_text_layout);
		LinearLayout dividerLine = (LinearLayout) container
				.findViewById(R.id.divideLine);
		LinearLayout buttonLayout = (LinearLayout) container
				.findViewById(R.id.layout_btn);
		Button positiveButton = (Button) container.findViewById(R.id.btn_ok);
		Button negativeButton = (Button) container
				.findViewById(R.id.btn_cancle);
		LinearLayout checkLayout = (LinearLayout) container
				.findViewById(R.id.check_layout);
		checkBox = (CheckBox) container.findViewById(R.id.checkbox);
		TextView checkTextView = (TextView) container
				.findViewById(R.id.check_text);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				CommonUtils.dpToPx(context, 262.5f),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(container, layoutParams);
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		checkTextView.setOnClickListener(this);
		setCanceledOnTouchOutside(true);
		if (!CommonUtils.isBlank(checkText)) {
			checkTextView.setText(checkText);
			checkBox.setChecked(checked);
			checkLayout.setVisibility(View.VISIBLE);
		}
		if (!CommonUtils.isBlank(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
		if (!CommonUtils.isBlank(message)) {
			messageView.setText(message);
			scrollView.setVisibility(View.VISIBLE);
		}
		// The button row is hidden only when both texts are blank; with either one set it stays
		// visible.
		if (!CommonUtils.isBlank(positiveText) || !CommonUtils.isBlank(negativeText)) {
		} else {
			buttonLayout.setVisibility(View.GONE);
		}
		// The divider appears only between two buttons, that is, when both texts are set.
		if (!CommonUtils.isBlank(positiveText) && !CommonUtils.isBlank(negativeText)) {
			dividerLine.setVisibility(View.VISIBLE);
		}
		if (!CommonUtils.isBlank(positiveText)) {
			positiveButton.setText(positiveText);
			positiveButton.setVisibility(View.VISIBLE);
		}
		if (!CommonUtils.isBlank(negativeText)) {
			negativeButton.setText(negativeText);
			negativeButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Acts only after onCreate has found the views and a message is being shown.
		if ((scrollView != null) && (scrollView.getVisibility() == View.VISIBLE)) {
			ViewGroup.LayoutParams params = scrollView.getLayoutParams();
			// Message area grows with the text up to 12 lines
			int lineCount;
			// Example: with a line height of 40px, 3 lines give a 120px area, 0 lines count as 1
			// for 40px, and 20 lines are capped at 12 for 480px, so longer text scrolls.
			if (params != null && (lineCount = messageView.getLineCount()) <= 12) {
				lineCount = lineCount == 0 ? 1 : lineCount;
			} else {
				lineCount = 12;
			}
			params.height = lineCount * messageView.getLineHeight();
		}
		super.onWindowFocusChanged(hasFocus);

	}

	@Override
	public void setTitle(int title) {
		setTitle(context.getText(title));
	}

	@Override
	public void setTitle(CharSequence title) {
		// Only stores the text; it reaches the title view in onCreate, and only if it is not
		// blank.
		this.title = title.toString();
	}
}
