/*
 * Routes the startup screen when a message arrives on this handler. It goes to the main screen if
 * local data exists, otherwise to login.
 */
package in.sunny.tongchengfx.activity;

import android.os.Handler;
import android.os.Message;

import in.sunny.tongchengfx.utils.CommonUtils;

final class StartupHandler extends Handler {
    StartupHandler() {
        super();
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        // message.obj must be the StartupActivity, as StartupRunnable sends it.
        final StartupActivity startupactivity = (StartupActivity)message.obj;
        if (startupactivity.hasLocalData) {
            CommonUtils.goToMain(startupactivity);
        } else {
            CommonUtils.startLoginActivity(startupactivity);
        }
        // Finishes in both branches, so startup is not left on the back stack.
        startupactivity.finish();
    }
}
