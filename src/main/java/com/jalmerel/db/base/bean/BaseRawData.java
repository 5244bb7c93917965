/*
 * Holds one hour of per-minute values for a date as a 60-slot int array and mirrors it as a
 * '|'-separated string. formatString builds minString from mins, and formatArray parses minString
 * back into mins. Neither runs on its own, so a caller must call the matching one after loading or
 * before saving. Each slot packs a step count together with flag digits, which CountTimeDataTool
 * decodes using the constants here.
 */
package com.jalmerel.db.base.bean;

import com.jalmerel.shoespedometer.utils.Lg;

import java.io.Serializable;
import java.util.Date;

public class BaseRawData implements Serializable {

	/**
	 * Derived values: OP_ADD_VALUE is 100000, OP_FINAL_VALUE 900000, gpsFlag 10000, runFlag 1000
	 * and noWearFlag 2000. A slot of 1025 gives 1025 % 1000 = 25 steps, and 1025 / 1000 % 10000 =
	 * 1, which CountTimeDataTool treats as running.
	 */
	public static final int opFlag = 100000;
	public static final int OP_DEF = 0;
	public static final int OP_ADD = 1;
	public static final int OP_FINAL = 9;
	public static final int OP_ADD_VALUE = OP_ADD * opFlag;
	public static final int OP_FINAL_VALUE = OP_FINAL * opFlag;
	public static final int gpsFlag = OP_ADD * 10000;
	public static final int runFlag = OP_ADD * 1000;
	public static final int noWearFlag = OP_ADD * 2000;

	/**
	 * 某天内24小时，每小时都有60分钟
	 * 
	 * 0：步数 1：op ADD/FINAL 3:gps flag
	 */
	public int[] mins = new int[60];

	private Date date;

	/**
	 * 把数组形式的数据用String形式存放 minString:minString数组每个分钟的值用"|"隔开，方便数据库存储和读取
	 */
	private String minString;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getMinString() {
		return minString;
	}

	public void setMinString(String minString) {
		this.minString = minString;
	}

	@Override
	public String toString() {
		String res = " date:" + this.date;
		for (int i = 0; i < mins.length; i++) {
			res += " " + i + ":" + mins[i];
		}
		res += " minString:" + this.minString;
		return res;
	}

	/**
	 * When minString is null or does not split into exactly 60 parts, mins is left untouched and
	 * only a log line is written. A part that is not an integer makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public void formatArray() {
		if (minString != null) {
			String[] splites = minString.split("\\|");

			if (splites.length == 60) {
				for (int i = 0; i < splites.length; i++) {
					this.mins[i] = Integer.parseInt(splites[i]);
				}
			} else {
				Lg.d("错误：转换成分钟数组的字符串的格式不是60个整数！");
			}
		} else {
			Lg.d("错误：转换成分钟数组的字符串为null！");
		}
	}

	public void formatString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < mins.length; i++) {
			sb.append(mins[i]).append("|");
		}
		// Drops the '|' appended after the last value, so 60 values give 59 separators and
		// formatArray later sees exactly 60 parts.
		sb.deleteCharAt(sb.length() - 1);
		minString = sb.toString();
	}

	public BaseRawData() {
		super();
	}

	public BaseRawData(Date date) {
		super();
		this.date = date;
	}

	public BaseRawData(Date date, String minString) {
		super();
		this.date = date;
		this.minString = minString;
	}

}
