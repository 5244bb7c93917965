/*
 * Row type that pairs an integer number with a double count. It is stored through the xUtils
 * database layer, keyed by the _id primary key, and is Serializable as a whole object.
 */
package com.jalmerel.shoespedometer.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 单位数据表。
 */
public class UnitDataEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public int number;
    public double count;
    /**
     * 主键
     */
    @Id
    public int _id;

    public UnitDataEntity() {
    }

    public UnitDataEntity(int number, double count) {
        super();
        this.number = number;
        this.count = count;
    }

}
