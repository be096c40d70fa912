/*
 * Forwards a click to the onAddPhoto callback held by the adapter's controller, which is called
 * without a null check.
 */
package in.sunny.tongchengfx.utils;

import android.view.View;

final class AddPhotoClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;

    AddPhotoClickListener(final PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.controller.callback.onAddPhoto();
    }
}
