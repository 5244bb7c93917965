/*
 * Holds a picture path with a time string and the id of the record it belongs to, as a plain
 * Serializable holder with no logic; the time is kept as text and never parsed.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class PictureInfoEntity implements Serializable {

    private Long id;
    /**
     * 运动记录ID
     */
    private Integer gpsRecordId = 0;
    /**
     * 时间
     */
    private String time;
    /**
     * 图片路径
     */
    private String pictureUrl;

    public PictureInfoEntity() {
    }

    public PictureInfoEntity(Long id) {
        this.id = id;
    }

    /**
     * Sets only the time and the path; gpsRecordId keeps its 0 default and id stays null.
     */
    public PictureInfoEntity(String time, String pictureUrl) {
        this.time = time;
        this.pictureUrl = pictureUrl;
    }

    /**
     * Takes gpsRecordId as an Integer, so it may become null, replacing its 0 default.
     */
    public PictureInfoEntity(Long id, Integer gpsRecordId, String time, String pictureUrl) {
        this.id = id;
        this.gpsRecordId = gpsRecordId;
        this.time = time;
        this.pictureUrl = pictureUrl;
    }

    /**
     * A primitive int rules out a null record id here; id stays null.
     */
    public PictureInfoEntity(int gpsRecordId, String time, String pictureUrl) {
        this.gpsRecordId = gpsRecordId;
        this.time = time;
        this.pictureUrl = pictureUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGpsRecordId() {
        return gpsRecordId;
    }

    public void setGpsRecordId(Integer gpsRecordId) {
        this.gpsRecordId = gpsRecordId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Time and path appear in single quotes, and null values print as null.
     */
    @Override public String toString() {
        return "PictureInfoEntity{" + "id=" + id + ", gpsRecordId=" + gpsRecordId + ", time='" + time + '\'' + ", pictureUrl='" + pictureUrl + '\'' + '}';
    }
}
