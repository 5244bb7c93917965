/*
 * Data holder for a plan id, a start date and two per-day int arrays.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

public class ProJson {
	public String planId;
	public String startDate;
	public int[] dayArr;// 存储完成情况
	public int[] dayType;
}
