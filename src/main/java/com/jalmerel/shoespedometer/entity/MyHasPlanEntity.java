/*
 * Holds one of the user's plans as plain string fields, including its status and points.
 */
package com.jalmerel.shoespedometer.entity;

public class MyHasPlanEntity {

	public String time;
	public String title;
	public String status;
	public String def;
	public String description;
	public String imageUrl;
	public String integral;
	
}
