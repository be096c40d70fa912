/*
 * Builds an emoji panel with a paging grid area above a tab bar. Choosing a tab rebuilds the pages
 * as seven-column grids and sets a fresh adapter on the pager. A tap on a grid cell passes that
 * cell's EmojiItem to the registered listener. Sizes and colors are stored in public static
 * fields, and each new panel rewrites them from the current display density.
 */
package in.sunny.tongchengfx.widget.emoInput;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import in.sunny.tongchengfx.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：上方为表情页，下方为分类标签
 */
public class FacePanelView extends LinearLayout implements OnTabChangeListener, AdapterView.OnItemClickListener {
    /**
     * Static, so every panel shares one value, set by the most recently constructed one.
     */
    public static int gridHeight;
    public static int gridPadding;
    public static int tabBarHeight;
    public static int tabWidth;
    public static int tabBackgroundColor;
    public static int selectedTabColor;

    private ViewPager pager;
    private EmojiClickListener listener = null;

    public FacePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gridHeight = CommonUtils.dpToPx(context, 180.0f);
        gridPadding = CommonUtils.dpToPx(context, 5.0f);
        tabBarHeight = CommonUtils.dpToPx(context, 40.0f);
        tabWidth = CommonUtils.dpToPx(context, 60.0f);
        tabBackgroundColor = Color.rgb(0xf0, 0xf0, 0xf0);
        selectedTabColor = Color.rgb(0xd0, 0xd0, 0xd0);

        pager = new ViewPager(context);
        addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, gridHeight));
        EmojiTabBar tabBar = new EmojiTabBar(context);
        // The listener is set before the first tab is selected, so a change reported by that
        // selection reaches onTabChanged.
        tabBar.setOnTabChangeListener(this);
        addView(tabBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabBarHeight));
        tabBar.setCurrentTab(0);
    }

    public void setOnItemFaceClick(EmojiClickListener l) {
        listener = l;
    }

    /**
     * 标签 0 为默认表情；标签 1 为动画表情，暂无数据
     */
    @Override
    public void onTabChanged(int tab) {
        // Tab 0 pages come from EmojiPages, each element an EmojiItem array. Any other tab gets an
        // empty list, so the pager shows no pages.
        List pages = (tab == 0) ? EmojiPages.getInstance() : new ArrayList();
        List<View> grids = new ArrayList<View>();
        for (Object page : pages) {
            // Each grid is built for one page's items and reports clicks back to this panel.
            EmojiGridView grid = new EmojiGridView(getContext(), (EmojiItem[]) page);
            grid.setNumColumns(7);
            grid.setPadding(gridPadding, gridPadding, gridPadding, gridPadding);
            grid.setOnItemClickListener(this);
            grids.add(grid);
        }
        // A new adapter replaces the previous tab's pages as a whole.
        pager.setAdapter(new GridPagerAdapter(grids));
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (listener != null) {
            // The item is read from the grid that was clicked, so the position counts within that
            // page. Without a listener the tap is dropped.
            listener.onEmojiSelected((EmojiItem) parent.getItemAtPosition(position));
        }
    }

    /**
     * Pages are built in advance and only attached or detached here. Each page object is the view
     * itself, so isViewFromObject compares identity.
     */
    private static final class GridPagerAdapter extends PagerAdapter {
        private List<View> pages;

        GridPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
