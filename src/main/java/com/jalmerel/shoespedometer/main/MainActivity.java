/*
 * Main screen that swaps five tab fragments in one container under a bottom bar of tab buttons.
 * onCreate closes the leftover login screens, fills the MyApp statics other screens read, starts
 * the auto-upload timer when enabled, shows the home tab, registers for the two badge broadcasts,
 * then checks phone binding and the app version. Tab badges are recounted from the local database
 * on resume and on each broadcast. A newer server version opens an update dialog that leads to
 * either a blocking download or a bound download service, both ending in the package installer.
 */
package com.jalmerel.shoespedometer.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.db.base.bean.MeMsgEntity;
import com.jalmerel.db.base.bean.TipsAndSystemMessagesEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.bean.WeekPaperCountEntity;
import com.jalmerel.db.base.model.MapShowAndVoiceTipsEntityManager;
import com.jalmerel.db.base.model.MeMsgEntityManager;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.db.base.model.WeekPaperCountEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.appversion.DownloadApkService;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.DownLoadDialog;
import com.jalmerel.shoespedometer.dialog.HealthHintDialog;
import com.jalmerel.shoespedometer.dialog.NewVersionUpdateTipsDialog;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.home.AutoUploadManager;
import com.jalmerel.shoespedometer.home.HomeMainFragmentNew;
import com.jalmerel.shoespedometer.home.TipsManager;
import com.jalmerel.shoespedometer.logic.BaseCallBackDownload;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.CheckVersionLogic;
import com.jalmerel.shoespedometer.login.CheckIsBindPhoneActivity;
import com.jalmerel.shoespedometer.me.SettingActivity;
import com.jalmerel.shoespedometer.planintegral.PlanIntegralFragment;
import com.jalmerel.shoespedometer.planintegralnew.PlanIntegralNewFragment;
import com.jalmerel.shoespedometer.smartshoes.DeviceMainFragment;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer_base.R;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.util.List;

/**
 * 主界面：首页、积分、鞋子、发现、我的五个标签。
 * 打开时结束登录流程的页面，准备其他页面要用的 MyApp 静态数据，绑定手机提示，版本检测；
 * 接收周报(HAVE_WEEKPAPER_MSG)和好友请求(HAVE_ADD_MSG)广播显示标签角标。
 */
public class MainActivity extends BaseActivity {
	private static final String TAG = MainActivity.class.getSimpleName();
	public static final int TAB_HOME = 0;
	public static final int TAB_POINTS = 1;
	public static final int TAB_SHOES = 2;
	public static final int TAB_FIND = 3;
	public static final int TAB_ME = 4;
	private static final int REQ_CHECK_VERSION = 0x2001;
	private static final int REQ_DOWNLOAD_APK = 0x2003;

