/*
 * Handles the resource detail menu. Item 0 opens the publish screen to edit the resource. Any
 * other item sends a request to take the resource offline.
 */
package in.sunny.tongchengfx.activity;

import android.content.Intent;
import in.sunny.tongchengfx.api.net.request.ChangeResourceStatusRequest;
import in.sunny.tongchengfx.widget.dialog.OnSelectListener;

final class ResourceDetailMenuListener implements OnSelectListener {
	final ResourceDetailActivity activity;

    ResourceDetailMenuListener(final ResourceDetailActivity resourcedetailactivity) {
        activity = resourcedetailactivity;
    }


    @Override
    public final void onItemSelected(final int i) {
        if (i == 0) {
            // Passes the current resourceInfo, with request code 0, so the result comes back to
            // this activity.
            final Intent intent = new Intent(activity, PublishActivity.class);
            intent.putExtra("resourceInfo", activity.resourceInfo);
            activity.startActivityForResult(intent, 0);
            return;
        } else {
            // The activity's statusRequest object is reused. Its id, callback, resource and
            // STATUS_OFF are all set again before send, so earlier values do not carry over.
            activity.statusRequest.setRequestId(ResourceDetailActivity.statusRequestCode);
            activity.statusRequest.setCallback(activity);
            activity.statusRequest.setResourceId(activity.resourceInfo.getResourceId());
            activity.statusRequest.setStatus(ChangeResourceStatusRequest.STATUS_OFF);
            activity.statusRequest.send();
            return;
        }
    }
}
