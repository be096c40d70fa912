// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.b, written for this project (the map view).
package com.amap.api.a;

import android.content.Context;
import android.view.View;

class b extends View {
	private final aq settings = new aq();
	private final bl projection = new bl();

	b(Context context) {
		super(context);
	}

	void K() {
	}

	void L() {
	}

	aq q() {
		return settings;
	}

	/** The zoom clamped to 3..18. */
	int a(int zoom) {
		return Math.max(3, Math.min(18, zoom));
	}

	bl s() {
		return projection;
	}
}
