// Stand-in for the AMap location SDK v1: one fix, an android.location.Location with its error state.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

	private final AMapLocException exception = new AMapLocException(0);

	AMapLocation(String provider) {
		super(provider);
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
