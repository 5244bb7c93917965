/*
 * Cuts one recorded session into pieces at the sync points stored during it, giving each piece its
 * own start and end times, per-minute step JSON, step total and distance. splitTimesData loads the
 * sync records inside the session and matches each to an index of the session's per-minute step
 * list. From those matches it builds a head piece, the pieces between syncs and, through
 * tailPiece, a piece after the last sync. saveSyncTime appends those sync records. Both lists are
 * static fields reused by every call, so calls are not independent.
 */
package com.jalmerel.shoespedometer.utils;

import com.jalmerel.db.base.bean.SyncTimeEntity;
import com.jalmerel.db.base.bean.TimesDataEntity;
import com.jalmerel.db.base.model.SyncTimeEntityManager;
import com.jalmerel.db.base.util.BodyStrengthUtil;
import com.jalmerel.shoespedometer.MyApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplitTimesDataUtil {

    private static List<SyncTimeEntity> syncTimeList;
    /**
     * This is the list handed to the caller, not a copy, so the clear at the start of the next
     * call also empties a list an earlier caller still holds.
     */
    private static List<TimesDataEntity> timesDataEntityList;

    /**
     * Times are compared in whole minutes since the epoch (milliseconds divided by 60000), and
     * sync i matches index j when startTime plus j minutes falls in the sync's minute. A sync's
     * stepNum counts as the steps of its minute before the sync, so that minute is split between
     * two pieces. For a 10-minute session with syncs at indices 3 and 7 holding s0 and s1, the
     * pieces are 4 minutes [m0, m1, m2, s0], 5 minutes [m3-s0, m4, m5, m6, s1] and 3 minutes
     * [m7-s1, m8, m9].
     */
    public static List<TimesDataEntity> splitTimesData(TimesDataEntity timesDataEntity) {
        if (!MyTextUtils.isEmpty(syncTimeList))
            syncTimeList.clear();
        if (!MyTextUtils.isEmpty(timesDataEntityList))
            timesDataEntityList.clear();

        try {
            syncTimeList = SyncTimeEntityManager.findAllBetween(timesDataEntity.startTime.getTime() / 1000 / 60, timesDataEntity.endTime.getTime() / 1000 / 60);
            if (!MyTextUtils.isEmpty(syncTimeList)) {
                timesDataEntityList = new ArrayList<>();

                int j;
                ArrayList<Integer> minStep = timesDataEntity.getMinsPureStep();
                // k is the index matched by the previous sync, and the search for the next sync
                // starts there. A record with no match at or after k adds no piece and leaves k
                // unchanged. If that record is the first one, no head piece is built.
                for (int i = 0, k = 0; i < syncTimeList.size(); i++) {
                    for (j = k; j < minStep.size(); j++) {
                        if (syncTimeList.get(i).getSyncTime_min() == (TimeUtils.addMinute(timesDataEntity.startTime, j).getTime() / 1000 / 60)) {
                            // With a single sync point only this branch runs, so it also builds
                            // the session tail piece after it.
                            if (i == 0) {
                                TimesDataEntity td = new TimesDataEntity();
                                td.startTime = timesDataEntity.startTime;
                                td.endTime = new Date(syncTimeList.get(0).getSyncTime());
                                // Counts indices 0 through j inclusive, so a sync at index 3 gives
                                // 4 minutes.
                                td.runMins = j+1;
                                td.planDistance = timesDataEntity.planDistance;
                                td.type = 1;
                                StringBuffer sb = new StringBuffer();
                                sb.append("[");
                                // Adds the whole minutes before the sync minute; the sync minute
                                // itself contributes only the sync's stepNum.
                                for (int b = 0; b < td.runMins-1; b++) {
                                    td.stepCount += minStep.get(b);
                                    sb.append("{\"stepNum\":");
                                    sb.append(minStep.get(b) + "},");
                                }
                                sb.append("{\"stepNum\":");
                                sb.append(syncTimeList.get(0).getStepNum() + "}");
                                sb.append("]");
                                td.miniArr = sb.toString();
                                td.stepCount += syncTimeList.get(0).getStepNum();
                                td.distance = BodyStrengthUtil.getRunDistance(MyApp.getContext(), td.stepCount);
                                timesDataEntityList.add(td);
                                if (syncTimeList.size() == 1) {
                                    timesDataEntityList.add(tailPiece(timesDataEntity, minStep, syncTimeList.get(0), j));
                                }
                                // Setting k = j makes the next piece start in this sync's minute,
                                // which both pieces share.
                                k = j;
                                break;
                            } else if (i == syncTimeList.size() - 1) {
                                TimesDataEntity td = new TimesDataEntity();
                                td.startTime = new Date(syncTimeList.get(syncTimeList.size() - 2).getSyncTime());
                                td.endTime = new Date(syncTimeList.get(syncTimeList.size() - 1).getSyncTime());
                                td.runMins = j - k + 1;
                                td.planDistance = timesDataEntity.planDistance;
                                td.type = 1;
                                StringBuffer sb = new StringBuffer();
                                sb.append("[");
                                sb.append("{\"stepNum\":");
                                // These are the steps of minute k left after the previous sync:
                                // the minute's total minus what the previous sync already counted.
                                sb.append((minStep.get(k) - syncTimeList.get(i - 1).getStepNum()) + "},");
                                td.stepCount += minStep.get(k) - syncTimeList.get(i - 1).getStepNum();
                                // Adds the whole minutes strictly between the two sync minutes;
                                // there are none when the minutes are adjacent.
                                for (int b = k + 1; b < j; b++) {
                                    sb.append("{\"stepNum\":");
                                    sb.append(minStep.get(b) + "},");
                                    td.stepCount += minStep.get(b);
                                }
                                td.stepCount += syncTimeList.get(i).getStepNum();
                                sb.append("{\"stepNum\":");
                                sb.append(syncTimeList.get(i).getStepNum() + "}");
                                sb.append("]");
                                td.miniArr = sb.toString();
                                td.distance = BodyStrengthUtil.getRunDistance(MyApp.getContext(), td.stepCount);
                                timesDataEntityList.add(td);
                                timesDataEntityList.add(tailPiece(timesDataEntity, minStep, syncTimeList.get(i), j));
                                k = j;
                                break;
                            } else {
                                TimesDataEntity td = new TimesDataEntity();
                                td.startTime = new Date(syncTimeList.get(i - 1).getSyncTime());
                                td.endTime = new Date(syncTimeList.get(i).getSyncTime());
                                td.runMins = j - k + 1;
                                td.planDistance = timesDataEntity.planDistance;
                                td.type = 1;
                                StringBuffer sb = new StringBuffer();
                                sb.append("[");
                                sb.append("{\"stepNum\":");
                                sb.append((minStep.get(k) - syncTimeList.get(i - 1).getStepNum()) + "},");
                                td.stepCount += minStep.get(k) - syncTimeList.get(i - 1).getStepNum();
                                for (int b = k + 1; b < j; b++) {
                                    sb.append("{\"stepNum\":");
                                    sb.append(minStep.get(b) + "},");
                                    td.stepCount += minStep.get(b);
                                }
                                td.stepCount += syncTimeList.get(i).getStepNum();
                                sb.append("{\"stepNum\":");
                                sb.append(syncTimeList.get(i).getStepNum() + "}");
                                sb.append("]");
                                td.miniArr = sb.toString();
                                td.distance = BodyStrengthUtil.getRunDistance(MyApp.getContext(), td.stepCount);
                                timesDataEntityList.add(td);
                                k = j;
                                break;
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
            // The error is logged, and the method returns whatever pieces were added before the
            // failure.
            Lg.e("", e);

        }

        // When no sync falls in the session, no new list is made, so this returns the earlier
        // call's cleared list, or null if no call has built one yet.
        return timesDataEntityList;
    }

    /**
     * The session's tail after its last sync point, found at minStep index j: from the sync minute
     * to the end, e.g. 10 - 7 = 3 minutes, i.e. minStep[7]-s1, minStep[8], minStep[9].
     */
    private static TimesDataEntity tailPiece(TimesDataEntity timesDataEntity, List<Integer> minStep, SyncTimeEntity sync, int j) {
        TimesDataEntity td1 = new TimesDataEntity();
        td1.startTime = new Date(sync.getSyncTime());
        td1.endTime = timesDataEntity.endTime;
        td1.runMins = minStep.size() - j;
        td1.planDistance = timesDataEntity.planDistance;
        td1.type = 1;
        StringBuffer sb1 = new StringBuffer();
        sb1.append("[");
        sb1.append("{\"stepNum\":");
        // The first entry has no leading comma and each later entry adds one before itself, so the
        // JSON array never ends in a comma.
        sb1.append((minStep.get(j) - sync.getStepNum()) + "}");
        td1.stepCount += minStep.get(j) - sync.getStepNum();
        for (int b = j + 1; b < minStep.size(); b++) {
            sb1.append(",{\"stepNum\":");
            sb1.append(minStep.get(b) + "}");
            td1.stepCount += minStep.get(b);
        }
        sb1.append("]");
        td1.miniArr = sb1.toString();
        td1.distance = BodyStrengthUtil.getRunDistance(MyApp.getContext(), td1.stepCount);
        return td1;
    }


    /**
     * Appends a sync record with the given step value and the current time and minute, unless the
     * newest stored record already has the current minute. So repeated calls within one minute
     * keep only the first value. The check reads the last element of findAll, so it depends on the
     * order of that list.
     */
    public static void saveSyncTime(int step) {
        try {
            List<SyncTimeEntity> syncList = SyncTimeEntityManager.findAll();
            if (MyTextUtils.isEmpty(syncList) || syncList.get(syncList.size() - 1).getSyncTime_min() != new Date().getTime() / 1000 / 60) {
                SyncTimeEntity st = new SyncTimeEntity();
                st.setStepNum(step);
                st.setSyncTime(new Date().getTime());
                st.setSyncTime_min(new Date().getTime() / 1000 / 60);
                SyncTimeEntityManager.insertOrReplace(st);
            }

        } catch (Exception e) {
            Lg.e("", e);

        }
    }
}
