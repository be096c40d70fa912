// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.aq, written for this project (UI settings).
package com.amap.api.a;

class aq {
	boolean a() {
		return false;
	}
}
