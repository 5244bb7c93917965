/*
 * Summarizes a finished GPS run: step count, calories as text, total distance and time, end time,
 * a map image path, and pace, latitude and longitude each packed into one string. Three derived
 * getters sit beside the stored values. The average speed is computed from distance and time. The
 * fastest and slowest paces are read from the public listPace list. No constructor fills listPace,
 * and nothing here parses it from listPaceStr, so a caller must assign it before asking for either
 * extreme.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class GpsInfoEntity implements Serializable {
    private Long id;
    private Integer stepNum = 0;
    private String calorie;
    private Float sumDistance = 0.0f;
    private Long sumTime = 0l;
    private Long endTime = 0l;
    private String mapImgPath;
    /** 每条配速 */
    private String listPaceStr;
    /** 每条纬度 */
    private String latStr;
    /** 每条经度 */
    private String lonStr;
    /**
     * Null until a caller assigns it; getFastestSpeed and getSlowestSpeed dereference it directly.
     */
    public ArrayList<Integer> listPace;
    /**
     * Formats to exactly two decimal places. As an instance field it is serialized with the object
     * and shown in toString.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public GpsInfoEntity() {}

    public GpsInfoEntity(Long id) {
        this.id = id;
    }

    public GpsInfoEntity(Long id, Integer stepNum, String calorie, Float sumDistance, Long sumTime, Long endTime,
            String mapImgPath, String listPaceStr, String latStr, String lonStr) {
        this.id = id;
        this.stepNum = stepNum;
        this.calorie = calorie;
        this.sumDistance = sumDistance;
        this.sumTime = sumTime;
        this.endTime = endTime;
        this.mapImgPath = mapImgPath;
        this.listPaceStr = listPaceStr;
        this.latStr = latStr;
        this.lonStr = lonStr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStepNum() {
        return stepNum;
    }

    public void setStepNum(Integer stepNum) {
        this.stepNum = stepNum;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public Float getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(Float sumDistance) {
        this.sumDistance = sumDistance;
    }

    public Long getSumTime() {
        return sumTime;
    }

    public void setSumTime(Long sumTime) {
        this.sumTime = sumTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getMapImgPath() {
        return mapImgPath;
    }

    public void setMapImgPath(String mapImgPath) {
        this.mapImgPath = mapImgPath;
    }

    public String getListPaceStr() {
        return listPaceStr;
    }

    public void setListPaceStr(String listPaceStr) {
        this.listPaceStr = listPaceStr;
    }

    public String getLatStr() {
        return latStr;
    }

    public void setLatStr(String latStr) {
        this.latStr = latStr;
    }

    public String getLonStr() {
        return lonStr;
    }

    public void setLonStr(String lonStr) {
        this.lonStr = lonStr;
    }

    @Override
    public String toString() {
        return "GpsInfoEntity{" + "id=" + id + ", stepNum=" + stepNum + ", calorie='" + calorie + '\'' + ", sumDistance="
                + sumDistance + ", sumTime=" + sumTime + ", endTime=" + endTime + ", mapImgPath='" + mapImgPath + '\''
                + ", listPaceStr='" + listPaceStr + '\'' + ", latStr='" + latStr + '\'' + ", lonStr='" + lonStr + '\''
                + ", listPace=" + listPace + ", df=" + df + '}';
    }

    /** 平均速度 */
    public String getAveSpeed() {
        // Divides total distance by total time in floating point. For example, 5000 / 1500 gives
        // 3.333…, which is returned as "3.33". A zero sumTime does not throw, because the division
        // is done in doubles, and DecimalFormat renders the resulting infinity or NaN as its own
        // symbols.
        return df.format((double) sumDistance.floatValue() / sumTime.longValue());
    }

    /** 最快配速 */
    public int getFastestSpeed() {
        int speed = 0;
        // An empty list returns 0. Otherwise this keeps the smallest entry; for [330, 300, 360]
        // the result is 300.
        if (!listPace.isEmpty()) {
            speed = listPace.get(0);
            for (int l : listPace) {
                if (l < speed) {
                    speed = l;
                }
            }
        }
        return speed;
    }

    /** 最慢配速 */
    public int getSlowestSpeed() {
        int speed = 0;
        // Mirrors getFastestSpeed but keeps the largest entry; for [330, 300, 360] the result is
        // 360, and an empty list returns 0.
        if (!listPace.isEmpty()) {
            speed = listPace.get(0);
            for (int l : listPace) {
                if (l > speed) {
                    speed = l;
                }
            }
        }
        return speed;
    }
}
