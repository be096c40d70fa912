/*
 * Supplies a grid with one square image cell per EmojiItem from a fixed array, with the cell size
 * taken from FacePanelView's grid height. setColumnCount must run before any cell is created,
 * because getView writes the cell size into each new view's layout params and a recycled view
 * keeps that size. Built-in emoji show a drawable resource, and all other items load their thumb
 * through NetImageView.
 */
package in.sunny.tongchengfx.widget.emoInput;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.NetImageView;

final class EmojiGridAdapter extends BaseAdapter {
    private int itemSize = 0;
    private EmojiItem[] items = null;
    private int numColumns = 1;

    public EmojiGridAdapter(EmojiItem[] emojiItems) {
        this.items = emojiItems;
    }

    /**
     * Seven columns give three rows of cells and any other count gives two. For example,
     * gridHeight 300 and gridPadding 15 with seven columns give (300 - 30) / 3 = 90 px per cell.
     */
    public final void setColumnCount(int numColumns) {
        this.numColumns = numColumns;
        if (numColumns == 7) {
            this.itemSize = (FacePanelView.gridHeight - FacePanelView.gridPadding * 2) / 3;
        } else {
            this.itemSize = (FacePanelView.gridHeight - FacePanelView.gridPadding * 2) / 2;
        }
    }

    @Override
    public final int getCount() {
        return this.items.length;
    }

    @Override
    public final Object getItem(int index) {
        return this.items[index];
    }

    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        EmojiItem item = this.items[position];
        // Padding, scale type and size are set only on new views, and a converted view is reused
        // as it is.
        if (v == null) {
            NetImageView netImageView = new NetImageView(parent.getContext());
            v = netImageView;
            int padding = CommonUtils.dpToPx(parent.getContext(), 6.0f);
            netImageView.setPadding(padding, padding, padding, padding);
            netImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            netImageView.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
        }
        NetImageView imageView = (NetImageView) v;
        imageView.setTag(item);
        // A recycled view may last have shown the other kind of item, so the image is set on every
        // call and not only when the view is created.
        if (item.type == EmojiType.TYPE_EMOJI) {
            imageView.setImageResource(item.resourceId);
        } else {
            imageView.loadImageRaw(item.thumb);
        }
        return v;
    }

}
