/*
 * Holds one plan as a user is taking part in it: the plan's display fields and reward settings,
 * followed by progress and timing values tied to the user's own entry. It is a plain Serializable
 * holder with no logic. Values go in through the no-argument constructor plus setters, or through
 * the all-field constructor, and come out through the getters and toString. Its first fifteen
 * fields match OptionalPlanEntity in name, type and order, while realNum, dataJson, startTime,
 * endTime, userMissionId and status exist only here. Nothing is validated or derived, so any
 * consistency between fields, such as realNum against targetCondition, is left to callers.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class MyPlayingPlanInfoEntity implements Serializable {

    /**
     * Stays null unless setId or one of the two Long constructors supplies it. Every Integer field
     * in this class starts at 0, so on a freshly built object only id and the String fields can be
     * null.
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
     * Kept as free text with no defined values in this class; it is passed in and out unchanged
     * and is not checked against type or isDefault.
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
    private String type;
    /**
     * 积分奖励的参数json
     */
    private String paramJson;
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
     * 进度
     */
    private Integer realNum = 0;
    /**
     * 数据
     */
    private String dataJson;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 用户计划ID
     */
    private Integer userMissionId = 0;

    /**
     * 状态
     */
    private Integer status = 0;

    /**
     * Leaves each Integer field at its 0 default and leaves id and every String field null, which
     * is the state the setters then fill in.
     */
    public MyPlayingPlanInfoEntity() {
    }

    public MyPlayingPlanInfoEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes all 21 fields positionally in declaration order and assigns them as given, so a null
     * argument replaces the 0 default of an Integer field. Several neighbouring parameters share a
     * type, such as startTime and endTime, or userMissionId and status, so a swapped pair still
     * compiles.
     */
    public MyPlayingPlanInfoEntity(Long id, Integer missionId, String name, String imageUrl, String descText, Integer isDefault, String missionType, Integer joinNum, String joinList, Integer points, String type, String paramJson,
            Integer unitPoints, Integer dayNum, Integer targetCondition, Integer realNum, String dataJson, String startTime, String endTime, Integer userMissionId,Integer status) {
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
        this.realNum = realNum;
        this.dataJson = dataJson;
        this.startTime = startTime;
        this.endTime = endTime;
        this.userMissionId = userMissionId;
        this.status = status;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParamJson() {
        return paramJson;
    }

    public void setParamJson(String paramJson) {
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
     * Returns the stored progress as is; this class never compares it with targetCondition or
     * dayNum, and it is null if the full constructor or the setter was given null.
     */
    public Integer getRealNum() {
        return realNum;
    }

    public void setRealNum(Integer realNum) {
        this.realNum = realNum;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    /**
     * Start and end times are kept as unparsed strings, so any format or ordering check happens
     * outside this class.
     */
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

    public Integer getUserMissionId() {
        return userMissionId;
    }

    public void setUserMissionId(Integer userMissionId) {
        this.userMissionId = userMissionId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Wraps String fields in single quotes and prints Integer and Long fields bare; a null field
     * appears as the word null, still inside quotes for Strings.
     */
    @Override public String toString() {
        return "MyPlayingPlanInfoEntity{" + "id=" + id + ", missionId=" + missionId + ", name='" + name + '\'' + ", imageUrl='" + imageUrl + '\'' + ", descText='" + descText + '\'' + ", isDefault=" + isDefault + ", missionType='"
                + missionType + '\'' + ", joinNum=" + joinNum + ", joinList='" + joinList + '\'' + ", points=" + points + ", type='" + type + '\'' + ", paramJson='" + paramJson + '\'' + ", unitPoints=" + unitPoints + ", dayNum="
                + dayNum + ", targetCondition=" + targetCondition + ", realNum=" + realNum + ", dataJson='" + dataJson + '\'' + ", startTime='" + startTime + '\'' + ", endTime='" + endTime + '\'' + ", userMissionId="
                + userMissionId + ", status=" + status + '}';
    }
}
