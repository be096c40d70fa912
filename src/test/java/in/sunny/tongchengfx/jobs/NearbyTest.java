/*
 * Tests the nearby tab from a fresh start with saved city "021" and no located place, when the
 * Shanghai resource is listed. Once Beijing coordinates are given, a dialog offers to switch
 * cities. Accepting lists only the Beijing resources and saves "010". Choosing the camping
 * category under a German locale then lists the camping resources, tent before sofa, without the
 * uncategorised tripod.
 */
package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.widget.dialog.MessageDialog;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(FxTestRunner.class)
public class NearbyTest {

	@Test
	public void nearbyLocatesTheUserOffersTheirCityAndFiltersByModeAndCategory() throws Exception {
		String camping = Fx.category("Nearby outdoor", "Nearby camping");
		long owner = Fx.user("Nearby Owner", "010");
		Fx.SERVER.addResource(owner, "Nearby sofa", "", camping, "021", 31.2397, 121.4998, 50);
		Fx.SERVER.addResource(owner, "Nearby tripod", "", "", "010", 39.9834, 116.3164, 20);
		Fx.SERVER.addResource(owner, "Nearby tent", "", camping, "010", 39.9834, 116.3164, 30);
		// The saved city is Shanghai, so the first list shows the Shanghai sofa under "上海".
		AppPrefs.getInstance().saveCityCode("021");
		Field place = LocationHelper.class.getDeclaredField("currentPlace"); // not located yet, as at a fresh start
		place.setAccessible(true);
		place.set(null, null);

		Activity nearby = Fx.tab(R.id.check_nearby);
		// The expected texts run as one string in screen order.
		Await.until(() -> Fx.texts(nearby).contains("上海, 排序, 下拉刷新, Nearby sofa"));
		Fx.at(39.9834, 116.3164);
		Await.until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("当前定位城市为北京市，是否切换到北京市？", ((TextView) offer.findViewById(R.id.tv_text)).getText().toString());
		offer.findViewById(R.id.btn_ok).performClick();
		// Tent and tripod share the given coordinates, hence "0km"; the sofa is dropped by the
		// city switch.
		Await.until(() -> Fx.texts(nearby).contains("北京市, 排序, 下拉刷新, Nearby tent, 0km, Nearby tripod"));
		assertFalse(Fx.texts(nearby).contains("sofa"));
		assertEquals("010", AppPrefs.getInstance().getCityCode());

		Fx.SERVER.addResource(owner, "Nearby stove", "", camping, "020", 23.13, 113.32, 40); // newest, farthest
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY); // a decimal comma
		try {
			((ViewGroup) nearby.findViewById(R.id.ctg_ranking_category)).getChildAt(1).performClick();
			Fx.pickCategory(nearby, "Nearby outdoor", "Nearby camping");
			// Only camping resources appear, so the tripod, which has no category, is excluded.
			Await.until(() -> Fx.texts(nearby).contains("Nearby camping, 排序, 下拉刷新, Nearby tent, 0km, Nearby sofa"));
		} finally {
			// Restored in finally so a failure here leaves the default locale intact for other
			// tests.
			Locale.setDefault(locale);
		}
		assertFalse(Fx.texts(nearby).contains("tripod"));
	}
}
