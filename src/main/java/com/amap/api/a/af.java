/*
 * Declares the operations a map implementation provides, all abstract and reached through
 * overloaded methods named a and b. These cover building overlays from the maps2d option objects
 * (circle, ground overlay, polygon, polyline, marker and tile overlay) and converting between
 * latitude/longitude, screen integers and the mapcore2d point types. Camera updates given as a t
 * value can be applied alone, with a callback, or with a duration plus a CancelableCallback.
 * Listeners, the info window adapter, the LocationSource and the MyLocationStyle are handed in
 * through setter-style overloads. A class implementing this interface must supply every overload.
 */
package com.amap.api.a;

import android.location.Location;
import android.view.View;

import com.amap.api.maps2d.AMap.CancelableCallback;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnCameraChangeListener;
import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.AMap.OnMapClickListener;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMapLongClickListener;
import com.amap.api.maps2d.AMap.OnMapScreenShotListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.AMap.OnMarkerDragListener;
import com.amap.api.maps2d.AMap.OnMyLocationChangeListener;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.model.TileOverlay;
import com.amap.api.maps2d.model.TileOverlayOptions;
import com.autonavi.amap.mapcore2d.DPoint;
import com.autonavi.amap.mapcore2d.FPoint;
import com.autonavi.amap.mapcore2d.IPoint;

import java.util.List;

public abstract interface af {

	public abstract void R();

	public abstract List S();

	public abstract ag a(CircleOptions options);

	public abstract ah a(GroundOverlayOptions options);

	public abstract al a(PolygonOptions options);

	public abstract am a(PolylineOptions options);

	public abstract bf a();

	/**
	 * Two overloads take MarkerOptions: this one returns a public Marker, while b(MarkerOptions)
	 * returns a be, so callers pick the overload by the type they need back.
	 */
	public abstract Marker a(MarkerOptions options);

	public abstract TileOverlay a(TileOverlayOptions options);

	/**
	 * Returns void, so any converted result can only reach the caller through the FPoint it
	 * allocates and passes in.
	 */
	public abstract void a(double lat, double lng, FPoint point);

	public abstract void a(float zoom);

	/**
	 * Takes integer x and y and, like the other converters, reports through a caller-supplied
	 * point, here a DPoint.
	 */
	public abstract void a(int x, int y, DPoint point);

	public abstract void a(Location location);

	public abstract void a(aa listener);

	public abstract void a(t cameraUpdate);

	/**
	 * The only camera overload with a long duration; the shown code gives no unit for it.
	 */
	public abstract void a(t cameraUpdate, long duration, CancelableCallback cancelableCallback);

	public abstract void a(t cameraUpdate, CancelableCallback cancelableCallback);

	public abstract void a(InfoWindowAdapter adapter);

	public abstract void a(OnCameraChangeListener listener);

	public abstract void a(OnInfoWindowClickListener listener);

	public abstract void a(OnMapClickListener listener);

	public abstract void a(OnMapLoadedListener listener);

	public abstract void a(OnMapLongClickListener listener);

	public abstract void a(OnMapScreenShotListener listener);

	public abstract void a(OnMarkerClickListener listener);

	public abstract void a(OnMarkerDragListener listener);

	public abstract void a(OnMyLocationChangeListener listener);

	public abstract void a(LocationSource source);

	public abstract void a(MyLocationStyle style);

	public abstract void a(boolean enabled);

	/**
	 * Takes a String and reports a boolean; b(String) has the same shape.
	 */
	public abstract boolean a(String value);

	public abstract ba b();

	public abstract be b(MarkerOptions options);

	/**
	 * Same shape as a(double, double, FPoint), but the output goes into an integer IPoint instead
	 * of a float point.
	 */
	public abstract void b(double lat, double lng, IPoint point);

	public abstract void b(int value);

	/**
	 * Single-argument overload taking a t, distinct from a(t); the shown interface gives no other
	 * difference between the two.
	 */
	public abstract void b(t cameraUpdate);

	public abstract void b(boolean enabled);

	public abstract boolean b(String value);

	public abstract int c();

	public abstract void c(int value);

	public abstract void c(boolean enabled);

	public abstract int d();

	public abstract void d(int value);

	public abstract void d(boolean enabled);

	public abstract View e();

	public abstract void e(boolean enabled);

	public abstract float f();

	public abstract void f(boolean enabled);

	public abstract CameraPosition g();

	public abstract void g(boolean enabled);

	public abstract float h();

	public abstract float i();

	public abstract void j();

	public abstract void k();

	public abstract int l();

	public abstract boolean m();

	public abstract boolean n();

	public abstract Location p();

	public abstract aq q();

	public abstract an r();

	public abstract bl s();

	public abstract void v();

	public abstract float w();

	public abstract void y();

	public abstract void z();
}
