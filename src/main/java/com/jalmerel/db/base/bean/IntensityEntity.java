/*
 * Carries three public text fields, total calories, planned calories and a score, with no
 * accessors.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class IntensityEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String totalCal;
    public String planCal;
    public String score;
}
