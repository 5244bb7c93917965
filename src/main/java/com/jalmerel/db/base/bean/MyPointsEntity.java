/*
 * Carries a single points total with an optional record id, as a Serializable holder with no
 * logic; myPoints starts at 0 and id at null.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class MyPointsEntity implements Serializable {

    private Long id;
    /**
     * 我的积分
     */
    private Integer myPoints = 0;

    public MyPointsEntity() {
    }

    public MyPointsEntity(Long id) {
        this.id = id;
    }

    /**
     * Sets only the total and leaves id null.
     */
    public MyPointsEntity(Integer myPoints) {
        this.myPoints = myPoints;
    }

    public MyPointsEntity(Long id, Integer myPoints) {
        this.id = id;
        this.myPoints = myPoints;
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

    @Override public String toString() {
        return "MyPointsEntity{" + "id=" + id + ", myPoints=" + myPoints + '}';
    }
}
