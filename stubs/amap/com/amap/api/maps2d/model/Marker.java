// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.model.Marker, written for this project.
// Markers are made by AMap.addMarker, which passes the callback that shows and hides the info window.
package com.amap.api.maps2d.model;

import java.util.function.Consumer;

public final class Marker {
	private final MarkerOptions options;
	private final Consumer<Marker> infoWindowChanged;
	private boolean infoWindowShown;

	public Marker(MarkerOptions options, Consumer<Marker> infoWindowChanged) {
		this.options = options;
		this.infoWindowChanged = infoWindowChanged;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
		infoWindowChanged.accept(this);
	}

	public void hideInfoWindow() {
		if (infoWindowShown) {
			infoWindowShown = false;
			infoWindowChanged.accept(this);
		}
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
