/*
 * Runs a live running-gait session against a smart shoe over BLE, or shows a saved session
 * read-only when the launching intent carries an entity. Pressing start clears all counters and
 * polls every 100 ms until the BLE service is connected. It then sends a version query; the reply
 * either opens an upgrade dialog or switches the device to GAIT reporting, while a 25-second
 * watchdog on the shared Handler reports success or cycles through three failure dialogs. GAIT
 * packets become session totals (device value minus a per-connection baseline plus totals carried
 * over from earlier connections), and a 300 ms timer rolls the step digits up to each new total. A
 * one-second clock tracks elapsed time and cadence; stopping sends REOF, saves a record and fills
 * both percentage panels.
 */
package com.jalmerel.shoespedometer.runningstance;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.RunningGestureDetectionEntity;
import com.jalmerel.db.base.model.RunningGestureDetectionEntityManager;
import com.jalmerel.ruizuo.ble.BleCommand;
import com.jalmerel.ruizuo.config.BleConfig;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.utils.Conversion;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.RollNunmberView;
import com.jalmerel.shoespedometer.view.RunningGestureDetectionScaleView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 跑步姿态检测页面
 */
public class RunningGestureDetectionActivity extends BaseActivity {

    private static final String TAG = RunningGestureDetectionActivity.class.getSimpleName();
    private RelativeLayout rl_top;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_history;
    private ImageView iv_running_gesture_detection_disk;
    private RunningGestureDetectionScaleView runningGestureDetectionScaleView;
    private TextView tv_used_time;
    private TextView tv_avg_bupin;
    private ImageView iv_start;
    private ImageView iv_stop_a;
    private ImageView iv_stop_b;
    private TextView tv_hou;
    private TextView tv_hou_baifenbihao;
    private TextView tv_zhong;
    private TextView tv_zhong_baifenbihao;
    private TextView tv_qian;
    private TextView tv_qian_baifenbihao;
    private LinearLayout ll_hougen;
    private TextView tv_hougen;
    private ImageView iv_hougen_img;
    private LinearLayout ll_zhongzu;
    private TextView tv_zhongzu;
    private ImageView iv_zhongzu_img;
    private LinearLayout ll_qianzhang;
    private TextView tv_qianzhang;
    private ImageView iv_qianzhang_img;
    private TextView tv_neiba;
    private TextView tv_neiba_baifenbihao;
    private TextView tv_zhengchang;
    private TextView tv_zhengchang_baifenbihao;
    private TextView tv_waiba;
    private TextView tv_waiba_baifenbihao;
    private LinearLayout ll_neiba;
    private TextView tv_neiba_text;
    private ImageView iv_neiba_img;
    private LinearLayout ll_zhengchang;
    private TextView tv_zhengchang_text;
    private ImageView iv_zhengchang_img;
    private LinearLayout ll_waiba;
    private TextView tv_waiba_text;
    private ImageView iv_waiba_img;
    /**
     * Five digit reels. The Handler and initHistoryData give roll_number_wan the count divided by
     * 10000, then each following reel the next lower decimal place, down to the units in
     * roll_number_ge.
     */
    private RollNunmberView roll_number_wan;
    private RollNunmberView roll_number_qian;
    private RollNunmberView roll_number_bai;
    private RollNunmberView roll_number_shi;
    private RollNunmberView roll_number_ge;

    /**
     * Set when a reply with the GAIT prefix arrives and cleared on disconnect. The watchdog
     * Handler reads it on each tick to decide whether the connection attempt succeeded.
     */
    private boolean isBleConnected = false;
    /**
     * Milliseconds since the watchdog started. The timer thread adds 500 per tick, and 25000 or
     * more means the attempt timed out. cancelTimerCheck puts it back to 0, so every new attempt
     * gets the full time.
     */
    private long checkTime = 0;

    private Handler mHandler;

    private Timer timerCheck;

    private MessageDialogNew bleDisConDialog;
    /**
     * Which failure dialog the next timeout shows. It cycles 1, 2, 3, 1, so repeated failures show
     * dialog A, then B, then C, then A again.
     */
    private int showBleFailDialogType = 1;

    /**
     * Gate for counting: GAIT packets become totals only while this is true. It is set once the
     * BLE service reports a connection and cleared by resetData, the disconnect dialog and
     * stopRunning. It also decides whether back asks for confirmation.
     */
    private boolean isStart = false;
    private boolean isStartTime = false;
    private int avgBupin = 0;// 平均步频（步/分钟）
    /**
     * Session step total (walk plus run), recomputed on every counted packet. It drives cadence,
     * the 30-step stop threshold, the digit animation target and the saved record.
     */
    private int sumStepCount = 0;
    /**
     * Step value currently shown on the reels and the scale. The split-steps timer raises it by
     * one per tick until it equals sumStepCount.
     */
    private int lastSumStepCount = 0;

    /**
     * Live session counts: device value minus the Init baseline plus the H carry-over. In history
     * mode they are filled straight from the saved entity instead.
     */
    private int innerCount = 0;
    private int normal = 0;
    private int outerCount = 0;

    private int forefootCount = 0;
    private int all = 0;
    private int rearwardfootCount = 0;

    private int stepNumWalk = 0;
    private int stepNumRun = 0;

    /**
     * Device counter values from the first packet of each kind after a start or reconnection. Zero
     * means "not captured yet", which is how onCharacteristicChanged recognises a baseline packet.
     */
    private int innerCountInit = 0;
    private int normalInit = 0;
    private int outerCountInit = 0;

    private int forefootCountInit = 0;
    private int allInit = 0;
    private int rearwardfootCountInit = 0;

    private int stepNumWalkInit = 0;
    private int stepNumRunInit = 0;

    /**
     * Totals reached before the last disconnect. They are added back after reconnection, so the
     * session continues without losing steps or counting them twice.
     */
    private int innerCountH = 0;
    private int normalH = 0;
    private int outerCountH = 0;

    private int forefootCountH = 0;
    private int allH = 0;
    private int rearwardfootCountH = 0;

    private int stepNumWalkH = 0;
    private int stepNumRunH = 0;

    /**
     * Formatted wall-clock time of the start click, stored with the record.
     */
    private String startTime;

    /**
     * Time of the previous clock tick. Each tick adds now minus this value to time_fact, then
     * moves it forward.
     */
    private long start = 0;

    /**
     * Elapsed session time, divided by 1000 for the display, for cadence and for the stored used
     * time in seconds.
     */
    private long time_fact = 0;// ms

    /**
     * One-second session clock created by showTime. It is cancelled by stopRunning, by a restart
     * from the disconnect dialog and by onDestroy.
     */
    private Timer timer;

    /**
     * Timer behind the digit roll animation; null when no animation runs.
     */
    private Timer showTimer;

    /**
     * Timer that polls every 100 ms until the BLE service is bound and connected.
     */
    private Timer timerBleConnected;

    /**
     * Which reply onCharacteristicChanged expects next: a version reply (REVI for Nordic chips,
     * REVI_TI otherwise) or GAIT data.
     */
    private int commandType = 0;

