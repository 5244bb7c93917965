/*
 * Builds the reminders shown to the user from daily device records: over-exercise tips come from
 * running durations across the latest records, and sitting-still tips come from stored intervals
 * for the first record's date. A caller first gets the shared instance with a Handler and then
 * calls showTips. showTips runs each enabled check, records in the database what has already been
 * warned, posts all tips in one Message and then drops the Handler, so getInstance must precede
 * every showTips call.
 */
package com.jalmerel.shoespedometer.home;

import android.os.Handler;
import android.os.Message;

import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.bean.TipsAndSystemMessagesEntity;
import com.jalmerel.db.base.bean.TipsOverExerciseEntity;
import com.jalmerel.db.base.bean.TipsStillTimeEntity;
import com.jalmerel.db.base.model.TipsOverExerciseEntityManager;
import com.jalmerel.db.base.model.TipsStillTimeEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 显示用户的提醒的类
 * 单例模式
 */
public class TipsManager {
    private static TipsManager manager;
    /**
     * Static, so each getInstance call replaces the Handler for every user of the singleton; it is
     * cleared after each showTips run.
     */
    private static Handler mHandler;
    private static final String TAG = TipsManager.class.getSimpleName();
    private static final String STILL_TIME_TITLE = "久坐不动";
    private static final String OVER_EXERCISE_TITLE = "运动过量";


    /**
     * 获取单例
     */
    public static synchronized TipsManager getInstance(Handler handler) {
        if (manager == null) {
            manager = new TipsManager();
        }
        // Set on every call, not only when the instance is created, so the latest caller's Handler
        // receives the next message.
        mHandler = handler;
        return manager;
    }

    /**
     * 显示提醒
     * 先计算运动过量提醒、然后计算久坐不动提醒
     */
    public void showTips() {
        ArrayList<TipsAndSystemMessagesEntity> tipsEntityList = new ArrayList<>();
        // Each check stays off unless its stored preference is true; over-exercise tips are added
        // to the list before sitting-still ones.
        if (SPUtils.getValue(MyApp.getContext(), "over_exercise_tip", false)) {
            // 判断运动过量功能是否开启
            Log.d(TAG, "运动过量提醒功能开启了");
            ArrayList<TipsAndSystemMessagesEntity> tempTipsEntityList = getOverExercise();
            if (!MyTextUtils.isEmpty(tempTipsEntityList)) {
                tipsEntityList.addAll(tempTipsEntityList);
            }
        } else {
            Log.d(TAG, "运动过量提醒功能没有开启");
        }

        if (SPUtils.getValue(MyApp.getContext(), "still_time_tip", false)) {
            // 判断久坐不动功能是否开启
            Log.d(TAG, "久坐不动提醒功能开启了");
            ArrayList<TipsAndSystemMessagesEntity> tempTipsEntityList = countStillTimes();
            if (!MyTextUtils.isEmpty(tempTipsEntityList)) {
                tipsEntityList.addAll(tempTipsEntityList);
            }
        } else {
            Log.d(TAG, "久坐不动提醒功能没有开启");
        }

        // The helpers return null when they have no tip, and their lists are added only when
        // isEmpty does not report them empty, so nothing is posted when neither check produced a
        // tip.
        if (!MyTextUtils.isEmpty(tipsEntityList)) {
            // 发消息显示这个提醒
            sendShowMsg(tipsEntityList);
        }
        // Runs whether or not a message was sent, so the instance needs a fresh Handler from
        // getInstance before it can post again.
        release();
    }

    /**
     * 销毁资源
     */
    private void release() {
        mHandler = null;
    }

    /**
     * 发消息显示
     */
    private void sendShowMsg(ArrayList<TipsAndSystemMessagesEntity> tipsEntityList) {
        Log.d(TAG, "开始显示提醒，数量：" + tipsEntityList.size());
        // The list travels as msg.obj with no what code set, so the receiving Handler gets only
        // this tip list to tell the message apart.
        Message msg = Message.obtain();
        msg.obj = tipsEntityList;
        mHandler.sendMessage(msg);
    }

