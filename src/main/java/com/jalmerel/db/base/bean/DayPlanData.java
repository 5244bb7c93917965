/*
 * Serializable bean with a date and three run-plan figures (jogging time, per-minute run time and
 * its average speed), with getters, setters and a readable toString, and no logic of its own.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 保存一天跑步计划的基本数据
 * 
 */
public class DayPlanData implements Serializable{

	  /** 日期 */
    private Date date;
    /**
     * 跑步时长
     */
    private Integer joggingTime = 0;
    /**
     * 每分跑时长
     */
    private Integer oneStepRunTime = 0;
    
    /**
	 * 每分跑速度
	 */
    private Float oneStepRunAvgSpeed = 0f;
	 
    /**
     * The numeric fields keep their 0 defaults and date stays null.
     */
    public DayPlanData() {
		super();
	}

    public DayPlanData(Date date) {
		super();
		this.date = date;
	}

	/**
	 * Arguments are stored as given, so a null overrides a 0 default.
	 */
	public DayPlanData(Date date, Integer joggingTime, Integer oneStepRunTime, Float oneStepRunAvgSpeed) {
		super();
		this.date = date;
		this.joggingTime = joggingTime;
		this.oneStepRunTime = oneStepRunTime;
		this.oneStepRunAvgSpeed = oneStepRunAvgSpeed;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getJoggingTime() {
		return joggingTime;
	}

	public void setJoggingTime(Integer joggingTime) {
		this.joggingTime = joggingTime;
	}

	public Integer getOneStepRunTime() {
		return oneStepRunTime;
	}

	public void setOneStepRunTime(Integer oneStepRunTime) {
		this.oneStepRunTime = oneStepRunTime;
	}

	public Float getOneStepRunAvgSpeed() {
		return oneStepRunAvgSpeed;
	}

	public void setOneStepRunAvgSpeed(Float oneStepRunAvgSpeed) {
		this.oneStepRunAvgSpeed = oneStepRunAvgSpeed;
	}

	/**
	 * Shows all four fields; a null date or number prints as "null".
	 */
	@Override
	public String toString() {
		return "DayPlanData{" +
				"date=" + date +
				", joggingTime=" + joggingTime +
				", oneStepRunTime=" + oneStepRunTime +
				", oneStepRunAvgSpeed=" + oneStepRunAvgSpeed +
				'}';
	}
}
