/*
 * Drives the home screen of a step-counting app: a ViewPager of day pages, a ring and an animated
 * counter for the selected day's steps against its goal, and a Bluetooth sync that pulls missing
 * days from the paired device into the local database. A sync starts from a tap on the ring, or
 * from onResume once 30 minutes have passed since the last one. It waits for a BLE link and for
 * the spread view, then runs a reply-driven state machine in onCharacteristicChanged: version
 * check, battery read, then per day a SEND command and one SENT command per packet. The fields
 * commandType, daysIndex, sumDays, allPackageNum, packageNumIndex, getDate and now carry that
 * state from one reply to the next. Each step posts what-codes to the private handler, which
 * updates the status text and animation on the main thread. The static mHandler handles codes
 * 8192, 8195 and 8196, which redraw the pager and ring from MyApp.loadManager; 8196 also updates
 * plan tasks, health tips and a server prompt.
 */
package com.jalmerel.shoespedometer.home;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerel.db.base.bean.BaseRawData;
import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.bean.TimesDataEntity;
import com.jalmerel.db.base.bean.TipsAndSystemMessagesEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.ruizuo.ble.BleCommand;
import com.jalmerel.ruizuo.config.BleConfig;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseFragment;
import com.jalmerel.shoespedometer.base.ViewPagerConfig;
import com.jalmerel.shoespedometer.bluetooth.DeviceDBUtil;
import com.jalmerel.shoespedometer.bluetooth.FunctionUtil;
import com.jalmerel.shoespedometer.dialog.HealthHintDialog;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.dialog.ShakeWarnDescriptionDialog;
import com.jalmerel.shoespedometer.entity.DayStepsSummary;
import com.jalmerel.shoespedometer.gpsnew.HomeMainGpsActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.logic.PlanIntegralLogic;
import com.jalmerel.shoespedometer.utils.BitmapUtil;
import com.jalmerel.shoespedometer.utils.Conversion;
import com.jalmerel.shoespedometer.utils.ExerciseIntensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.utils.SplitTimesDataUtil;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.HomeStepCircleSpreadView;
import com.jalmerel.shoespedometer.view.HomeStepCircleView;
import com.jalmerel.shoespedometer_base.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The timer tasks in this class change views only through handler messages or View.post. Pages map
 * to days through index = Integer.MAX_VALUE - position - 1, so the last page, latestIndex, is day
 * 0.
 */
public class HomeMainFragmentNew extends BaseFragment implements View.OnClickListener {

    private final String TAG = HomeMainFragmentNew.class.getSimpleName();

    /**
     * Static, so it is replaced each time any instance inflates a new root view. Its three cases
     * re-read MyApp.loadManager and redraw the pager, goal text, counter and ring.
     */
    public static Handler mHandler;

    boolean isAnimBeatCentage = false;
    // 上一次的百分比
    double mTempBeatCentage = 0;
    // 步数动画时长(单位：毫秒)
    private static int time = 1500;
    // 计步更新间隔时间（单位：毫秒）
    private static int stepTime = 60;
    // 要显示的步数
    private int stepNum = 0;
    // 步数累加次数
    private int count = 0;
    // 当前累加到的步数
    private int everyStepAdd = 0;
    // 每次要累加的步数
    private int everyStepNum = 0;
    // 步数累加时当前次数
    private int stepIndex = 0;

    /**
     * Taken from MyApp.deviceDBUtil when the fragment is constructed. During a sync it supplies
     * the last-update time and old raw data, and stores raw data, day data and wear time.
     */
    private DeviceDBUtil dbUtil = MyApp.deviceDBUtil;
    /**
     * Set in updateData to TimeUtils.daysBetween(now, lastUpdate) + 1. If daysBetween returns 0,
     * the sync still covers one day; if it returns 2, it covers three.
     */
    private int sumDays = 0;// 要获取的天数
    /** 要获取的天数的索引 */
    private int daysIndex = 0;

    /** 要获取的总包数 */
    private int allPackageNum = 0;
    /** 当前要获取的包的索引 */
    private int packageNumIndex = 0;

    /** 在同步过程中检测到的步数总共增加了多少 */
    private int updateStep = 0;

    /**
     * Holds the packets of the day being fetched; sendSENDCommand clears it per day. It also
     * yields battery level, the package count, raw records and wear time from the replies it is
     * given.
     */
    private FunctionUtil functionUtil;
    /**
     * now is the sync start time, saved as the last-update time once every day is done. lastUpdate
     * is read from the database at sync start. getDate is the day currently requested and is set
     * by sendSENDCommand.
     */
    private Date now, lastUpdate, getDate;
    /**
     * Tells which command the next notification answers: a BleConfig constant, or 0 when no sync
     * step is waiting. onCharacteristicChanged branches on it and sets it before each send.
     */
    private int commandType = 0;

    /**
     * Raw records read for lastUpdate at sync start, passed to saveRawData together with each
     * newly fetched day.
     */
    private List<BaseRawData> oldBaseRawDatas;
    /**
     * True at sync start and cleared after the first day is saved, so only that day reaches
     * dealResultData with true.
     */
    private boolean isHalfSavedDay = false;

    /**
     * Scaled background used by two package-name variants; freed in onDestroy.
     */
    private Bitmap bitmapMain;
    /**
     * Anonymous ViewPagerConfig built in showMainVP; its adapter is notified whenever day data is
     * reloaded.
     */
    ViewPagerConfig vpConfig;
    /**
     * Positions run up to latestIndex; lower positions are older days.
     */
    public ViewPager vp_page;

    /**
     * 最新一天所在的页
     */
    private int latestIndex = Integer.MAX_VALUE - 1;

    /**
     * 显示目标
     */
    private TextView tv_achieve;
    private RelativeLayout rl_main;
    /**
     * 上天和下天的图片
     */
    private ImageView iv_lastDay, iv_nextDay;

    private ImageView iv_goto_gps_running;

    private HomeStepCircleView stepCircleVie;

    private ImageView iv_go_share_page;

    /**
     * SharedPreferences key for the millisecond time the last sync began. A value of 0 means
     * never, and that triggers the first-run dialog in onResume.
     */
    private static final String AUTO_UPDATE_TIME = "AUTO_UPDATE_TIME";

    /**
     * 1000 一个任务已完成
     */
    private Handler handler;
    /**
     * timer drives the step counter animation, timer_View waits for the spread view before a sync,
     * and updateTimer runs the sync set-up off the main thread. All three are cancelled in
     * onDestroy.
     */
    private Timer timer, timer_View, updateTimer;//定时器 自动刷新

    //同步步数同步圈
    private HomeStepCircleSpreadView stepCircleSpreadVie;
    /**
     * Set by the spread view's created callback. startUpdateData polls it every 10 ms and does not
     * begin a sync until it is true.
     */
    private boolean stepCircleSpreadVieIsCreated = false;


