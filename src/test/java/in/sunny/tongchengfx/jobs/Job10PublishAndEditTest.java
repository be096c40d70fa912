/*
 * Drives the publish and edit flows through the app's real screens against the TestBackend server,
 * then checks what the server stored. The first test fills in the publish form and adds two photos
 * by the gallery-and-crop route. It then checks the stored JSON, reopens the resource by id,
 * changes its title, amount and photos, and checks both the detail screen and the stored record.
 * The second test edits a seeded resource with no photos and checks that the one added photo
 * matches the resource the edit screen hands back. Both rely on the session that login sets up and
 * on the one static server.
 */
package in.sunny.tongchengfx.jobs;

import static in.sunny.tongchengfx.jobs.PublishKit.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.server.TestBackend;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(FxTestRunner.class)
public class Job10PublishAndEditTest {

	@Test
	public void publishWithTwoPhotosThenEditFieldsAndPhotos() throws Exception {
		TestBackend.SERVER.addCatalog("j10tools", "0", "J10工具");
		// login with a nick first adds the account with password "secret", then logs in; the
		// returned user id is used to list this user's resources.
		long me = login("13710000010", "publisher");
		// The Beijing fix set here is where the stored citycode "010" and latitude asserted below
		// come from.
		locate(39.9087, 116.3975);
		Activity main = main();
		click(main, R.id.check_publish);
		Activity publish = Screens.next(main);

		// Pressing next before a category is chosen must be refused with this toast.
		click(publish, R.id.btn_next);
		assertEquals("请选择资源分类", Screens.toastText());

		click(publish, R.id.mid_linear);
		// The category picker opens as a PopupWindow, so it is found through Robolectric's
		// application shadow rather than through the activity.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView catalogs = popup.getContentView().findViewById(R.id.list1);
		// The catalog list fills asynchronously, so the loop below would see no rows without this
		// wait.
		Await.until(() -> catalogs.getAdapter().getCount() > 0);
		for (int i = 0; i < catalogs.getCount(); i++) {
			if (((CatalogItem) catalogs.getItemAtPosition(i)).getName().equals("J10工具")) {
				catalogs.performItemClick(catalogs.getAdapter().getView(i, null, catalogs), i, i);
			}
		}
		type(publish, R.id.edit_theme, "电钻出租");
		click(publish, R.id.zujin_type_rl);
		// Row 0 of the rent-type dialog is the one shown as "按天" and stored as costInfo type 1.
		choose(0);
		type(publish, R.id.zujin_amount_et, "30");
		type(publish, R.id.edit_phonenumber, "13710000010");
		type(publish, R.id.edit_description, "博世电钻，带钻头");
		AdapterView<?> grid = publish.findViewById(R.id.avatar_container);
		File first = addPhoto(publish, grid);
		File second = addPhoto(publish, grid);
		assertEquals("J10工具", text(publish, R.id.category));
		assertEquals("按天", text(publish, R.id.zujin_type_tv));

		click(publish, R.id.btn_next);
		Await.until(publish::isFinishing);
		assertEquals("发布成功", Screens.toastText());
		// Takes the first entry of the user's list; the account is new in this test, so that entry
		// is the resource just published.
		JSONObject stored = server("userResource.php?userID=" + me + "&offset=0&length=30").getJSONArray("list").getJSONObject(0);
		assertEquals("电钻出租", stored.getString("title"));
		assertEquals("j10tools", stored.getJSONObject("catelogInfo").getString("code"));
		assertEquals(1, stored.getJSONObject("costInfo").getInt("type"));
		assertEquals(30, stored.getJSONObject("costInfo").getInt("cost"));
		assertEquals("13710000010", stored.getJSONObject("contactInfo").getString("contact"));
		assertEquals("010", stored.getString("citycode"));
		assertEquals(39.9087, stored.getDouble("latitude"), 1e-6);
		assertPhotos(stored, first, second);

		long resId = stored.getLong("resourceID");
		Activity detail = detail(main, resId);
		Activity edit = edit(detail);
		assertEquals("电钻出租", text(edit, R.id.edit_theme));
		type(edit, R.id.edit_theme, "冲击钻出租");
		type(edit, R.id.zujin_amount_et, "45");
		AdapterView<?> editGrid = edit.findViewById(R.id.avatar_container);
		// Tapping the first photo opens a dialog whose third row removes it, since the stored
		// photos end up as second then third.
		child(editGrid, 0).findViewById(R.id.avatar_imageview).performClick();
		choose(2);
		File third = addPhoto(edit, editGrid);
		click(edit, R.id.btn_next);
		Await.until(edit::isFinishing);
		assertEquals("修改成功", Screens.toastText());
		// Forwards the edit screen's result to the detail screen; the checks on the detail screen
		// below depend on that result being delivered.
		back(edit, detail);
		// "45元/天" joins the new amount with the per-day rent type chosen at publish time.
		assertTrue(Screens.visibleTexts(detail).containsAll(Arrays.asList("冲击钻出租", "45元/天")));
		assertEquals(2, ((AdapterView<?>) detail.findViewById(R.id.photoWall)).getCount());
		JSONObject after = resource(resId);
		assertEquals("冲击钻出租", after.getString("title"));
		assertEquals(45, after.getJSONObject("costInfo").getInt("cost"));
		assertPhotos(after, second, third);
	}

	@Test
	public void editingAResourceThatHadNoPhotosAddsOne() throws Exception {
		TestBackend.SERVER.addCatalog("j10bare", "0", "J10空");
		long me = login("13710000011", "bare");
		locate(39.9087, 116.3975);
		long resId = TestBackend.SERVER.addResource(me, "空桌出租", "", "j10bare", "010", 39.9087, 116.3975, 10);
		Activity detail = detail(main(), resId);
		Activity edit = edit(detail);
		type(edit, R.id.edit_phonenumber, "13710000011");
		File photo = addPhoto(edit, edit.findViewById(R.id.avatar_container));
		click(edit, R.id.btn_next);
		Await.until(edit::isFinishing);
		JSONObject after = resource(resId);
		assertPhotos(after, photo);
		// The edit screen returns an FXResourceInfo under "resourceInfo"; its photo url must equal
		// the server's, so the returned copy carries the uploaded url and not a local path.
		FXResourceInfo edited = shadowOf(edit).getResultIntent().getParcelableExtra("resourceInfo");
		assertEquals(after.getJSONArray("photos").getJSONObject(0).getString("url"), edited.getPhotos().get(0).getUrl());
	}

	/** The stored photos are the given pictures, in order. */
	private static void assertPhotos(JSONObject resource, File... pictures) throws Exception {
		JSONArray photos = resource.getJSONArray("photos");
		// Counts are compared first, so the loop never reads past the stored photos and a missing
		// or extra photo fails here.
		assertEquals(pictures.length, photos.length());
		for (int i = 0; i < pictures.length; i++) {
			// Compares bytes, and order matters: picture i must be what stored photo i downloads
			// to.
			assertArrayEquals(Files.readAllBytes(pictures[i].toPath()), download(photos.getJSONObject(i).getString("url")));
		}
	}

	private static File addPhoto(Activity publish, AdapterView<?> grid) throws Exception {
		// A short idle lets the grid lay out the slot added by the last pick before the last child
		// is tapped.
		Await.idle(50);
		// The last child is the add slot; child() subtracts the first visible position, so this
		// holds only while the whole grid is on screen.
		child(grid, grid.getCount() - 1).findViewById(R.id.avatar_imageview).performClick();
		return pick(publish);
	}
}
