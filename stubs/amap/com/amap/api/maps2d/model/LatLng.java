// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.model.LatLng, written for this project.
package com.amap.api.maps2d.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