    public ViewPagerConfig getVpConfig() {
        return vpConfig;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler is built before any view exists, so its cases that touch textView_top,
        // textView_today_step or the spread view need onCreateView to have run first. It also
        // caches the default device, builds plan templates and starts the auto-upload timer that
        // onDestroy stops.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        /**
         * 1000 一个任务已完成
         */
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Code 100 carries the counter value in arg1 and is sent by showStepNumAnimation
                // on every tick.
                if (msg.what == 100) {
                    textView_today_step.setText(msg.arg1 + "");
                }
                // Code 1000 reports a finished plan task; this handler is passed to the plan logic
                // calls in case 8196.
                if (msg.what == 1000) {
                    //通知有任务已经完成
                    ToastUtil.show(mActivity, "您有任务已完成",
                            R.drawable.plan_integral_add_plan_succ_icon);
                }
                // Code 0x2100 carries the requested Date in obj and shows its month and day;
                // getMonth is zero-based, hence the +1.
                if (msg.what == 0x2100) {
                    isUpdating = true;
                    Date getDate = (Date) msg.obj;
                    String dateStr = "正在同步" + (getDate.getMonth() + 1) + "月"
                            + getDate.getDate() + "日的数据";
                    textView_top.setText(dateStr);

                }

                // Code 10000 means every day was synced; clearing commandType and isUpdating lets
                // the ring start a new sync.
                if (msg.what == 10000) {
                    commandType = 0;
                    isUpdating = false;
                    textView_top.setText("同步成功");
                }
                // Code 10001 marks a running sync step; isUpdating makes a ring tap show a toast
                // instead of starting a second sync.
                if (msg.what == 10001) {
                    isUpdating = true;
                    textView_top.setText("拼命同步中");
                }
                // Code 10002 means the device firmware is older than the app's required version.
                // The sync stops here and the upgrade dialog is shown.
                if (msg.what == 10002) {
                    commandType = 0;
                    isUpdating = false;
                    textView_top.setText("点击下方以同步");
                    //停止泼水动画
                    stepCircleSpreadVie.isStopAnimation = true;
                    showUpdateDeviceVersionDialog();
                }
                // Code 10003 follows a failed send or a malformed reply. It stops the spread
                // animation and clears isUpdating but leaves commandType unchanged.
                if (msg.what == 10003) {
                    isUpdating = false;
                    //停止泼水动画
                    stepCircleSpreadVie.isStopAnimation = true;
                    textView_top.setText("点击下方以同步");

                }
                // Code 10004 is sent by checkBleServiceConnect while it waits for a link.
                if (msg.what == 10004) {
                    isUpdating = true;
                    textView_top.setText("拼命连接中");
                }
                // TipsManager 发来的健康提醒
                if (msg.obj instanceof ArrayList) {
                    // Any message whose obj is an ArrayList is shown as health tips, whatever its
                    // what value; 0x2100 carries a Date, so it never matches.
                    new HealthHintDialog(mActivity, (ArrayList<TipsAndSystemMessagesEntity>) msg.obj).show();
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });

