/*
 * On the group's first global layout, adds every CheckedTextView child to group.checkViews and
 * gives it a click listener that selects its index, then unregisters itself so this runs only
 * once.
 */
package in.sunny.tongchengfx.widget;

import android.view.View;
import android.view.ViewTreeObserver;

final class CheckTextGroupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CheckTextGroup group;

	CheckTextGroupLayoutListener(CheckTextGroup group) {
		this.group = group;
	}

	@Override
	public final void onGlobalLayout() {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof android.widget.CheckedTextView) {
				// The index is the position in checkViews, not the child index, so non-checkable
				// children take no number.
				final int index = group.checkViews.size();
				group.checkViews.add(child);
				child.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						group.setSelectedIndex(index);
					}
				});
			}
		}
		group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
