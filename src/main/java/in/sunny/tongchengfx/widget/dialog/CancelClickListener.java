/*
 * Cancels the owning ListDialog when a view it is registered on is clicked; ListDialog registers
 * it on its inflated container.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ListDialog dialog;

	CancelClickListener(ListDialog listDialog) {
		dialog = listDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
}