        // Cached on MyApp so the version and battery branches of onCharacteristicChanged can write
        // to it; those branches skip the write when it is null.
        MyApp.defDevice = MyApp.deviceDBUtil.getDefDevice();
        // 初始化计划任务
        PlanIntegralLogic.makePlanIntegralTemplate(null);
        // Created once per fragment instance and reused across syncs.
        if (functionUtil == null) {
            functionUtil = new FunctionUtil();
        }
        // 定时检测上传
        AutoUploadManager.getInstance().startTimer();
    }

    /**
     * Frees the background bitmap and cancels every timer this fragment owns, including the
     * connection poll, so none of their tasks runs after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Lg.d(TAG, "onDestroy");
        BitmapUtil.destroyBitmap(bitmapMain);
        if (timer_View != null) {
            timer_View.cancel();
            timer_View = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        // Stops the BLE connection poll as well, since it would otherwise go on calling
        // startUpdateData.
        stopCheckBleServiceConnect();
        AutoUploadManager.getInstance().stopTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.d(TAG, "onCreateView");
        // rootView is kept after onDestroyView, so views, listeners, mHandler and the pager are
        // built once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_new, null, false);
            rl_main = (RelativeLayout) rootView.findViewById(R.id.rl_main);
            stepCircleVie = (HomeStepCircleView) rootView.findViewById(R.id.stepCircleVie);
            //同步步数同步圈
            stepCircleSpreadVie = (HomeStepCircleSpreadView) rootView.findViewById(R.id.stepCircleSpreadVie);
            // The spread view reports when it is ready; syncing waits on this flag.
            stepCircleSpreadVie.setListener(new HomeStepCircleSpreadView.OnHomeStepCircleSpreadViewCreatedListener() {
                @Override
                public void onCreated() {
                    stepCircleSpreadVieIsCreated = true;
                }
            });
            tv_home_step_text = (TextView) rootView.findViewById(R.id.tv_home_step_text);
            iv_home_step_img = (ImageView) rootView.findViewById(R.id.iv_home_step_img);
            iv_go_share_page = (ImageView) rootView.findViewById(R.id.iv_go_share_page);
            iv_go_share_page.setOnClickListener(this);
            tv_achieve = (TextView) rootView.findViewById(R.id.tv_achieve);
            textView_today_step = (TextView) rootView.findViewById(R.id.textView_today_step);
            textView_top = (TextView) rootView.findViewById(R.id.textView_top);
            iv_lastDay = (ImageView) rootView.findViewById(R.id.iv_lastDay);
            iv_nextDay = (ImageView) rootView.findViewById(R.id.iv_nextDay);
            iv_goto_gps_running = (ImageView) rootView.findViewById(R.id.iv_goto_gps_running);
            // Two package-name variants get their own background, colours and arrow images, and
            // show an image in place of the step label text.
            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                bitmapMain = BitmapUtil.createImageThumbnail(mActivity, R.drawable.tebuxin_background_new_img_track_a, rl_main.getWidth(), rl_main.getHeight());
                BitmapDrawable drawableMain = new BitmapDrawable(getResources(), bitmapMain);
                rl_main.setBackground(drawableMain);
                tv_home_step_text.setVisibility(View.GONE);
                iv_home_step_img.setVisibility(View.VISIBLE);
                tv_achieve.setTextColor(getResources().getColor(R.color.theme_color_a));
                textView_top.setTextColor(getResources().getColor(R.color.x3d5ba1));
                iv_lastDay.setImageResource(R.drawable.l_arrow_black_tebuxin);
                iv_nextDay.setImageResource(R.drawable.r_arrow_inable_tebuxin);
                iv_goto_gps_running.setBackgroundResource(R.drawable.home_goto_gps_running_tebuxin);
            }
            vp_page = (ViewPager) rootView.findViewById(R.id.vp_page);
            iv_goto_gps_running.setOnClickListener(this);
            stepCircleVie.setOnClickListener(this);
            iv_lastDay.setOnClickListener(this);
            iv_nextDay.setOnClickListener(this);
            // Each case reads MyApp.loadManager again, so the new data must already be loaded when
            // these codes arrive.
            mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {

                        // Refreshes everything for day 0, the latest day: adapter, goal text,
                        // counter and ring.
                        case 8192:
                            Log.d(TAG, "数据下载回来了，重新更新活力指数");
                            vpConfig.mPagerAdapter.notifyDataSetChanged();
                            tv_achieve.setText("目标  " + MyApp.loadManager.getDayDeviceData(0).getPlan_step_num());
                            stepNum = MyApp.loadManager.getDayDeviceData(0).getSteps();
                            showStepNumAnimation();
                            // The ring fill is steps / goal, capped at 1, and 0 when the goal is 0
                            // because the division would give Infinity or NaN. For example, 4500
                            // steps against 6000 gives 0.75, and 7000 gives 1.0.
                            if (MyApp.loadManager.getDayDeviceData(0).getPlan_step_num() == 0) {
                                stepCircleVie.startAnimations(0.0f);
                            } else if ((double) MyApp.loadManager.getDayDeviceData(0).getSteps() / MyApp.loadManager.getDayDeviceData(0).getPlan_step_num() >= 1.0) {
                                stepCircleVie.startAnimations(1.0f);
                            } else {
                                stepCircleVie.startAnimations((float) MyApp.loadManager.getDayDeviceData(0).getSteps() / MyApp.loadManager.getDayDeviceData(0).getPlan_step_num());
                            }
                            break;

                        // Same refresh as 8192 for day 0, with the adapter notified after the
                        // counter starts.
                        case 8195:
                            stepNum = MyApp.loadManager.getDayDeviceData(0).getSteps();
                            tv_achieve.setText("目标  " + MyApp.loadManager.getDayDeviceData(0).getPlan_step_num());
                            showStepNumAnimation();
                            vpConfig.mPagerAdapter.notifyDataSetChanged();
                            if (MyApp.loadManager.getDayDeviceData(0).getPlan_step_num() == 0) {
                                stepCircleVie.startAnimations(0.0f);
                            } else if ((double) MyApp.loadManager.getDayDeviceData(0).getSteps() / MyApp.loadManager.getDayDeviceData(0).getPlan_step_num() >= 1.0) {
                                stepCircleVie.startAnimations(1.0f);
                            } else {
                                stepCircleVie.startAnimations((float) MyApp.loadManager.getDayDeviceData(0).getSteps() / MyApp.loadManager.getDayDeviceData(0).getPlan_step_num());
                            }
                            break;
                        // Sync-complete path: stores a sync marker, redraws for the page on screen
                        // and updates plan tasks and tips. Then, at most once per 2 seconds, it
                        // asks the server for a prompt code.
                        case 8196:
                            Log.e("同步成功", "同步成功=============================>");

                            // Takes the last TimesDataEntity of the day at currentCusor and the
                            // last object of its miniArr JSON array. An empty list skips this, and
                            // malformed JSON is only logged.
                            List<TimesDataEntity> tdList = MyApp.loadManager.getDayDeviceData(MyApp.loadManager.currentCusor).getTimesDatas();
                            try {
                                if (!MyTextUtils.isEmpty(tdList)) {
                                    String miniStr = tdList.get(tdList.size() - 1).miniArr;
                                    JSONArray jsonArray = new JSONArray(miniStr);
                                    JSONObject jsonObj = jsonArray.getJSONObject(jsonArray.length() - 1);
                                    // This stepNum is a local that hides the field. The value
                                    // saved is its remainder by 1000; for example, 12345 gives
                                    // 345.
                                    int stepNum = jsonObj.getInt("stepNum") % 1000;
                                    SplitTimesDataUtil.saveSyncTime(stepNum);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            vpConfig.mPagerAdapter.notifyDataSetChanged();
                            // Maps the current page back to a day index; for example, position
                            // Integer.MAX_VALUE - 3 gives index 2. Steps and ring use that index,
                            // while the goal text still comes from day 0.
                            int index = Integer.MAX_VALUE - vp_page.getCurrentItem() - 1;
                            stepNum = MyApp.loadManager.getDayDeviceData(index).getSteps();
                            tv_achieve.setText("目标  " + MyApp.loadManager.getDayDeviceData(0).getPlan_step_num());
                            showStepNumAnimation();
                            vpConfig.mPagerAdapter.notifyDataSetChanged();
                            if (MyApp.loadManager.getDayDeviceData(index).getPlan_step_num() == 0) {
                                stepCircleVie.startAnimations(0.0f);
                            } else if ((double) MyApp.loadManager.getDayDeviceData(index).getSteps() / MyApp.loadManager.getDayDeviceData(index).getPlan_step_num() >= 1.0) {
                                stepCircleVie.startAnimations(1.0f);
                            } else {
                                stepCircleVie.startAnimations((float) MyApp.loadManager.getDayDeviceData(index).getSteps() / MyApp.loadManager.getDayDeviceData(index).getPlan_step_num());
                            }
                            //停止泼水动画
                            stepCircleSpreadVie.isStopAnimation = true;

                            // Day 0 feeds the new plan logic together with this handler, whose
                            // case 1000 shows the task-completed toast. Every day in the list then
                            // feeds the older plan logic, keyed by its formatted date.
                            ArrayList<DayDeviceData> dayDeviceDataList = MyApp.loadManager.getDayDeviceDataList();
                            if (!MyTextUtils.isEmpty(dayDeviceDataList)) {
                                // 传最新一天的步数
                                PlanIntegralNewLogic.updateMissionInfo(dayDeviceDataList.get(0).getSteps(), dayDeviceDataList.get(0).getRun_duration(), 0.0f, handler);
                                // The int stepNum inside this loop is also a local, not the field.
                                for (int listIndex = 0; listIndex < dayDeviceDataList.size(); listIndex++) {
                                    DayDeviceData entity = dayDeviceDataList.get(listIndex);
                                    int stepNum = entity.getSteps();
                                    int runningTime = entity.getRun_duration();
                                    String date = TimeUtils.format.format(entity.getDate());
                                    PlanIntegralLogic.updateMissionInfo(stepNum, runningTime, date);
                                }

                                // 计划任务状态改变接口
                                PlanIntegralLogic.checkMyPlayingPlan(handler);
                                // 健康提醒
                                TipsManager.getInstance(handler).showTips();
                            }
                            Date curDate = new Date();
                            // A second 8196 within 2000 ms of the last one that reached the server
                            // skips the request. preSyncDate only moves forward when a request is
                            // actually sent.
                            if (preSyncDate != null && (curDate.getTime() - preSyncDate.getTime()) <= 2000) {
                                break;
                            }
                            // Picks one server alert code not yet shown today and opens the prompt
                            // screen for it. Shown codes are kept in preference sp_home_share_code
                            // in the form yyyyMMdd;c1,c2,...
                            HomeLogic.getHomePromptCode(new CommOkhttpCallBack<Object>() {
                                @Override
                                public void onSuccess(ResultEntity<Object> re, int reqCode) {
                                    if (re != null && re.getCode() == 200 && re.getData() != null) {
                                        try {
                                            Lg.e("", re.getData().toString());
                                            JSONObject object = new JSONObject(re.getData().toString());
                                            JSONArray jsonArr = object.optJSONArray("alertCodeList");
                                            Lg.e("alertCode = " + jsonArr.toString());
                                            // "00" means no prompt. It stays "00" when the server
                                            // list is empty or every code was already stored
                                            // today.
                                            String alertCode = "00";
                                            if (jsonArr.length() > 0) {
                                                SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
                                                Date d1 = new Date();
                                                String curDateStr = fmt.format(d1);

                                                // 从服务器获取的code
                                                ArrayList<Integer> curCodeArr = new ArrayList<>();
                                                for (int i = 0; i < jsonArr.length(); i++) {
                                                    curCodeArr.add((Integer) jsonArr.get(i));
                                                }
                                                // Sorted ascending so the smallest new code is
                                                // chosen; for example, server codes [5,3,8] become
                                                // [3,5,8].
                                                Collections.sort(curCodeArr);
                                                // 以前存储的code
                                                String codeStr = SPUtils.getValue(HomeMainFragmentNew.this.getActivity(), "sp_home_share_code", "");
                                                // Stored codes count only if they were saved today;
                                                // otherwise the smallest server code is chosen. For
                                                // example, stored D;3 with today's date D and codes
                                                // [3,5,8] removes 3 and picks 5.
                                                if (!TextUtils.isEmpty(codeStr) && codeStr.startsWith(curDateStr)) {
                                                    String[] itemArr = codeStr.split(";");
                                                    if (itemArr.length == 2) {
                                                        String timeStr = itemArr[0];
                                                        String preCode = itemArr[1];
                                                        if (curDateStr.equalsIgnoreCase(timeStr)) {
                                                            String[] codeArr = preCode.split(",");
                                                            ArrayList<Integer> preCodeArr = new ArrayList<>();
                                                            for (int i = 0; i < codeArr.length; i++) {
                                                                preCodeArr.add(Integer.parseInt(codeArr[i]));
                                                            }
                                                            curCodeArr.removeAll(preCodeArr);
                                                            if (curCodeArr.size() > 0) {
                                                                alertCode = "" + String.valueOf(curCodeArr.get(0));
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (curCodeArr.size() > 0) {
                                                        alertCode = "" + String.valueOf(curCodeArr.get(0));
                                                    }
                                                }

                                                // 把未来得及显示的code也存储起来
                                                ArrayList<Integer> lastSavedCodeArr = new ArrayList<>();
                                                // Rebuilds today's stored list: an entry from an
                                                // earlier date is dropped, and the chosen code is
                                                // added once, so D;3 plus 5 saves D;3,5. When
                                                // nothing new was found, parseInt("00") adds 0 to
                                                // the list.
                                                if (!TextUtils.isEmpty(codeStr) && codeStr.startsWith(curDateStr)) {
                                                    String[] itemArr = codeStr.split(";")[1].split(",");
                                                    for (int i = 0; i < itemArr.length; i++) {
                                                        lastSavedCodeArr.add(Integer.parseInt(itemArr[i]));
                                                    }
                                                }
                                                if (!lastSavedCodeArr.contains(Integer.parseInt(alertCode))) {
                                                    lastSavedCodeArr.add(Integer.parseInt(alertCode));
                                                }
                                                StringBuilder sb = new StringBuilder();
                                                for (int i = 0; i < lastSavedCodeArr.size(); i++) {
                                                    sb.append(lastSavedCodeArr.get(i)).append(",");
                                                }
                                                // Drops the trailing comma. The list holds at least
                                                // the chosen code, so it is never empty here.
                                                String codeArrStr = sb.toString().substring(0, sb.toString().length() - 1);
                                                SPUtils.saveValue(HomeMainFragmentNew.this.getActivity(), "sp_home_share_code", curDateStr + ";" + codeArrStr);
                                            }
                                            // Only a real code opens the prompt activity, and this
                                            // happens inside the network callback.
                                            if (!TextUtils.isEmpty(alertCode) && !("00").equals(alertCode)) {
                                                HomePromptActivity.startPromptActivity(HomeMainFragmentNew.this.mActivity, alertCode);
                                            }
                                        } catch (Exception e) {
                                            Lg.e("", e);
                                        }
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                            // Recorded only after the request is sent, so skipped calls do not
                            // extend the 2-second window.
                            preSyncDate = curDate;
                            break;
                    }
                    return false;
                }
            });

            showMainVP();
        }

        final ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private MessageDialogNew mdn;

    private TextView tv_home_step_text;
    private ImageView iv_home_step_img;

    /**
     * Builds a new dialog only when none is showing, so repeated calls do not stack dialogs. Its
     * button also resets the status text.
     */
    private void showDeviceNotFoundDialog() {
        if (mdn == null || !mdn.isShowing()) {
            mdn = new MessageDialogNew(mActivity);
            mdn.setCanceledOnTouchOutside(false);
            mdn.setTitleText("提示");
            mdn.setContentText("请检查设备是否在身边，或及时给设备更换电池");
            mdn.setIsOneButton(true);
            mdn.setSingleButtonText("确定");
            mdn.setOnSingleButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView_top.setText("点击下方以同步");
                    mdn.dismiss();
                }
            });
            mdn.show();
        }
    }

    /**
     * Time of the last prompt-code request; it drives the 2-second check in case 8196.
     */
    private Date preSyncDate;

    /**
     * 显示VP
     */
    private void showMainVP() {
        // fillView binds one page to the day at Integer.MAX_VALUE - position - 1. If that day is
        // not loaded, it calls loadManager.resumeDatas(position) and leaves the page unfilled.
        // dealCurPage runs on page change: it moves loadManager.currentCusor and redraws goal,
        // counter and ring for that day.
        vpConfig = new ViewPagerConfig(getActivity(), R.layout.layout_vp_main_new) {
            @Override
            public void fillView(View view, final int position) {
                super.fillView(view, position);
                Lg.e(HomeMainFragmentNew.this.TAG, "位置：" + position);
                LinearLayout ll_main_father = (LinearLayout) view.findViewById(R.id.ll_main_father);
                ll_main_father.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //只消费点击事件
                    }
                });
                if (MyApp.loadManager.getDayDeviceData(Integer.MAX_VALUE - position - 1) == null) {
                    MyApp.loadManager.resumeDatas(position);
                } else {
                    final DayDeviceData dayDeviceData = MyApp.loadManager.getDayDeviceData(Integer.MAX_VALUE - position - 1);
                    FrameLayout fl_cha_kan_xiang_qing = (FrameLayout) view.findViewById(R.id.fl_cha_kan_xiang_qing);
                    TextView tv_cal_xiaohao_text = (TextView) view.findViewById(R.id.tv_cal_xiaohao_text);
                    TextView tv_run_time_text = (TextView) view.findViewById(R.id.tv_run_time_text);
                    TextView tv_qiangdu_text = (TextView) view.findViewById(R.id.tv_qiangdu_text);
                    TextView day = (TextView) view.findViewById(R.id.tv_day);
                    TextView run = (TextView) view.findViewById(R.id.text_run);
                    TextView cal = (TextView) view.findViewById(R.id.text_cal);
                    TextView intensity = (TextView) view.findViewById(R.id.text_intensity);
                    if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                        fl_cha_kan_xiang_qing.setVisibility(View.VISIBLE);
                        tv_cal_xiaohao_text.setTextColor(HomeMainFragmentNew.this.getResources().getColor(R.color.theme_color_a));
                        tv_run_time_text.setTextColor(HomeMainFragmentNew.this.getResources().getColor(R.color.theme_color_a));
                        tv_qiangdu_text.setTextColor(HomeMainFragmentNew.this.getResources().getColor(R.color.theme_color_a));
                        day.setTextColor(HomeMainFragmentNew.this.getResources().getColor(R.color.x3d5ba1));
                        run.setTextColor(HomeMainFragmentNew.this.getResources().getColor(R.color.theme_color_a));
                        cal.setTextColor(HomeMainFragmentNew.this.getResources().getColor(R.color.theme_color_a));
                        intensity.setTextColor(HomeMainFragmentNew.this.getResources().getColor(R.color.theme_color_a));
                    }
                    ImageView iv_intensity = (ImageView) view.findViewById(R.id.iv_intensity);
                    DayStepHistogram dayStepHistogram = (DayStepHistogram) view.findViewById(R.id.daystep_histogram);
                    LinearLayout fl_page_item = (LinearLayout) view.findViewById(R.id.fl_page_item);
                    fl_page_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeMainFragmentNew.this.mActivity, RecordActivity.class);
                            // RecordActivity receives the page position, not the day index.
                            intent.putExtra("position", position);
                            HomeMainFragmentNew.this.mActivity.startActivity(intent);
                        }
                    });
                    try {
                        // getKCal returns a string that is rounded for display; for example,
                        // "123.6" shows 124. A parse failure is logged and leaves the rest of this
                        // block's labels unset.
                        int kcal = Math.round(Float.parseFloat(dayDeviceData.getKCal()));
                        //真正的去显示数据
                        int year_dayDeviceData = dayDeviceData.getDate().getYear();
                        int month_dayDeviceData = dayDeviceData.getDate().getMonth();
                        int day_dayDeviceData = dayDeviceData.getDate().getDate();
                        Date data_now = new Date();
                        int year_now = data_now.getYear();
                        int month_now = data_now.getMonth();
                        int day_now = data_now.getDate();
                        // Compares calendar fields (getYear counts from 1900, getMonth from 0), so
                        // any time on today's date shows the today label.
                        if (year_dayDeviceData == year_now
                                && month_dayDeviceData == month_now && day_dayDeviceData == day_now) {
                            day.setText("今天");
                        } else {
                            day.setText((dayDeviceData.getDate().getMonth() + 1) + "月" + dayDeviceData.getDate().getDate() + "日");
                        }
                        run.setText("" + dayDeviceData.getRun_duration());
                        cal.setText(kcal + "");
                        intensity.setText(dayDeviceData.getIntensity());
                    } catch (Exception e) {
                        Lg.e("", e);
                    }
                    // The intensity string is parsed to a double outside the try and mapped to a
                    // level message. Each of the three level groups picks a drawable by package
                    // name, with a default for any other package. A message outside these five
                    // leaves the icon unchanged.
                    String msg = ExerciseIntensityUtil.getIntensityLevelMsg(Double.valueOf(dayDeviceData.getIntensity()), HomeMainFragmentNew.this.getActivity());
                    if (msg.equals("强度过小") || msg.equals("强度偏小")) {
                        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_small);
                        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_small);
                        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_small_tebuxin_new);
                        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_small_tebuxin);
                        } else {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_small);
                        }
                    } else if (msg.equals("强度适中")) {
                        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_middle_slydu);
                        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_middle_slydu);
                        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_middle_tebuxin_new);
                        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_middle_tebuxin);
                        } else {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_middle);
                        }
                    } else if (msg.equals("强度偏大") || msg.equals("强度过大")) {
                        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_big_slydu);
                        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_big_slydu);
                        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_big_tebuxin_new);
                        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_big_tebuxin);
                        } else {
                            iv_intensity.setBackgroundResource(R.drawable.home_intensity_big);
                        }
                    }

                    //写入每刻钟的历史数据
                    for (int i = 0; i < 96; i++) {
                        // The 96 quarter-hour slots cover one day (24 × 4). A missing slot is
                        // drawn as walking with 0 steps.
                        if (dayDeviceData.quarterDeviceDatas[i] != null) {
                            dayStepHistogram.summaries[i] = new DayStepsSummary(dayDeviceData.quarterDeviceDatas[i].getIsWalk(), dayDeviceData.quarterDeviceDatas[i].getStepNum());
                        } else {
                            dayStepHistogram.summaries[i] = new DayStepsSummary(true, 0);
                        }
                    }
                }
            }

            @Override
            protected void dealCurPage(int position) {
                // currentCusor is the day index read by case 8196 and by onResume.
                MyApp.loadManager.currentCusor = Integer.MAX_VALUE - position - 1;
                if ((MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test"))) {
                } else {
                    // Greys the next-day arrow on the latest page; the two package-name variants
                    // keep the arrow set in onCreateView.
                    if (position == latestIndex) {
                        iv_nextDay.setImageResource(R.drawable.r_arrow_inable);
                    } else {
                        iv_nextDay.setImageResource(R.drawable.r_arrow_black);
                    }
                }
                DayDeviceData ddd = MyApp.loadManager.getDayDeviceData(MyApp.loadManager.currentCusor);
                if (ddd != null) {
                    tv_achieve.setText("目标  " + ddd.getPlan_step_num());
                    MyApp.loadManager.checkBuff(position, 0);
                    stepNum = ddd.getSteps();
                    showStepNumAnimation();
                    // Same capped ring ratio as the handler cases, for the newly selected day.
                    if (ddd.getPlan_step_num() == 0) {
                        stepCircleVie.startAnimations(0.0f);
                    } else if ((double) ddd.getSteps() / ddd.getPlan_step_num() >= 1.0) {
                        stepCircleVie.startAnimations(1.0f);
                    } else {
                        stepCircleVie.startAnimations((float) ddd.getSteps() / ddd.getPlan_step_num());
                    }

                }
            }
        };
        // Starting at latestIndex = Integer.MAX_VALUE - 1 leaves room for a very large number of
        // older pages to the left, while day 0 is the last page.
        vp_page.setAdapter(vpConfig.mPagerAdapter);
        vp_page.setOnPageChangeListener(vpConfig.mOnPageChangeListener);
        vp_page.setCurrentItem(latestIndex);

    }


    /**
     * 控制步数显示的动画
     */
    private void showStepNumAnimation() {
        //如果之前启动过定时器，则先停止
        if (timer != null) {
            // Restarts the counter for the new stepNum; cancelling the old timer stops a stale run
            // from writing its values after the new one.
            timer.cancel();
            timer = null;
        }
        // Zero steps are shown at once, without a timer.
        if (stepNum == 0) {
            Message message = new Message();
            message.arg1 = 0;
            message.what = 100;
            handler.sendMessage(message);
        } else {
            // count = 1500 / 60 = 25 ticks, and each tick adds stepNum / 25; for example, 1000
            // steps gives 40 per tick. Integer division means fewer than 25 steps shows 0 until
            // the final tick.
            stepIndex = 0;
            //总共累加的次数
            count = time / stepTime;
            //每次累加的步数
            everyStepNum = stepNum / count;
            timer = new Timer();
            // Fires every 60 ms from time 0. Ticks 0 to 25 show stepIndex × everyStepNum (0, 40,
            // ..., 1000); tick 26 sends the exact stepNum, for example 1010 after 1000, and
            // cancels the timer.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    if (stepIndex > count) {
                        Message message = new Message();
                        message.arg1 = stepNum;
                        message.what = 100;
                        handler.sendMessage(message);
                        timer.cancel();
                    } else {
                        everyStepAdd = everyStepNum * stepIndex;
                        Message message = new Message();
                        message.arg1 = everyStepAdd;
                        message.what = 100;
                        handler.sendMessage(message);
                        stepIndex++;
                    }

                }
            }, 0, stepTime);
        }

    }


    /**
     * Notifies the adapter so pages are rebound from current data; the null checks cover a call
     * before showMainVP has run.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (vpConfig != null) {
            vpConfig.mPagerAdapter.notifyDataSetChanged();
        }
        if (vp_page != null) {
            vp_page.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Redraws the selected day, then starts a sync when at least 30 minutes (1,800,000 ms) have
     * passed since the time saved under AUTO_UPDATE_TIME. On first run that time is 0, so the sync
     * check runs and the shake-warning dialog is shown. Saving the time keeps the dialog from
     * showing again.
     */
    @Override
    public void onResume() {
        super.onResume();
        //重新更新数据（显示和保存模式）
        DayDeviceData dayDeviceData = MyApp.loadManager.getDayDeviceData(MyApp.loadManager.currentCusor);
        if (dayDeviceData != null) {
            stepNum = dayDeviceData.getSteps();
            // The goal text comes from day 0, while steps and ring come from the day at
            // currentCusor.
            tv_achieve.setText("目标  " + MyApp.loadManager.getDayDeviceData(0).getPlan_step_num());
            showStepNumAnimation();
            if (dayDeviceData.getPlan_step_num() == 0) {
                stepCircleVie.startAnimations(0.0f);
            } else if ((double) dayDeviceData.getSteps() / dayDeviceData.getPlan_step_num() >= 1.0) {
                stepCircleVie.startAnimations(1.0f);
            } else {
                stepCircleVie.startAnimations((float) dayDeviceData.getSteps() / dayDeviceData.getPlan_step_num());
            }
        }
        long now_time = System.currentTimeMillis();
        long last_time = SPUtils.getValue(mActivity, AUTO_UPDATE_TIME, 0L);
        if (now_time - last_time >= 1800000L) {
            checkBleServiceConnect();
        }
        if (last_time == 0L) {
            SPUtils.saveValue(mActivity, AUTO_UPDATE_TIME, now_time);
            final ShakeWarnDescriptionDialog swdd = new ShakeWarnDescriptionDialog(mActivity);
            swdd.setOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swdd.dismiss();
                }
            });
            swdd.show();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // Drops pending work on mHandler; the handler itself stays tied to this instance's views,
        // which are kept with rootView.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        /**
         * 日历翻页，向前
         */
        if (view.getId() == R.id.iv_lastDay) {
            // A lower position is the previous day.
            int goal = vp_page.getCurrentItem() - 1;
            vp_page.setCurrentItem(goal);
        } else if (view.getId() == R.id.iv_nextDay) {
            int goal = vp_page.getCurrentItem() + 1;
            // Stops at latestIndex, so paging never goes past day 0.
            if (goal <= latestIndex) {
                vp_page.setCurrentItem(goal);
            }

        } else if (view.getId() == R.id.iv_goto_gps_running) {
            startActivity(new Intent(mActivity, HomeMainGpsActivity.class));
        } else if (view.getId() == R.id.stepCircleVie) {

            // A tap on the ring starts a sync only when a default device exists and no sync is
            // running.
            if (MyApp.deviceDBUtil.getDefDevice() != null) {
                if (!isUpdating) {
                    checkBleServiceConnect();
                } else {
                    Toast.makeText(mActivity, "正在同步", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mActivity, getString(R.string.no_choose_divice), Toast.LENGTH_SHORT).show();
            }

        } else if (view.getId() == R.id.iv_go_share_page) {
            HomePromptActivity.startShareActivity(mActivity);
        }

    }

    /**
     * Polls every 10 ms until the spread view reports it is created. On the UI thread it then
     * saves the sync start time, shows the opening status, starts the spread animation and calls
     * updateData. timer_View is nulled inside the task, so a later call starts a fresh poll.
     */
    private void startUpdateData() {
        if (timer_View != null) {
            timer_View.cancel();
            timer_View = null;
        }
        timer_View = new Timer();
        timer_View.schedule(new TimerTask() {
            @Override
            public void run() {
                if (stepCircleSpreadVieIsCreated) {
                    if (timer_View != null) {
                        timer_View.cancel();
                        timer_View = null;
                    }
                    textView_top.post(new Runnable() {
                        @Override
                        public void run() {
                            Lg.e(TAG, "<======开始同步步数数据======>");
                            SPUtils.saveValue(mActivity, AUTO_UPDATE_TIME, System.currentTimeMillis());
                            textView_top.setText(R.string.connect_state_open_ble);
                            stepCircleSpreadVie.startAnimations();
                            updateData();
                        }
                    });
                }
            }
        }, 10, 10);

    }

    /**
     * 检测手机蓝牙是否连接到设备
     */
    private void checkBleServiceConnect() {
        // Shows the connecting status first, then cancels any older poll so only one runs.
        handler.sendEmptyMessage(10004);
        stopCheckBleServiceConnect();
        timerBleConnected = new Timer();
        timerBleConnected.schedule(new TimerTask() {
            @Override
            public void run() {
                // Goes on only when a default device with a non-empty MAC id exists, the
                // activity's service is connected and BLE is connected. Checks start after 500 ms
                // and repeat every 100 ms.
                if (MyApp.deviceDBUtil.getDefDevice() != null && !MyTextUtils.isEmpty(MyApp.deviceDBUtil.getDefDevice().getMacId()) && getBleBaseActivity().isServiceConnected() && getBleService().isBleConnected()) {
                    stopCheckBleServiceConnect();
                    startUpdateData();
                }
            }
        }, 500, 100);
    }

    private Timer timerBleConnected;

    /**
     * 停止检测手机蓝牙是否连接到设备
     */
    private void stopCheckBleServiceConnect() {
        // Safe to call when no poll is running; it also clears the field so a new poll can be
        // created.
        if (timerBleConnected != null) {
            timerBleConnected.cancel();
            timerBleConnected = null;
        }
    }

    /**
     * Runs the sync set-up on a timer thread 10 ms later. It resets the per-sync counters, reads
     * the last update time, computes sumDays, loads the old raw data and sends the version command
     * for the device's chip family. Replies continue in onCharacteristicChanged.
     */
    private void updateData() {
        commandType = 0;
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        updateTimer = new Timer();
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                daysIndex = 0;
                updateStep = 0;
                now = new Date();
                lastUpdate = dbUtil.getLastUpdateTime();
                Lg.d("上次更新是：" + (lastUpdate.getYear() + 1900) + "年"
                        + (lastUpdate.getMonth() + 1) + "月"
                        + lastUpdate.getDate() + "日" + lastUpdate.getHours()
                        + "时");
                Lg.d("今天是：" + (now.getYear() + 1900) + "年"
                        + (now.getMonth() + 1) + "月" + now.getDate() + "日"
                        + now.getHours() + "时");
                // For example, if daysBetween returns 2, then sumDays is 3 and three SEND rounds
                // follow.
                sumDays = TimeUtils.daysBetween(now, lastUpdate) + 1;
                Lg.e("要获取的天数：" + sumDays);

                isHalfSavedDay = true;
                oldBaseRawDatas = dbUtil.getOldBaseRawData(lastUpdate);

                handler.sendEmptyMessage(10001);

                //同步的时候检测下版本
                if (getBleService().isNordic()) {
                    // The version check comes first; its reply decides between stopping for an
                    // upgrade and reading the battery.
                    commandType = BleConfig.REVI;
                    sendREVICommand();
                } else {
                    commandType = BleConfig.REVI_TI;
                    sendREVI_TICommand(false);
                }
            }
        }, 10);

    }

    /**
     * Set true by status codes 0x2100, 10001 and 10004, and false by 10000, 10002 and 10003; read
     * when the ring is tapped.
     */
    private boolean isUpdating = false;

    private TextView textView_today_step, textView_top;

    /**
     * 发送查看版本命令,nordic
     */
    private void sendREVICommand() {
        // Nordic version request; its reply is parsed in the REVI branch.
        getBleService().setCommand(BleConfig.REVI);
    }

    /**
     * 发送查看版本命令, TI
     */
    private void sendREVI_TICommand(boolean isChangeToB) {
        // The flag is passed through unchanged; updateData sends false.
        getBleService().setCommandREVI_TI(isChangeToB);
    }


    /**
     * 发送请求获取天步数数据命令
     */
    private void sendSENDCommand() {
        // Clears the previous day's packets before a new day is requested.
        functionUtil.clear();
        // Fetch order is the day sumDays - 1 after lastUpdate first, then lastUpdate onward. With
        // sumDays 3, daysIndex 0 gives +2 days, 1 gives +0 and 2 gives +1; with sumDays 1 the only
        // day is lastUpdate. The device is asked by month and day only.
        getDate = new Date(lastUpdate.getTime()
                + ((daysIndex + sumDays - 1) % sumDays) * 86400000L);
        getBleService().setCommandSEND(getDate.getMonth() + 1,
                getDate.getDate());

    }

    /**
     * 发送获取包命令
     */
    private void sendSENTCommand() {
        Lg.e("要获取的当前包数：" + packageNumIndex);
        // packageNumIndex counts from 0 up to allPackageNum - 1.
        getBleService().setCommandSENT(packageNumIndex);

    }

    /**
     * Any failed send reports status 10003 to the handler.
     */
    @Override
    public void onSendCommandFailed(int commandType) {
        super.onSendCommandFailed(commandType);
        handler.sendEmptyMessage(10003);
    }

    /**
     * Each branch handles the answer to commandType, sets the next commandType before sending the
     * next command, and posts status codes to the handler. The order is the version check (REVI or
     * REVI_TI), then BATT, then per day a SEND followed by one SENT per packet. A day is saved
     * when its last packet arrives.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(characteristic);
        // Notifications from the FFF4 characteristic are not part of this exchange.
        if (characteristic == getBleService().getFFF4()) {
            return;
        }
        byte[] bytes = characteristic.getValue();
        String s = BleCommand.bytes2HexString(bytes);
        // One fixed reply is ignored entirely.
        if (!s.equals("0000000300000001000000000000000000000000")) {
            // 按当前芯片平台纠正版本命令类型
            if (commandType == BleConfig.REVI && !getBleService().isNordic()) {
                // A version command chosen before the chip family was known is switched here, so
                // the matching parser below runs.
                commandType = BleConfig.REVI_TI;
            }
            if (commandType == BleConfig.REVI_TI && getBleService().isNordic()) {
                commandType = BleConfig.REVI;
            }
            if (commandType == BleConfig.REVI_TI) {
                // The version comes from the first two bytes through Conversion.buildUint16,
                // shifted right by one bit.
                int version_TI = Conversion.buildUint16(bytes[1], bytes[0]) >> 1;
                Log.e(TAG, "version_TI=" + version_TI);

                // For this family the manufacturer comes from MyTextUtils.getPlatform;
                // manufacturer 2 maps to platform 5 and any other to 2. The version is saved with
                // them.
                if (MyApp.defDevice != null) {
                    MyApp.defDevice.setManufacturer(MyTextUtils.getPlatform());

                    if (MyApp.defDevice.getManufacturer() == 2) {
                        MyApp.defDevice.setDevicePlatform(5);
                    } else {
                        MyApp.defDevice.setDevicePlatform(2);
                    }

                    MyApp.defDevice.setVersion(String.valueOf(version_TI));
                    MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
                }
                int appVersion = Integer.parseInt(MyApp.appDeviceVersion);
                // Firmware older than MyApp.appDeviceVersion stops the sync with 10002; otherwise
                // the battery is read next.
                if (appVersion > version_TI) {
                    Lg.e(TAG, "检测版本_TI：设备需要升级！");
                    handler.sendEmptyMessage(10002);
                    // 不再继续
                } else {
                    Lg.e(TAG, "检测版本_TI：设备不需要升级！");
                    commandType = BleConfig.BATT;
                    handler.sendEmptyMessage(10001);
                    sendBATTCommand();
                }

            } else if (commandType == BleConfig.REVI) {
                // A valid reply starts with a fixed four-byte prefix; anything else resends the
                // version command.
                if (s.startsWith("52455649")) {
                    Lg.e(TAG, "检测版本返回成功");
                    // Bytes 8 and 9 form an unsigned big-endian version; for example, 0x01 0x2C
                    // gives 300.
                    int version = (bytes[8] & 0xFF) * 256 + (bytes[9] & 0xFF);
                    // If the required version cannot be parsed it stays 0, so no upgrade is asked
                    // for.
                    int appVersion = 0;
                    try {
                        appVersion = Integer.parseInt(MyApp.appDeviceVersionNordic);
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }
                    if (MyApp.defDevice != null) {

                        MyApp.defDevice.setVersion(String.valueOf(version));
                        // 若返回没有带平台和厂商信息
                        int devicePlatform = bytes[10];
                        // Bytes 10 and 11 are read as signed platform and manufacturer values. A 0
                        // in either falls back to getPlatform, which maps manufacturer 2 to
                        // platform 5 and any other to 3.
                        int manufacturer = bytes[11];
                        if (devicePlatform == 0 || manufacturer == 0) {
                            manufacturer = MyTextUtils.getPlatform();
                            if (manufacturer == 2) {
                                devicePlatform = 5;
                            } else {
                                devicePlatform = 3;
                            }
                        }
                        MyApp.defDevice.setDevicePlatform(devicePlatform);
                        MyApp.defDevice.setManufacturer(manufacturer);
                        MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
                        Lg.e(TAG, "检测版本成功");
                    }
                    if (appVersion > version) {
                        Lg.e(TAG, "检测版本：设备需要升级！");
                        handler.sendEmptyMessage(10002);
                        // 不再继续
                    } else {
                        Lg.e(TAG, "检测版本：设备不需要升级！");
                        commandType = BleConfig.BATT;
                        handler.sendEmptyMessage(10001);
                        sendBATTCommand();
                    }
                } else {
                    Lg.e(TAG, "检测版本返回失败，重新发送检测版本命令。");
                    commandType = BleConfig.REVI;
                    sendREVICommand();
                }

            } else if (commandType == BleConfig.BATT) {
                // The battery level is stored as a string on the default device.
                int power = functionUtil.countBatt(bytes);
                if (MyApp.defDevice != null) {
                    MyApp.defDevice.setBattery(String.valueOf(power));
                    dbUtil.saveDevice(MyApp.defDevice);
                    Lg.e(TAG, "电量返回成功");
                }

                // daysIndex is still 0 here, so this sends the first SEND whenever sumDays is at
                // least 1.
                if (daysIndex < sumDays) {
                    commandType = BleConfig.SEND;
                    sendSENDCommand();

                    // getDate is read after sendSENDCommand has set it, so the status shows the
                    // day just requested.
                    Message msg = Message.obtain();
                    msg.obj = getDate;
                    msg.what = 0x2100;
                    handler.sendMessage(msg);

                } else {// 所有日期都更新过了

                    commandType = 0;
                    handler.sendEmptyMessage(10000);
                }
            } else if (commandType == BleConfig.SEND) {
                // A valid package-count reply has a fixed prefix and ends with four zero bytes;
                // anything else posts 10003 and no further command is sent.
                if (!s.startsWith("0000000100") || !s.endsWith("00000000")) {
                    Lg.e(TAG, "获取包数命令回复异常");
                    handler.sendEmptyMessage(10003);
                } else {

                    allPackageNum = functionUtil.dealDay(bytes);
                    Lg.e("要获取的总包数：" + allPackageNum);
                    packageNumIndex = 0;
                    // A day with 0 packets is skipped, and nothing is saved for it.
                    if (packageNumIndex < allPackageNum) {
                        commandType = BleConfig.SENT;
                        sendSENTCommand();
                    } else {// 当天没有包数据

                        daysIndex++;
                        if (daysIndex < sumDays) {
                            commandType = BleConfig.SEND;
                            sendSENDCommand();

                            Message msg = Message.obtain();
                            msg.obj = getDate;
                            msg.what = 0x2100;
                            handler.sendMessage(msg);

                        } else {

                            // After the last day, the sync start time becomes the last update,
                            // data is reloaded, the upload runs and success is shown.
                            dbUtil.saveLastUpdateTime(now);
                            Lg.e(TAG, "sumDays=" + sumDays);
                            MyApp.loadManager.reLoadDatas(true);
                            AutoUploadManager.getInstance().upload();
                            handler.sendEmptyMessage(10000);

                        }

                    }
                }
            } else if (commandType == BleConfig.SENT) {
                // Each reply is stored under its own packet index before the next packet is
                // requested.
                functionUtil.dealPackageData(packageNumIndex, bytes);
                packageNumIndex++;
                if (packageNumIndex < allPackageNum) {
                    commandType = BleConfig.SENT;
                    sendSENTCommand();
                } else {// 某天的包数据接受完毕，就存到数据库

                    // Both checks must pass before the day is written. A failure posts 10003, and
                    // the remaining days are not fetched.
                    if (!functionUtil.checkUpdateReply(allPackageNum)) {
                        handler.sendEmptyMessage(10003);
                    } else if (!functionUtil.dealResultData("", getDate, now, isHalfSavedDay)) {
                        handler.sendEmptyMessage(10003);

                    } else {

                        // updateStep adds up the step gain of each saved day; for example, 3000
                        // before and 4200 after adds 1200.
                        int beforeStep = 0;
                        DayDeviceData day = dbUtil.loadVPData(getDate);
                        if (day != null) {
                            beforeStep = day.getStep_num();
                        }
                        dbUtil.saveRawData(functionUtil.baseRawDatas,
                                oldBaseRawDatas);
                        int afterStep = dbUtil.saveDayDeviceAndPlanData(getDate);
                        updateStep += afterStep - beforeStep;

                        // Only the first saved day of a sync gets true from isHalfSavedDay.
                        isHalfSavedDay = false;
                        dealWearTime(getDate);

                        // The first fetched day, the latest, reloads the display. Each later day
                        // records itself as the last update, so the next sync's lastUpdate begins
                        // from the last day saved.
                        if (daysIndex != 0) {
                            dbUtil.saveLastUpdateTime(getDate);
                        } else {
                            MyApp.loadManager.reLoadDatas(true);
                        }

                        daysIndex++;
                        if (daysIndex < sumDays) {
                            commandType = BleConfig.SEND;
                            sendSENDCommand();

                            Message msg = Message.obtain();
                            msg.obj = getDate;
                            msg.what = 0x2100;
                            handler.sendMessage(msg);

                        } else {

                            // Same finish as the zero-packet path: save now, reload, upload,
                            // report success.
                            dbUtil.saveLastUpdateTime(now);
                            Lg.e(TAG, "sumDays=" + sumDays);
                            MyApp.loadManager.reLoadDatas(true);
                            AutoUploadManager.getInstance().upload();
                            handler.sendEmptyMessage(10000);

                        }

                    }
                }
            }
        }
    }

    /**
     * Saves the wear time from functionUtil for the day just stored; called after that day's raw
     * and day data are written.
     */
    protected void dealWearTime(Date date) {
        if (functionUtil != null) {
            int wearTime = functionUtil.getWearTime();
            Lg.d(TAG, (date.getMonth() + 1) + "月" + date.getDate()
                    + "日穿鞋时长为：" + wearTime);
            dbUtil.saveWearTime(date, wearTime);
        }
    }

    /**
     * 发送获取电量命令
     */
    private void sendBATTCommand() {
        // Battery request; its reply is handled by the BATT branch, which then starts the per-day
        // SEND rounds.
        getBleService().setCommand(BleConfig.BATT);
    }


}
