/*
 * Shows a centered recording indicator with a message line and a chronometer that starts from zero
 * on each show. setRecordState swaps the message text, its background and the icon, and the tick
 * listener, handed this dialog, works with the package-private timer, remainingSeconds and
 * timeoutListener fields. show resets remainingSeconds to 60 and restarts the timer; dismiss stops
 * it.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import in.sunny.tongchengfx.R;

/**
 * 录音弹出窗口
 */

public final class RecordDialog extends Dialog {
	OnTimeoutListener timeoutListener;
	private TextView messageView;
	private ImageView iconView;
	Chronometer timer;
	private View view;
	/**
	 * Reset to 60 on each show and left to the tick listener to use.
	 */
	int remainingSeconds;

	public RecordDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		timeoutListener = null;
		remainingSeconds = 60;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.dialog_recordvoice,
				(ViewGroup) findViewById(R.id.dialog_layout_root));
		timer = (Chronometer) view.findViewById(R.id.timer);
		messageView = (TextView) view.findViewById(R.id.msgTextView);
		iconView = (ImageView) view.findViewById(R.id.record_icon);
		timer.setOnChronometerTickListener(new CountdownTickListener(this));
	}

	/**
	 * State 2 shows the pointer-up-cancel text on red with the delete icon; state 1 shows the
	 * move-up-cancel text on a clear background with the recording icon; any other value hides the
	 * text and shows the recording icon.
	 */
	public final void setRecordState(int state) {
		switch (state) {
		case 2:
			messageView.setVisibility(View.VISIBLE);
			messageView.setBackgroundColor(Color.RED);
			messageView.setText(getContext().getResources().getString(
					R.string.msg_pointerup_cancel));
			iconView.setImageResource(R.drawable.recording_delete_indicator);
			break;

		case 1:
			messageView.setVisibility(View.VISIBLE);
			messageView.setBackgroundColor(Color.TRANSPARENT);
			messageView.setText(getContext().getResources().getString(
					R.string.msg_moveup_cancel));
			iconView.setImageResource(R.drawable.recording_recording_indicator);
			break;

		default:
			messageView.setBackgroundColor(Color.TRANSPARENT);
			messageView.setVisibility(View.GONE);
			iconView.setImageResource(R.drawable.recording_recording_indicator);
			break;
		}
	}

	public final void setTimeoutListener(OnTimeoutListener timeoutListener) {
		this.timeoutListener = timeoutListener;
	}

	@Override
	public final void dismiss() {
		// Stopping the timer first keeps ticks from arriving after the dialog is gone.
		timer.stop();
		super.dismiss();
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(view);
		Window window = getWindow();
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
	}

	@Override
	public final void show() {
		super.show();
		remainingSeconds = 60;
		// The base is set after super.show, so elapsed time counts from the moment the dialog
		// appears.
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
	}

}
