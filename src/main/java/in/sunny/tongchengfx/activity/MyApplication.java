/*
 * Holds process-wide static state: the application context and instance, a timestamp, badge and
 * menu views that screens register, and the message reminder settings. onCreate fills the context,
 * instance and reminder settings, so their getters return null until it has run. exitApp tears
 * everything down by finishing every tracked activity, cancelling notifications and killing the
 * process.
 */
package in.sunny.tongchengfx.activity;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.data.MessageRemindConfig;
import in.sunny.tongchengfx.utils.AudioSession;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.utils.Logger;

public class MyApplication extends Application {
	private static Context appContext;
	private static long timestamp = 0;
	private static TextView badgeView;
	private static View menuView;
	private static boolean firstLaunch = true;
	public static boolean initialized = false;

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Hides the badge first and shows it only for a positive count, so 0 or a negative count
	 * leaves it hidden while 5 shows "5"; does nothing if no badge view was registered.
	 */
	public static void updateBadge(int unreadCount) {
		if (badgeView != null) {
			badgeView.setVisibility(View.GONE);
			if (unreadCount > 0) {
				badgeView.setVisibility(View.VISIBLE);
				badgeView.setText(String.valueOf(unreadCount));
			}
		}
	}

	public static void setTimestamp(long ts) {
		timestamp = ts;
	}

	public static void setMenuView(View v) {
		menuView = v;
	}

	public static void setBadgeView(TextView bv) {
		badgeView = bv;
	}

	/**
	 * Relies on appContext from onCreate; the activity and notification cleanup must come first
	 * because killing this process ends execution.
	 */
	public static void exitApp() {
		ActivityStack.finishAll();
		ActivityStack.clear();
		NotificationManager notificationManager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		Process.killProcess(Process.myPid());
		System.exit(0);

	}

	public static long getTimestamp() {
		return timestamp;
	}

	private static MessageRemindConfig remindConfig = null;

	public static MessageRemindConfig getRemindConfig() {
		return remindConfig;
	}

	public static View getMenuView() {
		return menuView;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this.getApplicationContext();
		instance = this;
		AudioSession.init();

		MessageRemindConfig msgRemind = AppPrefs.getInstance().getMsgRemind();
		// Falls back to a default config when none is stored, so getRemindConfig is non-null once
		// onCreate has finished.
		remindConfig = (msgRemind == null ? new MessageRemindConfig() : msgRemind);

		Logger.disable();
	}

	@Override
	public void onTerminate() {
		LocationHelper.stopLocating();
		super.onTerminate();
	}

	public static Application instance;
}
