/*
 * Row type holding a version number string and the text describing that version's update. It is
 * persisted through the xUtils database layer with _id as primary key.
 */
package com.jalmerel.shoespedometer.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 版本数据
 */
public class VersionInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 版本的序号
     */
    public String VersionNumber;
    /**
     * 版本更新的内容
     */
    public String content;
    /**
     * 当前版本数据ID
     */
    @Id
    public int _id;

    public VersionInfoEntity() {
    }

    /**
     * Both strings are stored exactly as passed, null included, and _id keeps its default until it
     * is assigned.
     */
    public VersionInfoEntity(String versionNumber, String content) {
        super();
        VersionNumber = versionNumber;
        this.content = content;
    }

}
