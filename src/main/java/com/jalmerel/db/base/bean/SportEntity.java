/*
 * Holds a score and planned and completed step counts as public strings, with no methods.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class SportEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String score;       // 得分
    public String planWalkNum; // 计划步数
    public String walkNum;     // 完成步数

}
