/*
 * Stores a single read/unread flag for system message pushes, with a nullable key so that a new
 * flag can be inserted and given an ID. The no-argument constructor leaves isRead null, which is
 * neither 1 nor 2.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 系统消息推送的未读标记
 */
public class SystemTipsEntity implements Serializable {

	private Long id;
	/**
	 * 1：未读 2：已读
	 */
	private Integer isRead;

	public SystemTipsEntity() {
	}

	public SystemTipsEntity(int isRead) {
		this.isRead = isRead;
	}

	public SystemTipsEntity(Long id, Integer isRead) {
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
