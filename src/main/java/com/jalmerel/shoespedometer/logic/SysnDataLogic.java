/*
 * Uploads a batch of locally stored pedometer data on a background thread and reports the outcome
 * to the caller's Handler. uploadDay first counts the requests it will make, then sends per-day
 * device records, daily statistics, changed devices, an optional plan snapshot and shoe use times
 * through DeviceLogic. Each success callback increments shared counters under this instance's lock
 * and compares them with the expected count to choose between HANDLER_SUCCESS and HANDLER_FAILURE.
 * Device updates are sent one at a time: the worker thread polls the isOk flag through waitIdle
 * until the callback sets it. getJsonString builds the single JSON array used for use times.
 */
package com.jalmerel.shoespedometer.logic;

import android.os.Handler;

import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.bean.DayStatisticsData;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.bean.MyDeviceDailyData;
import com.jalmerel.db.base.bean.PlanSnapshotEntity;
import com.jalmerel.log.DebugLog;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * 批量同步(上传数据)
 *
 * @file SysnDataLogic.java
 */
public class SysnDataLogic extends BaseLogic {
    /**
     * The four HANDLER_ constants are the message codes sent to the caller's Handler with
     * sendEmptyMessage; no other data is attached to the messages.
     */
    public static final int HANDLER_SUCCESS = 4099;
    public static final int HANDLER_NODEF = 0xc000;
    public static final int HANDLER_START = 0xe100;
    public static final int HANDLER_FAILURE = 0x0400;
    protected static final String TAG = SysnDataLogic.class.getSimpleName();
    /**
     * Reset to zero at the start of each run and incremented only inside blocks synchronized on
     * this instance; counts answers whose result code is 200.
     */
    int updateSucTimes = 0;// 上传成功的次数
    /**
     * Counts every answered request delivered to onSuccess, whatever its code; requests that end
     * in onError are not counted here.
     */
    int updateTimes = 0;// 上传的所有的次数
    /**
     * Cleared before each device update and set by that update's callbacks; waitIdle polls it from
     * the worker thread.
     */
    boolean isOk = false;// 上传接口是否有返回，不管成功失败，有返回的时候才算完成，超时则为失败