	/**
	 * Tab ids in TAB_* order; a position in this array is the tab index shared by mTabs,
	 * mFragments, createFragment and the main_tab_ fragment tags.
	 */
	private final int[] mTabIds = { R.id.tab_home, R.id.tab_points, R.id.tab_shoes, R.id.tab_find, R.id.tab_me };
	private View[] mTabs = new View[5];
	private Fragment[] mFragments = new Fragment[5];
	/**
	 * -1 means no tab is shown yet, so the first selectTab call never returns early and has no
	 * previous fragment to detach.
	 */
	private int mCurrentTab = -1;
	private BroadcastReceiver mMsgReceiver;
	private ServiceConnection mDownloadConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_main);
		showTitleView(false);
		// 登录流程的页面（引导、登录、注册、完善信息）到此结束，返回键不再回到登录页
		finishLoginActivities();

		// 其他页面读取的 MyApp 静态数据
		MyApp.ll_main = (LinearLayout) findView(R.id.ll_main);
		MyApp.ic_launcher = R.drawable.icon_48x48;
		// Skipped when MyApp.obj is already set, so values loaded earlier are kept; a failed or
		// empty database read falls back to the default entity.
		if (MyApp.obj == null) {
			MapShowAndVoiceTipsEntity entity = null;
			try {
				entity = MapShowAndVoiceTipsEntityManager.find();
			} catch (Exception e) {
				Lg.e("", e);
			}
			// 默认语音提示打开、普通地图
			MyApp.obj = entity != null ? entity : new MapShowAndVoiceTipsEntity(true, 0);
		}
		MyApp.loadManager.init();
		// 设置里打开了自动同步：定时检查并上传
		if (SPUtils.getValue(this, SettingActivity.KEY_AUTO_UPDATE, false)) {
			AutoUploadManager.getInstance().startTimer();
		}

		initTabs();
		selectTab(TAB_HOME);
		registerMsgReceiver();
		checkBindPhone();
		checkVersion();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 网页调用 appToHome() 后回到首页
		if (MyApp.isShowHome) {
			MyApp.isShowHome = false;
			selectTab(TAB_HOME);
		}
		refreshSigns();
		// 运动过量、久坐不动提醒（设置里打开时）
		TipsManager.getInstance(mTipsHandler).showTips();
	}

	/**
	 * Receives the result of TipsManager.showTips; only a List payload opens the health hint
	 * dialog, and never once the activity is finishing, since the dialog needs a live window.
	 */
	private Handler mTipsHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj instanceof List && !isFinishing()) {
				new HealthHintDialog(MainActivity.this, (List<TipsAndSystemMessagesEntity>) msg.obj).show();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AutoUploadManager.getInstance().stopTimer();
		// Unregistering and unbinding here pair with registerMsgReceiver and downloadInService;
		// the timer is stopped whether or not onCreate started it.
		if (mMsgReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mMsgReceiver);
		}
		if (mDownloadConnection != null) {
			unbindService(mDownloadConnection);
			mDownloadConnection = null;
		}
	}

	private void finishLoginActivities() {
		// Skips this activity itself and activities already finishing; the list is cleared
		// afterwards so it keeps no references to finished screens.
		for (Activity activity : MyApp.loginHistoryActivities) {
			if (activity != this && !activity.isFinishing()) {
				activity.finish();
			}
		}
		MyApp.loginHistoryActivities.clear();
	}

	private boolean isTebuxin() {
		String packageName = getPackageName();
		return packageName.equals("com.jalmerel.shoespedometer_tebuxin")
				|| packageName.equals("com.jalmerel.shoespedometer_tebuxin_test");
	}

	private void initTabs() {
		int[] icons;
		if (isTebuxin()) {
			icons = new int[] { R.drawable.selector_main_tab_home_tebuxin,
					R.drawable.selector_main_tab_plan_integral_tebuxin,
					R.drawable.selector_main_tab_device_tebuxin,
					R.drawable.selector_main_tab_find_tebuxin,
					R.drawable.selector_main_tab_me_tebuxin };
		} else {
			icons = new int[] { R.drawable.selector_main_tab_home,
					R.drawable.selector_main_tab_plan_integral,
					R.drawable.selector_main_tab_device,
					R.drawable.selector_main_tab_find,
					R.drawable.selector_main_tab_me };
		}
		int[] names = { R.string.acc_tab_home, R.string.plan, R.string.MyShoes,
				R.string.discover, R.string.acc_tab_me };
		// Each tab view is expected to contain the shared icon and label child ids; clicks go to
		// this activity's onClick, which maps the view id back to its index.
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i] = findView(mTabIds[i]);
			((ImageView) mTabs[i].findViewById(R.id.iv_tab_icon)).setImageResource(icons[i]);
			((TextView) mTabs[i].findViewById(R.id.tv_tab_name)).setText(names[i]);
			mTabs[i].setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		for (int i = 0; i < mTabIds.length; i++) {
			if (v.getId() == mTabIds[i]) {
				selectTab(i);
				break;
			}
		}
	}

	/**
	 * Builds a fresh fragment for a tab index; any index other than 0 to 3 yields MeFragment, and
	 * the points tab depends on the package name.
	 */
	private Fragment createFragment(int index) {
		switch (index) {
		case TAB_HOME:
			return new HomeMainFragmentNew();
		case TAB_POINTS:
			if (isTebuxin()) {
				return new PlanIntegralNewFragment();
			}
			return new PlanIntegralFragment();
		case TAB_SHOES:
			return new DeviceMainFragment();
		case TAB_FIND:
			return new FindFragment();
		default:
			return new MeFragment();
		}
	}

	/**
	 * 显示第 index 个标签；标签页第一次显示时才创建，之后切走时 detach、切回时 attach，
	 * 每次显示都重新走 onCreateView 和 onResume
	 */
	public void selectTab(int index) {
		if (index == mCurrentTab) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < mFragments.length; i++) {
			if (mFragments[i] == null) {
				// After the activity is recreated, the fragment manager may already hold the tabs
				// under their main_tab_ tags; looking them up keeps a second copy of a tab from
				// being added.
				mFragments[i] = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
			}
			// Every tab other than the target is detached, which also covers fragments restored by
			// tag that are still attached.
			if (i != index && mFragments[i] != null && !mFragments[i].isDetached()) {
				ft.detach(mFragments[i]);
			}
		}
		if (mCurrentTab != -1 && mFragments[mCurrentTab] != null) {
			ft.detach(mFragments[mCurrentTab]);
		}
		// Example: the first switch to Find (3) finds no fragment, creates FindFragment and adds
		// it with tag main_tab_3; switching back later attaches the same instance, whose view is
		// built again.
		if (mFragments[index] == null) {
			mFragments[index] = createFragment(index);
			ft.add(R.id.fl_main_content, mFragments[index], "main_tab_" + index);
		} else {
			ft.attach(mFragments[index]);
		}
		// A switch requested after the activity state has been saved does not throw here; such a
		// switch may be missing when that state is restored.
		ft.commitAllowingStateLoss();
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setSelected(i == index);
		}
		mCurrentTab = index;
	}

	private void registerMsgReceiver() {
		mMsgReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshSigns();
			}
		};
		IntentFilter filter = new IntentFilter("HAVE_WEEKPAPER_MSG");
		filter.addAction("HAVE_ADD_MSG");
		LocalBroadcastManager.getInstance(this).registerReceiver(mMsgReceiver, filter);
	}

	/**
	 * 首页标签显示未读周报数，我的标签显示好友请求数
	 */
	private void refreshSigns() {
		int weekPaperCount = 0;
		int addFriendCount = 0;
		try {
			List<WeekPaperCountEntity> weekPapers = WeekPaperCountEntityManager.findAll();
			if (!MyTextUtils.isEmpty(weekPapers)) {
				weekPaperCount = weekPapers.size();
			}
			// Type 3 entries are counted for the Me tab badge, the same query MeFragment uses for
			// its friends row.
			List<MeMsgEntity> addMsgs = MeMsgEntityManager.findAllByType(3);
			if (!MyTextUtils.isEmpty(addMsgs)) {
				addFriendCount = addMsgs.size();
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
		setTabSign(TAB_HOME, weekPaperCount);
		setTabSign(TAB_ME, addFriendCount);
		// Only MeFragment is ever created or restored under the Me tab's tag, so the cast holds;
		// MeFragment.refreshSigns itself returns when its view has not been built.
		if (mFragments[TAB_ME] != null) {
			((MeFragment) mFragments[TAB_ME]).refreshSigns();
		}
	}

	private void setTabSign(int index, int count) {
		TextView sign = (TextView) mTabs[index].findViewById(R.id.tv_tab_sign);
		// Example: 7 shows "7", 150 shows "99+", and 0 or a negative count hides the badge.
		if (count > 0) {
			sign.setText(count > 99 ? "99+" : String.valueOf(count));
			sign.setVisibility(View.VISIBLE);
		} else {
			sign.setVisibility(View.GONE);
		}
	}

	/**
	 * 没有绑定手机号的用户（微信登录）先绑定手机
	 */
	private void checkBindPhone() {
		// A stored user with an empty phone is sent to the binding screen on top of this one; when
		// no user is stored, nothing is checked.
		UserInfoEntity entity = UserInfoEntityManager.find();
		if (entity != null && MyTextUtils.isEmpty(entity.getPhone())) {
			startActivity(new Intent(this, CheckIsBindPhoneActivity.class));
		}
	}

	private PackageInfo getPackageInfo() {
		try {
			// Any failure returns null, which makes checkVersion skip both requests.
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
			Lg.e("", e);
			return null;
		}
	}

	/**
	 * 上传本地版本，检测新版本：versionCode 大于本地时提示更新
	 */
	private void checkVersion() {
		final PackageInfo packageInfo = getPackageInfo();
		if (packageInfo == null) {
			return;
		}
		// The installed version is reported first with a callback that ignores the result; the
		// check request below does not wait for it.
		CheckVersionLogic.uploadVersion(packageInfo.versionName, packageInfo.versionCode,
				new CommOkhttpCallBack<JSONObject>() {
					@Override
					public void onSuccess(ResultEntity<JSONObject> re, int requestCode) {
					}

					@Override
					public void onError() {
					}
				});
		CheckVersionLogic.checkVersion2(new CommOkhttpCallBack<JSONObject>() {
			@Override
			public void onSuccess(ResultEntity<JSONObject> re, int requestCode) {
				// The dialog appears only when the call returned code 200 with data, the server's
				// versionCode is higher than the installed one and an apkUrl is present; for
				// example installed 12 and server 13 with a URL shows it, server 12 does not.
				// Parse failures are logged and ignored.
				if (re.getCode() == 200 && re.getData() != null) {
					try {
						JSONObject data = JSON.parseObject(re.getData().toString());
						if (data.getIntValue("versionCode") > packageInfo.versionCode
								&& !MyTextUtils.isEmpty(data.getString("apkUrl"))) {
							showUpdateDialog(data.getString("versionName"), data.getString("content"),
									data.getString("apkUrl"), data.getBooleanValue("isForce"));
						}
					} catch (Exception e) {
						Lg.e("", e);
					}
				}
			}

			@Override
			public void onError() {
			}
		}, REQ_CHECK_VERSION);
	}

	private void showUpdateDialog(final String versionName, String content, final String url,
			final boolean isForce) {
		final NewVersionUpdateTipsDialog dialog = new NewVersionUpdateTipsDialog(this);
		dialog.setVersionName(versionName);
		dialog.setUpdateContext(content);
		dialog.isForce(isForce);
		// Forced updates download behind a blocking dialog; optional ones download in a bound
		// service so the app stays usable.
		dialog.setGoUpdateOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (isForce) {
					downloadWithDialog(versionName, url);
				} else {
					downloadInService(versionName, url);
				}
			}
		});
		dialog.setNextTimeOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 可选更新：后台服务下载，通知栏显示进度，下载完成后安装
	 */
	private void downloadInService(final String versionName, final String url) {
		// A non-null connection means a service download was already started, so a second tap does
		// not bind again.
		if (mDownloadConnection != null) {
			return;
		}
		mDownloadConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				DownloadApkService downloadService = ((DownloadApkService.SimpleBinder) service).getService();
				downloadService.setOnDownSuccListener(new DownloadApkService.OnDownSuccListener() {
					@Override
					public void onSucc(String filePaht) {
						installApk(filePaht);
					}
				});
				downloadService.downloadApk(versionName, url);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		bindService(new Intent(this, DownloadApkService.class), mDownloadConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 强制更新：下载进度对话框挡住界面，下载完成后安装
	 */
	private void downloadWithDialog(String versionName, String url) {
		final DownLoadDialog downLoadDialog = new DownLoadDialog(this);
		// Not cancelable, so a forced update cannot be dismissed by the user; only the failure and
		// cancel callbacks dismiss it.
		downLoadDialog.setCancelable(false);
		downLoadDialog.show();
		// The file goes under StrideCo/download on external storage and is named by version, e.g.
		// version 2.1 becomes strideco_2.1.apk.
		File dir = new File(Environment.getExternalStorageDirectory(), "StrideCo/download");
		dir.mkdirs();
		String path = new File(dir, "strideco_" + versionName + ".apk").getPath();
		BaseLogic.download(path, url, new BaseCallBackDownload() {
			@Override
			public void downloadSuccess(ResponseInfo<File> responseInfo) {
				downLoadDialog.setPercent(100);
				downLoadDialog.getHandler().sendEmptyMessage(100);
				installApk(responseInfo.result.getPath());
			}

			@Override
			public void downloadStart() {
			}

			@Override
			public void downloadLoading(long total, long current, boolean isUploading) {
				// The percentage is computed as current * 100 / total in long arithmetic before
				// the cast, e.g. 3,000,000 of 12,000,000 bytes gives 25; a total of 0 is skipped
				// to avoid dividing by zero.
				if (total > 0) {
					downLoadDialog.setPercent((int) (current * 100 / total));
					downLoadDialog.getHandler().sendEmptyMessage(100);
				}
			}

			@Override
			public void downloadFailure(ResultError info, int requestCode) {
				downLoadDialog.dismiss();
				mToast.showToast(getString(R.string.update_failed));
			}

			@Override
			public void downloadCancelled() {
				downLoadDialog.dismiss();
			}
		}, REQ_DOWNLOAD_APK);
	}

	private void installApk(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start in its own task; if no activity can handle the intent,
		// the failure is only logged.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (Exception e) {
			Lg.e(TAG, e);
		}
	}
}
