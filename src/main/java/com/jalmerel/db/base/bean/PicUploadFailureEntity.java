/*
 * Stores one picture path together with the numeric id of the record it belongs to, as a plain
 * Serializable holder with no logic.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 记录图片上传失败的记录
 *
 */
public class PicUploadFailureEntity implements Serializable {

    private Long id;
    /**
     * 运动记录ID
     */
    private Integer gpsRecordId = 0;
    /**
     * 图片路径
     */
    private String pictureUrl;

    public PicUploadFailureEntity() {
    }

    public PicUploadFailureEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes a primitive int for the record id, so null cannot be passed here. The value is boxed
     * into gpsRecordId, and id stays null.
     */
    public PicUploadFailureEntity(int gpsRecordId, String pictureUrl) {
        this.gpsRecordId = gpsRecordId;
        this.pictureUrl = pictureUrl;
    }

    /**
     * This overload takes an Integer, so gpsRecordId may end up null, replacing its 0 default.
     */
    public PicUploadFailureEntity(Long id, Integer gpsRecordId, String pictureUrl) {
        this.id = id;
        this.gpsRecordId = gpsRecordId;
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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override public String toString() {
        return "PicUploadFailureEntity{" + "id=" + id + ", gpsRecordId=" + gpsRecordId + ", pictureUrl='" + pictureUrl + '\'' + '}';
    }
}
