// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.AMapUtils, written for this project.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class AMapUtils {
	/** Great-circle (haversine) distance in metres, earth radius 6371 km. */
	public static float calculateLineDistance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
		double sinLat = Math.sin((lat2 - lat1) / 2), sinLng = Math.sin(Math.toRadians(b.longitude - a.longitude) / 2);
		double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
		return (float) (2 * 6371000.0 * Math.asin(Math.sqrt(Math.min(1, h))));
	}
}
