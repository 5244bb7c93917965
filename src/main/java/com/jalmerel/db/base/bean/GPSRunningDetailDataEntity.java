/*
 * Holds the details of one GPS run. gpsRecordId groups the row with a run record, the array-like
 * data (locations, paces, pictures, bupinArr, speedArr, fiveArr) is stored as plain strings, and
 * the integer counters default to 0. The class only stores values; it parses, validates or links
 * nothing.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class GPSRunningDetailDataEntity implements Serializable {

    /**
     * Stays null unless set through the id constructors or setId.
     */
    private Long id;
    /**
     * Has the same name and type as the field in GPSRunningRecordEntity, but nothing in this class
     * checks that a matching record exists.
     */
    private Integer gpsRecordId = 0;
    /**
     * Stored as text. Callers must serialize and parse the content themselves, since no method
     * here does either.
     */
    private String locationArrJson;
    private String paceArrJson;
    private String pictureArr;
    private String shoesImage;
    private Integer runType = 0;
    private Integer deviceId = 0;
    /**
     * The counters from here to step default to 0, so an unset counter reads as 0 rather than
     * null.
     */
    private Integer front = 0;
    private Integer mid = 0;
    private Integer back = 0;
    private Integer inner = 0;
    private Integer outer = 0;
    private Integer normal = 0;
    private Integer step = 0;
    /**
     * Kept as a string like the other array fields, with no format enforced here.
     */
    private String bupinArr;
    private String speedArr;
    private String fiveArr;
    /**
     * Held as an Integer flag rather than a boolean; it starts at 0.
     */
    private Integer isUpdate = 0;

    public GPSRunningDetailDataEntity() {
    }

    public GPSRunningDetailDataEntity(Long id) {
        this.id = id;
    }

    /**
     * The parameter order differs from the field order: runType and deviceId come before
     * shoesImage here, while shoesImage is declared first. Positional callers must follow this
     * constructor's order, and passing the values in field order would put a string into the wrong
     * slot.
     */
    public GPSRunningDetailDataEntity(Long id, Integer gpsRecordId, String locationArrJson, String paceArrJson,
                                      String pictureArr, Integer runType, Integer deviceId, String shoesImage, Integer front, Integer mid,
                                      Integer back, Integer inner, Integer outer, Integer normal, Integer step, String bupinArr, String speedArr,
                                      String fiveArr, Integer isUpdate) {
        // Every argument is assigned as given, so a null counter replaces its zero default.
        this.id = id;
        this.gpsRecordId = gpsRecordId;
        this.locationArrJson = locationArrJson;
        this.paceArrJson = paceArrJson;
        this.pictureArr = pictureArr;
        this.runType = runType;
        this.deviceId = deviceId;
        this.shoesImage = shoesImage;
        this.front = front;
        this.mid = mid;
        this.back = back;
        this.inner = inner;
        this.outer = outer;
        this.normal = normal;
        this.step = step;
        this.bupinArr = bupinArr;
        this.speedArr = speedArr;
        this.fiveArr = fiveArr;
        this.isUpdate = isUpdate;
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

    public String getLocationArrJson() {
        return locationArrJson;
    }

    public void setLocationArrJson(String locationArrJson) {
        this.locationArrJson = locationArrJson;
    }

    public String getPaceArrJson() {
        return paceArrJson;
    }

    public void setPaceArrJson(String paceArrJson) {
        this.paceArrJson = paceArrJson;
    }

    public String getPictureArr() {
        return pictureArr;
    }

    public void setPictureArr(String pictureArr) {
        this.pictureArr = pictureArr;
    }

    public Integer getRunType() {
        return runType;
    }

    public void setRunType(Integer runType) {
        this.runType = runType;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public String getShoesImage() {
        return shoesImage;
    }

    public void setShoesImage(String shoesImage) {
        this.shoesImage = shoesImage;
    }

    public Integer getFront() {
        return front;
    }

    public void setFront(Integer front) {
        this.front = front;
    }

    public Integer getMid() {
        return mid;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public Integer getBack() {
        return back;
    }

    public void setBack(Integer back) {
        this.back = back;
    }

    public Integer getInner() {
        return inner;
    }

    public void setInner(Integer inner) {
        this.inner = inner;
    }

    public Integer getOuter() {
        return outer;
    }

    public void setOuter(Integer outer) {
        this.outer = outer;
    }

    public Integer getNormal() {
        return normal;
    }

    public void setNormal(Integer normal) {
        this.normal = normal;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getBupinArr() {
        return bupinArr;
    }

    public void setBupinArr(String bupinArr) {
        this.bupinArr = bupinArr;
    }

    public String getSpeedArr() {
        return speedArr;
    }

    public void setSpeedArr(String speedArr) {
        this.speedArr = speedArr;
    }

    public String getFiveArr() {
        return fiveArr;
    }

    public void setFiveArr(String fiveArr) {
        this.fiveArr = fiveArr;
    }

    public Integer getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Integer isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * String fields appear in single quotes, so a null shows as 'null'. The JSON string fields are
     * written out in full.
     */
    @Override
    public String toString() {
        return "GPSRunningDetailDataEntity{" +
                "id=" + id +
                ", gpsRecordId=" + gpsRecordId +
                ", locationArrJson='" + locationArrJson + '\'' +
                ", paceArrJson='" + paceArrJson + '\'' +
                ", pictureArr='" + pictureArr + '\'' +
                ", runType=" + runType +
                ", deviceId=" + deviceId +
                ", shoesImage='" + shoesImage + '\'' +
                ", front=" + front +
                ", mid=" + mid +
                ", back=" + back +
                ", inner=" + inner +
                ", outer=" + outer +
                ", normal=" + normal +
                ", step=" + step +
                ", bupinArr='" + bupinArr + '\'' +
                ", speedArr='" + speedArr + '\'' +
                ", fiveArr='" + fiveArr + '\'' +
                ", isUpdate=" + isUpdate +
                '}';
    }
}
