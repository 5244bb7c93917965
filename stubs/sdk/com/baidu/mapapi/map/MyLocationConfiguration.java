// Stand-in for the Baidu map SDK: how the "my location" layer is drawn.
package com.baidu.mapapi.map;

/**
 * Ignores mode and enableDirection; the SDK honours both.
 */
public class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL
	}

	final BitmapDescriptor icon;
	final int accuracyFillColor;
	final int accuracyStrokeColor;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon,
			int accuracyFillColor, int accuracyStrokeColor) {
		this.icon = icon;
		this.accuracyFillColor = accuracyFillColor;
		this.accuracyStrokeColor = accuracyStrokeColor;
	}
}
