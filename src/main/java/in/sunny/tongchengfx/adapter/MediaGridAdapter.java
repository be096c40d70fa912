/*
 * Supplies the option cells of the media menu grid, with mediaType choosing the set. Type 1 gives
 * three options (photo, camera, location), type 2 gives two (photo, camera), and any other value
 * gives none. Icons come from getMediaIcons and titles from string arrays read through the
 * ViewPager's resources, both indexed by the same position, so each title array needs at least as
 * many entries as its icon list.
 */
package in.sunny.tongchengfx.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import in.sunny.tongchengfx.R;

/**
 * MessageEdit页面用于选择图片、上传文件的菜单适配器
 *
 */
final class MediaGridAdapter extends BaseAdapter {

    final MediaPagerAdapter pager;
    /**
     * Set to 1 by the constructor.
     */
    int mediaType = 1;
    ViewPager viewPager;

    MediaGridAdapter(MediaPagerAdapter pager, ViewPager viewPager) {
        this.pager = pager;
        this.mediaType  = 1;
        this.viewPager = viewPager;
    }

    private int[] getMediaIcons() {
        if (mediaType == 1) {
            return new int[] {
                    R.drawable.ic_message_edit_photo,
                    R.drawable.ic_message_edit_camera,
                    R.drawable.ic_message_edit_location
            };

        } else if (mediaType == 2) {
            return new int[] {
                    R.drawable.ic_message_edit_photo,
                    R.drawable.ic_message_edit_camera
            };
        } else {
            return new int[0];
        }
    }

    @Override
    public final int getCount() {
        // Count follows the icon array, e.g. 3 for type 1 and 2 for type 2.
        return getMediaIcons().length;
    }

    @Override
    public final Object getItem(int position) {
        // There are no item objects; clicks are identified by position alone.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Cells are built in code by MediaItemHolder instead of inflated from a layout.
            MediaItemHolder holder = new MediaItemHolder(this, parent.getContext());
            convertView = holder.root;
            convertView.setTag(holder);
        }

        MediaItemHolder holder = (MediaItemHolder) convertView.getTag();
        holder.icon.setImageResource(getMediaIcons()[position]);
        // Stays empty for other types, where getCount is zero.
        String[] mediaTitles = new String[] {};
        if (mediaType == 1) {
            mediaTitles = viewPager.getResources().getStringArray(R.array.media_title_type);
        } else if (mediaType == 2) {
            mediaTitles = viewPager.getResources().getStringArray(R.array.media_title_type2);
        }

        holder.label.setText(mediaTitles[position]);
        return convertView;
    }

}
