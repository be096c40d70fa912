// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.CameraUpdate, written for this project:
// a move to bounds, resolved against the map's size when AMap.moveCamera applies it.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdate {
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(LatLngBounds bounds, int padding) {
		this.bounds = bounds;
		this.padding = padding;
	}

	/** Centre of the bounds, at the largest whole zoom at which they fit the map less the padding (Mercator, 256-px tiles). */
	CameraPosition apply(int width, int height) {
		LatLng sw = bounds.southwest, ne = bounds.northeast;
		double dx = Math.abs(AMap.mercatorX(ne.longitude) - AMap.mercatorX(sw.longitude));
		double dy = Math.abs(AMap.mercatorY(ne.latitude) - AMap.mercatorY(sw.latitude));
		double fit = Math.min((width - 2.0 * padding) / dx, (height - 2.0 * padding) / dy);
		double zoom = dx == 0 && dy == 0 ? AMap.MAX_ZOOM : fit > 0 ? Math.floor(Math.log(fit) / Math.log(2)) : AMap.MIN_ZOOM;
		zoom = Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom));
		LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
		return new CameraPosition(centre, (float) zoom, 0, 0);
	}
}
