/*
 * Opens the picture viewer on a long press unless the owning photo wall is read-only, and reports
 * the press as consumed in both cases.
 */
package in.sunny.tongchengfx.utils;

import android.view.View;

final class PhotoWallLongClickListener implements View.OnLongClickListener {

    final PhotoWallAdapter adapter;

    PhotoWallLongClickListener(final PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!adapter.owner.readOnly)
            adapter.owner.openPictureViewer(view);

        return true;
    }
}
