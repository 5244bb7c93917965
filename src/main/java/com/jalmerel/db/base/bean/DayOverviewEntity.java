/*
 * Serializable bean that carries one day's activity summary figures through plain getters and
 * setters, with no logic of its own. The quarter-hour breakdown is kept as an unparsed JSON
 * string.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 保存一天运动的概况数据
 * 
 */
public class DayOverviewEntity implements Serializable{

	
    /**
     * Left null by the no-arg constructor and set by the other two constructors.
     */
    private Long id;
    /** 日期 */
    private Date date;
    /**预计步数*/
    private Integer planStepNum =0;

    /**
     * 强度指数
     */
    private Float intensity = 0f;
    /**
     * 热量
     */
    private Integer calorie = 0;
    /**
     * 步数
     */
    private Integer step = 0;
    /**
     * 跑步里程
     */
    private Float runMileage = 0f;
    /**
     * 跑步时长
     */
    private Integer runTime = 0;
    /**
     * 四分之一小时的数据
     */
    private String quaterDataJson;
    

    /**
     * Keeps the field defaults: 0 for the numeric totals, and null for id, date and
     * quaterDataJson.
     */
    public DayOverviewEntity() {
          super();
    }

    public DayOverviewEntity(Long id) {
        super();
        this.id = id;
    }

	/**
	 * Stores each argument as given, so a null replaces the 0 default. A caller that unboxes that
	 * getter's result would then get a NullPointerException.
	 */
	public DayOverviewEntity(Long id, Date date, Integer planStepNum, Float intensity, Integer calorie, Integer step,
			Float runMileage, Integer runTime, String quaterDataJson) {
		super();
		this.id = id;
		this.date = date;
		this.planStepNum = planStepNum;
		this.intensity = intensity;
		this.calorie = calorie;
		this.step = step;
		this.runMileage = runMileage;
		this.runTime = runTime;
		this.quaterDataJson = quaterDataJson;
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

	public Integer getPlanStepNum() {
		return planStepNum;
	}

	public void setPlanStepNum(Integer planStepNum) {
		this.planStepNum = planStepNum;
	}

	public Float getIntensity() {
		return intensity;
	}

	public void setIntensity(Float intensity) {
		this.intensity = intensity;
	}

	public Integer getCalorie() {
		return calorie;
	}

	public void setCalorie(Integer calorie) {
		this.calorie = calorie;
	}

	public Integer getStep() {
		return step;
	}

	public void setStep(Integer step) {
		this.step = step;
	}

	public Float getRunMileage() {
		return runMileage;
	}

	public void setRunMileage(Float runMileage) {
		this.runMileage = runMileage;
	}

	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	/**
	 * Returns the stored text as is; nothing here parses or checks the JSON.
	 */
	public String getQuaterDataJson() {
		return quaterDataJson;
	}

	public void setQuaterDataJson(String quaterDataJson) {
		this.quaterDataJson = quaterDataJson;
	}
    
}
