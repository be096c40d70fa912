// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.p, written for this project (marker icons).
package com.amap.api.a;

import android.graphics.Bitmap;

class p {
	/** No icon: as skips a null bitmap. */
	Bitmap a(int index) {
		return null;
	}
}
