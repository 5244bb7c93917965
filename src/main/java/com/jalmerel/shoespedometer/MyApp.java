/*
 * Boots the app process and holds global static state for the rest of the app. onCreate runs a
 * fixed sequence: image loader and crash handler, a one-time manufacturer tag saved to
 * preferences, then BLE, map and database setup, cache directories and properties from a raw
 * resource, and finally push, voice and chat services. The stored user read from the database
 * feeds both the push alias and the chat login. Static activity lists let callers finish groups of
 * screens through exit() and exitB(). Static fields such as company, isDebug and the path strings
 * are read elsewhere after onCreate has filled them.
 */
package com.jalmerel.shoespedometer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.SDKInitializer;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.config.Tools;
import com.jalmerel.db.base.bean.GpsInfoEntity;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.db.base.util.BaseDBTool;
import com.jalmerel.db.base.util.ContextUtil;
import com.jalmerel.ruizuo.app.MyBleApp;
import com.jalmerel.shoespedometer.bluetooth.DeviceDBUtil;
import com.jalmerel.shoespedometer.entity.PhoneCpuInfo;
import com.jalmerel.shoespedometer.home.DeviceDataLoadManager;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.LogWriter;
import com.jalmerel.shoespedometer.utils.MyLifecycleHandler;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.MyUncaughtExceptionHandler;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.utils.SdcardUtils;
import com.jalmerel.shoespedometer.voice.SportVoiceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;

public class MyApp extends Application {

	private static final String TAG = "MyApp";
	public static String PACKGEE_NAME;
	public static final String DATABASE_NAME="jalmerel.db";
	private static final String PWD = "YOUR_HX_PASSWORD";
	/**
	 * Response code that JPush passes to TagAliasCallback on success; setJPushAlias compares the
	 * result against it.
	 */
	public static final int JPSUH_SET_TAG_SURESS = 0;

	public static Object obj;
	/** 产品所属厂家 */
	public static String company;
	public static LinearLayout ll_main;
	public static DeviceDBUtil deviceDBUtil;

	public static GpsInfoEntity mGpsEntity;
	public static MyDevice defDevice;
	public static boolean isShowHome = false;
	public static int ic_launcher = -1;
	// 应用程序位于前台,可见
	public static boolean isForeground = true;
	public static boolean isAppStarted = false;
	public static boolean isDebug = false;

	public static boolean isLog = true;

	public static boolean isUseCrashHandler = false;

	public static String appDeviceVersion = "-1";
	public static String appDeviceVersionNordic = "-1";

	private static Application instance;

	public static Bitmap[] bitmaps = new Bitmap[10];

	public static DeviceDataLoadManager loadManager = new DeviceDataLoadManager();

	//应用程序Activity列表
	public static ArrayList<Activity> loginHistoryActivities = new ArrayList<Activity>();
	public static ArrayList<Activity> logoutHistoryActivities = new ArrayList<Activity>();

	//缓存地址
	public static String SDCARD_PATH = SdcardUtils.getSdCardPath();
	public static String IMAGE_PATH = SDCARD_PATH + PACKGEE_NAME + "/img/";
	public static String VIDE_PATH = SDCARD_PATH + PACKGEE_NAME + "/video/";
	public static String SOUND_PATH = SDCARD_PATH + PACKGEE_NAME + "/sound/";

	/**Phone CPU信息*/
	public static List<PhoneCpuInfo> mPhoneCpuInfoList = new ArrayList<PhoneCpuInfo>();

	private static Context mContext;
	static Timer updateTimer;
	
	public static final Handler wastedHandler = new Handler();

	public MyApp() {
		super();
	}
	
	 /**
	  * Registers the alias with JPush, and an empty alias returns without any call. The result
	  * arrives later in gotResult and is only logged, so a failed registration is not retried
	  * here.
	  */
	 public static void setJPushAlias(Context context, String alias) {
	        if (MyTextUtils.isEmpty(alias)) {
	            return;
	        }
	        Lg.i(TAG + " setJPushAlias 极光的标签-->" + alias);
	        JPushInterface.setAlias(context, alias, new TagAliasCallback() {
	            @Override
	            public void gotResult(int responseCode, String resultAlias, Set<String> tags) {
	                if (responseCode == JPSUH_SET_TAG_SURESS) {
	                	 Lg.i(TAG + " setJPushAlias 极光提送成功标签设置成功");
	                } else {
	                    Lg.i(TAG + " setJPushAlias 极光设置标签失败，状态码：" + responseCode);
	                }
	            }
	        });
	    }


