// Stand-in for the AMap maps2d SDK interface com.amap.api.maps2d.LocationSource, written for this project (used only as a type).
package com.amap.api.maps2d;

public interface LocationSource {
}
