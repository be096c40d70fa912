/*
 * Opens the controller's operation menu on a long press of a cell.
 */
package in.sunny.tongchengfx.utils;

import android.view.View;

final class PhotoLongClickListener implements View.OnLongClickListener {
    final PhotoGridAdapter adapter;

    PhotoLongClickListener(final PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.controller.showOperationMenu(view);
        // Returning true consumes the long press, so no click event follows it.
        return true;
    }
}
