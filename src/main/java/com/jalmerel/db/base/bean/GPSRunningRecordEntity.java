/*
 * Summarizes one GPS run: its start time, duration, distance, calories, average pace and speed,
 * and several type codes. Three constructors take primitive values, which are auto-boxed and so
 * never null. One full constructor takes boxed values and is the only one that sets id,
 * sumDistanceInThisMonth, year, month and showTime. Numeric fields start at zero, and startTime
 * and showTime start null.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class GPSRunningRecordEntity implements Serializable {
    private Long id;
    private Integer gpsRecordId = 0;
    /**
     * Kept as a string; nothing here parses or validates its format.
     */
    private String startTime; // 时间
    private Integer exerciseTime = 0; // 运动总时间
    private Float mileage = (float) 0.0; // 运动总公里数
    private Float calorie = (float) 0; // 卡路里
    /**
     * An Integer, while avgSpeed beside it is a Float; the two are stored separately, and neither
     * is derived from the other here.
     */
    private Integer avgPace = 0; //平均配速
    private Float avgSpeed = (float) 0.0; //平均时速
    private Integer isUpdate = 0; //是否更新
    /**
     * type, mapType and runType are plain Integer codes. Nothing in this class maps them to
     * Dictionary enums.
     */
    private Integer type = 0;
    private Integer mapType = 0; //地图类型
    private Integer runType = 0;
    private Float sumDistanceInThisMonth = (float) 0.0; // 本月运动总距离
    /**
     * year and month are set only by the full constructor or their setters, and no range is
     * checked, so month may hold any int.
     */
    private Integer year = 0;
    private Integer month = 0;
    private String showTime;

    public GPSRunningRecordEntity() {
    }

    /**
     * Leaves id and showTime null, and runType, sumDistanceInThisMonth, year and month at 0.
     */
    public GPSRunningRecordEntity(int gpsRecordId, String startTime, int exerciseTime,
                                  float mileage, float calorie, int avgPace, float avgSpeed, int isUpdate, int type, int mapType) {
        this.gpsRecordId = gpsRecordId;
        this.startTime = startTime;
        this.exerciseTime = exerciseTime;
        this.mileage = mileage;
        this.calorie = calorie;
        this.avgPace = avgPace;
        this.avgSpeed = avgSpeed;
        this.isUpdate = isUpdate;
        this.type = type;
        this.mapType = mapType;
    }

    /**
     * Same as the constructor above, plus runType. It repeats the assignments rather than
     * delegating, so a field added to one must also be added to the other.
     */
    public GPSRunningRecordEntity(int gpsRecordId, String startTime, int exerciseTime,
                                  float mileage, float calorie, int avgPace, float avgSpeed, int isUpdate, int type, int mapType,
                                  int runType) {
        this.gpsRecordId = gpsRecordId;
        this.startTime = startTime;
        this.exerciseTime = exerciseTime;
        this.mileage = mileage;
        this.calorie = calorie;
        this.avgPace = avgPace;
        this.avgSpeed = avgSpeed;
        this.isUpdate = isUpdate;
        this.type = type;
        this.mapType = mapType;
        this.runType = runType;
    }

    /**
     * Sets only id; every other field keeps its default.
     */
    public GPSRunningRecordEntity(Long id) {
        this.id = id;
    }

    /**
     * The only constructor that takes every field. Its parameters are boxed, so a null argument
     * replaces that field's zero default with null.
     */
    public GPSRunningRecordEntity(Long id, Integer gpsRecordId, String startTime, Integer exerciseTime, Float mileage,
                                  Float calorie, Integer avgPace, Float avgSpeed, Integer isUpdate, Integer type, Integer mapType, Integer runType,
                                  Float sumDistanceInThisMonth, Integer year, Integer month, String showTime) {
        this.id = id;
        this.gpsRecordId = gpsRecordId;
        this.startTime = startTime;
        this.exerciseTime = exerciseTime;
        this.mileage = mileage;
        this.calorie = calorie;
        this.avgPace = avgPace;
        this.avgSpeed = avgSpeed;
        this.isUpdate = isUpdate;
        this.type = type;
        this.mapType = mapType;
        this.runType = runType;
        this.sumDistanceInThisMonth = sumDistanceInThisMonth;
        this.year = year;
        this.month = month;
        this.showTime = showTime;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(Integer exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public Float getMileage() {
        return mileage;
    }

    public void setMileage(Float mileage) {
        this.mileage = mileage;
    }

    public Float getCalorie() {
        return calorie;
    }

    public void setCalorie(Float calorie) {
        this.calorie = calorie;
    }

    public Integer getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(Integer avgPace) {
        this.avgPace = avgPace;
    }

    public Float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(Float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public Integer getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Integer isUpdate) {
        this.isUpdate = isUpdate;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getMapType() {
        return mapType;
    }

    public void setMapType(Integer mapType) {
        this.mapType = mapType;
    }

    public Integer getRunType() {
        return runType;
    }

    public void setRunType(Integer runType) {
        this.runType = runType;
    }

    public Float getSumDistanceInThisMonth() {
        return sumDistanceInThisMonth;
    }

    public void setSumDistanceInThisMonth(Float sumDistanceInThisMonth) {
        this.sumDistanceInThisMonth = sumDistanceInThisMonth;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * startTime and showTime appear in single quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "GPSRunningRecordEntity{" +
                "id=" + id +
                ", gpsRecordId=" + gpsRecordId +
                ", startTime='" + startTime + '\'' +
                ", exerciseTime=" + exerciseTime +
                ", mileage=" + mileage +
                ", calorie=" + calorie +
                ", avgPace=" + avgPace +
                ", avgSpeed=" + avgSpeed +
                ", isUpdate=" + isUpdate +
                ", type=" + type +
                ", mapType=" + mapType +
                ", runType=" + runType +
                ", sumDistanceInThisMonth=" + sumDistanceInThisMonth +
                ", year=" + year +
                ", month=" + month +
                ", showTime='" + showTime + '\'' +
                '}';
    }
}
