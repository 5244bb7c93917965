/*
 * Holds the state of one GPS exercise session as a serializable record. The state covers start
 * time, duration, mileage, calories, average pace and speed, a type code, track and pace data kept
 * as JSON strings, image data, the start time and distance used for pace after pauses, the
 * pace-training start point, and a calorie counter with a flag. Numeric and boolean fields start
 * at zero or false, while the id and all string fields start as null. Three constructors cover an
 * empty record, an id-only record and a full record, and each field has a plain getter and setter.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/** GPS运动意外处理实体类 */
public class GPSRunningUnexpectedExitEntity implements Serializable {

  /** id */
  private Long id;
  /** 运动开始时间 */
  private String startTime;
  /** 运动时长 */
  private Integer exerciseTime = 0;
  /** 里程 */
  private Float mileage = 0.0f;
  /** 总热量 */
  private Float calorie = 0.0f;
  /** 平均配速 */
  private Integer avgPace = 0;
  /** 平均速度 */
  private Float avgSpeed = 0.0f;
  /** 数据类型 */
  private Integer type = 0;
  /** 运动轨迹坐标的json字符串 */
  private String locationArrJson;
  /** 每公里或每点的配速 */
  private String paceArrJson;
  /** 图片 */
  private String pictureArr;
  /** 配速——排除暂停以后的开始时间 */
  private Long fristTime = 0l;
  /** 配速——排除暂停以后的开始距离 */
  private Float fristDistance = 0.0f;
  /** 配速训练时间开始 */
  private Long peisu_time_start = 0l;
  /** 配速训练距离开始 */
  private Float peisu_fristDistance = 0.0f;
  /** 热量以秒为单位计算ID */
  private Integer calInt = 0;
  /** 是否完成最后一次热量计算 */
  private Boolean isLastCalCalled = false;

  /**
   * Leaves every numeric and boolean field at its zero or false initializer, and leaves id and all
   * strings null.
   */
  public GPSRunningUnexpectedExitEntity() {}

  /**
   * Only the id is set, so the record carries its key while every other field keeps its default.
   */
  public GPSRunningUnexpectedExitEntity(Long id) {
    this.id = id;
  }

  /**
   * Boxed parameters are stored exactly as passed, so a null argument replaces the zero or false
   * default with null, and a caller that unboxes the matching getter result then gets a
   * NullPointerException.
   */
  public GPSRunningUnexpectedExitEntity(Long id, String startTime, Integer exerciseTime, Float mileage,
      Float calorie, Integer avgPace, Float avgSpeed, Integer type, String locationArrJson, String paceArrJson,
      String pictureArr, Long fristTime, Float fristDistance, Long peisu_time_start, Float peisu_fristDistance,
      Integer calInt, Boolean isLastCalCalled) {
    this.id = id;
    this.startTime = startTime;
    this.exerciseTime = exerciseTime;
    this.mileage = mileage;
    this.calorie = calorie;
    this.avgPace = avgPace;
    this.avgSpeed = avgSpeed;
    this.type = type;
    this.locationArrJson = locationArrJson;
    this.paceArrJson = paceArrJson;
    this.pictureArr = pictureArr;
    this.fristTime = fristTime;
    this.fristDistance = fristDistance;
    this.peisu_time_start = peisu_time_start;
    this.peisu_fristDistance = peisu_fristDistance;
    this.calInt = calInt;
    this.isLastCalCalled = isLastCalCalled;
  }

  /**
   * Has no id parameter, so id stays null until setId is called. The parameters are primitives
   * that are autoboxed on assignment, so this constructor can never leave a numeric or boolean
   * field null.
   */
  public GPSRunningUnexpectedExitEntity(String startTime, int exerciseTime, float mileage,
      float calorie, int avgPace, float avgSpeed, int type, String locationArrJson, String paceArrJson,
      String pictureArr, long fristTime, float fristDistance, long peisu_time_start, float peisu_fristDistance,
      int calInt, boolean isLastCalCalled) {
    this.startTime = startTime;
    this.exerciseTime = exerciseTime;
    this.mileage = mileage;
    this.calorie = calorie;
    this.avgPace = avgPace;
    this.avgSpeed = avgSpeed;
    this.type = type;
    this.locationArrJson = locationArrJson;
    this.paceArrJson = paceArrJson;
    this.pictureArr = pictureArr;
    this.fristTime = fristTime;
    this.fristDistance = fristDistance;
    this.peisu_time_start = peisu_time_start;
    this.peisu_fristDistance = peisu_fristDistance;
    this.calInt = calInt;
    this.isLastCalCalled = isLastCalCalled;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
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

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public String getLocationArrJson() {
    return locationArrJson;
  }

  public void setLocationArrJson(String locationArrJson) {
    this.locationArrJson = locationArrJson;
  }

  public String getPaceArrJson() {
    return paceArrJson;
  }

  public void setPaceArrJson(String paceArrJson) {
    this.paceArrJson = paceArrJson;
  }

  public String getPictureArr() {
    return pictureArr;
  }

  public void setPictureArr(String pictureArr) {
    this.pictureArr = pictureArr;
  }

  public Long getFristTime() {
    return fristTime;
  }

  public void setFristTime(Long fristTime) {
    this.fristTime = fristTime;
  }

  public Float getFristDistance() {
    return fristDistance;
  }

  public void setFristDistance(Float fristDistance) {
    this.fristDistance = fristDistance;
  }

  public Long getPeisu_time_start() {
    return peisu_time_start;
  }

  public void setPeisu_time_start(Long peisu_time_start) {
    this.peisu_time_start = peisu_time_start;
  }

  public Float getPeisu_fristDistance() {
    return peisu_fristDistance;
  }

  public void setPeisu_fristDistance(Float peisu_fristDistance) {
    this.peisu_fristDistance = peisu_fristDistance;
  }

  public Integer getCalInt() {
    return calInt;
  }

  public void setCalInt(Integer calInt) {
    this.calInt = calInt;
  }

  /**
   * Returns the boxed flag, which is null only if null was passed to the setter or to the full
   * constructor.
   */
  public Boolean getIsLastCalCalled() {
    return isLastCalCalled;
  }

  public void setIsLastCalCalled(Boolean isLastCalCalled) {
    this.isLastCalCalled = isLastCalCalled;
  }

  @Override
  public String toString() {
    // Embeds the track and pace JSON strings in full, so the output grows with the number of
    // recorded points.
    return "GPSRunningUnexpectedExitEntity{" + "id=" + id + ", startTime='" + startTime + '\''
        + ", exerciseTime=" + exerciseTime + ", mileage=" + mileage + ", calorie=" + calorie
        + ", avgPace=" + avgPace + ", avgSpeed=" + avgSpeed + ", type=" + type + ", locationArrJson='"
        + locationArrJson + '\'' + ", paceArrJson='" + paceArrJson + '\'' + ", pictureArr='"
        + pictureArr + '\'' + ", fristTime=" + fristTime + ", fristDistance=" + fristDistance
        + ", peisu_time_start=" + peisu_time_start + ", peisu_fristDistance=" + peisu_fristDistance
        + ", calInt=" + calInt + ", isLastCalCalled=" + isLastCalCalled + '}';
  }
}
