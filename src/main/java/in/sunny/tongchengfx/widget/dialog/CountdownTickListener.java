/*
 * Drives the RecordDialog countdown. Each chronometer tick lowers the dialog's remainingSeconds
 * and writes "label：n" into its timer. Once the count is used up, the tick stops the timer and
 * notifies the timeout listener, if one is set. The count lives on the dialog and is changed here.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.widget.Chronometer;

import in.sunny.tongchengfx.R;

final class CountdownTickListener implements Chronometer.OnChronometerTickListener {
	final RecordDialog dialog;

	CountdownTickListener(RecordDialog recordDialog) {
		dialog = recordDialog;
	}

	@Override
	public final void onChronometerTick(Chronometer chronometer) {
		// The check runs before the decrement, so a start of 3 shows 2, 1 and 0 on three ticks and
		// times out on the fourth. With no listener set, the timer just stops.
		if (dialog.remainingSeconds <= 0) {
			dialog.timer.stop();
			if (dialog.timeoutListener != null) {
				dialog.timeoutListener.onTimeout();
			}
		} else {
			dialog.remainingSeconds--;
			Object args[] = new Object[2];
			args[0] = dialog.getContext().getResources()
					.getString(R.string.surplus);
			args[1] = Integer.valueOf(dialog.remainingSeconds);
			// The label comes from resources on every tick, so it follows the current locale.
			dialog.timer.setText(String.format("%s：%d", args));
		}
	}
}
