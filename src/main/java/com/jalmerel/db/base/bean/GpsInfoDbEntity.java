/*
 * Keeps one GPS workout as a row id plus a JSON string in data. The class never parses or checks
 * that string and only stores what is set.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * GPS 运动记录（GpsInfoEntity 的 JSON）
 */
public class GpsInfoDbEntity implements Serializable {

    private Long id;
    /**
     * GpsInfoEntity 的 JSON
     */
    private String data;

    public GpsInfoDbEntity() {
    }

    public GpsInfoDbEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
