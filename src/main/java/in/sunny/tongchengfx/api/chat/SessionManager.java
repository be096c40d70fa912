/*
 * Posts the app's single chat notification and cancels it. postNotification hands the decision to
 * a NotifyTask on TaskExecutor, which calls back into showNotification. Every notification uses id
 * 0, so a newer one replaces the older one and cancelNotification removes it.
 */
package in.sunny.tongchengfx.api.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.activity.MainActivity;
import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.api.util.TaskExecutor;
import in.sunny.tongchengfx.utils.CommonUtils;

public final class SessionManager {

    private static SessionManager instance = null;
    /**
     * Package-visible so NotifyTask can read string resources.
     */
    Resources resources;
    private NotificationManager notificationManager = null;

    private SessionManager() {
        this.notificationManager = null;
        this.resources = MyApplication.getAppContext().getResources();
        this.notificationManager = (NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    static void showNotification(String message, long chatId) {
        // The unread count for chatId is appended in parentheses, so a text with 3 unread becomes
        // "<text> (3)".
        int unreadCount = MessageStore.getInstance().getUnreadOf(chatId);
        StringBuilder builder = new StringBuilder();
        builder.append(message).append(" (").append(unreadCount).append(")");
        final String text = builder.toString();

        final SessionManager sessionManager = getInstance();
        final String title = sessionManager.resources.getString(R.string.app_market);

        final boolean isTopActivity = CommonUtils.isAppForeground(MyApplication.getAppContext());
        //当前锁屏
        boolean isUnlocked = CommonUtils.isScreenUnlocked(MyApplication.getAppContext());
        Log.i("isScreenUnlocked", Boolean.toString(isUnlocked));
        Log.i("isTopActivity", Boolean.toString(isTopActivity));
        // Nothing is posted while the app is in front and the screen is unlocked; otherwise the
        // ticker and content show the text, and the LED is lit green for 5000 ms.
        if (isTopActivity && isUnlocked) {
        } else {
            Notification notification = new Notification();
            notification.icon = R.drawable.ic_launcher;
            notification.tickerText = text;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.ledARGB = Color.GREEN;
            notification.ledOnMS = 5000;

            Intent intent = new Intent(MyApplication.getAppContext(), MainActivity.class);
            intent.putExtra("currentTabIndex", 2);
            // Tapping opens MainActivity with currentTabIndex 2; FLAG_CANCEL_CURRENT replaces any
            // earlier pending intent with request code 0, so the newest extras win.
            PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getAppContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            // set the details
            notification.setLatestEventInfo(MyApplication.getAppContext(), title, text, contentIntent);
            // send it
            sessionManager.notificationManager.notify(0, notification);
        }
    }

    public final void postNotification(long chatId, int messageType) {
        TaskExecutor.execute(new NotifyTask(this, chatId, messageType));
    }

    public final void cancelNotification() {
        Log.i("clean", "Notify");
        // Id 0 matches the id used by showNotification.
        notificationManager.cancel(0);
    }
}
