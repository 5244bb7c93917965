/*
 * Holds one pace record for a real-time run as two ints: the kilometre number and the time for it.
 * _id is marked with the xUtils @Id key for storage.
 */
package com.jalmerel.shoespedometer.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 实时跑步--配速的实体
 */
public class PaceArrayEntity implements Serializable{

	@Id
	public int _id;
	
	private static final long serialVersionUID = 1L;
	
	/** 跑步公里数 */
	public int num;
	/** 配速时间       速度 */
	public int time;
	
	public PaceArrayEntity(int num,int time){
		this.num=num;
		this.time=time;
	}
	
	public PaceArrayEntity () {}
}
