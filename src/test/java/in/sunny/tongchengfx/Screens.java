package in.sunny.tongchengfx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import in.sunny.tongchengfx.R;

/** The host's part: launches the screens the app starts and reads what they show. */
public final class Screens {

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for the activity that {@code from} starts, and launches it as the system would. */
	public static Activity next(Activity from) {
		// Waits up to 10 s. Only explicit intents work, since the class is taken from the
		// component.
		Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
		// Takes the intent off the queue, so a second next() waits for a newer start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The text of the last toast, plain or the app's own toast view. */
	public static String toastText() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		View view = ShadowToast.getLatestToast().getView();
		// The app's toast layout holds its text in toast_msg. Without that view, the plain toast
		// text is returned.
		TextView text = view == null ? null : (TextView) view.findViewById(R.id.toast_msg);
		return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
	}

	/** The texts of the shown text views, in layout order. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view hides its whole subtree.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out. Order is depth-first, parent before children.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
