package in.sunny.tongchengfx.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.MainActivity;
import in.sunny.tongchengfx.api.data.CatalogCache;
import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.util.Md5Utils;
import in.sunny.tongchengfx.server.FxServer;
import in.sunny.tongchengfx.server.TestBackend;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The device and the server side of the job tests. */
final class Fx {
	/**
	 * The same server as TestBackend.SERVER, so the tests that use either name see one data set.
	 */
	static final FxServer SERVER = TestBackend.SERVER;
	/**
	 * Starts at an 11-digit number; each call adds one, so accounts and category codes never
	 * repeat within a run.
	 */
	private static final AtomicLong PHONE = new AtomicLong(13700000000L);

	/** A new user on the server with a unique phone number as account. */
	static long user(String nick, String cityCode) {
		// Every test user has the MD5 of "secret" as password.
		return SERVER.addUser(String.valueOf(PHONE.incrementAndGet()), Md5Utils.hash("secret"), nick, cityCode);
	}

	/** Stores a session for the user as a login reply would. */
	static void login(long userId, String nick) throws Exception {
		JSONObject user = new JSONObject().put("userID", userId).put("nick", nick);
		UserSession.getInstance().parseSessionInfo(new JSONObject().put("_key", SERVER.issueKey(userId)).put("user", user));
	}

	/** Calls an endpoint as another client would (a form POST); returns the reply. */
	static JSONObject call(String endpoint, Object... form) throws Exception {
		// form holds key, value pairs; an odd length throws ArrayIndexOutOfBoundsException.
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			// Every pair gets a leading '&'; only values are URL-encoded (UTF-8), so keys must
			// already be form-safe.
			body.append('&').append(form[i]).append('=').append(URLEncoder.encode(String.valueOf(form[i + 1]), "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + "/" + endpoint).openConnection();
		// Having an output body turns the request into a POST.
		c.setDoOutput(true);
		// Drops the first '&'. An empty form leaves an empty body, and substring(1) throws.
		c.getOutputStream().write(body.substring(1).getBytes(StandardCharsets.UTF_8));
		return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** The device is at lat/lng and the app is in the foreground (so its screens locate it). */
	static void at(double lat, double lng) {
		Context context = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// MainActivity is reported as the top of the running task, so the app counts as being in
		// the foreground.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(context, MainActivity.class);
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	/** Starts the main screen and shows the tab whose button has this id; returns the tab's activity. */
	static Activity tab(int buttonId) {
		MainActivity main = Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		main.findViewById(buttonId).performClick();
		// Gives the tab's embedded activity time to start before it is read.
		Await.idle(50);
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** A new category with a sub-category, not yet in the app's catalog cache; returns the sub-category's code. */
	static String category(String name, String child) {
		// Top-level code "c<n>" with parent "0"; the child's code is that code plus "1", e.g.
		// c13700000005 and c137000000051.
		String code = "c" + PHONE.incrementAndGet();
		SERVER.addCatalog(code, "0", name);
		SERVER.addCatalog(code + "1", code, child);
		// Replaces the cached root list with null, so the new category is fetched rather than read
		// from the cache.
		CatalogCache.getInstance().putList("0", null);
		return code + "1";
	}

	/** Picks a sub-category of a category by name from the screen's category popup. */
	static void pickCategory(Activity activity, String name, String child) {
		click(activity, R.id.category);
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView first = (ListView) menu.findViewById(R.id.list1), second = (ListView) menu.findViewById(R.id.list2);
		// The popup loads its lists asynchronously, so this waits for both before clicking.
		Await.until(() -> indexOf(first, name) >= 0 && second.getCount() > 0);
		clickItem(first, indexOf(first, name));
		Await.until(() -> indexOf(second, child) >= 0);
		clickItem(second, indexOf(second, child));
	}

	private static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Assumes every adapter item is a CatalogItem.
			if (((CatalogItem) list.getItemAtPosition(i)).getName().equals(name)) {
				return i;
			}
		}
		// -1 if no row has that name; clickItem would then be handed an invalid position.
		return -1;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Clicks the list's item at position (headers counted). */
	static void clickItem(ListView list, int position) {
		// A fresh row view is built for the click, and the row id is always 0.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/** Clicks the view with this id, then the row of the list dialog it shows. */
	static void choose(Activity activity, int id, int row) {
		click(activity, id);
		// The dialog can appear after the click returns.
		Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview), row);
	}

	/** Hands a finished activity's result to the activity that started it for a result. */
	static void returnTo(Activity caller, Activity finished) {
		// The finished activity's own start intent stands in for the request being answered.
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Whether the screen shows these texts in this order (others may come between). */
	static boolean shows(Activity activity, String... texts) {
		// Builds ".*A.*B.*"; Pattern.quote lets texts with regex characters match literally.
		StringBuilder order = new StringBuilder(".*");
		for (String text : texts) {
			order.append(Pattern.quote(text)).append(".*");
		}
		return texts(activity).matches(order.toString());
	}

	static String texts(Activity activity) {
		// Callers match runs of this joined form, e.g. "B, 北京".
		return Screens.visibleTexts(activity).toString();
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listview);
	}
}
