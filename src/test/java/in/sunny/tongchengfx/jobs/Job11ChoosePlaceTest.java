/*
 * Edits a resource stored in Shanghai while the device is in Beijing. The edit screen first turns
 * the stored coordinates into a place label. The place chooser is then used to type a tip search,
 * run a full search, and pick a result that appears as a single map marker. Saving stores the
 * chosen place's coordinates and city code.
 */
package in.sunny.tongchengfx.jobs;

import static in.sunny.tongchengfx.jobs.PublishKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps2d.MapView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.api.util.place.PlaceSearchResult;
import in.sunny.tongchengfx.server.TestBackend;
import in.sunny.tongchengfx.widget.SearchBar;

import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(FxTestRunner.class)
public class Job11ChoosePlaceTest {

	@Test
	public void editingAFarResourceGeocodesItThenTipsSearchAndMapChooseANewPlace() throws Exception {
		TestBackend.SERVER.addCatalog("j11home", "0", "J11家具");
		long me = login("13710000011", "mover");
		// Shanghai coordinates with citycode "021"; these are what the edit screen must resolve to
		// the address asserted below.
		long resId = TestBackend.SERVER.addResource(me, "沙发转让", "九成新", "j11home", "021", 31.2400, 121.4903, 200);
		TestBackend.SERVER.addPhoto(resId, Files.readAllBytes(jpeg(60, 40, 0xff00aa00).toPath()));
		locate(39.9087, 116.3975);
		Activity edit = edit(detail(main(), resId));
		// The place label fills in asynchronously after the screen opens.
		Await.until(() -> text(edit, R.id.tv_place).length() > 0);
		assertEquals("上海市黄浦区中山东一路", text(edit, R.id.tv_place));

		click(edit, R.id.rl_place);
		Activity chooser = Screens.next(edit);
		SearchBar bar = chooser.findViewById(R.id.searchBar);
		ListView list = chooser.findViewById(R.id.recommend_list);
		((EditText) bar.getChildAt(0)).setText("天安");
		Await.until(() -> list.getAdapter().getCount() == 1);
		assertEquals("天安门", ((PlaceSearchResult) list.getItemAtPosition(0)).title);
		assertEquals(View.VISIBLE, list.getVisibility());

		click(chooser, R.id.btn_search);
		// Tips carry no coordinates; the full search fills them in, so a non-zero latitude marks
		// its reply.
		Await.until(() -> ((PlaceSearchResult) list.getItemAtPosition(0)).latitude != 0);
		assertEquals("东长安街", ((PlaceSearchResult) list.getItemAtPosition(0)).address);
		// Picking the result switches to the map with one marker at the result's latitude.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Await.idle(50);
		MapView map = chooser.findViewById(R.id.map);
		assertEquals(View.VISIBLE, map.getVisibility());
		assertEquals("天安门", text(chooser, R.id.tv_place));
		assertEquals(1, map.getMap().getMapScreenMarkers().size());
		assertEquals(39.908692, map.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);

		click(chooser, R.id.btn_next);
		assertTrue(chooser.isFinishing());
		// The chooser's result is forwarded to the edit screen, which then shows the chosen
		// place's name.
		back(chooser, edit);
		assertEquals("天安门", text(edit, R.id.tv_place));
		type(edit, R.id.edit_phonenumber, "13710000011");
		click(edit, R.id.btn_next);
		Await.until(edit::isFinishing);
		JSONObject stored = resource(resId);
		// The values differ from the device fix, so they come from the chosen place; city code
		// "010" replaces the resource's "021".
		assertEquals(39.908692, stored.getDouble("latitude"), 1e-6);
		assertEquals(116.397477, stored.getDouble("longitude"), 1e-6);
		assertEquals("010", stored.getString("citycode"));
	}
}
