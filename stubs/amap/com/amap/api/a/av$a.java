// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.av$a, written for this project (the move animation of av).
package com.amap.api.a;

class av$a {
	av$a(av controller) {
	}

	/** Nothing is animated. */
	void a(ac target, Object from, Object to, int zoom) {
	}

	void a() {
	}
}
