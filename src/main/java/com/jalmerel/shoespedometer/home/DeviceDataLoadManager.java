/*
 * Keeps an in-memory list of per-day records in which index i is the day i days before today, plus
 * week and month groupings built from that list for paged views. init resets everything and loads
 * bufVPDay days. loadVPDatas appends dated placeholders, then fills them from the local database,
 * or downloads the range when the database has nothing. downloadDay stores server records locally
 * and places them in the list. reLoadDatas and resumeThread build a new list and swap it in. Pager
 * positions become day indexes as Integer.MAX_VALUE - 1 - position. Progress goes to
 * HomeMainFragmentNew.mHandler as message codes 8192, 8195 and 8196.
 */
package com.jalmerel.shoespedometer.home;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.bean.DayStatisticsData;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.bean.MyDeviceDailyData;
import com.jalmerel.db.base.bean.PlanSnapshotEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.bluetooth.DeviceDBUtil;
import com.jalmerel.shoespedometer.entity.MonthDeviceData;
import com.jalmerel.shoespedometer.entity.WeekDeviceData;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.logic.SysnDataLogic;
import com.jalmerel.shoespedometer.runProfession.activity.SystemLanguage;
import com.jalmerel.shoespedometer.utils.DateUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceDataLoadManager {

    //提前加载buffer的day
    public static final int bufVPDay = 60;

    //每次加载的天数30天
    public final int daysPerTime = 30;

    /**
     * checkBuff loads more once the day index needed, plus 4, passes currentSize.
     */
    public final int loadLimit = 4;

    private final String TAG = DeviceDataLoadManager.class.getSimpleName();

    /**
     * Set by resumeThread to the day index it rebuilt up to, and sent as arg1 of message 8195.
     */
    public int currentCusor = 0;

    // 日期格式
    SimpleDateFormat formatDay = TimeUtils.formatDay;

    //标识是否正在恢复数据
    boolean isResuming = false;

    /**
     * Number of day slots built so far; loadVPDatas starts its placeholders at this index.
     */
    private int currentSize = 0;

    /**
     * Day value from TimeUtils.dayMillSecond(); every list index and daysBetween result is
     * measured from it.
     */
    public Date today;

    //所有的DayDeviceData
    private volatile ArrayList<DayDeviceData> dayDeviceDataList = new ArrayList<DayDeviceData>();

    //所有的WeekDeviceData
    private ArrayList<WeekDeviceData> weekDeviceDatas = new ArrayList<WeekDeviceData>();

    //所有的MonthDeviceData
    private ArrayList<MonthDeviceData> monthDeviceDatas = new ArrayList<MonthDeviceData>();

    /**
     * The handler is built with no explicit looper, so it runs on the looper of the thread that
     * creates the manager. Every message, whatever its what, rebuilds both the week and month
     * groupings. Worker threads send to it so that grouping happens there.
     */
    private Handler handler = new Handler() {

        public void dispatchMessage(android.os.Message msg) {
            loadWeekDatas();
            loadMonthDatas();
        }

        ;
    };

    public void init() {
        today = new Date(TimeUtils.dayMillSecond());
        currentSize = 0;
        currentCusor = 0;

        dayDeviceDataList.clear();
        weekDeviceDatas.clear();
        monthDeviceDatas.clear();
        DeviceDBUtil deviceDBUtil = new DeviceDBUtil(MyApp.getContext());
        // The local database is prepared for bufVPDay days before the list is first loaded.
        deviceDBUtil.fillDayDeviceData(today, null, false, bufVPDay);

        loadVPDatas(today, bufVPDay);
    }

    /**
     * 加载从endDate往前days天的数据
     * @param endDate
     */
    public void loadVPDatas(Date endDate, int days) {
        Log.d(TAG, "从" + (endDate.getMonth() + 1) + "月" + endDate.getDate()
                + "日往前加载" + days + "天");
        //往dayDeviceDataList添加days天：
        for (int i = currentSize; i < currentSize + days; i++) {
            DayDeviceData temp = new DayDeviceData();
            temp.setDate(new Date(today.getTime() - i * 86400000L));
            dayDeviceDataList.add(temp);
        }
        List<DayDeviceData> loadDatas = MyApp.deviceDBUtil.loadVPDatas(endDate,
                days);

        // The server is asked only when the local query returns nothing. A partial local result is
        // used as it is, with no download.
        if (loadDatas == null || loadDatas.isEmpty()) {
            //从本地数据库中获取数据失败
            if (loadDatas == null || loadDatas.size() != days) {
                //dayDeviceDataList中某些位置为null,则需要从服务器端获取

                long endDateMillon = TimeUtils.dayMillSecond(endDate);
                // The range covers days days, ending on endDate: 60 days runs from endDate minus
                // 59 days through endDate.
                Date beginDate = new Date(endDateMillon - (days - 1) * 86400000L);
                Date endDate1 = new Date(endDateMillon);

                downloadDay(beginDate, endDate1);
            }
        } else {
            //本地有历史数据,更新到集合中
            for (int i = currentSize; i < currentSize + loadDatas.size(); i++) {
                try {
                    Date tempDate = loadDatas.get(i - currentSize).getDate();
                    // The slot comes from the record's date, not its position in the result, so
                    // gaps in local data leave placeholders in place.
                    int bt = TimeUtils.daysBetween(today, tempDate);
                    // Local records replace the placeholders at their day index.
                    dayDeviceDataList.set(bt, loadDatas.get(i - currentSize));
                } catch (Exception e) {
                    // A record whose date falls outside the list is logged and skipped.
                    Log.e(TAG, "ArrayIndexOutOfBoundsException:136 lines");
                }
            }

            // On the download path, downloadDay sends this rebuild itself once its records are
            // saved.
            handler.sendEmptyMessage(0);

        }
        // Advances even while a download is still pending, so the next call appends after these
        // slots.
        currentSize += days;
    }


    /**
     * 加载week数据
     */
    public void loadWeekDatas() {
        // Uses the current clock rather than today. weekDay runs from 1 on Monday to 7 on Sunday.
        Date date = new Date();
        long time = date.getTime();
        weekDeviceDatas.clear();
        // 一周从周一开始，周日是本周的第7天
        int weekDay = date.getDay() == 0 ? 7 : date.getDay();
        // Eight weeks: the current one plus the seven before it.
        for (int i = 0; i < 8; i++) {
            time = date.getTime() - i * 7L * 24 * 3600 * 1000;
            Date sunday = DateUtils.getweekend(time);
            WeekDeviceData weekDeviceData = new WeekDeviceData();
            if (i == 0) {
                for (int k = 0; k < weekDay; k++) {
                    // Week 0 takes indexes weekDay-1 down to 0, oldest first, then pads with
                    // nulls to 7. For example, on Wednesday (weekDay 3) it takes 2, 1, 0 and then 4
                    // nulls.
                    weekDeviceData.days.add(dayDeviceDataList.get(weekDay - (k + 1)));
                }
                for (int k = 0; k < 7 - weekDay; k++) {
                    weekDeviceData.days.add(null);
                }
            } else {
                for (int j = 0; j < 7; j++) {
                    // Older weeks run oldest first. On a Wednesday (weekDay 3), week 1 takes
                    // indexes 9 down to 3, last Monday through Sunday. On a Sunday, week 7 reaches
                    // index 55, so the list needs at least 56 entries; init's 60 covers this.
                    weekDeviceData.days.add(dayDeviceDataList.get(i * 7 - 1 - j + weekDay));
                }
            }
            // Week bounds come from DateUtils using the date stepped back i weeks.
            weekDeviceData.weekBegin = DateUtils.getfirst(new Date(time));
            weekDeviceData.weekEnd = sunday;
            weekDeviceDatas.add(weekDeviceData);
        }
        // Only logs each non-null day's date and cal value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < weekDeviceDatas.size(); i++) {
            for (int j = 0; j < 7; j++) {
                if (weekDeviceDatas.get(i).days.get(j) == null)
                    continue;
                Log.i(simpleDateFormat.format(weekDeviceDatas.get(i).days.get(j).getDate()), weekDeviceDatas.get(i).days.get(j).getCal() + "");
            }
        }
    }

    /**
     * 加载month数据
     */
    public void loadMonthDatas() {
        // Month 0 takes indexes D-1 down to 0, where D is today's day of the month, so it runs
        // from the 1st through today. cusor then holds D.
        int cusor = 0;
        Calendar calendar = Calendar.getInstance();
        monthDeviceDatas.clear();
        for (int i = 0; i < 2; i++) {
            MonthDeviceData monthDeviceData = new MonthDeviceData();
            if (i == 0) {
                for (int j = 0; j < calendar.get(Calendar.DATE); j++) {
                    monthDeviceData.days.add(dayDeviceDataList.get(calendar.get(Calendar.DATE) - 1 - j));
                    cusor = calendar.get(Calendar.DATE);
                }
            } else {
                // Month 1 always takes 30 slots, from cusor+30 down to cusor+1, whatever the
                // previous month's length: with D 10, indexes 40 down to 11.
                for (int j = 0; j < 30; j++) {
                    // Indexes at or past the last element reuse the last element, so a short list
                    // pads the month with repeats of its oldest day.
                    if (cusor + 30 - j >= dayDeviceDataList.size() - 1) {
                        monthDeviceData.days.add(dayDeviceDataList.get(dayDeviceDataList.size() - 1));
                    } else {
                        monthDeviceData.days.add(dayDeviceDataList.get(cusor + 30 - j));
                    }
                }
            }
            monthDeviceDatas.add(monthDeviceData);
        }
    }

    /**
     * 上传本地信息到服务器
     *
     * @param myDevices            MyDevices集合
     * @param myDeviceDailyDatas   MyDeviceDailyData集合
     * @param planSnapshotEntities PlanSnapshotEntity内容
     * @param handler              the handler should upload
     */
    public synchronized void uploadDay(List<DayDeviceData> dayDeviceDatas, List<DayStatisticsData> dayStatisticsDatas,
                                       PlanSnapshotEntity planSnapshotEntities, List<MyDevice> myDevices,
                                       List<MyDeviceDailyData> myDeviceDailyDatas, Date lastUploadDate, Handler handler) {
        SysnDataLogic sysnDataLogic = new SysnDataLogic();
        // A new SysnDataLogic is made for each call. Note that it takes the plan snapshot after
        // lastUploadDate, not third as this method does.
        sysnDataLogic.uploadDay(dayDeviceDatas, dayStatisticsDatas, myDevices, myDeviceDailyDatas, lastUploadDate, planSnapshotEntities, handler);
    }

    /**
     * 向服务器获取beginDate和endDate之间的MyDeviceDailyData数据
     */
    public synchronized void downloadDay(final Date beginDate, final Date endDate) {

        // A reversed or missing range is logged and nothing is requested.
        if (beginDate == null || endDate == null
                || beginDate.getTime() > endDate.getTime()) {
            Lg.e(TAG, "下载的开始时间或者结束时间有错误");
            return;
        }
        Log.d(TAG, "开始时间：" + formatDay.format(beginDate) + "结束时间："
                + formatDay.format(endDate));
        // Dates are sent as formatDay strings; the callback runs later and may run after init or
        // reLoadDatas has changed today.
        DeviceLogic.downDeiceData2(formatDay.format(beginDate),
                formatDay.format(endDate), new CommOkhttpCallBack<Object>() {
                    @Override
                    public void onSuccess(final ResultEntity<Object> result, int reqCode) {
                        if (result.getCode() == 200
                                && result.getData() != null) {
                            try {
                                // Each successful response gets its own single-thread pool, so
                                // parsing and database writes happen off the callback thread.
                                ExecutorService threadPool = Executors.newFixedThreadPool(1);
                                threadPool.execute(new Runnable() {

                                    @Override
                                    public void run() {
                                        JSONArray jsonArray = JSONArray.parseArray(result.getData().toString());
                                        int size = jsonArray.size();
                                        //将数据存放到本地数据库
                                        for (int i = 0; i < size; i++) {
                                            // Each array element carries the day record as a JSON
                                            // string under snapshotJson, parsed into
                                            // DayDeviceData.
                                            String snapshotJson = jsonArray.getJSONObject(i).getString("snapshotJson");

                                            DayDeviceData data = JSON.parseObject(snapshotJson,
                                                    DayDeviceData.class);
                                            data.formatDataFromDownLoadData(MyApp.loadManager.today.getTime());
                                            int bt = TimeUtils.daysBetween(today, data.getDate());
                                            Log.i("BT", bt + "");
                                            // Records dated outside the list are still saved to
                                            // the database, just not placed in memory.
                                            if (bt >= 0 && bt < dayDeviceDataList.size()) {
                                                dayDeviceDataList.set(bt, data);
                                            }
                                            MyApp.deviceDBUtil.saveDayDeviceAndPlanData(data, today);
                                        }
                                        //加载本地数据库
                                        MyApp.deviceDBUtil.fillDayDeviceData(today,
                                                dayDeviceDataList, true, bufVPDay);
                                        // Rebuilds the week and month groupings once every record
                                        // is stored.
                                        handler.sendEmptyMessage(0);

                                        if (HomeMainFragmentNew.mHandler != null) {
                                            // 8192 is sent only when the downloaded range ends on
                                            // today.
                                            if (endDate.getTime() == today.getTime()) {
                                                HomeMainFragmentNew.mHandler.sendEmptyMessage(8192);
                                            }
                                        }
                                    }
                                });


                            } catch (Exception e) {
                                Lg.e("", e);
                            }


                        }
                    }

                    @Override
                    public void onError() {
                        // On failure the list is filled from the local database instead. 8196 is
                        // always sent, and 8192 only when the range ends today.
                        Log.e(TAG, "下载失败，错误信息");
                        //加载本地数据库
                        MyApp.deviceDBUtil.fillDayDeviceData(today,
                                dayDeviceDataList, true, bufVPDay);
                        if (HomeMainFragmentNew.mHandler != null) {
                            if (endDate.getTime() == today.getTime()) {
                                HomeMainFragmentNew.mHandler.sendEmptyMessage(8192);
                            }
                            HomeMainFragmentNew.mHandler.sendEmptyMessage(8196);
                        }
                    }
                });

    }

    /**
     * Past the end gives null; a negative index passes the check, and get then throws.
     */
    public DayDeviceData getDayDeviceData(int index) {
        return index < dayDeviceDataList.size() ? dayDeviceDataList.get(index)
                : null;
    }

    public WeekDeviceData getWeekDeviceData(int index) {
        return index < weekDeviceDatas.size() ? weekDeviceDatas.get(index)
                : null;
    }

    public MonthDeviceData getMonthDeviceData(int index) {
        return index < monthDeviceDatas.size() ? monthDeviceDatas.get(index)
                : null;
    }

    /**
     * Returns the current list object. reLoadDatas and resumeThread replace it, so a reference
     * held earlier stops seeing new data.
     */
    protected ArrayList<DayDeviceData> getDayDeviceDataList() {
        return dayDeviceDataList;
    }

    /**
     * 重新加载数据
     *
     * @param isUpdateUi
     */
    public void reLoadDatas(boolean isUpdateUi) {
        // daysBetween(new, old) counts the days since the last load. One day later, currentSize 60
        // becomes 61, so the oldest day loaded stays covered.
        Date temp = new Date(TimeUtils.dayMillSecond());
        int bt = TimeUtils.daysBetween(temp, today);
        today = temp;
        currentSize += bt;

        MyApp.deviceDBUtil.fillDayDeviceData(today, null, false, bufVPDay);
        List<DayDeviceData> loadDatas = MyApp.deviceDBUtil.loadVPDatas(today,
                currentSize);

        // The list is rebuilt with placeholders, then loaded records go to their day index.
        // 同步线程里重建，界面线程同时在读：建好新列表后再替换
        ArrayList<DayDeviceData> dayDeviceDataList = new ArrayList<DayDeviceData>();
        for (int i = 0; i < currentSize; i++) {
            DayDeviceData tempData = new DayDeviceData();
            tempData.setDate(new Date(today.getTime() - i * 86400000L));
            dayDeviceDataList.add(tempData);
        }

        if (loadDatas != null && !loadDatas.isEmpty()) {
            int loadDataSize = loadDatas.size();
            for (int i = 0; i < loadDataSize; i++) {
                Date tempDate = loadDatas.get(i).getDate();
                int loadedIndex = TimeUtils.daysBetween(today, tempDate);
                // There is no bounds check, so loadVPDatas must return only dates within
                // currentSize days of today.
                dayDeviceDataList.set(loadedIndex, loadDatas.get(i));
            }
        }
        // The volatile field makes the finished list visible to other threads in one assignment.
        this.dayDeviceDataList = dayDeviceDataList;

        // 周、月数据也按新的天数据重建
        handler.sendEmptyMessage(0);
        // 8196 goes to the home screen only when the caller asks for a UI update.
        if (HomeMainFragmentNew.mHandler != null && isUpdateUi) {
            HomeMainFragmentNew.mHandler.sendEmptyMessage(8196);
        }
    }

    /**
     * 根据ViewPager的position恢复数据
     *
     * @param position
     */
    public void resumeDatas(final int position) {
        // isResuming keeps a second rebuild from starting while one is running.
        if (!isResuming) {
            Log.d(TAG, "恢复数据，position：" + position);
            // cusor is the day index of the requested page: position Integer.MAX_VALUE - 101 gives
            // 100. A rebuild is needed only when that index is past currentSize - 2.
            final int cusor = Integer.MAX_VALUE - 1 - position;
            if (cusor > currentSize - 2) {
                isResuming = true;
                Log.d(TAG, "恢复数据，currentSize：" + currentSize + " cusor：" + cusor);
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        resumeThread(position, cusor);

                    }
                }).start();
            }
        }
    }

    /**
     * 恢复数据的线程
     *
     */
    protected void resumeThread(final int position, final int cusor) {
        ArrayList<DayDeviceData> dayDeviceDataList = new ArrayList<DayDeviceData>();
        // Two slots more than cusor, so the list covers the requested day and one before it.
        int loadSize = cusor + 2;
        List<DayDeviceData> loadDatas = MyApp.deviceDBUtil.loadVPDatas(today,
                loadSize);

        if (MyTextUtils.isEmpty(loadDatas)) {
            // 全部为空
            for (int i = 0; i < loadSize; i++) {
                DayDeviceData temp = new DayDeviceData();
                temp.setDate(new Date(today.getTime() - i * 86400000L));
                dayDeviceDataList.add(temp);
            }
        } else {
            // 部分为空
            int size = loadDatas.size();
            int i = 0;
            // Placeholders cover every day first, so missing days keep their own dates.
            for (; i < loadSize; i++) {
                DayDeviceData temp = new DayDeviceData();
                temp.setDate(new Date(today.getTime() - i * 86400000L));
                dayDeviceDataList.add(temp);
            }
            for (i = 0; i < size; i++) {
                // Records are placed by date, as in loadVPDatas.
                int bt = TimeUtils.daysBetween(today, loadDatas.get(i).getDate());
                // Records dated outside the new size are dropped.
                if (bt >= 0 && bt < loadSize) {
                    dayDeviceDataList.set(bt, loadDatas.get(i));
                }
            }
        }
        this.dayDeviceDataList = dayDeviceDataList;
        // currentSize is set, not added to, because the whole list was just rebuilt.
        currentSize = loadSize;
        currentCusor = cusor;
        Log.d(TAG, "恢复数据，currentSize：" + currentSize + " currentCusor："
                + currentCusor + " dayDeviceDataList.size()："
                + dayDeviceDataList.size());
        Message msg = Message.obtain();
        msg.arg1 = currentCusor;
        // 8195 tells the home screen which day index is now loaded, carried in arg1.
        msg.what = 8195;
        if (HomeMainFragmentNew.mHandler != null) {
            HomeMainFragmentNew.mHandler.sendMessage(msg);
        }
        // Cleared only after the message is posted, so the next resumeDatas can start a rebuild.
        isResuming = false;
    }

    /**
     * 已加载的数据不足时继续往前加载
     */
    public void checkBuff(int position, int flag) {
        // Every flag runs the same day-index test. Flag 1 also rebuilds the weeks and any other
        // flag rebuilds the months. With currentSize 60 and a position whose index is 57, 57 + 4 =
        // 61 > 60, so 30 more days load, starting from today minus 60 days.
        if (flag == 0) {
            if ((Integer.MAX_VALUE - 1 - position + loadLimit) > currentSize) {
                Date from = new Date(today.getTime() - currentSize * 86400000L);
                loadVPDatas(from, daysPerTime);
            }
        } else if (flag == 1) {
            if ((Integer.MAX_VALUE - 1 - position + loadLimit) > currentSize) {
                Date from = new Date(today.getTime() - currentSize * 86400000L);
                loadVPDatas(from, daysPerTime);
                loadWeekDatas();
            }
        } else {
            if ((Integer.MAX_VALUE - 1 - position + loadLimit) > currentSize) {
                Date from = new Date(today.getTime() - currentSize * 86400000L);
                loadVPDatas(from, daysPerTime);
                loadMonthDatas();
            }
        }
    }

}
