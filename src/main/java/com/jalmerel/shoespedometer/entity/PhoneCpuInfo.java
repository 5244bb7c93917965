package com.jalmerel.shoespedometer.entity;

import java.io.Serializable;

/**
 * level is meant to be 1 to 5, but nothing here checks the range.
 */
public class PhoneCpuInfo implements Serializable {
	public String phoneName;// 可以通过Build.Model拿到的系统型号
	public int level;// 1 非常卡 2 比较卡 3一般般 4 比较流畅 5非常流畅

	public PhoneCpuInfo() {
	}
}
