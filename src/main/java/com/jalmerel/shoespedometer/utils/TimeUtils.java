/*
 * Converts and formats times: millisecond span constants, shared date formats, day boundaries in
 * the default time zone, minute and day offsets, and text forms of elapsed time. Every method is
 * static and keeps no state apart from the shared format objects.
 */
package com.jalmerel.shoespedometer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static final long MINUTE = 60 * 1000;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;

    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat formatDay_c = new SimpleDateFormat("yyyy年MM月");
    public static final SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat formatDay_b = new SimpleDateFormat("MM月dd日");
    public static final SimpleDateFormat formatMAndS = new SimpleDateFormat("HH:mm");

    /**
     * Drops the time of day from both dates, then subtracts their whole-day counts. So an old
     * value late one evening and a now value early the next morning give 1, though they are only
     * hours apart.
     */
    public static int daysBetween(Date nowDate, Date oldDate) {
        Date d1 = new Date(nowDate.getYear(), nowDate.getMonth(), nowDate.getDate());
        Date d2 = new Date(oldDate.getYear(), oldDate.getMonth(), oldDate.getDate());
        return (int) (d1.getTime() / DAY - d2.getTime() / DAY);
    }

    public static long dayMillSecond() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long currMillis = c.getTimeInMillis();

        Lg.e("--->>" + currMillis);
        return currMillis;
    }

    /**
     * Returns local midnight at the start of the date's day; dayMaxMillSecond adds DAY minus 1 to
     * it to get that day's last millisecond.
     */
    public static long dayMillSecond(Date date) {

        Date d1 = new Date(date.getYear(), date.getMonth(), date.getDate());

        return d1.getTime();
    }

    public static long dayMaxMillSecond(Date date) {

        Date d1 = new Date(dayMillSecond(date) + TimeUtils.DAY - 1);

        return d1.getTime();
    }

    /**
     * minute * 60 * 1000 is evaluated in int before it widens to long, so the result is exact only
     * for minute values up to 35791 in magnitude.
     */
    public static Date addMinute(Date date, int minute) {
        return new Date(date.getTime() + minute * 60 * 1000);
    }

    public static int minutesBetween(Date now, Date old) {
        // Division truncates toward zero, so 119 seconds gives 1.
        return (int) ((now.getTime() - old.getTime()) / MINUTE);
    }

    /**
     * Leading zero units are dropped but later ones are kept: 90 minutes gives 1 hour and 30
     * minutes, while 1 day and 5 minutes still prints 0 hours between them.
     */
    public static String minutesBetweenMsg(Date now, Date old, String dayUnit, String hourUnit, String minUnit) {
        long bt = now.getTime() - old.getTime();
        int days = (int) (bt / TimeUtils.DAY);
        int hours = (int) (bt % TimeUtils.DAY / TimeUtils.HOUR);
        int mins = (int) (bt % TimeUtils.DAY % TimeUtils.HOUR / TimeUtils.MINUTE);
        StringBuffer sb = new StringBuffer();

        if (days != 0) {
            sb.append(days + dayUnit).append(hours + hourUnit).append(mins + minUnit);
        } else if (hours != 0) {
            sb.append(hours + hourUnit).append(mins + minUnit);
        } else {
            sb.append(mins + minUnit);
        }
        return sb.toString();
    }


    /**
     * Uses only the current calendar year, so the month of birth is ignored.
     */
    public static int getAge(int birthYear) {
        int now = Calendar.getInstance().get(Calendar.YEAR);
        return now - birthYear;

    }


    public static Date addDay(Date date, int days) {
        return new Date(date.getTime() + days * TimeUtils.DAY);
    }

    public static final long plusDay(long nowTime, int day) {
        return plusDay(nowTime, day, true);
    }

    /**
     * Moves by the given number of calendar days, then sets the time to 23:59:00.000 when isEnd is
     * true and to 00:00:00.000 otherwise. The two-argument form uses the end time.
     */
    public static final long plusDay(long time, int day, boolean isEnd) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(Calendar.DATE, day);
        c.set(Calendar.HOUR_OF_DAY, isEnd ? 23 : 0);
        c.set(Calendar.MINUTE, isEnd ? 59 : 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Splits seconds into two-digit fields: 3725 gives temp 125, hence 1 hour, 2 minutes and 5
     * seconds, shown as 01:02:05.
     */
    public static String formatDuringHMS(int second) {

        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        int temp = second % 3600;
        if (second >= 3600) {
            hours = second / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    minutes = temp / 60;
                    if (temp % 60 != 0) {
                        seconds = temp % 60;
                    }
                } else {
                    seconds = temp;
                }
            }
        } else {
            minutes = second / 60;
            if (second % 60 != 0) {
                seconds = second % 60;
            }
        }
        return cover(hours) + ":" + cover(minutes) + ":" + cover(seconds);
    }

    /**
     * Returns the seconds left over after whole minutes, e.g. 125 gives 5.
     */
    public static int formatDuringM(int second) {
        return second % 60;
    }

    private static String cover(int l) {
        return l > 9 ? String.valueOf(l) : "0" + l;
    }
}
