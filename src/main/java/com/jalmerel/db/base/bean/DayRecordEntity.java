/*
 * Pairs a row id with the start time of one day's exercise; it has only accessors and no logic.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 一天内的运动记录
 */
public class DayRecordEntity implements Serializable {

	private Long id;
	/**
	 * 开始时间
	 */
	private Date startTime;

	public DayRecordEntity() {
	}

	public DayRecordEntity(Long id, Date startTime) {
		this.id = id;
		this.startTime = startTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

}
