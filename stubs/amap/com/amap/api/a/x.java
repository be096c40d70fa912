// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.x, written for this project (settings).
package com.amap.api.a;

class x {
	static boolean l;
}