    /**
     * 计算运动强度
     * 返回提醒列表
     */
    private ArrayList<TipsAndSystemMessagesEntity> getOverExercise() {
        ArrayList<TipsAndSystemMessagesEntity> tipsEntityList = new ArrayList<>();
        // 1、拿到当天、所有记录
        ArrayList<DayDeviceData> dayDeviceDatas = MyApp.loadManager
                .getDayDeviceDataList();
        if (MyTextUtils.isEmpty(dayDeviceDatas)) {
            Log.e(TAG, "每天记录列表为空");
            tipsEntityList = null;
        } else {
            // The first record's date is treated as today and keys the stored warning entity.
            Date today = dayDeviceDatas.get(0).getDate();
            // 2、查询数据库有没有
            TipsOverExerciseEntity entity = null;
            try {
                entity = TipsOverExerciseEntityManager.findByDate(today);

                // A stored warnTimes of 1 means today's over-exercise tip was already shown; a
                // lookup failure is only logged and leaves entity null, so the check runs again.
                if (entity != null && entity.getWarnTimes() == 1) {
                    // 3、如果当日已经有了，并且提醒过了，就不需要进行后面的计算
                    Log.d(TAG, "运动过量当天已经提醒过了，不需要再提醒");
                    return null;
                }

            } catch (Exception e) {
                Lg.e("", e);
            }
            int length = dayDeviceDatas.size();
            // Level stays -1 when no threshold holds; later iterations overwrite earlier ones, so
            // the highest satisfied level wins, e.g. durations 130, 125, 90 give level 2 at i=1,
            // and i=2 fails on 90 < 100.
            int level = -1;
            // Only the first five records are examined, and fewer records cap the highest
            // reachable level.
            if (length > 5) {
                length = 5;
            }
            // 4、如果没有，才进行计算
            for (int i = 0; i < length; i++) {
                // 第一优先级
                if (i == 0
                        && dayDeviceDatas.get(0).getRun_duration() >= 180) {
                    level = 1;
                }
                // 第二优先级
                if (i == 1 && dayDeviceDatas.get(0).getRun_duration() >= 120
                        && dayDeviceDatas.get(1).getRun_duration() >= 120) {
                    level = 2;
                }
                // 第三优先级
                if (i == 2
                        && dayDeviceDatas.get(0).getRun_duration() >= 100
                        && dayDeviceDatas.get(1).getRun_duration() >= 100
                        && dayDeviceDatas.get(2).getRun_duration() >= 100) {
                    level = 3;
                }
                // 第四优先级
                if (i == 3
                        && dayDeviceDatas.get(0).getRun_duration() >= 80
                        && dayDeviceDatas.get(1).getRun_duration() >= 80
                        && dayDeviceDatas.get(2).getRun_duration() >= 80
                        && dayDeviceDatas.get(3).getRun_duration() >= 80) {
                    level = 4;
                }
                // 第五优先级
                if (i == 4
                        && dayDeviceDatas.get(0).getRun_duration() >= 60
                        && dayDeviceDatas.get(1).getRun_duration() >= 60
                        && dayDeviceDatas.get(2).getRun_duration() >= 60
                        && dayDeviceDatas.get(3).getRun_duration() >= 60
                        && dayDeviceDatas.get(4).getRun_duration() >= 60) {
                    level = 5;
                }
            }

            Log.d(TAG, "计算出来的运动过量提醒等级：" + level);

            // The warning is counted even if saving fails: a failed save is only logged and the
            // tip is still returned.
            if (level != -1) {
                // 5、存进数据库，提醒次数加一
                // 6、显示提醒
                if (entity == null) {// 如果为空，新建当天的记录
                    entity = new TipsOverExerciseEntity();
                    entity.setDate(today);
                    // A new entity's count is set from its own getter plus one, so its first
                    // stored value depends on the entity's initial warnTimes.
                    entity.setWarnTimes(entity.getWarnTimes() + 1);
                } else {
                    entity.setWarnTimes(entity.getWarnTimes() + 1);
                }
                try {
                    Log.d(TAG, "保存提醒状态到数据库");
                    TipsOverExerciseEntityManager.insertOrReplace(entity);
                } catch (Exception e) {
                    Lg.e("", e);
                }
                String context = getOverExerciseString(level);
                TipsAndSystemMessagesEntity msgEntity = new TipsAndSystemMessagesEntity(OVER_EXERCISE_TITLE, context, "2");
                tipsEntityList.add(msgEntity);
            } else {
                tipsEntityList = null;
            }
        }
        return tipsEntityList;
    }

