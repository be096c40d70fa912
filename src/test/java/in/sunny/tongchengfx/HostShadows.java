package in.sunny.tongchengfx;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Shadows of robolectric.properties that make the host behave like a device:
 * Robolectric fakes TabActivity, ActivityGroup, TabHost and TabSpec and never
 * launches a tab's activity, so these let the framework's own tab code run
 * MainActivity's tabs; Robolectric's showDialog(id, args) calls onCreateDialog(id)
 * and drops the args, so RealShowDialog runs the framework's own showDialog; and
 * SystemClock.sleep really waits.
 */
public final class HostShadows {

	@Implements(Activity.class)
	public static class RealShowDialog extends ShadowActivity {
		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			// Direct runs Activity's own showDialog, so onCreateDialog(id, args) receives the
			// args.
			return reflector(ActivityDialogs.class, realActivity).showDialog(id, args);
		}

		@ForType(Activity.class)
		interface ActivityDialogs {
			@Direct
			boolean showDialog(int id, Bundle args);
		}
	}

	/**
	 * Each shadow extends the one for its superclass, so the tab classes keep the real showDialog.
	 */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends RealShowDialog {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// its system context is null under Robolectric
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so no intent is ever handled as an SDK sandbox activity.
			return false;
		}
	}

	// the app's worker threads wait with SystemClock.sleep: let them really wait
	@Implements(SystemClock.class)
	public static class RealSleep extends ShadowPausedSystemClock {
		@Implementation
		protected static void sleep(long millis) {
			try {
				// Waits in real time first, then moves the paused clock by the same amount so
				// uptime-based code sees the time pass.
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				// Restores the interrupt flag. The clock still advances.
				Thread.currentThread().interrupt();
			}
			ShadowPausedSystemClock.sleep(millis);
		}

		@Resetter
		public static synchronized void reset() {
			// Resets the clock between tests, as the parent shadow does.
			ShadowPausedSystemClock.reset();
		}
	}
}
