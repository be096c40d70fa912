// Stand-in for the AMap search SDK class com.amap.api.services.geocoder.RegeocodeAddress, written for this project.
package com.amap.api.services.geocoder;

public final class RegeocodeAddress {
	private final String formatAddress;

	RegeocodeAddress(String formatAddress) {
		this.formatAddress = formatAddress;
	}

	/** Such as 北京市东城区东长安街; "" when nothing is known about the point. */
	public String getFormatAddress() {
		return formatAddress;
	}
}
