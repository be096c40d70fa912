/*
 * Checks LocationHelper. A simulated GPS fix must reach place listeners and become the current
 * place with its city name and code, and city lookups by code and by name must each return the
 * other.
 */
package in.sunny.tongchengfx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.api.data.Place;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(FxTestRunner.class)
public class LocationHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void platformFixBecomesTheCurrentPlaceWithCityAndCode() {
		final List<Place> located = new ArrayList<Place>();
		// Locating starts before the fix is simulated, so the fix arrives through the registered
		// updates.
		LocationHelper.startLocating();
		LocationHelper.addPlaceListener(place -> located.add(place));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.2397);
		fix.setLongitude(121.4998);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		Await.until(() -> !located.isEmpty());
		LocationHelper.stopLocating();

		Place place = LocationHelper.getCurrentPlace();
		assertSame(place, located.get(0));
		assertEquals("021", place.getCityCode());
		assertEquals("上海市", place.getCity());
		assertEquals(31.2397, place.getLatitude(), 1e-9);
		assertEquals(121.4998, place.getLongitude(), 1e-9);
		// The fix is stamped with the current time, so it must not count as stale.
		assertEquals(false, LocationHelper.isLocationStale());
	}

	@Test
	public void cityLookupsGoBothWays() {
		// The lookup returns the short name 上海, while the located place carries 上海市. An unknown
		// code gives an empty name rather than null.
		assertEquals("上海", LocationHelper.findCityName(context, "021"));
		assertEquals("021", LocationHelper.findCityId(context, "上海"));
		assertEquals("", LocationHelper.findCityName(context, "0000"));
	}
}
