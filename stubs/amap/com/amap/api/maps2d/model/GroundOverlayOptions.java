// Stand-in for the AMap maps2d SDK class com.amap.api.maps2d.model.GroundOverlayOptions, written for this project (used only as a type).
package com.amap.api.maps2d.model;

public final class GroundOverlayOptions {
}
