/*
 * Keeps the startup screen up for a set time on a worker thread, then hands control to
 * StartupActivity's handler on the main side.
 */
package in.sunny.tongchengfx.activity;

import android.os.Message;

final class StartupRunnable implements Runnable {
	final StartupActivity activity;

    StartupRunnable(final StartupActivity startupactivity) {
        activity = startupactivity;
    }


    @Override
    public final void run() {
        // Polls every 500 ms until two seconds have passed since startTime. An interrupt is only
        // logged, so it does not cut the wait short.
        while (System.currentTimeMillis() - activity.startTime < 2000L) {
            try {
                Thread.sleep(500L);
            } catch (final InterruptedException e) {
                activity.logger.warn(e);
            }
        }

        if (System.currentTimeMillis() - activity.startTime >= 2000L) {
            new Message().obj = activity;
            // Resetting startTime makes the next loop wait another two seconds. The message then
            // goes out about four seconds after the original start.
            activity.startTime = System.currentTimeMillis();
        }
        while (System.currentTimeMillis() - activity.startTime < 2000L) {
            try {
                Thread.sleep(500L);
            } catch (final InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        // let the main thread decide where to go next
        if (System.currentTimeMillis() - activity.startTime >= 2000L) {
            final Message message = new Message();
            message.obj = activity;
            StartupActivity.handler.sendMessage(message);
        }
    }
}
