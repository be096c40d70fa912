/*
 * Shows the edit dialog when a message carries editMessageCode in its obj field.
 */
package in.sunny.tongchengfx.activity;

import android.os.Handler;
import android.os.Message;

final class ResourceDetailHandler extends Handler {
	final ResourceDetailActivity activity;

    ResourceDetailHandler(final ResourceDetailActivity resourcedetailactivity) {
        activity = resourcedetailactivity;
    }


    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        // obj must be a non-null Integer; any other value fails the cast or the unboxing.
        if (((Integer)message.obj).intValue() == ResourceDetailActivity.editMessageCode) {
            ResourceDetailActivity.showEditDialog(activity);
        }
    }
}
