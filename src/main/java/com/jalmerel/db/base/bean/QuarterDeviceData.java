/*
 * Records activity for one quarter-hour slot of a day: the step count, run minutes, walk minutes,
 * and a flag for which of the two dominates. Static helpers turn a clock time into the slot
 * number. countStepType derives the flag from the two minute counts, so it must be run again after
 * either count changes, or the flag goes stale.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;
import java.util.Date;

// 采用15分钟为1个单位，每天分成96个单位(block)，记录每个单位内的步数、跑步时间、健走时间以及是否为健走
public class QuarterDeviceData implements Serializable {

    private Long id;
    private Integer block = 0;      // 一天中的第几个15分钟单位
    private Integer stepNum = 0;    // 该科目步数
    private Integer runMins = 0;    // 跑步时间
    private Integer walkMins = 0;   // 健走时间
    private Boolean isWalk = false; // 是否是健走

    public QuarterDeviceData() {

    }

    public QuarterDeviceData(Long id) {
        this.id = id;
    }

    public QuarterDeviceData(Long id, Integer block, Integer stepNum, Integer runMins, Integer walkMins, Boolean isWalk) {
        this.id = id;
        this.block = block;
        this.stepNum = stepNum;
        this.runMins = runMins;
        this.walkMins = walkMins;
        this.isWalk = isWalk;
    }

    /**
     * The slot is hours times 4 plus the whole quarter-hours elapsed; for example, 13:47 gives 52
     * + 3 = 55, and 23:59 gives 95, the last slot. The Date's fields are read in the default time
     * zone.
     */
    public synchronized static int day2Block(Date day){
        return day.getHours() * 4 + day.getMinutes() / 15;
    }

    /**
     * Uses the same formula with no range check. For example, 10:14 gives 40 + 0 = 40, but hour 24
     * or minute 60 produces a slot past 95.
     */
    public synchronized static int hm2Block(int hour,int minute){
        return hour * 4 + minute / 15;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBlock() {
        return block;
    }

    public void setBlock(Integer block) {
        this.block = block;
    }

    public Integer getStepNum() {
        return stepNum;
    }

    public void setStepNum(Integer stepNum) {
        this.stepNum = stepNum;
    }

    public Integer getRunMins() {
        return runMins;
    }

    public void setRunMins(Integer runMins) {
        this.runMins = runMins;
    }

    public Integer getWalkMins() {
        return walkMins;
    }

    public void setWalkMins(Integer walkMins) {
        this.walkMins = walkMins;
    }

    public Boolean getIsWalk() {
        return isWalk;
    }

    public void setIsWalk(Boolean isWalk) {
        this.isWalk = isWalk;
    }

    @Override
    public String toString() {
        return "QuarterDeviceData{" +
                "id=" + id +
                ", block=" + block +
                ", stepNum=" + stepNum +
                ", runMins=" + runMins +
                ", walkMins=" + walkMins +
                ", isWalk=" + isWalk +
                '}';
    }

    /**
     * 计算科目类型
     */
    public void countStepType() {
        // Zero run minutes always means walk, even when walkMins is also 0. Otherwise ties go to
        // running: run 5 and walk 5 gives false, while run 2 and walk 7 gives true. A null count
        // throws on unboxing.
        if (runMins == 0) {
            // 科目为走
            this.isWalk = true;
        } else if (runMins >= walkMins) {
            // 科目为跑
            this.isWalk = false;
        } else {
            // 科目为走
            this.isWalk = true;
        }
    }
}
