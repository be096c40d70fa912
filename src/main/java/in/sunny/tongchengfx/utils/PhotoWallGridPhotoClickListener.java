/*
 * Forwards a click on a photo-wall cell to PhotoWallController.openPictureViewer, passing the
 * adapter's controller and the clicked view.
 */
package in.sunny.tongchengfx.utils;

import android.view.View;

final class PhotoWallGridPhotoClickListener implements View.OnClickListener {
    final PhotoWallGridAdapter adapter;

    PhotoWallGridPhotoClickListener(final PhotoWallGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PhotoWallController.openPictureViewer(adapter.controller, view);
    }
}
