/*
 * Holds one sync point as a mutable, serializable bean: a time in seconds, a time in minutes and a
 * step count.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class SyncTimeEntity implements Serializable {
	private Long id;
	private Long syncTime = 0L;//距离1970年多少秒
	private Long syncTime_min = 0L;//距离1970年多少分钟
	private Integer stepNum = 0;

	public SyncTimeEntity() {
	}

	public SyncTimeEntity(Long id) {
		this.id = id;
	}

	/**
	 * Both time fields are stored as passed. Nothing here derives minutes from seconds, so callers
	 * keep them consistent; for example, 120 seconds pairs with 2 minutes.
	 */
	public SyncTimeEntity(Long id, Long syncTime, Long syncTime_min, Integer stepNum) {
		this.id = id;
		this.syncTime = syncTime;
		this.syncTime_min = syncTime_min;
		this.stepNum = stepNum;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSyncTime() {
		return this.syncTime;
	}

	public void setSyncTime(Long syncTime) {
		this.syncTime = syncTime;
	}

	public Long getSyncTime_min() {
		return this.syncTime_min;
	}

	public void setSyncTime_min(Long syncTime_min) {
		this.syncTime_min = syncTime_min;
	}

	public Integer getStepNum() {
		return this.stepNum;
	}

	public void setStepNum(Integer stepNum) {
		this.stepNum = stepNum;
	}

	@Override
	public String toString() {
		return "SyncTimeEntity{" +
				"id=" + id +
				", syncTime=" + syncTime +
				", syncTime_min=" + syncTime_min +
				", stepNum=" + stepNum +
				'}';
	}
}
