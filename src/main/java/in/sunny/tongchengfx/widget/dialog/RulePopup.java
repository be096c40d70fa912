/*
 * Builds a full-screen PopupWindow from the pop_res_rule layout, with its close button wired to
 * DismissClickListener. Nothing here shows it, so callers display it through the public popup
 * field.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import in.sunny.tongchengfx.R;

public final class RulePopup {
	public Context context;
	public PopupWindow popup;

	public RulePopup(Context context) {
		this.context = context;
		// A new instance's popup field starts null, so this branch runs on every construction.
		if (popup == null) {
			View view = LayoutInflater.from(this.context).inflate(
					R.layout.pop_res_rule, null);
			popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			popup.setTouchable(true);
			popup.setOutsideTouchable(true);
			popup.setAnimationStyle(R.style.PopupAnimation);
			view.findViewById(R.id.iv_close).setOnClickListener(
					new DismissClickListener(this));
		}
	}
}
