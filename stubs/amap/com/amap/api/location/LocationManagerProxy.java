// Stand-in for the AMap location SDK class com.amap.api.location.LocationManagerProxy, written for this project.
// It relays the platform LocationManager's fixes (gps if enabled, network; first the freshest last known
// fix) on the main looper as AMapLocations named from the gazetteer. The provider argument ("lbs") is ignored.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.Gazetteer;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private static LocationManagerProxy instance;
	private final LocationManager manager;
	private final Map<AMapLocationListener, LocationListener> relays = new HashMap<>();
	private boolean gps;

	private LocationManagerProxy(LocationManager manager) {
		this.manager = manager;
	}

	/** One instance per platform LocationManager (a new application, as in a new test, gets a new one). */
	public static synchronized LocationManagerProxy getInstance(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (instance == null || instance.manager != manager) instance = new LocationManagerProxy(manager);
		return instance;
	}

	public void setGpsEnable(boolean enable) {
		gps = enable;
	}

	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		removeUpdates(listener);
		LocationListener relay = fix -> listener.onLocationChanged(toAMapLocation(fix));
		relays.put(listener, relay);
		String[] providers = gps ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
				: new String[] {LocationManager.NETWORK_PROVIDER};
		for (String p : providers) {
			try {
				manager.requestLocationUpdates(p, minTime, minDistance, relay, Looper.getMainLooper());
			} catch (RuntimeException e) { // no such provider, or no permission
			}
		}
		Gazetteer.post(() -> {
			Location last = null;
			for (String p : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
				try {
					Location l = manager.getLastKnownLocation(p);
					if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
				} catch (RuntimeException e) { // no such provider, or no permission
				}
			}
			if (last != null && relays.get(listener) == relay) relay.onLocationChanged(last);
		});
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener relay = relays.remove(listener);
		if (relay != null) manager.removeUpdates(relay);
	}

	public void destory() {
		for (LocationListener relay : relays.values()) manager.removeUpdates(relay);
		relays.clear();
		synchronized (LocationManagerProxy.class) {
			if (instance == this) instance = null;
		}
	}

	private static AMapLocation toAMapLocation(Location fix) {
		AMapLocation location = new AMapLocation(fix);
		Gazetteer g = Gazetteer.nearest(fix.getLatitude(), fix.getLongitude());
		if (g != null) {
			location.city = g.city;
			location.cityCode = g.cityCode;
			location.district = g.district;
			location.address = g.fullAddress();
		}
		return location;
	}
}
