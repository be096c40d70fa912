// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.al, written for this project (used only as a type).
package com.amap.api.a;

class al {
}
