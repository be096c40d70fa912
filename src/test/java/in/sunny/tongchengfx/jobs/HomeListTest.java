/*
 * Runs the home ranking list against 31 seeded resources. It covers the first load, a
 * pull-to-refresh gesture that brings in a newly added item, scrolling near the end to load the
 * next page, and opening a detail screen from a row.
 */
package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.api.data.FXResourceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(FxTestRunner.class)
public class HomeListTest {

	@Test
	public void homeListRefreshesOnPullPagesOnAndOpensADetail() {
		long owner = Fx.user("home owner", "010");
		for (int i = 0; i < 31; i++) {
			Fx.SERVER.addResource(owner, "home item " + i, "for rent " + i, "", "010", 39.9187, 116.3975, 100 + i);
		}
		Fx.at(39.9087, 116.3975);
		Activity home = Fx.tab(R.id.check_ranking);
		ListView list = Fx.list(home);
		// The 31 items plus one extra list row give 32. Each item sits 0.01 degree of latitude
		// north of the device, about 1.11 km away.
		Await.until(() -> list.getCount() == 32);
		assertTrue(Fx.texts(home).contains("home item 30, for rent 30, 1.11km, home item 29"));

		Fx.SERVER.addResource(owner, "home item new", "just in", "", "010", 39.9187, 116.3975, 5);
		long t = SystemClock.uptimeMillis();
		// A drag from y 10 down to y 400 near the top of the list is the pull that triggers a
		// refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 400, 0));
		Await.until(() -> Fx.texts(home).contains("home item new, just in, 1.11km, home item 30"));

		// Selecting near the end loads the next page. Position 32 then holds item 0, the
		// lowest-ranked of the first batch.
		list.setSelection(list.getCount() - 2);
		Await.until(() -> list.getCount() > 32);
		assertEquals("home item 0", ((FXResourceInfo) list.getItemAtPosition(32)).getTitle());

		Fx.clickItem(list, 32);
		Activity detail = Screens.next(home);
		assertTrue(Fx.texts(detail).contains("home item 0"));
	}
}
