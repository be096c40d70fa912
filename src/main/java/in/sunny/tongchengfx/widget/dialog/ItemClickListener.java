/*
 * Passes the clicked row position to the owning ListDialog's selectListener, if one is set, and
 * then cancels that dialog, so the callback runs before the dialog closes.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final ListDialog dialog;

	ItemClickListener(ListDialog listDialog) {
		dialog = listDialog;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view,
			int checkedItemPosition, long id) {
		if (dialog.selectListener != null) {
			dialog.selectListener.onItemSelected(checkedItemPosition);
		}
		dialog.cancel();
	}
}
