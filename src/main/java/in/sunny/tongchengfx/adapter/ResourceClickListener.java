/*
 * Opens the detail screen of one resource, whose id is captured at construction, by handing the
 * clicked view's context to SystemMessageAdapter's static openResourceDetail.
 */
package in.sunny.tongchengfx.adapter;

import android.view.View;

final class ResourceClickListener implements View.OnClickListener {

    final SystemMessageAdapter adapter;

    private final long resId;

    ResourceClickListener(SystemMessageAdapter adapter, long resId) {
        this.adapter = adapter;
        this.resId = resId;
    }

    @Override
    public final void onClick(View v) {
        SystemMessageAdapter.openResourceDetail(v.getContext(), this.resId);
    }

}
