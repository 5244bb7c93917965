// Stand-in for the Baidu location SDK: one fix (position, type 61 = GPS, radius, direction, address).
package com.baidu.location;

public class BDLocation {

	public static final int TypeGPSLocation = 61;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;

	private double latitude;
	private double longitude;
	int locType;
	float radius;
	boolean hasRadius;
	float direction;
	String province;
	String city;
	String district;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getLocType() {
		return locType;
	}

	public boolean hasRadius() {
		return hasRadius;
	}

	/** Accuracy radius in metres. */
	public float getRadius() {
		return radius;
	}

	/** Heading in degrees clockwise from north. */
	public float getDirection() {
		return direction;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
