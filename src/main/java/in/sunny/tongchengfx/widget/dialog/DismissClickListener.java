/*
 * Dismisses whatever the RulePopup holds in its popup field when the registered view is clicked.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final RulePopup popup;

	DismissClickListener(RulePopup rulePopup) {
		popup = rulePopup;
	}

	@Override
	public final void onClick(View view) {
		popup.popup.dismiss();
	}
}
