// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.model.LatLngBounds, written for this project.
// Degenerate bounds (one point, or one axis of zero extent) are accepted.
package com.amap.api.maps2d.model;

public final class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}
}
