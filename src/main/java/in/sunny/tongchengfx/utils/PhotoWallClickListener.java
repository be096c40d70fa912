/*
 * Forwards a tap on a photo-wall image to the owning PhotoWall2, which opens the picture viewer
 * for that view.
 */
package in.sunny.tongchengfx.utils;

import android.view.View;

final class PhotoWallClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;

    PhotoWallClickListener(PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.owner.openPictureViewer(view);
    }
}
