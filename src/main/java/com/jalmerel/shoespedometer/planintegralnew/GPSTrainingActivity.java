/*
 * Runs one plan day's GPS training screen: it binds to GPSRunningServiceB, starts tracking once
 * the binder arrives, and takes distance, accuracy and track updates from MapFragmentNew through a
 * shared Handler. Each distance update is measured against the day's segment targets to show the
 * current and next step, the distance left and a progress bar. A one-second Timer adds up active
 * time while running, adds calories each minute and records a split per kilometre for
 * PaceFragment; pausing cancels it and resuming starts a new one. Stopping goes through a dialog
 * chosen by distance, and a track message starts the upload, the local save and the home summary
 * update.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.bean.HomeMainDataEntity;
import com.jalmerel.db.base.bean.LastMovementDataEntity;
import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.db.base.bean.MyPointsEntity;
import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.db.base.model.GPSRunningDetailDataEntityManager;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.db.base.model.GPSRunningUnexpectedExitEntityManager;
import com.jalmerel.db.base.model.HomeMainDataEntityManager;
import com.jalmerel.db.base.model.LastMovementDataEntityManager;
import com.jalmerel.db.base.model.MyPointsEntityManager;
import com.jalmerel.db.base.model.ProfessionalPlanOfDayEntityManager;
import com.jalmerel.db.base.util.BodyStrengthUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.entity.LocationDataEntity;
import com.jalmerel.shoespedometer.entity.PaceArrayEntity;
import com.jalmerel.shoespedometer.gpsnew.MapFragmentNew;
import com.jalmerel.shoespedometer.gpsnew.MapFragmentNew.MapDataEntity;
import com.jalmerel.shoespedometer.gpsnew.PaceFragment;
import com.jalmerel.shoespedometer.gpsnew.smartshoes.SmartShoesFragment;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeMainDataLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.ProTrainPlanLogic;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.runProfession.activity.ProJsonUtil;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.ScrollButtonView;
import com.jalmerel.shoespedometer.view.ScrollButtonView.OnTouchEventScrollButtonListener;
import com.jalmerel.shoespedometer.view.SwitchBarView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Run state lives in fields shared by the main-thread Handler, the Timer thread and the dialog
 * callbacks; distance is in metres, plan targets in kilometres, time_fact in milliseconds.
 */
