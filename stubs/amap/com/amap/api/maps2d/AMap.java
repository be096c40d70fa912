// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.AMap, written for this project.
// It keeps the markers and the camera, shows the adapter's info window view in the MapView above its
// marker, and hands taps to the marker click, info window click and map click listeners.
package com.amap.api.maps2d;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
	static final int MIN_ZOOM = 3, MAX_ZOOM = 18;

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	// Used only as types (by com.amap.api.a.af).
	public interface CancelableCallback {
	}

	public interface OnCameraChangeListener {
	}

	public interface OnMapLongClickListener {
	}

	public interface OnMapScreenShotListener {
	}

	public interface OnMarkerDragListener {
	}

	public interface OnMyLocationChangeListener {
	}

	private final MapView view;
	private final List<Marker> markers = new ArrayList<>();
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
	private InfoWindowAdapter infoWindowAdapter;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private Marker shown;
	private View infoWindow;

	AMap(MapView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, this::infoWindowChanged);
		markers.add(marker);
		return marker;
	}

	public void clear() {
		if (shown != null) shown.hideInfoWindow();
		markers.clear();
	}

	/** The markers whose point lies inside the MapView under the current camera. */
	public List<Marker> getMapScreenMarkers() {
		List<Marker> inView = new ArrayList<>();
		for (Marker marker : markers) {
			PointF p = toScreen(marker.getPosition());
			if (p.x >= 0 && p.x <= view.getWidth() && p.y >= 0 && p.y <= view.getHeight()) inView.add(marker);
		}
		return inView;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.apply(view.getWidth(), view.getHeight());
		placeInfoWindow();
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	/** One info window at a time: the adapter's getInfoWindow, else getInfoContents; a view without a parent goes into the MapView. */
	private void infoWindowChanged(Marker marker) {
		if (marker.isInfoWindowShown()) {
			if (shown != null && shown != marker) shown.hideInfoWindow();
			shown = marker;
			if (infoWindow != null) view.removeView(infoWindow);
			infoWindow = null;
			View v = null;
			if (infoWindowAdapter != null) {
				v = infoWindowAdapter.getInfoWindow(marker);
				if (v == null) v = infoWindowAdapter.getInfoContents(marker);
			}
			// With no adapter, or null from both methods, nothing shows, and a getInfoContents
			// view goes in bare; the SDK falls back to its default window frame.
			if (v != null && v.getParent() == null) {
				view.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				infoWindow = v;
				placeInfoWindow();
			}
		} else if (marker == shown) {
			shown = null;
			if (infoWindow != null) view.removeView(infoWindow);
			infoWindow = null;
		}
	}

	private void placeInfoWindow() {
		if (infoWindow == null) return;
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		infoWindow.measure(unspecified, unspecified);
		PointF p = toScreen(shown.getPosition());
		infoWindow.setTranslationX(p.x - infoWindow.getMeasuredWidth() / 2f);
		infoWindow.setTranslationY(p.y - 2 * markerRadius() - infoWindow.getMeasuredHeight());
	}

	/** A tap at (x, y) in the MapView: on the shown info window, on a marker (its icon is taken as 2r wide, 2r high above its point), or elsewhere. */
	void tap(float x, float y) {
		if (infoWindow != null && x >= infoWindow.getX() && x <= infoWindow.getX() + infoWindow.getMeasuredWidth()
				&& y >= infoWindow.getY() && y <= infoWindow.getY() + infoWindow.getMeasuredHeight()) {
			if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(shown);
			return;
		}
		float r = markerRadius();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			PointF p = toScreen(marker.getPosition());
			if (Math.abs(x - p.x) <= r && y <= p.y && y >= p.y - 2 * r) {
				if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
				return;
			}
		}
		if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
	}

	/**
	 * The icon counts as a fixed 48 dp square (r = 24 dp, so 72 px at density 3) whatever its
	 * BitmapDescriptor; the SDK hit-tests the icon's own size.
	 */
	private float markerRadius() {
		return 24 * view.getResources().getDisplayMetrics().density;
	}

	// Web Mercator world coordinates at zoom 0 (one 256-px tile).
	static double mercatorX(double longitude) {
		return (longitude + 180) / 360 * 256;
	}

	static double mercatorY(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
	}

	private PointF toScreen(LatLng point) {
		double scale = Math.pow(2, camera.zoom);
		return new PointF(
				(float) ((mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * scale + view.getWidth() / 2.0),
				(float) ((mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * scale + view.getHeight() / 2.0));
	}

	private LatLng fromScreen(float x, float y) {
		double scale = Math.pow(2, camera.zoom);
		double wx = mercatorX(camera.target.longitude) + (x - view.getWidth() / 2.0) / scale;
		double wy = mercatorY(camera.target.latitude) + (y - view.getHeight() / 2.0) / scale;
		return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / 256)))), wx / 256 * 360 - 180);
	}
}
