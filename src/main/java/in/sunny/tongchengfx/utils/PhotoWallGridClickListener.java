/*
 * Handles a click by reading the PhotoWallListener from the adapter's controller. The interface
 * has no methods, so nothing further is called.
 */
package in.sunny.tongchengfx.utils;

import android.view.View;

final class PhotoWallGridClickListener implements View.OnClickListener {
    final PhotoWallGridAdapter adapter;

    PhotoWallGridClickListener(final PhotoWallGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PhotoWallListener callback = adapter.controller.callback;
    }
}
