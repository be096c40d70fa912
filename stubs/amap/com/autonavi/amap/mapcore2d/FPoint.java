// Stand-in for the AMap maps2d SDK class com.autonavi.amap.mapcore2d.FPoint, written for this project (used only as a type).
package com.autonavi.amap.mapcore2d;

public class FPoint {
}
