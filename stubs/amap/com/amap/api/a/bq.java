// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.bq, written for this project (marker items).
package com.amap.api.a;

import java.util.ArrayList;

class bq extends ArrayList<m$a> {
}
