// Stand-in for the AMap search SDK class com.amap.api.services.geocoder.GeocodeSearch, written for this project:
// reverse geocoding answers the nearest gazetteer place on the main looper, to the listener set at that time.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.Gazetteer;

public final class GeocodeSearch {
	public static final String AMAP = "autonavi";

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		Gazetteer g = Gazetteer.nearest(query.point.getLatitude(), query.point.getLongitude());
		RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(g == null ? "" : g.fullAddress()));
		Gazetteer.post(() -> {
			if (listener != null) listener.onRegeocodeSearched(result, 0);
		});
	}
}
