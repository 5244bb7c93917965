/*
 * Holds one sport goal: a type code, a target number and two display labels, with a constructor
 * that picks the labels from the type.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class SportsMovementPlanEntity implements Serializable {
	private Long id;
	private String statusName;
	private String statusNameGPS;
	private Float number = 0F;
	private Integer type = 0;//运动项目 1距离 2时间 3卡路里

	public SportsMovementPlanEntity() {
	}

	public SportsMovementPlanEntity(Long id) {
		this.id = id;
	}

	/**
	 * Labels are chosen by type: 1 sets the distance pair, 2 the time pair and 3 the calorie pair.
	 * Any other type leaves both labels null, while number and type are still stored. For example,
	 * (5.0f, 1) stores 5.0 with the distance labels.
	 */
	public SportsMovementPlanEntity(float number, int type) {
		if (type == 1) {
			statusName = "目标距离(km)";
			statusNameGPS = "剩余距离(km)";
		} else if (type == 2) {
			statusName = "目标时间";
			statusNameGPS = "剩余时长";
		} else if (type == 3) {
			statusName = "目标卡路里(大卡)";
			statusNameGPS = "剩余卡路里(大卡)";
		}
		this.number = number;
		this.type = type;
	}

	/**
	 * Copies the labels as given without deriving them from type, so the labels and type can
	 * disagree.
	 */
	public SportsMovementPlanEntity(Long id, String statusName, String statusNameGPS, Float number, Integer type) {
		this.id = id;
		this.statusName = statusName;
		this.statusNameGPS = statusNameGPS;
		this.number = number;
		this.type = type;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStatusName() {
		return this.statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getStatusNameGPS() {
		return this.statusNameGPS;
	}

	public void setStatusNameGPS(String statusNameGPS) {
		this.statusNameGPS = statusNameGPS;
	}

	public Float getNumber() {
		return this.number;
	}

	public void setNumber(Float number) {
		this.number = number;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "SportsMovementPlanEntity{" +
				"id=" + id +
				", statusName='" + statusName + '\'' +
				", statusNameGPS='" + statusNameGPS + '\'' +
				", number=" + number +
				", type=" + type +
				'}';
	}
}
