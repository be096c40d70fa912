// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.model.BitmapDescriptorFactory, written for this project.
package com.amap.api.maps2d.model;

public final class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(resId);
	}
}
