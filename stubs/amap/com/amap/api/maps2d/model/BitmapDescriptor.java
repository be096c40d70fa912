// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.model.BitmapDescriptor, written for this project:
// it names a drawable resource.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
