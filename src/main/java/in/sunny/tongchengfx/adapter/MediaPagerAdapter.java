/*
 * Pager adapter with exactly one page: a four-column GridView of media options, built once in the
 * constructor and backed by MediaGridAdapter. instantiateItem adds that same grid to the container
 * and destroyItem removes it. A tap on an option is forwarded to itemClickListener when one is
 * set, and then the whole ViewPager is hidden, so the menu closes after each choice.
 */
package in.sunny.tongchengfx.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.utils.CommonUtils;

/**
 * MessageEdit页面用于选择图片、上传文件的滑动视图
 */
public final class MediaPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {

    /**
     * 图片、上传文件视图所在的容器
     */
    private ViewPager viewPager;
    /**
     * 图片、上传文件的选项菜单容器
     */
    private GridView gridView;
    /**
     * 图片、上传文件的选项菜单的适配器
     */
    private BaseAdapter gridAdapter;
    /**
     * Optional callback set by the caller; while it is null a tap only hides the pager.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public MediaPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.gridView = new GridView(viewPager.getContext());
        this.gridView.setNumColumns(4);
        int padding = CommonUtils.dpToPx(viewPager.getContext(), 5.0F);
        // The transparent selector hides the grid's default press highlight.
        this.gridView.setSelector(R.drawable.transparent);
        this.gridView.setPadding(padding, padding, padding, padding);
        this.gridView.setVerticalScrollBarEnabled(false);
        this.gridView.setVerticalFadingEdgeEnabled(false);
        this.gridAdapter = new MediaGridAdapter(this, viewPager);
        this.gridView.setAdapter(gridAdapter);
        this.gridView.setOnItemClickListener(this);
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The single GridView is reused rather than recreated, so destroyItem must have removed it
        // before it is added again.
        container.addView(gridView);
        return gridView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so the page key and its view are the same
        // object.
        return view == object;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
        // Runs after the callback, so the listener still sees the pager visible.
        viewPager.setVisibility(View.GONE);
    }

}
