/*
 * Holds one running summary as a mutable, serializable bean: avgBupin, a total step count, six
 * category counts, a start time and a usedTime value. Every count defaults to 0. The category
 * counts are stored independently of each other and of the total, and nothing here checks that
 * they add up to sumStepCount. The class has no behaviour beyond constructors, accessors and
 * toString.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class RunningGestureDetectionEntity implements Serializable {

    /**
     * The only field with no default; it stays null when the int-based constructor is used.
     */
    private Long id;
    private Integer avgBupin = 0; //平均步频
    private Integer sumStepCount = 0; //累计步数
    /**
     * The first three counts here and the last three form two separate breakdowns. Each is kept as
     * a plain counter with no cross-check.
     */
    private Integer nepaqzyCount = 0; // 内八字
    private Integer normal = 0; //正常
    private Integer ngapaqzyCount = 0; //外八字
    private Integer forefootCount = 0;//前程
    private Integer zhongzu = 0; //中足
    private Integer rearwardfootCount = 0;//后程
    private String startTime;
    /**
     * usedTime carries no unit in this class; it defaults to 0 and is stored as given.
     */
    private Integer usedTime = 0;

    public RunningGestureDetectionEntity() {
    }

    /**
     * Takes primitives, so no argument can be null, and each count is boxed on assignment. id is
     * left null.
     */
    public RunningGestureDetectionEntity(int avgBupin, int sumStepCount, int nepaqzyCount, int normal, int ngapaqzyCount, int forefootCount, int zhongzu, int rearwardfootCount, String startTime, int usedTime) {
        this.avgBupin = avgBupin;
        this.sumStepCount = sumStepCount;
        this.nepaqzyCount = nepaqzyCount;
        this.normal = normal;
        this.ngapaqzyCount = ngapaqzyCount;
        this.forefootCount = forefootCount;
        this.zhongzu = zhongzu;
        this.rearwardfootCount = rearwardfootCount;
        this.startTime = startTime;
        this.usedTime = usedTime;
    }

    public RunningGestureDetectionEntity(Long id) {
        this.id = id;
    }

    /**
     * A boxed counterpart that also sets id. Nulls passed here replace the zero defaults. Because
     * it takes a Long first, calls that start with an id resolve to this overload rather than the
     * int one.
     */
    public RunningGestureDetectionEntity(Long id, Integer avgBupin, Integer sumStepCount, Integer nepaqzyCount, Integer normal, Integer ngapaqzyCount, Integer forefootCount, Integer zhongzu, Integer rearwardfootCount, String startTime, Integer usedTime) {
        this.id = id;
        this.avgBupin = avgBupin;
        this.sumStepCount = sumStepCount;
        this.nepaqzyCount = nepaqzyCount;
        this.normal = normal;
        this.ngapaqzyCount = ngapaqzyCount;
        this.forefootCount = forefootCount;
        this.zhongzu = zhongzu;
        this.rearwardfootCount = rearwardfootCount;
        this.startTime = startTime;
        this.usedTime = usedTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAvgBupin() {
        return avgBupin;
    }

    public void setAvgBupin(Integer avgBupin) {
        this.avgBupin = avgBupin;
    }

    public Integer getSumStepCount() {
        return sumStepCount;
    }

    /**
     * The total is not recomputed when any category count changes.
     */
    public void setSumStepCount(Integer sumStepCount) {
        this.sumStepCount = sumStepCount;
    }

    public Integer getNepaqzyCount() {
        return nepaqzyCount;
    }

    public void setNepaqzyCount(Integer nepaqzyCount) {
        this.nepaqzyCount = nepaqzyCount;
    }

    public Integer getNormal() {
        return normal;
    }

    public void setNormal(Integer normal) {
        this.normal = normal;
    }

    public Integer getNgapaqzyCount() {
        return ngapaqzyCount;
    }

    public void setNgapaqzyCount(Integer ngapaqzyCount) {
        this.ngapaqzyCount = ngapaqzyCount;
    }

    public Integer getForefootCount() {
        return forefootCount;
    }

    public void setForefootCount(Integer forefootCount) {
        this.forefootCount = forefootCount;
    }

    public Integer getZhongzu() {
        return zhongzu;
    }

    public void setZhongzu(Integer zhongzu) {
        this.zhongzu = zhongzu;
    }

    public Integer getRearwardfootCount() {
        return rearwardfootCount;
    }

    public void setRearwardfootCount(Integer rearwardfootCount) {
        this.rearwardfootCount = rearwardfootCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(Integer usedTime) {
        this.usedTime = usedTime;
    }

    @Override
    public String toString() {
        // Prints id even when it is null, and quotes only startTime.
        return "RunningGestureDetectionEntity{" +
                "id=" + id +
                ", avgBupin=" + avgBupin +
                ", sumStepCount=" + sumStepCount +
                ", nepaqzyCount=" + nepaqzyCount +
                ", normal=" + normal +
                ", ngapaqzyCount=" + ngapaqzyCount +
                ", forefootCount=" + forefootCount +
                ", zhongzu=" + zhongzu +
                ", rearwardfootCount=" + rearwardfootCount +
                ", startTime='" + startTime + '\'' +
                ", usedTime=" + usedTime +
                '}';
    }
}
