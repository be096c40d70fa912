// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.m, written for this project (markers).
package com.amap.api.a;

import android.graphics.Bitmap;

class m {
	/** No default marker bitmap. */
	static Bitmap c() {
		return null;
	}
}
