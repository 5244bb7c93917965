/*
 * Keeps the read flag for tip push messages as a row id and a boxed isRead, in the same shape as
 * the group push flag entities.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 小贴士推送的未读标记
 */
public class IcomTipsEntity implements Serializable {

    private Long id;
    /**
     * 1：未读 2：已读
     */
    private Integer isRead;

    public IcomTipsEntity() {
    }

    /**
     * Builds an unsaved flag with a null id, and the int argument is boxed into isRead.
     */
    public IcomTipsEntity(int isRead) {
        this.isRead = isRead;
    }

    public IcomTipsEntity(Long id, Integer isRead) {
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
