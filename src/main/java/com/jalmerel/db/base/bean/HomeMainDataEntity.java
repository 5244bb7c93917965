/*
 * Holds the summary figures for the home screen: total mileage, the start time, mileage, duration
 * and calories of the latest session, and the total number of sessions. It is a plain serializable
 * record. Numeric fields start at zero, and the id and start time start as null. Values change
 * only through the constructors and setters.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/** 主页数据实体类 */
public class HomeMainDataEntity implements Serializable {
    /** 主键id */
    private Long id;
    /** 总里程 */
    private Float totalMileage = 0f;
    /** 最后一次运动时间 */
    private String lastStartTime;
    /** 最后一次运动的里程 */
    private Float lastMileage = 0f;
    /** 最后一次运动的时间 */
    private Integer lastExerciseTime = 0;
    /** 最后一次运动的热量 */
    private Float lastCalorie = 0f;
    /** 用户运动的总次数 */
    private Integer totalCnt = 0;

    /**
     * Leaves totals and last-session figures at zero, and leaves the id and lastStartTime null.
     */
    public HomeMainDataEntity() {
    }

    /**
     * Sets only the key; every figure keeps its zero default.
     */
    public HomeMainDataEntity(Long id) {
        this.id = id;
    }

    /**
     * Stores boxed arguments as given, so a null argument overrides the zero default and later
     * unboxing of that getter's result would throw.
     */
    public HomeMainDataEntity(Long id, Float totalMileage, String lastStartTime, Float lastMileage, Integer lastExerciseTime,
                              Float lastCalorie, Integer totalCnt) {
        this.id = id;
        this.totalMileage = totalMileage;
        this.lastStartTime = lastStartTime;
        this.lastMileage = lastMileage;
        this.lastExerciseTime = lastExerciseTime;
        this.lastCalorie = lastCalorie;
        this.totalCnt = totalCnt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(Float totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(String lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public Float getLastMileage() {
        return lastMileage;
    }

    public void setLastMileage(Float lastMileage) {
        this.lastMileage = lastMileage;
    }

    public Integer getLastExerciseTime() {
        return lastExerciseTime;
    }

    public void setLastExerciseTime(Integer lastExerciseTime) {
        this.lastExerciseTime = lastExerciseTime;
    }

    public Float getLastCalorie() {
        return lastCalorie;
    }

    public void setLastCalorie(Float lastCalorie) {
        this.lastCalorie = lastCalorie;
    }

    public Integer getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(Integer totalCnt) {
        this.totalCnt = totalCnt;
    }

    @Override
    public String toString() {
        // Quotes lastStartTime, so a null value prints as 'null' within the quotes.
        return "HomeMainDataEntity{" + "id=" + id + ", totalMileage=" + totalMileage + ", lastStartTime='" + lastStartTime + '\''
                + ", lastMileage=" + lastMileage + ", lastExerciseTime=" + lastExerciseTime + ", lastCalorie=" + lastCalorie
                + ", totalCnt=" + totalCnt + '}';
    }
}
