/*
 * Works out Monday-to-Sunday week bounds and formats message times relative to now, using the
 * default time zone and locale through Calendar.getInstance.
 */
package com.jalmerel.shoespedometer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 周的起止日期（周一到周日）和消息时间的显示
 */
public class DateUtils {

	/**
	 * 日期所在周的周一 00:00:00。周日属于它前面的周一开始的那一周。
	 */
	public static Date getfirst(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar.DAY_OF_WEEK: 周日=1 ... 周六=7，换算成离周一的天数（周一=0 ... 周日=6）
		int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// For a Sunday, (1+5)%7 = 6, so the date moves back 6 days to the Monday before it.
		c.add(Calendar.DAY_OF_MONTH, -fromMonday);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * 时间所在周的周日 00:00:00
	 */
	public static Date getweekend(long time) {
		Calendar c = Calendar.getInstance();
		c.setTime(getfirst(new Date(time)));
		// The result is Sunday at 00:00, so later hours of that same Sunday fall after it.
		c.add(Calendar.DAY_OF_MONTH, 6);
		return c.getTime();
	}

	/**
	 * 消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM月dd日 HH:mm"，更早 "yyyy年MM月dd日 HH:mm"
	 */
	public static String getTimestampString(Date date) {
		Calendar msg = Calendar.getInstance();
		msg.setTime(date);
		Calendar today = Calendar.getInstance();
		String pattern;
		if (msg.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
			pattern = "yyyy年MM月dd日 HH:mm";
		} else {
			// Both dates are in the same year here, so the day-of-year difference is the gap in
			// calendar days. A later time this year gives a negative gap and takes the month-day
			// form.
			int days = today.get(Calendar.DAY_OF_YEAR) - msg.get(Calendar.DAY_OF_YEAR);
			if (days == 0) {
				pattern = "HH:mm";
			} else if (days == 1) {
				pattern = "昨天 HH:mm";
			} else {
				pattern = "MM月dd日 HH:mm";
			}
		}
		// A new SimpleDateFormat is made on every call because that class is not safe to share
		// between threads.
		return new SimpleDateFormat(pattern).format(date);
	}
}
