/*
 * Handles a click by fetching the PhotoWallListener from the adapter's owner when that field is
 * non-null. The interface declares no methods, so nothing is invoked on it.
 */
package in.sunny.tongchengfx.utils;

import android.view.View;

final class PhotoWallAddClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;

    PhotoWallAddClickListener(PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.owner.listener != null) {
            PhotoWallListener listener = adapter.owner.listener;
        }
    }
}
