/*
 * Renders each PhotoItem of a photo grid into the row layout that IncludePhotosAdapter supplies,
 * showing either the photo or an add tile. A real photo (itemId other than -1) loads from its
 * remote URL, or else from a decoded local file. The -1 item becomes the add tile. Each image view
 * is tagged with its row position and given listeners that hold this adapter, so they can reach
 * the shared PhotoGridController.
 */
package in.sunny.tongchengfx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.IncludePhotosAdapter;
import in.sunny.tongchengfx.api.util.BitmapUtils;
import in.sunny.tongchengfx.widget.NetImageView;

import java.io.File;
import java.util.List;

public final class PhotoGridAdapter
        extends IncludePhotosAdapter {

    /**
     * Shared with the click listeners through their adapter reference; getView itself never reads
     * it.
     */
    final PhotoGridController controller;

    public PhotoGridAdapter(PhotoGridController controller,
                     Context context, List items) {
        super(context, items);
        this.controller = controller;
    }

    @Override
    public final View getView(int position, final View convertView,
                              final ViewGroup parent) {
        ViewGroup itemLayout = (ViewGroup) super.getView(position, convertView, parent);

        PhotoItem item = (PhotoItem) getItem(position);

        NetImageView imageView = (NetImageView) itemLayout.findViewById(R.id.avatar_imageview);
        imageView.setDefaultRes(R.drawable.wj_default_avatar);
        // Re-tagged on every call because convertView may be a recycled row; listeners read this
        // Integer back as the index into the photo list.
        imageView.setTag(position);
        if (item.itemId != -1) {
            // When an item has both a remote URL and a local path, the remote URL is used.
            if (item.remoteUrl != null) {
                imageView.setRoundPx(5);
                imageView.loadImage(item.remoteUrl);
            } else {
                if (item.localPath != null) {
                    File file = new File(item.localPath);
                    if (file.exists()) {
                        Bitmap origBitmap = BitmapFactory.decodeFile(file
                                .getAbsolutePath());
                        if (origBitmap != null) {
                            // Forced to 160 by 160, so non-square photos are stretched;
                            // createScaledBitmap can return its input when it is already that
                            // size, hence the identity check before recycling.
                            Bitmap scaled = Bitmap.createScaledBitmap(origBitmap, 160,
                                    160, true);
                            if (scaled != origBitmap)
                                origBitmap.recycle();
                            Bitmap rounded = BitmapUtils.toRoundedCorners(scaled, 5);
                            scaled.recycle();
                            imageView.setImageBitmap(rounded);
                        }
                    }
                }
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new PhotoClickListener(this));
            imageView.setOnLongClickListener(new PhotoLongClickListener(this));
        } else {
            // Clears any URL left on a recycled view before showing the add icon, and drops the
            // long-click listener so the add tile ignores long presses.
            imageView.clearUrl();
            imageView.setImageResource(R.drawable.add_photos_icon);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setOnClickListener(new AddPhotoClickListener(this));
            imageView.setOnLongClickListener(null);
        }

        return itemLayout;
    }
}
