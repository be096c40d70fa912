/*
 * Horizontally scrolling strip of equal-width tab buttons that starts with two tabs tagged 0 and
 * 1. Each button keeps its tab id as an Integer tag. setCurrentTab selects a button by its
 * position in the list, recolours the buttons, and reports the tagged id to the listener only when
 * it differs from the last one selected. Clicks go to a TabClickListener built around this bar.
 */
package in.sunny.tongchengfx.widget.emoInput;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import in.sunny.tongchengfx.R;

import java.util.ArrayList;
import java.util.List;

public final class EmojiTabBar extends HorizontalScrollView {
    private LinearLayout container = null;
    /**
     * -1 means nothing is selected yet, so the first setCurrentTab call always counts as a change.
     */
    private int selectedTab = -1;
    private List tabButtons = new ArrayList();
    private OnTabChangeListener listener = null;

    public EmojiTabBar(Context context) {
        super(context);
        setBackgroundColor(FacePanelView.tabBackgroundColor);
        this.container = new LinearLayout(getContext());
        this.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FacePanelView.tabBarHeight));
        addView(this.container);
        addTab(String.format(" %s ", new Object[]{getResources().getString(R.string.defaults)}), 0);
        addTab(getResources().getString(R.string.ppb), 1);
    }

    /**
     * Only the buttons are removed and selectedTab keeps its value, so selecting a new tab that
     * has the old id will not fire the listener.
     */
    public final void clearTabs() {
        this.container.removeAllViews();
        this.tabButtons.clear();
    }

    public final void addTab(String title, int tabIndex) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(FacePanelView.tabWidth, FacePanelView.tabBarHeight);
        Button button = new Button(getContext());
        button.setLayoutParams(params);
        button.setText(title);
        button.setPadding(10, 0, 10, 0);
        button.setTag(Integer.valueOf(tabIndex));
        this.container.addView(button);
        this.tabButtons.add(button);
        button.setOnClickListener(new TabClickListener(this));
    }

    public final OnTabChangeListener getOnTabChangeListener() {
        return this.listener;
    }

    /**
     * tabIndex is a position in tabButtons, so a value past the last button throws
     * IndexOutOfBoundsException. After the lookup it is reused to hold that button's tag. For
     * example, setCurrentTab(1) on the starting bar fires onTabChanged(1) unless tab 1 is already
     * selected.
     */
    public final void setCurrentTab(int tabIndex) {
        for (Button button : (List<Button>) this.tabButtons) {
            button.setBackgroundColor(FacePanelView.tabBackgroundColor);
        }
        Button button = (Button) this.tabButtons.get(tabIndex);
        button.setSelected(button.isSelected());
        button.setBackgroundColor(FacePanelView.selectedTabColor);
        tabIndex = ((Integer) button.getTag()).intValue();
        if (this.selectedTab != tabIndex) {
            this.selectedTab = tabIndex;
            if (this.listener != null) {
                this.listener.onTabChanged(this.selectedTab);
            }
        }
    }

    public final void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }
}
