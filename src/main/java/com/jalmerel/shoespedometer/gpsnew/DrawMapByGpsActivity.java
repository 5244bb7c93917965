/*
 * Records a run on a map from GPS fixes and saves it as a workout record. The map is given this
 * activity as its location source, so enabling the my-location layer calls activate, and location
 * results then arrive in onLocationChanged(AMapLocation). GPS fixes with accuracy under 20 m are
 * queued in latLngDataList, and drawLine turns each consecutive pair into a speed-coloured
 * polyline segment while adding to distance. A one-second Timer started by the start button
 * advances time_fact and derives calories and per-kilometre pace, and refreshUI turns the same
 * shared fields into the on-screen figures. Stopping after at least 10 m stops location, draws the
 * end marker and hands the record to the detail screen through SaveMapData.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.GpsStatus.Listener;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;
import com.jalmerel.db.base.bean.TimesDataEntity;
import com.jalmerel.db.base.util.BodyStrengthUtil;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.entity.LocationDataEntity;
import com.jalmerel.shoespedometer.home.RecordActivity;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.DrawRoundRectView;
import com.jalmerel.shoespedometer.view.StartMapNumberView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the map's location source, the SDK location listener, view clicks, GPS status and
 * marker clicks itself, so every callback reads and writes the same fields below.
 */
