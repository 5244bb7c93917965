/*
 * Bean that records a date and how many over-exercise warnings have been given for it; warnTimes
 * starts at 0 unless the two-argument constructor sets it.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;
import java.util.Date;

public class TipsOverExerciseEntity implements Serializable {
    /**
     * Not used by this class itself.
     */
    public static final int MAX_WARN_TIMES = 1;

    private Date date;
    private Integer warnTimes = 0;
    
    public TipsOverExerciseEntity() {

    }

    public TipsOverExerciseEntity(Date date) {
        this.date = date;
    }

    public TipsOverExerciseEntity(Date date, Integer warnTimes) {
        this.date = date;
        this.warnTimes = warnTimes;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getWarnTimes() {
        return warnTimes;
    }

    public void setWarnTimes(Integer warnTimes) {
        this.warnTimes = warnTimes;
    }

    @Override
    public String toString() {
        return "TipsOverExerciseEntity{" +
                "date=" + date +
                ", warnTimes=" + warnTimes +
                '}';
    }
}
