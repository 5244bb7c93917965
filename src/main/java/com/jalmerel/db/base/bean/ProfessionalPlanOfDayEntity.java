/*
 * Holds one dated plan entry as mutable, serializable fields with plain getters and setters and no
 * logic between them. The calendar position is stored redundantly, as year, month, week and day
 * counters alongside a separate date string, and nothing here keeps those in agreement. Numeric
 * fields default to 0 and strings to null. The long constructor overwrites all of them, nulls
 * included.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class ProfessionalPlanOfDayEntity implements Serializable {
	private Long id;
	/**
	 * Counters default to 0 rather than null, so their getters return a value that can be unboxed
	 * even on a bean built with the no-argument or id-only constructor.
	 */
	private Integer year = 0;
	private Integer month = 0;
	/**
	 * Each counter has a companion ...Sum field. This class never computes the sum or checks it
	 * against the counter, so callers must set both.
	 */
	private Integer monthSum = 0;
	private Integer week = 0;
	private Integer weekSum = 0;
	private Integer dayOfMonth = 0;
	private Integer day = 0;
	private Integer daySum = 0;
	/**
	 * Defaults to 0.0, and this class fixes no unit for the value.
	 */
	private Double targetDis = 0.0;
	private String name;
	private Integer points = 0;
	/**
	 * The three status codes are plain Integers with no range check, so any value, including null,
	 * is stored as given.
	 */
	private Integer statusOfType = 0;
	private Integer statusOfMission = 0;
	private Integer statusOfGetFailure = 0;
	private String levelStatus;
	private String date;
	private String descText;
	private String planDescText;
	/**
	 * Both ...List fields hold a whole list in a single String. The format and any separator are
	 * decided by whoever writes them, not here.
	 */
	private String targetDataList;
	private String targetContentList;

	public ProfessionalPlanOfDayEntity() {
	}

	/**
	 * Sets only id; every other field keeps its declared default.
	 */
	public ProfessionalPlanOfDayEntity(Long id) {
		this.id = id;
	}

	/**
	 * Parameter order differs from field declaration order: levelStatus and date come right after
	 * id, before year. Positional callers must follow this signature, not the field list, or
	 * values land in the wrong fields.
	 */
	public ProfessionalPlanOfDayEntity(Long id, String levelStatus, String date, Integer year, Integer month, Integer monthSum, Integer week, Integer weekSum, Integer dayOfMonth, Integer day, Integer daySum, Double targetDis, String name, Integer points, Integer statusOfType, Integer statusOfMission, Integer statusOfGetFailure, String descText, String planDescText, String targetDataList, String targetContentList) {
		this.id = id;
		this.levelStatus = levelStatus;
		this.date = date;
		this.year = year;
		this.month = month;
		this.monthSum = monthSum;
		this.week = week;
		this.weekSum = weekSum;
		this.dayOfMonth = dayOfMonth;
		this.day = day;
		this.daySum = daySum;
		this.targetDis = targetDis;
		this.name = name;
		this.points = points;
		this.statusOfType = statusOfType;
		this.statusOfMission = statusOfMission;
		this.statusOfGetFailure = statusOfGetFailure;
		this.descText = descText;
		this.planDescText = planDescText;
		this.targetDataList = targetDataList;
		this.targetContentList = targetContentList;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLevelStatus() {
		return this.levelStatus;
	}

	public void setLevelStatus(String levelStatus) {
		this.levelStatus = levelStatus;
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Integer getYear() {
		return this.year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return this.month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public Integer getMonthSum() {
		return this.monthSum;
	}

	public void setMonthSum(Integer monthSum) {
		this.monthSum = monthSum;
	}

	public Integer getWeek() {
		return this.week;
	}

	public void setWeek(Integer week) {
		this.week = week;
	}

	public Integer getWeekSum() {
		return this.weekSum;
	}

	public void setWeekSum(Integer weekSum) {
		this.weekSum = weekSum;
	}

	public Integer getDayOfMonth() {
		return this.dayOfMonth;
	}

	public void setDayOfMonth(Integer dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public Integer getDay() {
		return this.day;
	}

	public void setDay(Integer day) {
		this.day = day;
	}

	public Integer getDaySum() {
		return this.daySum;
	}

	public void setDaySum(Integer daySum) {
		this.daySum = daySum;
	}

	public Double getTargetDis() {
		return this.targetDis;
	}

	public void setTargetDis(Double targetDis) {
		this.targetDis = targetDis;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPoints() {
		return this.points;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	public Integer getStatusOfType() {
		return this.statusOfType;
	}

	public void setStatusOfType(Integer statusOfType) {
		this.statusOfType = statusOfType;
	}

	public Integer getStatusOfMission() {
		return this.statusOfMission;
	}

	public void setStatusOfMission(Integer statusOfMission) {
		this.statusOfMission = statusOfMission;
	}

	public Integer getStatusOfGetFailure() {
		return this.statusOfGetFailure;
	}

	public void setStatusOfGetFailure(Integer statusOfGetFailure) {
		this.statusOfGetFailure = statusOfGetFailure;
	}

	public String getDescText() {
		return this.descText;
	}

	public void setDescText(String descText) {
		this.descText = descText;
	}

	public String getPlanDescText() {
		return this.planDescText;
	}

	public void setPlanDescText(String planDescText) {
		this.planDescText = planDescText;
	}

	public String getTargetDataList() {
		return this.targetDataList;
	}

	public void setTargetDataList(String targetDataList) {
		this.targetDataList = targetDataList;
	}

	public String getTargetContentList() {
		return this.targetContentList;
	}

	public void setTargetContentList(String targetContentList) {
		this.targetContentList = targetContentList;
	}

	@Override
	public String toString() {
		// Follows the constructor's parameter order rather than field order. String fields are
		// quoted, so a null one prints as 'null'.
		return "ProfessionalPlanOfDayEntity{" +
				"id=" + id +
				", levelStatus='" + levelStatus + '\'' +
				", date='" + date + '\'' +
				", year=" + year +
				", month=" + month +
				", monthSum=" + monthSum +
				", week=" + week +
				", weekSum=" + weekSum +
				", dayOfMonth=" + dayOfMonth +
				", day=" + day +
				", daySum=" + daySum +
				", targetDis=" + targetDis +
				", name='" + name + '\'' +
				", points=" + points +
				", statusOfType=" + statusOfType +
				", statusOfMission=" + statusOfMission +
				", statusOfGetFailure=" + statusOfGetFailure +
				", descText='" + descText + '\'' +
				", planDescText='" + planDescText + '\'' +
				", targetDataList='" + targetDataList + '\'' +
				", targetContentList='" + targetContentList + '\'' +
				'}';
	}
}
