/*
 * Shows the running home screen: a map that follows the user's position, a five-bar signal
 * indicator, the local weather and PM2.5, sport totals, and a button that starts a run. Location
 * fixes arrive in onReceiveLocation and move the map. The same callback starts the offline city
 * map download once and asks for the weather when no request is in flight. Results are posted as
 * numbered messages to the static Handler h, which updates the views. onResume must come after
 * onCreateView, because it starts the client that setLocationOption builds. It also reloads the
 * stored sport summary and then the server copy. onStop and onDestroy stop location unless a run
 * was launched.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.jalmerel.db.base.bean.HomeMainDataEntity;
import com.jalmerel.db.base.bean.LastMovementDataEntity;
import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.db.base.bean.SportsMovementPlanEntity;
import com.jalmerel.db.base.model.HomeMainDataEntityManager;
import com.jalmerel.db.base.model.LastMovementDataEntityManager;
import com.jalmerel.db.base.model.SportsMovementPlanEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseFragment;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.entity.WeatherEntity;
import com.jalmerel.shoespedometer.gpsnew.smartshoes.ChooseRunningModelActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeFragLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeMainDataLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;

/**
 * 运动/地图主界面
 */

@SuppressLint("HandlerLeak")
public class HomeMainFragment_tebu extends BaseFragment implements View.OnClickListener,
		BDLocationListener, MKOfflineMapListener {
	private static final int ACC = 100;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private LocationClient mLocationClient;
	/**
	 * Set by stopLocation and cleared by setAMapLocationEnabled, so that stop is not called twice
	 * on the client.
	 */
	private boolean isStop = false;
	/**
	 * Stays -1 until the first accepted fix copies the map's zoom into it. The locate button and
	 * onStop refresh it from the map only after that.
	 */
	private float zoom = -1;

	/**
	 * Set when the run button launches a run and cleared in onCreateView and onResume. While it is
	 * true, onStop leaves the location client running.
	 */
	private boolean isClick321GO = false;

	

	private RelativeLayout rl_back_shoes_home;
	private TextView tv_city_name;
	private TextView tv_city_temperature_num;
	private TextView tv_pm25;
	private ImageView iv_setting_button;

	private TextView tv_sum_distance;
	private TextView tv_sum_distance_text;
	private TextView tv_last_distance;
	private TextView tv_km;

	private RelativeLayout rl_sport_log;

	private TextView tv_movement_count;

	private ImageView iv_gps_a;
	private ImageView iv_gps_b;
	private ImageView iv_gps_c;
	private ImageView iv_gps_d;
	private ImageView iv_gps_e;

	private ImageView iv_run_button;
	private ImageView iv_location_button;
	private ImageView iv_smartshoes_button;

	/**
	 * Last accepted position from onReceiveLocation; the locate button re-centres on it and does
	 * nothing to the camera while it is null.
	 */
	private LatLng latlng;



	public static final String CoorType_BD09LL = "bd09ll"; // 百度经纬度坐标系.默认
	public static final String CoorType_BD09MC = "bd09"; // 百度米制坐标系
	public static final String CoorType_GCJ02 = "gcj02"; // 国测局加密坐标系

	/**
	 * Interval in milliseconds between location requests, passed to setScanSpan.
	 */
	public static final int SPAN = 2000;
	/**
	 * Default zoom level; it also caps the zoom that onReceiveLocation applies in satellite mode.
	 */
	private static final float ZOOM_MAP = 18;
	/**
	 * Location type that checkGPSSignalIntensity requires before it treats the signal as strong.
	 */
	private static final int locationType = 61;
	/**
	 * Largest accuracy radius, in metres, that still counts as a strong signal.
	 */
	private static final int max_accuracy = 20;
	
	/**
	 * Builds the Handler h that all view updates go through; onCreateView and the data loaders
	 * send it messages, so it has to exist before they run.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// h is static, so each new instance's onCreate replaces the handler that earlier instances
		// post to.
		h = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// Message 99 is sent from onCreateView and clears the run-launch guard.
				if (msg.what == 99) {
					isClicked = false;
				}
				if (msg.what == 100) { // GPS显示
					// arg1 carries the accuracy radius; 0 is shown as 100, which gives the
					// all-weak bar pattern.
					showGPSStatus(msg.arg1 == 0 ? 100 : msg.arg1);
				}
				if (msg.what == 101) { // 天气显示
					showWeather((WeatherEntity) msg.obj);
				}
				if (msg.what == 105) { // 本地界面数据显示
					try {
						// A stored plan decides the unit of the summary. Without one, the totals
						// from hmd are shown in km.
						SportsMovementPlanEntity smp = SportsMovementPlanEntityManager
								.find();
						if (smp != null) {
							// 1 里程数 2 时长 3 大卡
							if (smp.getType() == 1) {
								tv_sum_distance_text.setText(smp
										.getStatusName());
								tv_sum_distance.setText(String.format("%.2f",
										smp.getNumber()));
							} else if (smp.getType() == 2) {
								tv_sum_distance_text.setText(smp
										.getStatusName());
								// The plan number is seconds here; for example 3725 gives
								// 3725/3600 = 1, (3725%3600)/60 = 2, 3725%60 = 5, which shows
								// "01:02:05".
								tv_sum_distance.setText(String.format("%02d:%02d:%02d",
										smp.getNumber().longValue() / 3600,
										(smp.getNumber().longValue() % 3600) / 60,
										(smp.getNumber().longValue() % 60)));
							} else if (smp.getType() == 3) {
								tv_sum_distance_text.setText(smp
										.getStatusName());
								tv_sum_distance.setText(smp
										.getNumber().intValue() + "");
							}
							LastMovementDataEntity lmd = LastMovementDataEntityManager
									.find();
							if (lmd != null) {
								if (smp.getType() == 1) {
									tv_last_distance.setText(String.format(
											"%.2f", lmd.getNumber1()));
									tv_km.setText("km");
								} else if (smp.getType() == 2) {
									// number2 is divided by 60 and truncated to whole minutes, so
									// 150 shows "2" with the unit 分钟.
									tv_last_distance
											.setText((int) (lmd.getNumber2() / 60)
													+ "");
									tv_km.setText("分钟");
								} else if (smp.getType() == 3) {
									tv_last_distance
											.setText(lmd.getNumber3() + "");
									tv_km.setText("大卡");
								}
							} else {
								if (smp.getType() == 1) {
									tv_km.setText("km");
									tv_last_distance.setText("00.00");
								} else if (smp.getType() == 2) {
									tv_km.setText("分钟");
									tv_last_distance.setText("0");
								} else if (smp.getType() == 3) {
									tv_km.setText("大卡");
									tv_last_distance.setText("0");
								}
							}
							if (hmd != null) {
								tv_movement_count.setText(hmd.getTotalCnt()
										+ "");
							} else {
								tv_movement_count.setText("0");
							}
						} else {
							// No plan: the label becomes total mileage, and the numbers come from
							// the cached hmd, or zeros if nothing was loaded.
							tv_sum_distance_text.setText("运动总里程(km)");
							if (hmd != null) {
								tv_sum_distance.setText(String.format("%.2f",
										hmd.getTotalMileage()));
								tv_last_distance.setText(String.format("%.2f",
										hmd.getLastMileage()));
								tv_movement_count.setText(hmd.getTotalCnt()
										+ "");
								tv_km.setText("km");
							} else {
								tv_sum_distance.setText("00.00");
								tv_last_distance.setText("00.00");
								tv_movement_count.setText("0");
								tv_km.setText("km");
							}

						}
					} catch (Exception e) {
						Lg.e("", e);
					}

				}
				return false;
			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView is built only once and reused, so the map, views and location client are set up
		// only on the first call.
		if (rootView == null) {
			int layout;
			// Two specific package names get one layout and every other package gets the other;
			// initView makes the same package checks to decide which views exist.
			if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebu")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebu_test")){
				layout=R.layout.fragment_home_map_main;
			}else{
				layout=R.layout.fragment_home_map_main_new_new;
			}
			rootView = inflater.inflate(layout, null);
			initView();
			mMapView = (MapView) rootView.findViewById(R.id.mapView);
			if (mBaiduMap == null) {
				mBaiduMap = mMapView.getMap();
			}
			mMapView.showZoomControls(false);
			mMapView.showScaleControl(true);
			View view1 = LayoutInflater.from(getActivity()).inflate(
					R.layout.gps_location_icon_a, null);
			BitmapDescriptor descriptor = BitmapDescriptorFactory
					.fromView(view1);
			// Uses a custom view inflated from gps_location_icon_a as the position marker, with no
			// compass rotation, and the gps_background colour for the accuracy circle fill and
			// border.
			MyLocationConfiguration config = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, false, descriptor,
					getResources().getColor(R.color.gps_background),
					getResources().getColor(R.color.gps_background));
			mBaiduMap.setMyLocationConfigeration(config);

			setLocationOption();
		}
		// A reused rootView may still be attached to a previous container, and a view with a
		// parent cannot be added again, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		isClick321GO = false;
		// Clears isClicked through the handler, so a run can be launched again after coming back.
		h.sendEmptyMessage(99);
		return rootView;
	}

	/**
	 * 设置定位
	 */
	private void setLocationOption() {
		// Zooms to ZOOM_MAP and turns on the my-location layer before any fix arrives. It creates
		// the client with high-accuracy mode, bd09ll coordinates, a 2000 ms interval and address
		// data; onReceiveLocation needs the city, province and district from that address data.
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(ZOOM_MAP));// 设置地图缩放级别
		mBaiduMap.setMyLocationEnabled(true);
		mLocationClient = new LocationClient(MyApp.getContext());
		LocationClientOption option = new LocationClientOption();
		// 设置定位模式
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 设置返回经纬度坐标类型
		option.setCoorType(CoorType_BD09LL);
		// 设置发起定位请求的时间间隔
		option.setScanSpan(SPAN);
		// 设置是否需要地址信息，默认为无地址
		option.setIsNeedAddress(true);
		// 设置是否需要返回位置描述
		option.setIsNeedLocationDescribe(false);
		// 设置是否需要返回位置POI信息，可以在BDLocation.getPoiList()中得到数据
		option.setIsNeedLocationPoiList(false);
		// 设置是否打开GPS
		option.setOpenGps(true);
		// 设置是否当GPS有效时按照1S/1次频率输出GPS结果
		option.setLocationNotify(false);
		// 设置是否在stop的时候杀死这个进程，默认不杀死
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		// 设置是否允许模拟GPS
		option.setEnableSimulateGps(false);
		// The client is only configured and given this fragment as listener here;
		// setAMapLocationEnabled starts it.
		mLocationClient.setLocOption(option);
		// 注册监听函数
		mLocationClient.registerLocationListener(this);
	}

	/**
	 * 设置地图类型
	 */
	private void setMapType(int type) {
		// Map state 0 selects the normal map and 1 the satellite map; any other value leaves the
		// current type unchanged.
		if (type == 0) {// 普通地图
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		} else if (type == 1) {// 卫星地图
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
		}
	}

	

	/**
	 * 初始化
	 */
	private void initView() {
		// Finds the views and wires click handling; which views are looked up depends on the
		// application package name.
		ll_top = (LinearLayout) rootView.findViewById(R.id.ll_top);
		// Returning true consumes every touch on the top bar, so nothing in it reaches views
		// further down the dispatch chain.
		ll_top.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// The back area is looked up and bound only for packages other than the two that use
		// fragment_home_map_main.
		if(!MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebu")&&!MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebu_test")){
			rl_back_shoes_home = (RelativeLayout) rootView
					.findViewById(R.id.rl_back_shoes_home);
			rl_back_shoes_home.setOnClickListener(this);
		}
		

		tv_city_name = (TextView) rootView.findViewById(R.id.tv_city_name);
		tv_city_temperature_num = (TextView) rootView
				.findViewById(R.id.tv_city_temperature_num);
		tv_pm25 = (TextView) rootView.findViewById(R.id.tv_pm25);
		iv_setting_button = (ImageView) rootView
				.findViewById(R.id.iv_setting_button);
		iv_setting_button.setOnClickListener(this);

		tv_sum_distance = (TextView) rootView.findViewById(R.id.tv_sum_distance);
		tv_sum_distance_text = (TextView) rootView
				.findViewById(R.id.tv_sum_distance_text);
		tv_last_distance = (TextView) rootView
				.findViewById(R.id.tv_last_distance);
		tv_km = (TextView) rootView.findViewById(R.id.tv_km);
		rl_sport_log = (RelativeLayout) rootView.findViewById(R.id.rl_sport_log);
		rl_sport_log.setOnClickListener(this);
		tv_movement_count = (TextView) rootView
				.findViewById(R.id.tv_movement_count);

		iv_gps_a = (ImageView) rootView.findViewById(R.id.iv_gps_a);
		iv_gps_b = (ImageView) rootView.findViewById(R.id.iv_gps_b);
		iv_gps_c = (ImageView) rootView.findViewById(R.id.iv_gps_c);
		iv_gps_d = (ImageView) rootView.findViewById(R.id.iv_gps_d);
		iv_gps_e = (ImageView) rootView.findViewById(R.id.iv_gps_e);
		iv_run_button = (ImageView) rootView.findViewById(R.id.iv_run_button);
		// The run button's background depends on the package; any package not listed gets
		// home_main_run_go_button.
		if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")){
			iv_run_button.setBackgroundResource(R.drawable.home_main_run_go_button_slydu);
		}else if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")){
			iv_run_button.setBackgroundResource(R.drawable.home_main_run_go_button_qdzp);
		}else if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
			iv_run_button.setBackgroundResource(R.drawable.home_main_run_go_button_tebuxin_new);
		}else if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")){
			iv_run_button.setBackgroundResource(R.drawable.home_main_run_go_button_tebuxin);
		}else{
			iv_run_button.setBackgroundResource(R.drawable.home_main_run_go_button);
		}
		iv_run_button.setOnClickListener(this);
		iv_location_button = (ImageView) rootView
				.findViewById(R.id.iv_location_button);
		iv_location_button.setOnClickListener(this);
		// For the two packages that use fragment_home_map_main, the smart-shoes button is bound
		// but hidden with INVISIBLE.
		if (getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebu") || getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebu_test")) {
			iv_smartshoes_button = (ImageView) rootView.findViewById(R.id.iv_smartshoes_button);
			iv_smartshoes_button.setVisibility(View.INVISIBLE);
		
			iv_smartshoes_button.setOnClickListener(this);
		}
		
	}

	/**
	 * 设置默认
	 */
	private void initData() {
		// Runs on every onResume. It applies the saved map type and restarts location only if GPS
		// is on. It then loads the local summary, which is shown at once through message 105, and
		// asks the server for a newer copy.
		MapShowAndVoiceTipsEntity mavte = (MapShowAndVoiceTipsEntity) MyApp.obj;
		setMapType(mavte.getMapState());// 0 普通 1 卫星

		// checkGPS shows the enable-GPS dialog when the provider is off, so this can open that
		// dialog on each resume.
		if (checkGPS()) {
			setAMapLocationEnabled();
		}
		getGPSRunBySqlLite();
		getGPSRunByService();
		

	}

	/** 启动定位 **/
	private void setAMapLocationEnabled() {
		// start is called only when the client is not already running. isStop is reset either way,
		// so a later stopLocation will stop it again.
		if (mLocationClient != null) {
			if (!mLocationClient.isStarted()) {
				mLocationClient.start();
			}
			isStop = false;
		}

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id to the settings screen, the run log, a new run, re-centring the
		// map, the smart-shoes screen or closing the activity.
		if (v.getId() == R.id.iv_setting_button) {
			SportsSettingActivity.startActivity(mActivity);
		} else if (v.getId() == R.id.rl_sport_log) {
			GPSRunningRecordActivity_tebu.startActivity(mActivity);
		} else if (v.getId() == R.id.iv_run_button) {
			// A run needs GPS turned on. If the provider is on but the last fix failed
			// checkGPSSignalIntensity, a warning dialog offers to continue anyway or cancel.
			if (checkGPS()) {
				if(!checkGPSSignalIntensity()){
					final MessageDialogNew mdn = new MessageDialogNew(mActivity);
					mdn.setTitleText("GPS信号弱，可能无法记录轨迹");
					mdn.setContentText("请避免在室内使用\n或走到户外开阔场地使用");
					mdn.setIsTwoButton(true);
					mdn.setDoubleButtonText("继续运动", "取消");
					mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Continuing from the warning follows the same two paths as a strong
							// signal, except that the measured accuracy is passed on instead of
							// 10.
							if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
								Intent intent=new Intent();
								intent.putExtra("accuracy",HomeMainFragment_tebu.this.accuracy);
								intent.setClass(mActivity, ChooseRunningModelActivity.class);
								startActivity(intent);
							}else{
								isClick321GO = true;
								if (!isClicked) {
									try {
										SportsMovementPlanEntity temp = SportsMovementPlanEntityManager.find();
										if (temp != null) {
											// Mode 2 is used when a sport plan is stored and mode
											// 1 when there is none. isClicked is set only after a
											// launch, so an exception from find leaves the button
											// usable.
											GPSRunningActivity.startActivity(mActivity, 2,accuracy);
											getActivity().overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
											isClicked = true;
										} else {
											GPSRunningActivity.startActivity(mActivity, 1,accuracy);
											getActivity().overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
											isClicked = true;
										}
									} catch (Exception e) {
										Lg.e("", e);
									}
								}
								
							}
							mdn.dismiss();
						}
					});
					mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						
							mdn.dismiss();
						}
					});
					mdn.show();
					return;
				}
				// For the two tebuxin package names, the run goes through the model chooser with
				// the current accuracy as the "accuracy" extra.
				if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
					Intent intent=new Intent();
					intent.putExtra("accuracy",HomeMainFragment_tebu.this.accuracy);
					intent.setClass(mActivity, ChooseRunningModelActivity.class);
					startActivity(intent);
				}else{
					isClick321GO = true;
					// isClicked blocks a second launch until onResume or message 99 clears it.
					if (isClicked) {
						return;
					}
					try {
						SportsMovementPlanEntity temp = SportsMovementPlanEntityManager.find();
						if (temp != null) {
							// With a strong signal, 10 is passed as the accuracy instead of the
							// measured radius.
							GPSRunningActivity.startActivity(mActivity, 2,10);
							getActivity().overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
							isClicked = true;
						} else {
							GPSRunningActivity.startActivity(mActivity, 1,10);
							getActivity().overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
							isClicked = true;
						}
					} catch (Exception e) {
						Lg.e("", e);
					}
					
				}
				
			}
		} else if (v.getId() == R.id.iv_location_button) {
			// zoom is refreshed from the map only after the first accepted fix has set it. The
			// camera then moves to latlng if one exists, and location is restarted in case it was
			// stopped.
			if (zoom != -1) {
				zoom = mBaiduMap.getMapStatus().zoom;
			}
			if (latlng != null) {
				//构建地图状态  
				MapStatus.Builder builder = new MapStatus.Builder();  
				builder.target(latlng).zoom(zoom);  
				//改变地图状态  
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));  
			}
			setAMapLocationEnabled();
		} else if (v.getId() == R.id.iv_smartshoes_button) {
			// 进入智能鞋垫
			if (!getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebu") && !getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebu_test")) {
				try {
					// The main activity is loaded by name through reflection; if the class is not
					// present, the exception is printed and nothing else happens.
					Class c = Class.forName("com.jalmerel.shoespedometer.main.MainActivity");
					Intent intent = new Intent(mActivity, c);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
					getActivity().finish();

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		} else if (v.getId() == R.id.rl_back_shoes_home) {
			if (!getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebu") && !getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebu_test")) {
				getActivity().finish();
			}
		}
	}

	/**
	 * Strong only when the last fix reported type 61 and a radius of 20 m or less. Before any fix,
	 * provider is 0 and accuracy is 100, so this returns false.
	 */
	private boolean checkGPSSignalIntensity() {
		return (provider == locationType && accuracy <= max_accuracy); 
	}

	
	

	/**
	 * Location type of the most recent fix; 0 until the first one arrives.
	 */
	private int provider = 0;
	/**
	 * Accuracy radius in metres of the most recent fix, truncated to an int; 100 when the fix has
	 * no radius or none has arrived yet.
	 */
	private int accuracy = 100;
	/**
	 * Guard that stops a second run launch from a repeated tap.
	 */
	private boolean isClicked = false;
	/**
	 * Called for each fix. The accuracy is stored first so the signal check and the bar indicator
	 * use the same value. The map moves only for types 61 and 161. Nothing is posted when location
	 * or mMapView is null.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		Message m = h.obtainMessage();
		m.what = 100;
		if (location != null && mMapView != null) {
			// For example, a radius of 12.7 is stored as 12; a fix without a radius counts as 100,
			// which shows as all bars weak.
			if(location.hasRadius())
				accuracy = (int) location.getRadius();
			else
				accuracy = 100;
			provider = location.getLocType();
			if (provider == locationType || provider == 161) {
				latlng = new LatLng(location.getLatitude(), location.getLongitude());
				
				// Keeps the user's current zoom instead of resetting it. In satellite mode (map
				// state 1) it is capped at 18, so a zoom of 19 is lowered to 18.
				zoom = mBaiduMap.getMapStatus().zoom;
				if((MapShowAndVoiceTipsEntity)MyApp.obj != null){
					if(((MapShowAndVoiceTipsEntity)MyApp.obj).getMapState() == 1 && zoom > ZOOM_MAP){
						zoom = ZOOM_MAP;
					}
				}
				
				if (latlng != null) {
					//构建地图状态  
					MapStatus.Builder builder = new MapStatus.Builder();  
					builder.target(latlng).zoom(zoom);  
					//改变地图状态  
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));  
				}
				// Feeds the accuracy circle and heading to the my-location layer so the marker
				// follows the fix.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(accuracy).direction(location.getDirection())
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);
				
			}
			// checkMap is cleared inside getMKOfflineMap, so the offline download check runs only
			// on the first fix, whatever its location type.
			if (checkMap) {
				getMKOfflineMap(location);
			}
			// arg1 is set for every non-null fix, including those whose type did not move the map,
			// so the signal bars still update.
			m.arg1 = accuracy;

			// isSuccWeather is false while a weather request is in flight, which keeps the 2000 ms
			// fixes from piling up requests.
			if (isSuccWeather) {
				getWeather(location);
			}
			h.sendMessage(m);
		}
	}

	/**
	 * Only logs offline map events; for download progress it looks up the element by the id passed
	 * in state and logs its ratio.
	 */
	@Override
	public void onGetOfflineMapState(int type, int state) {
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			MKOLUpdateElement update = mOffline.getUpdateInfo(state);
			if (update != null) {
				Log.e("离线地图", "正在下载："+update.ratio+"%");
			}else{
				Log.e("离线地图", "离线地图下载更新");
			}
		}
			break;
		case MKOfflineMap.TYPE_NEW_OFFLINE:
			Log.e("离线地图", "新安装离线地图");
			break;
		case MKOfflineMap.TYPE_VER_UPDATE:
			Log.e("离线地图", "离线地图数据版本更新");
			break;
		}
	}

	/**
	 * Cleared on the first call to getMKOfflineMap, so the offline lookup happens once per
	 * fragment instance.
	 */
	private boolean checkMap = true;
	/**
	 * Id of the city whose offline map was matched; -1 until a match is found. onPause uses it to
	 * pause a running download.
	 */
	private int cityId = -1;
	private void getMKOfflineMap(BDLocation location) {
		// Cleared before anything else, so an empty search or a city without an exact match is not
		// retried on later fixes.
		checkMap = false;
		mOffline = new MKOfflineMap();
		mOffline.init(this);
		  
		// The search can return several records, so only a record whose cityName equals the fix's
		// city exactly is used.
		ArrayList<MKOLSearchRecord> records = mOffline.searchCity(location.getCity());
		if (MyTextUtils.isEmpty(records)) {
			return;
		}
		MKOLSearchRecord record = null;
		
		for (int i = 0; i < records.size(); i++) {
			if (records.get(i).cityName.equals(location.getCity())) {
				record = records.get(i);
				break;
			}
		}
		if (record==null) {
			return;
		}
		this.cityId = record.cityID;
		Log.e("离线地图",record.cityName+"-地图包大小：" + formatDataSize(record.size));
		MKOLUpdateElement element = mOffline.getUpdateInfo(record.cityID);
		// A download starts when the city has no update record, when an update is flagged, or when
		// the previous download is below 100%; otherwise the local map is left alone.
		if (element==null) {
			Log.e("离线地图", "第一次下载");
			mOffline.start(record.cityID);
		}else{
			if (element.update || element.ratio != 100) {
				Log.e("离线地图", "需要下载："+element.ratio+"%");
				mOffline.start(record.cityID);
			}else{
				Log.e("离线地图", "不需要下载："+element.ratio+"%");
			}
		}
	}
	
	private MKOfflineMap mOffline;
	/**
	 * Below 1 MiB the size is shown as whole kilobytes with integer division, so 500000 gives
	 * "488K"; otherwise it is megabytes to one decimal, so 3500000 gives "3.3M".
	 */
	private String formatDataSize(int size) {
		String ret = "";
		if (size < (1024 * 1024)) {
			ret = String.format("%dK", size / 1024);
		} else {
			ret = String.format("%.1fM", size / (1024 * 1024.0));
		}
		return ret;
	}

	/**
	 * True when no weather request is pending; getWeather clears it and the callbacks set it
	 * again.
	 */
	private boolean isSuccWeather = true;

	/** 获取天气 **/
	@SuppressLint("CommitPrefEdits")
	private void getWeather(BDLocation aLocation) {
		// Every path posts message 101. A null obj tells showWeather to fall back to the cached
		// JSON.
		final Message m2 = h.obtainMessage();
		m2.what = 101;
		if (aLocation != null) {
			// 2 hours is 1000*60*60*2 = 7,200,000 ms. A new request goes out only when the last
			// saved fetch is older than that, or when nothing is cached.
			long spaceTime = 1000 * 60 * 60 * 2;// 2h
			final long nowTime = System.currentTimeMillis();
			long time = SPUtils.getValue(MyApp.getContext(), "TIME", 0L);
			if ((nowTime - time) > spaceTime || SPUtils.getValue(MyApp.getContext(), "SP_WEATHER_KEY", null) == null) {
				final String province = aLocation.getProvince();
				final String city = aLocation.getCity();
				final String district = aLocation.getDistrict();
				// Cleared before the asynchronous call and set again in both onSuccess and
				// onError, so a failed request does not block later ones.
				isSuccWeather = false;
				HomeFragLogic.getWeather2(province, city, district,
						new CommOkhttpCallBack<Object>() {

							@Override
							public void onSuccess(
									ResultEntity<Object> re, int reqCode) {
								if (re.getCode() == 200
										&& re.getData() != null) {
									// The saved time is the moment the request was made, not when
									// the reply arrived, and it is saved only for a code-200 reply
									// with data.
									SPUtils.saveValue(MyApp.getContext(), "TIME",
											nowTime);
									SPUtils.saveValue(mActivity,
											"SP_WEATHER_KEY", re.getData()
													.toString());
									// 解析
									WeatherEntity entity = JSON.parseObject(re
											.getData().toString(),
											WeatherEntity.class);
									
									m2.obj = entity;
								}else{// 如果没有取到天气
									m2.obj = null;
								}
								// Failure codes post a null entity, so showWeather shows the
								// cached weather, or dashes if there is none.
								h.sendMessage(m2);
								isSuccWeather = true;
							}

							@Override
							public void onError() {
								m2.obj = null;
								h.sendMessage(m2);
								isSuccWeather = true;
							}
						});
			}else{// 缓存未过期，使用缓存的天气
				// The cache is still fresh, so no request is made; the null entity makes
				// showWeather read the cached JSON.
				m2.obj = null;
				h.sendMessage(m2);
			}
		}else{// 如果没有取到天气
			m2.obj = null;
			h.sendMessage(m2);
		}

	}

	private void showWeather(WeatherEntity entity) {
		// The cached JSON is used when the entity is null or lacks pm25 or city. Each missing
		// field in the cache shows "--", and with no cache at all every field shows "--".
		if (entity == null || TextUtils.isEmpty(entity.pm25)
				|| TextUtils.isEmpty(entity.city)) {
			String json = SPUtils.getValue(MyApp.getContext(),
					"SP_WEATHER_KEY", null);
			if (json != null) {
				com.jalmerel.shoespedometer.entity.ResultEntity re = new com.jalmerel.shoespedometer.entity.ResultEntity();
				re.data = json;
				WeatherEntity entity1 = re.getEntity(WeatherEntity.class);
				if (TextUtils.isEmpty(entity1.city)) {
					tv_city_name.setText("--");
				} else {
					tv_city_name.setText(entity1.city + "");
				}
				if (TextUtils.isEmpty(entity1.temperature)) {
					tv_city_temperature_num.setText("--");
				} else {
					tv_city_temperature_num.setText(entity1.temperature + "");
				}
				 

				setPm25Text(entity1.pm25);
			}else{// 无缓存天气
				tv_city_name.setText("--");
				tv_city_temperature_num.setText("--");
				tv_pm25.setText("--");
			}
			
		} else {
			// A complete fresh entity is shown directly; the temperature is not checked for
			// emptiness on this path.
			tv_city_name.setText(entity.city + "");
			tv_city_temperature_num.setText(entity.temperature + "");setPm25Text(entity.pm25);
		}
	}
	
	private void setPm25Text(String pf){
		// The value is parsed as an integer and mapped to a colour and a rating: up to 50 优, up to
		// 100 良, up to 150 light, up to 200 moderate, up to 300 heavy, above that severe
		// pollution. For example, "75" shows "75 良".
		if (TextUtils.isEmpty(pf)) {
			tv_pm25.setText("--");
		} else {
			int p = Integer.parseInt(pf);
			if (p <= 50) {
				tv_pm25.setTextColor(mActivity.getResources().getColor(
						R.color.fb700));
				tv_pm25.setText(pf + " 优");
			} else if (p <= 100) {
				tv_pm25.setTextColor(mActivity.getResources().getColor(
						R.color.fb700));
				tv_pm25.setText(pf + " 良");
			} else if (p <= 150) {
				tv_pm25.setTextColor(mActivity.getResources().getColor(
						R.color.x00bdc9));
				tv_pm25.setText(pf + " 轻度污染");
			} else if (p <= 200) {
				tv_pm25.setTextColor(mActivity.getResources().getColor(
						R.color.x3362b8));
				tv_pm25.setText(pf + " 中度污染");
			} else if (p <= 300) {
				tv_pm25.setTextColor(mActivity.getResources().getColor(
						R.color.xff7e00));
				tv_pm25.setText(pf + " 重度污染");
			} else {
				tv_pm25.setTextColor(mActivity.getResources().getColor(
						R.color.xd10000));
				tv_pm25.setText(pf + " 严重污染");
			}
		}
	}

	/** 显示GPS状态 **/
	private void showGPSStatus(float acc) {
		// Maps the radius to five bars, where gps_sign_a is a lit bar: up to 10 m all five are
		// lit, and each further 5 m band up to 30 m lights one fewer. For example, 18 m lights
		// three bars and anything above 30 m lights none.
		if (acc <= 10) {
			iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_c.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_d.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_e.setBackgroundResource(R.drawable.gps_sign_a);
		} else if (acc <= 15) {
			iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_c.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_d.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
		} else if (acc <= 20) {
			iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_c.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_d.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
		} else if (acc <= 25) {
			iv_gps_a.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_b.setBackgroundResource(R.drawable.gps_sign_a);
			iv_gps_c.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_d.setBackgroundResource(R.drawable.gps_sign_b);
			iv_gps_e.setBackgroundResource(R.drawable.gps_sign_b);
		} else if (acc <= 30) {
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
	 * 检测GPS是否打开
	 * 
	 * @return
	 */
	private boolean checkGPS() {
		// Returns only the current provider state. When it is off, the dialog is shown without
		// waiting and false is returned at once; the dialog's buttons act later.
		LocationManager alm = (LocationManager) mActivity
				.getSystemService(Context.LOCATION_SERVICE);

		if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			return true;
		} else {
			final MessageDialogNew mdn = new MessageDialogNew(mActivity);
			mdn.setTitleText("提示");
			mdn.setContentText("GPS定位未开启，是否前往设置页面打开GPS定位服务？");
			mdn.setIsTwoButton(true);
			mdn.setDoubleButtonText("确定", "取消");
			mdn.setOnDoubleOneButtonClick(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Opens the location settings screen; if no activity handles it, general
					// settings is tried, and a second failure is ignored.
					intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					try {
						mActivity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						intent.setAction("android.settings.SETTINGS");
						try {
							mActivity.startActivity(intent);
						} catch (Exception e1) {

						}
					}
					mdn.dismiss();
				}
			});
			mdn.setOnDoubleTwoButtonClick(new android.view.View.OnClickListener() {

				// Declining to enable GPS also stops the location client, so no further fixes are
				// delivered until setAMapLocationEnabled runs again.
				@Override
				public void onClick(View v) {
					// 关闭定位
					stopLocation();
					mdn.dismiss();
				}
			});
			mdn.show();

			return false;
		}

	}

	/** 停止定位 **/
	@SuppressWarnings("deprecation")
	public void stopLocation() {
		// The isStop check means repeated calls from onStop, the dialog and onDestroy call stop on
		// the client only once.
		if (mLocationClient != null && !isStop) {
			mLocationClient.stop();
			isStop = true;
		}
	}

	@Override
	public void onResume() {
		// The map view is resumed first, then the run flags are cleared so a new run can start,
		// and initData restarts location and reloads the data.
		mMapView.onResume();
		super.onResume();
		isClick321GO = false;
		isClicked = false;
		initData();
	}

	@Override
	public void onPause() {
		// If the matched city's offline map is still downloading, it is paused while the screen is
		// hidden.
		if (mOffline!=null&&cityId!=-1) {
			MKOLUpdateElement temp = mOffline.getUpdateInfo(cityId);
			if (temp != null) {
				if (temp.status == MKOLUpdateElement.DOWNLOADING) {
					// 暂停
					mOffline.pause(cityId);
				}
			}
		}
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Saves the user's zoom, once a fix has set it, before location may be stopped.
		if (zoom != -1) {
			zoom = mBaiduMap.getMapStatus().zoom;
		}
		// When a run was launched from here, location keeps running so the client is not stopped
		// while the run screen is in front.
		if (!isClick321GO) {
			stopLocation();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		
		// Tear-down order: offline map, location client, the my-location layer, the map view
		// itself, then the listener registration.
		if (mOffline!=null) {
			mOffline.destroy();
		}
		stopLocation();
		if (mBaiduMap != null) {
			mBaiduMap.setMyLocationEnabled(false);
		}
		// mMapView is set to null after destroy, which makes onReceiveLocation ignore any fix that
		// still arrives.
		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
		}
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(this);
		}
		
		super.onDestroy();
	}

	/**
	 * Shared handler for UI updates; its message codes are 99 (clear launch guard), 100 (signal
	 * bars), 101 (weather) and 105 (sport summary).
	 */
	public static Handler h;
	private LinearLayout ll_top;

	/**
	 * Cached home summary from the local database; message 105 reads it and the server callback
	 * compares against it.
	 */
	private HomeMainDataEntity hmd;

	/**
	 * 获取运动里程数据 本地数据库
	 */
	private void getGPSRunBySqlLite() {
		try {
			// Reads the stored summary and posts 105 to redraw it; a database error is logged and
			// nothing is redrawn.
			hmd = HomeMainDataEntityManager.find();
			h.sendEmptyMessage(105);
		} catch (Exception e) {
			Lg.e("", e);

		}

	}

	/**
	 * 获取运动里程数据 网络
	 */
	private void getGPSRunByService() {

		// The server copy replaces the local one only when there is no local summary or the
		// server's total count is at least the local one; after saving, the local read runs again
		// to refresh the views. Errors are ignored.
		HomeMainDataLogic.getGPSRunData2(new CommOkhttpCallBack<Object>() {

			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				if (re.getCode() == 200 && re.getData() != null) {
					try {
						HomeMainDataEntity hmd1 = JSON.parseObject(re
								.getData().toString(),
								HomeMainDataEntity.class);
						if (hmd1 != null) {
							if (hmd != null) {
								// On equal counts the server copy still wins. For example, local
								// 12 and server 12 replaces the record, while server 11 keeps the
								// local data.
								if (hmd1.getTotalCnt() >= hmd
										.getTotalCnt()) {
									HomeMainDataEntityManager.deleteAll();
									HomeMainDataEntityManager
											.insertOrReplace(hmd1);
									getGPSRunBySqlLite();
								}
							} else {
								HomeMainDataEntityManager.deleteAll();
								HomeMainDataEntityManager.insertOrReplace(hmd1);
								// With no local summary, the last-run record is also seeded from
								// the server: the last mileage, the exercise time as a float and
								// the calories as an int.
								LastMovementDataEntity lmd = new LastMovementDataEntity(
										hmd1.getLastMileage(), (float) hmd1
												.getLastExerciseTime().intValue(),
										hmd1.getLastCalorie().intValue());
								LastMovementDataEntityManager.deleteAll();
								LastMovementDataEntityManager
										.insertOrReplace(lmd);
								getGPSRunBySqlLite();
							}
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
	}

	
}
