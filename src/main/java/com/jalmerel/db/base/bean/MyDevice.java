/*
 * Describes one paired wearable and the shoe it belongs to. The device side holds battery,
 * creation, update and upload times, Bluetooth MAC, nickname, version, chip and a Z-axis offset.
 * The shoe side holds id, name, image, activation time, use time, distance, lifetime, platform and
 * manufacturer code. The Z-axis offset is derived by countZOffset from the fixed DEF_G value and a
 * raw reading. formatMacId is a static helper that turns a bare 12-character id into
 * colon-separated form.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * DEF_G is a final instance field rather than a static one, so every object carries it, it is
 * serialized, and it appears in toString.
 */
public class MyDevice implements Serializable{
    /** accelerometer.g = 240*/
    public final int DEF_G = 240;

    /** 电量 */
    private String battery;
    /** 创建时间 */
    private Date createTime;
    /** 设备ID */
    private Integer deviceId = 0;
    /** 是否是当前设备 */
    private Boolean isDefault = false;
    /** 设备蓝牙MAC ID */
    private String macId;
    /** Z轴偏移量 */
    private Integer zOffset = 0;
    /** 设备别名 */
    private String nickName;
    /** 硬件版本 */
    private String version;
    /** 数据变更日期 */
    private Date updateTime;
    /** 上传服务器时间 */
    private Date uploadTime;
    /** 最后的修改时间 */
    private Date deviceUploadTime;
    /** 芯片型号 */
    private String chip;

    /** 鞋ID */
    private Integer shoesId = 0;
    /** 鞋名 */
    private String shoesName;
    /** 鞋图示 */
    private String shoesImage;
    /** 激活时间 */
    private String activateTime;
    /** 使用时长 */
    private Integer useTime = 0;
    /** 里程数 */
    private Integer distance = 0;
    /** 使用寿命 */
    private Integer lifeTime = 0;
    /** 鞋平台 */
    private Integer devicePlatform = 0;
    /** 厂商 */
    private Integer manufacturer = 0;

    /**
     * Leaves every Date and String field null and every numeric field at its zero or false
     * initializer.
     */
    public MyDevice() {

    }

    /**
     * Covers the fields known when a shoe device is first added. battery, createTime, nickName,
     * version, chip, zOffset, distance, devicePlatform and manufacturer keep their defaults.
     */
    public MyDevice(int deviceId, boolean isDefault, String macId, int shoesId, String shoesName, String shoesImage,
            String activateTime, int useTime, int lifeTime) {
        this.deviceId = deviceId;
        this.isDefault = isDefault;
        this.macId = macId;
        // A single Date instance is shared by all three timestamps. Changing it in place through
        // one getter's result, for example with setTime, changes the other two as well.
        Date now = new Date();
        updateTime = now;
        uploadTime = now;
        deviceUploadTime = now;
        this.shoesId = shoesId;
        this.shoesName = shoesName;
        this.shoesImage = shoesImage;
        this.activateTime = activateTime;
        this.useTime = useTime;
        this.lifeTime = lifeTime;
        this.isDefault = isDefault;
    }

    /**
     * Sets only the MAC id; every other field keeps its default.
     */
    public MyDevice(String macId) {
        this.macId = macId;
    }

    /**
     * Stores all twenty-one values as passed, including nulls, which override the numeric and
     * boolean defaults.
     */
    public MyDevice(String battery, Date createTime, Integer deviceId, Boolean isDefault, String macId, Integer zOffset,
            String nickName,
            String version, Date updateTime, Date uploadTime, Date deviceUploadTime, String chip, Integer shoesId,
            String shoesName,
            String shoesImage, String activateTime, Integer useTime, Integer distance, Integer lifeTime,
            Integer devicePlatform,
            Integer manufacturer) {
        this.battery = battery;
        this.createTime = createTime;
        this.deviceId = deviceId;
        this.isDefault = isDefault;
        this.macId = macId;
        this.zOffset = zOffset;
        this.nickName = nickName;
        this.version = version;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
        this.deviceUploadTime = deviceUploadTime;
        this.chip = chip;
        this.shoesId = shoesId;
        this.shoesName = shoesName;
        this.shoesImage = shoesImage;
        this.activateTime = activateTime;
        this.useTime = useTime;
        this.distance = distance;
        this.lifeTime = lifeTime;
        this.devicePlatform = devicePlatform;
        this.manufacturer = manufacturer;
    }

