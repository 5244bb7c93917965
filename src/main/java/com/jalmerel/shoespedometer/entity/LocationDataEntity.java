/*
 * Holds one outdoor-activity location sample: a timestamp string, coordinates, distance and speed.
 * One constructor records distance and speed only, and the other also records coordinates.
 */
package com.jalmerel.shoespedometer.entity;

/**
 * 户外运动 位置数据实体
 */
public class LocationDataEntity {
	
	public String timestamp;
	public double latitude;
	public double longitude;
	public float distance;
	public float speed;

	public LocationDataEntity () {}

	/**
	 * This constructor leaves latitude and longitude at 0.0. Use the five-argument form whenever a
	 * position is known.
	 */
	public LocationDataEntity (String timestamp, float distance, float speed) {
		this.timestamp = timestamp;
		this.distance = distance;
		this.speed = speed;
	}

	public LocationDataEntity (String timestamp, double latitude, double longitude,
			float distance, float speed) {
		this.timestamp = timestamp;
		this.latitude = latitude;
		this.longitude = longitude;
		this.distance = distance;
		this.speed = speed;
	}
}
