/*
 * Holds an int score and a reason string as public fields, with no methods.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class TimeEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public  int score;
    public  String reason;
}