public class DrawMapByGpsActivity extends BaseActivity
		implements LocationSource, AMapLocationListener, OnClickListener, Listener, OnMarkerClickListener {
	/**
	 * Accuracy in metres below which a GPS fix is good enough: under it the start button shows its
	 * start text, at or above it the locating animation runs.
	 */
	private static final int FRIST_ACCURACY = 50;
	private MapView mapView;
	private AMap aMap;
	/**
	 * Set true by a successful fix from the "gps" provider and reset only when a fix fails, so a
	 * later network fix leaves it true.
	 */
	public boolean isGps = false;
	private OnLocationChangedListener mListener;
	private LocationManagerProxy mAMapLocationManager;
	/**
	 * Holds one or two entries: each accepted fix is appended and drawLine removes the older one
	 * as soon as there are two, so the next fix pairs with the latest.
	 */
	public List<LatLngDataEntity> latLngDataList = new ArrayList<LatLngDataEntity>();// 临时存放的点
	private static int ZOOM_MAP_INIT = 5;// 地图缩放比--初始
	private static int ZOOM_MAP = 18;// 地图缩放比
	public boolean isPause = false;// 是否正在暂停
	public Timer timer;// 实时刷新ui计步计时器
	/**
	 * Milliseconds counted by timer ticks (1000 per tick), not wall-clock time, so it stops
	 * growing while the timer is cancelled.
	 */
	public long time_fact = 0;// 实际运动时间--用于计算卡路里
	private LatLng latlng;

	/**
	 * Created while the activity is constructed, so it handles messages on that thread's looper;
	 * the timer thread sends message 100 here so the dialog is not shown from the timer thread.
	 */
	Handler h = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 100) {// 弹出GPS定位信号不好提示dialog
				showGpsHintDialog();
			}
			return false;
		}
	});
	/**
	 * Bounding box of the recorded points, seeded with the start point and widened by each later
	 * point that is stored.
	 */
	private double minLat = 0, maxLat = 0, minLon = 0, maxLon = 0;
	/**
	 * isSetAMapAttribute records whether setAMapAttribute ran in onCreate; the other two describe
	 * the latest fix: whether it succeeded and whether it carried an accuracy value.
	 */
	private boolean isSetAMapAttribute = false, isLocationSuccess = false, hasAccuracy = false;
	/**
	 * bearing keeps its previous value when a fix has none; accuracy keeps the last reported value
	 * in metres.
	 */
	private float bearing = 0, accuracy = 0;// 精度
	private String providerType = "";// 定位类型--网络/GPS
	private float distance = 0;// 运动的距离
	/**
	 * Counts accurate GPS fixes: at 0 the fix is dropped and the count becomes 1; at 1 the first
	 * fix after start becomes the start point and the count moves to 2.
	 */
	private int startFilter = 0;// 用于过滤第一个点
	private boolean isStart = false;// 是否已点击开始
	/**
	 * time_fact and distance at the last calorie step; the next step uses only the distance
	 * covered since then.
	 */
	private long fristTime = 0;// 用于计算卡路里的第一次开始时间
	private float fristDistance = 0;// 用于计算卡路里的第一次开始距离
	private double calorie = 0, calorie_ka = 0;// 卡路里
	private Date startTime, endTime;
	private ImageView gps_left_back;
	private TextView textView_time, tv_distance, tv_calorie, tv_speed, tv_pei_speed;
	private View view_gps_1, view_gps_2, view_gps_3, view_gps_4, view_gps_5;
	/**
	 * time_fact and distance when the current kilometre split began.
	 */
	private long peisu_time_start = 0;// 每公里配速开始时间
	private float peisu_fristDistance = 0;// 每公里配速第一次开始距离
	/**
	 * One entry per completed split: minutes taken, as a float string such as "5.5".
	 */
	private List<String> peisuArr = new ArrayList<String>();
	/**
	 * Drives the locating animation on the start button; null means it is not running, which is
	 * how callers avoid starting a second one.
	 */
	private Timer timer_button;
	/**
	 * One entry per drawn segment with its end time, end position, length and speed; serialised
	 * into the saved record.
	 */
	private List<LocationDataEntity> locationDataList = new ArrayList<LocationDataEntity>();
	private Button btn_start;
	private DrawRoundRectView drawRoundRectView;
	private StartMapNumberView startMapNumberView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while the run is recorded.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_gps_draw_map);// 设置布局
		mapView = (MapView) findViewById(R.id.mapView);
		// The MapView must receive onCreate before getMap is used; the other lifecycle calls are
		// forwarded further down.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();// 初始化地图
		aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOM_MAP_INIT));
		aMap.getUiSettings().setCompassEnabled(true);// 设置指南针是否可用
		aMap.getUiSettings().setZoomControlsEnabled(false);
		initView();

		// With GPS off, checkGPS has already shown the settings dialog; map attributes are then
		// applied later by the start button.
		if (!checkGPS()) {// 判断GPS是否开启
			isSetAMapAttribute = false;
		} else {
			isSetAMapAttribute = true;
			// setAMapAttribute makes the map call activate, which fills mListener; if it is still
			// null afterwards the attributes are applied once more.
			setAMapAttribute();
			if (mListener == null) {
				setAMapAttribute();
			}
		}
	}

	private void initView() {
		startMapNumberView = (StartMapNumberView) findViewById(R.id.startMapNumberView);
		btn_start = (Button) findViewById(R.id.btn_start);
		btn_start.setOnClickListener(this);
		drawRoundRectView = (DrawRoundRectView) findViewById(R.id.drawRoundRectView);
		gps_left_back = (ImageView) findViewById(R.id.gps_left_back);
		gps_left_back.setOnClickListener(this);
		textView_time = (TextView) findViewById(R.id.textView_time);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_calorie = (TextView) findViewById(R.id.tv_calorie);
		tv_speed = (TextView) findViewById(R.id.tv_speed);
		tv_pei_speed = (TextView) findViewById(R.id.tv_pei_speed);
		view_gps_1 = findViewById(R.id.view_gps_1);
		view_gps_2 = findViewById(R.id.view_gps_2);
		view_gps_3 = findViewById(R.id.view_gps_3);
		view_gps_4 = findViewById(R.id.view_gps_4);
		view_gps_5 = findViewById(R.id.view_gps_5);
	}

	/**
	 * 位移发生变化
	 */
	@Override
	public void onLocationChanged(Location loc) {
	}

	/**
	 * These platform-style callbacks are left empty; fixes are handled in
	 * onLocationChanged(AMapLocation) and GPS events in onGpsStatusChanged.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * 激活SDK定位功能
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// Keeps the map's listener; onLocationChanged forwards fixes to it and ignores all fixes
		// once deactivate has cleared it.
		mListener = listener;
		// The manager is created only once, so repeated activate calls do not add more location
		// requests.
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);

			// 混合定位，每2秒或移动10米回调一次
			mAMapLocationManager.requestLocationData("lbs", 2000, 10, this);
		}
	}

	/**
	 * GPS状态变化时回调 The method called when GPS status change
	 */
	@Override
	public void onGpsStatusChanged(int event) {
		// Only these three GPS events show a toast; every other event is ignored.
		if (event == GpsStatus.GPS_EVENT_FIRST_FIX) {// GPS开始定位
			ToastUtil.show(DrawMapByGpsActivity.this, getString(R.string.start_location));
		} else if (event == GpsStatus.GPS_EVENT_STARTED) {// GPS开启
			ToastUtil.show(DrawMapByGpsActivity.this, getString(R.string.startGPS));
		} else if (event == GpsStatus.GPS_EVENT_STOPPED) {// GPS关闭
			ToastUtil.show(DrawMapByGpsActivity.this, getString(R.string.stopGPS));
		}
	}

	/**
	 * 设置地图属性
	 */
	private void setAMapAttribute() {
		// Everything is applied on each call, so calling it twice only sets the same style,
		// listener and zoom again.
		MyLocationStyle myLocationStyle1 = new MyLocationStyle();
		myLocationStyle1.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_now));
		myLocationStyle1.strokeColor(getResources().getColor(R.color.gps_background));// 设置圆形的边框颜色
		myLocationStyle1.radiusFillColor(getResources().getColor(R.color.gps_background));// 设置圆形的填充颜色
		myLocationStyle1.strokeWidth(1.0f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle1);// 设置定位蓝点的Style
		aMap.setOnMarkerClickListener(this);

		// Registering this activity as source before enabling the my-location layer lets the map
		// call activate on it.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOM_MAP));// 设置地图的缩放级别
	}

	/**
	 * 判断GPS定位是否开启--如果没有开启，提示开启
	 * 
	 * @return
	 */
	private boolean checkGPS() {
		// Returns at once without waiting for the dialog: true when the GPS provider is on,
		// otherwise false after showing a dialog whose buttons open settings or leave the screen.
		boolean result = true;
		LocationManager statusCheck = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (!statusCheck.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			final MessageDialogNew mdn = new MessageDialogNew(mActivity);
			mdn.setTitleText(getString(R.string.Tips));
			mdn.setContentText(getString(R.string.please_turn_on_GPS));
			mdn.setIsTwoButton(true);
			mdn.setDoubleButtonText(getString(R.string.ok), getString(R.string.cancel));
			mdn.setOnDoubleOneButtonClick(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					// Started as a new task; if no location settings screen exists the general
					// settings screen is tried, and a failure there is ignored.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException ex) {
						// 没有位置设置页时打开系统设置
						intent.setAction(Settings.ACTION_SETTINGS);
						try {
							startActivity(intent);
						} catch (Exception e) {
						}
					}
					mdn.dismiss();
				}
			});
			mdn.setOnDoubleTwoButtonClick(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelling stops location requests before closing the screen.
					deactivate();
					finish();
					mdn.dismiss();
				}
			});
			mdn.show();
			result = false;
		}
		return result;
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Fixes arriving after deactivate has cleared mListener are dropped.
		if (mListener != null && aLocation != null) {
			// Error code 0 means success; any other code clears the success, GPS and accuracy
			// flags.
			if (aLocation.getAMapException().getErrorCode() == 0) {
				// 定位成功回调信息，设置相关消息
				isLocationSuccess = true;
				providerType = aLocation.getProvider();
				// Only GPS fixes can be recorded; network fixes only move the blue dot and update
				// the start button.
				if (providerType.equals("gps")) {
					isGps = true;
					if (aLocation.hasAccuracy()) {
						hasAccuracy = true;// 判断是否有精度
						accuracy = aLocation.getAccuracy();
						if (aLocation.hasBearing()) {
							bearing = aLocation.getBearing();
						}
						// The icon rotation is the bearing mirrored, e.g. a bearing of 90 gives
						// 270.
						aMap.setMyLocationRotateAngle(360 - bearing);// 设置图标旋转角度
						latlng = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());// 获取坐标
						// The camera follows each fix unless isPause is set.
						if (!isPause)
							aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, ZOOM_MAP));// 移动地图中心点
						// Example: a fix with accuracy 25 still moves the camera and blue dot but
						// is neither stored nor passed to refreshUI.
						if (aLocation.getAccuracy() < 20) {// 精度小于20米才记录
							// The first accurate fix after location starts only advances
							// startFilter to 1 and is discarded.
							if (startFilter > 0) {
								if (isStart) {
									// Runs once: the start marker, bounding box and startTime come
									// from the first stored point, after which startFilter is 2.
									if (startFilter == 1) {// 第一个点--开始点
										ToastUtil.show(DrawMapByGpsActivity.this, getString(R.string.startDrawLine),
												"");
										drawMarker(1, latlng);
										minLat = latlng.latitude;// 设置最小纬度
										maxLat = latlng.latitude;// 设置最大纬度
										minLon = latlng.longitude;// 设置最小经度
										maxLon = latlng.longitude;// 设置最大经度
										startFilter++;
										startTime = new Date(System.currentTimeMillis());
									}
									if (!isPause) {// 暂停不存点
										// Stored with the wall-clock time, which drawLine uses to
										// derive the segment speed.
										latLngDataList.add(new LatLngDataEntity(System.currentTimeMillis(), latlng));// 临时存放点
										drawLine();
										// 设置最小纬度
										if (latlng.latitude < minLat) {
											minLat = latlng.latitude;
										}
										// 设置最大纬度
										if (latlng.latitude > maxLat) {
											maxLat = latlng.latitude;
										}
										// 设置最小经度
										if (latlng.longitude < minLon) {
											minLon = latlng.longitude;
										}
										// 设置最大经度
										if (latlng.longitude > maxLon) {
											maxLon = latlng.longitude;
										}
									}
								}

								// Runs for every accepted fix, also before start, so the signal
								// bars and start button update while waiting.
								refreshUI();
							} else {// 不存第一点位置
								startFilter++;
							}
						}
						// Every GPS fix that carries an accuracy is forwarded to the map, recorded
						// or not; GPS fixes without one are not.
						mListener.onLocationChanged(aLocation);// 显示系统小蓝点
					} else {
						hasAccuracy = false;
					}
				} else {// lbs,wifi,cell定位
					// Network fixes are forwarded before the accuracy check, so the blue dot moves
					// even without one.
					mListener.onLocationChanged(aLocation);
					if (aLocation.hasAccuracy()) {
						hasAccuracy = true;// 判断是否有精度
						accuracy = aLocation.getAccuracy();
						refreshUIStartButton();
					} else {
						hasAccuracy = false;
					}
				}
			} else {
				isLocationSuccess = false;
				isGps = false;
				hasAccuracy = false;
			}
		}
	}

	public void showTime() {
		// Each call creates a new Timer that ticks at once and then every second; the first tick
		// already adds 1000, so the clock first shows 00:00:01.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				time_fact += 1000;
				// The equality makes the hint fire at most once, at the twelfth tick, and only
				// when the latest successful fix was not from GPS or none has arrived.
				if (time_fact == 12000 && !providerType.equals("gps")) {// 12s无精度
					h.sendEmptyMessage(100);
				}
				// Fires 60 ticks after fristTime; e.g. at time_fact 60000 the metres covered since
				// fristDistance go to BodyStrengthUtil, the sum is kept in calorie_ka and
				// calorie_ka / 1000 is shown.
				if (time_fact - fristTime == 60000) {// 每分钟计算一次卡路里
					float dis = distance - fristDistance;
					calorie_ka += BodyStrengthUtil.getCalorieWithGps(mActivity, dis);
					calorie = calorie_ka / 1000;
					fristDistance = distance;
					fristTime = time_fact;
				}
				if (distance - peisu_fristDistance >= 1000) {// 每公里记录一次配速
					// The float division undoes itself, so this is about distance itself: a split
					// closing at 1003.5 m makes the next one close at 2003.5 m or more.
					peisu_fristDistance = (distance / 1000) * 1000;
					long peisuTime = time_fact - peisu_time_start;
					peisu_time_start = time_fact;
					// Milliseconds to minutes: 330000 ms gives 5.5.
					float pei = (peisuTime / 1000f) / 60f;
					peisuArr.add(pei + "");
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tv_calorie.setText((int) calorie + "");// 设置卡路里
						StringBuffer sb = new StringBuffer();
						// Example: time_fact 3723000 gives hour 1, minute 2, second 3, shown as
						// 01:02:03; each part gets a leading zero below 10.
						int hour = (int) (time_fact / (1000 * 60 * 60));
						if (hour < 10) {
							sb.append("0" + hour);
						} else {
							sb.append(hour);
						}
						sb.append(":");
						int minute = (int) (time_fact % (1000 * 60 * 60)) / (1000 * 60);
						if (minute < 10) {
							sb.append("0" + minute);
						} else {
							sb.append(minute);
						}
						sb.append(":");
						int second = (int) ((time_fact % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
						if (second < 10) {
							sb.append("0" + second);
						} else {
							sb.append(second);
						}
						textView_time.setText(sb.toString());
					}
				});
			}
		}, 0, 1000);// 时间间隔
	}

	/**
	 * 划线
	 */
	private void drawLine() {
		// Acts only once two points are queued, turning them into one segment.
		if (latLngDataList.size() == 2) {// 两个点划一次线--清除上一数据
			float distance_lastTime = AMapUtils.calculateLineDistance(latLngDataList.get(0).latLng,
					latLngDataList.get(1).latLng);
			long time = latLngDataList.get(1).time - latLngDataList.get(0).time;
			// Metres per second times 3.6 gives km/h: 5 m in 4000 ms is 1.25 m/s, or 4.5 km/h.
			float speed_now = (distance_lastTime / ((float) time / 1000)) * 3.6f;
			// Endpoints are pushed slightly apart so adjacent segments overlap at their joins.
			LatLng[] l = getMoreLatLng(latLngDataList.get(0).latLng, latLngDataList.get(1).latLng, distance_lastTime);
			PolylineOptions polylineOptions = new PolylineOptions();
			int color;
			// Colours are ARGB hex strings parsed as long because values of 80000000 and above do
			// not fit an int; the cast back keeps the 32 bits. In this band red falls with speed:
			// 4.5 km/h gives percent 0.5, red 7f and colour ff7fff00, while 0 km/h gives ffffff00.
			if (speed_now < 9/* 平均速度 */) {// 越接近9，红色越少
				float percent = (9 - speed_now) / 9;
				color = (int) (Long.valueOf("ff" + String.format("%02x", (int) (255 * percent)) + "ff00", 16) & 0xFFFFFFFF);
			} else if (speed_now < 12/* 中级特长生 */) {// 大于9越接近9，红色越多
				// Green goes from ff at 9 km/h toward 7f near 12: 10.5 km/h gives percent 0.5,
				// green bf and colour ffffbf00.
				float percent = (speed_now - 9) / 3;
				color = (int) (Long.valueOf("ffff" + String.format("%02x", (int) (255.0 * (0.5 + 0.5 * (1 - percent)))) + "00", 16)
						& 0xFFFFFFFF);
			} else if (speed_now < 20/* 高级特长生 */) {// 越接近12，红色越多
				// Green rises from 00 at 12 km/h toward 7f near 20: 16 km/h gives percent 0.5,
				// green 3f and colour ffff3f00.
				float percent = (20 - speed_now) / 8;
				color = (int) (Long.valueOf("ffff" + String.format("%02x", (int) (255.0 * (0.5 * (1 - percent)))) + "00", 16)
						& 0xFFFFFFFF);
			} else {// 大于20 全部红色
				color = (int) (Long.valueOf("ffff0000", 16) & 0xFFFFFFFF);
				// Above 30 km/h the red segment is also drawn dashed.
				if (speed_now > 30) {// 不可能的速度
					polylineOptions.setDottedLine(true);// 是否虚线
				}
			}
			// A gap of 200 m or more overrides the speed colour and is drawn dashed, but its
			// length is still added to distance below.
			if (distance_lastTime >= 200) {// 可能的飞点位置
				polylineOptions.setDottedLine(true);// 是否虚线
				color = (int) (Long.valueOf("002fb700", 16) & 0xFFFFFFFF);
			}
			polylineOptions.color(color);
			polylineOptions.add(l[0], l[1]);
			polylineOptions.width(getResources().getDimension(R.dimen.dimen_5_dip));// 设置尺寸
			aMap.addPolyline(polylineOptions);

			// Each record takes the later point's time and position.
			LocationDataEntity locationData = new LocationDataEntity(TimeUtils.format.format(new Date(latLngDataList.get(1).time)), latLngDataList.get(1).latLng.latitude,
					latLngDataList.get(1).latLng.longitude, distance_lastTime, speed_now);
			locationDataList.add(locationData);

			distance += distance_lastTime;// 记录整个运动距离

			// The newer point stays to start the next segment.
			latLngDataList.remove(0);// 删除前一个点
		}

	}

	private void SaveMapData() {
		// Builds a record of type 2 with no steps or minute data; distance is stored in km and cal
		// holds the raw calorie_ka sum rather than the shown value.
		TimesDataEntity timesData = new TimesDataEntity();
		timesData.cal = calorie_ka;
		timesData.distance = distance / 1000;// 米转千米
		timesData.startTime = startTime;
		timesData.endTime = endTime;
		timesData.startMapDate = startTime;
		timesData.endMapDate = endTime;
		timesData.miniArr = "[]";
		timesData.stepCount = 0;
		timesData.type = 2;
		timesData.planDistance = "0";
		timesData.peisu = JSONUtils.toJSON(peisuArr);
		timesData.locationArr = JSONUtils.toJSON(locationDataList);
		List<TimesDataEntity> timeDataList = new ArrayList<TimesDataEntity>();
		timeDataList.add(timesData);
		// Saved together with the current day's stored data obtained from loadManager.
		MyApp.deviceDBUtil.saveDayDeviceData(timeDataList,MyApp.loadManager.getDayDeviceData(0));
		ToastUtil.show(DrawMapByGpsActivity.this, getString(R.string.saveData_success), "");
		// The record is handed on through a static field; request code 101 is matched in
		// onActivityResult.
		RecordActivity.curRunEntity = timesData;
		startActivityForResult(new Intent(DrawMapByGpsActivity.this, DrawMapDetailActivity.class), 101);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for 101 stops location, closes this screen and opens a fresh one, so the next
		// run starts with every field at its default.
		switch (requestCode) {
		case 101:// 返回--清除数据
			deactivate();// 关闭定位
			finish();
			startActivity(new Intent(DrawMapByGpsActivity.this, DrawMapByGpsActivity.class));// 重启Activity清除数据
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Asks before leaving; the cancel button only closes the dialog.
		final MessageDialogNew mdn = new MessageDialogNew(mActivity);
		mdn.setTitleText(getString(R.string.Tips));
		mdn.setContentText(getString(R.string.confirm_exit));
		mdn.setIsTwoButton(true);
		mdn.setDoubleButtonText(getString(R.string.ok), getString(R.string.cancel));
		mdn.setOnDoubleOneButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (timer != null) {
					timer.cancel();
				}
				// Shorter runs go on to showStopGpsDialog, where the user may keep running, so
				// location stays on for them.
				if (distance >= 10) {// 短距离可继续运动，暂不关闭定位
					deactivate();// 关闭定位
				}
				stopRunning();
				mdn.dismiss();
			}
		});
		mdn.setOnDoubleTwoButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mdn.dismiss();
			}
		});
		mdn.show();
	}

	/**
	 * 停止跑步
	 */
	public void stopRunning() {
		// Under 10 m nothing is saved; the dialog offers exit or continue.
		if (distance < 10) {// 小于10米弹出暂停后提示---准备退出
			showStopGpsDialog();
		} else {
			endTime = new Date(System.currentTimeMillis());
			// The end marker goes at the end of the last drawn segment; with no segments none is
			// drawn.
			if (locationDataList.size() > 0) {
				drawMarker(2,
						new LatLng(locationDataList.get(locationDataList.size() - 1).latitude, locationDataList.get(locationDataList.size() - 1).longitude));
			}
			// Location stops before saving, so later fixes are dropped.
			deactivate();// 关闭定位
			SaveMapData();
		}
	}

	/**
	 * 在这里处理marker上的点击事件和弹窗事件
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Toggles the info window; returning true marks the click as handled.
		if (marker.isInfoWindowShown()) {
			marker.hideInfoWindow();
		} else {
			marker.showInfoWindow();
		}
		return true;
	}

	/**
	 * 开始点和结束点marker
	 * 
	 * @param type
	 *            1--开始点；2--结束点
	 * @param latLng
	 */
	private void drawMarker(int type, LatLng latLng) {
		// A null position draws nothing; type values other than 1 and 2 are ignored too.
		if (latLng != null) {
			if (type == 1) {// 开始点
				// Each marker is created with a default icon and then given its own icon, title
				// and snippet; the snippet time is the current time, not the time of the point.
				Marker startMarker = aMap
						.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(0)));// 配置 Marker 属性
				startMarker.setPosition(new LatLng(latLng.latitude, latLng.longitude));// 设置 Marker 位置信息
				startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_start));
				startMarker.setTitle(getString(R.string.beginning));
				String startTime = TimeUtils.format.format(new Date(System.currentTimeMillis()));
				startMarker.setSnippet(startTime);
			} else if (type == 2) {// 结束点
				Marker stopMarker = aMap
						.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(0)));// 配置 Marker 属性
				stopMarker.setPosition(new LatLng(latLng.latitude, latLng.longitude));// 设置 Marker 位置信息
				stopMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_end));
				stopMarker.setTitle(getString(R.string.ending));
				String endTime = TimeUtils.format.format(new Date(System.currentTimeMillis()));
				String distance_s = String.valueOf(distance);
				try {
					// Keeps two decimals by cutting the string: "1234.5678" becomes "1234.56";
					// "1234.5" is too short, so the catch shows it whole.
					String distance_a = distance_s.substring(0, distance_s.indexOf(".") + 3);
					stopMarker.setSnippet(endTime + "\n" + getString(R.string.distance) + distance_a + "m");
				} catch (Exception e) {
					e.printStackTrace();
					stopMarker.setSnippet(endTime + "\n" + getString(R.string.distance) + distance + "m");
				}
			}
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Clearing the listener first makes onLocationChanged drop late fixes; with the manager
		// set to null, further calls only clear the listener again.
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.removeGpsStatusListener(this);
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs the activity lifecycle forwarded to it, here and in the overrides below.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer_button != null) {// 关闭定位中按钮文字动画
			timer_button.cancel();
			timer_button = null;
		}
		mapView.onDestroy();
	}

	/**
	 * 开启定位中按钮文字动画
	 */
	private void buttonSAnimationTimer() {
		// Every 500 ms the dots cycle "···" → "   " → "·  " → "·· " → "···"; text matching none of
		// the four literals is left as is, but the grey background is set on every tick.
		timer_button = new Timer();
		timer_button.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (btn_start.getText().toString().equals("GPS定位中···")) {
							btn_start.setText(getString(R.string.Locating) + "   ");
						} else if (btn_start.getText().toString().equals("GPS定位中   ")) {
							btn_start.setText(getString(R.string.Locating) + "·  ");
						} else if (btn_start.getText().toString().equals("GPS定位中·  ")) {
							btn_start.setText(getString(R.string.Locating) + "·· ");
						} else if (btn_start.getText().toString().equals("GPS定位中·· ")) {
							btn_start.setText(getString(R.string.Locating) + "···");
						}
						btn_start.setBackground(getResources().getDrawable(R.drawable.radius_gray_button));
					}
				});
			}
		}, 0, 500);// 时间间隔
	}

	/**
	 * 开始时更新数据
	 */
	private void refreshUIStartButton() {
		// Without an accuracy value nothing changes.
		if (hasAccuracy) {
			// Runs the locating animation while accuracy is 50 m or more or isGps is false;
			// otherwise stops it and shows the start text.
			if (accuracy >= FRIST_ACCURACY || !isGps) {
				if (timer_button == null)
					buttonSAnimationTimer();
			} else {
				if (timer_button != null) {// 关闭定位中按钮文字动画
					timer_button.cancel();
					timer_button = null;
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						btn_start.setText(R.string.runingStart);
						btn_start.setBackground(getResources().getDrawable(R.drawable.radius_2fb700));
					}
				});
			}
		}
	}

	/**
	 * 跑步时更新数据
	 */
	private void refreshUI() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Bars and figures update only after a successful GPS fix; otherwise all five bars
				// get color_gps_sign_a.
				if (isLocationSuccess) {
					if (isGps) {
						if (hasAccuracy) {
							if (accuracy < FRIST_ACCURACY && isGps) {
								if (timer_button != null) {// 关闭定位中按钮文字动画
									timer_button.cancel();
									timer_button = null;
								}
								btn_start.setText(R.string.runingStart);
								btn_start.setBackground(getResources().getDrawable(R.drawable.radius_2fb700));
							}
							// The number of bars coloured color_gps_sign_b falls by one per 5 m:
							// accuracy 12 is above 10 but at most 15, so three bars.
							if (accuracy <= 5) {
								view_gps_1.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_2.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_3.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_4.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_5.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
							} else if (accuracy <= 10) {
								view_gps_1.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_2.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_3.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_4.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_5.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
							} else if (accuracy <= 15) {
								view_gps_1.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_2.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_3.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_4.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
								view_gps_5.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
							} else if (accuracy <= 20) {
								view_gps_1.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_2.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_3.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
								view_gps_4.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
								view_gps_5.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
							} else if (accuracy <= 25) {
								view_gps_1.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_b));
								view_gps_2.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
								view_gps_3.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
								view_gps_4.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
								view_gps_5.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
							} else {
								view_gps_1.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
								view_gps_2.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
								view_gps_3.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
								view_gps_4.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
								view_gps_5.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
							}
						}

						// A distance of 0 shows zero figures, which also avoids dividing by it.
						if (distance != 0) {
							// Metres to km, cut to two decimals the same way as in drawMarker.
							float distance_f = distance / 1000;
							String distance_s = String.valueOf(distance_f);
							try {
								String distance_a = distance_s.substring(0, distance_s.indexOf(".") + 3);
								tv_distance.setText(distance_a);
							} catch (Exception e) {
								e.printStackTrace();
								tv_distance.setText(distance_s);
							}
							// Average over the whole run: 1500 m at time_fact 600000 is 2.5 m/s,
							// or 9 km/h.
							float speed_fact = ((distance / (time_fact / 1000f)) * 3.6f);// 速度--km/h
							String speed_fact_s = String.valueOf(speed_fact);
							try {
								String speed_fact_a = speed_fact_s.substring(0, speed_fact_s.indexOf(".") + 3);
								tv_speed.setText(speed_fact_a);
							} catch (Exception e) {
								e.printStackTrace();
								tv_speed.setText(speed_fact_s);
							}
							// Minutes per km from the same average: 2.5 m/s gives 400 s, so
							// 6.666667; only the first decimal is used, 0.6 × 60 = 36, shown as
							// 6′36″, so seconds move in steps of 6.
							float peiSpeed = (1000 / (distance / (time_fact / 1000f))) / 60f;// 配速--分钟/Km
							String peiSpeed_s = String.valueOf(peiSpeed);
							try {
								String peiSpeed_a = peiSpeed_s.substring(0, peiSpeed_s.indexOf("."));
								String peiSpeed_b = peiSpeed_s.substring(peiSpeed_s.indexOf("."), peiSpeed_s.indexOf(".") + 2);
								int sp = (int) (Float.parseFloat("0" + peiSpeed_b) * 60);
								tv_pei_speed.setText(peiSpeed_a + "′" + sp + "″");
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}

						} else {
							tv_distance.setText("0.00");
							tv_speed.setText("0.00");
							tv_pei_speed.setText("0′0″");
						}
					} else {
						view_gps_1.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
						view_gps_2.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
						view_gps_3.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
						view_gps_4.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
						view_gps_5.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
					}
				} else {
					view_gps_1.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
					view_gps_2.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
					view_gps_3.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
					view_gps_4.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
					view_gps_5.setBackgroundColor(getResources().getColor(R.color.color_gps_sign_a));
				}

			}
		});
	}

	/**
	 * Pairs a position with the wall-clock milliseconds it was stored at; drawLine uses the
	 * difference of two such times as the segment duration.
	 */
	public class LatLngDataEntity {
		public long time;
		public LatLng latLng;

		public LatLngDataEntity() {
		}

		public LatLngDataEntity(long time, LatLng latLng) {
			this.time = time;
			this.latLng = latLng;
		}
	}

	@Override
	public void onClick(View v) {
		// Starting needs GPS on, the button not showing the "···" animation frame, and accuracy of
		// 20 m or less; accuracy starts at 0, so this also passes before any fix.
		if (v.getId() == R.id.btn_start) {
			if (checkGPS()) {
				if (!btn_start.getText().toString().equals(getString(R.string.Locating) + "···")) {
					if (!(accuracy > 20)) {
						drawRoundRectView.setVisibility(View.VISIBLE);
						btn_start.setVisibility(View.GONE);
						gps_left_back.setVisibility(View.GONE);
						// isStart lets onLocationChanged store points; the countdown view is
						// hidden through hideNumber when it reports it is over.
						isStart = true;
						startMapNumberView.setVisibility(View.VISIBLE);
						startMapNumberView.setOnNumberShowOverListener(new StartMapNumberView.OnNumberShowOverListener() {
							@Override
							public void onOver() {
								hideNumber();
							}
						});
						startMapNumberView.startNumber1();
						// The clock starts at once, alongside the countdown.
						showTime();
						if (!isSetAMapAttribute) {// 判断地图属性是否设置
							setAMapAttribute();
						}
					}
				}
			}
		} else if (v.getId() == R.id.gps_left_back) {
			// Leaving by the back icon saves nothing.
			if (timer != null) {
				timer.cancel();
			}
			deactivate();// 关闭定位
			finish();
		}
	}

	public void hideNumber() {
		// Posted to the UI thread so the countdown listener can call it from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startMapNumberView.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * 弹出GPS定位信号不好提示dialog
	 */
	private void showGpsHintDialog() {
		final MessageDialogNew mdn = new MessageDialogNew(mActivity);
		mdn.setTitleText(getString(R.string.Tips));
		mdn.setContentText(getString(R.string.can_not_get_location));
		mdn.setIsOneButton(true);
		mdn.setSingleButtonText(getString(R.string.ok));
		mdn.setOnSingleButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mdn.dismiss();
			}
		});
		mdn.show();
	}

	/**
	 * 弹出暂停提示dialog
	 */

	private void showStopGpsDialog() {
		// Exit stops location and leaves without saving; keep running resets fields of
		// drawRoundRectView, sends it message 100, clears isPause and restarts the clock.
		final MessageDialogNew mdn = new MessageDialogNew(mActivity);
		mdn.setTitleText(getString(R.string.Tips));
		mdn.setContentText(getString(R.string.distance_too_short));
		mdn.setIsTwoButton(true);
		mdn.setDoubleButtonText(getString(R.string.exits), getString(R.string.keepRunning));
		mdn.setOnDoubleOneButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deactivate();
				finish();
				mdn.dismiss();
			}
		});
		mdn.setOnDoubleTwoButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 继续运动
				drawRoundRectView.slip_left = drawRoundRectView.width * 0.04f;
				drawRoundRectView.lastTouchX = drawRoundRectView.slip_left;
				drawRoundRectView.h.sendEmptyMessage(100);
				isPause = false;
				// A time_fact of 0 means the clock never ran, so it is not started here.
				if (time_fact != 0) {
					showTime();
				}
				mdn.dismiss();
			}
		});
		mdn.show();
	}

	/**
	 * Extends the segment outward at both ends: each endpoint moves away from the other by half
	 * the degree change per metre, about half a metre, so consecutive segments overlap.
	 */
	private LatLng[] getMoreLatLng(LatLng latLng1, LatLng latLng2, double distance) {
		LatLng[] latLng = new LatLng[2];
		if (!latLng1.equals(latLng2) && distance != 0) {
			double lat = latLng1.latitude - latLng2.latitude;
			double lon = latLng1.longitude - latLng2.longitude;
			// Example: a 10 m segment with latitude difference 0.00009 gives everyLat 0.0000045,
			// half a metre's worth of that change.
			double everyLat = Math.abs((lat / distance) / 2);
			double everyLon = Math.abs((lon / distance) / 2);
			// Signs are chosen per quadrant so each point moves away from the other; a zero
			// difference makes its step 0, so its sign does not matter.
			if (lat > 0) {
				if (lon > 0) {// 一象限
					latLng[0] = new LatLng(latLng1.latitude + everyLat, latLng1.longitude + everyLon);
					latLng[1] = new LatLng(latLng2.latitude - everyLat, latLng2.longitude - everyLon);
				} else if (lon < 0) {// 二象限
					latLng[0] = new LatLng(latLng1.latitude + everyLat, latLng1.longitude - everyLon);
					latLng[1] = new LatLng(latLng2.latitude - everyLat, latLng2.longitude + everyLon);
				} else {
					latLng[0] = new LatLng(latLng1.latitude + everyLat, latLng1.longitude + everyLon);
					latLng[1] = new LatLng(latLng2.latitude - everyLat, latLng2.longitude + everyLon);
				}
			} else if (lat < 0) {
				if (lon < 0) {// 三象限
					latLng[0] = new LatLng(latLng1.latitude - everyLat, latLng1.longitude - everyLon);
					latLng[1] = new LatLng(latLng2.latitude + everyLat, latLng2.longitude + everyLon);
				} else if (lon > 0) {// 四象限
					latLng[0] = new LatLng(latLng1.latitude - everyLat, latLng1.longitude + everyLon);
					latLng[1] = new LatLng(latLng2.latitude + everyLat, latLng2.longitude - everyLon);
				} else {
					latLng[0] = new LatLng(latLng1.latitude - everyLat, latLng1.longitude + everyLon);
					latLng[1] = new LatLng(latLng2.latitude + everyLat, latLng2.longitude + everyLon);
				}
			} else {
				if(lon < 0) {
					latLng[0] = new LatLng(latLng1.latitude + everyLat, latLng1.longitude - everyLon);
					latLng[1] = new LatLng(latLng2.latitude + everyLat, latLng2.longitude + everyLon);
				} else if(lon > 0) {
					latLng[0] = new LatLng(latLng1.latitude + everyLat, latLng1.longitude + everyLon);
					latLng[1] = new LatLng(latLng2.latitude + everyLat, latLng2.longitude - everyLon);
				} 
			}
		} else {
			// Equal points or a zero distance are returned unchanged.
			latLng[0] = latLng1;
			latLng[1] = latLng2;
		}
		return latLng;
	}
}
