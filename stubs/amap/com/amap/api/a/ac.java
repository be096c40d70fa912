// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.ac, written for this project (used only as a type).
package com.amap.api.a;

class ac {
}