    /**
     * 获得运动过量的提醒string
     */
    private String getOverExerciseString(int level) {
        // Level 1 names only today's 180-minute threshold; levels 2 to 5 insert the level as the
        // number of consecutive days, and any other level yields an empty string.
        String context = "";
        String endString = "，为了身体健康，建议亲可适当减少每日运动量！";
        switch (level) {
            case 1:
                context = "你今天运动量超过180分钟" + endString;
                break;
            case 2:
                context = "你已经持续" + level + "天每天运动量超过120分钟" + endString;
                break;
            case 3:
                context = "你已经持续" + level + "天每天运动量超过100分钟" + endString;
                break;
            case 4:
                context = "你已经持续" + level + "天每天运动量超过80分钟" + endString;
                break;
            case 5:
                context = "你已经持续" + level + "天每天运动量超过60分钟" + endString;
                break;
        }
        return context;
    }

    /**
     * 计算久坐不动的时间
     * 需要读取当天的提醒记录
     * 返回提醒列表
     */
    private ArrayList<TipsAndSystemMessagesEntity> countStillTimes() {
        ArrayList<TipsAndSystemMessagesEntity> tipsEntityList = new ArrayList<>();
        // 1、从数据库拿到当天的数据
        ArrayList<DayDeviceData> datas = MyApp.loadManager.getDayDeviceDataList();
        if (MyTextUtils.isEmpty(datas)) {
            // 没数据
            Log.e(TAG, "每天记录列表为空");
            tipsEntityList = null;
        } else {
            // 2、当天的记录
            DayDeviceData dayDeviceData = datas.get(0);

            Date today = dayDeviceData.getDate();
            // 3、读取数据库提醒记录
            TipsStillTimeEntity entity = new TipsStillTimeEntity();

            try {

                // A null result means no sitting-still intervals are stored for today, so no tips
                // are produced.
                entity = TipsStillTimeEntityManager.findByDate(today);

                if (entity != null) {
                    entity.formArrayList();
                    // warnTimes counts intervals already reported; when it equals the interval
                    // count there is nothing new to show.
                    if (entity.getWarnTimes() == entity.startTimes.size()) {
                        // 4、已经提醒过了，就不提醒了。
                        Log.d(TAG, "久坐不动当天已经提醒过了，不需要再提醒");
                        return null;
                    }

                    // Only intervals from warnTimes onward are reported, e.g. three intervals with
                    // warnTimes 1 give tips for indices 1 and 2.
                    for (int i = entity.getWarnTimes(); i < entity.startTimes.size(); i++) {
                        // 5、没发生过，才开始进行提醒
                        String content = getStillString(entity, i);
                        TipsAndSystemMessagesEntity msgEntity = new TipsAndSystemMessagesEntity(STILL_TIME_TITLE, content, "2");
                        tipsEntityList.add(msgEntity);
                    }
                    // Saved as the full interval count so the next run reports only intervals
                    // added later.
                    entity.setWarnTimes(entity.startTimes.size());
                    TipsStillTimeEntityManager.insertOrReplace(entity);
                } else {
                    Log.d(TAG, "久坐不动当天的数据库为空，不需要提醒");
                    return null;
                }
            } catch (Exception e) {
                // Any failure, including one while saving, discards the tips built so far.
                Lg.e("", e);
                return null;
            }
        }
        return tipsEntityList;
    }

    /**
     * 计算久坐不动的string
     */
    private String getStillString(TipsStillTimeEntity entity, int i) {
        String content;
        // 6、拼接提醒内容
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // Hours use integer division by 3,600,000 ms, so 09:00 to 10:50 (6,600,000 ms) reads as 1
        // hour; endTimes must have an entry at every index used from startTimes.
        content = "你从" + format.format(entity.startTimes.get(i)) + "-" + format.format(entity.endTimes.get(i)) + "有" + (entity.endTimes.get(i).getTime() - entity.startTimes.get(i).getTime()) / (1000 * 60 * 60) + "小时久坐不动";
        return content;
    }


}
