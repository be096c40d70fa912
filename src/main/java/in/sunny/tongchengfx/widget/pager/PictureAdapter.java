/*
 * Pages through a fixed list of image paths or addresses, one picture per page. Each page is a new
 * NetImageView created when the pager requests it and removed when discarded, so views are not
 * reused.
 */
package in.sunny.tongchengfx.widget.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.sunny.tongchengfx.widget.NetImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 大图浏览的页面适配器，每页一张图片（远程地址或本地路径）
 */
public final class PictureAdapter extends PagerAdapter {

    public List<String> urls;

    public PictureAdapter(String[] urlArray) {
        // Arrays.asList gives a fixed-size list backed by the array, so entries can be replaced
        // but not added.
        urls = Arrays.asList(urlArray);
    }

    @Override
    public final int getCount() {
        return urls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        NetImageView imageView = new NetImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView);
        // The view is attached before loading starts. The returned view itself is the page key
        // matched in isViewFromObject.
        imageView.loadImageRaw(urls.get(position));
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
