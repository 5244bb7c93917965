/*
 * Represents one weekly report push with a read flag (1 unread, 2 read), so counting rows gives
 * the number of stored reports. The one-argument constructor leaves id null, so each insert of
 * such an object adds a new row rather than replacing one.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 周报推送：每条周报一行，行数即未读周报数
 */
public class WeekPaperCountEntity implements Serializable {

	private Long id;
	/**
	 * 1：未读 2：已读
	 */
	private Integer isRead;

	public WeekPaperCountEntity() {
	}

	public WeekPaperCountEntity(int isRead) {
		this.isRead = isRead;
	}

	public WeekPaperCountEntity(Long id, Integer isRead) {
		this.id = id;
		this.isRead = isRead;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

}
