/*
 * Pairs a points total with the list of joined plans, kept as one string, plus an optional record
 * id; it is a plain Serializable holder with no logic.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class MyPointsInfoEntity implements Serializable {

    private Long id;
    /**
     * 我的积分
     */
    private Integer myPoints = 0;
    /**
     * 加入的计划
     */
    private String missionList;

    public MyPointsInfoEntity() {
    }

    public MyPointsInfoEntity(Long id) {
        this.id = id;
    }

    /**
     * Sets the total and the list but not id, which stays null; the list string is stored as
     * given, without splitting or parsing.
     */
    public MyPointsInfoEntity(Integer myPoints, String missionList) {
        this.myPoints = myPoints;
        this.missionList = missionList;
    }

    public MyPointsInfoEntity(Long id, Integer myPoints, String missionList) {
        this.id = id;
        this.myPoints = myPoints;
        this.missionList = missionList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMyPoints() {
        return myPoints;
    }

    public void setMyPoints(Integer myPoints) {
        this.myPoints = myPoints;
    }

    public String getMissionList() {
        return missionList;
    }

    public void setMissionList(String missionList) {
        this.missionList = missionList;
    }

    /**
     * Prints missionList inside single quotes, so a null list shows as 'null'.
     */
    @Override public String toString() {
        return "MyPointsInfoEntity{" + "id=" + id + ", myPoints=" + myPoints + ", missionList='" + missionList + '\'' + '}';
    }
}
