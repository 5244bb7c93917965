/*
 * Serializable holder pairing a BMI score with the BMI value, both as strings.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

public class BMIEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String score;
    public String BMI;
}
