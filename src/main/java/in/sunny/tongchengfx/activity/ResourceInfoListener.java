/*
 * Links a PhotoWallListener to a ResourceInfoActivity; it only keeps that activity reference.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.utils.PhotoWallListener;

final class ResourceInfoListener implements PhotoWallListener {
    final ResourceInfoActivity activity;

    ResourceInfoListener(final ResourceInfoActivity resourceInfoActivity) {
        activity = resourceInfoActivity;
    }
}
