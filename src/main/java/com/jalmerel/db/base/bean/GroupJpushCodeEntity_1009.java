/*
 * Holds one nullable read flag with a row id for push messages coded 1009. It has the same shape
 * as the other GroupJpushCodeEntity classes.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 跑团推送消息（1009）的未读标记
 */
public class GroupJpushCodeEntity_1009 implements Serializable {

    private Long id;
    /**
     * 1：未读 2：已读
     */
    private Integer isRead;

    public GroupJpushCodeEntity_1009() {
    }

    /**
     * Builds an unsaved flag: id stays null and the int argument is boxed into isRead.
     */
    public GroupJpushCodeEntity_1009(int isRead) {
        this.isRead = isRead;
    }

    public GroupJpushCodeEntity_1009(Long id, Integer isRead) {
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
