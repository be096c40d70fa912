// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.CameraUpdateFactory, written for this project.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdateFactory {
	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		return new CameraUpdate(bounds, padding);
	}
}
