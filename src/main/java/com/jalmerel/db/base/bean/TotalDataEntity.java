/*
 * Bean for a user's totals so far: calories, steps, mileage, today's steps, exercise time and run
 * count, keyed by a database id and kept apart by userId. The numeric fields start at zero, so an
 * entity built with no arguments or with only an id reports zeros rather than nulls.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 记录至今为止录入的总计的数据
 */
public class TotalDataEntity implements Serializable {
    /**
     * Boxed, so null means the entity has not yet been given a database id.
     */
    private Long id;

    private Float calorie = 0f;
    private Integer stepNum = 0;
    private Float mileage = 0f;
    // 记录今日步数
    private Integer todayStepNum = 0;
    // 记录运动总时长
    private Integer exerciseTime = 0;
    // 运动次数
    private Integer runCnt = 0;

    // 区分不同用户的数据
    private String userId;

    /**
     * Leaves id and userId null and every total at zero.
     */
    public TotalDataEntity() {
    }

    public TotalDataEntity(Long id) {
        this.id = id;
    }

    /**
     * Sets every field as given; passing null here replaces the zero default with null, and a
     * getter will then return null.
     */
    public TotalDataEntity(Long id, Float calorie, Integer stepNum, Float mileage, Integer todayStepNum, Integer exerciseTime, Integer runCnt, String userId) {
        this.id = id;
        this.calorie = calorie;
        this.stepNum = stepNum;
        this.mileage = mileage;
        this.todayStepNum = todayStepNum;
        this.exerciseTime = exerciseTime;
        this.runCnt = runCnt;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getCalorie() {
        return calorie;
    }

    public void setCalorie(Float calorie) {
        this.calorie = calorie;
    }

    /**
     * Boxed value: unboxing into an int throws if the field was set to null.
     */
    public Integer getStepNum() {
        return stepNum;
    }

    public void setStepNum(Integer stepNum) {
        this.stepNum = stepNum;
    }

    public Float getMileage() {
        return mileage;
    }

    public void setMileage(Float mileage) {
        this.mileage = mileage;
    }

    public Integer getTodayStepNum() {
        return todayStepNum;
    }

    public void setTodayStepNum(Integer todayStepNum) {
        this.todayStepNum = todayStepNum;
    }

    public Integer getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(Integer exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public Integer getRunCnt() {
        return runCnt;
    }

    public void setRunCnt(Integer runCnt) {
        this.runCnt = runCnt;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Records with different userId values hold separate totals.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "TotalDataEntity{" +
                "id=" + id +
                ", calorie=" + calorie +
                ", stepNum=" + stepNum +
                ", mileage=" + mileage +
                ", todayStepNum=" + todayStepNum +
                ", exerciseTime=" + exerciseTime +
                ", runCnt=" + runCnt +
                ", userId='" + userId + '\'' +
                '}';
    }
}
