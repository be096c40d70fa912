// Stand-in for the AMap location SDK class com.amap.api.location.AMapLocation, written for this project.
// LocationManagerProxy fills the place names from the nearest gazetteer entry.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
	String city = "", cityCode = "", district = "", address = "";
	private final AMapLocException exception = new AMapLocException();

	public AMapLocation(Location location) {
		super(location);
	}

	/** Never null; error code 0 means success. */
	public AMapLocException getAMapException() {
		return exception;
	}

	/** Full name, such as 北京市. */
	public String getCity() {
		return city;
	}

	/** Telephone area code, such as 010. */
	public String getCityCode() {
		return cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}
}
