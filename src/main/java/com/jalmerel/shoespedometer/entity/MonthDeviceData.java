/*
 * Holds one month of data as a list of DayDeviceData. The list starts empty, so callers can add
 * days without a null check.
 */
package com.jalmerel.shoespedometer.entity;

import com.jalmerel.db.base.bean.DayDeviceData;
import com.lidroid.xutils.db.annotation.Id;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个月的数据
 */
public class MonthDeviceData {
	@Id
	public List<DayDeviceData> days = new ArrayList<>();
}
