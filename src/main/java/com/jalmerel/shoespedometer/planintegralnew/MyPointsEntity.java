/*
 * Serializable holder for a single points total, with an xUtils @Id key field so it can be stored
 * as a database row.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 记录我的总积分
 */

public class MyPointsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    public int _id;

    public int myPoints;

    public MyPointsEntity(){

    }

    public MyPointsEntity(int myPoints){
        this.myPoints = myPoints;

    }
}
