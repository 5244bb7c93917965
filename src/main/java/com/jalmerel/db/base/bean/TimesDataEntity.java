/*
 * Holds one run session's per-minute records: a time range, totals such as distance and calories,
 * and JSON text for the per-minute data. getMins parses miniArr once into the mins list and adds
 * an offset that depends on type, so each value carries both a step count and a mode.
 * getMinsPureStep parses miniArr again each time and removes that offset. isRun compares runMins
 * with the size of mins, so it depends on what getMins has already loaded.
 */
package com.jalmerel.db.base.bean;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跑步每分钟输出的数据
 */
public class TimesDataEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Never returns a negative value, so it does not give a full ordering.
     */
    class TimesDataComparator implements Comparator<TimesDataEntity> {
        public int compare(TimesDataEntity left, TimesDataEntity right) {
            return left.startTime.before(right.startTime) ? 1 : 0;
        }
    }

    public static final int SportStatusRun = 1;
    public static final int SportStatusStand = 99;
    public static final int SportStatusWalk = 0;
    public static final int SportStatusMap = 2;

    /**
     * Offsets that getMins adds to a minute's step count to mark the session type: 1000 for
     * running and 10000 for map sessions.
     */
    public static final int runFlag = 1000;
    public static final int gpsFlag = 10000;

    public Date startTime;
    public Date endTime;

    public Date startMapDate;
    public Date endMapDate;

    /**
     * JSON array of objects, each read for its "stepNum" field by getMins and getMinsPureStep.
     */
    public String miniArr;// 每分钟每圈信息

    public String peisu = "[]";
    public String planDistance;

    public double distance;
    public double cal;

    public String locationArr = "[]";

    public int runMins = 0;// 跑步的分钟数
    public int type;
    public int stepCount;

    /**
     * Cache filled by getMins, and sized by isRun.
     */
    public ArrayList<Integer> mins = new ArrayList<Integer>();

    public ArrayList<Integer> getMins() {

        // Parses only while the cache is null or empty, so later calls return the same list
        // without reading miniArr again.
        if (mins == null || mins.isEmpty()) {
            try {
                JSONArray jsonArr = new JSONArray(miniArr);
                int arrSize = jsonArr.length();

                for (int i = 0; i < arrSize; i++) {
                    JSONObject minitem = jsonArr.getJSONObject(i);

                    int stepNum = minitem.getInt("stepNum");

                    // For example, a stepNum of 85 becomes 1085 when type is SportStatusRun and
                    // 10085 when it is SportStatusMap; walk, stand and other types keep 85.
                    switch (type) {
                        case SportStatusRun:
                            stepNum += runFlag;
                            break;
                        case SportStatusMap:
                            stepNum += gpsFlag;
                            break;

                        default:
                            break;
                    }

                    mins.add(stepNum);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return mins;
    }

    public ArrayList<Integer> getMinsPureStep() {

        ArrayList<Integer> minsPureStep = new ArrayList<Integer>();

        try {
            JSONArray jsonArr = new JSONArray(miniArr);
            int arrSize = jsonArr.length();

            for (int i = 0; i < arrSize; i++) {
                JSONObject minitem = jsonArr.getJSONObject(i);

                int stepNum = minitem.getInt("stepNum");

                // Removes the offset: 1085 % 1000 and 10085 % 1000 both give 85.
                stepNum = stepNum % runFlag;

                minsPureStep.add(stepNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return minsPureStep;
    }

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public boolean isRun() {
        // True when running minutes make up at least half the loaded minutes, e.g. 5 of 10. It is
        // also true while mins is empty.
        return (this.runMins * 2 >= this.mins.size());
    }
}
