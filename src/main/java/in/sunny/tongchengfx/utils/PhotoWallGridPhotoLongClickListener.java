/*
 * Consumes long presses on photo-wall cells without acting on them.
 */
package in.sunny.tongchengfx.utils;

import android.view.View;

final class PhotoWallGridPhotoLongClickListener implements View.OnLongClickListener {
    final PhotoWallGridAdapter adapter;

    PhotoWallGridPhotoLongClickListener(final PhotoWallGridAdapter adapter) {
        this.adapter = adapter;
    }

    // 只读的图片墙，长按不做任何操作
    @Override
    public final boolean onLongClick(View view) {
        // Returning true marks the press handled, so no click or context menu follows.
        return true;
    }
}
