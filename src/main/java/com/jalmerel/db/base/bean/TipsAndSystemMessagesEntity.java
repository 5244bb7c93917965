/*
 * Holds one tip or system message as a serializable bean: a title, content, a free-text type label
 * and a timestamp in epoch milliseconds.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 小贴士和系统消息
 */
public class TipsAndSystemMessagesEntity implements Serializable {

	private Long id;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 内容
	 */
	private String content;
	/**
	 * 类型
	 */
	private String type;
	/**
	 * 时间（毫秒）
	 */
	private Long time;

	public TipsAndSystemMessagesEntity() {
	}

	/**
	 * 时间取当前时间
	 */
	public TipsAndSystemMessagesEntity(String title, String content, String type) {
		// The key is left null, so this constructor suits a message that is not yet stored. The
		// timestamp comes from the device wall clock, so it moves if the clock is changed.
		this.title = title;
		this.content = content;
		this.type = type;
		this.time = System.currentTimeMillis();
	}

	/**
	 * Takes time exactly as given, so a null time stays null here, unlike the three-argument
	 * constructor.
	 */
	public TipsAndSystemMessagesEntity(Long id, String title, String content, String type, Long time) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.type = type;
		this.time = time;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

}
