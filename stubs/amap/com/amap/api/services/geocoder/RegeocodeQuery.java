// Stand-in for the AMap search SDK class com.amap.api.services.geocoder.RegeocodeQuery, written for this project.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	final LatLonPoint point;

	/** The radius and the coordinate type are not used. */
	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
	}
}
