/*
 * Stores one friend-related push message: its kind, title, body text, read state and the sender's
 * user id. Every field is boxed or a string, so any of them may be null when read back.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 好友消息（极光推送）
 */
public class MeMsgEntity implements Serializable {

    private Long id;
    /**
     * 1：好友消息 3：新的好友
     */
    private Integer type;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String msg;
    /**
     * 0：未读
     */
    private Integer isRead;
    /**
     * 发消息的用户ID
     */
    private String userId;

    public MeMsgEntity() {
    }

    /**
     * Sets every field in declaration order with no defaults, so a null isRead stays null rather
     * than becoming 0.
     */
    public MeMsgEntity(Long id, Integer type, String title, String msg, Integer isRead, String userId) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.msg = msg;
        this.isRead = isRead;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * type holds the numeric message kind as given, and nothing here limits it to known values.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Check isRead for null before comparing it as a number.
     */
    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
