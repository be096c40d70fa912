/*
 * A layout that keeps at most one selected index over a list of checkable views. Selecting an
 * index notifies the listener only when the index actually changes. It then rechecks every view,
 * so only the view at that index is checked. A global layout listener is registered at creation.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import in.sunny.tongchengfx.widget.dialog.OnSelectListener;

import java.util.ArrayList;

public class CheckTextGroup extends LinearLayout {

	Context context;
	/**
	 * Raw list whose items are cast to CheckedTextView when the selection is applied, so each
	 * entry must be one.
	 */
	ArrayList checkViews = new ArrayList();

	/**
	 * -1 means nothing is selected.
	 */
	int selectedIndex = -1;
	OnSelectListener itemSelectedListener;
	
	public CheckTextGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CheckTextGroup(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		this.context = context;
		getViewTreeObserver().addOnGlobalLayoutListener(new CheckTextGroupLayoutListener(this));
	}

	
	public final int getSelectedIndex(){
		return selectedIndex;
	}
	
	public final void setItemSelectedListener(OnSelectListener itemSelectedListener){
		this.itemSelectedListener = itemSelectedListener;
	}
	
	public final void setSelectedIndex(int i){
		if (selectedIndex != i) {
			// The listener fires before the views are updated, and it gets the raw value even when
			// that value is out of range.
			selectedIndex = i;
			if (itemSelectedListener != null) {
				itemSelectedListener.onItemSelected(selectedIndex);
			}
		}
		
		android.widget.CheckedTextView checkedTextView;
		// An index of -1 or one past the end unchecks every view. The loop still runs when the
		// index is unchanged, so the checked states are reapplied anyway.
		int count = checkViews.size();
		for (int j=0; j<count; j++) {
			checkedTextView = (android.widget.CheckedTextView) checkViews.get(j);
			if (j == i) {
				checkedTextView.setChecked(true);
			}else {
				checkedTextView.setChecked(false);
			}
		}
	}
	
	
	
	
	
	
}
