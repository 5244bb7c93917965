/*
 * Holds one list item: id, name, begin and end times as strings, participant count and image URL.
 */
package com.jalmerel.shoespedometer.entity;

import java.io.Serializable;

public class HdListEntity implements Serializable{

	public int hdId;
	public String hdName;
	public String beginTime;
	public String endTime;
	public int joinNum;
	public String hdImageUrl;
}