	/**
	 * Bound to the looper of the thread that loads MyApp, normally the main thread. handleMessage
	 * ignores msg.what, so any message triggers loadGroup.
	 */
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
				loadGroup();
		}
	};

	/**
	 * Logs into the chat server with the user id and the fixed PWD, and an empty id returns early.
	 * On success the callback posts to handler instead of loading groups itself, so loadGroup runs
	 * on handler's thread. Errors are only logged.
	 */
	public static void loginHX(String userId) {
		if (MyTextUtils.isEmpty(userId)) {
			return;
		}
		Lg.i(TAG+" loginHX userId=" + userId);
		EMChatManager.getInstance().login(userId, PWD, new EMCallBack() {

			@Override
			public void onSuccess() {
				handler.sendEmptyMessage(1);
				Lg.i(TAG+" loginHX 登陆聊天服务器成功！");
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {
				Lg.i(TAG+" loginHX 登陆聊天服务器失败！");
				Lg.i(TAG+" loginHX code=" + code +" message="+message);
			}

		});

	}
	

	/**
	 * Loads the logged-in chat account's groups and conversations into the chat SDK's managers;
	 * reached after a successful loginHX.
	 */
	public static void loadGroup() {
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();
	
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Null until onCreate reaches its assignment of instance, while getContext's mContext is set
	 * earlier in onCreate.
	 */
	public static Application getAppContext() {
		return instance;
	}

	/** Activity集合，由exit()统一关闭 */
	private static List<Activity> activityList = new LinkedList<Activity>();

	/**
	 * 添加Activity
	 * @param activity
	 */
	public static void addActivity(Activity activity) {
		activityList.add(activity);
		Lg.e("MyApp addActivity activityList.size="+activityList.size());
	}

	/**
	 * Finishes each activity added through addActivity, in insertion order.
	 */
	public static void exit() {
		for (Activity ac : activityList) {
			ac.finish();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Global image loader setup: load tasks run first-in-first-out, and the memory cache keeps
		// only one size of each image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.FIFO).build();
		ImageLoader.getInstance().init(config);

		// Installed first, so failures in the rest of onCreate already reach this handler.
		Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());//全局异常捕获
		
		// The default "company" marks that nothing has been saved yet. Once a tag is stored, later
		// launches skip the package-name mapping below.
		company = SPUtils.getValue(this,"company","company");
		if(company.equals("company")) {
			//尚未保存厂家字段，根据包名确定
			String android = getPackageName();
			 // Each known package name and its _test variant map to one manufacturer tag. A
			 // package name that matches no branch is saved unchanged as the tag.
			 if (android.equals("com.jalmerel.shoespedometer_lixun")
			||android.equals("com.jalmerel.shoespedometer_lixun_test")
			){
				android= "android-lixun";
			}else if(android.equals("com.jalmerel.shoespedometer")
					||android.equals("com.jalmerel.shoespedometer_aksh_test")
					){
				android= "android-aksh";
			}else if(android.equals("com.jalmerel.shoespedometer_tebu")||android.equals("com.jalmerel.shoespedometer_tebu_test")){
				android= "android-321run-tebu";
			}else if(android.equals("com.jalmerel.shoespedometer_grn") 
					||android.equals("com.jalmerel.shoespedometer_grn_test")){
				android= "android-grn";
			}else if(android.equals("com.jalmerel.shoespedometer_slydu")
					||android.equals("com.jalmerel.shoespedometer_slydu_test")
					){
				android= "android-du361";
			}else if(android.equals("com.jalmerel.shoespedometer_tebuxin")
					||android.equals("com.jalmerel.shoespedometer_tebuxin_test")
					){
				android= "android-tebuxin";
			}else if(android.equals("com.jalmerel.shoespedometer_tebuertong")
					||android.equals("com.jalmerel.shoespedometer_tebuertong_test")
					){
				android= "android-tebuertong";
			}else if(android.equals("com.jalmerel.shoespedometer_oudun")
					||android.equals("com.jalmerel.shoespedometer_oudun_test")
					){
				android= "android-oudun";
			}else if(android.equals("com.jalmerel.shoespedometer_qdzp")
					||android.equals("com.jalmerel.shoespedometer_qdzp_test")
					){
				android= "android-qdzp";
			}
			 
			 SPUtils.saveValue(this,"company",android);
			 // Read back from preferences, so company holds exactly what was stored.
			 company = SPUtils.getValue(this,"company","company");
			 Lg.e("MyApp onCreate 保存了产品的所属厂家公共字段"+company);
			
		} else {
			Lg.e("MyApp onCreate 检查到已经保存了产品的所属厂家公共字段"+company);
		}
		
		registerActivityLifecycleCallbacks(new MyLifecycleHandler());
		
		// 初始化上下文
		mContext = this;
		// 初始化ble组件
		MyBleApp.init(this);
		// 初始化百度地图SDK
		SDKInitializer.initialize(mContext);
		
		BaseDBTool.INSTANCE.init(this,DATABASE_NAME);
		
		// PACKGEE_NAME gets its value only here, after the static path fields were built. The
		// three directories are therefore recomputed as SDCARD_PATH plus package name plus a
		// subfolder, e.g. <sdcard path><package>/img/, and then created.
		PACKGEE_NAME= getPackageName();
		IMAGE_PATH = SDCARD_PATH + PACKGEE_NAME + "/img/";
		VIDE_PATH = SDCARD_PATH + PACKGEE_NAME + "/video/";
		SOUND_PATH = SDCARD_PATH + PACKGEE_NAME + "/sound/";
		createPath(IMAGE_PATH);
		createPath(VIDE_PATH);
		createPath(SOUND_PATH);
		// Set only after directory creation, so getAppContext returns null to code that runs
		// earlier in onCreate.
		instance = this;
		// 初始化配置信息
		initProperties();

		initVPData(this);
		// initProperties must run before this and before initHX, since both pass isDebug to their
		// SDKs.
		initJPush(this);
		SportVoiceManager.INSTANCE.initVoice(this);
		ContextUtil.INSTANCE.init(getContext());
		//更新
		if (SPUtils.getValue(getContext(), "auto_update", false)) {
			
		}
		
		// The stored user fills CustomConfig first, and initHX then reads the user id back from
		// CustomConfig, so this order decides which id logs in to chat. With no stored user,
		// initPublicParmars sets no user fields.
		UserInfoEntity user = UserInfoEntityManager.find();
		initPublicParmars(user);
		initHX(this);
	}

	/**
	 * 初始化公共参数
	 * @param user
	 */
	private void initPublicParmars(UserInfoEntity user) {
		// Copies version, device and session fields of the stored user into the CustomConfig
		// singleton; with a null user only the context is set. Empty ids fall back to values saved
		// in preferences, and to "0" when none was saved. For example, an empty user id and no
		// saved login_userId gives userId "0".
		CustomConfig.INSTANCE.setContext(this);
		CustomConfig config = CustomConfig.INSTANCE;

		if (user != null) {
			config.setAppVer(Tools.getLocalVersion(this));
			config.setPhoneModel(Tools.getPhoneModel());
			config.setSessionId(user.getSessionId());
			config.setImageUrl(user.getImageUrl());
			config.setSysVer(Tools.getAndroidVision());
			String userId = user.getId();
			if (TextUtils.isEmpty(userId)) {
				userId = SPUtils.getValue(this, "login_userId", "0");
			}
			config.setUserId(userId);

			String appSessionId = user.getAppSessionId();
			if (TextUtils.isEmpty(appSessionId)) {
				appSessionId = SPUtils.getValue(this, "login_appSessionId", "0");
			}
			config.setAppSessionId(appSessionId);
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so classes in secondary dex files can be loaded during startup.
		MultiDex.install(this);
	}
	
	/**
	 * Initializes the chat SDK, turns on its auto-login and logs in with the user id that
	 * initPublicParmars placed in CustomConfig.
	 */
	private void initHX(Context context) {
		EMChat.getInstance().init(context);
		EMChat.getInstance().setDebugMode(isDebug);
		int pid = android.os.Process.myPid();
		String processAppName = getAppName(pid);

		EMChat.getInstance().setAutoLogin(true);
		
		String userId = CustomConfig.INSTANCE.getUserId();
		loginHX(userId);
		if (processAppName != null
				&& !processAppName.equalsIgnoreCase("com.jalmerel.shoespedometer")) {
		}

	}

	/**
	 * Starts JPush and calls resumePush so delivery runs even after an earlier stop. It then sets
	 * the alias of the stored user when there is one.
	 */
	private void initJPush(Context context) {
		JPushInterface.setDebugMode(MyApp.isDebug);
		JPushInterface.init(context);
		JPushInterface.resumePush(context);

        UserInfoEntity user = UserInfoEntityManager.find();
		if (user != null) {
			setJPushAlias(context, user.getJPushAlias());
		}
	}

	private void createPath(String path) {
		File fileCreate = new File(path);
		// mkdirs also creates any missing parent directories.
		if (!fileCreate.exists()) {
			fileCreate.mkdirs();
		}
	}

	/**
	 * 初始化配置信息
	 */
	public void initProperties() {

		Properties props = null;
		// Looks up res/raw/android by name. If it is absent the id is 0, openRawResource throws,
		// and the catch leaves isDebug false, isLog true and both device versions "-1".
		int id = getResources().getIdentifier("android", "raw",
				getPackageName());
		try {
			props = new Properties();
			props.load(getResources().openRawResource(id));
			// Only "0" means release; any other value, e.g. "1" or "true", turns debug on.
			String string = props.getProperty("isDebug", "0").toString();
			if(string.equals("0")){
				isDebug= false;
			}else{
				isDebug= true;
			}
			// Only exactly "1" enables isLog, and a missing key defaults to "1".
			if ("1".equals(props.getProperty("isLog", "1"))) {
				isLog = true;
			} else {
				isLog = false;
			}

			Lg.setDebug(true);
			Lg.isLog(true);
			LogWriter logWriter = LogWriter.getInstance(this);
			Lg.setLogWriter(logWriter);

			CustomConfig.INSTANCE.setDebugVersion(isDebug);

			// Both device version strings stay "-1" when their keys are absent.
			appDeviceVersion = props.getProperty("deviceVersion", "-1")
					.toString();
			appDeviceVersionNordic = props.getProperty(
					"deviceVersionNordic", "-1").toString();
			Lg.d("MyApp initProperties appDeviceVersion："+appDeviceVersion);
			Lg.d("MyApp initProperties appDeviceVersionNordic："+appDeviceVersionNordic);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**** 数据连接部分 ****/
	private void initVPData(Context context) {
		deviceDBUtil = new DeviceDBUtil(context);
	}

	/**
	 * 获取指定PID的进程名
	 * 
	 * @param pID
	 * @return
	 */
	private String getAppName(int pID) {
		// Returns the name of the running process whose pid equals pID, or null if none matches.
		// The label lookup throws for a process name that is not an installed package, and the
		// catch moves on, so such a process also yields null.
		String processName = null;
		ActivityManager am = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		List l = am.getRunningAppProcesses();
		Iterator i = l.iterator();
		PackageManager pm = this.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
					.next());
			try {
				if (info.pid == pID) {
					pm.getApplicationLabel(pm
							.getApplicationInfo(info.processName,
									PackageManager.GET_META_DATA));
					processName = info.processName;
					return processName;
				}
			} catch (Exception e) {
			}
		}
		return processName;
	}

	/** 蓝牙Activity集合 */
	private static List<Activity> activityListB = new LinkedList<Activity>();
	/**
	 * 添加蓝牙Activity
	 * @param activity
	 */
	public static void addActivityListB(Activity activity) {
		activityListB.add(activity);
		Lg.e(TAG,"add蓝牙Activity集合size="+activityListB.size());
	}
	
	/**
	 * 移除蓝牙Activity
	 * @param activity
	 */
	public static void deleteActivityListB(Activity activity) {
		activityListB.remove(activity);
		Lg.e(TAG,"remove蓝牙Activity集合size="+activityListB.size());
	}

	/**
	 * Finishes every non-null registered Bluetooth activity, then ends the whole process with
	 * System.exit(0), so no code after this call runs.
	 */
	public static void exitB() {
		Lg.e(TAG,"exit蓝牙Activity集合size="+activityListB.size());
		for (int i = 0; i < activityListB.size(); i++) {
			if (activityListB.get(i) != null)
				activityListB.get(i).finish();
		}

		System.exit(0);
	}

}
