/*
 * Shows the edit layout on confirm and hides it on cancel. Each is done by posting a runnable, not
 * inline.
 */
package in.sunny.tongchengfx.activity;

import android.os.Handler;
import in.sunny.tongchengfx.widget.dialog.ConfirmCallback;

final class EditModeToggleListener implements ConfirmCallback {
    final ResourceDetailActivity activity;

    EditModeToggleListener(final ResourceDetailActivity resourcedetailactivity) {
        activity = resourcedetailactivity;
    }

    @Override
    public final void onConfirm() {
        // A new Handler binds to the calling thread's Looper, so the layout change runs after this
        // callback returns.
        new Handler().post(new ShowEditLayoutRunnable(this));
    }

    @Override
    public final void onCancel() {
        new Handler().post(new HideEditLayoutRunnable(this));
    }
}
