// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.s, written for this project (redraw).
package com.amap.api.a;

class s {
	private static final s INSTANCE = new s();

	static s a() {
		return INSTANCE;
	}

	/** Invalidate: nothing is drawn. */
	void b() {
	}
}
