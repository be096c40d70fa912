/*
 * Robolectric run of app startup. When the account property is set, that phone is added to
 * TestBackend with the MD5 of "secret", and the account and plain password are saved in AppPrefs.
 * A GPS fix is faked, StartupActivity is launched from the package's launcher intent, and the run
 * follows to the next screen. It then runs the main looper for two seconds and prints the screen's
 * class and visible texts.
 */
package in.sunny.tongchengfx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import in.sunny.tongchengfx.activity.StartupActivity;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.util.Md5Utils;
import in.sunny.tongchengfx.server.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app as a device would, against the replacement server.
 * mvn -q test -Dtest=AppLaunch [-Dtongchengfx.account=PHONE] starts without an
 * account, or with that account (password "secret") saved by an earlier login.
 */
@RunWith(FxTestRunner.class)
public class AppLaunch {

	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		String account = System.getProperty("tongchengfx.account");
		if (account != null) {
			// The server stores the hashed password while the prefs hold the plain one.
			TestBackend.SERVER.addUser(account, Md5Utils.hash("secret"), account, "010");
			AppPrefs.getInstance().saveAccount(account);
			AppPrefs.getInstance().savePwd("secret");
		}
		// Placed as the last known GPS location, so location lookups get a result without a real
		// provider.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9087);
		fix.setLongitude(116.3975);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = Screens.next(Screens.launch(StartupActivity.class, launcher));
		// Runs posted main-looper work for 2000 ms, so background replies can reach the screen
		// before it is read.
		Await.idle(2000);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		System.out.println("Texts:  " + Screens.visibleTexts(screen));
	}
}