public class GPSTrainingActivity extends FragmentActivity implements
		OnClickListener {
	private static final String TAG = GPSTrainingActivity.class
			.getSimpleName();
	private static final int RESULTCODE = 1;
	/**
	 * Code posted when the service connection arrives; handling it calls startGPS.
	 */
	private static final int onBindWhat = 1001;
	/**
	 * In metres, like distance: a stop below 50 m only offers discarding the run.
	 */
	private static float minDis = 50;// 最小保存距离
	/**
	 * Null until onServiceConnected sets it; every voice tip and notification checks for null
	 * first.
	 */
	private GPSRunningServiceB.SimpleBinder sBinder;
	/** 导航页的布局 */
	private LinearLayout ll_map, ll_pace, ll_shoes;
	private TextView tv_target_finished, tv_surplus_distance, tv_sum_distance,
			tv_sum_used_time, tv_distance_tips, tv_progress,
			tv_next_setp_tips;
	private ImageView iv_map, iv_pace, iv_shoes;
	private SwitchBarView switchbar;
	/**
	 * Static and public, so onDestroy sets it back to null to drop the closed screen's view.
	 */
	public static ViewPager viewPager;
	private LinearLayout ll_distance;
	private ImageView iv_gps_a, iv_gps_b, iv_gps_c, iv_gps_d, iv_gps_e;
	private Handler handler;
	/**
	 * Index into entityList taken from the "lastPosition" extra; it picks the day's entity.
	 */
	private int lastPosition;
	private MapDataEntity mapData;
	/**
	 * Pace in seconds per kilometre, and speed_fact below in km/h; refreshUI sets both.
	 */
	private float peiSpeed;
	private float speed_fact;
	/**
	 * Milliseconds of running time; only the Timer adds to it, so time spent paused is not
	 * counted.
	 */
	public long time_fact = 0;
	/**
	 * One entry per whole kilometre: the kilometre count and the seconds that kilometre took.
	 */
	private List<PaceArrayEntity> peisuArr = new ArrayList<PaceArrayEntity>();
	private MapFragmentNew mapOfRunning;
	private PaceFragment paceOfRunning;
	private List<Fragment> fragmentArray = new ArrayList<Fragment>();
	private SmartShoesFragment shoesFragment;
	private Timer timer;
	private float accuracy = 0;
	private ServiceConnection sc;
	private boolean isBind = false;
	private List<LocationDataEntity> locationDataList = new ArrayList<LocationDataEntity>();
	private String startTime;
	/**
	 * Taken from arg1 of messages 100 and 101; 1 lets the run add to total mileage, 0 shows the
	 * exception dialog after upload.
	 */
	private int isException = 1;
	private ProfessionalPlanOfDayEntity entity;
	/**
	 * Kilometres of each plan segment, in order; targetContentArray holds the step text at the
	 * same index.
	 */
	private List<Float> targetDataArray = new ArrayList<Float>();
	private List<String> targetContentArray = new ArrayList<String>();
	private PlanProgressBarView planProgressBarView_gps;
	private ScrollButtonView scrollButton;
	/**
	 * fristTime is time_fact at the last whole-minute calorie step, and fristDistance the distance
	 * at that step.
	 */
	private long fristTime = 0;
	private float fristDistance = 0;
	private double calorie = 0;
	/**
	 * Running sum from BodyStrengthUtil; calorie is this divided by 1000 and is what gets uploaded
	 * and saved.
	 */
	private double calorie_ka = 0;
	/**
	 * Time and kilometre boundary where the last split ended; the next split is measured from
	 * them.
	 */
	private long peisu_time_start = 0;
	private float peisu_fristDistance = 0;
	private float distance = 0;
	/**
	 * Wall-clock time of the last Timer tick, reset by showTime each time timing starts.
	 */
	private long start = -1;
	/**
	 * With localRecordId, marks that the run was stored under a local id, so a later server id can
	 * replace it.
	 */
	private boolean isSaveToDB = false;
	private int localRecordId;
	/**
	 * Lets the "training done" voice tip play once, the first time the remaining distance goes
	 * below zero.
	 */
	private boolean isFirstTrainFinished = true;
	private List<ProfessionalPlanOfDayEntity> entityList;
	ProfessionalPlanBaseFactory factory;
	private String targetDataList, targetContentList;

	@Override
	protected void onDestroy() {
		// Frees the slide button's bitmaps before the views go.
		if (scrollButton != null) {
			scrollButton.recycleBitmap();
		}
		super.onDestroy();
		// Unbinds only once the connection delivered a binder; isBind alone is set as soon as
		// bindService is called.
		if (isBind && sBinder != null) {
			unbindService(sc);
		}
		viewPager = null;
	}

	/**
	 * Fills targetDataArray and targetContentArray from the day's JSON strings, reading "dis" as
	 * kilometres. Both are parsed in one try, so a parse error stops filling at that point and is
	 * only printed.
	 */
	private void getJsonInfo() {
		targetDataList = entity.getTargetDataList();
		targetContentList = entity.getTargetContentList();
		// 没有分段目标的训练日，全程作为一段
		if (MyTextUtils.isEmpty(targetDataList)) {
			// With no segments the whole day is one segment: a target of 5 gives
			// [{"num":1,"dis":5}] and a one-entry array.
			targetDataList = "[{\"num\":1,\"dis\":" + entity.getTargetDis() + "}]";
		}
		JSONArray jsonArray1, jsonArray2;
		try {
			jsonArray1 = new JSONArray(targetDataList);
			int size1 = jsonArray1.length();
			for (int i = 0; i < size1; i++) {
				JSONObject jsonObj = jsonArray1.getJSONObject(i);
				targetDataArray.add((float) jsonObj.getDouble("dis"));
			}
			jsonArray2 = new JSONArray(targetContentList);
			int size2 = jsonArray2.length();
			for (int i = 0; i < size2; i++) {
				JSONObject jsonObj = jsonArray2.getJSONObject(i);
				targetContentArray.add(jsonObj.getString("content"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The segment being run is the first whose running total of target kilometres exceeds the
	 * covered kilometres; beyond the last total it stays on the last segment. E.g. targets [1, 3,
	 * 1] and 2500 m: totals 1 then 4, 4 > 2.5 gives index 1, 1.5 km left, progress "2/3", bar at 1
	 * - 1.5/3 = 0.5.
	 */
	private void showUIOfPlanInfo() {
		int playingIndex = -1;
		float sumDis = 0;
		for (int i = 0; i < targetDataArray.size(); i++) {
			sumDis += targetDataArray.get(i);
			if (sumDis > distance / 1000) {
				playingIndex = i;
				break;
			}
		}
		if (playingIndex == -1) {
			playingIndex = targetDataArray.size() - 1;
		}
		float willFinish = 0;
		for (int i = 0; i <= playingIndex; i++) {
			willFinish += targetDataArray.get(i);
		}
		// Negative only once the whole plan is passed: with the targets above, 5200 m leaves -0.2,
		// shown as 0 with the finished label; exactly 5000 m leaves 0 and still shows "0.00".
		float surplusDis = willFinish - distance / 1000;
		if (surplusDis < 0) {
			surplusDis = 0;
			tv_surplus_distance.setText("" + surplusDis);
			tv_target_finished.setVisibility(View.VISIBLE);
			ll_distance.setVisibility(View.INVISIBLE);
			if (isFirstTrainFinished) {
				isFirstTrainFinished = false;
				String voiceTip = "叮叮-训练已完成";
				if (sBinder != null) {
					sBinder.getService().play(voiceTip);
				}
			}
		} else {
			tv_surplus_distance
					.setText("" + String.format("%.2f", surplusDis));
		}
		// targetContentArray needs an entry at playingIndex and, before the last step, at the next
		// index.
		tv_distance_tips.setText("正在进行：" + targetContentArray.get(playingIndex));
		tv_progress.setText("进度  " + (playingIndex + 1) + "/"
				+ targetDataArray.size());
		if (playingIndex < targetDataArray.size() - 1) {
			tv_next_setp_tips.setText("下一步："
					+ targetContentArray.get(playingIndex + 1));
		} else {
			tv_next_setp_tips.setText("");
		}

		float percent = 0;
		// A zero-length segment keeps the bar at 0 instead of dividing by zero; percent is capped
		// at 1.
		if (targetDataArray.get(playingIndex) != 0) {
			percent = 1 - surplusDis / targetDataArray.get(playingIndex);
			if (percent > 1) {
				percent = 1;
			}
		}
		planProgressBarView_gps.setPercent(percent);
		planProgressBarView_gps.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps_training);
		lastPosition = getIntent().getIntExtra("lastPosition", -1);
		// The day list and factory both come from the "factory" extra; entityList picks the day,
		// factory later builds the plan JSON sent on completion.
		entityList = ((ProfessionalPlanBaseFactory) getIntent()
				.getSerializableExtra("factory")).getEntityList();
		factory = (ProfessionalPlanBaseFactory) getIntent()
				.getSerializableExtra("factory");
		entity = entityList.get(lastPosition);
		if (entity == null) {
			ToastUtil.show(MyApp.getContext(), "数据为空", "");
			finish();
		} else {
			Log.e(TAG, "当前是第" + entity.getDay() + "天的训练");
			getJsonInfo();
		}
		// Runs on the main thread, so the fields it writes are read by the UI code without
		// posting.
		handler = new Handler(new Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == onBindWhat) {
				}
				// Tracking starts only after the service binder exists, so the start voice tip can
				// play.
				if (msg.what == onBindWhat) {
					startGPS();
				}
				// Message 100 carries a MapDataEntity from the map fragment: distance in metres,
				// accuracy, the track so far, and isException in arg1.
				if (msg.what == 100) {
					mapData = (MapDataEntity) msg.obj;
					distance = mapData.distance;
					accuracy = mapData.accuracy;
					Log.e(TAG, "distance=" + distance);
					locationDataList = mapData.locationDataList;
					isException = msg.arg1;
					// The plan panel is redrawn before the speed and distance figures on every
					// update.
					showUIOfPlanInfo();
					refreshUI();
				}
				// Message 101 carries the track list to upload, and its arg1 becomes isException;
				// it starts saveGPSData2.
				if(msg.what==101){
					locationDataList=(List<LocationDataEntity>) msg.obj;
					isException=msg.arg1;
					saveGPSData2();
				}
				// Posted after each upload outcome; here it is only logged.
				if (msg.what == 103) {
					Log.w("finish", "finish");
				}
				return false;
			}
		});

		sc = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Lg.d("onServiceDisconnected");
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				sBinder = (GPSRunningServiceB.SimpleBinder) service;
				// Posts onBindWhat rather than starting directly; the handler then calls startGPS.
				handler.sendEmptyMessage(onBindWhat);
			}
		};
		// Binding is asynchronous: the connection callback comes after onCreate returns, by which
		// time initData has created the mapOfRunning that startGPS uses.
		bindService(new Intent(this, GPSRunningServiceB.class), sc,
				Context.BIND_AUTO_CREATE);
		isBind = true;

		// initView must come first, since initData configures the views it finds.
		initView();
		initData();
	}

	/**
	 * Speed and pace come from covered distance over active time. E.g. 3000 m in 900000 ms is 3.33
	 * m/s: speed_fact 12 km/h, peiSpeed 300 s/km. Zero time or distance sets both to 0 rather than
	 * dividing by zero.
	 */
	private void refreshUI() {
		showGPSStatus(accuracy);
		if (time_fact == 0 || distance == 0) {
			speed_fact = 0;
			peiSpeed = 0;
		} else {
			speed_fact = (distance / (time_fact / 1000f)) * 3.6f;
			peiSpeed = 1000f / ((distance / (time_fact / 1000f)));
		}
		tv_sum_distance.setText(String.format("%.2f", distance / 1000));
		// The service notification shows the distance, e.g. 3000 m as "3.00km".
		if (sBinder != null) {
			sBinder.showNotify("运动距离："
					+ String.format("%.2f", distance / 1000) + "km");
		}
	}

	/**
	 * Called from the onBindWhat message; startTime is fixed here and later keys the uploaded and
	 * saved record.
	 */
	private void startGPS() {
		mapOfRunning.startGPSRunning();
		String voiceTip = "训练开始";
		if (sBinder != null) {
			sBinder.getService().play(voiceTip);
		}
		startTime = TimeUtils.format.format(new Date(System.currentTimeMillis()));
		// First draw of the plan panel, before any distance update.
		showUIOfPlanInfo();
		showTime();
		refreshUI();
	}

	private void initView() {
		iv_gps_a = (ImageView) findViewById(R.id.iv_gps_a);
		iv_gps_b = (ImageView) findViewById(R.id.iv_gps_b);
		iv_gps_c = (ImageView) findViewById(R.id.iv_gps_c);
		iv_gps_d = (ImageView) findViewById(R.id.iv_gps_d);
		iv_gps_e = (ImageView) findViewById(R.id.iv_gps_e);
		ll_distance = (LinearLayout) findViewById(R.id.ll_distance);
		tv_target_finished = (TextView) findViewById(R.id.tv_target_finished);
		tv_surplus_distance = (TextView) findViewById(R.id.tv_distance);
		tv_distance_tips = (TextView) findViewById(R.id.tv_distance_tips);
		tv_sum_distance = (TextView) findViewById(R.id.tv_sum_distance);
		tv_sum_used_time = (TextView) findViewById(R.id.tv_sum_used_time);
		tv_progress = (TextView) findViewById(R.id.tv_progress);
		tv_next_setp_tips = (TextView) findViewById(R.id.tv_next_setp_tips);
		planProgressBarView_gps = (PlanProgressBarView) findViewById(R.id.planProgressBarView_gps);
		// The bar starts empty until the first plan update.
		planProgressBarView_gps.setProgressColor(getResources().getColor(
				R.color.f99c00));
		planProgressBarView_gps.setPercent(0);
		planProgressBarView_gps.refresh();
		switchbar = (SwitchBarView) findViewById(R.id.switchbar);
		ll_map = (LinearLayout) findViewById(R.id.ll_map);
		iv_map = (ImageView) findViewById(R.id.iv_map);

		ll_pace = (LinearLayout) findViewById(R.id.ll_pace);
		iv_pace = (ImageView) findViewById(R.id.iv_pace);

		ll_shoes = (LinearLayout) findViewById(R.id.ll_shoes);
		iv_shoes = (ImageView) findViewById(R.id.iv_shoes);

		scrollButton = (ScrollButtonView) findViewById(R.id.scrollButton);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		ll_map.setOnClickListener(this);
		ll_pace.setOnClickListener(this);
		ll_shoes.setOnClickListener(this);
	}

	private void initData() {

		switchbar.setBarColor(getResources().getColor(R.color.black));
		// Three positions, one per fragment added below.
		switchbar.setSwitchCount(3);
		switchbar.setDefPosition(0);
		switchbar.refreshView();

		scrollButton.setVisibility(View.VISIBLE);
		scrollButton.setAllButtonBitmap(R.drawable.inc_button_scroll,
				getResources().getDimension(R.dimen.text_small_s), getResources()
						.getDimension(R.dimen.text_large_s));
		scrollButton.setLeftButtonBitmap(R.drawable.inc_button_stop,
				getResources().getDimension(R.dimen.dimen_17_dip), getResources()
						.getDimension(R.dimen.dimen_17_dip));
		scrollButton.setRightButtonBitmap(R.drawable.inc_button_continue,
				getResources().getDimension(R.dimen.text_small_s), getResources()
						.getDimension(R.dimen.text_size));

		// Sliding the whole button pauses; then the left button opens the stop dialog and the
		// right resumes. Pause cancels the Timer, and resume calls showTime, which starts a new
		// one.
		scrollButton
				.setOnTouchEventScrollButtonListener(new OnTouchEventScrollButtonListener() {
					@Override
					public void onRightButtonClick() {
						// 继续跑
						String voiceTip = "继续跑步";
						if (sBinder != null) {
							sBinder.getService().play(voiceTip);
						}
						mapOfRunning.startGPSRunning();
						showTime();
					}

					@Override
					public void onLeftButtonClick() {
						showStopRunningDailog();
					}

					@Override
					public void onAllButtonScrollSucc() {
						String voiceTip = "跑步已暂停";
						if (sBinder != null) {
							sBinder.getService().play(voiceTip);
						}
						mapOfRunning.pauseGPSRunning();
						if (timer != null) {
							timer.cancel();
						}
					}

				});
		mapOfRunning = new MapFragmentNew();
		// Gives the map fragment the handler that receives message 100.
		mapOfRunning.setHandler(handler);
		fragmentArray.add(mapOfRunning);

		paceOfRunning = new PaceFragment();
		fragmentArray.add(paceOfRunning);

		shoesFragment = new SmartShoesFragment();
		shoesFragment.isGpsRunning(true);
		fragmentArray.add(shoesFragment);

		// The fragment order fixes the page index: 0 map, 1 pace, 2 shoes, as changeData and
		// onClick expect.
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

			public Object instantiateItem(ViewGroup container, int position) {
				return super.instantiateItem(container, position);
			}

		});
		// Swipes and tab taps both end in changeData.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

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
		// Selects the map page at start.
		changeData(0);
	}

	private void changeData(int index) {
		switchbar.startAnimation(index);
		// Skipped when the pager is already there, so a call from onPageSelected does not set the
		// page again.
		if (viewPager.getCurrentItem() != index) {
			viewPager.setCurrentItem(index);
		}

		// The selected tab gets its "_b" image and the others "_a"; any other index changes only
		// the bar and page.
		if (index == 0) {
			iv_map.setBackgroundResource(R.drawable.inc_gps_map_b);
			iv_pace.setBackgroundResource(R.drawable.inc_gps_pace_a);
			iv_shoes.setBackgroundResource(R.drawable.inc_gps_shoes_a);
		} else if (index == 1) {
			iv_map.setBackgroundResource(R.drawable.inc_gps_map_a);
			iv_pace.setBackgroundResource(R.drawable.inc_gps_pace_b);
			iv_shoes.setBackgroundResource(R.drawable.inc_gps_shoes_a);
		} else if (index == 2) {
			iv_map.setBackgroundResource(R.drawable.inc_gps_map_a);
			iv_pace.setBackgroundResource(R.drawable.inc_gps_pace_a);
			iv_shoes.setBackgroundResource(R.drawable.inc_gps_shoes_b);
		}
	}

	/**
	 * Starts a Timer that ticks every 1000 ms from now on its own thread. Each tick adds the wall
	 * time since the previous tick, so only time between showTime and the next cancel counts.
	 */
	private void showTime() {
		start = System.currentTimeMillis();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				time_fact += System.currentTimeMillis() - start;
				start = System.currentTimeMillis();
				// After a full minute of running time since the last step, calories for the
				// distance run in it are added. fristTime is rounded down to the minute: time_fact
				// 125300 sets it to 120000, so the next step comes at 180000.
				if ((time_fact - fristTime) >= 60000) {
					float dis = distance - fristDistance;
					calorie_ka += BodyStrengthUtil.getCalorieWithGps(
							GPSTrainingActivity.this, dis);
					calorie = calorie_ka / 1000;
					fristDistance = distance;
					fristTime = ((int) time_fact / 60000) * 60000;
				}
				// A split closes once another 1000 m has been covered since the last boundary.
				// E.g. at 2040 m with boundary 1000: the boundary becomes 2000, the split is the
				// seconds since the last split, labelled 2. A jump over more than a kilometre in
				// one tick still gives one entry.
				if (distance - peisu_fristDistance >= 1000) {
					peisu_fristDistance = (int) distance / 1000 * 1000;
					long peisuTime = time_fact - peisu_time_start;
					peisu_time_start = time_fact;
					int pei = (int) (peisuTime / 1000f);
					peisuArr.add(new PaceArrayEntity((int) (distance / 1000f),
							pei));
					paceOfRunning.setPace(peisuArr, true);
				}
				// Views may only change on the UI thread; the tick runs on the Timer's thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// E.g. 3725000 ms is 3725 s, shown as "01:02:05".
						tv_sum_used_time.setText(String.format("%02d:%02d:%02d",
								(long) (time_fact / 1000f) / 3600, (long) (time_fact / 1000f) % 3600 / 60, (long) (time_fact / 1000f) % 60));
					}
				});
			}
		}, 0, 1000);
	}

	/**
	 * Smaller accuracy values show more gps_sign_a images: all five up to 10, one fewer per 5 more
	 * up to 30, none above 30. Before the first update accuracy is 0, so all five show.
	 */
	private void showGPSStatus(float accuracy) {
		if (accuracy <= 10) {
			iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_c.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_d.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_e.setBackgroundResource(R.drawable.gps_sign_a);
		} else if (accuracy <= 15) {
			iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_c.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_d.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
		} else if (accuracy <= 20) {
			iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_c.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_d.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
		} else if (accuracy <= 25) {
			iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_c.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_d.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
		} else if (accuracy <= 30) {
			iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_b.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_c.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_d.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
		} else {
			iv_gps_a.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_b.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_c.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_d.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
		}
	}

	/**
	 * Tab taps map to pages 0, 1 and 2.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.ll_map) {
			changeData(0);
		} else if (v.getId() == R.id.ll_pace) {
			changeData(1);
		} else if (v.getId() == R.id.ll_shoes) {
			changeData(2);
		}

	}

	/**
	 * Picks one of three dialogs by covered distance. In each, the second button resumes: it
	 * restarts tracking, resets the slide button and starts a new Timer.
	 */
	private void showStopRunningDailog() {
		float sumDis = 0;
		for (int i = 0; i < targetDataArray.size(); i++) {
			sumDis += targetDataArray.get(i);
		}
		// Under 50 m: confirming clears unexpected-exit records, stops the Timer and location and
		// finishes with nothing saved here.
		if (distance < minDis) {
			String voiceTip = "训练未完成-确定要结束吗";
			if (sBinder != null) {
				sBinder.getService().play(voiceTip);
			}
			final MessageDialogNew mdn = new MessageDialogNew(this);
			mdn.setTitleText("提示");
			mdn.setContentText("运动距离过短，无法保存记录是否结束本次运动");
			mdn.setIsTwoButton(true);
			mdn.setCancelable(false);
			mdn.setDoubleButtonText("确定", "继续跑");
			mdn.setOnDoubleOneButtonClick(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						GPSRunningUnexpectedExitEntityManager.deleteAll();
					} catch (Exception e) {
						Lg.e("", e);
					}
					if (timer != null) {
						timer.cancel();
					}
					mapOfRunning.stopLocation();
					mdn.dismiss();
					GPSTrainingActivity.this.finish();
				}
			});

			mdn.setOnDoubleTwoButtonClick(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String voiceTip = "继续跑步";
					if (sBinder != null) {
						sBinder.getService().play(voiceTip);
					}
					mapOfRunning.startGPSRunning();
					scrollButton.resetButton();
					showTime();
					mdn.dismiss();
				}
			});
			mdn.show();
		} else if (distance / 1000f < sumDis) {
			String voiceTip = "训练未完成-确定要结束吗";
			if (sBinder != null) {
				sBinder.getService().play(voiceTip);
			}
			final MessageDialogNew mdn = new MessageDialogNew(this);
			mdn.setTitleText("提示");
			mdn.setContentText("本次训练计划未完成，无法保存进度是否结束本次运动");
			mdn.setIsTwoButton(true);
			mdn.setCancelable(false);
			mdn.setDoubleButtonText("确定", "继续跑");
			mdn.setOnDoubleOneButtonClick(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mapOfRunning.stopLocation();
					GPSTrainingActivity.this.finish();
					if (timer != null) {
						timer.cancel();
					}
					mdn.dismiss();
				}
			});

			mdn.setOnDoubleTwoButtonClick(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String voiceTip = "继续跑步";
					if (sBinder != null) {
						sBinder.getService().play(voiceTip);
					}
					mapOfRunning.startGPSRunning();
					scrollButton.resetButton();
					showTime();
					mdn.dismiss();
				}
			});
			mdn.show();
		} else {
			final MessageDialogNew mdn = new MessageDialogNew(this);
			mdn.setTitleText("奖励" + entity.getPoints() + "金币");
			mdn.setContentText("本次训练计划已完成，确定结束本次运动并领取金币");
			mdn.setIsTwoButton(true);
			mdn.setCancelable(false);
			mdn.setDoubleButtonText("确定", "继续跑");
			mdn.setOnDoubleOneButtonClick(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The result set on finish depends on the points reply: success adds the
					// points to the stored total and returns RESULT_OK; failure returns
					// RESULT_CANCELED with "getFailure". Both put isGPSTrainResult true.
					ProTrainPlanLogic.getPoints2(entity.getName(),
							entity.getPoints(), new CommOkhttpCallBack<Object>() {

								@Override
								public void onSuccess(ResultEntity<Object> re,
										int reqCode) {
									try {
										MyPointsEntity myPointsEntity = MyPointsEntityManager
												.find();
										myPointsEntity.setMyPoints(myPointsEntity
												.getMyPoints()
												+ entity.getPoints());
										MyPointsEntityManager
												.insertOrReplace(myPointsEntity);
									} catch (Exception e) {
										Lg.e("", e);
									}
									Intent intent = new Intent();
									intent.putExtra("isGPSTrainResult", true);
									GPSTrainingActivity.this.setResult(
											Activity.RESULT_OK, intent);
									GPSTrainingActivity.this.finish();
								}

								@Override
								public void onError() {
									Intent intent = new Intent();
									intent.putExtra("isGPSTrainResult", true);
									intent.putExtra("getFailure", "failure");
									GPSTrainingActivity.this.setResult(
											Activity.RESULT_CANCELED, intent);
									GPSTrainingActivity.this.finish();
								}
							});

					// Runs right after sending the points request, without waiting for its reply.
					String voiceTip = "运动结束-放松一下吧";
					if (sBinder != null) {
						sBinder.getService().play(voiceTip);
					}
					if (timer != null) {
						timer.cancel();
					}
					// Only this branch calls stopGPSRunning; the other two call stopLocation.
					mapOfRunning.stopGPSRunning();
					try {
						// The day is stored with status 1 before the plan JSON is built.
						entity.setStatusOfMission(1);
						ProfessionalPlanOfDayEntityManager
								.insertOrReplace(entity);
						// The plan JSON starts at the first day's date at midnight; it is posted,
						// then the plan is fetched again on success, and the replies are otherwise
						// ignored.
						final String proJson = factory.getProJson(factory
								.getEntityList().get(0).getDate()
								+ " 00:00:00", ProJsonUtil
								.getDayArr(factory), ProJsonUtil
								.getDayType(factory));
						ProTrainPlanLogic.putProTrain2(proJson,
								new CommOkhttpCallBack<Object>() {

									@Override
									public void onSuccess(
											ResultEntity<Object> re, int reqCode) {
										ProTrainPlanLogic
												.getProTrain2(new CommOkhttpCallBack<Object>() {

													@Override
													public void onSuccess(
															ResultEntity<Object> re,
															int reqCode) {

													}

													@Override
													public void onError() {

													}
												});
									}

									@Override
									public void onError() {

									}
								});
					} catch (Exception e) {
						Lg.e("", e);
					}
					mdn.dismiss();
				}
			});

			mdn.setOnDoubleTwoButtonClick(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String voiceTip = "继续跑步";
					if (sBinder != null) {
						sBinder.getService().play(voiceTip);
					}
					mapOfRunning.startGPSRunning();
					scrollButton.resetButton();
					showTime();
					mdn.dismiss();
				}
			});
			mdn.show();
		}
	}

	/**
	 * Uploads the run summary: seconds, km, calories, pace as whole seconds per km, km/h, and the
	 * track and splits as JSON. Every outcome stores the run locally.
	 */
	private void saveGPSData2() {
		showLoadDialog("正在上传，请稍等...");
		HomeMainDataLogic.uploadGPSRunningRecordData3(startTime, ""
				+ time_fact / 1000, "" + distance / 1000, "" + calorie, ""
				+ ((int) peiSpeed), "" + speed_fact, JSONUtils.toJSON( locationDataList),
				JSONUtils.toJSON( peisuArr), "" + 0, "" + isException, ""
						+ 0, new CommOkhttpCallBack<com.alibaba.fastjson.JSONObject>() {

					@Override
					public void onSuccess(ResultEntity<com.alibaba.fastjson.JSONObject> re,
							int reqCode) {
						dismissLoadDialog();
						// Success needs code 200 and data; the server's gpsRecordId keys the local
						// rows.
						if (re.getCode() == 200 && re.getData() != null) {
							int gpsRecordId = re.getData().getInteger(
									"gpsRecordId");
							saveDataInDB(gpsRecordId);
							// An abnormal run shows the exception dialog, which posts 103 when
							// closed; otherwise 103 is posted now.
							if (isException == 0) {
								showExceptionDataDailog();
							} else {
								handler.sendEmptyMessage(103);
							}
						} else {
							// Other replies save under a local id with no retry offered.
							saveDataInDB(-1);
							handler.sendEmptyMessage(103);
						}
					}

					@Override
					public void onError() {
						// A network failure saves locally, then offers a retry.
						saveDataInDB(-1);
						dismissLoadDialog();
						showFailureUploadDailog();
						handler.sendEmptyMessage(103);
					}
				});
				
	}

	private void showFailureUploadDailog() {
		// A reply that comes after the points reply finished the screen shows no dialog: the
		// screen's window is gone.
		if (isFinishing()) {
			return;
		}
		final MessageDialogNew mdn = new MessageDialogNew(this);
		mdn.setTitleText("上传失败，当前网络不佳");
		mdn.setContentText("记录已保存至手机，稍后会在WIFI状态下自动上传");
		mdn.setIsTwoButton(true);
		mdn.setCancelable(false);
		// The retry button calls saveGPSData2 again. After a local-id save, saveDataInDB ignores a
		// failed repeat and moves the run to the server id on a successful one.
		mdn.setDoubleButtonText("稍后上传", "重试");
		mdn.setOnDoubleOneButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mdn.dismiss();
			}
		});
		mdn.setOnDoubleTwoButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveGPSData2();
				mdn.dismiss();
			}
		});
		mdn.show();
	}

	private void showExceptionDataDailog() {
		if (isFinishing()) {
			return;
		}
		final MessageDialogNew mdn = new MessageDialogNew(this);
		mdn.setTitleText("数据异常", R.drawable.inc_gps_record_exception);
		mdn.setContentText("本次运动记录速度过快或GPS偏移\n系统检测为异常数据\n将不计入个人运动数据\n您仍可在历史纪录中查看");
		mdn.setIsOneButton(true);
		mdn.setSingleButtonText("知道了");
		mdn.setOnSingleButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the dialog posts the same 103 that a normal upload posts at once.
				handler.sendEmptyMessage(103);
				mdn.dismiss();
			}
		});
		mdn.show();
	}

	/**
	 * detailId == -1 means there is no server id. The record then gets an id from the current time
	 * cut to int, and the flag arguments are 0. With a server id, they are 1. A server id after a
	 * local-id save (a retry that uploaded) replaces the local record; the summary counts the run once.
	 */
	private void saveDataInDB(int detailId){
		// Skips only a repeat local-only save: once stored under a local id, a further -1 does
		// nothing.
		if (!isSaveToDB || detailId != -1) {
			if (detailId == -1) {
				// The int cast keeps only the low 32 bits of the millisecond clock.
				int gpsDetailId = (int) System.currentTimeMillis();
				try {
					GPSRunningDetailDataEntity detaiEentity = new GPSRunningDetailDataEntity();
					detaiEentity.setGpsRecordId(gpsDetailId);
					detaiEentity.setLocationArrJson(JSONUtils.toJSON( locationDataList));
					detaiEentity.setPaceArrJson(JSONUtils.toJSON(peisuArr));
					detaiEentity.setPictureArr("");
					detaiEentity.setIsUpdate(0);
					GPSRunningDetailDataEntityManager
							.insertOrReplace(detaiEentity);
					GPSRunningRecordEntity recordEntityss = new GPSRunningRecordEntity(
							gpsDetailId, startTime, (int) (time_fact / 1000),
							distance / 1000, (float) calorie, (int) peiSpeed,
							speed_fact, 0, isException,
							((MapShowAndVoiceTipsEntity) MyApp.obj)
									.getMapState());
					GPSRunningRecordEntityManager
							.insertOrReplace(recordEntityss);
					// isSaveToDB is set only in this branch. A retry that fails after a local
					// save therefore does not write the run a second time.
					localRecordId = gpsDetailId;
					isSaveToDB = true;
				} catch (Exception e1) {
					Lg.e("", e1);
				}
			} else {
				try {
					// Removes the local-id rows so the run is kept once, under the server id.
					if (isSaveToDB) {
						GPSRunningRecordEntityManager.deleteAll(localRecordId);
						GPSRunningDetailDataEntityManager.deleteAll(localRecordId);
					}
					GPSRunningDetailDataEntity detaiEentity = new GPSRunningDetailDataEntity();
					detaiEentity.setGpsRecordId(detailId);
					detaiEentity.setLocationArrJson(JSONUtils.toJSON( locationDataList));
					detaiEentity.setPaceArrJson(JSONUtils.toJSON(peisuArr));
					detaiEentity.setPictureArr("");
					detaiEentity.setIsUpdate(1);
					GPSRunningDetailDataEntityManager
							.insertOrReplace(detaiEentity);
					GPSRunningRecordEntityManager
							.insertOrReplace(new GPSRunningRecordEntity(
									detailId, startTime, (int) (time_fact / 1000),
									distance / 1000, (float) calorie,
									(int) peiSpeed, speed_fact, 1, isException,
									((MapShowAndVoiceTipsEntity) MyApp.obj)
											.getMapState()));
				} catch (Exception e1) {
					Lg.e("", e1);
				}
				if (isSaveToDB) {
					return;
				}
			}

			// Reached once per run, by the first save of either kind.
			try {
				HomeMainDataEntity hmd = HomeMainDataEntityManager.find();
				if (hmd != null) {
					// Every run updates the last-run fields and count, but adds to total mileage
					// only when isException is 1; a new summary row takes the distance either way.
					if (isException == 1) {
						hmd.setTotalMileage(distance / 1000
								+ hmd.getTotalMileage());
					}
					hmd.setLastStartTime(startTime);
					hmd.setLastMileage(distance / 1000);
					hmd.setLastExerciseTime((int) (time_fact / 1000));
					hmd.setLastCalorie((float) calorie);
					hmd.setTotalCnt(hmd.getTotalCnt() + 1);
					// Deleting first keeps a single summary row; the same is done for the
					// last-movement row below.
					HomeMainDataEntityManager.deleteAll();
					HomeMainDataEntityManager.insertOrReplace(hmd);
				} else {
					HomeMainDataEntity hmd1 = new HomeMainDataEntity();
					hmd1.setTotalMileage(distance / 1000);
					hmd1.setLastStartTime(startTime);
					hmd1.setLastMileage(distance / 1000);
					hmd1.setLastExerciseTime((int) (time_fact / 1000));
					hmd1.setLastCalorie((float) calorie);
					hmd1.setTotalCnt(1);
					HomeMainDataEntityManager.insertOrReplace(hmd1);
				}
				LastMovementDataEntity lmd = new LastMovementDataEntity(
						distance / 1000, (float) (time_fact / 1000),
						(int) calorie);
				LastMovementDataEntityManager.deleteAll();
				LastMovementDataEntityManager.insertOrReplace(lmd);
				// The run is now stored, so records of an interrupted run are cleared.
				GPSRunningUnexpectedExitEntityManager.deleteAll();
				PlanIntegralNewLogic.updateMissionInfo(0, 0,
						HomeMainDataLogic.getSumOfThisDayGpsDis(), handler);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/**
	 * Reuses one ProgressDialog: ProgressDialog.show creates and shows it as cancelable, and later
	 * calls only change the text and show it again.
	 */
	protected void showLoadDialog(final String msg) {
		if (loadDialog == null) {
			loadDialog = ProgressDialog.show(this, "", msg, true, true);
		}
		loadDialog.setMessage(msg);
		if (!loadDialog.isShowing()) {
			loadDialog.show();
		}
	}

	protected void dismissLoadDialog() {
		// Not dismissed while the activity is finishing.
		if (loadDialog != null && loadDialog.isShowing() && !isFinishing()) {
			loadDialog.dismiss();
		}
	}

	ProgressDialog loadDialog;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the stop dialog only while paused; while running it shows a toast asking to
		// slide to pause first. It returns true either way, so back never closes the screen
		// directly.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mapOfRunning.isPause) {
				if (timer != null) {
					timer.cancel();
				}
				showStopRunningDailog();
			} else {
				ToastUtil.show(GPSTrainingActivity.this, "请先滑动暂停，结束运动！", "");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
