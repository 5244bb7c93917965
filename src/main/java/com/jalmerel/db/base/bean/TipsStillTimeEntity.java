/*
 * Keeps, for one date, a list of periods, each made of a start time and an end time. The periods
 * live in two parallel lists, startTimes and endTimes, where the same index gives one period, and
 * in time_data, a string form for storage. formTimeDataString writes the lists into the string,
 * and formArrayList rebuilds the lists from the string, so whichever side was last changed has to
 * be converted before the other is used.
 */
package com.jalmerel.db.base.bean;

import android.text.TextUtils;

import com.jalmerel.shoespedometer.utils.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TipsStillTimeEntity implements Serializable {
    private static final String TAG = TipsStillTimeEntity.class.getSimpleName();

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Date date;
    private String time_data;
    private Integer warnTimes = 0;
    /**
     * Must stay the same length as endTimes; formTimeDataString refuses to write when they differ.
     */
    public List<Date> startTimes = new ArrayList<Date>();
    public List<Date> endTimes = new ArrayList<Date>();

    public TipsStillTimeEntity() {

    }

    public TipsStillTimeEntity(Date date) {
        this.date = date;
    }

    public TipsStillTimeEntity(Date date, String time_data, Integer warnTimes) {
        this.date = date;
        this.time_data = time_data;
        this.warnTimes = warnTimes;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTime_data() {
        return time_data;
    }

    public void setTime_data(String time_data) {
        this.time_data = time_data;
    }

    public Integer getWarnTimes() {
        return warnTimes;
    }

    public void setWarnTimes(Integer warnTimes) {
        this.warnTimes = warnTimes;
    }

    @Override
    public String toString() {
        return "TipsStillTimeEntity{" +
                "date=" + date +
                ", time_data='" + time_data + '\'' +
                ", warnTimes=" + warnTimes +
                ", startTimes=" + startTimes +
                ", endTimes=" + endTimes +
                '}';
    }

    /**
     * 将开始时间的集合和结束时间的集合变成要保存的字符串
     */
    public void formTimeDataString() {
        // On a mismatch nothing is written and time_data keeps its old value.
        if (startTimes.size() != endTimes.size()) {
            Log.e(TAG, "开始时间和结束时间数量不一致");
        } else {
            int length = startTimes.size();

            StringBuffer stringBuffer = new StringBuffer();
            boolean isStart = true;
            // Builds "start,end" pairs joined by ";", so two periods give one semicolon, and empty
            // lists give an empty string.
            for (int i = 0; i < length; i++) {
                if (isStart) {
                    isStart = false;
                } else {
                    stringBuffer.append(";");
                }

                stringBuffer.append(format.format(startTimes.get(i)))
                        .append(",")
                        .append(format.format(endTimes.get(i)));
            }

            time_data = stringBuffer.toString();
        }
    }

    /**
     * 将数据库保存的字符串转换为数组
     */
    public void formArrayList() {
        // A null or empty string leaves both lists as they were, without clearing them.
        if (TextUtils.isEmpty(time_data)) {
            Log.d(TAG, "字符串为空，不能形成数组");
        } else {
            startTimes.clear();
            endTimes.clear();
            String[] pairs = time_data.split(";");
            String[] startAndEnd = null;
            if (pairs != null && pairs.length > 0) {
                for (int i = 0; i < pairs.length; i++) {
                    startAndEnd = pairs[i].split(",");
                    // Both times are parsed before either is added, so a pair that fails to parse,
                    // or that has no comma, is skipped whole and the lists stay aligned.
                    try {
                        Date startTime = format.parse(startAndEnd[0]);
                        Date endTime = format.parse(startAndEnd[1]);
                        startTimes.add(startTime);
                        endTimes.add(endTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
