// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.at, written for this project (the superclass of as).
package com.amap.api.a;

class at {
}
