package com.jalmerel.shoespedometer.gpsnew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.bean.GPSRunningUnexpectedExitEntity;
import com.jalmerel.db.base.bean.HomeMainDataEntity;
import com.jalmerel.db.base.bean.LastMovementDataEntity;
import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.db.base.bean.PicUploadFailureEntity;
import com.jalmerel.db.base.bean.PictureInfoEntity;
import com.jalmerel.db.base.bean.SportsMovementPlanEntity;
import com.jalmerel.db.base.model.GPSRunningDetailDataEntityManager;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.db.base.model.GPSRunningUnexpectedExitEntityManager;
import com.jalmerel.db.base.model.HomeMainDataEntityManager;
import com.jalmerel.db.base.model.LastMovementDataEntityManager;
import com.jalmerel.db.base.model.PicUploadFailureEntityManager;
import com.jalmerel.db.base.model.SportsMovementPlanEntityManager;
import com.jalmerel.db.base.util.BodyStrengthUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.dialog.MessageDialogShare;
import com.jalmerel.shoespedometer.entity.LocationDataEntity;
import com.jalmerel.shoespedometer.entity.PaceArrayEntity;
import com.jalmerel.shoespedometer.gpsnew.smartshoes.SmartShoesFragment;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeMainDataLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.service.GPSRunningService;
import com.jalmerel.shoespedometer.utils.BitmapUtil;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.BackgroundDrawCircleView;
import com.jalmerel.shoespedometer.view.PicFromUpToDownSurfaceView;
import com.jalmerel.shoespedometer.view.ScrollButtonView;
import com.jalmerel.shoespedometer.view.SwitchBarView;
import com.jalmerel.shoespedometer_base.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class GPSRunningActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Mode for the next instance, read in onCreate, initView, initData and throughout the timer: 1
	 * free run, 2 targeted run, 3 record detail. It is static, so it must be set before onCreate
	 * runs; both startActivity helpers set it right after starting the intent, which works because
	 * the new instance's onCreate runs later.
	 */
	public static int type = -1;

	/**
	 * Static so other components can post to the running screen; onCreate replaces it with a new
	 * main-thread Handler each time an instance is created. Codes handled: 100 location update,
	 * 101 stop, 102 and 103/104 top-bar changes after upload, 505 camera, 900–902 intro steps,
	 * 1000 task toast.
	 */
	public static Handler h;

	private BackgroundDrawCircleView backgroundDrawCircleView;
	private PicFromUpToDownSurfaceView picFromUpToDownSurfaceView;// 最上面的动画
	private RelativeLayout rl_no_gps_sign, rl_top;
	private LinearLayout ll_gps_sign, ll_back;// 左
	private TextView tv_notsave;// 左
	private LinearLayout ll_title;// 中
	private TextView tv_title_text, tv_title_time;// 中
	private ImageView iv_camera;// 右
	private ImageView iv_share;// 右
	private TextView tv_distance, tv_km_text;// 运动距离
	private TextView tv_hint_target_text;
	private TextView tv_speed;// 运动速度
	private TextView tv_speed_text;
	private TextView tv_time;// 运动时间
	private TextView tv_time_text;
	private TextView tv_pace;// 运动配速
	private TextView tv_pace_text;
	private FrameLayout fl_switch_main_old;// 切换栏老版本
	private LinearLayout ll_switch_main_new;// 切换栏新版本
	private SwitchBarView switchbar;
	private LinearLayout ll_map, ll_pace, ll_photo;
	private ImageView iv_map, iv_pace, iv_photo;
	private RelativeLayout rl_location, rl_shoes, rl_peisu;
	private ImageView iv_gps_location, iv_smart_shoes, iv_peisu;
	private View view_gps_location, view_smart_shoes, view_peisu;
	private List<Fragment> fragmentArray = new ArrayList<Fragment>();
	private MapFragmentOfDetailNew mapFragmentOdDetail;
	private MapFragmentNew mapOfRunning;
	private SmartShoesFragment smartShoesOfRunning;
	private PaceFragment paceOfRunning;
	private PhotoFragment photoFragment;
	/**
	 * distance is in metres (shown as distance / 1000 with a km label). peiSpeed is seconds per
	 * kilometre, formatted as mm'ss".
	 */
	private float distance, peiSpeed;// 运动距离、配速
	private float accuracy = 0;
	/**
	 * Distance at the last per-minute calorie step; the next step charges calories only for the
	 * metres run since then.
	 */
	private float fristDistance;// 每消耗卡路里时的distance
	/**
	 * calorie_ka is the running sum returned by BodyStrengthUtil.getCalorieWithGps; calorie is
	 * always calorie_ka / 1000 and is what gets displayed, uploaded and compared with a calorie
	 * target.
	 */
	private double calorie, calorie_ka;// 卡路里
	/**
	 * Counts the 50-unit calorie milestones already announced. The timer compares it with (int)
	 * calorie / 50 so that each milestone is spoken once, and it is kept in the unexpected-exit
	 * snapshot.
	 */
	private int calInt = 1;// 目标是卡路里时，记录消耗的卡路里是第几个50
	private List<LocationDataEntity> locationDataList = new ArrayList<LocationDataEntity>();
	/**
	 * Distance floored to whole kilometres at the last split; a new split is recorded once
	 * distance is 1000 m beyond it.
	 */
	private float peisu_fristDistance;// 配速每公里时的distance
	/**
	 * Value of time_fact at the last split, so each split's duration is time_fact minus this.
	 */
	private long peisu_time_start;// 配速开始时间
	private List<PaceArrayEntity> peisuArr = new ArrayList<PaceArrayEntity>();
	private List<PictureInfoEntity> picInfoArr = new ArrayList<PictureInfoEntity>();
	private ScrollButtonView scrollButton;
	private RelativeLayout rl_button_bottom;
	private LinearLayout ll_upload;
	private LinearLayout ll_center_text;
	private TextView tv_target_text;// 运动目标结束在屏幕中间的文字

	/**
	 * Wall-clock millis at the previous timer tick. showTime resets it on every start or resume,
	 * so time spent paused is never added to time_fact.
	 */
	private long start = -1;// 为当前时间
	public long time_fact = 0;
	/**
	 * time_fact floored to a whole minute at the last calorie step, e.g. a step at 125,000 ms
	 * stores 120,000.
	 */
	private long fristTime = 0;
	public Timer timer;
	private Timer timerPosition;

	private long takePhotoTime;

	private SportsMovementPlanEntity targetEntity;

	private static int accuracyNow;

	/**
	 * Static record shown or shared. It is set by the detail launcher and replaced by saveDataInDB
	 * after a finished run is stored. share, showRightTopView and upLoadThisRecord all read it, so
	 * it must be non-null before they run.
	 */
	private static GPSRunningRecordEntity recordEntity;
	private GPSRunningDetailDataEntity detailEntity;

	private boolean isBind = false;

	private static final int max_accuracy = 99;

	/**
	 * Runs shorter than this many metres cannot be saved: showStopRunningDailog then offers only
	 * to end without saving or to keep running.
	 */
	private static final float minDis = 50;

	/**
	 * Static reference to this screen's pager; onDestroy clears it so the destroyed view is not
	 * kept alive.
	 */
	public static ViewPager viewPager;

	private GPSRunningService.SimpleBinder sBinder;

	private ServiceConnection serviceConnection;

	/**
	 * time_fact at the last spoken progress report. Zero means none has been spoken yet, which
	 * selects the shorter wording. A later report adds the time since this mark, and for time
	 * targets it also marks the last five-minute boundary.
	 */
	private long mOldTimeFact = 0;// 记录前一次的跑步时间
	private boolean isTargetOfTime = false;// 目标为时间时，更新剩余时间TextView
	private boolean isTargetFinished = false;// 目标是否已经完成
	private boolean isStop = false;// 是否停止跑步
	/**
	 * Set by the surface view's creation callback; message 900 keeps re-posting itself until this
	 * becomes true.
	 */
	private boolean isSurfaceViewCreated = false;// 是否surfaceView已创建完毕
	/**
	 * False on the first resume after onCreate so the intro animations can play. On any later
	 * resume, such as returning from the camera, the intro views are hidden instead.
	 */
	private boolean isResume = false;// 是否此Activity已被resume

	private String startTime;
	/**
	 * Copied from msg.arg1 of messages 100 and 101. It is uploaded and stored with the record, and
	 * 0 triggers the abnormal-data dialog and keeps the distance out of the home total mileage.
	 */
	private int isException = 1;// 0：异常数据；1：正常数据
	private float speed_fact;// 运动速度
	/**
	 * Shared by the calorie and distance targets so the "almost done" prompt is spoken at most
	 * once per run; it is also saved in the exit snapshot.
	 */
	private boolean isLastCalCalled = false;// 是否最后的加把劲已经调用过
	private boolean isFirstTimeVoice = true;// 目标为时间时，是否还未播报过加把劲

	private static final int TAKE_PIC_FROM_CAMERA = 1;// 调用照相机
	private Uri mOutPutFileUri;// 拍照返回结果
	// 照片文件保存路径
	private static String IMAGE_PATH = "/sdcard/"
			+ MyApp.getContext().getPackageName() + "/photo";
	/**
	 * Target JPEG size in KB; compressImage lowers the quality until the encoded photo is no
	 * larger than this.
	 */
	private static int picSize = 400;
	private MapFragmentNew.MapDataEntity mapData;// 接收的地图数据

	/** 启动GPSRunningActivity的跑动类型：1，开始跑动；2，有目标的跑动；3，跑动记录详情 */
	/** GPS开始跑步 **/
	public static void startActivity(Activity activity, int type, int accuracy) {
		// The intent carries no extras; the mode and accuracy travel through the static fields
		// assigned after the launch call.
		Intent intent = new Intent(activity, GPSRunningActivity.class);
		activity.startActivity(intent);
		GPSRunningActivity.type = type;
		accuracyNow = accuracy;
	}

	/** 跑步记录详情 **/
	public static void startActivity(Activity activity, int type,
			GPSRunningRecordEntity recordEntity) {
		// The record to display is passed through the static recordEntity rather than the intent.
		Intent intent = new Intent(activity, GPSRunningActivity.class);
		activity.startActivity(intent);
		GPSRunningActivity.type = type;
		GPSRunningActivity.recordEntity = recordEntity;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Tells the bound service whether this screen is in front; onPause clears it. The check is
		// needed because the binder only exists once the connection callback has run.
		if (sBinder != null) {
			sBinder.isActivityShowing = true;
		}

		// Skipped on the first resume so the intro can start. Afterwards, any intro view still
		// visible is removed instead of replaying it.
		if (isResume) {
			if (picFromUpToDownSurfaceView.getVisibility() == View.VISIBLE) {
				picFromUpToDownSurfaceView.setVisibility(View.GONE);
			}

			if (backgroundDrawCircleView.getVisibility() == View.VISIBLE) {
				backgroundDrawCircleView.setVisibility(View.GONE);
			}
		}

		isResume = true;
	}

	@Override
	protected void onPause() {
		if (sBinder != null) {
			sBinder.isActivityShowing = false;
		}

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		BitmapUtil.destroyBitmap(tebuBack);

		if (scrollButton != null) {
			scrollButton.recycleBitmap();
		}

		super.onDestroy();

		if (timerPosition != null) {
			timerPosition.cancel();
			timerPosition = null;
		}
		// Unbinds only in modes 1 and 2, and only once the connection has delivered a binder.
		if (isBind && sBinder != null) {
			unbindService(serviceConnection);
		}
		GPSRunningActivity.viewPager = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Pages get their data only through setters, so saved fragment state is not restored and
		// the pages are always rebuilt.
		super.onCreate(null);
		setContentView(R.layout.activity_gps_running);

		// Only live runs need the service: it speaks prompts and shows the notification. Detail
		// mode never binds, so sBinder stays null there.
		if (type == 1 || type == 2) {
			serviceConnection = new ServiceConnection() {
				public void onServiceDisconnected(ComponentName name) {
					Lg.d("onServiceDisconnected");
				}

				public void onServiceConnected(ComponentName name,
						IBinder service) {
					// Until this callback runs, sBinder is null, which is why every voice prompt
					// and notification call checks it first.
					sBinder = (GPSRunningService.SimpleBinder) service;
				}
			};
			bindService(new Intent(GPSRunningActivity.this,
					GPSRunningService.class), serviceConnection,
					Context.BIND_AUTO_CREATE);
			isBind = true;
		}

		isResume = false;

		h = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// 1000 shows a "task completed" toast.
				if (msg.what == 1000) {
					ToastUtil
							.show(GPSRunningActivity.this, "您有任务已完成",
									R.drawable.plan_integral_add_plan_succ_icon);
				}
				// A location update: take the map fragment's totals, then store the exit snapshot
				// before refreshUI runs. The snapshot therefore carries the speed and pace
				// computed on the previous update.
				if (msg.what == 100) {// GPS运动时回传的参数
					mapData = (MapFragmentNew.MapDataEntity) msg.obj;

					distance = mapData.distance;
					accuracy = mapData.accuracy;
					locationDataList = mapData.locationDataList;
					isException = msg.arg1;

					saveDataToDB();
					refreshUI();
				}
				// Stop: the final point list and abnormal flag arrive, and the screen switches to
				// the finish layout with the save button.
				if (msg.what == 101) {// 跑步结束
					locationDataList = (List<LocationDataEntity>) msg.obj;
					isException = msg.arg1;

					showStopRunningUI();
				}
				// 102 is sent by UpLoadData after a stored record uploads, to swap the upload
				// button for share.
				if (msg.what == 102) {
					showRightTopView();
				}
				// 103 follows a successful save from the finish screen: it shows share, hides save
				// and upload, and makes back go to the record list.
				if (msg.what == 103) {// 跑步结束上传数据后
					iv_camera.setVisibility(View.GONE);
					iv_share.setVisibility(View.VISIBLE);
					iv_share.setOnClickListener(GPSRunningActivity.this);
					ll_upload.setVisibility(View.GONE);
					rl_button_bottom.setVisibility(View.GONE);
					ll_gps_sign.setVisibility(View.GONE);
					ll_back.setVisibility(View.VISIBLE);
					tv_notsave.setVisibility(View.GONE);
					ll_title.setVisibility(View.VISIBLE);
					tv_title_text.setText("跑步详情");
					ll_back.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							finish();
							GPSRunningRecordActivity_tebu
									.startActivity(GPSRunningActivity.this);
						}
					});
				}
				// 104 sets the same detail-style top bar as 103 but without the share button.
				if (msg.what == 104) {
					iv_camera.setVisibility(View.GONE);
					iv_share.setVisibility(View.GONE);
					ll_upload.setVisibility(View.GONE);
					rl_button_bottom.setVisibility(View.GONE);
					ll_gps_sign.setVisibility(View.GONE);
					ll_back.setVisibility(View.VISIBLE);
					tv_notsave.setVisibility(View.GONE);
					ll_title.setVisibility(View.VISIBLE);
					tv_title_text.setText("跑步详情");
					ll_back.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							finish();
							GPSRunningRecordActivity_tebu
									.startActivity(GPSRunningActivity.this);
						}
					});
				}
				if (msg.what == 505) {
					startCamera();
				}
				// 900: countdown step. If the surface is not ready yet, it re-posts itself every
				// 10 ms instead of waiting.
				if (msg.what == 900) {
					picFromUpToDownSurfaceView.setVisibility(View.VISIBLE);

					if (!isSurfaceViewCreated) {// surface在主线程创建，不能在此阻塞等待，稍后再试
						h.sendEmptyMessageDelayed(900, 10);
						return false;
					}
					picFromUpToDownSurfaceView.startAnime();
				}
				// 901: the countdown is done, so hide it and run the circle's second animation,
				// whose end posts 902.
				if (msg.what == 901) {
					picFromUpToDownSurfaceView.setVisibility(View.GONE);
					backgroundDrawCircleView.startAnime2();
				}
				// 902: the intro is over. Record the start time shown on the finish screen, start
				// GPS, announce the start, start the timer and free the background snapshot.
				if (msg.what == 902) {
					backgroundDrawCircleView.setVisibility(View.GONE);

					startTime = TimeUtils.format.format(new Date());

					// Guards against starting tracking twice if the fragment is already running.
					if (!mapOfRunning.isStart) {
						mapOfRunning.startGPSRunning();
					}

					String str = "跑步开始";
					if (sBinder != null) {
						sBinder.getService().play(str);
					}

					showTime();

					// 释放背景图
					if (bitmap != null) {
						// The snapshot is no longer drawn once the circle view is gone, so it is
						// recycled here, after which bitmap is null.
						bitmap.recycle();
						bitmap = null;
					}

					// Posts 99 to the static handler of HomeMainFragment_tebu; that handler must
					// exist when the intro ends.
					HomeMainFragment_tebu.h.sendEmptyMessage(99);
				}
				return false;
			}
		});

		initView();
		initData();

		// Draws the main layout held in MyApp.ll_main into an RGB_565 bitmap so the circle
		// animation can start over it. The layout must already be measured, because
		// Bitmap.createBitmap rejects a zero width or height.
		if (type == 1 || type == 2) {
			bitmap = Bitmap.createBitmap(MyApp.ll_main.getWidth(),
					MyApp.ll_main.getHeight(), Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);// 把主界面绘制到bitmap上
			MyApp.ll_main.draw(canvas);
			backgroundDrawCircleView.setBackGroundBitmap(bitmap);
			backgroundDrawCircleView.setVisibility(View.VISIBLE);
			// An empty listener makes the overlay consume taps, so controls underneath cannot be
			// pressed during the intro.
			backgroundDrawCircleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				}
			});

			// Chains the intro: the first circle animation posts 900 (countdown), and the second
			// posts 902 (start the run).
			backgroundDrawCircleView
					.setOnAnimeFinishedListener(new BackgroundDrawCircleView.OnAnimeFinishedListener() {
						@Override
						public void onAcime2Finished() {
							h.sendEmptyMessage(902);
						}

						@Override
						public void onAcime1Finished() {
							h.sendEmptyMessage(900);
						}
					});

			// Starts the first circle animation half a second after onCreate, from a background
			// thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
						backgroundDrawCircleView.startAnime1();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();

			// Puts the countdown surface above the window with a translucent format, so only the
			// falling images cover the screen.
			picFromUpToDownSurfaceView.setZOrderOnTop(true);
			picFromUpToDownSurfaceView.getHolder().setFormat(
					PixelFormat.TRANSLUCENT);

			// Four countdown frames in display order, with the image set chosen by package name.
			List<Integer> resourcesIDList = new ArrayList<Integer>();
			if (MyApp.getContext().getPackageName()
					.equals("com.jalmerel.shoespedometer_slydu")
					|| MyApp.getContext().getPackageName()
							.equals("com.jalmerel.shoespedometer_slydu_test")) {
				resourcesIDList.add(R.drawable.inc_number_three_slydu);
				resourcesIDList.add(R.drawable.inc_number_six_slydu);
				resourcesIDList.add(R.drawable.inc_number_one_slydu);
				resourcesIDList.add(R.drawable.inc_number_go_slydu);
			} else if (MyApp.getContext().getPackageName()
					.equals("com.jalmerel.shoespedometer_qdzp")
					|| MyApp.getContext().getPackageName()
							.equals("com.jalmerel.shoespedometer_qdzp_test")) {
				resourcesIDList.add(R.drawable.inc_number_three_qdzp);
				resourcesIDList.add(R.drawable.inc_number_two_qdzp);
				resourcesIDList.add(R.drawable.inc_number_one_qdzp);
				resourcesIDList.add(R.drawable.inc_number_go_qdzp);
			} else {
				resourcesIDList.add(R.drawable.inc_number_three);
				resourcesIDList.add(R.drawable.inc_number_two);
				resourcesIDList.add(R.drawable.inc_number_one);
				resourcesIDList.add(R.drawable.inc_number_go);
			}

			picFromUpToDownSurfaceView.setResourcesIDList(resourcesIDList);

			picFromUpToDownSurfaceView
					.setOnAnimeFinishedListener(new PicFromUpToDownSurfaceView.OnAnimeFinishedListener() {
						@Override
						public void onSurfaceViewCreated() {
							isSurfaceViewCreated = true;
						}

						@Override
						public void onAcimeFinished() {
							h.sendEmptyMessage(901);
						}
					});
		}

	}

	/**
	 * Binds views. The tebuxin packages use the new tab bar (rl_location, rl_shoes, rl_peisu),
	 * while all other packages use the old bar with switchbar and ll_map/ll_pace/ll_photo. The
	 * fields of the other bar stay null, so changeData and initData must branch the same way.
	 */
	private void initView() {
		backgroundDrawCircleView = (BackgroundDrawCircleView) findViewById(R.id.backgroundDrawCircleView);
		picFromUpToDownSurfaceView = (PicFromUpToDownSurfaceView) findViewById(R.id.picFromUpToDownSurfaceView);

		rl_no_gps_sign = (RelativeLayout) findViewById(R.id.rl_no_gps_sign);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		ll_gps_sign = (LinearLayout) findViewById(R.id.ll_gps_sign);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tv_notsave = (TextView) findViewById(R.id.tv_notsave);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		tv_title_text = (TextView) findViewById(R.id.tv_title_text);
		tv_title_time = (TextView) findViewById(R.id.tv_title_time);
		iv_camera = (ImageView) findViewById(R.id.iv_camera);
		// 适配
		if (MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_slydu")
				|| MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_slydu_test")) {
			iv_camera.setBackgroundResource(R.drawable.inc_gps_running_camera_slydu);
		} else if (MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_qdzp")
				|| MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_qdzp_test")) {
			iv_camera.setBackgroundResource(R.drawable.inc_gps_running_camera_qdzp);
		} else {
			iv_camera.setBackgroundResource(R.drawable.inc_gps_running_camera);
		}
		iv_share = (ImageView) findViewById(R.id.iv_share);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_km_text = (TextView) findViewById(R.id.tv_km_text);
		tv_hint_target_text = (TextView) findViewById(R.id.tv_hint_target_text);
		tv_speed = (TextView) findViewById(R.id.tv_speed);
		tv_speed_text = (TextView) findViewById(R.id.tv_speed_text);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_time_text = (TextView) findViewById(R.id.tv_time_text);
		tv_pace = (TextView) findViewById(R.id.tv_pace);
		tv_pace_text = (TextView) findViewById(R.id.tv_pace_text);

		fl_switch_main_old = (FrameLayout) findViewById(R.id.fl_switch_main_old);

		if (MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuxin")
				|| MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
			ll_switch_main_new = (LinearLayout) findViewById(R.id.ll_switch_main_new);
			rl_location = (RelativeLayout) findViewById(R.id.rl_location);
			iv_gps_location = (ImageView) findViewById(R.id.iv_gps_location);
			view_gps_location = findViewById(R.id.view_gps_location);
			rl_shoes = (RelativeLayout) findViewById(R.id.rl_shoes);
			iv_smart_shoes = (ImageView) findViewById(R.id.iv_smart_shoes);
			view_smart_shoes = findViewById(R.id.view_smart_shoes);
			rl_peisu = (RelativeLayout) findViewById(R.id.rl_peisu);
			iv_peisu = (ImageView) findViewById(R.id.iv_peisu);
			view_peisu = findViewById(R.id.view_peisu);

			rl_location.setOnClickListener(this);
			rl_shoes.setOnClickListener(this);
			rl_peisu.setOnClickListener(this);

			ll_switch_main_new.setVisibility(View.VISIBLE);
			fl_switch_main_old.setVisibility(View.GONE);
		} else {
			ll_switch_main_new = (LinearLayout) findViewById(R.id.ll_switch_main_new);
			ll_switch_main_new.setVisibility(View.GONE);
			fl_switch_main_old.setVisibility(View.VISIBLE);

			switchbar = (SwitchBarView) findViewById(R.id.switchbar);
			ll_map = (LinearLayout) findViewById(R.id.ll_map);
			ll_pace = (LinearLayout) findViewById(R.id.ll_pace);
			ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
			iv_map = (ImageView) findViewById(R.id.iv_map);
			iv_pace = (ImageView) findViewById(R.id.iv_pace);
			iv_photo = (ImageView) findViewById(R.id.iv_photo);
			ll_map.setOnClickListener(this);
			ll_pace.setOnClickListener(this);
			ll_photo.setOnClickListener(this);
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		iv_gps_a = (ImageView) findViewById(R.id.iv_gps_a);
		iv_gps_b = (ImageView) findViewById(R.id.iv_gps_b);
		iv_gps_c = (ImageView) findViewById(R.id.iv_gps_c);
		iv_gps_d = (ImageView) findViewById(R.id.iv_gps_d);
		iv_gps_e = (ImageView) findViewById(R.id.iv_gps_e);
		ll_upload = (LinearLayout) findViewById(R.id.ll_upload);

		ll_back.setOnClickListener(this);
		scrollButton = (ScrollButtonView) findViewById(R.id.scrollButton);
		rl_button_bottom = (RelativeLayout) findViewById(R.id.rl_button_bottom);
		rl_button_bottom.setOnClickListener(this);
		ll_center_text = (LinearLayout) findViewById(R.id.ll_center_text);
		tv_target_text = (TextView) findViewById(R.id.tv_target_text);
	}

	/**
	 * Styles the screen for the mode, applies the package colour scheme, sets up the scroll button
	 * and fragments, and for mode 3 starts loading the record.
	 */
	private void initData() {
		if (type == 1) {
			rl_top.setBackgroundColor(getResources()
					.getColor(R.color.ffffff));
			ll_gps_sign.setVisibility(View.VISIBLE);
			ll_back.setVisibility(View.GONE);
			ll_title.setVisibility(View.GONE);

			iv_camera.setVisibility(View.VISIBLE);
			iv_camera.setOnClickListener(this);

			tv_distance.setTextColor(getResources().getColor(R.color.black));
			tv_km_text.setVisibility(View.VISIBLE);
			tv_hint_target_text.setVisibility(View.INVISIBLE);
			tv_speed_text.setTextColor(getResources().getColor(R.color.x78848d));
			tv_time_text.setTextColor(getResources().getColor(R.color.x78848d));
			tv_pace_text.setTextColor(getResources().getColor(R.color.x78848d));
		} else if (type == 2) {
			rl_top.setBackgroundColor(getResources().getColor(R.color.ffffff));
			ll_gps_sign.setVisibility(View.VISIBLE);
			ll_back.setVisibility(View.GONE);
			ll_title.setVisibility(View.GONE);

			iv_camera.setVisibility(View.VISIBLE);
			iv_camera.setOnClickListener(this);

			tv_distance.setTextColor(getResources().getColor(
					R.color.theme_color_a));
			tv_km_text.setVisibility(View.GONE);
			tv_hint_target_text.setVisibility(View.VISIBLE);
			tv_speed_text.setText("距离(km)");
			tv_speed_text.setTextColor(getResources().getColor(R.color.x78848d));
			tv_time_text.setTextColor(getResources().getColor(R.color.x78848d));
			tv_pace_text.setTextColor(getResources().getColor(R.color.x78848d));

			// The target's number is read by its type: kilometres (1), seconds (2, e.g. 5400 shows
			// 01:30:00) or calories (3). The large number then shows what remains, and the small
			// distance field shows progress, because tv_speed_text was relabelled above.
			try {
				targetEntity = SportsMovementPlanEntityManager.find();
				if (targetEntity != null) {
					if (targetEntity.getType() == 1) {// 公里数
						tv_distance.setText(String.format("%.2f",
								targetEntity.getNumber()));
					} else if (targetEntity.getType() == 2) {// 时间
						tv_distance
								.setText(String
										.format("%02d:%02d:%02d",
												(long) (targetEntity
														.getNumber() / 3600),
												(long) ((targetEntity
														.getNumber() % 3600) / 60),
												(long) (targetEntity
														.getNumber() % 60)));

						// Makes the timer's UI step count the time down instead of refreshUI.
						isTargetOfTime = true;
					} else if (targetEntity.getType() == 3) {// 卡路里
						tv_distance.setText("" + targetEntity.getNumber().intValue());
					}

					tv_hint_target_text.setText(targetEntity.getStatusNameGPS());
				}
			} catch (Exception e) {
				Lg.e("", e);
			}
		} else if (type == 3) {
			rl_top.setBackgroundColor(getResources().getColor(
					R.color.theme_color_a));
			ll_gps_sign.setVisibility(View.GONE);
			ll_back.setVisibility(View.VISIBLE);
			tv_notsave.setVisibility(View.GONE);
			ll_title.setVisibility(View.VISIBLE);
			tv_title_text.setText("跑步详情");

			tv_distance.setTextColor(getResources().getColor(R.color.ffffff));
			tv_km_text.setVisibility(View.VISIBLE);
			tv_km_text.setTextColor(getResources().getColor(R.color.ffffff));
			tv_hint_target_text.setVisibility(View.INVISIBLE);
			tv_speed.setTextColor(getResources().getColor(R.color.ffffff));
			tv_time.setTextColor(getResources().getColor(R.color.ffffff));
			tv_pace.setTextColor(getResources().getColor(R.color.ffffff));
			tv_speed_text.setTextColor(getResources().getColor(R.color.ffffff));
			tv_time_text.setTextColor(getResources().getColor(R.color.ffffff));
			tv_pace_text.setTextColor(getResources().getColor(R.color.ffffff));
		}

		// 设置图标,字体的颜色
		if (MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuxin")
				|| MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
			// Runs after the mode styling so the tebuxin colours win in every mode. The camera is
			// hidden for these packages, and only the else branch uses switchbar, which exists
			// only there.
			rl_top.setBackgroundResource(R.drawable.top_title_max_height_background);
			tv_distance.setTextColor(getResources().getColor(R.color.ffffff));
			tv_km_text.setTextColor(getResources().getColor(R.color.ffffff));
			tv_hint_target_text
					.setTextColor(getResources().getColor(R.color.ffffff));
			tv_speed.setTextColor(getResources().getColor(R.color.ffffff));
			tv_time.setTextColor(getResources().getColor(R.color.ffffff));
			tv_pace.setTextColor(getResources().getColor(R.color.ffffff));
			tv_speed_text.setTextColor(getResources().getColor(R.color.ffffff));
			tv_time_text.setTextColor(getResources().getColor(R.color.ffffff));
			tv_pace_text.setTextColor(getResources().getColor(R.color.ffffff));
			iv_camera.setVisibility(View.GONE);
		} else {
			switchbar.setBarColor(getResources().getColor(R.color.black));
			switchbar.setSwitchCount(3);
			switchbar.setDefPosition(0);
			switchbar.refreshView();
		}

		rl_button_bottom.setVisibility(View.GONE);

		// The slider pauses when dragged fully. Its left button asks to stop, and its right button
		// resumes tracking and restarts the timer.
		if (type == 1 || type == 2) {
			scrollButton.setVisibility(View.VISIBLE);
			scrollButton.setAllButtonBitmap(R.drawable.inc_button_scroll,
					getResources().getDimension(R.dimen.text_small_s),
					getResources().getDimension(R.dimen.text_large_s));
			scrollButton.setLeftButtonBitmap(R.drawable.inc_button_stop,
					getResources().getDimension(R.dimen.dimen_17_dip),
					getResources().getDimension(R.dimen.dimen_17_dip));
			scrollButton.setRightButtonBitmap(R.drawable.inc_button_continue,
					getResources().getDimension(R.dimen.text_small_s),
					getResources().getDimension(R.dimen.text_size));
			scrollButton
					.setOnTouchEventScrollButtonListener(new ScrollButtonView.OnTouchEventScrollButtonListener() {
						@Override
						public void onRightButtonClick() {
							String str = "继续跑步";
							if (sBinder != null) {
								sBinder.getService().play(str);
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
							// Pause: GPS stops and the timer is cancelled. time_fact keeps its
							// value because showTime resets start on resume.
							String str = "跑步已暂停";
							if (sBinder != null) {
								sBinder.getService().play(str);
							}

							// 暂停GPS定位、计时器
							mapOfRunning.pauseGPSRunning();

							if (timer != null) {
								timer.cancel();
							}
						}
					});
			// Page 0 is always the map (live or detail). The next two pages depend on the package,
			// and changeData's indices 0–2 follow this order.
			mapOfRunning = new MapFragmentNew();
			fragmentArray.add(mapOfRunning);
		} else if (type == 3) {
			scrollButton.setVisibility(View.GONE);
			mapFragmentOdDetail = new MapFragmentOfDetailNew();
			fragmentArray.add(mapFragmentOdDetail);
		}

		// tebuxin packages get the shoes and pace pages; the others get pace and photo.
		// photoFragment therefore stays null for tebuxin, which the photo code checks.
		if (MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuxin")
				|| MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
			smartShoesOfRunning = new SmartShoesFragment();
			smartShoesOfRunning.isGpsRunning(true);
			fragmentArray.add(smartShoesOfRunning);
			paceOfRunning = new PaceFragment();
			fragmentArray.add(paceOfRunning);
		} else {
			paceOfRunning = new PaceFragment();
			fragmentArray.add(paceOfRunning);
			photoFragment = new PhotoFragment();
			fragmentArray.add(photoFragment);
		}

		// Pages come straight from fragmentArray. The adapter keeps them alive, so the same
		// instances receive setPace and setPicInfoArr.
		viewPager
				.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

					@Override
					public Object instantiateItem(ViewGroup container,
							int position) {
						// 保存了一份fragment对象在list中，所以这里就不销毁了
						return super.instantiateItem(container, position);
					}

					@Override
					public int getCount() {
						return fragmentArray.size();
					}

					@Override
					public Fragment getItem(int position) {
						return fragmentArray.get(position);
					}
				});

		// Swiping the pager calls changeData, which keeps the tab icons in step with the page.
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageSelected(int index) {
						// 1.改变底部标签颜色
						// 2.切换View
						changeData(index);
					}
				});

		// Sets the tab icons for the first page, because onPageSelected does not fire for the
		// initial page.
		changeData(0);

		if (type == 3) {
			// A record's type holds its abnormal flag (UpLoadData sends getType() as isException),
			// so 0 means the run was marked abnormal.
			if (recordEntity.getType() == 0) {// 异常数据
				showExceptionDataDailog();// 显示此跑步记录有异常数据
			}

			loadGPSRecordDetailDataFromDB();
		}
	}

	/**
	 * Switches to the finish layout after a stop: the top bar shows the start time, the final
	 * distance is shown in km, and the slider is swapped for the save button.
	 */
	private void showStopRunningUI() {// 显示跑步结束的UI
		isStop = true;

		// 设置图标,字体的颜色
		if (MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuxin")
				|| MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
			rl_top.setBackgroundResource(R.drawable.top_title_max_height_background);
		} else {
			rl_top.setBackgroundColor(getResources().getColor(
					R.color.theme_color_a));
		}

		ll_gps_sign.setVisibility(View.GONE);
		ll_back.setVisibility(View.VISIBLE);
		tv_notsave.setVisibility(View.VISIBLE);
		ll_title.setVisibility(View.VISIBLE);
		tv_title_text.setText("跑步结束");
		tv_title_time.setText(startTime);
		iv_camera.setVisibility(View.GONE);
		tv_distance.setTextColor(getResources().getColor(R.color.ffffff));
		tv_distance.setText(String.format("%.2f", distance / 1000));
		tv_km_text.setTextColor(getResources().getColor(R.color.ffffff));
		tv_km_text.setVisibility(View.VISIBLE);
		tv_hint_target_text.setVisibility(View.INVISIBLE);
		tv_speed.setTextColor(getResources().getColor(R.color.ffffff));
		tv_time.setTextColor(getResources().getColor(R.color.ffffff));
		tv_pace.setTextColor(getResources().getColor(R.color.ffffff));
		tv_speed_text.setTextColor(getResources().getColor(R.color.ffffff));
		tv_time_text.setTextColor(getResources().getColor(R.color.ffffff));
		tv_pace_text.setTextColor(getResources().getColor(R.color.ffffff));

		scrollButton.setVisibility(View.GONE);
		rl_button_bottom.setVisibility(View.VISIBLE);
	}

	/**
	 * Called for every location update. It derives km/h and pace from the total distance and
	 * active time, and in mode 2 shows and notifies what remains of a distance or calorie target.
	 */
	private void refreshUI() {
		// 刷新GPS信号状态
		showGPSStatus(accuracy);

		// 运动配速
		if (time_fact != 0 && distance != 0) {
			// Speed is m/s × 3.6 and pace is 1000 / (m/s). For 5000 m in 1,500,000 ms: 3.33 m/s,
			// 12.00 km/h, pace 300 s, shown as 05'00". With zero time or distance, both stay 0 to
			// avoid dividing by zero.
			speed_fact = distance / (time_fact / 1000f) * 3.6f;

			peiSpeed = 1000f / (distance / (time_fact / 1000f));
		} else {
			speed_fact = 0;
			peiSpeed = 0;
		}
		tv_pace.setText(String.format("%02d'%02d\"", (long) peiSpeed / 60,
				(long) peiSpeed % 60));
		// Free run: the large number is the distance, which is also pushed to the service
		// notification.
		if (type == 1) {
			tv_distance.setText(String.format("%.2f", distance / 1000f));
			if (sBinder != null) {
				sBinder.showNotify("运动距离："
						+ String.format("%.2f", distance / 1000f) + "km");
			}
			tv_speed.setText(String.format("%.2f", speed_fact));
		} else if (type == 2) {
			// Targeted run: the small field shows the distance run, while the large one counts
			// down. A time target is handled by the timer instead.
			tv_speed.setText(String.format("%.2f", distance / 1000f));
			if (targetEntity != null) {
				if (targetEntity.getType() == 1) {// 公里数
					// Remaining metres = target km × 1000 − distance; e.g. 5 km with 3200 m run
					// shows 1.80. At or below zero, the target completes.
					if ((targetEntity.getNumber() * 1000 - distance) <= 0) {
						tv_distance.setText("0.0");
						if (sBinder != null) {
							sBinder.showNotify("目标完成");
						}
						targetFinished();
					} else {
						tv_distance.setText(String
								.format("%.2f",
										(targetEntity.getNumber() * 1000 - distance) / 1000));
						if (sBinder != null) {
							sBinder.showNotify("剩余距离："
									+ String.format(
											"%.2f",
											(targetEntity.getNumber() * 1000 - distance) / 1000)
									+ "km");
						}
					}
				} else if (targetEntity.getType() == 3) {// 卡路里
					// Calories count down in whole units; targetFinished guards against repeating
					// once the remainder reaches zero.
					if (targetEntity.getNumber() - calorie <= 0) {
						tv_distance.setText("0");
						if (sBinder != null) {
							sBinder.showNotify("目标完成");
						}
						targetFinished();
					} else {
						tv_distance.setText(""
								+ (targetEntity.getNumber().intValue() - (int) calorie));
						if (sBinder != null) {
							sBinder.showNotify("剩余卡路里："
									+ (targetEntity.getNumber().intValue() - (int) calorie)
									+ "大卡");
						}
					}
				}
				tv_hint_target_text.setText(targetEntity.getStatusNameGPS());
			}
		}
	}

	/**
	 * Runs the completion prompt once, whichever target type finished. Cancelling the timer
	 * freezes time_fact and stops further calorie steps, splits and prompts, while location
	 * updates can still arrive through h.
	 */
	private void targetFinished() {
		if (!isTargetFinished) {// 目标只完成一次
			isTargetFinished = true;

			ll_center_text.setVisibility(View.GONE);
			tv_target_text.setVisibility(View.VISIBLE);

			if (targetEntity.getType() == 1) {// 公里数
				String str = "叮叮-太棒了，顺利完成目标";
				if (sBinder != null) {
					sBinder.getService().play(str);
				}
			} else if (targetEntity.getType() == 2) {// 时间
				String str = "叮叮-太棒了，顺利完成目标";
				if (sBinder != null) {
					sBinder.getService().play(str);
				}
			} else if (targetEntity.getType() == 3) {// 卡路里
				calInt++;

				String str = "叮叮-太棒了，顺利完成目标";
				if (sBinder != null) {
					sBinder.getService().play(str);
				}
			}

			// Without this, the time display and calorie counting would continue after the goal.
			if (timer != null) {
				timer.cancel();
			}
		}
	}

	/**
	 * Starts a new Timer that ticks every second on the timer thread. Each call creates its own
	 * Timer and resets start, so a resume continues time_fact from where the pause left it. UI
	 * changes are posted with runOnUiThread.
	 */
	public void showTime() {
		start = System.currentTimeMillis();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				// Adds only the wall time since the previous tick, e.g. a tick 1003 ms later adds
				// 1003.
				time_fact += System.currentTimeMillis() - start;
				start = System.currentTimeMillis();

				// 计算卡路里
				if (time_fact - fristTime >= 60 * 1000) {// 比较时间
					float dis = distance - fristDistance;

					calorie_ka += BodyStrengthUtil.getCalorieWithGps(
							GPSRunningActivity.this, dis);
					calorie = calorie_ka / 1000;

					fristDistance = distance;
					fristTime = ((int) (time_fact) / (60 * 1000)) * (60 * 1000);
				}

				// Calorie target prompts. First, an "almost done" prompt once the remainder is in
				// (0, 50]. Otherwise a progress report each time calorie reaches the next multiple
				// of 50, except at calInt == target / 50.
				if (type == 2 && targetEntity != null
						&& targetEntity.getType() == 3 && calorie != 0) {// 目标是卡路里
					// isLastCalCalled makes this fire once; calInt is advanced too so the
					// milestone branch does not also speak.
					if (!isLastCalCalled
							&& (targetEntity.getNumber() - calorie) <= 50
							&& (targetEntity.getNumber() - calorie) > 0) {// 最后一个50卡，加把劲
						isLastCalCalled = true;
						calInt++;

						String str = "叮叮-你就快成功了，再加把劲";
						if (sBinder != null) {
							sBinder.getService().play(str);
						}
					} else if (calInt != targetEntity.getNumber().intValue() / 50
							&& calInt == (int) calorie / 50) {
						// E.g. at calorie 100.4, (int) calorie / 50 is 2; if calInt is 2, the
						// report is spoken and calInt becomes 3, so the same milestone is not
						// repeated.
						calInt++;

						String str;
						// The first report gives total distance and time. Later ones also give the
						// time since the previous report, taken from mOldTimeFact.
						if (mOldTimeFact == 0) {
							int tempMin = (int) (time_fact / 1000 / 60);
							int tempSec = (int) (time_fact / 1000 % 60);

							str = "叮叮-我们已经跑了-"
									+ (int) (distance / 1000f) + "-公里-用时-"
									+ tempMin + "-分钟-" + tempSec + "-秒-加油吧";

							mOldTimeFact = time_fact;
						} else {
							int tempMin = (int) (time_fact / 1000 / 60);
							int tempSec = (int) (time_fact / 1000 % 60);
							int oldTempMin = (int) ((time_fact - mOldTimeFact) / 1000 / 60);
							int oldTempSec = (int) ((time_fact - mOldTimeFact) / 1000 % 60);

							str = "叮叮-我们已经跑了-"
									+ (int) (distance / 1000f) + "-公里-用时-"
									+ tempMin + "-分钟-" + tempSec
									+ "-秒-最近一公里-用时-" + oldTempMin + "-分钟-"
									+ oldTempSec + "-秒-加油吧";

							mOldTimeFact = time_fact;
						}
						if (sBinder != null) {
							sBinder.getService().play(str);
						}
					}
				}

				// Time target, spoken once: fires while the remaining time rounds up to 3 minutes.
				// E.g. target 1800 s at 1,625,000 ms leaves 175,000 ms ≈ 2.92 min, and ceil gives
				// 3.
				if (type == 2 && targetEntity != null
						&& targetEntity.getType() == 2 && isFirstTimeVoice
						&& Math.ceil((targetEntity.getNumber() * 1000 - time_fact) / (60f * 1000f)) == 3) {// 目标是时间-快完成时加把劲
					isFirstTimeVoice = false;

					String str = "叮叮-你就快成功了，再加把劲";
					if (sBinder != null) {
						sBinder.getService().play(str);
					}
				} else if (type == 2 && targetEntity != null
						&& targetEntity.getType() == 2
						&& time_fact / (5 * 60 * 1000) > mOldTimeFact / (5 * 60 * 1000)
						&& targetEntity.getNumber() * 1000 != time_fact) {// 目标是时间
					// Otherwise report each five-minute boundary: e.g. mOldTimeFact 300,500 and
					// time_fact 600,200 give 2 > 1, so it speaks and moves the mark.
					String str;
					if (mOldTimeFact == 0) {
						int tempMin = (int) (time_fact / 1000 / 60);
						int tempSec = (int) (time_fact / 1000 % 60);

						str = "叮叮-我们已经跑了-" + (int) (distance / 1000f)
								+ "-公里-用时-" + tempMin + "-分钟-" + tempSec
								+ "-秒-加油吧";

						mOldTimeFact = time_fact;
					} else {
						int tempMin = (int) (time_fact / 1000 / 60);
						int tempSec = (int) (time_fact / 1000 % 60);
						int oldTempMin = (int) ((time_fact - mOldTimeFact) / 1000 / 60);
						int oldTempSec = (int) ((time_fact - mOldTimeFact) / 1000 % 60);

						str = "叮叮-我们已经跑了-" + (int) (distance / 1000f)
								+ "-公里-用时-" + tempMin + "-分钟-" + tempSec
								+ "-秒-最近一公里-用时-" + oldTempMin + "-分钟-"
								+ oldTempSec + "-秒-加油吧";

						mOldTimeFact = time_fact;
					}
					if (sBinder != null) {
						sBinder.getService().play(str);
					}
				}

				// Distance target: once 500 m or less remain, speak the "almost done" prompt,
				// sharing the once-only flag with the calorie prompt.
				if (type == 2 && targetEntity != null
						&& targetEntity.getType() == 1// 目标是距离
						&& (targetEntity.getNumber() * 1000 - distance) <= 500
						&& !isLastCalCalled) {
					isLastCalCalled = true;

					String str = "叮叮-你就快成功了，再加把劲";
					if (sBinder != null) {
						sBinder.getService().play(str);
					}
				}

				// 记录配速
				if (distance - peisu_fristDistance >= 1000) {// 比较距离
					peisu_fristDistance = ((int) (distance) / 1000) * 1000;

					long peisuTime = time_fact - peisu_time_start;
					peisu_time_start = time_fact;

					// Split duration in whole seconds, truncated.
					int pei = (int) (peisuTime / 1000f);// 单位秒

					peisuArr.add(new PaceArrayEntity(
							(int) (distance / 1000f), pei));

					// A free run announces every kilometre split.
					if (type == 1) {// 运动记录
						String str;
						if (mOldTimeFact == 0) {
							int tempMin = (int) (time_fact / 1000 / 60);
							int tempSec = (int) (time_fact / 1000 % 60);

							str = "叮叮-我们已经跑了-" + (int) (distance / 1000f)
									+ "-公里-用时-" + tempMin + "-分钟-" + tempSec
									+ "-秒-加油吧";

							mOldTimeFact = time_fact;
						} else {
							int tempMin = (int) (time_fact / 1000 / 60);
							int tempSec = (int) (time_fact / 1000 % 60);
							int oldTempMin = (int) ((time_fact - mOldTimeFact) / 1000 / 60);
							int oldTempSec = (int) ((time_fact - mOldTimeFact) / 1000 % 60);

							str = "叮叮-我们已经跑了-" + (int) (distance / 1000f)
									+ "-公里-用时-" + tempMin + "-分钟-" + tempSec
									+ "-秒-最近一公里-用时-" + oldTempMin + "-分钟-"
									+ oldTempSec + "-秒-加油吧";

							mOldTimeFact = time_fact;
						}
						if (sBinder != null) {
							sBinder.getService().play(str);
						}
					} else if (type == 2 && targetEntity != null
							&& targetEntity.getType() == 1) {// 目标是距离
						// With a distance target, the split report is skipped when exactly one
						// kilometre is left or the target is reached. E.g. for a 5 km target, no
						// report at 4 km or 5 km.
						if (!((targetEntity.getNumber() - ((int) (distance / 1000f))) == 1)// 目标距离-已经跑过的距离的整数
								&& !(targetEntity.getNumber() == ((int) (distance / 1000f)))) {// 目标距离等于已经跑过的距离
							String str;
							if (mOldTimeFact == 0) {
								int tempMin = (int) (time_fact / 1000 / 60);
								int tempSec = (int) (time_fact / 1000 % 60);

								str = "叮叮-我们已经跑了-"
										+ (int) (distance / 1000f) + "-公里-用时-"
										+ tempMin + "-分钟-" + tempSec
										+ "-秒-加油吧";

								mOldTimeFact = time_fact;
							} else {
								int tempMin = (int) (time_fact / 1000 / 60);
								int tempSec = (int) (time_fact / 1000 % 60);
								int oldTempMin = (int) ((time_fact - mOldTimeFact) / 1000 / 60);
								int oldTempSec = (int) ((time_fact - mOldTimeFact) / 1000 % 60);

								str = "叮叮-我们已经跑了-"
										+ (int) (distance / 1000f) + "-公里-用时-"
										+ tempMin + "-分钟-" + tempSec
										+ "-秒-最近一公里-用时-" + oldTempMin
										+ "-分钟-" + oldTempSec + "-秒-加油吧";

								mOldTimeFact = time_fact;
							}
							if (sBinder != null) {
								sBinder.getService().play(str);
							}
						}
					}

					// 刷新数据源UI
					paceOfRunning.setPace(peisuArr, true);
				}

				// 刷新UI
				runOnUiThread(new Runnable() {
					// Runs on the main thread: shows hh:mm:ss of active time and, for a time
					// target, the remaining time or completion.
					public void run() {
						tv_time.setText(String.format("%02d:%02d:%02d",
								(long) ((time_fact / 1000f) / 3600),
								(long) (((time_fact / 1000f) % 3600) / 60),
								(long) ((time_fact / 1000f) % 60)));
						// The remainder is target seconds − time_fact / 1000; e.g. 1800 − 600 =
						// 1200 shows 00:20:00.
						if (isTargetOfTime) {// 目标是时间
							if ((targetEntity.getNumber() * 1000 - time_fact) <= 0) {
								tv_distance.setText("00:00:00");
								if (sBinder != null) {
									sBinder.showNotify("目标完成");
								}
								targetFinished();
							} else {
								tv_distance.setText(String
										.format("%02d:%02d:%02d",
												(long) ((targetEntity
														.getNumber() - time_fact / 1000f) / 3600),
												(long) (((targetEntity
														.getNumber() - time_fact / 1000f) % 3600) / 60),
												(long) ((targetEntity
														.getNumber() - time_fact / 1000f) % 60)));
								if (sBinder != null) {
									sBinder.showNotify("剩余时间："
											+ String.format(
													"%02d:%02d:%02d",
													(long) ((targetEntity
															.getNumber() - time_fact / 1000f) / 3600),
													(long) (((targetEntity
															.getNumber() - time_fact / 1000f) % 3600) / 60),
													(long) ((targetEntity
															.getNumber() - time_fact / 1000f) % 60)));
								}
							}
						}
					}
				});
			}
		}, 0, 1000);
	}

	/**
	 * Selects page index (0–2): moves the pager if needed and highlights the matching tab icon.
	 * The guard on setCurrentItem keeps a swipe-triggered call from setting the same page again.
	 */
	private void changeData(int index) {
		if (!(MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuxin")
				|| MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_tebuxin_test"))) {
			switchbar.startAnimation(index);
		}

		if (viewPager.getCurrentItem() != index) {
			viewPager.setCurrentItem(index);
		}

		if (index == 0) {
			if (MyApp.getContext().getPackageName()
					.equals("com.jalmerel.shoespedometer_tebuxin")
					|| MyApp.getContext().getPackageName()
							.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
				iv_gps_location
						.setImageResource(R.drawable.gps_and_smartshoes_location_a);
				iv_smart_shoes
						.setImageResource(R.drawable.gps_and_smartshoes_shoes_b);
				iv_peisu.setImageResource(R.drawable.gps_and_smartshoes_time_b);
				view_gps_location.setVisibility(View.VISIBLE);
				view_smart_shoes.setVisibility(View.INVISIBLE);
				view_peisu.setVisibility(View.INVISIBLE);
			} else {
				iv_map.setBackgroundResource(R.drawable.inc_gps_map_b);
				iv_pace.setBackgroundResource(R.drawable.inc_gps_pace_a);
				iv_photo.setBackgroundResource(R.drawable.inc_gps_photo_a);
			}
		} else if (index == 1) {
			if (MyApp.getContext().getPackageName()
					.equals("com.jalmerel.shoespedometer_tebuxin")
					|| MyApp.getContext().getPackageName()
							.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
				iv_gps_location
						.setImageResource(R.drawable.gps_and_smartshoes_location_b);
				iv_smart_shoes
						.setImageResource(R.drawable.gps_and_smartshoes_shoes_a);
				iv_peisu.setImageResource(R.drawable.gps_and_smartshoes_time_b);
				view_gps_location.setVisibility(View.INVISIBLE);
				view_smart_shoes.setVisibility(View.VISIBLE);
				view_peisu.setVisibility(View.INVISIBLE);
			} else {
				iv_map.setBackgroundResource(R.drawable.inc_gps_map_a);
				iv_pace.setBackgroundResource(R.drawable.inc_gps_pace_b);
				iv_photo.setBackgroundResource(R.drawable.inc_gps_photo_a);
			}
		} else if (index == 2) {
			if (MyApp.getContext().getPackageName()
					.equals("com.jalmerel.shoespedometer_tebuxin")
					|| MyApp.getContext().getPackageName()
							.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
				iv_gps_location
						.setImageResource(R.drawable.gps_and_smartshoes_location_b);
				iv_smart_shoes
						.setImageResource(R.drawable.gps_and_smartshoes_shoes_b);
				iv_peisu.setImageResource(R.drawable.gps_and_smartshoes_time_a);
				view_gps_location.setVisibility(View.INVISIBLE);
				view_smart_shoes.setVisibility(View.INVISIBLE);
				view_peisu.setVisibility(View.VISIBLE);
			} else {
				iv_map.setBackgroundResource(R.drawable.inc_gps_map_a);
				iv_pace.setBackgroundResource(R.drawable.inc_gps_pace_a);
				iv_photo.setBackgroundResource(R.drawable.inc_gps_photo_b);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_map) {
			changeData(0);
		} else if (v.getId() == R.id.ll_pace) {
			changeData(1);
		} else if (v.getId() == R.id.ll_photo) {
			changeData(2);
		} else if (v.getId() == R.id.rl_location) {
			changeData(0);
		} else if (v.getId() == R.id.rl_shoes) {
			changeData(1);
		} else if (v.getId() == R.id.rl_peisu) {
			changeData(2);
		} else if (v.getId() == R.id.iv_camera) {// 拍照
			startCamera();
		} else if (v.getId() == R.id.iv_share) {// 分享
			showShareDialog();
		} else if (v.getId() == R.id.ll_upload) {// 上传
			upLoadThisRecord();
		} else if (v.getId() == R.id.ll_back) {
			if (type == 3) {// 跑步记录详情
				finish();
			} else {
				showNotSaveDailog();
			}
		} else if (v.getId() == R.id.rl_button_bottom) {// 保存跑步记录
			// isClick blocks a second save while the upload is running; both upload callbacks
			// clear it.
			if (!isClick) {
				isClick = true;
				saveGPSData2();
			}
		}
	}

	/**
	 * Share choices: 1 posts to WeChat Moments, 2 to a WeChat chat, both handled by share.
	 */
	private void showShareDialog() {
		final MessageDialogShare mds = new MessageDialogShare(this);
		mds.setWechatSpaceOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				share(1);
				mds.dismiss();
			}
		});
		mds.setshareWecahtOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				share(2);
				mds.dismiss();
			}
		});
		mds.show();
	}

	/**
	 * Builds a link card for recordEntity, which must hold a saved or loaded record. The package
	 * name picks the host, brand and title prefix.
	 */
	private void share(int shareType) {
		String title = "", contexts, url, headUrl = "", brand = "";

		if (getPackageName().equals("com.jalmerel.shoespedometer_tebu")) {
			headUrl = "prod.example";
			brand = "321go";

			title = "我用StrideOne跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName()
				.equals("com.jalmerel.shoespedometer_tebu_test")) {
			headUrl = "test.example";
			brand = "321go";

			title = "我用StrideOne跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals("com.jalmerel.shoespedometer")) {
			headUrl = "prod.example";
			brand = "aksh";

			title = "我用PaceMate跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals(
				"com.jalmerel.shoespedometer_aksh_test")) {
			headUrl = "test.example";
			brand = "aksh";

			title = "我用PaceMate跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals(
				"com.jalmerel.shoespedometer_grn")) {
			headUrl = "prod.example";
			brand = "grn";

			title = "我用FleetWing跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals(
				"com.jalmerel.shoespedometer_grn_test")) {
			headUrl = "test.example";
			brand = "grn";

			title = "我用FleetWing跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals("com.jalmerel.shoespedometer_lixun")) {
			headUrl = "prod.example";
			brand = "lx";

			title = "我用KidStep跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals(
				"com.jalmerel.shoespedometer_lixun_test")) {
			headUrl = "test.example";
			brand = "lx";

			title = "我用KidStep跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals(
				"com.jalmerel.shoespedometer_slydu")) {
			headUrl = "prod.example";
			brand = "slydu";

			title = "我用Vertex跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals(
				"com.jalmerel.shoespedometer_slydu_test")) {
			headUrl = "test.example";
			brand = "slydu";

			title = "我用Vertex跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals(
				"com.jalmerel.shoespedometer_qdzp")) {
			headUrl = "prod.example";
			brand = "qdzp";

			title = "我用SwiftRun跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals(
				"com.jalmerel.shoespedometer_qdzp_test")) {
			headUrl = "test.example";
			brand = "qdzp";

			title = "我用SwiftRun跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals(
				"com.jalmerel.shoespedometer_tebuxin")) {
			headUrl = "prod.example";
			brand = "tebuxin";

			title = "我用CoreStep跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals(
				"com.jalmerel.shoespedometer_tebuxin_test")) {
			headUrl = "test.example";
			brand = "tebuxin";

			title = "我用CoreStep跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")) {
			headUrl = "prod.example";
			brand = "tebuertong";

			title = "我用CoreStep跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		} else if (getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
			headUrl = "test.example";
			brand = "tebuertong";

			title = "我用CoreStep跑了"
					+ String.format("%.2f", recordEntity.getMileage()) + "km";
		}

		// An unknown package leaves brand, host and title empty, so only a failure toast is shown.
		if (MyTextUtils.isEmpty(brand) && MyTextUtils.isEmpty(headUrl)
				&& MyTextUtils.isEmpty(title)) {
			ToastUtil.show(this, "分享失败！");
		} else {
			// The link carries the record's server id and the brand as query parameters.
			url = "https://" + headUrl
					+ "/app-pages/mapshare/mapshare.htm?gpsRecordId="
					+ recordEntity.getGpsRecordId() + "&brand=" + brand;

			int time = recordEntity.getExerciseTime();
			float avgPace = recordEntity.getAvgPace();
			float avgSpeed = recordEntity.getAvgSpeed();
			float cal = recordEntity.getCalorie();

			// Stored values are formatted as text: e.g. exercise time 3725 s becomes 01:02:05, and
			// average pace 300 s becomes 05'00".
			contexts = "用时："
					+ String.format("%02d:%02d:%02d", time / 3600,
							(time % 3600) / 60, time % 60) + "  配速："
					+ String.format("%02d'%02d\"", (long) avgPace / 60,
							(long) avgPace % 60) + "/公里" + "  时速："
					+ String.format("%.2f", avgSpeed) + "公里/小时" + "  消耗："
					+ String.format("%.2f", cal) + "大卡";

			String shareName = "";
			if (shareType == 1) {
				shareName = WechatMoments.NAME;
			} else if (shareType == 2) {
				shareName = Wechat.NAME;
			}

			System.gc();
			ShareSDK.initSDK(this);

			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setUrl(url);
			sp.setTitle(title);
			sp.setText(contexts);
			sp.setImageData(BitmapFactory.decodeResource(getResources(),
					MyApp.ic_launcher));
			sp.setShareType(4);

			// A successful share asks PlanIntegralNewLogic to update mission info with h, so its
			// result can come back to this screen.
			Platform platform = ShareSDK.getPlatform(shareName);
			platform.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					ToastUtil.show(GPSRunningActivity.this, "分享失败！");
				}

				@Override
				public void onComplete(Platform arg0, int arg1,
						HashMap<String, Object> arg2) {
					ToastUtil.show(GPSRunningActivity.this, "分享成功！");

					// 更新任务信息
					PlanIntegralNewLogic
							.updateMissionInfo(h);
				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
					ToastUtil.show(GPSRunningActivity.this, "分享取消！");
				}
			});
			platform.share(sp);
		}
	}

	/**
	 * Asks the camera app to write the photo into IMAGE_PATH, creating the folder if needed.
	 * takePhotoTime both names the file and later labels the picture.
	 */
	private void startCamera() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		File path = new File(IMAGE_PATH);
		if (!path.exists()) {
			path.mkdirs();
		}
		takePhotoTime = System.currentTimeMillis();
		String name = "StrideOne_" + takePhotoTime + ".jpg";
		File file = new File(path, name);

		mOutPutFileUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);

		startActivityForResult(openCameraIntent, TAKE_PIC_FROM_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The photo is decoded at half size (inSampleSize 2, so a quarter of the pixels),
		// recompressed over the same file, then listed and shown. This runs off the main thread.
		if (resultCode == RESULT_OK) {
			if (requestCode == TAKE_PIC_FROM_CAMERA) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						String path = mOutPutFileUri.getPath();

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = false;
						options.inSampleSize = 2;
						Bitmap bitmap = BitmapFactory.decodeFile(path, options);

						compressImage(bitmap, path);

						bitmap.recycle();

						// The entry records the capture time from takePhotoTime and the file path
						// that is later uploaded.
						picInfoArr.add(new PictureInfoEntity(
								TimeUtils.format.format(new Date(takePhotoTime)), path));

						if (photoFragment != null) {
							photoFragment.setPicInfoArr(picInfoArr, true);
						}
					}
				}).start();
			}
		}
	}

	private void compressImage(Bitmap image, String path) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Encodes at quality 100 first. While the JPEG exceeds picSize KB, it re-encodes at 90,
		// then 80, and so on. E.g. 950 KB at 100 and 380 KB at 90 stops after one pass. The result
		// then overwrites the file at path.
		int options = 90;

		while (baos.toByteArray().length / 1024 > picSize) { // 循环判断如果压缩后图片是否大于设定值大小,如大于则重新设置压缩参数再压缩
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}

		FileOutputStream os = null;
		try {
			os = new FileOutputStream(new File(path));
			os.write(baos.toByteArray());
			os.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key handling, in order: detail mode closes. A run already uploaded (title set to
		// 跑步详情 by 103/104) opens the record list. A stopped run asks about discarding. A paused
		// run asks about stopping. A run still moving only gets a toast.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (type == 3) {// 跑步记录详情
				finish();
			} else if (tv_title_text.getText().equals("跑步详情")) {// 跑步结束并已上传
				finish();
				GPSRunningRecordActivity_tebu.startActivity(this);
			} else if (isStop) {// 主动停止跑步
				showNotSaveDailog();
			} else if (mapOfRunning.isPause) {// 已暂停
				if (timer != null) {
					timer.cancel();
				}

				showStopRunningDailog();
			} else {
				ToastUtil.show(this, "请先滑动暂停，结束运动！", "");
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Confirming removes the unexpected-exit snapshot, so the run cannot be recovered, then opens
	 * the record list.
	 */
	private void showNotSaveDailog() {
		if (this != null) {
			final MessageDialogNew mdn = new MessageDialogNew(this);
			mdn.setTitleText("提示");
			mdn.setContentText("不保存本次跑步记录，确定后本次跑步记录将彻底删除");
			mdn.setIsTwoButton(true);
			mdn.setDoubleButtonText("确定", "取消");
			mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						GPSRunningUnexpectedExitEntityManager.deleteAll();
					} catch (Exception e) {
						Lg.e("", e);
					}

					finish();
					GPSRunningRecordActivity_tebu.startActivity(GPSRunningActivity.this);

					mdn.dismiss();
				}
			});
			mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mdn.dismiss();
				}
			});
			mdn.show();
		}
	}

	/**
	 * Asks whether to stop. In modes 2 and 3 an unmet target is announced first. Below minDis,
	 * confirming discards the snapshot and ends without saving. At minDis or more, confirming
	 * stops GPS tracking, and the finish screen follows when a stop message (101) reaches h.
	 */
	private void showStopRunningDailog() {
		if (distance < minDis) {
			if (this != null) {
				if (!isTargetFinished) {
					if (type != 1) {
						String str = "目标未完成-确定要结束吗";
						if (sBinder != null) {
							sBinder.getService().play(str);
						}
					}
				}

				final MessageDialogNew mdn = new MessageDialogNew(this);
				mdn.setTitleText("提示");
				mdn.setContentText("运动距离过短，无法保存记录是否结束本次运动");
				mdn.setIsTwoButton(true);
				mdn.setCancelable(false);
				mdn.setDoubleButtonText("确定", "继续跑");
				mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							GPSRunningUnexpectedExitEntityManager.deleteAll();
						} catch (Exception e) {
							Lg.e("", e);
						}

						String str = "运动结束-放松一下吧";
						if (sBinder != null) {
							sBinder.getService().play(str);
						}

						// Ends the screen without saving, stops location updates and cancels the
						// timer.
						finish();

						// 停止GPS定位和计时器
						mapOfRunning.stopLocation();

						if (timer != null) {
							timer.cancel();
						}

						mdn.dismiss();
					}
				});
				mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String str = "继续跑步";
						if (sBinder != null) {
							sBinder.getService().play(str);
						}

						// Continue: resumes tracking, resets the slider and starts a new timer,
						// keeping time_fact.
						mapOfRunning.startGPSRunning();
						scrollButton.resetButton();
						showTime();

						mdn.dismiss();
					}
				});
				mdn.show();
			}
		} else {
			if (this != null) {
				if (!isTargetFinished) {
					String str = "目标未完成-确定要结束吗";
					if (sBinder != null && type != 1) {
						sBinder.getService().play(str);
					}
				}

				final MessageDialogNew mdn = new MessageDialogNew(this);
				mdn.setTitleText("提示");
				mdn.setContentText("确定结束本次跑步");
				mdn.setIsTwoButton(true);
				mdn.setCancelable(false);
				mdn.setDoubleButtonText("确定", "继续跑");
				mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String str = "运动结束-放松一下吧";
						if (sBinder != null) {
							sBinder.getService().play(str);
						}
						if (timer != null) {
							timer.cancel();
						}

						// 停止GPS定位
						mapOfRunning.stopGPSRunning();

						mdn.dismiss();
					}
				});
				mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String str = "继续跑步";
						if (sBinder != null) {
							sBinder.getService().play(str);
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
	}

	private ImageView iv_gps_a, iv_gps_b, iv_gps_c, iv_gps_d, iv_gps_e;

	/**
	 * Lights the five signal bars from the accuracy value: ≤10 lights all five, and each further
	 * step of 5 turns off one more, e.g. 18 lights three and >30 lights none.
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

	private boolean isClick = false;

	private void saveGPSData2() {
		// Uploads the finished run from the in-memory totals: time in seconds, distance in km,
		// pace truncated to whole seconds, and the point and split lists as JSON.
		showLoadDialog("正在上传，请稍等...");

		HomeMainDataLogic.uploadGPSRunningRecordData3(startTime, ""
				+ (time_fact / 1000), "" + (distance / 1000f), ""
				+ (calorie), "" + ((int) peiSpeed), "" + speed_fact,
				JSONUtils.toJSON(locationDataList),
				JSONUtils.toJSON(peisuArr), "" + picInfoArr.size(),
				"" + isException, "" + (((MapShowAndVoiceTipsEntity) MyApp.obj).getMapState()),
				new CommOkhttpCallBack<JSONObject>() {
					@Override
					public void onSuccess(ResultEntity<JSONObject> re, int reqCode) {

						dismissLoadDialog();
						if (re.getCode() == 200 && re.getData() != null) {
							// The server's id becomes the record's id locally. Pending photos are
							// recorded first, then uploaded one by one.
							int gpsRecordId = re.getData().getInteger("gpsRecordId");

							if (!MyTextUtils.isEmpty(picInfoArr)) {
								uploadPicIndex = 0;
								savePicInfoToDB(gpsRecordId);
								uploadPic(gpsRecordId);
							}

							// Stores the record locally under the server id. Since isUpdate is 1,
							// the detail view will offer share rather than upload.
							saveDataInDB(gpsRecordId);

							if (isException == 0) {
								ToastUtil.show(GPSRunningActivity.this,
										"上传成功", "");
								showExceptionDataDailog();// 显示此跑步记录有异常数据
							} else {
								ToastUtil.show(GPSRunningActivity.this,
										"上传成功",
										R.drawable.inc_gps_upload_succ);
							}

							// Switches the top bar to the uploaded state.
							h.sendEmptyMessage(103);// 上传成功调用
						} else {
							// A non-200 reply is saved locally like a network failure, under a
							// clock-based id.
							saveDataInDB(-1);

							ToastUtil.show(GPSRunningActivity.this,
									"数据异常", R.drawable.inc_gps_upload_ffail);
						}

						isClick = false;
					}

					@Override
					public void onError() {
						saveDataInDB(-1);
						dismissLoadDialog();
						showFailureUploadDailog();

						isClick = false;
					}
				});
	}

	/**
	 * Shown after a failed upload. "Later" goes to the record list; "retry" re-sends the record
	 * saveDataInDB just stored through upLoadThisRecord.
	 */
	private void showFailureUploadDailog() {
		if (this != null) {
			final MessageDialogNew mdn = new MessageDialogNew(this);
			mdn.setTitleText("上传失败，当前网络不佳");
			mdn.setContentText("记录已保存至手机，稍后会在WIFI状态下自动上传");
			mdn.setIsTwoButton(true);
			mdn.setCancelable(false);
			mdn.setDoubleButtonText("稍后上传", "重试");
			mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
					GPSRunningRecordActivity_tebu.startActivity(GPSRunningActivity.this);

					mdn.dismiss();
				}
			});
			mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					upLoadThisRecord();

					mdn.dismiss();
				}
			});
			mdn.show();
		}
	}

	private void showExceptionDataDailog() {
		if (this != null) {
			final MessageDialogNew mdn = new MessageDialogNew(this);
			mdn.setTitleText("数据异常", R.drawable.inc_gps_record_exception);
			mdn.setContentText("本次运动记录速度过快或GPS偏移\n系统检测为异常数据\n将不计入个人运动数据\n您仍可在历史纪录中查看");
			mdn.setIsOneButton(true);
			mdn.setSingleButtonText("知道了");
			mdn.setOnSingleButtonClick(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mdn.dismiss();
				}
			});
			mdn.show();
		}
	}

	// 异步上传
	private int uploadPicIndex;
	/**
	 * Set only after the failure branch of saveDataInDB stores the run. Later calls then skip the
	 * store and the home totals are not counted twice.
	 */
	private boolean isSaveToDB;// 是否保存到数据库中
	/**
	 * Pending-photo rows built by the one-argument savePicInfoToDB; this field keeps the rows from
	 * every call.
	 */
	private List<PicUploadFailureEntity> picArray = new ArrayList<PicUploadFailureEntity>();

	/**
	 * Marks each photo as pending for this record id. uploadPic deletes a row once its photo is
	 * accepted, so the rows left over are the photos still to upload.
	 */
	private void savePicInfoToDB(int gpsRecordId) {
		for (int i = 0; i < picInfoArr.size(); i++) {
			picArray.add(new PicUploadFailureEntity(gpsRecordId, picInfoArr
					.get(i).getPictureUrl()));
		}

		try {
			PicUploadFailureEntityManager.insertOrReplace(picArray);
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * Uploads photos in order, using the uploadPicIndex field. Each success deletes its pending
	 * row and starts the next photo. A non-200 reply or an error ends the chain and leaves the
	 * remaining rows in place.
	 */
	private void uploadPic(final int gpsRecordId) {
		if (uploadPicIndex != picInfoArr.size()) {
			HomeMainDataLogic.uploadGPSRunningPic2(
					(gpsRecordId + ""),
					(new File(picInfoArr.get(uploadPicIndex).getPictureUrl())),
					new CommOkhttpCallBack<Object>() {
						@Override
						public void onSuccess(ResultEntity<Object> re,
								int reqCode) {
							if (re.getCode() == 200) {
								try {
									PicUploadFailureEntityManager
											.deleteAll(
													gpsRecordId,
													picInfoArr.get(uploadPicIndex)
															.getPictureUrl());
									uploadPicIndex++;

									// 上传下一张图片
									uploadPic(gpsRecordId);
								} catch (Exception e) {
									Lg.e("", e);
								}
							}
						}

						@Override
						public void onError() {
						}
					});
		}
	}

	/** 结束时保存数据到本地以免数据丢失 **/
	private void saveDataInDB(int detailId) {
		// 保存到本地数据库
		if (!isSaveToDB) {
			// Stores the finished run in the detail, record and summary tables. -1 means the
			// upload failed: a local id is taken from the clock and isUpdate is 0, so the detail
			// view later offers an upload. recordEntity is replaced so share and upLoadThisRecord
			// act on this run.
			if (detailId == -1) {// 上传失败
				detailId = (int) System.currentTimeMillis();

				try {
					// 跑步细节数据
					GPSRunningDetailDataEntity detaiEentity = new GPSRunningDetailDataEntity();
					detaiEentity.setGpsRecordId(detailId);

					detaiEentity.setLocationArrJson(JSONUtils
							.toJSON(locationDataList));
					detaiEentity.setPaceArrJson(JSONUtils.toJSON(peisuArr));
					detaiEentity.setPictureArr(JSONUtils.toJSON(picInfoArr));
					detaiEentity.setIsUpdate(0);

					// 保存跑步数据
					GPSRunningDetailDataEntityManager
							.insertOrReplace(detaiEentity);

					// 跑步数据
					GPSRunningRecordEntity recordEntityss = new GPSRunningRecordEntity(
							detailId, startTime, (int) (time_fact / 1000),
							(distance / 1000), ((float) calorie),
							(int) peiSpeed, speed_fact, 0, isException, ((MapShowAndVoiceTipsEntity) MyApp.obj).getMapState().intValue());
					GPSRunningRecordEntityManager
							.insertOrReplace(recordEntityss);

					recordEntity = recordEntityss;
					isSaveToDB = true;
				} catch (Exception e) {
					Lg.e("", e);
				}
			} else {// 上传成功
				try {
					// 跑步细节数据
					GPSRunningDetailDataEntity detaiEentity = new GPSRunningDetailDataEntity();
					detaiEentity.setGpsRecordId(detailId);

					detaiEentity.setLocationArrJson(JSONUtils
							.toJSON(locationDataList));
					detaiEentity.setPaceArrJson(JSONUtils.toJSON(peisuArr));
					detaiEentity.setPictureArr(JSONUtils.toJSON(picInfoArr));
					detaiEentity.setIsUpdate(1);

					// 保存跑步数据
					GPSRunningDetailDataEntityManager
							.insertOrReplace(detaiEentity);

					// 跑步数据
					GPSRunningRecordEntity recordEntitys = new GPSRunningRecordEntity(
							detailId, startTime, (int) (time_fact / 1000),
							(distance / 1000), ((float) calorie),
							(int) peiSpeed, speed_fact, 1, isException, ((MapShowAndVoiceTipsEntity) MyApp.obj).getMapState().intValue());
					GPSRunningRecordEntityManager.insertOrReplace(recordEntitys);

					recordEntity = recordEntitys;
				} catch (Exception e) {
					Lg.e("", e);
				}
			}

			// 保存到首页数据表，用于显示
			try {
				// The summary table is kept to one row, through a delete before the insert. Only
				// normal data (isException 1) adds to the total mileage, while the run count and
				// last-run fields always update.
				HomeMainDataEntity hmd = HomeMainDataEntityManager.find();
				if (hmd != null) {
					if (isException == 1) {
						hmd.setTotalMileage(hmd.getTotalMileage()
								+ (distance / 1000));
					}
					hmd.setLastStartTime(startTime);
					hmd.setLastMileage((distance / 1000));
					hmd.setLastExerciseTime((int) (time_fact / 1000));
					hmd.setLastCalorie((float) calorie);
					hmd.setTotalCnt(hmd.getTotalCnt() + 1);

					HomeMainDataEntityManager.deleteAll();

					HomeMainDataEntityManager.insertOrReplace(hmd);
				} else {
					hmd = new HomeMainDataEntity();
					hmd.setTotalMileage((distance / 1000));
					hmd.setLastStartTime(startTime);
					hmd.setLastMileage((distance / 1000));
					hmd.setLastExerciseTime((int) (time_fact / 1000));
					hmd.setLastCalorie((float) calorie);
					hmd.setTotalCnt(1);

					HomeMainDataEntityManager.insertOrReplace(hmd);
				}

				// The last-run table is also kept to one row, holding km, seconds and whole
				// calories.
				LastMovementDataEntity lmd = new LastMovementDataEntity(
						(distance / 1000), (float) (time_fact / 1000),
						(int) calorie);
				LastMovementDataEntityManager.deleteAll();
				LastMovementDataEntityManager.insertOrReplace(lmd);

				// The run is now stored, so the crash-recovery snapshot is no longer needed.
				GPSRunningUnexpectedExitEntityManager.deleteAll();

				// 更新任务信息
				PlanIntegralNewLogic.updateMissionInfo(0, 0,
						HomeMainDataLogic.getSumOfThisDayGpsDis(),
						h);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/**
	 * One progress dialog is reused for both upload and load messages.
	 */
	ProgressDialog loadDialog;

	/**
	 * Creates the dialog on first use and otherwise updates its text; it is cancelable, so the
	 * user can dismiss it while a request is running.
	 */
	protected void showLoadDialog(String msg) {
		if (loadDialog == null) {
			loadDialog = ProgressDialog.show(this, "", msg, true, true);
		}
		loadDialog.setMessage(msg);
		if (!loadDialog.isShowing())
			loadDialog.show();
	}

	protected void dismissLoadDialog() {
		if (loadDialog != null && loadDialog.isShowing())
			loadDialog.dismiss();
	}

	/** 加载详情 **/
	private void loadGPSRecordDetailDataFromDB() {
		// Finds the detail row by a linear scan for recordEntity's id. If found, the record is
		// shown with its stored photo paths; if not, it is fetched from the server.
		if (recordEntity != null) {
			try {
				List<GPSRunningDetailDataEntity> detailList = GPSRunningDetailDataEntityManager
						.findAll();

				if (!MyTextUtils.isEmpty(detailList)) {
					for (int i = 0; i < detailList.size(); i++) {
						if (detailList.get(i).getGpsRecordId().equals(recordEntity.getGpsRecordId())) {
							detailEntity = detailList.get(i);
							break;
						}
					}
				}

				if (detailEntity != null) {
					showRunningInfo(true);
				} else {
					loadGPSRecordDetailDataFromServer();
				}
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/** 从服务器加载详情 **/
	private void loadGPSRecordDetailDataFromServer() {
		// Builds the detail from the server's locationArr, paceArr and pictureArr strings. If
		// there are photos, loadPic downloads them and stores the detail afterwards; otherwise it
		// is stored now.
		showLoadDialog("正在加载，请稍等...");
		HomeMainDataLogic.getGPSRunningRecordDetailData2(recordEntity
				.getGpsRecordId() + "", new CommOkhttpCallBack<Object>() {

			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				dismissLoadDialog();
				if (re.getCode() == 200 && re.getData() != null) {
					try {
						org.json.JSONObject json = new org.json.JSONObject(re
								.getData().toString());

						detailEntity = new GPSRunningDetailDataEntity();
						detailEntity.setGpsRecordId(recordEntity.getGpsRecordId());
						detailEntity.setLocationArrJson(json.getString("locationArr"));
						detailEntity.setPaceArrJson(json.getString("paceArr"));
						detailEntity.setPictureArr(json.getString("pictureArr"));
						detailEntity.setIsUpdate(1);

						// 加载图片
						PictureInfoEntity[] picArray = JSONUtils.parseArray(
								new JSONArray(detailEntity.getPictureArr()),
								PictureInfoEntity.class);
						if (picArray != null && picArray.length > 0) {
							showRunningInfo(false);
							loadPic(picArray);
						} else {
							showRunningInfo(false);
							GPSRunningDetailDataEntityManager
									.insertOrReplace(detailEntity);
						}

						ToastUtil.show(GPSRunningActivity.this, "跑步记录加载成功！");
					} catch (Exception e) {
						Lg.e("", e);
					}
				} else {
					dismissLoadDialog();
					ToastUtil.show(GPSRunningActivity.this, "跑步记录数据加载异常！");
				}
			}

			@Override
			public void onError() {
				dismissLoadDialog();
				ToastUtil.show(GPSRunningActivity.this, "跑步记录加载失败！请检查网络连接！");
			}
		});
	}

	/** 显示跑动记录详情 */
	private void showRunningInfo(boolean isAsynchronous) {
		// Fills the header from recordEntity and the pages from detailEntity. When isAsynchronous
		// is true, the stored picture list is used directly; when false, photos are added by
		// loadPic as they download.
		try {
			showRightTopView();

			tv_title_time.setText(recordEntity.getStartTime());
			tv_distance.setText(String.format("%.2f", recordEntity.getMileage()));
			tv_speed.setText(String.format("%.2f", recordEntity.getAvgSpeed()));
			tv_time.setText(String.format("%02d:%02d:%02d",
					(long) recordEntity.getExerciseTime() / 3600,
					(long) ((recordEntity.getExerciseTime() % 3600)) / 60,
					(long) (recordEntity.getExerciseTime() % 60)));
			tv_pace.setText(String.format("%02d'%02d\"",
					(long) recordEntity.getAvgPace() / 60,
					(long) recordEntity.getAvgPace() % 60));

			// The map page gets the parsed points and the record's map type.
			mapFragmentOdDetail.setLocationDataArray(
					JSONUtils.parseArray(new JSONArray(
							detailEntity.getLocationArrJson()), LocationDataEntity.class),
							recordEntity.getMapType());

			PaceArrayEntity[] paceArr = JSONUtils.parseArray(new JSONArray(
					detailEntity.getPaceArrJson()), PaceArrayEntity.class);

			// Splits are appended to peisuArr, the same list that setPace receives.
			for (int i = 0; i < paceArr.length; i++) {
				peisuArr.add(paceArr[i]);
			}

			paceOfRunning.setPace(peisuArr, false);

			if (isAsynchronous) {
				try {
					PictureInfoEntity[] picArray = JSONUtils.parseArray(
							new JSONArray(detailEntity.getPictureArr()),
							PictureInfoEntity.class);
					for (int i = 0; i < picArray.length; i++) {
						picInfoArr.add(picArray[i]);
					}

					if (photoFragment != null) {
						photoFragment.setPicInfoArr(picInfoArr, false);
					}
				} catch (JSONException e) {
				}
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
	}

	/** 显示右上角的view */
	private void showRightTopView() {
		// isUpdate 0 means the run is only stored locally, so the upload button is shown;
		// otherwise share is shown.
		if (recordEntity.getIsUpdate() == 0) {
			iv_camera.setVisibility(View.GONE);
			ll_upload.setVisibility(View.VISIBLE);
			ll_upload.setOnClickListener(this);
			iv_share.setVisibility(View.GONE);
		} else {
			iv_camera.setVisibility(View.GONE);
			iv_share.setVisibility(View.VISIBLE);
			iv_share.setOnClickListener(this);
			ll_upload.setVisibility(View.GONE);
		}
	}

	/** 下载加载图片 */
	private boolean isDownSucc = true;

	/**
	 * Downloads each photo on a background thread and adds it to the photo page as it arrives. The
	 * detail row is stored with the local paths only when the last download succeeded.
	 */
	private void loadPic(final PictureInfoEntity[] picArray) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					for (int i = 0; i < picArray.length; i++) {
						String url = picArray[i].getPictureUrl();
						// Local name is IMAGE_PATH + "/Running" + the part of the file name from
						// its first '_'; e.g. ".../pic_17.jpg" becomes IMAGE_PATH/Running_17.jpg.
						String path = url.substring(url.lastIndexOf("/"));
						path = GPSRunningActivity.IMAGE_PATH
								+ "/Running"
								+ path.substring(path.indexOf("_"));

						if (downloadPic(url, path)) {
							picArray[i].setPictureUrl(path);
							picInfoArr.add(new PictureInfoEntity(picArray[i]
									.getTime(), path));

							if (photoFragment != null) {
								photoFragment.setPicInfoArr(picInfoArr, true);
							}
						}
					}

					// isDownSucc holds the result of the most recent downloadPic call.
					if (isDownSucc) {
						detailEntity.setPictureArr(JSONUtils
								.toJSON(picArray));
						GPSRunningDetailDataEntityManager
								.insertOrReplace(detailEntity);
					}
				} catch (Exception e) {
					Lg.e("", e);
				}
			}
		}).start();
	}

	// /sdcard/packageName/photo
	private boolean downloadPic(String url_, String path) {
		// Streams the URL into path with a 1 KB buffer, creating the photo folder first. Any URL
		// or IO error returns false and clears isDownSucc.
		try {
			File f = new File(IMAGE_PATH);
			if (!f.exists()) {
				f.mkdirs();
			}

			URL url = new URL(url_);

			URLConnection con = url.openConnection();
			InputStream is = con.getInputStream();
			byte[] b = new byte[1024];
			int len;
			OutputStream os = new FileOutputStream(path);
			while ((len = is.read(b)) != -1) {
				os.write(b, 0, len);
			}
			os.close();
			is.close();

			isDownSucc = true;
			return true;
		} catch (MalformedURLException e) {
			isDownSucc = false;
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			isDownSucc = false;
			e.printStackTrace();
			return false;
		}
	}

	/** 上传此次跑步记录 */
	private void upLoadThisRecord() {
		// Re-sends the current record using its stored detail row. If no row exists for the id,
		// nothing happens.
		try {
			GPSRunningDetailDataEntity entity = GPSRunningDetailDataEntityManager
					.find(recordEntity.getGpsRecordId());
			if (entity != null) {
				UpLoadData(entity, recordEntity);
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	private void UpLoadData(
			final GPSRunningDetailDataEntity gpsDetailEntity,
			final GPSRunningRecordEntity gpsRecordEntity) {
		// Uploads a stored record from its saved fields rather than from the in-memory run; its
		// photos come from the detail's picture JSON.
		showLoadDialog("正在上传，请稍等...");

		PictureInfoEntity[] picArray = JSONUtils.parseArray(
				gpsDetailEntity.getPictureArr(), PictureInfoEntity.class);
		final List<PictureInfoEntity> picInfoArr = new ArrayList<PictureInfoEntity>();
		if (picArray != null && picArray.length > 0) {
			for (int i = 0; i < picArray.length; i++) {
				picInfoArr.add(picArray[i]);
			}
		}

		HomeMainDataLogic.uploadGPSRunningRecordData3((gpsRecordEntity.getStartTime()),
				(gpsRecordEntity.getExerciseTime() + ""), (gpsRecordEntity.getMileage())
						+ "", (gpsRecordEntity.getCalorie()) + "", (gpsRecordEntity
						.getAvgPace()) + "", (gpsRecordEntity.getAvgSpeed())
						+ "", gpsDetailEntity.getLocationArrJson(), gpsDetailEntity
						.getPaceArrJson(), picInfoArr.size() + "", gpsRecordEntity.getType()
						+ "", gpsRecordEntity.getMapType() + "",
						new CommOkhttpCallBack<JSONObject>() {

					@Override
					public void onSuccess(ResultEntity<JSONObject> re, int reqCode) {
						if (re.getCode() == 200 && re.getData() != null) {
							try {
								int gpsRecordId = re.getData().getInteger("gpsRecordId");

								// The server assigns a new id, so the rows under the old local id
								// are deleted and re-inserted under the new id with isUpdate 1.
								// recordEntity is updated too when it is the same object passed
								// in.
								GPSRunningDetailDataEntityManager
										.deleteAll(gpsDetailEntity
												.getGpsRecordId());
								GPSRunningRecordEntityManager
										.deleteAll(gpsRecordEntity
												.getGpsRecordId().intValue());

								gpsDetailEntity
										.setGpsRecordId(gpsRecordId);
								gpsRecordEntity
										.setGpsRecordId(gpsRecordId);
								gpsDetailEntity.setIsUpdate(1);
								gpsRecordEntity.setIsUpdate(1);

								GPSRunningDetailDataEntityManager
										.insertOrReplace(gpsDetailEntity);
								GPSRunningRecordEntityManager
										.insertOrReplace(gpsRecordEntity);

								// Pending photos are recorded under the new id and uploaded
								// starting at index 0.
								if (!MyTextUtils.isEmpty(picInfoArr)) {
									savePicInfoToDB(gpsRecordId, picInfoArr);

									uploadPic(gpsRecordId, picInfoArr,
											0);
								}

								h.sendEmptyMessage(102);// 跑步结束上传成功调用

								dismissLoadDialog();
								ToastUtil.show(GPSRunningActivity.this, "上传成功",
										R.drawable.inc_gps_upload_succ);
							} catch (Exception e) {
								Lg.e("", e);
							}
						} else {
							dismissLoadDialog();
							ToastUtil.show(GPSRunningActivity.this, "数据异常",
									R.drawable.inc_gps_upload_ffail);
						}
					}

					@Override
					public void onError() {
						dismissLoadDialog();
						ToastUtil.show(GPSRunningActivity.this,
								"网络连接异常，请检查\n网络设置",
								R.drawable.inc_gps_upload_ffail);
					}
				});
	}

	/**
	 * Same as the one-argument version, but for a given list and without the shared picArray
	 * field.
	 */
	private void savePicInfoToDB(int gpsRecordId,
			List<PictureInfoEntity> picInfoArr) {
		List<PicUploadFailureEntity> picArray = new ArrayList<PicUploadFailureEntity>();
		for (int i = 0; i < picInfoArr.size(); i++) {
			picArray.add(new PicUploadFailureEntity(gpsRecordId,
					picInfoArr.get(i).getPictureUrl()));
		}

		try {
			PicUploadFailureEntityManager.insertOrReplace(picArray);
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * Index-passing version of uploadPic, so this chain does not touch the uploadPicIndex field;
	 * it stops at the end of the list or the first failed reply.
	 */
	private void uploadPic(final int gpsRecordId,
			final List<PictureInfoEntity> picInfoArr,
			final int uploadPicIndex) {
		if (uploadPicIndex != picInfoArr.size()) {
			HomeMainDataLogic.uploadGPSRunningPic2(
					(gpsRecordId + ""),
					(new File(picInfoArr.get(uploadPicIndex).getPictureUrl())),
					new CommOkhttpCallBack<Object>() {
						@Override
						public void onSuccess(ResultEntity<Object> re,
								int reqCode) {

							if (re.getCode() == 200) {
								try {
									// 把上传成功的图片，从本地数据库删除
									PicUploadFailureEntityManager
											.deleteAll(
													gpsRecordId,
													picInfoArr.get(uploadPicIndex)
															.getPictureUrl());

									// 开始上传下一张图片
									uploadPic(gpsRecordId, picInfoArr,
											uploadPicIndex + 1);
								} catch (Exception e) {
									Lg.e("", e);
								}
							}
						}

						@Override
						public void onError() {
						}
					});
		}
	}

	/**
	 * 保存数据，这里可能是不正常跑步，先存起来。
	 */
	private void saveDataToDB() {
		// Once any distance exists, replaces the single unexpected-exit row with the run's totals,
		// lists and internal counters (fristTime, fristDistance, split marks, calInt, the
		// once-only flag). These are the values needed to continue the run.
		if (distance > 0) {
			try {
				GPSRunningUnexpectedExitEntityManager.deleteAll();

				GPSRunningUnexpectedExitEntity entity = new GPSRunningUnexpectedExitEntity(
						startTime, (int) (time_fact / 1000), (distance / 1000),
						((float) calorie), (int) peiSpeed, speed_fact, isException, JSONUtils.toJSON(locationDataList),
						JSONUtils.toJSON(peisuArr),
						JSONUtils.toJSON(picInfoArr), fristTime, fristDistance,
						peisu_time_start, peisu_fristDistance, calInt,
						isLastCalCalled);

				GPSRunningUnexpectedExitEntityManager
						.insertOrReplace(entity);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/**
	 * Snapshot of the main screen behind the intro circle. It is recycled and set to null when
	 * message 902 ends the intro.
	 */
	private Bitmap bitmap;
	private Bitmap tebuBack;

}
