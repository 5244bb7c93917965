/*
 * Holds one CG mission as a date string and an integer target. _id is marked with the xUtils @Id
 * key for database storage. The constructor sets every field except _id.
 */
package com.jalmerel.shoespedometer.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * CG任务的实体
 */
public class DataJsonOfCGMissionEntity implements Serializable{
	
	@Id
	public int _id;
	
	private static final long serialVersionUID = 1L;
	
	public String date;
	public int target;
	
	public DataJsonOfCGMissionEntity () {}
	
	public DataJsonOfCGMissionEntity (String date, int target) {
		this.date = date;
		this.target = target;
	}
}
