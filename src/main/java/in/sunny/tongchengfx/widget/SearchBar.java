/*
 * Builds a horizontal bar in code from a single-line EditText that takes all spare width and a
 * search button with id btn_search, with a SearchTextWatcher attached to the text. The setters
 * forward hint, hint color, sp text size and the button's click listener to the child views, and
 * setTextChangedLinster stores a SearchQueryListener in queryListener.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.sunny.tongchengfx.R;

/**
 * 搜索栏：输入框加搜索按钮
 */
public class SearchBar extends LinearLayout {

	private EditText editText;
	private Button searchButton;
	SearchQueryListener queryListener;

	public SearchBar(Context context) {
		super(context);
		init(context);
	}

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		editText = new EditText(context);
		editText.setSingleLine();
		// Width 0 with weight 1 lets the field fill whatever space the button leaves.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		searchButton = new Button(context);
		searchButton.setId(R.id.btn_search);
		searchButton.setText("搜索");
		// The button starts disabled, so its click listener does not fire until something enables
		// it.
		searchButton.setEnabled(false);
		addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		editText.addTextChangedListener(new SearchTextWatcher(this));
	}

	public final void setButtonSearchOnclickLinster(View.OnClickListener listener) {
		searchButton.setOnClickListener(listener);
	}

	public final void setTextChangedLinster(SearchQueryListener listener) {
		queryListener = listener;
	}

	public final void setHint(int resId) {
		editText.setHint(resId);
	}

	public final void setHintTextColor(int color) {
		editText.setHintTextColor(color);
	}

	public final void setTextSize(int size) {
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public final String getSearchKeyword() {
		// Surrounding whitespace is dropped, so "  tea cup " becomes "tea cup", and blank input
		// gives an empty string.
		return editText.getText().toString().trim();
	}
}
