/*
 * Carries the data for one integral-plan task card: the task's identity, name and images, its
 * point reward, target and achieved amounts, status and level text, participant count and list,
 * and plan progress counts. It has no logic beyond accessors and toString, and values set through
 * the constructors or setters are read back unchanged. The numeric fields are boxed, so they can
 * hold null when a caller passes null.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class PlanIntegralNewHomeDataEntity implements Serializable {

	/**
	 * Has no default, so it stays null under the no-argument constructor.
	 */
	private Long id;
	/** 日期 */
	private String date;
	/** 任务ID */
	private Integer missionId = 0;
	/** 名称 */
	private String name;
	/** image资源ID */
	private Integer imageId = 0;
	/** 正方形图片地址 */
	private String imageUrl;
	/** 大图片地址 */
	private String bigImageUrl;
	/** 描述,详情 */
	private String descText;
	/** 加多少积分数 */
	private Integer points = 0;
	/** 任务对应类型 */
	private String type;
	/** 目标 */
	private Float targetNum = 0f;
	/** 实际达成的 */
	private Float realNum = 0f;
	/** 当前用户任务状态 */
	private String status;
	/** 参与人数 */
	private Integer joinNum = 0;
	/** 参与人列表 */
	private String joinList;
	/** 今天计划总结 */
	private String todayPlanSummary;
	/** 已经完成的天数 */
	private Integer hasDonePlanCount = 0;
	/** 总计天数 */
	private Integer sumPlanCount = 0;
	/** 任务不同的难度 */
	private String levelStatus;
	/** 计划是否结束 */
	private Integer isPlanOver = 0;

	/**
	 * Leaves every String field null and every numeric field except id at its zero default.
	 */
	public PlanIntegralNewHomeDataEntity() {
	}

	/**
	 * Sets only the id; the other fields keep the same defaults as under the no-argument
	 * constructor.
	 */
	public PlanIntegralNewHomeDataEntity(Long id) {
		this.id = id;
	}

	/**
	 * Assigns each argument to the field of the same name as given, without checks; a null
	 * argument replaces that field's zero default.
	 */
	public PlanIntegralNewHomeDataEntity(Long id, String date,
			Integer missionId, String name, Integer imageId, String imageUrl,
			String bigImageUrl, String descText, Integer points, String type,
			Float targetNum, Float realNum, String status, Integer joinNum,
			String joinList, String todayPlanSummary,
			Integer hasDonePlanCount, Integer sumPlanCount, String levelStatus,
			Integer isPlanOver) {
		super();
		this.id = id;
		this.date = date;
		this.missionId = missionId;
		this.name = name;
		this.imageId = imageId;
		this.imageUrl = imageUrl;
		this.bigImageUrl = bigImageUrl;
		this.descText = descText;
		this.points = points;
		this.type = type;
		this.targetNum = targetNum;
		this.realNum = realNum;
		this.status = status;
		this.joinNum = joinNum;
		this.joinList = joinList;
		this.todayPlanSummary = todayPlanSummary;
		this.hasDonePlanCount = hasDonePlanCount;
		this.sumPlanCount = sumPlanCount;
		this.levelStatus = levelStatus;
		this.isPlanOver = isPlanOver;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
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

	public Integer getImageId() {
		return imageId;
	}

	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getBigImageUrl() {
		return bigImageUrl;
	}

	public void setBigImageUrl(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}

	public String getDescText() {
		return descText;
	}

	public void setDescText(String descText) {
		this.descText = descText;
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

	public Float getTargetNum() {
		return targetNum;
	}

	public void setTargetNum(Float targetNum) {
		this.targetNum = targetNum;
	}

	/**
	 * targetNum and realNum are independent Floats, and this class derives no ratio or completion
	 * flag from them.
	 */
	public Float getRealNum() {
		return realNum;
	}

	public void setRealNum(Float realNum) {
		this.realNum = realNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getTodayPlanSummary() {
		return todayPlanSummary;
	}

	public void setTodayPlanSummary(String todayPlanSummary) {
		this.todayPlanSummary = todayPlanSummary;
	}

	/**
	 * hasDonePlanCount and sumPlanCount are stored independently; nothing here keeps the done
	 * count at or below the total.
	 */
	public Integer getHasDonePlanCount() {
		return hasDonePlanCount;
	}

	public void setHasDonePlanCount(Integer hasDonePlanCount) {
		this.hasDonePlanCount = hasDonePlanCount;
	}

	public Integer getSumPlanCount() {
		return sumPlanCount;
	}

	public void setSumPlanCount(Integer sumPlanCount) {
		this.sumPlanCount = sumPlanCount;
	}

	public String getLevelStatus() {
		return levelStatus;
	}

	public void setLevelStatus(String levelStatus) {
		this.levelStatus = levelStatus;
	}

	/**
	 * An Integer rather than a boolean; this class gives its values no meaning beyond the zero
	 * default.
	 */
	public Integer getIsPlanOver() {
		return isPlanOver;
	}

	public void setIsPlanOver(Integer isPlanOver) {
		this.isPlanOver = isPlanOver;
	}

	/**
	 * Strings are wrapped in single quotes and numbers are not, so a null String prints as 'null'
	 * and cannot be told apart from the text "null".
	 */
	@Override
	public String toString() {
		return "PlanIntegralNewHomeDataEntity{id=" + id + ", date='" + date + "', missionId=" + missionId
				+ ", name='" + name + "', imageId=" + imageId + ", imageUrl='" + imageUrl
				+ "', bigImageUrl='" + bigImageUrl + "', descText='" + descText + "', points=" + points
				+ ", type='" + type + "', targetNum=" + targetNum + ", realNum=" + realNum + ", status='" + status
				+ "', joinNum=" + joinNum + ", joinList='" + joinList + "', todayPlanSummary='" + todayPlanSummary
				+ "', hasDonePlanCount=" + hasDonePlanCount + ", sumPlanCount=" + sumPlanCount + ", levelStatus='" + levelStatus
				+ "', isPlanOver=" + isPlanOver + "}";
	}

}
