// Stand-in for the Baidu map SDK: converts a gcj02 ("COMMON") coordinate to Baidu's bd09ll with the published bd09 formula.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

	/**
	 * Only COMMON here; the SDK's CoordType also has GPS, and convert treats every non-null type
	 * as gcj02.
	 */
	public enum CoordType {
		/** gcj02, the coordinates of the Chinese national survey bureau. */
		COMMON
	}

	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	private CoordType from;

	private LatLng source;

	public CoordinateConverter from(CoordType from) {
		this.from = from;
		return this;
	}

	public CoordinateConverter coord(LatLng source) {
		this.source = source;
		return this;
	}

	/** The source point in bd09ll, or null when no source point or type was given. */
	public LatLng convert() {
		if (source == null || from == null) {
			return null;
		}
		return gcj02ToBd09(source.latitude, source.longitude);
	}

	/** gcj02 to bd09ll; the location stand-in uses it too for clients that ask for "bd09ll". */
	public static LatLng gcj02ToBd09(double lat, double lng) {
		double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
		double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
		return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
	}
}
