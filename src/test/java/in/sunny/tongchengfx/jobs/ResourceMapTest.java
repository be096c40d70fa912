/*
 * Opens the map from a resource's place row and checks it. There must be a marker for the user and
 * one for the resource with its info window open, and no extra markers after the window regains
 * focus. A tap outside the info window must hide it, and the navigation button must hand the
 * resource's coordinates to a geo: intent.
 */
package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.ResourceDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(FxTestRunner.class)
public class ResourceMapTest {

	@Test
	public void mapShowsTheUserAndTheResourceWithItsInfoWindow() {
		long res = Fx.SERVER.addResource(Fx.user("Map Owner", "020"), "Map tent", "", "", "020", 23.1064, 113.3246, 30);
		Fx.at(23.1323, 113.3226);
		Activity detail = Screens.launch(ResourceDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ResourceDetailActivity.class).putExtra("resid", res));
		Await.until(() -> Fx.texts(detail).contains("Map tent"));
		Fx.click(detail, R.id.place_linearlayout);
		Activity map = Screens.next(detail);
		// Markers are expected once the window gains focus. The focus loss and regain below must
		// still leave exactly two.
		map.getWindow().getDecorView().dispatchWindowFocusChanged(true);
		MapView mapView = (MapView) map.findViewById(R.id.map);
		List<Marker> markers = mapView.getMap().getMapScreenMarkers();
		assertEquals(2, markers.size());
		assertEquals(23.1323, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(23.1064, markers.get(1).getPosition().latitude, 1e-9);
		assertTrue(markers.get(1).isInfoWindowShown());
		map.getWindow().getDecorView().dispatchWindowFocusChanged(false);
		map.getWindow().getDecorView().dispatchWindowFocusChanged(true);
		assertEquals(2, mapView.getMap().getMapScreenMarkers().size());
		View window = mapView.getChildAt(0);
		assertTrue(window.isShown());

		long t = System.currentTimeMillis();
		// An ACTION_UP at the bottom centre of the map, away from the info window, is expected to
		// hide that window.
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, mapView.getWidth() / 2f, mapView.getHeight() - 1, 0));
		assertEquals(View.GONE, window.getVisibility());
		Fx.click(map, R.id.btn_next);
		assertEquals("geo:23.1064,113.3246", shadowOf(map).getNextStartedActivity().getDataString());
	}
}
