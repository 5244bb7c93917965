/*
 * Holds one stored run as mutable, serializable fields: summary totals, several per-run series
 * kept as strings, a group of Integer proportion fields and an upload flag. There is no behaviour
 * beyond getters, setters and toString. Nothing here derives the totals from the series or checks
 * the proportions against each other. Numeric fields default to zero and strings to null until
 * set.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class RealTimeRunningModelHistoryListEntity implements Serializable {
    /**
     * Separate from recordId below: id stays null unless set, while recordId defaults to 0.
     */
    private Long id;

    private Long recordId = 0L;//记录id
    private String startTime;//开始时间
    private Integer duration = 0;//时长（秒）
    /**
     * A Float holds only about seven significant digits, so very long distances lose fine
     * precision.
     */
    private Float distance = 0F;//距离（千米）
    private Integer step = 0;//步数
    /**
     * Kept as a string beside startTime; nothing here derives one from the other.
     */
    private String showTime;//显示时间
    /**
     * speedArr, peisuArr, buPinArr and fiveArr each pack an array into one String. The encoding is
     * chosen by whoever fills them, and nothing here parses them.
     */
    private String speedArr; //实时配速数组
    private String peisuArr;//配速数组
    private String buPinArr;//每公里步频
    private Integer stepLength = 0;//步幅
    /**
     * stateDic is also a single opaque string with no parsing here.
     */
    private String stateDic;
    /**
     * The Integer proportion fields from here down to run are stored as given, with no check of
     * range or of their total.
     */
    private Integer font = 0;//前程占比
    private Integer allMid = 0;//全程中接占比
    private Integer back = 0;//后程占比
    private Integer inner = 0;//内八字占比
    private Integer normal = 0;//正常占比
    private Integer outer = 0;
    private Integer run = 0;
    private String fiveArr;
    /**
     * Only the two values in the comment are named, but setIsUpload accepts any Integer. Callers
     * must keep to those two values.
     */
    private Integer isUpload = 0;//0:未上传 1:已上传

    public RealTimeRunningModelHistoryListEntity() {
    }

    public RealTimeRunningModelHistoryListEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in declaration order. Passing null for a numeric one replaces its
     * zero default, and unboxing that getter's result later would then throw.
     */
    public RealTimeRunningModelHistoryListEntity(Long id, Long recordId, String startTime, Integer duration, Float distance, Integer step, String showTime, String speedArr, String peisuArr, String buPinArr, Integer stepLength, String stateDic, Integer font, Integer allMid, Integer back, Integer inner, Integer normal, Integer outer, Integer run, String fiveArr, Integer isUpload) {
        this.id = id;
        this.recordId = recordId;
        this.startTime = startTime;
        this.duration = duration;
        this.distance = distance;
        this.step = step;
        this.showTime = showTime;
        this.speedArr = speedArr;
        this.peisuArr = peisuArr;
        this.buPinArr = buPinArr;
        this.stepLength = stepLength;
        this.stateDic = stateDic;
        this.font = font;
        this.allMid = allMid;
        this.back = back;
        this.inner = inner;
        this.normal = normal;
        this.outer = outer;
        this.run = run;
        this.fiveArr = fiveArr;
        this.isUpload = isUpload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getSpeedArr() {
        return speedArr;
    }

    public void setSpeedArr(String speedArr) {
        this.speedArr = speedArr;
    }

    public String getPeisuArr() {
        return peisuArr;
    }

    public void setPeisuArr(String peisuArr) {
        this.peisuArr = peisuArr;
    }

    public String getBuPinArr() {
        return buPinArr;
    }

    public void setBuPinArr(String buPinArr) {
        this.buPinArr = buPinArr;
    }

    public Integer getStepLength() {
        return stepLength;
    }

    public void setStepLength(Integer stepLength) {
        this.stepLength = stepLength;
    }

    public String getStateDic() {
        return stateDic;
    }

    public void setStateDic(String stateDic) {
        this.stateDic = stateDic;
    }

    public Integer getFont() {
        return font;
    }

    public void setFont(Integer font) {
        this.font = font;
    }

    public Integer getAllMid() {
        return allMid;
    }

    public void setAllMid(Integer allMid) {
        this.allMid = allMid;
    }

    public Integer getBack() {
        return back;
    }

    public void setBack(Integer back) {
        this.back = back;
    }

    public Integer getInner() {
        return inner;
    }

    public void setInner(Integer inner) {
        this.inner = inner;
    }

    public Integer getNormal() {
        return normal;
    }

    public void setNormal(Integer normal) {
        this.normal = normal;
    }

    public Integer getOuter() {
        return outer;
    }

    public void setOuter(Integer outer) {
        this.outer = outer;
    }

    public Integer getRun() {
        return run;
    }

    public void setRun(Integer run) {
        this.run = run;
    }

    public String getFiveArr() {
        return fiveArr;
    }

    public void setFiveArr(String fiveArr) {
        this.fiveArr = fiveArr;
    }

    public Integer getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(Integer isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public String toString() {
        // Emits every field in declaration order with the strings quoted, so a null array string
        // prints as 'null'.
        return "RealTimeRunningModelHistoryListEntity{" +
                "id=" + id +
                ", recordId=" + recordId +
                ", startTime='" + startTime + '\'' +
                ", duration=" + duration +
                ", distance=" + distance +
                ", step=" + step +
                ", showTime='" + showTime + '\'' +
                ", speedArr='" + speedArr + '\'' +
                ", peisuArr='" + peisuArr + '\'' +
                ", buPinArr='" + buPinArr + '\'' +
                ", stepLength=" + stepLength +
                ", stateDic='" + stateDic + '\'' +
                ", font=" + font +
                ", allMid=" + allMid +
                ", back=" + back +
                ", inner=" + inner +
                ", normal=" + normal +
                ", outer=" + outer +
                ", run=" + run +
                ", fiveArr='" + fiveArr + '\'' +
                ", isUpload=" + isUpload +
                '}';
    }
}
