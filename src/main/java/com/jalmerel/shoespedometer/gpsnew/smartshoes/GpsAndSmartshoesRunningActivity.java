/*
 * Drives a combined GPS and smart-shoe running session. Once the BLE service connects, the screen
 * sends a gait command and polls for up to 25 seconds for shoe data. After a connection it waits
 * two seconds and plays a 3-2-1-go countdown, and only then starts GPS tracking, a one-second
 * stopwatch and shoe packet parsing. The map fragment reports distance, accuracy and track points
 * through the shared Handler, while BLE callbacks keep gait counters running across reconnects;
 * the timer thread turns these shared fields into per-minute, per-kilometre and five-minute
 * statistics and voice announcements. Ending a run of at least 50 m waits for message 101 with the
 * final track, then builds record and detail entities and uploads them, and the Handler opens the
 * detail screen or a retry dialog.
 */
package com.jalmerel.shoespedometer.gpsnew.smartshoes;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.model.GPSRunningDetailDataEntityManager;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.db.base.util.BodyStrengthUtil;
import com.jalmerel.ruizuo.config.BleConfig;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.LoadingDialog;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.entity.FiveArr;
import com.jalmerel.shoespedometer.entity.LocationDataEntity;
import com.jalmerel.shoespedometer.entity.PaceArrayEntity;
import com.jalmerel.shoespedometer.gpsnew.MapFragmentNew;
import com.jalmerel.shoespedometer.gpsnew.PaceFragment;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeMainDataLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.service.GpsAndSmartshoesRunningService;
import com.jalmerel.shoespedometer.utils.BitmapUtil;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.PicFromUpToDownSurfaceView;
import com.jalmerel.shoespedometer.view.ScrollButtonView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GpsAndSmartshoesRunningActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = GpsAndSmartshoesRunningActivity.class
            .getSimpleName();
    // 最小路程
    private static final float minDis = 50;

    private ImageView iv_ble_connection_info, iv_shartshoes_connect_img,
            iv_gps_a, iv_gps_b, iv_gps_c, iv_gps_d, iv_gps_e, iv_gps_location,
            iv_smart_shoes, iv_peisu;

    private TextView tv_distance, tv_used_time, tv_peisu,
            tv_shartshoes_connect_tips;

    private RelativeLayout rl_location, rl_shoes, rl_peisu,
            rl_shartshoes_disconnect;

    private LinearLayout ll_back_c;

    /**
     * Main-thread handler that the map fragment, the timers, the countdown listener and the upload
     * logic all post to; the message code chooses the branch in onCreate, so a new code must not
     * reuse one of these.
     */
    private Handler mHandler;

    public static ViewPager viewPager;

    private ScrollButtonView scrollButton;

    private View view_gps_location, view_smart_shoes, view_peisu,
            view_background;

    private MapFragmentNew mapOfRunning;

    private SmartShoesFragment smartShoesOfRunning;

    private PaceFragment paceOfRunning;

    /**
     * Full-screen countdown overlay; it is started only by message 501 and reports its end with
     * message 901.
     */
    private PicFromUpToDownSurfaceView picFromUpToDownSurfaceView;
    /**
     * Milliseconds of active running, added up by the stopwatch task; time spent paused is not
     * counted because showTime resets start on every resume.
     */
    public long time_fact = 0;
    /**
     * Average speed in km/h over the whole run, recomputed on every timer tick.
     */
    private float speed_fact;
    /**
     * Average pace in seconds per kilometre, recomputed on every tick; it stays 0 until both time
     * and distance are non-zero.
     */
    private float peiSpeed;
    /**
     * Wall-clock start of the run, set when the countdown ends and sent with the uploaded record.
     */
    private String startTime;
    /**
     * Total distance in metres, copied from the map fragment's data on each message 100.
     */
    private float distance;
    /**
     * Latest GPS accuracy from the map fragment; a smaller value lights more signal bars in
     * showGPSStatus.
     */
    private float accuracy;
    /**
     * Exception flag for the record; it starts at 1 and keeps the first different arg1 from
     * messages 100 or 101, so once it has changed it never goes back.
     */
    private int isException = 1;
    // mapdata
    private MapFragmentNew.MapDataEntity mapData;
    // 5分钟级的数据处理
    private List<FiveArr> fiveArrList = new ArrayList<FiveArr>();
    /**
     * Index of the next five-minute boundary, counted in whole five-minute blocks of active time;
     * it starts at 1, so the first segment closes at 300 seconds.
     */
    private int fiveMinIndex = 1;
    // 每一分钟的数据
    private float fristDistance;
    // 每公里用时
    private long peisu_time_start;
    /**
     * Distance, floored to whole kilometres, at which the last per-kilometre pace was recorded.
     */
    private float peisu_fristDistance;
    /**
     * Active time floored to the last whole minute at which the per-minute data were taken.
     */
    private long fristTime;
    // 上一分钟记录的距离和步数
    private float distanceBefore = 0;
    /**
     * Total steps at the previous minute boundary, used to get steps per minute.
     */
    private int sumStepCountBefore = 0;
    // 每公里配速
    private List<PaceArrayEntity> peisuArr = new ArrayList<PaceArrayEntity>();
    // 每个1分钟的步频和速度
    private List<Double> unitDataArraySpeed = new ArrayList<Double>();
    /**
     * Steps taken in each completed minute, one entry per minute; refresh reads it for the average
     * and maximum cadence.
     */
    private List<Integer> unitDataArraySteps = new ArrayList<Integer>();

    // 五分钟分时数据
    private int innerCountFive, normalFive, outerCountFive,
            forefootCountFive, allFive, rearwardfootCountFive, sumStepCountFive, stepNumRunFive;

    // gps数据
    private List<LocationDataEntity> locationDataList = new ArrayList<LocationDataEntity>();

    // 智能鞋的数据
    private int sumStepCount, innerCount, normal, outerCount,
            forefootCount, all, rearwardfootCount, stepNumWalk, stepNumRun;
    // 重连接时初始的蓝牙数据
    private int innerCountInit, normalInit, outerCountInit,
            forefootCountInit, allInit, rearwardfootCountInit, stepNumWalkInit, stepNumRunInit;
    // 重连接时断开时的数据的总合
    private int innerCountH, normalH, outerCountH, forefootCountH, allH,
            rearwardfootCountH, stepNumWalkH, stepNumRunH;

    /**
     * calorie_ka is the running sum of per-minute calorie values and calorie is that sum divided
     * by 1000, the value stored with the record.
     */
    private double calorie, calorie_ka;

    /**
     * Stopwatch timer; pause and end cancel it, and each resume replaces it with a new one in
     * showTime.
     */
    public Timer timer;
    /**
     * Wall-clock time of the last stopwatch tick, used to add elapsed time to time_fact.
     */
    private long start;

    /**
     * Pages of the ViewPager in tab order: 0 map, 1 shoe data, 2 pace, matching the indexes in
     * changeData.
     */
    private List<Fragment> fragmentArray = new ArrayList<Fragment>();

    /**
     * Binder of the bound running service; it is null until onServiceConnected, and every voice
     * prompt checks for that and stays silent until then.
     */
    private GpsAndSmartshoesRunningService.SimpleBinder sBinder;

    private ServiceConnection sc;

    /**
     * Set by the first characteristic change and cleared on disconnect; the 500 check message
     * reads it.
     */
    private boolean isBleConnected = false;

    /**
     * Polling timer for the connection check; it posts message 500 every 500 ms.
     */
    private Timer timerCheck;
    /**
     * Milliseconds since the connection check started, raised on the timer thread and reset to 0
     * by cancelTimerCheck.
     */
    private long checkTime = 0l;
    /**
     * Alternates on each 500 message so that the connecting image flips between two frames.
     */
    private boolean isChoose = false;
    /**
     * Which of the three failure dialogs comes next; it cycles 1 to 2 to 3 and back to 1 on each
     * failed 25-second check.
     */
    private int showBleFailDialogType = 1;

    /**
     * One-shot timer that posts message 501 two seconds after the shoe is reported ready.
     */
    private Timer waitTimer;
    /**
     * Set by the surface view's creation callback; message 501 waits for it before starting the
     * animation.
     */
    private boolean isSurfaceViewCreated = false;

    protected LoadingDialog loadingDialog;

    /**
     * Downsampled background used only for two particular package names; onDestroy releases it.
     */
    private Bitmap tebuBack;

    /**
     * Becomes true when the countdown ends; until then, shoe packets are ignored.
     */
    private boolean isStart = false;
    private boolean isStartTime = false;

    // 上次播报公里数时的用时
    private long mOldTimeFact = 0;

    /**
     * Builds the session screen: binds the running service, defines every Handler message branch,
     * then wires the views and fragments. The countdown is not started here; it waits for the BLE
     * service callback and a successful connection check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_and_smartshoes_running);
        setIsBleCanCallback(true);

        // Only stores the binder; the service's voice and notification calls are used later
        // through sBinder.
        sc = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Lg.d("onServiceDisconnected");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                sBinder = (GpsAndSmartshoesRunningService.SimpleBinder) service;
            }
        };

        Intent serverIntent = new Intent(this,
                GpsAndSmartshoesRunningService.class);
        // BIND_AUTO_CREATE creates the service if needed; onDestroy unbinds the same connection.
        bindService(serverIntent, sc, Context.BIND_AUTO_CREATE);
        // Every branch below runs on the main thread, so it may touch views directly; return false
        // just ends handling.
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // 任务已完成
                if (msg.what == 1000) {
                    ToastUtil.show(GpsAndSmartshoesRunningActivity.this,
                            "您有任务已完成", R.drawable.plan_integral_add_plan_succ_icon);
                }
                // Upload succeeded: update mission info with today's GPS distance, close the
                // loading dialog and open the detail screen for the record carried in msg.obj,
                // then close this screen.
                if (msg.what == 2002) {
                    PlanIntegralNewLogic.updateMissionInfo(0, 0, HomeMainDataLogic.getSumOfThisDayGpsDis(), mHandler);
                    dismissLoadingDialog();
                    //上传成功
                    GPSRunningRecordEntity gpsRecordEntity = (GPSRunningRecordEntity) msg.obj;

                    Intent intent = new Intent();
                    intent.putExtra("gpsRecordEntity", gpsRecordEntity);
                    intent.setClass(GpsAndSmartshoesRunningActivity.this, GpsAndSmartshoesRunningDetailActivity.class);
                    startActivity(intent);
                    finish();
                }
                // Upload failed: the same mission update, then a dialog that lets the user retry
                // or keep the record for later.
                if (msg.what == 2003) {
                    PlanIntegralNewLogic.updateMissionInfo(0, 0, HomeMainDataLogic.getSumOfThisDayGpsDis(), mHandler);
                    dismissLoadingDialog();
                    //上传失败
                    GPSRunningRecordEntity gpsRecordEntity = (GPSRunningRecordEntity) msg.obj;
                    showFailureUploadDailog(gpsRecordEntity);
                }
                // Live map update: copy distance, accuracy and the track list, latch the exception
                // flag, and redraw the signal bars.
                if (msg.what == 100) {
                    mapData = (MapFragmentNew.MapDataEntity) msg.obj;
                    distance = mapData.distance;
                    accuracy = mapData.accuracy;
                    locationDataList = mapData.locationDataList;
                    // Only a value of 1 can be replaced, so the first non-1 arg1 from 100 or 101
                    // is kept for the whole run.
                    if (isException == 1) {
                        isException = msg.arg1;
                    }
                    refreshUI();
                }
                // End of GPS running: take the final track and exception flag, then build and
                // upload the record.
                if (msg.what == 101) {
                    locationDataList = (List<LocationDataEntity>) msg.obj;
                    if (isException == 1) {
                        isException = msg.arg1;
                    }
                    Log.e(TAG, "跑步结束");
                    uploadGPSData();
                }
                // Countdown finished: hide the overlay, record the start time, start GPS if the
                // map fragment has not already started it, announce the start, allow shoe packets
                // and start the stopwatch.
                if (msg.what == 901) {
                    picFromUpToDownSurfaceView.setVisibility(View.GONE);
                    view_background.setVisibility(View.GONE);
                    startTime = TimeUtils.format.format(new Date(System
                            .currentTimeMillis()));
                    if (!mapOfRunning.isStart) {
                        mapOfRunning.startGPSRunning();
                    }
                    String voiceText = "跑步开始";
                    if (sBinder != null) {
                        sBinder.getService().play(voiceText);
                    }
                    isStart = true;
                    showTime();
                }
                // Connection-check tick: checkTime grows by 500 per tick, so the 25000 ms limit is
                // reached after 50 ticks.
                if (msg.what == 500) {
                    if (checkTime < 25000) {
                        // Alternates two images on each tick to animate the search.
                        if (isChoose) {
                            iv_shartshoes_connect_img
                                    .setImageResource(R.drawable.shoes_ble_positioning_pic_a);
                            isChoose = false;
                        } else {
                            iv_shartshoes_connect_img
                                    .setImageResource(R.drawable.shoes_ble_positioning_pic_b);
                            isChoose = true;
                        }
                        if (!isBleConnected) {
                            tv_shartshoes_connect_tips
                                    .setText("智能鞋正在连接");
                        } else {
                            tv_shartshoes_connect_tips
                                    .setText("智能鞋准备就绪");
                            iv_shartshoes_connect_img
                                    .setImageResource(R.drawable.shoes_ble_positioning_pic_c);
                            // Stop polling before scheduling the two-second wait, so that message
                            // 501 is posted only once.
                            cancelTimerCheck();
                            waitTimer();
                        }
                    } else {
                        // 25 seconds passed: stop polling, and if the shoe is still not connected,
                        // show the next dialog in the A, B, C cycle.
                        cancelTimerCheck();
                        if (!isBleConnected) {
                            if (showBleFailDialogType == 1) {
                                showBleFailDialogType = 2;
                                showBleFailA();
                            } else if (showBleFailDialogType == 2) {
                                showBleFailDialogType = 3;
                                showBleFailB();
                            } else if (showBleFailDialogType == 3) {
                                showBleFailDialogType = 1;
                                showBleFailC();
                            }
                        }
                    }
                }
                // The countdown animation needs its surface. onSurfaceViewCreated sets the flag
                // this message waits for.
                if (msg.what == 501) {
                    // Hides the connecting overlay before the countdown; the retry below can hide
                    // it again without harm.
                    rl_shartshoes_disconnect.setVisibility(View.GONE);
                    if (!isSurfaceViewCreated) {// surface在主线程创建，不能在此阻塞等待，稍后再试
                        mHandler.sendEmptyMessageDelayed(501, 10);
                        return false;
                    }
                    // Starts the 3-2-1-go animation, whose finish listener posts message 901.
                    picFromUpToDownSurfaceView.startAnime();
                }
                return false;
            }
        });
        initView();
        initData();
    }

    /**
     * Called when the BLE service is ready: send the gait command and start the 25-second
     * connection check.
     */
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        startBle();
        checkBle();
    }

    /**
     * BLE data callback. It marks the shoe connected and, only after the countdown, turns raw
     * device counters into counts for this run. Each value is (current reading - baseline at
     * connect) + total kept before the last disconnect.
     */
    @Override
    protected void onCharacteristicChanged(
            BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(characteristic);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                iv_ble_connection_info.setImageResource(R.drawable.gps_and_smartshoes_ble_connected);
            }
        });
        // Any notification counts as connected, even before the run starts, which is what the 500
        // check reads.
        isBleConnected = true;
        if (isStart) {
            byte[] bytes = characteristic.getValue();
            if (bytes != null && bytes.length == 20) {
                Log.e(TAG, "bytes[2]=" + bytes[2]);
                // 第一次数据交换
                if (stepNumWalkInit == 0 && stepNumRunInit == 0
                        && outerCountInit == 0 && normalInit == 0
                        && innerCountInit == 0 && bytes[2] == 0x01) {
                    // Packets arrive only after the countdown (isStart) and must be exactly 20
                    // bytes, with bytes[2] as the packet type. The first 0x01 packet after start
                    // or reconnect is not counted. It becomes the baseline for the walk, run,
                    // outer, normal and inner counters at offsets 3, 6, 9, 12 and 15. All
                    // five Init fields at zero means no baseline has been taken yet.
                    stepNumWalkInit = getTargetNumber(bytes, 3);
                    stepNumRunInit = getTargetNumber(bytes, 6);
                    outerCountInit = getTargetNumber(bytes, 9);
                    normalInit = getTargetNumber(bytes, 12);
                    innerCountInit = getTargetNumber(bytes, 15);
                } else if (forefootCountInit == 0 && allInit == 0
                        && rearwardfootCountInit == 0 && bytes[2] == 0x02) {
                    // The first 0x02 packet with no baseline yet is taken as the baseline for the
                    // forefoot, mid and rearfoot counters at offsets 3, 6 and 9, and is not
                    // counted.
                    forefootCountInit = getTargetNumber(bytes, 3);
                    allInit = getTargetNumber(bytes, 6);
                    rearwardfootCountInit = getTargetNumber(bytes, 9);
                } else {
                    // 解析数据并赋值
                    if (bytes[2] == 0x01) {
                        // Example: 100 walking steps before a disconnect (stepNumWalkH), a
                        // baseline of 40 after reconnecting and a reading of 55 give 55 - 40 + 100
                        // = 115.
                        stepNumWalk = getTargetNumber(bytes, 3)
                                - stepNumWalkInit + stepNumWalkH;
                        stepNumRun = getTargetNumber(bytes, 6) - stepNumRunInit
                                + stepNumRunH;
                        outerCount = getTargetNumber(bytes, 9)
                                - outerCountInit + outerCountH;
                        normal = getTargetNumber(bytes, 12) - normalInit + normalH;
                        innerCount = getTargetNumber(bytes, 15)
                                - innerCountInit + innerCountH;
                    } else if (bytes[2] == 0x02) {
                        forefootCount = getTargetNumber(bytes, 3)
                                - forefootCountInit + forefootCountH;
                        all = getTargetNumber(bytes, 6) - allInit + allH;
                        rearwardfootCount = getTargetNumber(bytes, 9)
                                - rearwardfootCountInit + rearwardfootCountH;
                    }

                    // Total steps are walking plus running; this total feeds cadence, the
                    // announcements and the five-minute segments.
                    sumStepCount = stepNumWalk + stepNumRun;
                    // When the BLE service reports a device other than Nordic, the normal and mid
                    // counters both show the step total instead of their own values.
                    if (!getBleService().isNordic()) {
                        // 配置低的显示步数
                        normal = sumStepCount;
                        all = sumStepCount;
                    }
                }
            }
        }

    }

    /**
     * Reads a 3-byte big-endian unsigned value starting at index and doubles it, so the result is
     * even and at most 2 * 0xFFFFFF. Example: bytes 0x00 0x01 0x02 give 258 and then 516. The
     * caller must make sure index + 2 is inside the buffer; 20-byte packets with offsets up to 15
     * do.
     */
    private int getTargetNumber(byte[] buffer, int index) {

        int number = 0x00;

        // Masking with 0xFF keeps each signed byte in 0 to 255 before shifting, so values of 0x80
        // and above do not sign-extend.
        number = ((buffer[index + 0] & 0xFF) << 16)
                | ((buffer[index + 1] & 0xFF) << 8)
                | ((buffer[index + 2] & 0xFF) << 0);

        return number * 2;
    }

    /**
     * Keeps the totals gathered so far and clears every baseline, so the first packets after a
     * reconnect become new baselines and the counts carry on from these totals instead of
     * restarting.
     */
    @Override
    protected void onBleDisconnected() {
        super.onBleDisconnected();
        // The running values already include earlier H totals, so copying them here keeps totals
        // from all past connections.
        stepNumWalkH = stepNumWalk;
        stepNumRunH = stepNumRun;
        innerCountH = innerCount;
        normalH = normal;
        outerCountH = outerCount;
        forefootCountH = forefootCount;
        allH = all;
        rearwardfootCountH = rearwardfootCount;
        // All Init fields at zero is the signal onCharacteristicChanged uses to take a fresh
        // baseline.
        innerCountInit = 0;
        normalInit = 0;
        outerCountInit = 0;
        forefootCountInit = 0;
        allInit = 0;
        rearwardfootCountInit = 0;
        stepNumWalkInit = 0;
        stepNumRunInit = 0;
        // If a new connection check runs later, it sees the shoe as not connected until data
        // arrives again.
        isBleConnected = false;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                iv_ble_connection_info.setImageResource(R.drawable.gps_and_smartshoes_ble_disconnect);
            }
        });
    }

    /**
     * Finds and binds the views and sets click listeners; it must run before initData, which uses
     * these fields.
     */
    private void initView() {
        rl_shartshoes_disconnect = (RelativeLayout) findViewById(R.id.rl_shartshoes_disconnect);
        // Only for two particular package names, the connecting overlay gets a special background
        // image.
        if (MyApp.getContext().getPackageName()
                .equals("com.jalmerel.shoespedometer_tebuxin")
                || MyApp.getContext().getPackageName()
                .equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, a quarter of the pixels,
            // to save memory.
            options.inSampleSize = 2;
            tebuBack = BitmapFactory
                    .decodeResource(getResources(),
                            R.drawable.tebuxin_background_new_img, options);
            BitmapDrawable drawable1 = new BitmapDrawable(getResources(),
                    tebuBack);
            rl_shartshoes_disconnect.setBackground(drawable1);
        }

        ll_back_c = (LinearLayout) findViewById(R.id.ll_back_c);
        iv_shartshoes_connect_img = (ImageView) findViewById(R.id.iv_shartshoes_connect_img);
        tv_shartshoes_connect_tips = (TextView) findViewById(R.id.tv_shartshoes_connect_tips);
        rl_shartshoes_disconnect.setOnClickListener(this);
        ll_back_c.setOnClickListener(this);
        iv_gps_a = (ImageView) findViewById(R.id.iv_gps_a);
        iv_gps_b = (ImageView) findViewById(R.id.iv_gps_b);
        iv_gps_c = (ImageView) findViewById(R.id.iv_gps_c);
        iv_gps_d = (ImageView) findViewById(R.id.iv_gps_d);
        iv_gps_e = (ImageView) findViewById(R.id.iv_gps_e);
        iv_ble_connection_info = (ImageView) findViewById(R.id.iv_ble_connection_info);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_used_time = (TextView) findViewById(R.id.tv_used_time);
        tv_peisu = (TextView) findViewById(R.id.tv_peisu);
        rl_location = (RelativeLayout) findViewById(R.id.rl_location);
        rl_location.setOnClickListener(this);
        iv_gps_location = (ImageView) findViewById(R.id.iv_gps_location);
        view_gps_location = findViewById(R.id.view_gps_location);
        rl_shoes = (RelativeLayout) findViewById(R.id.rl_shoes);
        rl_shoes.setOnClickListener(this);
        iv_smart_shoes = (ImageView) findViewById(R.id.iv_smart_shoes);
        view_smart_shoes = findViewById(R.id.view_smart_shoes);
        rl_peisu = (RelativeLayout) findViewById(R.id.rl_peisu);
        rl_peisu.setOnClickListener(this);
        iv_peisu = (ImageView) findViewById(R.id.iv_peisu);
        view_peisu = findViewById(R.id.view_peisu);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        scrollButton = (ScrollButtonView) findViewById(R.id.scrollButton);
        picFromUpToDownSurfaceView = (PicFromUpToDownSurfaceView) findViewById(R.id.picFromUpToDownSurfaceView);
        view_background = findViewById(R.id.view_background);
    }

    /**
     * Shows the connecting overlay and countdown, sets up the pause and stop slider and its
     * callbacks, creates the three fragments and the pager, and selects the map tab.
     */
    private void initData() {

        rl_shartshoes_disconnect.setVisibility(View.VISIBLE);
        picFromUpToDownSurfaceView.setVisibility(View.VISIBLE);
        view_background.setVisibility(View.VISIBLE);

        // Draws the surface above the window with a translucent format, so the countdown images
        // show over the screen behind.
        picFromUpToDownSurfaceView.setZOrderOnTop(true);
        picFromUpToDownSurfaceView.getHolder().setFormat(
                PixelFormat.TRANSLUCENT);
        // Countdown frames in display order: three, two, one, go.
        List<Integer> resourcesIDList = new ArrayList<Integer>();
        resourcesIDList.add(R.drawable.inc_number_three);
        resourcesIDList.add(R.drawable.inc_number_two);
        resourcesIDList.add(R.drawable.inc_number_one);
        resourcesIDList.add(R.drawable.inc_number_go);
        picFromUpToDownSurfaceView.setResourcesIDList(resourcesIDList);
        picFromUpToDownSurfaceView
                .setOnAnimeFinishedListener(new PicFromUpToDownSurfaceView.OnAnimeFinishedListener() {

                    @Override
                    public void onAcimeFinished() {
                        mHandler.sendEmptyMessage(901);
                    }

                    @Override
                    public void onSurfaceViewCreated() {
                        // Only sets the flag; message 501 polls it every 10 ms until it is true.
                        isSurfaceViewCreated = true;
                    }

                });

        // 设置滑动按钮
        scrollButton.setVisibility(View.VISIBLE);
        scrollButton
                .setAllButtonBitmap(R.drawable.inc_button_scroll,
                        getResources().getDimension(R.dimen.text_small_s),
                        getResources().getDimension(R.dimen.text_large_s));
        scrollButton
                .setLeftButtonBitmap(
                        R.drawable.inc_button_stop,
                        getResources().getDimension(R.dimen.dimen_17_dip),
                        getResources().getDimension(R.dimen.dimen_17_dip));
        scrollButton
                .setRightButtonBitmap(
                        R.drawable.inc_button_continue,
                        getResources().getDimension(R.dimen.text_small_s),
                        getResources().getDimension(R.dimen.text_size));
        // Slider actions: sliding all the way pauses, the right button resumes and the left button
        // asks whether to end the run.
        scrollButton
                .setOnTouchEventScrollButtonListener(new ScrollButtonView.OnTouchEventScrollButtonListener() {

                    @Override
                    public void onRightButtonClick() {
                        String voiceText = "继续跑步";
                        if (sBinder != null) {
                            sBinder.getService().play(voiceText);
                        }
                        // Resuming starts GPS again and a new stopwatch; showTime resets start, so
                        // time spent paused is not added.
                        mapOfRunning.startGPSRunning();
                        /** 开始计时 */
                        showTime();
                    }

                    @Override
                    public void onLeftButtonClick() {
                        showStopRunningDailog();
                    }

                    @Override
                    public void onAllButtonScrollSucc() {
                        // 执行暂停方法
                        String voiceText = "跑步已暂停";
                        if (sBinder != null) {
                            sBinder.getService().play(voiceText);
                        }
                        // Pausing stops GPS updates and cancels the stopwatch, which freezes
                        // time_fact and every per-tick statistic.
                        mapOfRunning.pauseGPSRunning();
                        if (timer != null) {
                            timer.cancel();
                        }
                    }

                });

        // 地图数据管理
        mapOfRunning = new MapFragmentNew();
        // The map fragment posts messages 100 and 101 to this handler.
        mapOfRunning.setHandler(mHandler);
        fragmentArray.add(mapOfRunning);
        // 步法详情数据管理
        smartShoesOfRunning = new SmartShoesFragment();
        fragmentArray.add(smartShoesOfRunning);
        // 配速数据管理
        paceOfRunning = new PaceFragment();
        fragmentArray.add(paceOfRunning);
        // 初始化viewpager
        viewPager.setAdapter(new FragmentPagerAdapter(
                getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragmentArray.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentArray.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        });

        // Swiping the pager updates the tab icons through changeData, just as tapping a tab does.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                changeData(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on the map page with its tab marked.
        changeData(0);

    }

    /**
     * Map updates only change the GPS bars here; distance and time are drawn by the stopwatch
     * tick.
     */
    private void refreshUI() {
        // 刷新gps信号
        showGPSStatus(accuracy);
    }

    /**
     * End-of-run confirmation. Under 50 m the run can only be thrown away; at 50 m or more, ending
     * stops GPS, closes the last five-minute segment and waits for the upload. In both cases
     * "continue" resumes GPS and the stopwatch.
     */
    private void showStopRunningDailog() {
        // Example: 42 m is below minDis (50), so the discard dialog is shown and nothing is saved.
        if (distance < minDis) {
            final MessageDialogNew mdn = new MessageDialogNew(
                    GpsAndSmartshoesRunningActivity.this);
            mdn.setTitleText("提示");
            mdn.setContentText("运动距离过短，无法保存记录是否结束本次运动");
            mdn.setIsTwoButton(true);
            mdn.setCancelable(false);
            mdn.setDoubleButtonText("结束", "继续跑");
            mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String voiceText = "运动结束-放松一下吧";
                    if (sBinder != null) {
                        sBinder.getService().play(voiceText);
                    }
                    // 结束跑步
                    mapOfRunning.stopLocation();
                    // The stopwatch is stopped before leaving so that its thread cannot touch the
                    // views of a finished screen.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Sends REOF to the shoe before closing; onDestroy sends it as well.
                    getBleService().setCommand(BleConfig.REOF);
                    mdn.dismiss();
                    GpsAndSmartshoesRunningActivity.this.finish();
                }
            });
            mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String voiceText = "继续跑步";
                    if (sBinder != null) {
                        sBinder.getService().play(voiceText);
                    }
                    mapOfRunning.startGPSRunning();
                    // Puts the slider back into its running state, matching the resumed GPS and
                    // stopwatch.
                    scrollButton.resetButton();

                    /** 开始计时 */
                    showTime();

                    mdn.dismiss();

                }
            });
            mdn.show();
        } else {
            final MessageDialogNew mdn = new MessageDialogNew(
                    GpsAndSmartshoesRunningActivity.this);
            mdn.setTitleText("提示");
            mdn.setContentText("确定您已经尽力了？");
            mdn.setIsTwoButton(true);
            mdn.setCancelable(false);
            mdn.setDoubleButtonText("结束", "继续跑");
            mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String voiceText = "运动结束-放松一下吧";
                    if (sBinder != null) {
                        sBinder.getService().play(voiceText);
                    }
                    // 结束跑步
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Stops GPS running; the upload itself starts only when message 101 delivers
                    // the final track.
                    mapOfRunning.stopGPSRunning();

                    // Sends REOF, so after this point the counters hold their final values for the
                    // last segment and the upload.
                    getBleService().setCommand(BleConfig.REOF);

                    /*
                     * 最后一段数据加入五分钟数组
					 */
                    fiveArrList
                            .add((new FiveArr(forefootCount - forefootCountFive, rearwardfootCount
                                    - rearwardfootCountFive, innerCount
                                    - innerCountFive, outerCount
                                    - outerCountFive, stepNumRun
                                    - stepNumRunFive, sumStepCount
                                    - sumStepCountFive, all - allFive, normal
                                    - normalFive)));

                    // Not cancelable; it is dismissed only by the 2002 or 2003 branch once the
                    // upload result arrives.
                    showLoadingDialog("同步中，请稍后");
                    mdn.dismiss();

                }
            });
            mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String voiceText = "继续跑步";
                    if (sBinder != null) {
                        sBinder.getService().play(voiceText);
                    }
                    mapOfRunning.startGPSRunning();
                    scrollButton.resetButton();

                    /** 开始计时 */
                    showTime();

                    mdn.dismiss();

                }
            });
            mdn.show();
        }
    }

    /**
     * Turns GPS accuracy into five signal bars, where gps_sign_a is a lit bar. Each 5-unit step
     * above 10 turns off one more bar from the right, and values above 30 turn all off. Example:
     * 18 falls in (15, 20], so a, b and c are lit and d and e are not.
     */
    private void showGPSStatus(float accuracy) {
        if (accuracy <= 10) {
            iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_c.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_d.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_e.setBackgroundResource(R.drawable.gps_sign_a);
        } else if (10 < accuracy && accuracy <= 15) {
            iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_c.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_d.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
        } else if (15 < accuracy && accuracy <= 20) {
            iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_c.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_d.setBackgroundResource(R.drawable.gps_sign_b);
            iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
        } else if (20 < accuracy && accuracy <= 25) {
            iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_c.setBackgroundResource(R.drawable.gps_sign_b);
            iv_gps_d.setBackgroundResource(R.drawable.gps_sign_b);
            iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
        } else if (25 < accuracy && accuracy <= 30) {
            iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
            iv_gps_b.setBackgroundResource(R.drawable.gps_sign_b);
            iv_gps_c.setBackgroundResource(R.drawable.gps_sign_b);
            iv_gps_d.setBackgroundResource(R.drawable.gps_sign_b);
            iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
        } else {
            // Above 30, and also NaN, which fails every comparison, ends here with no bars lit.
            iv_gps_a.setBackgroundResource(R.drawable.gps_sign_b);
            iv_gps_b.setBackgroundResource(R.drawable.gps_sign_b);
            iv_gps_c.setBackgroundResource(R.drawable.gps_sign_b);
            iv_gps_d.setBackgroundResource(R.drawable.gps_sign_b);
            iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
        }
    }

    /**
     * Starts a one-second stopwatch that adds up active time and, on each tick, updates the
     * per-minute, per-kilometre, average and five-minute statistics from the shared fields, then
     * refreshes the UI. Each call creates a new Timer, so callers cancel the old one first when
     * pausing or ending.
     */
    private void showTime() {
        if (!isStartTime) {
            isStartTime = true;
        }
		  	/*
		     * 子线程实现时间控制 相当于秒表
		     */
        start = System.currentTimeMillis();
        // The first tick runs at once (delay 0), then once per second on the timer thread; the UI
        // changes go through runOnUiThread.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Adds the real elapsed time since the last tick, so time_fact stays accurate even
                // if the timer drifts from exactly 1000 ms.
                time_fact += System.currentTimeMillis() - start;
                start = System.currentTimeMillis();

                // 每个1分钟数据同步一次
                if (time_fact - fristTime >= 1 * 60 * 1000) {
                    // 数组里装入每分钟的速度和步频
                    setDataToArrayList();

                    // Metres covered since the last minute boundary; they are turned into calories
                    // and added to the running sum.
                    float dis = distance - fristDistance;// 每分钟走的距离
                    // 运动热量，和公斤级的热量
                    calorie_ka += BodyStrengthUtil.getCalorieWithGps(
                            GpsAndSmartshoesRunningActivity.this, dis);
                    // calorie_ka keeps the sum in full and calorie is that sum divided by 1000,
                    // the value uploaded.
                    calorie = calorie_ka / 1000;
                    fristDistance = distance;
                    // Floors to a whole minute so boundaries stay on 60000-ms steps. Example:
                    // time_fact 61020 sets fristTime to 60000, and the next boundary comes at
                    // 120000.
                    fristTime = (int) time_fact / (1 * 60 * 1000)
                            * (1 * 60 * 1000);
                }

                // 每1公里更新一次
                if (distance - peisu_fristDistance >= 1000) {
                    // Floors to whole kilometres. Example: at 2035 m with the last mark at 1000,
                    // the mark becomes 2000 and the pace entry gets kilometre index 2.
                    peisu_fristDistance = (int) (distance / 1000) * 1000;
                    // Active milliseconds since the previous kilometre mark, later turned into
                    // whole seconds for the pace list.
                    long peisuTime = time_fact - peisu_time_start;
                    peisu_time_start = time_fact;
                    int pei = (int) (peisuTime / 1000f);
                    peisuArr.add(new PaceArrayEntity((int) (distance / 1000f),
                            pei));
                    String temp = "";
                    // The foot-strike label goes to whichever of forefoot, mid and rearfoot is
                    // strictly largest; on a tie, temp stays empty and the label is left out.
                    if (forefootCount > all && forefootCount > rearwardfootCount) {
                        temp = "前掌跑";
                    } else if (all > forefootCount && all > rearwardfootCount) {
                        temp = "中足跑";
                    } else if (rearwardfootCount > forefootCount
                            && rearwardfootCount > all) {
                        temp = "后跟跑";
                    }

                    String announcement = "";
                    // mOldTimeFact of 0 means no kilometre has been announced yet, so the first
                    // announcement has no last-kilometre split.
                    if (mOldTimeFact == 0) {
                        int tempMin = (int) (time_fact / 1000 / 60);
                        int tempSec = (int) (time_fact / 1000 % 60);

                        int tempStepAvg = 0;
                        try {
                            // Average cadence in steps per minute over the whole run. Example:
                            // 1800 steps in 600000 ms is 10 minutes, so 180.
                            tempStepAvg = (int) (sumStepCount / (time_fact / 1000f / 60f));
                        } catch (Exception e) {
                        }

                        // 没播报过距离
                        announcement = "叮叮-我们已经跑了-"
                                + ((int) (distance / 1000f)) + "-公里-用时-"
                                + tempMin + "-分钟-" + tempSec + "-秒-" + "步频-"
                                + tempStepAvg + "-步每分钟-" + temp + "-加油吧";
                        mOldTimeFact = time_fact;
                    } else {
                        int tempMin = (int) (time_fact / 1000 / 60);
                        int tempSec = (int) (time_fact / 1000 % 60);
                        //最近一公里用时
                        int oldTempMin = (int) ((time_fact - mOldTimeFact) / 1000 / 60);
                        // Split for the latest kilometre. Example: the last announcement at 330000
                        // ms and now 670000 ms give 340 s, that is 5 minutes 40 seconds.
                        int oldTempSec = (int) ((time_fact - mOldTimeFact) / 1000 % 60);


                        int tempStepAvg = 0;
                        try {
                            tempStepAvg = (int) (sumStepCount / (time_fact / 1000f / 60f));
                        } catch (Exception e) {
                        }

                        // 播报时间
                        announcement = "叮叮-我们已经跑了-" + ((int) (distance / 1000f))
                                + "-公里-用时-" + tempMin + "-分钟-" + tempSec + "-秒-"
                                + "最近一公里-用时-" + oldTempMin + "-分钟-" + oldTempSec + "-秒-" + "步频-"
                                + tempStepAvg + "-步每分钟-" + temp + "-加油吧";
                        mOldTimeFact = time_fact;
                    }

                    if (sBinder != null) {
                        sBinder.getService().play(announcement);
                    }

                    // Pushes the updated per-kilometre list to the pace fragment.
                    paceOfRunning.setPace(peisuArr, true);
                }

                //公里单位配速
                if (time_fact != 0 && distance != 0) {
                    //公里/小时
                    speed_fact = distance / (time_fact / 1000f) * 3.6f;
                    //秒/每公里
                    peiSpeed = 1000 / (distance / (time_fact / 1000f));
                } else {
                    // With zero time or distance both averages are set to 0, since the division
                    // would give no usable value.
                    speed_fact = 0;
                    peiSpeed = 0;
                }

                /** 每5分钟数同步一次 */
                if ((time_fact / 1000) / (5 * 60) == fiveMinIndex) {
                    // Runs when whole active seconds / 300 first reaches fiveMinIndex, so at 300
                    // s, 600 s and so on. It stores each counter's change since the last snapshot
                    // and then takes a new snapshot.
                    fiveArrList
                            .add((new FiveArr(forefootCount - forefootCountFive, rearwardfootCount
                                    - rearwardfootCountFive, innerCount
                                    - innerCountFive, outerCount
                                    - outerCountFive, stepNumRun
                                    - stepNumRunFive, sumStepCount
                                    - sumStepCountFive, all - allFive, normal
                                    - normalFive)));
                    // New snapshot, so the next segment holds only counts after this boundary; the
                    // stop dialog adds the last partial segment the same way.
                    forefootCountFive = forefootCount;
                    allFive = all;
                    rearwardfootCountFive = rearwardfootCount;
                    innerCountFive = innerCount;
                    normalFive = normal;
                    outerCountFive = outerCount;
                    stepNumRunFive = stepNumRun;
                    sumStepCountFive = sumStepCount;
                    // Moves to the next boundary; the quotient grows by at most one per second of
                    // active time, so the == test does not skip a block.
                    fiveMinIndex++;

                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Shows whole active seconds as hh:mm:ss. Example: 3725000 ms gives
                        // 01:02:05.
                        tv_used_time
                                .setText(String
                                        .format("%02d:%02d:%02d",
                                                (((long) (time_fact / 1000f)) / 3600),
                                                ((((long) (time_fact / 1000f)) % 3600) / 60),
                                                ((long) (time_fact / 1000f)) % 60));
                        // Pace is shown as minutes'seconds". Example: 2000 m in 600 s is 3.33 m/s,
                        // pace 300 s, shown as 05'00", and 12 km/h.
                        tv_peisu.setText(String.format("%02d'%02d\"",
                                ((long) peiSpeed) / 60,
                                ((long) peiSpeed) % 60));
                        // Distance is stored in metres and shown in kilometres with two decimals.
                        tv_distance
                                .setText(String.format("%.2f", distance / 1000));
                        if (sBinder != null) {
                            sBinder.showNotify("运动距离："
                                    + String.format("%.2f", distance / 1000)
                                    + "km");
                        }
                        // Cadence statistics are refreshed every second, but they change only when
                        // a new minute is added.
                        refresh();
                    }
                });

            }
        }, 0, 1 * 1000);

    }

    /**
     * Called once per completed minute. It stores that minute's average speed in km/h and its step
     * count, then keeps the current totals for the next minute. Example: 180 m in the minute gives
     * 180 / 60 * 3.6 = 10.8 km/h.
     */
    private void setDataToArrayList() {
        // 速度
        double speed = (distance - distanceBefore) / 60.0 * 3.6;
        // 每分钟步数
        int steps = sumStepCount - sumStepCountBefore;

        unitDataArraySpeed.add(speed);
        unitDataArraySteps.add(steps);

        // 暂存距离和步数
        distanceBefore = distance;
        // Must be updated after the add, or the next minute would also count these steps.
        sumStepCountBefore = sumStepCount;

    }

    /**
     * The back bar closes the screen; the three tabs select pages 0, 1 and 2 in the same order as
     * fragmentArray.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_back_c) {
            finish();
        } else if (v.getId() == R.id.rl_location) {
            changeData(0);
        } else if (v.getId() == R.id.rl_shoes) {
            changeData(1);
        } else if (v.getId() == R.id.rl_peisu) {
            changeData(2);
        }

    }

    /**
     * Moves the pager to the given page and marks its tab; the _a images are the selected style
     * and only the selected tab's view is visible.
     */
    private void changeData(int index) {
        // The guard prevents a needless setCurrentItem when the call comes from onPageSelected,
        // where the pager is already on that page.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        if (index == 0) {
            iv_gps_location
                    .setImageResource(R.drawable.gps_and_smartshoes_location_a);
            iv_smart_shoes
                    .setImageResource(R.drawable.gps_and_smartshoes_shoes_b);
            iv_peisu.setImageResource(R.drawable.gps_and_smartshoes_time_b);
            view_gps_location.setVisibility(View.VISIBLE);
            view_smart_shoes.setVisibility(View.INVISIBLE);
            view_peisu.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            iv_gps_location
                    .setImageResource(R.drawable.gps_and_smartshoes_location_b);
            iv_smart_shoes
                    .setImageResource(R.drawable.gps_and_smartshoes_shoes_a);
            iv_peisu.setImageResource(R.drawable.gps_and_smartshoes_time_b);
            view_gps_location.setVisibility(View.INVISIBLE);
            view_smart_shoes.setVisibility(View.VISIBLE);
            view_peisu.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            iv_gps_location
                    .setImageResource(R.drawable.gps_and_smartshoes_location_b);
            iv_smart_shoes
                    .setImageResource(R.drawable.gps_and_smartshoes_shoes_b);
            iv_peisu.setImageResource(R.drawable.gps_and_smartshoes_time_a);
            view_gps_location.setVisibility(View.INVISIBLE);
            view_smart_shoes.setVisibility(View.INVISIBLE);
            view_peisu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 实时步频的平均值和最大值
     */
    private void refresh() {

        int sumBupin = 0;
        int avgBupin = 0;
        int maxBupin = 0;
        // Sums the per-minute step counts and finds the largest. Example: [150, 170, 160] gives a
        // sum of 480, a maximum of 170 and an average of 160 by integer division.
        for (int i = 0; i < unitDataArraySteps.size(); i++) {
            sumBupin += unitDataArraySteps.get(i);
            if (unitDataArraySteps.get(i) > maxBupin) {
                maxBupin = unitDataArraySteps.get(i);
            }
        }
        // An empty list gives a sum of 0, so this branch also keeps the division from running on a
        // zero-length list.
        if (sumBupin == 0) {
            avgBupin = 0;
        } else {
            avgBupin = sumBupin / unitDataArraySteps.size();
        }

        smartShoesOfRunning.setData(sumStepCount, avgBupin, maxBupin);

    }

    /**
     * First failure dialog in the cycle. Cancel closes the screen; retry sends the gait command
     * again and starts a new 25-second check.
     */
    private void showBleFailA() {
        final MessageDialogNew mdn = new MessageDialogNew(
                GpsAndSmartshoesRunningActivity.this);
        mdn.setCancelable(false);
        mdn.setTitleText("");
        mdn.setContentText("嗷~手机开了一个小差连接失败，请重试");
        mdn.setIsTwoButton(true);
        mdn.setDoubleButtonText("取消", "重试");
        mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mdn.dismiss();
                GpsAndSmartshoesRunningActivity.this.finish();
            }
        });
        mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry follows the same order as onServiceConnected: first the command, then the
                // check, which resets checkTime through cancelTimerCheck.
                startBle();
                checkBle();
                mdn.dismiss();
            }
        });
        mdn.show();
    }

    /**
     * Second failure dialog, shown after the next failed 25-second check; its buttons act the same
     * as in the first.
     */
    private void showBleFailB() {
        final MessageDialogNew mdn = new MessageDialogNew(
                GpsAndSmartshoesRunningActivity.this);
        mdn.setCancelable(false);
        mdn.setTitleText("");
        mdn.setContentText("动动智能鞋，确保手机蓝牙打开再试一试吧");
        mdn.setIsTwoButton(true);
        mdn.setDoubleButtonText("取消", "重试");
        mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mdn.dismiss();
                GpsAndSmartshoesRunningActivity.this.finish();
            }
        });
        mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startBle();
                checkBle();
                mdn.dismiss();
            }
        });
        mdn.show();
    }

    /**
     * Third failure dialog, with steps for the user to check; after it, the cycle goes back to the
     * first dialog.
     */
    private void showBleFailC() {
        final MessageDialogNew mdn = new MessageDialogNew(
                GpsAndSmartshoesRunningActivity.this);
        mdn.setCancelable(false);
        mdn.setTitleText("智能鞋连接失败");
        mdn.setContentText("1.请检查手机蓝牙是否正常开启" + "\n" + "2.给智能芯片更换电池");
        mdn.setIsTwoButton(true);
        mdn.setDoubleButtonText("退出", "重试");
        mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mdn.dismiss();
                GpsAndSmartshoesRunningActivity.this.finish();
            }
        });
        mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startBle();
                checkBle();
                mdn.dismiss();
            }
        });
        mdn.show();
    }

    /**
     * Stops the connection check and resets its clock to 0, so any later check gets its own full
     * 25 seconds.
     */
    private void cancelTimerCheck() {
        checkTime = 0l;
        if (timerCheck != null) {
            timerCheck.cancel();
            timerCheck = null;
        }
    }

    /**
     * Asks the BLE service to start gait data; it does nothing if the service is not available
     * yet.
     */
    private void startBle() {
        if (getBleService() != null) {
            getBleService().setCommand(BleConfig.GAIT);
        }
    }

    /**
     * Restarts the connection check: the first tick comes after 500 ms and then one every 500 ms,
     * each posting message 500 to the main thread.
     */
    private void checkBle() {
        cancelTimerCheck();
        timerCheck = new Timer();
        timerCheck.schedule(new TimerTask() {

            @Override
            public void run() {
                // Updated on the timer thread and read in the 500 branch on the main thread.
                checkTime += 500;
                mHandler.sendEmptyMessage(500);
            }
        }, 500, 500);
    }

    /**
     * Back is allowed only while the map fragment is paused; then it stops the stopwatch and opens
     * the end dialog. While running, it shows a hint to pause first. Either way the key is used up
     * here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mapOfRunning.isPause) {
                if (timer != null) {
                    timer.cancel();
                }
                showStopRunningDailog();
            } else {
                ToastUtil.show(GpsAndSmartshoesRunningActivity.this,
                        "请先滑动暂停，结束运动！", "");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Frees both bitmaps, stops all three timers, unbinds the service and sends REOF to the shoe
     * before the base class cleans up.
     */
    @Override
    protected void onDestroy() {
        // 释放bitmap
        BitmapUtil.destroyBitmap(tebuBack);
        if (scrollButton != null) {
            scrollButton.recycleBitmap();
        }
        cancelTimerCheck();
        cancelwaitTimer();
        if (timer != null) {
            timer.cancel();
        }
        if (sc != null) {
            unbindService(sc);
        }
        // Sends REOF on every exit path, including the ones that already sent it while ending the
        // run.
        getBleService().setCommand(BleConfig.REOF);
        super.onDestroy();
    }

    /**
     * Shows the "ready" state for two seconds, then posts message 501 to start the countdown; the
     * task clears its own timer after it fires.
     */
    private void waitTimer() {
        cancelwaitTimer();
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(501);
                if (waitTimer != null) {
                    waitTimer.cancel();
                    waitTimer = null;
                }
            }
        }, 2000);
    }

    /**
     * Cancels a pending countdown start, used before scheduling a new one and in onDestroy.
     */
    private void cancelwaitTimer() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    /**
     * Each loading-dialog overload first dismisses the current one, so there is at most one, and
     * makes it non-cancelable.
     */
    @Override
    protected void showLoadingDialog(String tipsStr) {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setTips(tipsStr);
        loadingDialog.show();
    }

    @Override
    protected void showLoadingDialog(int tipsResourcesId) {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setTips(getResources().getString(tipsResourcesId));
        loadingDialog.show();
    }

    @Override
    protected void showLoadingDialog(int tipsResourcesId, int loadingImgID) {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setLoadingImgID(loadingImgID);
        loadingDialog.setTips(getResources().getString(tipsResourcesId));
        loadingDialog.show();
    }

    /**
     * Safe to call when no dialog is showing; it also clears the reference so the next show
     * creates a new dialog.
     */
    @Override
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Builds the summary record and the detail entity with the track, pace list, gait totals,
     * per-minute arrays and five-minute segments, then hands both to the upload logic with the
     * handler. The 2002 and 2003 branches handle the result.
     */
    private void uploadGPSData() {
        /** 上传数据 */
        int gpsRecordId = (int) System.currentTimeMillis();
        // Without a default device, the run is not uploaded and the screen simply closes.
        MyDevice defDevice = MyApp.deviceDBUtil.getDefDevice();
        if (defDevice == null) {
            Log.e(TAG, "没有默认设备");
            finish();
        } else {
            // The map display state comes from an app-wide object cast to this type; the cast and
            // the call depend on it being set to a MapShowAndVoiceTipsEntity.
            MapShowAndVoiceTipsEntity mapShowAndVoiceDbInfo = (MapShowAndVoiceTipsEntity) MyApp.obj;
            // Units: time in whole seconds, distance in kilometres, pace in seconds per kilometre,
            // speed in km/h; the record id comes from the current time in milliseconds, cast to
            // int.
            GPSRunningRecordEntity gpsRecordEntity =
                    new GPSRunningRecordEntity(gpsRecordId, startTime, (int) (time_fact / 1000),
                            distance / 1000, (float) calorie, (int) peiSpeed, speed_fact, 0, isException, mapShowAndVoiceDbInfo.getMapState(),
                            2);
            GPSRunningDetailDataEntity gpsDetailEntity =
                    new GPSRunningDetailDataEntity();

            // The detail entity shares the record id, which is also the id the retry path deletes
            // by.
            gpsDetailEntity.setGpsRecordId(gpsRecordId);
            gpsDetailEntity.setLocationArrJson(JSONUtils
                    .toJSON(locationDataList));
            gpsDetailEntity.setPaceArrJson(JSONUtils.toJSON(peisuArr));
            gpsDetailEntity.setRunType(2);
            gpsDetailEntity.setDeviceId(defDevice.getDeviceId());
            gpsDetailEntity.setShoesImage(defDevice.getShoesImage());
            gpsDetailEntity.setFront(forefootCount);
            gpsDetailEntity.setMid(all);
            gpsDetailEntity.setBack(rearwardfootCount);
            gpsDetailEntity.setInner(innerCount);
            gpsDetailEntity.setOuter(outerCount);
            gpsDetailEntity.setNormal(normal);
            gpsDetailEntity.setStep(sumStepCount);
            gpsDetailEntity.setBupinArr(JSONUtils.toJSON(unitDataArraySteps));
            gpsDetailEntity.setSpeedArr(JSONUtils.toJSON(unitDataArraySpeed));
            gpsDetailEntity.setFiveArr(JSONUtils.toJSON(fiveArrList));
            gpsDetailEntity.setIsUpdate(0);
            // The same handler gets the result, so the loading dialog from the stop dialog stays
            // open until then.
            GpsAndSmartshoesRunningLogic.updateDataToServer(gpsDetailEntity, gpsRecordEntity,
                    mHandler);
        }

    }

    /**
     * Upload-failure dialog. "Later" opens the detail screen for the record as it is and closes
     * this screen; "retry" deletes the stored record and detail and uploads again.
     */
    private void showFailureUploadDailog(final GPSRunningRecordEntity gpsRecordEntity) {
        final MessageDialogNew mdn = new MessageDialogNew(
                GpsAndSmartshoesRunningActivity.this);
        mdn.setTitleText("上传失败，当前网络不佳");
        mdn.setContentText("记录已保存至手机，稍后会在WIFI状态下自动上传");
        mdn.setIsTwoButton(true);
        mdn.setCancelable(false);
        mdn.setDoubleButtonText("稍后上传", "重试");
        mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("gpsRecordEntity", gpsRecordEntity);
                intent.setClass(GpsAndSmartshoesRunningActivity.this, GpsAndSmartshoesRunningDetailActivity.class);
                startActivity(intent);
                mdn.dismiss();
                GpsAndSmartshoesRunningActivity.this.finish();
            }
        });
        mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows the loading dialog again, because the new upload also ends in 2002 or
                // 2003, and those dismiss it.
                showLoadingDialog("同步中，请稍后");
                // 重传会用新的id另存一份，先删掉上次失败时存下的记录
                GPSRunningRecordEntityManager.deleteAll(gpsRecordEntity.getGpsRecordId());
                GPSRunningDetailDataEntityManager.deleteAll(gpsRecordEntity.getGpsRecordId());
                // Builds new entities from the same fields, which still hold the finished run
                // because the stopwatch and GPS are already stopped.
                uploadGPSData();
                mdn.dismiss();
            }
        });
        mdn.show();
    }
}
