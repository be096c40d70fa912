/*
 * Walks the city chooser opened from the nearby tab. The list groups cities under letters, a touch
 * on the side index jumps to a letter, and the search bar filters by pinyin. Choosing a city hands
 * it back to the nearby screen, which then loads resources for that city's code and saves it as
 * the current city.
 */
package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.widget.SearchBar;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(FxTestRunner.class)
public class CityChooserTest {

	@Test
	public void chooserGroupsCitiesByLetterJumpsByIndexFiltersAndReturnsTheCity() {
		long owner = Fx.user("Chooser Owner", "020");
		Fx.SERVER.addResource(owner, "Chooser canoe", "", "", "020", 23.1323, 113.3226, 40);
		AppPrefs.getInstance().saveCityCode("010");
		Fx.at(39.9087, 116.3975);
		Activity nearby = Fx.tab(R.id.check_nearby);
		Fx.click(nearby, R.id.district);
		Activity chooser = Screens.next(nearby);
		assertTrue(Fx.texts(chooser).contains("B, 北京"));

		View side = chooser.findViewById(R.id.side_bar);
		// A y of 4.5/17 of the bar's height is the middle of the fifth of seventeen equal bands,
		// which this test expects to select G.
		side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, side.getHeight() * 4.5f / 17, 0));
		Await.idle(50);
		assertTrue(Fx.texts(chooser).contains("G, 广州, 贵阳"));
		assertEquals("G", ((TextView) chooser.findViewById(R.id.tView_letter)).getText().toString());

		ListView list = (ListView) chooser.findViewById(R.id.expandableListView);
		// Row 0 of the list's adapter is the search bar, and its first child is the text field.
		SearchBar bar = (SearchBar) list.getAdapter().getView(0, null, list);
		((EditText) bar.getChildAt(0)).setText("guangzhou");
		Await.idle(50);
		assertTrue(Fx.texts(chooser).contains("搜索结果1件：, 广州"));
		// Position 2 comes after the search bar and the result heading, so it is the one matching
		// city.
		Fx.clickItem(list, 2);
		assertTrue(chooser.isFinishing());
		// The chooser's result is not delivered to nearby on its own, so it is handed back here
		// before waiting for the reload.
		Fx.returnTo(nearby, chooser);
		Await.until(() -> Fx.texts(nearby).contains("Chooser canoe"));
		assertTrue(Fx.texts(nearby).contains("广州"));
		assertEquals("020", AppPrefs.getInstance().getCityCode());
	}
}
