/*
 * Runs a walking-mode step session against a connected shoe sensor and shows the live total,
 * per-type counts, elapsed time and a result screen. Once the service is bound, a 100 ms poll
 * waits for the link, then asks for the firmware version (Nordic or TI form) and switches to
 * real-time data only if no upgrade is needed. Real-time packets go to FunctionUtil, whose results
 * come back as messages to mHandler, which redraws the views. A minute timer stores each minute's
 * step difference in hour buckets, and the bottom button saves them to the database, stops the
 * device and shows the results, then restarts a session.
 */
package com.jalmerel.shoespedometer.runningstance;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.BaseRawData;
import com.jalmerel.ruizuo.ble.BleCommand;
import com.jalmerel.ruizuo.config.BleConfig;
import com.jalmerel.ruizuo.util.Utils;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.bluetooth.FunctionUtil;
import com.jalmerel.shoespedometer.bluetooth.StepConfigUseFilter;
import com.jalmerel.shoespedometer.bluetooth.StepCountManager;
import com.jalmerel.shoespedometer.dialog.MessageDialogOfDisConnected;
import com.jalmerel.shoespedometer.entity.StepModel;
import com.jalmerel.shoespedometer.home.RollView;
import com.jalmerel.shoespedometer.runProfession.activity.SystemLanguage;
import com.jalmerel.shoespedometer.utils.Conversion;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NormalMovementStatusActivity extends BaseActivity
{
	private static final String TAG = NormalMovementStatusActivity.class
			.getSimpleName();
	/**
	 * Created in onCreate before any timer or algorithm object that posts to it, and set to null
	 * in onDestroy; background code copies it to a local and checks for null before sending.
	 */
	public Handler mHandler;
	private RollView rollview_0, rollview_1, rollview_2, rollview_3,
			rollview_4;// 步数
	private TextView tv_steprecord_time;// 记录时间
	private TextView tv_slow_walk, tv_fast_walk, tv_running,
			tv_up_stairs, tv_down_stairs, tv_quiet;// 步数描述分类 1
	private TextView tv_slow_walk_a, tv_fast_walk_a, tv_running_a,
			tv_up_stairs_a, tv_down_stairs_a, tv_quiet_a;// 步数描述分类 2
	private TextView tv_step_count;// 建议步数
	private TextView tv_button_bottom;// 底部按钮
	/**
	 * Walk plus run count from the latest message 5; it is the total shown in the five roll views
	 * and the value checked against STEP_COUNT.
	 */
	private int allNum = 0;// 总步数
	private LinearLayout linBac;// 背景图片

	private FunctionUtil functionUtil;// 走路模式算法工具类
	/**
	 * Set while the save-and-show-results thread runs and cleared by message 101, so further taps
	 * on the button are ignored meanwhile.
	 */
	private boolean isClick = false;
	/**
	 * One BaseRawData per clock hour, appended by findInList and filled minute by minute;
	 * saveRecord writes them all.
	 */
	private ArrayList<BaseRawData> baseRawDatas = new ArrayList<BaseRawData>();

	StepModel mStepModel;
	int stepNumWalk;// 慢走步数
	int stepNumRun;// 快跑步数

	int oldStepNumWalk;
	int oldStepNumRun;
	int oldStepNum;// 上次剩余总步数
	/**
	 * Totals at the last minute mark; saveMinStep subtracts these from the current totals to get
	 * the steps of one minute.
	 */
	int lastMinStepNum;// 最后一次（分钟）的总步数
	int lastMinStepNumWalk;
	int lastMinStepNumRun;

	private Timer updateTimer;
	private Timer recordTimer;

	private boolean isShowDisConnected = true;

	/**
	 * False until the first real-time packet of a session arrives; reset() clears it so the next
	 * packet starts the algorithm thread again.
	 */
	private boolean isRealTimeStarted = false;

	/**
	 * MessageDialogOfDisConnected 类型 的 dialog
	 */
	private MessageDialogOfDisConnected dialog;

	private int stepNumWalkB;
	private int stepNumRunB;
	private int allNumB;

	private Timer timerBleConnected;
	/**
	 * Least total needed before the result button turns active and can be used.
	 */
	private static final int STEP_COUNT = 20;

	private int commandType = 0;// 0 默认为0 ， 101 : 实时数据，107:检测版本(Nordic)，112:检测版本(TI)

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentLayout(R.layout.activity_normal_movements_status);
		// These static thresholds are shared by the filter class, so this screen sets its
		// walking-mode values before any data is processed.
		setIsBleCanCallback(true);

		// 走路模式 算法阀值。
		StepConfigUseFilter.RUN_FLAG_IN = 1100;
		StepConfigUseFilter.RUN_FLAG_OUT = 1000;
		StepConfigUseFilter.STEP_STATE_HEAD = 120;
		StepConfigUseFilter.STEP_STATE_BACK = 50;

		linBac = (LinearLayout) findViewById(R.id.normal_background);
		if (!SystemLanguage.isZh())
		{
			linBac.setBackgroundResource(R.drawable.normal_motion_en);
		}
		mStepModel = new StepModel();
		mHandler = new Handler(new Handler.Callback()
		{

			@Override
			public boolean handleMessage(Message msg)
			{
				switch (msg.what)
				{

					case 5: // 刷新步数
						// Message arg1 and arg2 are the walk and run counts. The phone's counter goes
						// on through a reconnect, so the B values stay 0.
						allNum = msg.arg1 + msg.arg2 + allNumB;
						stepNumWalk = msg.arg1 + stepNumWalkB;
						stepNumRun = msg.arg2 + stepNumRunB;

						// Splits the total into five decimal digits, one per roll view; 347 gives
						// 0,0,3,4,7. A total of 100000 or more leaves two or more digits in the
						// first slot, e.g. 123456 puts 12 there.
						int mCurSteps[] = new int[5];
						mCurSteps[0] = allNum / 10000;
						mCurSteps[1] = allNum / 1000 - mCurSteps[0] * 10;
						mCurSteps[2] = allNum / 100 - mCurSteps[0] * 100 - mCurSteps[1] * 10;
						mCurSteps[3] = allNum / 10 - mCurSteps[0] * 1000 - mCurSteps[1] * 100
								- mCurSteps[2] * 10;
						mCurSteps[4] = allNum - mCurSteps[0] * 10000 - mCurSteps[1] * 1000 - mCurSteps[2]
								* 100 - mCurSteps[3] * 10;
						// 设置步数
						rollview_0.showAnimation(mCurSteps[0] + "");
						rollview_1.showAnimation(mCurSteps[1] + "");
						rollview_2.showAnimation(mCurSteps[2] + "");
						rollview_3.showAnimation(mCurSteps[3] + "");
						rollview_4.showAnimation(mCurSteps[4] + "");

						// The button only turns active here; it is grey again after a reset (102)
						// or after results are shown (101).
						if (allNum >= STEP_COUNT)
						{
							tv_button_bottom
									.setBackgroundResource(R.drawable.selector_show_results_2fb700);
							tv_button_bottom.setTextColor(getResources()
									.getColor(R.color.white));
						}
						oldStepNum = allNum;
						oldStepNumWalk = stepNumWalk;
						oldStepNumRun = stepNumRun;

						break;
					case 4369:// 断开dialog 第一次连上蓝牙消失
						if (dialog != null && dialog.isShowing())
						{
							dialog.dismiss();
							dialog = null;
						}
						break;
					case 7:// 显示自由行走模式的统计结果
						Lg.d("case 7================>");
						Lg.d("收到走路模式的消息");
						int currentType = ((StepModel) msg.obj).currentType;
						mStepModel.currentType = currentType;
						// The incoming StepModel only supplies the type; the counts shown come
						// from the screen's own model, which adds the current total under that
						// type.
						mStepModel.addCurrentSteps(allNum);
						switch (currentType)
						{
							case 0:// 慢走
								tv_slow_walk.setText(mStepModel.walkNum
										+ getString(R.string.steps));
								break;
							case 1:// 上楼
								tv_up_stairs.setText(mStepModel.upNum
										+ getString(R.string.steps));
								break;
							case 2:// 下楼
								tv_down_stairs.setText(mStepModel.downNum
										+ getString(R.string.steps));
								break;
							case 3:// 快跑
								tv_running.setText(mStepModel.runNum
										+ getString(R.string.steps));
								break;
							case 4:// 快走
								tv_fast_walk.setText(mStepModel.fastWalkNum
										+ getString(R.string.steps));
								break;
							default:
								break;
						}

						break;
					case 100:// 停止计步并统计
						// Message 100 and 101 are sent two seconds apart by the button thread; 100
						// stops the device stream and the elapsed-time timer, and 101 then shows
						// the per-type results.
						getBleService().setCommand(BleConfig.REOF);
						showLoadDialog(getString(R.string.Being_statistics));
						if (updateTimer != null)
						{
							updateTimer.cancel();
						}
						break;
					case 101:// 显示统计结果
						dismissLoadDialog();
						isShowResult(true);
						reset();
						allNum = 0;
						// Clearing the minute marks lets the first minute of the next session
						// count from zero instead of from this session's totals.
						lastMinStepNum = lastMinStepNumWalk = lastMinStepNumRun = 0;
						tv_button_bottom.setBackgroundResource(R.drawable.radius_cccccc_stroke);
						tv_button_bottom.setText(R.string.try_again);
						tv_button_bottom.setTextColor(getResources()
								.getColor(R.color.black));
						isClick = false;
						break;
					// The algorithm objects and the minutes are made anew before 101 is re-sent, so the new
					// session does not reuse the previous counters.
					case 102:// 重置页面
						// Restarts a session: clears the display, the model and the hour buckets,
						// rebuilds the algorithm objects, asks again for real-time data and
						// restarts the elapsed-time timer.
						allNum = 0;
						rollview_0.showAnimation("0");
						rollview_1.showAnimation("0");
						rollview_2.showAnimation("0");
						rollview_3.showAnimation("0");
						rollview_4.showAnimation("0");
						tv_slow_walk.setText("0" + getString(R.string.steps));
						tv_running.setText("0" + getString(R.string.steps));
						tv_up_stairs.setText("0" + getString(R.string.steps));
						tv_fast_walk.setText("0" + getString(R.string.steps));
						tv_down_stairs.setText("0" + getString(R.string.steps));
						tv_quiet.setText("0" + getString(R.string.steps));

						isShowResult(false);
						mStepModel = new StepModel();
						baseRawDatas = new ArrayList<BaseRawData>();
						// Clearing the started flag makes the first packet of the new session
						// restart the algorithm thread.
						reset();

						initFunctionUril();
						getBleService().setCommand(BleConfig.REAL);
						updateTime();
						tv_button_bottom.setBackgroundResource(R.drawable.radius_cccccc);
						tv_button_bottom.setText(R.string.look_result);
						tv_button_bottom.setTextColor(getResources()
								.getColor(R.color.white));
						break;
					case 11:// 通知画面停止时间
						Lg.d("case 11================>");
						// The object is a Long number of seconds, shown as whole minutes; 150
						// shows 2.
						long stopTime = (Long) msg.obj;
						Lg.d(stopTime+"");
						tv_quiet.setText((stopTime / 60) + getString(R.string.min));
						break;
				}
				// Returning false also lets the Handler's own handleMessage see the message.
				return false;
			}
		});

		initView();
		reset();
		initData();
		recordStep();
		
		showLoadDialog("正在连接");
	}

	@Override
	protected void onBleConnected()
	{
		super.onBleConnected();

		// BLE callbacks may come off the main thread, so dialog changes are posted with
		// runOnUiThread.
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				if (dialog != null && dialog.isShowing())
				{
					dialog.dismiss();
					dialog = null;
				}
			}
		});
	}

	@Override
	protected void onBleDisconnected()
	{
		super.onBleDisconnected();
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The dialog field guards against stacking several dialogs on repeated
				// disconnects; isShowDisConnected is false after onDestroy so nothing is shown
				// then.
				if (isShowDisConnected && dialog == null)
				{
					dialog = new MessageDialogOfDisConnected(mActivity);
					dialog.setContent(getString(R.string.please_connect_again_));
					dialog.show();
				}

			}
		});
	}

	@Override
	protected void onCharacteristicChanged(
			BluetoothGattCharacteristic characteristic)
	{
		super.onCharacteristicChanged(characteristic);

		byte[] bytes = characteristic.getValue();
		String hex = BleCommand
				.bytes2HexString(bytes);
		// Replies to the set-time command are skipped; every other packet is handled according to
		// the command last sent.
		if (!hex.equals(BleConfig.SETTIME_SUC_REPLAY))
		{
			// If the command type and the reported chip type disagree, the type is switched to
			// match the chip before the reply is parsed.
			if (commandType == BleConfig.REVI
					&& !getBleService().isNordic())
			{
				commandType = BleConfig.REVI_TI;
			}

			if (commandType == BleConfig.REVI_TI
					&& getBleService().isNordic())
			{
				commandType = BleConfig.REVI;
			}

			if (commandType == BleConfig.REVI_TI)
			{
				// TI version reply: the value built from the first two bytes is shifted right by
				// one bit, then stored with the platform on the current device.
				int version_TI = Conversion.buildUint16(bytes[1], bytes[0]) >> 1;

				Log.e(TAG, "version_TI=" + version_TI);
				if (MyApp.defDevice != null)
				{
					MyApp.defDevice.setManufacturer(MyTextUtils.getPlatform());
					if (MyApp.defDevice.getManufacturer() == 2)
					{// manufacturer 为 2 时设备平台值给5
						MyApp.defDevice.setDevicePlatform(5);
					}
					else
					{// 其他厂商设备平台值给2
						MyApp.defDevice.setDevicePlatform(2);
					}
					MyApp.defDevice.setVersion(String.valueOf(version_TI));
					MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
				}
				// The expected version is parsed without a catch here, unlike the Nordic branch;
				// an upgrade dialog is shown if the device is older, otherwise the real-time
				// stream is requested.
				int version = Integer.parseInt(MyApp.appDeviceVersion);

				if (version > version_TI)
				{
					Lg.e(TAG, "检测版本_TI：设备需要升级！");
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							showUpdateDeviceVersionDialog();
						}
					});
				}
				else
				{
					Lg.e(TAG, "检测版本_TI：设备不需要升级！");
					commandType = BleConfig.REAL;
					getBleService().setCommand(BleConfig.REAL);
				}
                return;
			}

			// Nordic version reply: on the expected prefix the version is read from bytes 8 and 9
			// and platform and manufacturer from bytes 10 and 11; any other reply makes it ask for
			// the version again.
			if (commandType == BleConfig.REVI)
			{
				int version=0;
				if (hex.startsWith("52455649"))
				{
					Lg.e(TAG, "检测版本返回成功");

					// Both bytes are read as unsigned. For example, 0x01,0x02 gives 258 and
					// 0x01,0x90 gives 400.
					version = (bytes[8] & 0xFF) * 256 + (bytes[9] & 0xFF);
					int version1 = 0;
					// A failed parse leaves the expected version at 0, so no upgrade is asked for
					// and real-time data is requested.
					try
					{
						version1 = Integer
								.parseInt(MyApp.appDeviceVersionNordic);
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
					}
					if (MyApp.defDevice != null)
					{
						MyApp.defDevice.setVersion(String.valueOf(version));
						int devicePlatform = bytes[10];
						int manufacturer = bytes[11];
						// If either byte is 0, both are replaced: the manufacturer comes from
						// MyTextUtils.getPlatform() and the platform is picked from it.
						if (devicePlatform == 0 || manufacturer == 0)
						{// 新的协议bytes[10]表示平台，bytes[11]表示厂商
							manufacturer = MyTextUtils.getPlatform();
							if (manufacturer == 2)
							{// manufacturer 为 2 时设备平台值给5
								devicePlatform = 5;
							}
							else
							{// 其他厂商设备平台值给3
								devicePlatform = 3;
							}
						}
						MyApp.defDevice.setDevicePlatform(devicePlatform);
						MyApp.defDevice.setManufacturer(manufacturer);
						MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);

						Lg.e(TAG, "检测版本成功");

					}
					// When an upgrade is needed the command type stays on version check, so later
					// packets are still read as version replies and no real-time data is
					// requested.
					if (version1 > version)
					{
						Lg.e(TAG, "检测版本：设备需要升级！");
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								showUpdateDeviceVersionDialog();
							}
						});
                        return;
					}
					else
					{
						Lg.e(TAG, "检测版本：设备不需要升级！");
						commandType = BleConfig.REAL;
						getBleService().setCommand(BleConfig.REAL);
					}
				}
				else
				{
					Lg.e(TAG, "检测版本返回失败，重新发送检测版本命令。");
					commandType = BleConfig.REVI;
					getBleService().setCommand(BleConfig.REVI);
				}
                return;
			}

			// Real-time packets: Nordic devices, and TI devices whose stored version is 16 or
			// more, have their data reordered by Utils.convertDirections before being queued.
			if (commandType == BleConfig.REAL)
			{
				dismissLoadDialog();
				if (getBleService().isNordic())
				{
					bytes = Utils.convertDirections(bytes);
				}
				else
				{
					// This is a numeric comparison: "100" counts as at least "16", while "2" does
					// not.
					if (Integer.parseInt(MyApp.defDevice.getVersion()) >= 16)
					{
						bytes = Utils.convertDirections(bytes);
					}
				}
				// 第一次收到实时数据时启动处理线程
				if (!isRealTimeStarted)
				{
					MyApp.defDevice.countZOffset(0);
					isRealTimeStarted = true;
					mHandler.sendEmptyMessage(4369);
					functionUtil.startHandleThread();
				}

				functionUtil.addDatas(bytes);
			}
		}
	}

	private void initFunctionUril()
	{
		// Mode 2 is passed to both the per-screen algorithm object and the shared static step
		// manager; any earlier manager is cleared and dropped first so no old counts carry over.
		functionUtil = new FunctionUtil(2, mHandler);
		if (FunctionUtil.manager != null)
		{
			FunctionUtil.manager.clear();
			FunctionUtil.manager = null;
		}
		FunctionUtil.manager = new StepCountManager(2,
				mHandler);
		FunctionUtil.manager.init();
	}

	@Override
	protected void onServiceConnected()
	{
		super.onServiceConnected();
		initFunctionUril();
		// Polls every 100 ms from now until the link is up, then stops itself and sends the
		// version check that fits the chip type.
		timerBleConnected = new Timer();
		timerBleConnected.schedule(new TimerTask()
		{

			@Override
			public void run()
			{
				if (getBleService().isBleConnected())
				{
					if (timerBleConnected != null)
					{
						timerBleConnected.cancel();
						timerBleConnected = null;
					}
					if (getBleService().isNordic())
					{
						commandType = BleConfig.REVI;
						getBleService().setCommand(BleConfig.REVI);
					}
					else
					{
						commandType = BleConfig.REVI_TI;
						getBleService().setCommandREVI_TI(false);
					}
				}

			}
		}, 0, 100);
	}

	@Override
	protected void onSendCommandFailed(int command)
	{
		super.onSendCommandFailed(command);
		// Only a failed real-time request is sent again; other failed commands get no retry here.
		if (command == BleConfig.REAL)
		{
			getBleService().setCommand(BleConfig.REAL);
		}
	}

	private void reset()
	{
		isRealTimeStarted = false;
	}

	private void recordStep()
	{
		// Starts the per-minute recording at the next whole minute: at 10:23:41 the first run is
		// at 10:24:00, then every 60 s.
		if (recordTimer != null)
		{
			recordTimer.cancel();
		}
		recordTimer = new Timer();
		Date now = new Date();
		Date startTime = new Date(now.getYear(), now.getMonth(), now.getDate(),
				now.getHours(), now.getMinutes());
		Date startTime1 = new Date(startTime.getTime() + 60000L);
		recordTimer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				record2Array();
			}
		}, startTime1, 60000L);
	}

	/**
	 * 1分钟记录一次
	 */
	protected void record2Array()
	{
		// At 10:24:00 this looks up 10:23:00, so minute index 23 of the 10:00 bucket gets the
		// steps of the minute that has just ended.
		Date now = new Date(new Date().getTime() - 60000L);// 往上取最近的数据应将时间校准为前一分钟。
		BaseRawData baseRawData = findInList(now);

		int index = now.getMinutes();
		saveMinStep(baseRawData, index);

	}

	private void saveMinStep(BaseRawData baseRawData, int index)
	{
		int minStep;
		int stepWalkDiff;
		int stepRunDiff;
		// The difference and the new marks are taken together under the lock, so each step is
		// counted in exactly one minute slot even when the timer thread and the save thread both
		// call this.
		synchronized (NormalMovementStatusActivity.this)
		{
			minStep = allNum - lastMinStepNum;
			stepWalkDiff = stepNumWalk - lastMinStepNumWalk;
			stepRunDiff = stepNumRun - lastMinStepNumRun;

			lastMinStepNum = allNum;
			lastMinStepNumWalk = stepNumWalk;
			lastMinStepNumRun = stepNumRun;
		}

		Log.e("ssssssssss", "allNum=" + allNum);
		Log.e("ssssssssss", "minStep=" + minStep);
		// Stores 100000 plus the minute's steps; 37 steps gives 100037.
		baseRawData.mins[index] = 100000
				+ minStep;
	}

	private BaseRawData findInList(Date now)
	{
		// Searches newest first for a bucket less than an hour older than the given time; if none,
		// a new bucket starting on the whole hour is appended, e.g. 10:23 gives 10:00.
		for (int i = baseRawDatas.size() - 1; i >= 0; i--)
		{
			if (now.getTime() - baseRawDatas.get(i).getDate().getTime() < 3600000L)
			{
				return baseRawDatas.get(i);
			}
		}

		BaseRawData baseRawData = new BaseRawData();
		baseRawData.setDate(new Date(now.getYear(), now.getMonth(), now
				.getDate(), now.getHours(), 0));
		baseRawDatas.add(baseRawData);
		return baseRawData;
	}

	@Override
	protected void onDestroy()
	{
		// Clearing this first keeps a disconnect that arrives during teardown from opening a
		// dialog.
		isShowDisConnected = false;

		if (timerBleConnected != null)
		{
			timerBleConnected.cancel();
			timerBleConnected = null;
		}

		// 停止计步
		getBleService().setCommand(BleConfig.REOF);

		if (updateTimer != null)
		{
			updateTimer.cancel();
		}

		if (recordTimer != null)
		{
			recordTimer.cancel();
		}

		// The button thread checks for this null before sending, so a screen closed during its
		// two-second wait gets no message 101.
		mHandler = null;
		MyApp.loadManager.reLoadDatas(false);

		super.onDestroy();
	}

	/**
	 * 保存记录数据
	 */
	private void saveRecord()
	{
		// Runs on the button's background thread. The current, unfinished minute is written under
		// the present minute index, then each bucket is formatted and merged with any rows already
		// stored for the day.
		if (allNum != 0)
		{
			Date now = new Date();
			BaseRawData baseRawData = findInList(now);

			int index = now.getMinutes();// 往下取最近的数据仍以当前时间查更新。
			saveMinStep(baseRawData, index);

			if (baseRawDatas != null && !baseRawDatas.isEmpty())
			{
				Date today = new Date(TimeUtils.dayMillSecond());

				for (int i = 0; i < baseRawDatas.size(); i++)
				{
					baseRawDatas.get(i).formatString();
				}
				List<BaseRawData> oldBaseRawDatas = MyApp.deviceDBUtil
						.getDateBaseRawData(now);
				MyApp.deviceDBUtil.saveRawData(baseRawDatas, oldBaseRawDatas);
				MyApp.deviceDBUtil.saveDayDeviceAndPlanData(today);
				MyApp.deviceDBUtil.saveRealTimeStep(today, allNum);
			}
		}
	}

	private void initView()
	{
		// Two pairs of package names get the plain running title; every other build gets the check
		// title.
		if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
				|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test"))
		{
		    setTitle(R.string.running_model);
		}
		else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")
				|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test"))
		{
			setTitle(R.string.running_model);
		}
		else
		{
			setTitle(R.string.running_model_check);
		}
		tv_steprecord_time = (TextView) findViewById(R.id.tv_steprecord_time);

		rollview_0 = (RollView) findView(R.id.rollview_0);
		rollview_1 = (RollView) findView(R.id.rollview_1);
		rollview_2 = (RollView) findView(R.id.rollview_2);
		rollview_3 = (RollView) findView(R.id.rollview_3);
		rollview_4 = (RollView) findView(R.id.rollview_4);

		tv_slow_walk = (TextView) findViewById(R.id.tv_slow_walk);
		tv_fast_walk = (TextView) findViewById(R.id.tv_fast_walk);
		tv_running = (TextView) findViewById(R.id.tv_running);
		tv_up_stairs = (TextView) findViewById(R.id.tv_up_stairs);
		tv_down_stairs = (TextView) findViewById(R.id.tv_down_stairs);
		tv_quiet = (TextView) findViewById(R.id.tv_quiet);

		tv_slow_walk_a = (TextView) findViewById(R.id.tv_slow_walk_a);
		tv_fast_walk_a = (TextView) findViewById(R.id.tv_fast_walk_a);
		tv_running_a = (TextView) findViewById(R.id.tv_running_a);
		tv_up_stairs_a = (TextView) findViewById(R.id.tv_up_stairs_a);
		tv_down_stairs_a = (TextView) findViewById(R.id.tv_down_stairs_a);
		tv_quiet_a = (TextView) findViewById(R.id.tv_quiet_a);

		isShowResult(false);

		tv_step_count = (TextView) findViewById(R.id.tv_step_count);

		tv_button_bottom = (TextView) findViewById(R.id.tv_button_bottom);
		tv_button_bottom.setOnClickListener(this);

	}

	/**
	 * True shows the per-type count views and hides their placeholder twins; false does the
	 * reverse.
	 */
	private void isShowResult(boolean b)
	{
		if (b)
		{
			tv_slow_walk.setVisibility(View.VISIBLE);
			tv_fast_walk.setVisibility(View.VISIBLE);
			tv_running.setVisibility(View.VISIBLE);
			tv_up_stairs.setVisibility(View.VISIBLE);
			tv_down_stairs.setVisibility(View.VISIBLE);
			tv_quiet.setVisibility(View.VISIBLE);

			tv_slow_walk_a.setVisibility(View.INVISIBLE);
			tv_fast_walk_a.setVisibility(View.INVISIBLE);
			tv_running_a.setVisibility(View.INVISIBLE);
			tv_up_stairs_a.setVisibility(View.INVISIBLE);
			tv_down_stairs_a.setVisibility(View.INVISIBLE);
			tv_quiet_a.setVisibility(View.INVISIBLE);
		}
		else
		{
			tv_slow_walk.setVisibility(View.INVISIBLE);
			tv_fast_walk.setVisibility(View.INVISIBLE);
			tv_running.setVisibility(View.INVISIBLE);
			tv_up_stairs.setVisibility(View.INVISIBLE);
			tv_down_stairs.setVisibility(View.INVISIBLE);
			tv_quiet.setVisibility(View.INVISIBLE);

			tv_slow_walk_a.setVisibility(View.VISIBLE);
			tv_fast_walk_a.setVisibility(View.VISIBLE);
			tv_running_a.setVisibility(View.VISIBLE);
			tv_up_stairs_a.setVisibility(View.VISIBLE);
			tv_down_stairs_a.setVisibility(View.VISIBLE);
			tv_quiet_a.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// The button label acts as the state: the look-result label saves and shows results once
		// STEP_COUNT is reached, and the try-again label restarts with message 102.
		if (v.getId() == R.id.tv_button_bottom && !isClick)
		{
			if (allNum >= STEP_COUNT
					&& tv_button_bottom.getText().toString()
							.equals(getString(R.string.look_result)))
			{
				new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						try
						{
							isClick = true;
							saveRecord();
							Handler handler = mHandler;
							if (handler != null)
							{
								handler.sendEmptyMessage(100);
							}
							Thread.sleep(2000);
							handler = mHandler;
							if (handler != null)
							{
								handler.sendEmptyMessage(101);
							}

						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}).start();

			}
			else if (tv_button_bottom.getText().toString()
					.equals(getString(R.string.try_again)))
			{
				mHandler.sendEmptyMessage(102);
			}
		}
	}

	private void initData()
	{
		tv_step_count.setText(STEP_COUNT + "");
		updateTime();
	}

	/**
	 * 更新 已走的 计时器。
	 */
	private void updateTime()
	{
		if (updateTimer != null)
		{
			updateTimer.cancel();
		}
		updateTimer = new Timer();
		// The start time is taken when the task is created; each second the elapsed time is posted
		// to the main thread as hours, minutes and seconds, e.g. 3725 s shows 01:02:05.
		updateTimer.schedule(new TimerTask()
		{
			private long start = System.currentTimeMillis();

			@Override
			public void run()
			{
				final long run = (System.currentTimeMillis() - start) / 1000;
				mHandler.post(new Runnable()
				{

					@Override
					public void run()
					{
						tv_steprecord_time.setText(String.format(
								"%02d:%02d:%02d", run / 3600, run % 3600 / 60,
								run % 60));
					}
				});

			}
		}, 0, 1000);
	}

}
