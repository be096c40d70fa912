// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.m$a, written for this project (a marker item).
package com.amap.api.a;

import android.graphics.PointF;

class m$a {
	/** Icon index; below 0 means the default icon. */
	int g = -1;
	/** Draw position. */
	PointF f;
}
