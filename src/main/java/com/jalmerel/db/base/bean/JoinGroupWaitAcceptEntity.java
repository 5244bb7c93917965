/*
 * Records one pending request to join a group: the group id, the request time as text and the
 * attached message. Because time is stored as a string, ordering or comparing requests depends on
 * its format, which is never checked here.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 等待审核的加入跑团申请
 */
public class JoinGroupWaitAcceptEntity implements Serializable {

    private Long id;
    /**
     * 跑团ID
     */
    private String groupId;
    /**
     * 申请时间
     */
    private String time;
    /**
     * 申请消息
     */
    private String message;

    public JoinGroupWaitAcceptEntity() {
    }

    /**
     * Builds a request with a null id, so it can be inserted as a new row.
     */
    public JoinGroupWaitAcceptEntity(String groupId, String time, String message) {
        this.groupId = groupId;
        this.time = time;
        this.message = message;
    }

    public JoinGroupWaitAcceptEntity(Long id, String groupId, String time, String message) {
        this.id = id;
        this.groupId = groupId;
        this.time = time;
        this.message = message;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the time text exactly as stored, with no parsing.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
