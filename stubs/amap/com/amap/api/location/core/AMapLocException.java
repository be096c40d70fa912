// Stand-in for the AMap location SDK class com.amap.api.location.core.AMapLocException, written for this project.
// The stand-in only delivers successful fixes, so the code is always 0.
package com.amap.api.location.core;

public class AMapLocException extends Exception {
	/** 0 means success. */
	public int getErrorCode() {
		return 0;
	}
}
