/*
 * Shows a caller-supplied adapter in a fixed-width dialog with an optional title. Callers set the
 * adapter, title and select listener before the dialog is first shown, because onCreate reads them
 * once to build the view. Item clicks go to an ItemClickListener bound to this dialog. Taps on the
 * container, or outside the window, cancel the dialog.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.utils.CommonUtils;

public final class ListDialog extends Dialog {
	private BaseAdapter adapter;
	private View.OnClickListener cancelClickListener;
	private Context context;
	private AdapterView.OnItemClickListener itemClickListener;
	private String title;
	/**
	 * This field is package-private, unlike the other fields, so other classes in this package can
	 * read it.
	 */
	OnSelectListener selectListener;

	public ListDialog(Context context) {
		super(context, R.style.theme_dialog_default);
		// Both listeners are built once per dialog and hold a reference back to it.
		cancelClickListener = new CancelClickListener(this);
		itemClickListener = new ItemClickListener(this);
		this.context = context;
	}

	public final void setAdapter(BaseAdapter listAdapter) {
		adapter = listAdapter;
	}

	public final void setSelectListener(OnSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The platform requires the window feature request before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ViewGroup container = (ViewGroup) getLayoutInflater().inflate(
				R.layout.ct_list_dialog, null);
		TextView title = (TextView) container.findViewById(R.id.tv_title);
		ListView listView = (ListView) container.findViewById(R.id.listview);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// Without an adapter, the list stays empty, the title is never applied and item clicks are
		// not wired.
		if (adapter != null) {
			listView.setAdapter(adapter);
			// A blank title such as "  " hides both the title view and its divider.
			if (this.title != null && !this.title.trim().equals("")) {
				title.setText(this.title);
			} else {
				title.setVisibility(View.GONE);
				container.findViewById(R.id.divideLine).setVisibility(
						View.GONE);
			}
			listView.setOnItemClickListener(itemClickListener);
		}
		// Dialog Setting
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				CommonUtils.dpToPx(context, 262.5f),
			ViewGroup.LayoutParams.WRAP_CONTENT);
		// The width is fixed at 262.5 dp converted to pixels, and the height wraps the content.
		setContentView(container, layoutParams);
		setCanceledOnTouchOutside(true);
		// A click on the container background cancels the dialog, which pairs with the
		// outside-touch rule above.
		container.setOnClickListener(cancelClickListener);
	}

	@Override
	public final void setTitle(int title) {
		// Resolves the string resource, then uses the CharSequence overload below.
		setTitle(context.getText(title));
	}

	@Override
	public final void setTitle(CharSequence title) {
		// The title is only stored, so a change after the first show does not reach the view; a
		// null argument throws NullPointerException.
		this.title = title.toString();
	}
}
