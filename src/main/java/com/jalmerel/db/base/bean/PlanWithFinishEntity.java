/*
 * Holds one plan-completion record as mutable, serializable fields that are read and written
 * through plain getters and setters, with no logic linking the fields. The numeric fields start at
 * 0, so a bean built with the no-argument or id-only constructor unboxes without a null. The
 * string fields start null. The full constructor copies every argument unchanged, so passing null
 * there replaces those zero defaults.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class PlanWithFinishEntity implements Serializable {

    /**
     * Stays null until a constructor or setId assigns it, unlike the numeric fields below, which
     * default to 0.
     */
    private Long id;
    private Integer userJoggingPlanId = 0;//健走计划ID
    private Integer planId = 0;//计划编号
    private String planName; //计划名称
    /**
     * Start and end times are kept as free-form strings; nothing here parses them or checks that
     * the start comes before the end.
     */
    private String startTime;
    private String endTime;
    private Integer reason = 0;//完成原因 0 达成 1 没达成
    private String completeDegree; //完成度

    public PlanWithFinishEntity() {
    }

    public PlanWithFinishEntity(Long id) {
        this.id = id;
    }

    public PlanWithFinishEntity(Long id, Integer userJoggingPlanId, Integer planId, String planName, String startTime, String endTime, Integer reason, String completeDegree) {
        this.id = id;
        this.userJoggingPlanId = userJoggingPlanId;
        this.planId = planId;
        this.planName = planName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reason = reason;
        this.completeDegree = completeDegree;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserJoggingPlanId() {
        return userJoggingPlanId;
    }

    public void setUserJoggingPlanId(Integer userJoggingPlanId) {
        this.userJoggingPlanId = userJoggingPlanId;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getReason() {
        return reason;
    }

    /**
     * Accepts any Integer, including null or a value other than the two listed beside the field,
     * because no check is made.
     */
    public void setReason(Integer reason) {
        this.reason = reason;
    }

    public String getCompleteDegree() {
        return completeDegree;
    }

    public void setCompleteDegree(String completeDegree) {
        this.completeDegree = completeDegree;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, so a null planName prints as
        // planName='null' and cannot be told apart from the literal text "null".
        return "PlanWithFinishEntity{" +
                "id=" + id +
                ", userJoggingPlanId=" + userJoggingPlanId +
                ", planId=" + planId +
                ", planName='" + planName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", reason=" + reason +
                ", completeDegree='" + completeDegree + '\'' +
                '}';
    }
}
