/*
 * Holds one day's wear time for one device, keyed by a midnight date and a device id. The
 * two-argument constructor starts a day's row with useTime null, so useTime must be set before
 * anything is added to it.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 设备每天的佩戴时长
 */
public class MyDeviceDailyData implements Serializable {

    private Long id;
    /**
     * 日期（当天零点）
     */
    private Date date;
    /**
     * 设备ID
     */
    private Integer deviceId;
    /**
     * 佩戴时长
     */
    private Integer useTime;

    public MyDeviceDailyData() {
    }

    /**
     * id and useTime stay null; adding to useTime before setting it throws on unboxing.
     */
    public MyDeviceDailyData(Date date, Integer deviceId) {
        this.date = date;
        this.deviceId = deviceId;
    }

    public MyDeviceDailyData(Long id, Date date, Integer deviceId, Integer useTime) {
        this.id = id;
        this.date = date;
        this.deviceId = deviceId;
        this.useTime = useTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getUseTime() {
        return useTime;
    }

    public void setUseTime(Integer useTime) {
        this.useTime = useTime;
    }

    @Override
    public String toString() {
        // Prints all four fields for logging, with the date in Date's default toString form.
        return "MyDeviceDailyData{" + "id=" + id + ", date=" + date + ", deviceId=" + deviceId + ", useTime=" + useTime + '}';
    }

}
