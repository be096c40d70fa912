package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.utils.PhotoWallCallback;

final class ResourceInfoListener implements PhotoWallCallback {
    final ResourceInfoActivity activity;

    ResourceInfoListener(final ResourceInfoActivity resourceInfoActivity) {
        activity = resourceInfoActivity;
    }
}
