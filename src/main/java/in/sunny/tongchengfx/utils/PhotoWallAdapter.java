/*
 * Builds the rows of a photo wall from PhotoWallItem entries using the include_photos_item layout,
 * with ArrayAdapter supplying the inflated or recycled row. A real item (itemId other than -1) is
 * drawn from its local file first and from its remote URL otherwise. The -1 item is drawn as an
 * add tile. Listeners receive this adapter so they can call back into the owning PhotoWall2.
 */
package in.sunny.tongchengfx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.util.BitmapUtils;
import in.sunny.tongchengfx.widget.NetImageView;

import java.io.File;
import java.util.List;

final class PhotoWallAdapter extends ArrayAdapter {

    final PhotoWall2 owner;

    PhotoWallAdapter(PhotoWall2 owner, final Context context, List photos) {
        // ArrayAdapter binds each item's text into tv_id; getView then fills in the image on top
        // of that row.
        super(context, R.layout.include_photos_item, R.id.tv_id, photos);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup itemLayout = (ViewGroup) super.getView(position, convertView,
                parent);
        PhotoWallItem photo = (PhotoWallItem) this.getItem(position);
        NetImageView imageView = (NetImageView) itemLayout
                .findViewById(R.id.avatar_imageview);
        imageView.setDefaultRes(R.drawable.discover_pic);
        imageView.setTag(position);
        if (photo.itemId != -1) {
            // Unlike the grid adapters, the local file takes precedence here, and the remote image
            // is loaded without setRoundPx.
            if(photo.localPath!=null){
                File file = new File(
                        photo.localPath);
                if (file.exists()) {
                    Bitmap origBitmap = BitmapFactory.decodeFile(file
                            .getAbsolutePath());
                    if (origBitmap != null) {
                        // Scaled to a fixed 160 by 160 before rounding; the original is recycled
                        // only when createScaledBitmap produced a separate bitmap.
                        Bitmap scaled = Bitmap.createScaledBitmap(origBitmap, 160,
                                160, true);
                        if (scaled != origBitmap)
                            origBitmap.recycle();
                        Bitmap rounded = BitmapUtils.toRoundedCorners(
                                scaled, 5);
                        scaled.recycle();
                        imageView.setImageBitmap(rounded);
                    }
                }
            }else if(photo.remoteUrl!=null){
                imageView.loadImage(photo.remoteUrl);
            }

            imageView.setOnClickListener(new PhotoWallClickListener(this));
            imageView
                    .setOnLongClickListener(new PhotoWallLongClickListener(this));
        } else {
            imageView.clearUrl();
            imageView.setImageResource(R.drawable.add_photos_icon);
            imageView
                    .setOnClickListener(new PhotoWallAddClickListener(this));
            imageView.setOnLongClickListener(null);
        }

        return itemLayout;
    }
}
