package in.sunny.tongchengfx;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Robolectric fakes TabActivity, ActivityGroup, TabHost and TabSpec and never
 * launches a tab's activity; these shadows (robolectric.properties) let the
 * framework's own tab code run MainActivity's tabs. Robolectric's showDialog(id, args)
 * calls onCreateDialog(id) and drops the args; RealShowDialog runs the framework's
 * own showDialog, which calls onCreateDialog(id, args).
 */
public final class TabShadows {

	@Implements(Activity.class)
	public static class RealShowDialog extends ShadowActivity {
		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			return reflector(ActivityDialogs.class, realActivity).showDialog(id, args);
		}

		@ForType(Activity.class)
		interface ActivityDialogs {
			@Direct
			boolean showDialog(int id, Bundle args);
		}
	}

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
			return false;
		}
	}
}
