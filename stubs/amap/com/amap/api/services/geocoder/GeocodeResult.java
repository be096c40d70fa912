// Stand-in for the AMap search SDK class com.amap.api.services.geocoder.GeocodeResult, written for this project (used only as a type).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
