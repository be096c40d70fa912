// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.model.MarkerOptions, written for this project.
package com.amap.api.maps2d.model;

public final class MarkerOptions {
	LatLng position;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
