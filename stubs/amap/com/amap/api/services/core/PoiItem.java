// Stand-in for the AMap search SDK class com.amap.api.services.core.PoiItem, written for this project.
package com.amap.api.services.core;

public class PoiItem {
	private final LatLonPoint point;
	private final String title;
	private final String snippet;
	private String cityName;

	/** The id is not kept. */
	public PoiItem(String id, LatLonPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	/** The address, such as 东长安街. */
	public String getSnippet() {
		return snippet;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
