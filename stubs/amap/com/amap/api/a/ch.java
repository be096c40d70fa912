// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.ch, written for this project (the zoom animation).
package com.amap.api.a;

import android.view.animation.Animation;

class ch {
	boolean j;
	int i;

	ch(b view, Animation.AnimationListener listener) {
	}

	/** Nothing is animated. */
	void a(int zoom, boolean zoomIn, int x, int y) {
	}
}
