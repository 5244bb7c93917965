/*
 * Serializable holder for a single row id, with no other data and no behaviour beyond its
 * accessors.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 精彩活动消息
 */
public class ExcitingActivitiesMessageEntity implements Serializable {

	private Long id;

	public ExcitingActivitiesMessageEntity() {
	}

	public ExcitingActivitiesMessageEntity(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