    /**
     * Handles every notification from the shoe. The value is turned into a hex string so reply
     * prefixes can be matched, and the reply is routed by commandType. commandType moves from a
     * version check to GAIT once the device needs no upgrade.
     */
    @Override
    protected void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(characteristic);
        byte[] bytes = characteristic.getValue();
        String s = BleCommand.bytes2HexString(bytes);
        // The set-time acknowledgement needs no handling here; every other reply goes to the
        // branches below.
        if(s.equals(BleConfig.SETTIME_SUC_REPLAY)) {
        } else {
            // commandType is first brought in line with the chip the service reports: expecting
            // REVI on a non-Nordic device becomes REVI_TI, and the reverse also applies. This way
            // the matching parser runs.
            if(commandType == BleConfig.REVI && getBleService().isNordic() == false) {
                commandType = BleConfig.REVI_TI;
            }
            if(commandType == BleConfig.REVI_TI && getBleService().isNordic()) {
                commandType = BleConfig.REVI;
            }
            if(commandType == BleConfig.REVI_TI) {
                // TI version: the first two bytes are combined by Conversion.buildUint16 with
                // bytes[1] passed first, then shifted right by one bit, which drops the lowest
                // bit.
                int version_TI = Conversion.buildUint16(bytes[1], bytes[0]) >> 1;
                Log.e(TAG, "version_TI=" + version_TI);
                // Updating the device record needs a default device. The manufacturer comes from
                // MyTextUtils.getPlatform(); manufacturer 2 maps to platform 5 and any other value
                // to 2, and the record is saved with the new version.
                if(MyApp.defDevice != null) {
                    MyApp.defDevice.setManufacturer(MyTextUtils.getPlatform());
                    if(MyApp.defDevice.getManufacturer().intValue() == 2) {
                        MyApp.defDevice.setDevicePlatform(5);
                    } else {
                        MyApp.defDevice.setDevicePlatform(2);
                    }
                    MyApp.defDevice.setVersion(String.valueOf(version_TI));
                    MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
                }
                int versionApp_TI = Integer.parseInt(MyApp.appDeviceVersion);
                // If the app-side version is higher than the device's, the upgrade dialog is
                // posted to the UI thread and GAIT is never requested, so no gait data is counted.
                // An equal or lower app version switches straight to GAIT.
                if(versionApp_TI > version_TI) {
                    Lg.e(TAG, "检测版本_TI：设备需要升级！");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdateDeviceVersionDialog();
                        }
                    });
                } else {
                    Lg.e(TAG, "检测版本_TI：设备不需要升级！");
                    // commandType changes before the command is sent, so the first GAIT reply is
                    // routed to the GAIT branch.
                    commandType = BleConfig.GAIT;
                    getBleService().setCommand(BleConfig.GAIT);
                }
            } else if(commandType == BleConfig.REVI) {
                // A Nordic reply must begin with this hex prefix. Any other reply re-sends REVI,
                // so the query repeats until a matching reply arrives.
                if(s.startsWith("52455649")) {
                    Lg.e(TAG, "检测版本返回成功");
                    // Version from bytes 8 and 9 as an unsigned big-endian number; for example
                    // 0x01 and 0x2C give 1*256 + 44 = 300.
                    int version_NORDIC = (bytes[8] & 0xFF) * 256 + (bytes[9] & 0xFF);
                    int versionApp_NORDIC = 0;
                    // If the app-side Nordic version string does not parse, it stays 0. No upgrade
                    // is then requested and GAIT starts.
                    try {
                        versionApp_NORDIC = Integer.parseInt(MyApp.appDeviceVersionNordic);
                    } catch(NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if(MyApp.defDevice != null) {
                        MyApp.defDevice.setVersion(String.valueOf(version_NORDIC));
                        // Bytes 10 and 11 are read as signed bytes. If either is zero, both values
                        // fall back to getPlatform(): manufacturer 2 gives platform 5, otherwise
                        // platform 3, unlike the 2 used in the TI branch.
                        int newDevicePlatform = bytes[10];
                        int newManufacturer = bytes[11];
                        if(newDevicePlatform == 0 || newManufacturer == 0) {
                            newManufacturer = MyTextUtils.getPlatform();
                            if(newManufacturer == 2) {
                                newDevicePlatform = 5;
                            } else {
                                newDevicePlatform = 3;
                            }
                        }
                        // The device's own values, or the fallback pair, are written together and
                        // saved to the device database before the upgrade decision.
                        MyApp.defDevice.setDevicePlatform(newDevicePlatform);
                        MyApp.defDevice.setManufacturer(newManufacturer);
                        MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
                        Lg.e(TAG, "检测版本成功");
                    }
                    if(versionApp_NORDIC > version_NORDIC) {
                        Lg.e(TAG, "检测版本：设备需要升级！");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUpdateDeviceVersionDialog();
                            }
                        });
                    } else {
                        Lg.e(TAG, "检测版本：设备不需要升级！");
                        commandType = BleConfig.GAIT;
                        getBleService().setCommand(BleConfig.GAIT);
                    }
                } else {
                    Lg.e(TAG, "检测版本返回失败，重新发送检测版本命令。");
                    // commandType is reset to REVI along with the resend, so the next reply is
                    // again parsed as a version reply.
                    commandType = BleConfig.REVI;
                    getBleService().setCommand(BleConfig.REVI);
                }
            } else if(commandType == BleConfig.GAIT) {
                // GAIT replies begin with this hex prefix. Any such reply marks the link as
                // working, even before counting is enabled, and the watchdog reports that as
                // success on its next tick.
                if(s.startsWith("4741")) {
                    isBleConnected = true;
                    Log.e(TAG, "isStart=" + isStart);
                    if(isStart) {
                        // Counting needs isStart and a reply of exactly 20 bytes. Byte 2 selects
                        // the layout: 1 carries five 3-byte counters at offsets 3, 6, 9, 12 and
                        // 15; 2 carries three counters at offsets 3, 6 and 9.
                        if(bytes != null && bytes.length == 20) {
                            Log.e(TAG, "bytes[2]=" + bytes[2]);
                            // The first type-1 packet after a reset or disconnect becomes the
                            // baseline and is not counted. If the counters it carries are all
                            // zero, the baselines stay zero and the next type-1 packet is again
                            // taken as the baseline.
                            if(stepNumWalkInit == 0 && stepNumRunInit == 0 && outerCountInit == 0 && normalInit == 0 && innerCountInit == 0 && bytes[2] == 1) {
                                stepNumWalkInit = getTargetNumber(bytes, 3);
                                stepNumRunInit = getTargetNumber(bytes, 6);
                                outerCountInit = getTargetNumber(bytes, 9);
                                normalInit = getTargetNumber(bytes, 12);
                                innerCountInit = getTargetNumber(bytes, 15);
                            } else if(forefootCountInit == 0 && allInit == 0 && rearwardfootCountInit == 0 && bytes[2] == 2) {
                                forefootCountInit = getTargetNumber(bytes, 3);
                                allInit = getTargetNumber(bytes, 6);
                                rearwardfootCountInit = getTargetNumber(bytes, 9);
                            } else {
                                if(bytes[2] == 1) {
                                    // Session value = device value - baseline + carry. For
                                    // example, walk baseline 100, carry 0 and packet value 130
                                    // give 30. After a disconnect that left a carry of 30, a new
                                    // baseline of 500 and a packet of 520 give 50.
                                    stepNumWalk = getTargetNumber(bytes, 3) - stepNumWalkInit + stepNumWalkH;
                                    stepNumRun = getTargetNumber(bytes, 6) - stepNumRunInit + stepNumRunH;
                                    outerCount = getTargetNumber(bytes, 9) - outerCountInit + outerCountH;
                                    normal = getTargetNumber(bytes, 12) - normalInit + normalH;
                                    innerCount = getTargetNumber(bytes, 15) - innerCountInit + innerCountH;
                                } else if(bytes[2] == 2) {
                                    // Type-2 packets update only the three foot-strike counts. The
                                    // walk and run values from the last type-1 packet are left as
                                    // they were.
                                    forefootCount = getTargetNumber(bytes, 3) - forefootCountInit + forefootCountH;
                                    all = getTargetNumber(bytes, 6) - allInit + allH;
                                    rearwardfootCount = getTargetNumber(bytes, 9) - rearwardfootCountInit + rearwardfootCountH;
                                }

                                // The step total is recomputed after either packet kind, although
                                // only type 1 changes walk and run. The animation only starts if
                                // the total has risen above what is shown.
                                sumStepCount = stepNumWalk + stepNumRun;
                                startSplitStepsTimer();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Keeps the current totals in the H carry fields and clears every baseline. After reconnection
     * the first packets set new baselines, and counting continues from where it stopped. The live
     * counts and sumStepCount are kept, and the disconnect dialog is posted to the UI thread.
     */
    @Override
    protected void onBleDisconnected() {
        super.onBleDisconnected();
        stepNumWalkH = stepNumWalk;
        stepNumRunH = stepNumRun;
        innerCountH = innerCount;
        normalH = normal;
        outerCountH = outerCount;
        forefootCountH = forefootCount;
        allH = all;
        rearwardfootCountH = rearwardfootCount;
        innerCountInit = 0;
        normalInit = 0;
        outerCountInit = 0;
        forefootCountInit = 0;
        allInit = 0;
        rearwardfootCountInit = 0;
        stepNumWalkInit = 0;
        stepNumRunInit = 0;
        // Clearing this flag means the watchdog no longer sees a working link until a GAIT reply
        // arrives again.
        isBleConnected = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDisConnectDialog();
            }
        });
    }

    /**
     * Non-null only when the page was opened with a saved record. It switches the page to
     * read-only display and stops onDestroy from sending REOF.
     */
    private RunningGestureDetectionEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_gesture_detection);
        setIsBleCanCallback(true);
        // One Handler, created on the main thread, serves both timers: what 500 is a watchdog tick
        // and 9000 is a digit update. Timer threads only post messages, so all view changes happen
        // on the UI thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what == 500) {
                    // Before 25 s, each tick checks whether a GAIT reply has arrived. On success
                    // the loading dialog and the watchdog end, and the under-30-steps stop button
                    // appears. Ticks while still unconnected do nothing.
                    if((checkTime < 25000)) {
                        if(isBleConnected) {
                            dismissLoadingDialog();
                            cancelTimerCheck();
                            ToastUtil.show(mActivity, "连接成功", false);
                            ToastUtil.show(mActivity, "运动开始", false);
                            showStartOrStop(3);
                        }
                    } else {
                        dismissLoadingDialog();
                        cancelTimerCheck();
                        if(!isBleConnected) {
                            if(showBleFailDialogType == 1) {
                                showBleFailDialogType = 2;
                                showBleFailA();
                            } else if(showBleFailDialogType == 2) {
                                showBleFailDialogType = 3;
                                showBleFailB();
                            } else if(showBleFailDialogType == 3) {
                                showBleFailDialogType = 1;
                                showBleFailC();
                            }
                        }
                    }
                }
                if(msg.what == 9000) {
                    // The scale and the reels both show lastSumStepCount, so they move together
                    // one step per animation tick.
                    runningGestureDetectionScaleView.setScale(lastSumStepCount);

                    int[] mCurSteps = new int[5];
                    // Splits the shown total into five decimal digits, largest first; 12345 gives
                    // 1, 2, 3, 4, 5 and 407 gives 0, 0, 4, 0, 7. A count of 100000 or more leaves
                    // the first entry above 9.
                    mCurSteps[0] = lastSumStepCount / 10000;
                    mCurSteps[1] = (lastSumStepCount / 1000) - mCurSteps[0] * 10;
                    mCurSteps[2] = (lastSumStepCount / 100) - mCurSteps[0] * 100 - mCurSteps[1] * 10;
                    mCurSteps[3] = (lastSumStepCount / 10) - mCurSteps[0] * 1000 - mCurSteps[1] * 100 - mCurSteps[2] * 10;
                    mCurSteps[4] = lastSumStepCount - mCurSteps[0] * 10000 - mCurSteps[1] * 1000 - mCurSteps[2] * 100 - mCurSteps[3] * 10;
                    roll_number_wan.showAnimation(mCurSteps[0]);
                    roll_number_qian.showAnimation(mCurSteps[1]);
                    roll_number_bai.showAnimation(mCurSteps[2]);
                    roll_number_shi.showAnimation(mCurSteps[3]);
                    roll_number_ge.showAnimation(mCurSteps[4]);
                }
                // Returning false also passes the message to the Handler's own handleMessage,
                // which this Handler does not override.
                return false;
            }
        });

        initView();
        // The serialized extra decides the mode: a saved record means history display, and its
        // absence means a fresh live session.
        entity = (RunningGestureDetectionEntity) getIntent().getSerializableExtra("runningGestureDetectionEntity");
        if(entity != null) {
            initHistoryData();
        } else {
            initData();
        }
    }

    /**
     * Animates the shown count up to sumStepCount, one step every 300 ms, and replaces any
     * animation already running. For example, shown 40 and total 44 give ticks at 0, 300, 600 and
     * 900 ms showing 41 to 44; the last tick cancels the timer. Nothing happens if the total has
     * not risen.
     */
    private void startSplitStepsTimer() {
        if(sumStepCount > lastSumStepCount) {
            stopSplitStepsTimer();

            showTimer = new Timer();
            showTimer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       lastSumStepCount++;
                                       mHandler.sendEmptyMessage(9000);
                                       // The timer stops only when the shown value catches up. If
                                       // sumStepCount grows in the meantime, the same timer keeps
                                       // running toward the new value.
                                       if(sumStepCount == lastSumStepCount) {
                                           stopSplitStepsTimer();
                                       }
                                   }
                               }, 0, 300
            );
        }
    }

    /**
     * The null check lets every caller use this whether or not an animation is running; the field
     * is cleared so startSplitStepsTimer can create a new timer.
     */
    private void stopSplitStepsTimer() {
        if(showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
    }

    /**
     * Binds every view and routes the back, history and three start/stop buttons to onClick. Two
     * specific package IDs get different top-bar, dial, start and stop images; all other views are
     * identical across packages.
     */
    private void initView() {
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            rl_top.setBackgroundResource(R.drawable.top_title_min_height_background);
        }
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_history = (RelativeLayout) findViewById(R.id.rl_history);
        iv_running_gesture_detection_disk = (ImageView) findViewById(R.id.iv_running_gesture_detection_disk);
        runningGestureDetectionScaleView = (RunningGestureDetectionScaleView) findViewById(R.id.runningGestureDetectionScaleView);
        rl_history.setOnClickListener(this);
        tv_used_time = (TextView) findViewById(R.id.tv_used_time);
        tv_avg_bupin = (TextView) findViewById(R.id.tv_avg_bupin);
        iv_start = (ImageView) findViewById(R.id.iv_start);
        iv_stop_a = (ImageView) findViewById(R.id.iv_stop_a);
        iv_stop_b = (ImageView) findViewById(R.id.iv_stop_b);
        if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            iv_running_gesture_detection_disk.setImageResource(R.drawable.running_gesture_detection_disk_tebuxin_a);
            iv_start.setImageResource(R.drawable.running_gesture_detection_start_tebuxin);
            iv_stop_a.setImageResource(R.drawable.running_gesture_detection_stop_a_tebuxin);
        }
        iv_start.setOnClickListener(this);
        iv_stop_a.setOnClickListener(this);
        iv_stop_b.setOnClickListener(this);
        tv_hou = (TextView) findViewById(R.id.tv_hou);
        tv_hou_baifenbihao = (TextView) findViewById(R.id.tv_hou_baifenbihao);
        tv_zhong = (TextView) findViewById(R.id.tv_zhong);
        tv_zhong_baifenbihao = (TextView) findViewById(R.id.tv_zhong_baifenbihao);
        tv_qian = (TextView) findViewById(R.id.tv_qian);
        tv_qian_baifenbihao = (TextView) findViewById(R.id.tv_qian_baifenbihao);
        ll_hougen = (LinearLayout) findViewById(R.id.ll_hougen);
        tv_hougen = (TextView) findViewById(R.id.tv_hougen);
        iv_hougen_img = (ImageView) findViewById(R.id.iv_hougen_img);
        ll_zhongzu = (LinearLayout) findViewById(R.id.ll_zhongzu);
        tv_zhongzu = (TextView) findViewById(R.id.tv_zhongzu);
        iv_zhongzu_img = (ImageView) findViewById(R.id.iv_zhongzu_img);
        ll_qianzhang = (LinearLayout) findViewById(R.id.ll_qianzhang);
        tv_qianzhang = (TextView) findViewById(R.id.tv_qianzhang);
        iv_qianzhang_img = (ImageView) findViewById(R.id.iv_qianzhang_img);
        tv_neiba = (TextView) findViewById(R.id.tv_neiba);
        tv_neiba_baifenbihao = (TextView) findViewById(R.id.tv_neiba_baifenbihao);
        tv_zhengchang = (TextView) findViewById(R.id.tv_zhengchang);
        tv_zhengchang_baifenbihao = (TextView) findViewById(R.id.tv_zhengchang_baifenbihao);
        tv_waiba = (TextView) findViewById(R.id.tv_waiba);
        tv_waiba_baifenbihao = (TextView) findViewById(R.id.tv_waiba_baifenbihao);
        ll_neiba = (LinearLayout) findViewById(R.id.ll_neiba);
        tv_neiba_text = (TextView) findViewById(R.id.tv_neiba_text);
        iv_neiba_img = (ImageView) findViewById(R.id.iv_neiba_img);
        ll_zhengchang = (LinearLayout) findViewById(R.id.ll_zhengchang);
        tv_zhengchang_text = (TextView) findViewById(R.id.tv_zhengchang_text);
        iv_zhengchang_img = (ImageView) findViewById(R.id.iv_zhengchang_img);
        ll_waiba = (LinearLayout) findViewById(R.id.ll_waiba);
        tv_waiba_text = (TextView) findViewById(R.id.tv_waiba_text);
        iv_waiba_img = (ImageView) findViewById(R.id.iv_waiba_img);
        roll_number_wan = (RollNunmberView) findViewById(R.id.roll_number_wan);
        roll_number_qian = (RollNunmberView) findViewById(R.id.roll_number_qian);
        roll_number_bai = (RollNunmberView) findViewById(R.id.roll_number_bai);
        roll_number_shi = (RollNunmberView) findViewById(R.id.roll_number_shi);
        roll_number_ge = (RollNunmberView) findViewById(R.id.roll_number_ge);
    }

    /**
     * Read-only display of a saved record. The start/stop buttons and the history entry are
     * hidden, and the reels, cadence and both percentage panels take their values from the entity
     * instead of the device.
     */
    private void initHistoryData() {
        tv_title.setText("跑步详情");
        fillDrawableResourceList();
        showStartOrStop(4);
        rl_history.setVisibility(View.GONE);

        // usedTime is in seconds; for example 3725 gives 01:02:05.
        tv_used_time.setText(String.format("%02d:%02d:%02d", entity.getUsedTime() / 3600L, (entity.getUsedTime()) % 3600L / 60L, (entity.getUsedTime()) % 60L));

        // Same digit split as the Handler's what 9000 case, applied to the stored total without
        // the roll-up timer.
        int[] mCurSteps = new int[5];
        mCurSteps[0] = entity.getSumStepCount() / 10000;
        mCurSteps[1] = (entity.getSumStepCount() / 1000) - mCurSteps[0] * 10;
        mCurSteps[2] = (entity.getSumStepCount() / 100) - mCurSteps[0] * 100 - mCurSteps[1] * 10;
        mCurSteps[3] = (entity.getSumStepCount() / 10) - mCurSteps[0] * 1000 - mCurSteps[1] * 100 - mCurSteps[2] * 10;
        mCurSteps[4] = entity.getSumStepCount() - mCurSteps[0] * 10000 - mCurSteps[1] * 1000 - mCurSteps[2] * 100 - mCurSteps[3] * 10;
        roll_number_wan.showAnimation(mCurSteps[0]);
        roll_number_qian.showAnimation(mCurSteps[1]);
        roll_number_bai.showAnimation(mCurSteps[2]);
        roll_number_shi.showAnimation(mCurSteps[3]);
        roll_number_ge.showAnimation(mCurSteps[4]);

        // In history mode the scale gets a fixed 50 rather than the step count.
        runningGestureDetectionScaleView.setScale(50);
        tv_avg_bupin.setTextColor(mActivity.getResources().getColor(R.color.white));
        tv_avg_bupin.setText("" + entity.getAvgBupin());

        // The saved counts are copied into the live fields because showResult and its two panel
        // methods read only those fields.
        forefootCount = entity.getForefootCount();
        all = entity.getZhongzu();
        rearwardfootCount = entity.getRearwardfootCount();

        innerCount = entity.getNepaqzyCount();
        normal = entity.getNormal();
        outerCount = entity.getNgapaqzyCount();

        showResult();
    }

    /**
     * Prepares a fresh live page: live title, digit images and all reels at zero. Start-button
     * visibility is left as the layout defines it.
     */
    private void initData() {
        tv_title.setText("跑步姿态检测");
        fillDrawableResourceList();

        roll_number_wan.showAnimation(0);
        roll_number_qian.showAnimation(0);
        roll_number_bai.showAnimation(0);
        roll_number_shi.showAnimation(0);
        roll_number_ge.showAnimation(0);
    }

    /**
     * Starts the one-second session clock; the first tick runs immediately. Each tick adds the
     * real time since the previous tick to time_fact, so the total follows wall time even when
     * ticks are late.
     */
    private void showTime() {
        if(!isStartTime) {
            isStartTime = true;
        }

        start = System.currentTimeMillis();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time_fact = time_fact + (System.currentTimeMillis() - start);
                start = System.currentTimeMillis();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // time_fact in ms is shown as HH:MM:SS; for example 3725000 ms gives
                        // 01:02:05.
                        tv_used_time.setText(String.format("%02d:%02d:%02d", time_fact / 1000 / 3600, (time_fact / 1000) % 3600 / 60, (time_fact / 1000) % 60));
                        // Cadence waits for at least one second so the divisor in minutes is never
                        // zero. For example, 120 steps at 90000 ms is 120 / 1.5 = 80 steps per
                        // minute.
                        if(time_fact >= 1000) {
                            avgBupin = (int) (sumStepCount / (time_fact / 1000 / 60.0f));
                        }

                        // Below 30 steps the stop button is the variant that only shows a toast;
                        // from 30 steps on it is the one that ends the run. This is rechecked on
                        // every tick.
                        if(sumStepCount < 30) {
                            showStartOrStop(3);
                        } else {
                            showStartOrStop(2);
                        }
                    }
                });
            }
        }, 0, 1000);

    }

    /**
     * Type 1 shows only the start button, 2 the working stop button, 3 the under-30-steps stop
     * button, and 4 hides all three. Any other value leaves visibility unchanged.
     */
    private void showStartOrStop(int type) {
        if(type == 1) {
            iv_start.setVisibility(View.VISIBLE);
            iv_stop_a.setVisibility(View.GONE);
            iv_stop_b.setVisibility(View.GONE);
        } else if(type == 2) {
            iv_start.setVisibility(View.GONE);
            iv_stop_a.setVisibility(View.VISIBLE);
            iv_stop_b.setVisibility(View.GONE);
        } else if(type == 3) {
            iv_start.setVisibility(View.GONE);
            iv_stop_a.setVisibility(View.GONE);
            iv_stop_b.setVisibility(View.VISIBLE);
        } else if(type == 4) {
            iv_start.setVisibility(View.GONE);
            iv_stop_a.setVisibility(View.GONE);
            iv_stop_b.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Back during a counted session asks for confirmation; otherwise it closes the page at
        // once.
        if(v.getId() == R.id.rl_back) {
            if(isStart) {
                showExitDialog();
            } else {
                finish();
            }
        } else if(v.getId() == R.id.rl_history) {
            mActivity.startActivity(new Intent(mActivity, RunningGestureDetectionHistoryListActivity.class));
        } else if(v.getId() == R.id.iv_start) {
            // Order: clear counters and start polling for the BLE service, start the 25 s
            // watchdog, hide history, record the start time and start the clock. The clock runs
            // from the click, not from the connection.
            startBle();
            checkBle();
            rl_history.setVisibility(View.GONE);
            startTime = TimeUtils.format.format(new Date());
            showTime();
        } else if(v.getId() == R.id.iv_stop_a) {
            stopRunning();
        } else if(v.getId() == R.id.iv_stop_b) {
            // Below 30 steps the stop button only informs the user; nothing is stopped or saved.
            ToastUtil.show(mActivity, "运动小于30步，无法结束");
        }
    }

    // 保存数据到数据库
    private void saveToDb() {
        // Stores the current totals with elapsed whole seconds; for example, time_fact 90500
        // becomes 90.
        RunningGestureDetectionEntity entity = new RunningGestureDetectionEntity(avgBupin, sumStepCount, innerCount, normal, outerCount, forefootCount, all, rearwardfootCount, startTime, (int) (time_fact / 1000));
        try {
            // A failed insert is only logged; the caller still shows the results on screen.
            RunningGestureDetectionEntityManager.insertOrReplace(entity);
            Log.e(TAG, "跑步的姿态数据记录保存成功");
        } catch(Exception e) {
            Log.e(TAG, "跑步的姿态数据记录保存失败");
            Lg.e("", e);
        }
    }

    private void showResult() {
        // Both panels are recomputed from the current count fields, foot-strike first; neither
        // depends on the other's result.
        checkQianZhongHouPercent();
        checkNeiWaiBaPercent();
    }

    // 判断是否外八
    private void checkNeiWaiBaPercent() {
        // The float cast keeps the shares below from integer division. Counts map as outerCount
        // to wai, normal to zheng, innerCount to nei.
        float sumA = (float) innerCount + normal + outerCount;
        // All three shares start at zero and stay zero when there are no counts.
        float nei = 0;
        float wai = 0;
        float zheng = 0;

        // With no counts every value shows 0, and the highlight colours and images keep whatever
        // they had before.
        if(sumA == 0) {
            tv_waiba.setText("0");
            tv_zhengchang.setText("0");
            tv_neiba.setText("0");

            tv_waiba_baifenbihao.setVisibility(View.VISIBLE);
            tv_zhengchang_baifenbihao.setVisibility(View.VISIBLE);
            tv_neiba_baifenbihao.setVisibility(View.VISIBLE);
        } else {
            // Each share is a fraction of the total, so the three add up to 1 before any folding.
            wai = outerCount / sumA;
            zheng = normal / sumA;
            nei = innerCount / sumA;

            // Any share under 0.2 is added to the larger of the other two and set to 0, in the
            // order nei, wai, zheng. Ties go to wai in the first pass and to nei in the later two.
            // Folds cascade: nei 0.1, wai 0.15, zheng 0.75 becomes zheng 0.85 after the first pass
            // and 1.0 after the second.
            if(nei < 0.2f) {
                if(wai > zheng) {
                    wai = wai + nei;
                    nei = 0;
                } else if(wai < zheng) {
                    zheng = zheng + nei;
                    nei = 0;
                } else {
                    wai = wai + nei;
                    nei = 0;
                }
            }

            // This pass uses the values after the first fold, so a share already zeroed compares
            // as 0 here.
            if(wai < 0.2f) {
                if(nei > zheng) {
                    nei = nei + wai;
                    wai = 0;
                } else if(nei < zheng) {
                    zheng = zheng + wai;
                    wai = 0;
                } else {
                    nei = nei + wai;
                    wai = 0;
                }
            }

            // A share that was already zeroed can still enter this pass; moving its 0 changes
            // nothing.
            if(zheng < 0.2f) {
                if(nei > wai) {
                    nei = nei + zheng;
                    zheng = 0;
                } else if(nei < wai) {
                    wai = wai + zheng;
                    zheng = 0;
                } else {
                    nei = nei + zheng;
                    zheng = 0;
                }
            }

            // Percentages are truncated, not rounded, so the three can add up to less than 100.
            int neiShow = (int) (nei * 100);
            int waiShow = (int) (wai * 100);
            int zhengShow = (int) (zheng * 100);

            // If the total falls short, only the single largest value, or one of two tied values
            // above the third, gains 1. A three-way tie gets nothing: counts 1, 1, 1 give 33 each
            // and stay at 99. Only one point is ever added.
            if(neiShow + waiShow + zhengShow < 100) {
                if(neiShow > waiShow && neiShow > zhengShow) {
                    neiShow++;
                } else if(waiShow > neiShow && waiShow > zhengShow) {
                    waiShow++;
                } else if(zhengShow > neiShow && zhengShow > waiShow) {
                    zhengShow++;
                } else if(neiShow == waiShow && neiShow > zhengShow) {
                    neiShow++;
                } else if(zhengShow == neiShow && zhengShow > waiShow) {
                    zhengShow++;
                } else if(zhengShow == waiShow && zhengShow > neiShow) {
                    waiShow++;
                }
            }

            tv_waiba.setText(waiShow + "");
            tv_zhengchang.setText(zhengShow + "");
            tv_neiba.setText(neiShow + "");

            tv_waiba_baifenbihao.setVisibility(View.VISIBLE);
            tv_zhengchang_baifenbihao.setVisibility(View.VISIBLE);
            tv_neiba_baifenbihao.setVisibility(View.VISIBLE);

            // Highlighting compares the float shares, not the shown integers. The single largest
            // gets the bright colours and the _b image, the others the dim colours and the _a
            // image. A top tie highlights both, and the final branch, reached only when all three
            // are equal, highlights all three.
            if(wai > zheng && wai > nei) {
                tv_waiba.setTextColor(getResources().getColor(R.color.ffffff));
                tv_waiba_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_waiba.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_waiba_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_waiba_img.setImageResource(R.drawable.running_gesture_detection_wai_b);

                tv_zhengchang.setTextColor(getResources().getColor(R.color.x59637a));
                tv_zhengchang_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_zhengchang.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_zhengchang_text.setTextColor(getResources().getColor(R.color.x59637a));
                iv_zhengchang_img.setImageResource(R.drawable.running_gesture_detection_zheng_a);

                tv_neiba.setTextColor(getResources().getColor(R.color.x59637a));
                tv_neiba_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_neiba.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_neiba_text.setTextColor(getResources().getColor(R.color.x59637a));
                iv_neiba_img.setImageResource(R.drawable.running_gesture_detection_nei_a);

            } else if(zheng > wai && zheng > nei) {
                tv_waiba.setTextColor(getResources().getColor(R.color.x59637a));
                tv_waiba_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_waiba.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_waiba_text.setTextColor(getResources().getColor(R.color.x59637a));
                iv_waiba_img.setImageResource(R.drawable.running_gesture_detection_wai_a);

                tv_zhengchang.setTextColor(getResources().getColor(R.color.ffffff));
                tv_zhengchang_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_zhengchang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_zhengchang_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_zhengchang_img.setImageResource(R.drawable.running_gesture_detection_zheng_b);

                tv_neiba.setTextColor(getResources().getColor(R.color.x59637a));
                tv_neiba_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_neiba.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_neiba_text.setTextColor(getResources().getColor(R.color.x59637a));
                iv_neiba_img.setImageResource(R.drawable.running_gesture_detection_nei_a);
            } else if(nei > zheng && nei > wai) {
                tv_waiba.setTextColor(getResources().getColor(R.color.x59637a));
                tv_waiba_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_waiba.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_waiba_text.setTextColor(getResources().getColor(R.color.x59637a));
                iv_waiba_img.setImageResource(R.drawable.running_gesture_detection_wai_a);

                tv_zhengchang.setTextColor(getResources().getColor(R.color.x59637a));
                tv_zhengchang_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_zhengchang.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_zhengchang_text.setTextColor(getResources().getColor(R.color.x59637a));
                iv_zhengchang_img.setImageResource(R.drawable.running_gesture_detection_zheng_a);

                tv_neiba.setTextColor(getResources().getColor(R.color.ffffff));
                tv_neiba_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_neiba.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_neiba_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_neiba_img.setImageResource(R.drawable.running_gesture_detection_nei_b);
            } else if(wai == zheng && wai > nei) {
                tv_waiba.setTextColor(getResources().getColor(R.color.ffffff));
                tv_waiba_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_waiba.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_waiba_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_waiba_img.setImageResource(R.drawable.running_gesture_detection_wai_b);

                tv_zhengchang.setTextColor(getResources().getColor(R.color.ffffff));
                tv_zhengchang_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_zhengchang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_zhengchang_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_zhengchang_img.setImageResource(R.drawable.running_gesture_detection_zheng_b);

                tv_neiba.setTextColor(getResources().getColor(R.color.x59637a));
                tv_neiba_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_neiba.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_neiba_text.setTextColor(getResources().getColor(R.color.x59637a));
                iv_neiba_img.setImageResource(R.drawable.running_gesture_detection_nei_a);
            } else if(wai == nei && wai > zheng) {
                tv_waiba.setTextColor(getResources().getColor(R.color.ffffff));
                tv_waiba_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_waiba.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_waiba_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_waiba_img.setImageResource(R.drawable.running_gesture_detection_wai_b);

                tv_zhengchang.setTextColor(getResources().getColor(R.color.x59637a));
                tv_zhengchang_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_zhengchang.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_zhengchang_text.setTextColor(getResources().getColor(R.color.x59637a));
                iv_zhengchang_img.setImageResource(R.drawable.running_gesture_detection_zheng_a);

                tv_neiba.setTextColor(getResources().getColor(R.color.ffffff));
                tv_neiba_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_neiba.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_neiba_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_neiba_img.setImageResource(R.drawable.running_gesture_detection_nei_b);
            } else if(zheng == nei && zheng > wai) {
                tv_waiba.setTextColor(getResources().getColor(R.color.x59637a));
                tv_waiba_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_waiba.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_waiba_text.setTextColor(getResources().getColor(R.color.x59637a));
                iv_waiba_img.setImageResource(R.drawable.running_gesture_detection_wai_a);

                tv_zhengchang.setTextColor(getResources().getColor(R.color.ffffff));
                tv_zhengchang_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_zhengchang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_zhengchang_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_zhengchang_img.setImageResource(R.drawable.running_gesture_detection_zheng_b);

                tv_neiba.setTextColor(getResources().getColor(R.color.ffffff));
                tv_neiba_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_neiba.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_neiba_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_neiba_img.setImageResource(R.drawable.running_gesture_detection_nei_b);
            } else {
                tv_waiba.setTextColor(getResources().getColor(R.color.ffffff));
                tv_waiba_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_waiba.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_waiba_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_waiba_img.setImageResource(R.drawable.running_gesture_detection_wai_b);

                tv_zhengchang.setTextColor(getResources().getColor(R.color.ffffff));
                tv_zhengchang_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_zhengchang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_zhengchang_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_zhengchang_img.setImageResource(R.drawable.running_gesture_detection_zheng_b);

                tv_neiba.setTextColor(getResources().getColor(R.color.ffffff));
                tv_neiba_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_neiba.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_neiba_text.setTextColor(getResources().getColor(R.color.x191c23));
                iv_neiba_img.setImageResource(R.drawable.running_gesture_detection_nei_b);
            }
        }
    }

    // 判断是否前掌，中足，后跟
    private void checkQianZhongHouPercent() {
        // Same scheme as the other panel, applied to forefootCount, all and rearwardfootCount:
        // shares, folding below 0.2, truncation with a one-point top-up, then highlighting by
        // float share.
        float sumA = (float) forefootCount + all + rearwardfootCount;
        float qian = 0;
        float hou = 0;
        float quan = 0;

        // With no counts every value shows 0, and the highlight state is left unchanged.
        if(sumA == 0) {
            tv_hou.setText("0");
            tv_zhong.setText("0");
            tv_qian.setText("0");

            tv_hou_baifenbihao.setVisibility(View.VISIBLE);
            tv_zhong_baifenbihao.setVisibility(View.VISIBLE);
            tv_qian_baifenbihao.setVisibility(View.VISIBLE);
        } else {
            qian = forefootCount / sumA;
            hou = rearwardfootCount / sumA;
            quan = all / sumA;

            // Fold order is qian, then hou, then quan. Ties send the share to hou in the first
            // pass and to qian in the later two.
            if(qian < 0.2f) {
                if(hou > quan) {
                    hou = hou + qian;
                    qian = 0;
                } else if(hou < quan) {
                    quan = quan + qian;
                    qian = 0;
                } else {
                    hou = hou + qian;
                    qian = 0;
                }
            }

            if(hou < 0.2f) {
                if(qian > quan) {
                    qian = qian + hou;
                    hou = 0;
                } else if(qian < quan) {
                    quan = quan + hou;
                    hou = 0;
                } else {
                    qian = qian + hou;
                    hou = 0;
                }
            }

            if(quan < 0.2f) {
                if(qian > hou) {
                    qian = qian + quan;
                    quan = 0;
                } else if(qian < hou) {
                    hou = hou + quan;
                    quan = 0;
                } else {
                    qian = qian + quan;
                    quan = 0;
                }
            }

            // Truncated as in the other panel. For example, counts 2, 1, 1 give shares 0.5, 0.25
            // and 0.25, which show as 50, 25 and 25 with no top-up needed.
            int qianShow = (int) (qian * 100);
            int houShow = (int) (hou * 100);
            int quanShow = (int) (quan * 100);

            // The top-up follows the same rule; a tie between quanShow and houShow above qianShow
            // gives the point to houShow.
            if(qianShow + houShow + quanShow < 100) {
                if(qianShow > houShow && qianShow > quanShow) {
                    qianShow++;
                } else if(houShow > qianShow && houShow > quanShow) {
                    houShow++;
                } else if(quanShow > qianShow && quanShow > houShow) {
                    quanShow++;
                } else if(qianShow == houShow && qianShow > quanShow) {
                    qianShow++;
                } else if(quanShow == qianShow && quanShow > houShow) {
                    quanShow++;
                } else if(quanShow == houShow && quanShow > qianShow) {
                    houShow++;
                }
            }

            tv_hou.setText(houShow + "");
            // The middle value shows the share of the all count, quan.
            tv_zhong.setText(quanShow + "");
            tv_qian.setText(qianShow + "");

            tv_hou_baifenbihao.setVisibility(View.VISIBLE);
            tv_zhong_baifenbihao.setVisibility(View.VISIBLE);
            tv_qian_baifenbihao.setVisibility(View.VISIBLE);

            // Highlighting by float share as in the other panel; the final branch is reached only
            // when all three shares are equal.
            if(hou > quan && hou > qian) {
                tv_hou.setTextColor(getResources().getColor(R.color.ffffff));
                tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_hougen.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_hougen.setTextColor(getResources().getColor(R.color.x191c23));
                iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_b);

                tv_zhong.setTextColor(getResources().getColor(R.color.x59637a));
                tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_zhongzu.setTextColor(getResources().getColor(R.color.x59637a));
                iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_a);

                tv_qian.setTextColor(getResources().getColor(R.color.x59637a));
                tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_qianzhang.setTextColor(getResources().getColor(R.color.x59637a));
                iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_a);
            } else if(quan > hou && quan > qian) {
                tv_hou.setTextColor(getResources().getColor(R.color.x59637a));
                tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_hougen.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_hougen.setTextColor(getResources().getColor(R.color.x59637a));
                iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_a);

                tv_zhong.setTextColor(getResources().getColor(R.color.ffffff));
                tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_zhongzu.setTextColor(getResources().getColor(R.color.x191c23));
                iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_b);

                tv_qian.setTextColor(getResources().getColor(R.color.x59637a));
                tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_qianzhang.setTextColor(getResources().getColor(R.color.x59637a));
                iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_a);
            } else if(qian > quan && qian > hou) {
                tv_hou.setTextColor(getResources().getColor(R.color.x59637a));
                tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_hougen.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_hougen.setTextColor(getResources().getColor(R.color.x59637a));
                iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_a);

                tv_zhong.setTextColor(getResources().getColor(R.color.x59637a));
                tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_zhongzu.setTextColor(getResources().getColor(R.color.x59637a));
                iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_a);

                tv_qian.setTextColor(getResources().getColor(R.color.ffffff));
                tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_qianzhang.setTextColor(getResources().getColor(R.color.x191c23));
                iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_b);
            } else if(hou == quan && hou > qian) {
                tv_hou.setTextColor(getResources().getColor(R.color.ffffff));
                tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_hougen.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_hougen.setTextColor(getResources().getColor(R.color.x191c23));
                iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_b);

                tv_zhong.setTextColor(getResources().getColor(R.color.ffffff));
                tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_zhongzu.setTextColor(getResources().getColor(R.color.x191c23));
                iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_b);

                tv_qian.setTextColor(getResources().getColor(R.color.x59637a));
                tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_qianzhang.setTextColor(getResources().getColor(R.color.x59637a));
                iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_a);
            } else if(hou == qian && hou > quan) {
                tv_hou.setTextColor(getResources().getColor(R.color.ffffff));
                tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_hougen.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_hougen.setTextColor(getResources().getColor(R.color.x191c23));
                iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_b);

                tv_zhong.setTextColor(getResources().getColor(R.color.x59637a));
                tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_zhongzu.setTextColor(getResources().getColor(R.color.x59637a));
                iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_a);

                tv_qian.setTextColor(getResources().getColor(R.color.ffffff));
                tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_qianzhang.setTextColor(getResources().getColor(R.color.x191c23));
                iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_b);
            } else if(quan == qian && quan > hou) {
                tv_hou.setTextColor(getResources().getColor(R.color.x59637a));
                tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.x59637a));
                ll_hougen.setBackgroundColor(getResources().getColor(R.color.x222630));
                tv_hougen.setTextColor(getResources().getColor(R.color.x59637a));
                iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_a);

                tv_zhong.setTextColor(getResources().getColor(R.color.ffffff));
                tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_zhongzu.setTextColor(getResources().getColor(R.color.x191c23));
                iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_b);

                tv_qian.setTextColor(getResources().getColor(R.color.ffffff));
                tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_qianzhang.setTextColor(getResources().getColor(R.color.x191c23));
                iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_b);
            } else {
                tv_hou.setTextColor(getResources().getColor(R.color.ffffff));
                tv_hou_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_hougen.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_hougen.setTextColor(getResources().getColor(R.color.x191c23));
                iv_hougen_img.setImageResource(R.drawable.gps_and_smartshoes_hougen_b);

                tv_zhong.setTextColor(getResources().getColor(R.color.ffffff));
                tv_zhong_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_zhongzu.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_zhongzu.setTextColor(getResources().getColor(R.color.x191c23));
                iv_zhongzu_img.setImageResource(R.drawable.gps_and_smartshoes_zhong_b);

                tv_qian.setTextColor(getResources().getColor(R.color.ffffff));
                tv_qian_baifenbihao.setTextColor(getResources().getColor(R.color.ffffff));
                ll_qianzhang.setBackgroundColor(getResources().getColor(R.color.x52a6ce));
                tv_qianzhang.setTextColor(getResources().getColor(R.color.x191c23));
                iv_qianzhang_img.setImageResource(R.drawable.gps_and_smartshoes_qian_b);
            }
        }
    }

    /**
     * Also resets checkTime. checkBle calls this first, so every new attempt gets a full 25 s, and
     * a stopped watchdog never leaves a stale count.
     */
    private void cancelTimerCheck() {
        checkTime = 0;
        if(timerCheck != null) {
            timerCheck.cancel();
            timerCheck = null;
        }
    }

    /**
     * First tick after 500 ms, then every 500 ms. Each tick adds 500 to checkTime and posts what
     * 500, so the Handler sees 500, 1000 and so on, and reaches the timeout at 25000.
     */
    private void checkBle() {
        cancelTimerCheck();
        timerCheck = new Timer();
        timerCheck.schedule(new TimerTask() {
            @Override
            public void run() {
                checkTime = checkTime + 500;
                mHandler.sendEmptyMessage(500);
            }
        }, 500, 500);
    }

    /**
     * Counters are cleared before polling starts, so packets from the new connection are measured
     * from zero. The loading dialog stays open until the watchdog reports success or a timeout.
     */
    private void startBle() {
        resetData();
        showLoadingDialog("连接中...");
        checkBleServiceConnect();
    }

    /**
     * Polls every 100 ms, with the first check immediate, until the service is bound and reports a
     * connection, or until stopCheckBleServiceConnect runs at the next start or in onDestroy. On
     * success it stops itself, enables counting and sends the version query that
     * onCharacteristicChanged follows up with GAIT.
     */
    private void checkBleServiceConnect() {
        stopCheckBleServiceConnect();
        timerBleConnected = new Timer();
        timerBleConnected.schedule(new TimerTask() {
            @Override
            public void run() {
                if(isServiceConnected() && getBleService().isBleConnected()) {
                    if(timerBleConnected != null) {
                        timerBleConnected.cancel();
                        timerBleConnected = null;
                    }
                    // isStart is set before the version reply arrives. Packets are still counted
                    // only in the GAIT branch, which commandType reaches after the version check
                    // passes.
                    isStart = true;
                    stopCheckBleServiceConnect();

                    // Nordic chips get REVI through setCommand; other chips get REVI_TI through a
                    // separate call with false.
                    if(getBleService().isNordic()) {
                        commandType = BleConfig.REVI;
                        getBleService().setCommand(BleConfig.REVI);
                    } else {
                        commandType = BleConfig.REVI_TI;
                        getBleService().setCommandREVI_TI(false);
                    }
                }
            }
        }, 0, 100);
    }

    /**
     * Only a failed GAIT command is resent, and it is resent immediately. Other failures go no
     * further than the base class.
     */
    @Override
    protected void onSendCommandFailed(int type) {
        super.onSendCommandFailed(type);
        if(type == BleConfig.GAIT) {
            getBleService().setCommand(BleConfig.GAIT);
        }
    }

    private void stopCheckBleServiceConnect() {
        if(timerBleConnected != null) {
            timerBleConnected.cancel();
            timerBleConnected = null;
        }
    }

    /**
     * Clears live counts, baselines and carries together. Because the carries are cleared too, a
     * restart from the disconnect dialog begins at zero rather than continuing the earlier
     * session.
     */
    private void resetData() {
        if(roll_number_wan != null && roll_number_qian != null && roll_number_bai != null && roll_number_shi != null && roll_number_ge != null) {
            roll_number_wan.showAnimation(0);
            roll_number_qian.showAnimation(0);
            roll_number_bai.showAnimation(0);
            roll_number_shi.showAnimation(0);
            roll_number_ge.showAnimation(0);
        }

        if(tv_avg_bupin != null) {
            tv_avg_bupin.setText("-");
        }

        if(tv_used_time != null) {
            tv_used_time.setText("00:00:00");
        }

        // Counting stays off until checkBleServiceConnect sees a connection again.
        isStart = false;
        isStartTime = false;

        // The animation is stopped before lastSumStepCount is zeroed, so no further tick raises
        // the old value.
        stopSplitStepsTimer();
        lastSumStepCount = 0;
        avgBupin = 0;
        // Zeroing time_fact restarts the displayed time even if a clock timer is already running.
        time_fact = 0;
        sumStepCount = 0;
        innerCount = 0;
        normal = 0;
        outerCount = 0;

        forefootCount = 0;
        all = 0;
        rearwardfootCount = 0;

        stepNumWalk = 0;
        stepNumRun = 0;

        innerCountInit = 0;
        normalInit = 0;
        outerCountInit = 0;

        forefootCountInit = 0;
        allInit = 0;
        rearwardfootCountInit = 0;

        stepNumWalkInit = 0;
        stepNumRunInit = 0;

        innerCountH = 0;
        normalH = 0;
        outerCountH = 0;

        forefootCountH = 0;
        allH = 0;
        rearwardfootCountH = 0;

        stepNumWalkH = 0;
        stepNumRunH = 0;
    }

    /**
     * A new dialog is built only if none is showing, so repeated disconnects produce a single
     * dialog. It clears isStart so packets stop counting until a restart.
     */
    private void showDisConnectDialog() {
        if(bleDisConDialog == null || !bleDisConDialog.isShowing()) {
            isStart = false;
            bleDisConDialog = new MessageDialogNew(this);
            bleDisConDialog.setCancelable(false);
            bleDisConDialog.setTitleText("提示");
            bleDisConDialog.setContentText("智能跑鞋连接异常！");
            bleDisConDialog.setIsTwoButton(true);
            bleDisConDialog.setDoubleButtonText("重新开始", "结束");
            bleDisConDialog.setOnDoubleOneButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels the running clock before showTime creates a new one, then repeats
                    // the start-button sequence. resetData inside startBle drops all earlier
                    // counts and time.
                    bleDisConDialog.dismiss();
                    if(timer != null) {
                        timer.cancel();
                    }
                    startBle();
                    checkBle();
                    rl_history.setVisibility(View.GONE);
                    startTime = TimeUtils.format.format(new Date());
                    showTime();
                }
            });
            bleDisConDialog.setOnDoubleTwoButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bleDisConDialog.dismiss();
                    // With any steps, the run is stopped, saved and shown; with none, the page
                    // simply closes.
                    if(sumStepCount > 0) {
                        stopRunning();
                    } else {
                        finish();
                    }
                }
            });
            bleDisConDialog.show();
        }
    }

    /**
     * Order matters: the clock stops, the final cadence is shown, the buttons are hidden and REOF
     * is sent. For non-Nordic devices, normal and all are then set to the step total before
     * saving, so both the record and the panels carry those values.
     */
    private void stopRunning() {
        if(timer != null) {
            timer.cancel();
        }
        isStart = false;
        rl_history.setVisibility(View.VISIBLE);
        tv_avg_bupin.setTextColor(mActivity.getResources().getColor(R.color.white));
        tv_avg_bupin.setText("" + avgBupin);
        showStartOrStop(4);
        getBleService().setCommand(BleConfig.REOF);
        if(getBleService().isNordic() == false) {
            normal = sumStepCount;
            all = sumStepCount;
        }
        saveToDb();
        showResult();
    }

    /**
     * Cancel keeps the session running. Exit finishes the activity without saving, and onDestroy
     * then sends REOF.
     */
    private void showExitDialog() {
        final MessageDialogNew mdn = new MessageDialogNew(this);
        mdn.setCancelable(false);
        mdn.setTitleText("提示");
        mdn.setContentText("确定退出本次运动？");
        mdn.setIsTwoButton(true);
        mdn.setDoubleButtonText("取消", "退出");
        mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdn.dismiss();
            }
        });
        mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdn.dismiss();
                finish();
            }
        });
        mdn.show();
    }

    /**
     * First of three rotating failure dialogs. Cancel closes the page; retry clears counters and
     * reconnects with a fresh 25 s watchdog. The clock started by the start button keeps running,
     * counting from the zeroed time_fact.
     */
    private void showBleFailA() {
        final MessageDialogNew mdn = new MessageDialogNew(this);
        mdn.setCancelable(false);
        mdn.setTitleText("提示");
        mdn.setContentText("嗷~手机开了一个小差连接失败，请重试");
        mdn.setIsTwoButton(true);
        mdn.setDoubleButtonText("取消", "重试");
        mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdn.dismiss();
                finish();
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
     * Second failure dialog; its actions match the first, only the message differs.
     */
    private void showBleFailB() {
        final MessageDialogNew mdn = new MessageDialogNew(this);
        mdn.setCancelable(false);
        mdn.setTitleText("提示");
        mdn.setContentText("动动智能鞋，确保手机蓝牙打开再试一试吧");
        mdn.setIsTwoButton(true);
        mdn.setDoubleButtonText("取消", "重试");
        mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdn.dismiss();
                finish();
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
     * Third failure dialog; same actions as the others, with a different title, message and
     * first-button label.
     */
    private void showBleFailC() {
        final MessageDialogNew mdn = new MessageDialogNew(this);
        mdn.setCancelable(false);
        mdn.setTitleText("智能鞋连接失败");
        mdn.setContentText("1.请检查手机蓝牙是否正常开启\n2.给智能芯片更换电池");
        mdn.setIsTwoButton(true);
        mdn.setDoubleButtonText("退出", "重试");
        mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdn.dismiss();
                finish();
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
     * The list index equals the digit, so reel value n shows drawable n. All five reels share the
     * one list.
     */
    private void fillDrawableResourceList() {
        final List<Integer> drawableResourceList = new ArrayList<Integer>();
        drawableResourceList.add(R.drawable.running_gesture_detection_number_0);
        drawableResourceList.add(R.drawable.running_gesture_detection_number_1);
        drawableResourceList.add(R.drawable.running_gesture_detection_number_2);
        drawableResourceList.add(R.drawable.running_gesture_detection_number_3);
        drawableResourceList.add(R.drawable.running_gesture_detection_number_4);
        drawableResourceList.add(R.drawable.running_gesture_detection_number_5);
        drawableResourceList.add(R.drawable.running_gesture_detection_number_6);
        drawableResourceList.add(R.drawable.running_gesture_detection_number_7);
        drawableResourceList.add(R.drawable.running_gesture_detection_number_8);
        drawableResourceList.add(R.drawable.running_gesture_detection_number_9);

        roll_number_wan.setDrawableResourceList(drawableResourceList);
        roll_number_qian.setDrawableResourceList(drawableResourceList);
        roll_number_bai.setDrawableResourceList(drawableResourceList);
        roll_number_shi.setDrawableResourceList(drawableResourceList);
        roll_number_ge.setDrawableResourceList(drawableResourceList);
    }

    // 三个字节拼成的计数值，乘以 2 后返回
    private int getTargetNumber(byte[] src, int offset) {
        int value;
        // Big-endian unsigned 24-bit value from offset to offset+2; for example 0x00 0x01 0x2C
        // gives 300, which is returned as 600. The largest offset used, 15, reads bytes 15 to 17
        // of the 20-byte packet.
        value = (int) ((src[offset] & 0xFF) << 16 | (src[offset + 1] & 0xFF) << 8 | (src[offset + 2] & 0xFF));
        return value * 2;
    }

    /**
     * Stops the polling, watchdog, clock and animation timers, and removes pending Handler
     * messages so no what 500 or 9000 message touches views after destruction. Live mode also
     * sends REOF to the device, and super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        stopCheckBleServiceConnect();
        cancelTimerCheck();
        if(timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        // Only live sessions send REOF; history mode never talked to the device.
        if(entity == null) {
            getBleService().setCommand(BleConfig.REOF);
        }
        stopSplitStepsTimer();
        super.onDestroy();
    }

    /**
     * Mirrors the title-bar back button: confirmation during a counted session, plain finish
     * otherwise. The key is reported as handled, so the default back handling does not run as
     * well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isClick;
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(isStart) {
                showExitDialog();
            } else {
                finish();
            }
            isClick = true;
        } else {
            isClick = super.onKeyDown(keyCode, event);
        }
        return isClick;
    }

}
