// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.bl, written for this project (projection).
package com.amap.api.a;

class bl {
	/** The geo point under a screen point. */
	ac a(int x, int y) {
		return new ac();
	}
}
