/*
 * Describes a plan the user can choose from: its display text, image, participant count and avatar
 * list, reward settings and target, plus an isPlaying value. It is a plain Serializable holder
 * with no logic, built either empty and filled by setters or in one step through the 16-argument
 * constructor. Its fields up to targetCondition match MyPlayingPlanInfoEntity in name, type and
 * order, and isPlaying takes the place of that class's progress and timing fields.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class OptionalPlanEntity implements Serializable {

    /**
     * Null until setId or a Long constructor supplies it, whereas every Integer field below starts
     * at 0.
     */
    private Long id;
    /**
     * 计划Id
     */
    private Integer missionId = 0;
    /**
     * 计划名称
     */
    private String name;
    /**
     * 计划图片
     */
    private String imageUrl;
    /**
     * 描述文字
     */
    private String descText;
    /**
     * 是否固定计划
     */
    private Integer isDefault = 0;
    /**
     * Free text passed through unchanged; no values for it are defined in this class.
     */
    private String missionType;
    /**
     * 已参加人数
     */
    private Integer joinNum = 0;
    /**
     * 参与人员头像列表
     */
    private String joinList;
    /**
     * 积分奖励
     */
    private Integer points = 0;
    /**
     * 积分奖励的类型
     */
    private java.lang.String type;
    /**
     * 积分奖励的参数json
     */
    private java.lang.String paramJson;
    /**
     * 单位积分
     */
    private Integer unitPoints = 0;
    /**
     * 活动周期（天）
     */
    private Integer dayNum = 0;
    /**
     * 目标条件(固定目标)
     */
    private Integer targetCondition = 0;
    /**
     * 是否正在进行中
     */
    private Integer isPlaying = 0;

    /**
     * Leaves each Integer field at 0, isPlaying included, and leaves id and every String field
     * null.
     */
    public OptionalPlanEntity() {
    }

    public OptionalPlanEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns all 16 fields positionally in declaration order without checks, so a null Integer
     * argument overrides that field's 0 default. Runs of same-typed parameters, such as type and
     * paramJson, or unitPoints, dayNum and targetCondition, let a swapped argument compile
     * silently.
     */
    public OptionalPlanEntity(Long id, Integer missionId, String name, String imageUrl, String descText, Integer isDefault, String missionType, Integer joinNum, String joinList, Integer points, java.lang.String type,
            java.lang.String paramJson, Integer unitPoints, Integer dayNum, Integer targetCondition, Integer isPlaying) {
        this.id = id;
        this.missionId = missionId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.descText = descText;
        this.isDefault = isDefault;
        this.missionType = missionType;
        this.joinNum = joinNum;
        this.joinList = joinList;
        this.points = points;
        this.type = type;
        this.paramJson = paramJson;
        this.unitPoints = unitPoints;
        this.dayNum = dayNum;
        this.targetCondition = targetCondition;
        this.isPlaying = isPlaying;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMissionId() {
        return missionId;
    }

    public void setMissionId(Integer missionId) {
        this.missionId = missionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getMissionType() {
        return missionType;
    }

    public void setMissionType(String missionType) {
        this.missionType = missionType;
    }

    /**
     * joinNum and joinList are independent: the count is not derived from the avatar list string,
     * and the two are never reconciled here.
     */
    public Integer getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(Integer joinNum) {
        this.joinNum = joinNum;
    }

    public String getJoinList() {
        return joinList;
    }

    public void setJoinList(String joinList) {
        this.joinList = joinList;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * type and paramJson are declared as java.lang.String, which is the same type as the plain
     * String used elsewhere in the class.
     */
    public java.lang.String getType() {
        return type;
    }

    public void setType(java.lang.String type) {
        this.type = type;
    }

    public java.lang.String getParamJson() {
        return paramJson;
    }

    public void setParamJson(java.lang.String paramJson) {
        this.paramJson = paramJson;
    }

    public Integer getUnitPoints() {
        return unitPoints;
    }

    public void setUnitPoints(Integer unitPoints) {
        this.unitPoints = unitPoints;
    }

    public Integer getDayNum() {
        return dayNum;
    }

    public void setDayNum(Integer dayNum) {
        this.dayNum = dayNum;
    }

    public Integer getTargetCondition() {
        return targetCondition;
    }

    public void setTargetCondition(Integer targetCondition) {
        this.targetCondition = targetCondition;
    }

    /**
     * isPlaying is an Integer rather than a boolean, so callers interpret its value themselves; it
     * can also be null after setIsPlaying(null).
     */
    public Integer getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(Integer isPlaying) {
        this.isPlaying = isPlaying;
    }

    /**
     * Wraps String fields in single quotes and prints numbers bare; a null field appears as the
     * word null.
     */
    @Override public String toString() {
        return "OptionalPlanEntity{" + "id=" + id + ", missionId=" + missionId + ", name='" + name + '\'' + ", imageUrl='" + imageUrl + '\'' + ", descText='" + descText + '\'' + ", isDefault=" + isDefault + ", missionType='"
                + missionType + '\'' + ", joinNum=" + joinNum + ", joinList='" + joinList + '\'' + ", points=" + points + ", type='" + type + '\'' + ", paramJson='" + paramJson + '\'' + ", unitPoints=" + unitPoints + ", dayNum=" + dayNum
                + ", targetCondition=" + targetCondition + ", isPlaying=" + isPlaying + '}';
    }
}
