/*
 * Static helpers shared across the app's screens: pixel and screen metrics, number and time
 * formatting for display, reading a JSON document from a stream, and launching the app's
 * activities with the extras each one reads. They also show centered custom toasts and check the
 * soft keyboard, lock screen and foreground state. The methods keep no state of their own. The
 * showToast overloads funnel into the three-argument one that inflates the toast layout, and
 * formatTimestamp parses a string and hands the result to formatTimeAgo.
 */
package in.sunny.tongchengfx.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.activity.ActivityStack;
import in.sunny.tongchengfx.activity.ChatActivity;
import in.sunny.tongchengfx.activity.LoginActivity;
import in.sunny.tongchengfx.activity.MainActivity;
import in.sunny.tongchengfx.activity.MapAcitivity;
import in.sunny.tongchengfx.activity.MineBasicEditActivity;
import in.sunny.tongchengfx.activity.PictureViewerActivity;
import in.sunny.tongchengfx.activity.ResourceDetailActivity;
import in.sunny.tongchengfx.activity.SearchActivity;
import in.sunny.tongchengfx.activity.UserActivity;
import in.sunny.tongchengfx.activity.UserResourceActivity;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.util.Coordinate;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class CommonUtils {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 gives
		// 15.5, cast to 15, while at density 2.75 it gives 27.5 + 0.5 = 28.
		return (int) (dp * context.getResources()
				.getDisplayMetrics().density + 0.5F);
	}

	public static String formatDecimal(float value) {
		NumberFormat numberFormat = NumberFormat.getInstance();
		// Keeps at most two decimals with the default locale's grouping, so 3.14159 becomes 3.14;
		// values above 100 are then replaced by the fixed text >100, so 100 itself is still
		// printed as a number.
		numberFormat.setMaximumFractionDigits(2);
		String str = numberFormat.format(value);
		if (value > 100.0F)
			str = ">100";
		return str;
	}

	public static String formatTimeAgo(long time) {
		String str = "";
		long currentTime = System.currentTimeMillis();
		// Picks the largest unit whose count exceeds one and truncates it: 90 minutes ago gives
		// 0.0625 days, then 1.5 hours, printed as 1 hour. Exactly one day is not more than one, so
		// it still reads as 24 hours. Anything within one second, or a time in the future, falls
		// through to the just-now text.
		double days = (currentTime - time) / 86400000D;
		if (days > 1.0D) {
			str = String.format("%s天前", new Object[] { Integer.valueOf((int) days) });
		} else {
			double hours = (currentTime - time) / 3600000D;
			if (hours > 1.0D) {
				str = String.format("%s小时前", new Object[] { Integer.valueOf((int) hours) });
			} else {
				double minutes = (currentTime - time) / 60000D;
				if (minutes > 1.0D) {
					str = String.format("%s分钟前", new Object[] { Integer.valueOf((int) minutes) });
				} else {
					double seconds = (currentTime - time) / 1000D;
					if (seconds > 1.0D)
						str = String.format("%s秒前", new Object[] { Integer.valueOf((int) seconds) });
					else
						str = "刚刚";
				}
			}
		}
		return str;
	}

	public static JSONObject readJson(InputStream in) {
		JSONObject obj = null;

		// The stream is closed by the try-with-resources block; any read or JSON parse failure is
		// printed and the method returns null, so callers must check the result.
		try (in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] bufArray = new byte[512];

			while (true) {
				int i = in.read(bufArray);
				if (i == -1) {
					in.close();
					out.close();
					// Bytes are decoded with the platform default charset only after the whole
					// stream has been collected, so a multibyte character split across two
					// 512-byte reads stays intact.
					obj = new JSONObject(new String(out.toByteArray()));
					break;
				}
				out.write(bufArray, 0, i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * 返回到主页面
	 */
	public static void goToMain(Activity activity) {
		// Finishes every activity tracked by ActivityStack before clearing it, so MainActivity
		// starts on tab 0 with nothing left behind it.
		ActivityStack.finishAll();
		ActivityStack.clear();

        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("currentTabIndex", 0);
        activity.startActivity(intent);
	}

	public static void showToast(Context context, int resourceId) {
		// Icon 0 fails the icon > 0 check in the three-argument overload, so this toast shows text
		// only.
		showToast(context, context.getResources().getString(resourceId),
				0);
	}

	   public static void startUserActivity(Context context, long uid)
	   {
	     Intent intent = new Intent(); 
	     intent.setClass(context, UserActivity.class);
	     Bundle bundle = new Bundle();
	     bundle.putLong("userid", uid);
	     intent.putExtras(bundle);
	     context.startActivity(intent);
	   }
	   
	   public static void startUserResourceActivity(Context context, long uid, String nick)
	   {
	     Intent intent = new Intent();
	     intent.setClass(context, UserResourceActivity.class);
	     // Unlike startUserActivity, which wraps userid in a Bundle, this puts the extras directly
	     // on the intent; both end up under the same key.
	     intent.putExtra("userid", uid);
	     intent.putExtra("nick", nick);
	     context.startActivity(intent);
	   }
	   
	   public static void startMapActivity(Context context, Coordinate coordinate)
	   {
	     Intent intent = new Intent();
	     intent.setClass(context, MapAcitivity.class);
	     intent.putExtra("lat", coordinate.getLatitude());
	     intent.putExtra("lon", coordinate.getLongitude());
	     context.startActivity(intent);
	   }
	// 启动资源查看
	public static void startResourceDetailActivity(Context context,
			FXResourceInfo resourceInfo) {
		Intent intent = new Intent();
		intent.setClass(context, ResourceDetailActivity.class);
		intent.putExtra("resourceInfo", resourceInfo);
		context.startActivity(intent);
	}

	public static void showToast(Context context, String text) {
		// Empty text or the literal string null is replaced by the generic error message.
		if (TextUtils.isEmpty(text) || text.equalsIgnoreCase("null"))
			text = context.getResources().getString(R.string.msg_error);
		showToast(context, text, -1);
	}

	public static void showToast(Context context, String msg, int icon) {
		View vi = LayoutInflater.from(context).inflate(R.layout.toast_view,
				null);
		TextView tx = (TextView) vi.findViewById(R.id.toast_msg);
		ImageView imIg = (ImageView) vi.findViewById(R.id.toast_icon);
		// The icon view is shown only for a positive resource id; -1 and 0 keep the layout's
		// default visibility.
		if (icon > 0) {
			imIg.setVisibility(View.VISIBLE);
			imIg.setImageResource(icon);
		}
		tx.setText(msg);
		final Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(vi);
		toast.show();
	}

	public static void startPictureViewer(Context context, ArrayList<String> urls) {
		Intent intent = new Intent(context, PictureViewerActivity.class);
		// The list is passed as a String array under urlArray, with the viewer starting at index
		// 0.
		intent.putExtra("urlArray", (String[]) urls.toArray(new String[0]));
		intent.putExtra("index", 0);
		context.startActivity(intent);
	}

	/**
	 * 隐藏键盘
	 */
	public static void hideKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) view
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		if (inputManager != null)
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static boolean isBlank(String str) {
		// Whitespace-only strings count as blank, since three spaces trim to the empty string.
		return (str == null) || (str.trim().equals(""));
	}

	public static long parseDateTime(String str) {
		// Returns 0 when the text does not match yyyy-MM-dd HH:mm, so 0 doubles as the failure
		// value.
		long time = 0L;
		SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			time = dd.parse(str).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static String formatChatTime(long time) {
		String str = "";
		Calendar calendar = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// Both day-of-year and year must match today, because day numbers repeat every year.
		int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
		int year = calendar.get(Calendar.YEAR);
		int todayDayOfYear = today.get(Calendar.DAY_OF_YEAR);
		// same calendar day as now: show only the time
		if (dayOfYear == todayDayOfYear && year == today.get(Calendar.YEAR))
			str = new SimpleDateFormat("HH:mm").format(new Date(
					calendar.getTimeInMillis()));
		else
			str = new SimpleDateFormat("yyyy-MM-dd").format(new Date(
					calendar.getTimeInMillis()));
		return str;
	}

	public static void showErrorToast(Context context, int resourceId) {
		showToast(context, context.getResources().getString(resourceId), -1);
	}

	public static void startChatActivity(Context context, long uid) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("uid", uid);
		context.startActivity(intent);
	}
 
	/**
	 * 跳转到基本信息修改状态
	 * @param context
	 * @param mode 编辑模式
	 */
	public static void startMineBasicEditActivity(Context context,
			String textTitle,int mode) {
		Intent intent = new Intent(context, MineBasicEditActivity.class);
		// The title text travels under the userInfo key, so the edit screen reads it from there
		// together with mode.
		intent.putExtra("userInfo", textTitle);
		intent.putExtra("mode", mode);
		context.startActivity(intent);
	}
	public static boolean isScreenUnlocked(Context context) {
		// True unless the keyguard currently restricts input.
		return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode() ? false:true;
	}

	public static String formatTimestamp(String timestamp) {
		// Stays as - when the text is not in yyyy-MM-dd HH:mm:ss form; otherwise it holds the
		// relative text from formatTimeAgo.
		String str = "-";
		try {
			SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = dd.parse(timestamp);
			str = formatTimeAgo(date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return str;
	}

	public static void showWarningToast(Context context, int resourceId) {
		showToast(context, context.getResources().getString(resourceId),
				-1);
	}

	/**
	 * 显示键盘
	 */
	public static void showKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) view
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		if (inputManager != null)
			inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static boolean isAppForeground(Context context) {
		String packageName = "";
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is requested. The app counts as foreground when its own package owns
		// that task's top activity, and an empty list leaves packageName empty, so the result is
		// false.
		List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
		if (rti.size() > 0)
			packageName = rti.get(0).topActivity.getPackageName();
		return context.getPackageName().equals(packageName);
	}

	public static void startLoginActivity(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	public static void startSearchActivity(Context context) {
		Intent searchIntent = new Intent(context, SearchActivity.class);
		context.startActivity(searchIntent);
	}
}
