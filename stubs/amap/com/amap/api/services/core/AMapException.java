// Stand-in for the AMap search SDK class com.amap.api.services.core.AMapException, written for this project.
package com.amap.api.services.core;

public class AMapException extends Exception {
	public AMapException(String message) {
		super(message);
	}
}
