/*
 * Records a fee-type choice on the publish activity and shows its label.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.dialog.OnSelectListener;

final class FeeTypeListener implements OnSelectListener {
	final PublishActivity activity;

	FeeTypeListener(PublishActivity instance) {
		this.activity = instance;
	}

	@Override
	public final void onItemSelected(int itemId) {
		// Stored index is one-based while the array lookup stays zero-based: itemId 0 stores 1 and
		// shows entry 0.
		activity.feeTypeIndex = itemId + 1;
		activity.feeTypeView.setText(activity.getResources()
				.getStringArray(R.array.fee_type_items)[itemId]);
	}
}
