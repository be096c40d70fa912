/*
 * Routes a click on a grid cell to the controller's operation menu, passing the clicked view so
 * the menu applies to that cell.
 */
package in.sunny.tongchengfx.utils;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;

    PhotoClickListener(final PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.controller.showOperationMenu(view);
    }
}