    /**
     * Inserts a colon after every two characters of the first twelve. For example, "A1B2C3D4E5F6"
     * becomes "A1:B2:C3:D4:E5:F6". Characters after the twelfth are dropped. Input shorter than
     * twelve characters throws StringIndexOutOfBoundsException, and null throws
     * NullPointerException.
     */
    public static String formatMacId(String macIdString) {
        String macId =
                macIdString.substring(0, 2) + ":" + macIdString.substring(2, 4) + ":" + macIdString.substring(4, 6) + ":"
                        + macIdString.substring(6, 8) + ":" + macIdString.substring(8, 10) + ":"
                        + macIdString.substring(10,
                                12);
        return macId;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    /**
     * Returns the value set by setZOffset, countZOffset or the full constructor, or 0 if none of
     * them ran.
     */
    public Integer getZOffset() {
        return zOffset;
    }

    public void setZOffset(Integer zOffset) {
        this.zOffset = zOffset;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Date getDeviceUploadTime() {
        return deviceUploadTime;
    }

    public void setDeviceUploadTime(Date deviceUploadTime) {
        this.deviceUploadTime = deviceUploadTime;
    }

    public String getChip() {
        return chip;
    }

    public void setChip(String chip) {
        this.chip = chip;
    }

    public Integer getShoesId() {
        return shoesId;
    }

    public void setShoesId(Integer shoesId) {
        this.shoesId = shoesId;
    }

    public String getShoesName() {
        return shoesName;
    }

    public void setShoesName(String shoesName) {
        this.shoesName = shoesName;
    }

    public String getShoesImage() {
        return shoesImage;
    }

    public void setShoesImage(String shoesImage) {
        this.shoesImage = shoesImage;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public Integer getUseTime() {
        return useTime;
    }

    public void setUseTime(Integer useTime) {
        this.useTime = useTime;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getLifeTime() {
        return lifeTime;
    }

    public void setLifeTime(Integer lifeTime) {
        this.lifeTime = lifeTime;
    }

    public Integer getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(Integer devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public Integer getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(Integer manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public String toString() {
        return "MyDevice{" +
            "battery='" + battery + '\'' +
            ", createTime=" + createTime +
            ", deviceId=" + deviceId +
            ", isDefault=" + isDefault +
            ", macId='" + macId + '\'' +
            ", zOffset=" + zOffset +
            ", nickName='" + nickName + '\'' +
            ", version='" + version + '\'' +
            ", updateTime=" + updateTime +
            ", uploadTime=" + uploadTime +
            ", deviceUploadTime=" + deviceUploadTime +
            ", chip='" + chip + '\'' +
            ", shoesId=" + shoesId +
            ", shoesName='" + shoesName + '\'' +
            ", shoesImage='" + shoesImage + '\'' +
            ", activateTime='" + activateTime + '\'' +
            ", useTime=" + useTime +
            ", distance=" + distance +
            ", lifeTime=" + lifeTime +
            ", devicePlatform=" + devicePlatform +
            ", manufacturer=" + manufacturer +
            ", DEF_G=" + DEF_G +
            '}';
    }

    /**
     * Stores how far the reading z is from DEF_G. For example, z = 250 gives 240 - 250 = -10, and
     * z = 240 gives 0. Calling it again overwrites the previous offset, and any int input is
     * accepted without range checks.
     */
    public void countZOffset(int z) {
        zOffset = DEF_G - z;
    }
}
