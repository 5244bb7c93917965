/*
 * Holds only a row id for a GPS point; no coordinates are stored in this class.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * GPS 定位点
 */
public class LocationEntity implements Serializable {

    private Long id;

    public LocationEntity() {
    }

    public LocationEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
