/*
 * A dialog using the platform translucent no-title theme that keeps its context and title in
 * public fields. Its onCreate only calls the default, so the content view comes from elsewhere.
 */
package in.sunny.tongchengfx.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

public class SelectDialog extends Dialog {
	public ListView listView;
	public Context context;
	public String title;

	public SelectDialog(Context context, String title) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