    /**
     * 上传 总步数
     *
     * @param dayDeviceDatas
     * @param dayStatisticsDatas
     * @param list_MyDevice      修改的设备
     * @param lastUploadDate
     * @param handler
     * @description：批量同步步数数据
     */
    public synchronized void uploadDay(final List<DayDeviceData> dayDeviceDatas,
                                       final List<DayStatisticsData> dayStatisticsDatas, final List<MyDevice> list_MyDevice,
                                       List<MyDeviceDailyData> list_useTime, final Date lastUploadDate,
                                       PlanSnapshotEntity planEntity, final Handler handler) {

        // The synchronized modifier only covers creating and starting this thread, so the method
        // returns at once and the uploads run after the lock is released.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Sent before anything is counted, so the caller sees a start message even when
                // there turns out to be nothing to upload.
                handler.sendEmptyMessage(HANDLER_START);

                // 计算次数
                int pedometerCount = dayDeviceDatas != null ? dayDeviceDatas.size() * 1 : 0;
                int statisticsCount = dayStatisticsDatas != null ? dayStatisticsDatas.size() : 0;
                int myDeviceCount = list_MyDevice != null ? list_MyDevice.size() : 0;
                // Use times count as one request because the whole list is sent in a single call
                // built by getJsonString.
                int useTimePedometerCount = list_useTime != null ? 1 : 0;
                // A plan snapshot, when present, is one request.
                int dailyApiCount = planEntity == null ? 0 : 1;
                // Example: 3 day records, 2 statistics rows, 1 changed device, a non-null use-time
                // list and no plan give 3 + 2 + 1 + 1 + 0 = 7 expected answers.
                final int sendSize = pedometerCount + statisticsCount + myDeviceCount + useTimePedometerCount + dailyApiCount;

                updateSucTimes = 0;
                updateTimes = 0;

                // With every input null, or every list empty, no request is made and success is
                // reported immediately.
                if (sendSize == 0) {
                    handler.sendEmptyMessage(HANDLER_SUCCESS);
                    return;
                }
                // 上传到终端步数单项数据
                if (dayDeviceDatas != null && !dayDeviceDatas.isEmpty()) {
                    for (final DayDeviceData dayDeviceData : dayDeviceDatas) {

                        String timesData = dayDeviceData.toJSON();
                        dayDeviceData.getTimes_data().replaceAll("\\\\", "").replaceAll("\"\\{", "\\{")
                                .replaceAll("\\}\"", "\\}").replaceAll("\"\\[", "\\[").replaceAll("\\]\"", "\\]");
                        // The day is formatted with TimeUtils.formatDay and sent together with the
                        // JSON that the record's toJSON produced.
                        DeviceLogic.uploadDeiceData2(TimeUtils.formatDay.format(dayDeviceData.getDate()), timesData.toString(),
                                new CommOkhttpCallBack<Object>() {
                                    @Override
                                    public void onSuccess(ResultEntity<Object> re, int requestCode) {
                                        Lg.e(TAG, "上传成功，日期：" + TimeUtils.formatDay.format(dayDeviceData.getDate()));
                                        Lg.e("--1---" + re.getMsg());
                                        // Locks the outer instance so that increments from
                                        // callbacks arriving on other threads are not lost.
                                        synchronized (SysnDataLogic.this) {
                                            updateTimes++;
                                            if (200 == re.getCode()) {
                                                updateSucTimes++;
                                            }
                                        }

                                        // Success requires every counted request to have returned
                                        // code 200; once all have answered but at least one code
                                        // differed, the last upload time is saved and failure is
                                        // reported.
                                        if (updateSucTimes == sendSize) {
                                            handler.sendEmptyMessage(HANDLER_SUCCESS);
                                        } else if (updateTimes == sendSize) {
                                            MyApp.deviceDBUtil.saveLastUploadTime(lastUploadDate);
                                            handler.sendEmptyMessage(HANDLER_FAILURE);
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        Lg.e(TAG,
                                                "上传失败，日期：" + TimeUtils.formatDay.format(dayDeviceData.getDate()) + " 错误信息：");
                                        // The failure is reported at once without touching the
                                        // counters, so the Handler can receive one failure message
                                        // for each failing request.
                                        MyApp.deviceDBUtil.saveLastUploadTime(lastUploadDate);
                                        handler.sendEmptyMessage(HANDLER_FAILURE);
                                    }
                                });
                    }
                }

                // 上传统计结果
                if (dayStatisticsDatas != null) {
                    // Each statistics row is sent as its own request using the JSON from toJSon,
                    // and its answer is counted the same way as a day record's.
                    for (final DayStatisticsData dayStatisticsData : dayStatisticsDatas) {
                        String dayStatisticsDataJsonStr = dayStatisticsData.toJSon();
                        DeviceLogic.uploadStatisticsData2(dayStatisticsDataJsonStr, new CommOkhttpCallBack<Object>() {

                            @Override
                            public void onSuccess(ResultEntity<Object> re, int requestCode) {
                                Lg.e(TAG, "uploadStatisticsData成功，日期："
                                        + TimeUtils.formatDay.format(dayStatisticsData.getDate()));
                                Lg.e("--3---" + re.getMsg());
                                synchronized (SysnDataLogic.this) {
                                    updateTimes++;
                                    if (200 == re.getCode()) {
                                        updateSucTimes++;
                                    }
                                }

                                if (updateSucTimes == sendSize) {
                                    handler.sendEmptyMessage(HANDLER_SUCCESS);
                                } else if (updateTimes == sendSize) {
                                    MyApp.deviceDBUtil.saveLastUploadTime(lastUploadDate);
                                    handler.sendEmptyMessage(HANDLER_FAILURE);
                                }

                            }

                            @Override
                            public void onError() {
                                Log.e(TAG,
                                        "上传失败，日期：" + TimeUtils.formatDay.format(dayStatisticsData.getDate()) + " 错误信息：");
                                MyApp.deviceDBUtil.saveLastUploadTime(lastUploadDate);
                                handler.sendEmptyMessage(HANDLER_FAILURE);
                            }

                        });

                    }
                }

                // 更新设备
                if (!MyTextUtils.isEmpty(list_MyDevice)) {
                    for (final MyDevice mdd : list_MyDevice) {
                        // Cleared before each request so that waitIdle waits for this device's
                        // answer and not for a flag left over from the previous one.
                        isOk = false;
                        // The default flag is sent as 1 or 0 and the update time is formatted with
                        // TimeUtils.format rather than the day-only format.
                        DeviceLogic.updateUserDeviceInfo3(mdd.getDeviceId(), mdd.getBattery(),
                                mdd.getIsDefault() ? 1 : 0, TimeUtils.format.format(mdd.getUpdateTime()),
                                new CommOkhttpCallBack<Object>() {
                                    @Override
                                    public void onSuccess(ResultEntity<Object> re, int requestCode) {
                                        isOk = true;
                                        Lg.e(TAG, "updateUserDeviceInfo成功，时间："
                                                + TimeUtils.format.format(mdd.getUpdateTime()));
                                        Lg.e("--4---" + re.getMsg());
                                        synchronized (SysnDataLogic.this) {
                                            updateTimes++;
                                            if (re.getCode() == 200) {
                                                updateSucTimes++;
                                            }
                                        }
                                        if (updateSucTimes == sendSize) {
                                            handler.sendEmptyMessage(HANDLER_SUCCESS);
                                        } else if (updateTimes == sendSize) {
                                            MyApp.deviceDBUtil.saveLastUploadTime(lastUploadDate);
                                            handler.sendEmptyMessage(HANDLER_FAILURE);
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        isOk = true;
                                        DebugLog.e("updateUserDeviceInfo上传失败，日期："
                                                + TimeUtils.format.format(mdd.getUpdateTime()));
                                        MyApp.deviceDBUtil.saveLastUploadTime(lastUploadDate);
                                        handler.sendEmptyMessage(HANDLER_FAILURE);
                                    }
                                });
                        // Blocks the worker thread for up to about ten seconds; on timeout the
                        // remaining devices are skipped by the break, but the plan and use-time
                        // uploads below still run.
                        boolean ok = waitIdle();
                        if (!ok) {
                            Log.e(TAG, "更新updateUserDeviceInfo没有返回，请求失败");
                            MyApp.deviceDBUtil.saveLastUploadTime(lastUploadDate);
                            handler.sendEmptyMessage(HANDLER_FAILURE);
                            break;
                        }
                    }
                }

                // 计划
                if (planEntity != null) {
                    // Unlike the day, statistics and device paths, neither callback here calls
                    // saveLastUploadTime; the success path only adds to the shared counters.
                    DeviceLogic.saveOngoingSnapshot2(planEntity, new CommOkhttpCallBack<Object>() {

                        @Override
                        public void onSuccess(ResultEntity<Object> restBean, int requestCode) {
                            Lg.e("--5---" + restBean.getMsg());
                            synchronized (SysnDataLogic.this) {
                                updateTimes++;
                                if (restBean.getCode() == 200) {
                                    updateSucTimes++;
                                }
                            }
                            if (updateSucTimes == sendSize) {
                                handler.sendEmptyMessage(HANDLER_SUCCESS);
                            } else if (updateTimes == sendSize) {
                                handler.sendEmptyMessage(HANDLER_FAILURE);
                            }
                        }

                        @Override
                        public void onError() {
                            // Reports failure directly without changing the counters.
                            handler.sendEmptyMessage(HANDLER_FAILURE);
                        }

                    });
                }

                // 上传鞋子的使用时长
                if (list_useTime != null) {
                    // The list was counted as one request in sendSize; the call is made only when
                    // the built text is non-empty.
                    String json = getJsonString(list_useTime);
                    if (!MyTextUtils.isEmpty(json)) {
                        DeviceLogic.updateDeviceDailyData2(json, new CommOkhttpCallBack<Object>() {
                            @Override
                            public void onSuccess(ResultEntity<Object> re, int requestCode) {
                                Lg.e(TAG, "上传鞋子的使用时长成功");
                                Lg.e("--6---" + re.getMsg());
                                synchronized (SysnDataLogic.this) {
                                    updateTimes++;
                                    if (200 == re.getCode()) {
                                        updateSucTimes++;
                                    }
                                }

                                if (updateSucTimes == sendSize) {
                                    handler.sendEmptyMessage(HANDLER_SUCCESS);
                                } else if (updateTimes == sendSize) {
                                    handler.sendEmptyMessage(HANDLER_FAILURE);
                                }
                            }

                            @Override
                            public void onError() {
                                handler.sendEmptyMessage(HANDLER_FAILURE);
                            }
                        });

                    }
                }
            }

        }).start();
    }

    /**
     * 组装Json字符串
     *
     * @param myDeviceDailyDatas
     * @return
     */
    protected String getJsonString(List<MyDeviceDailyData> myDeviceDailyDatas) {
        // Requires a non-null list. Produces an array with one object per entry holding deviceId,
        // date formatted with TimeUtils.formatDay, and useTime, in list order.
        JSONStringer jsonStr = new JSONStringer();

        try {
            jsonStr.array();
            for (int i = 0; i < myDeviceDailyDatas.size(); i++) {
                jsonStr.object();
                jsonStr.key("deviceId");
                jsonStr.value(myDeviceDailyDatas.get(i).getDeviceId());
                jsonStr.key("date");
                jsonStr.value(TimeUtils.formatDay.format(myDeviceDailyDatas.get(i).getDate()));
                jsonStr.key("useTime");
                jsonStr.value(myDeviceDailyDatas.get(i).getUseTime());
                jsonStr.endObject();
            }
            jsonStr.endArray();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 等待直到接口有返回
     *
     * @return
     */
    protected boolean waitIdle() {
        // Polls isOk up to 20 times with a 500 ms sleep between checks, about ten seconds at most,
        // and stops early once it is set.
        for (int i = 0; i < 20; i++) {
            if (isOk) {
                break;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Returns true only when a callback set isOk before the polling ran out.
        return isOk;

    }

}
