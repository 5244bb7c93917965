/*
 * Splash screen that draws a background image from a raw resource and, when a session id is
 * stored, asks AdvertisementLogic for the advertisement image list. onStart decides where to go
 * and posts a delayed message to the handler. The handler opens AdvertisementActivity with an
 * "isLogined" flag or opens SetUserInfoActivity for profile setup. isLogin is set in onResume from
 * the stored user id and read by sendGotoMsg. MyApp.isAppStarted separates the first start in the
 * process from later ones.
 */
package com.jalmerel.shoespedometer.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.advertisement.AdvertisementActivity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.AdvertisementLogic;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MemoryUtil;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.io.InputStream;

public class GuideActivity extends BaseActivity {
	private Bitmap mLogoBitmap;
	private RelativeLayout rl_parent;
	/**
	 * Message codes handled by the handler below.
	 */
	private final int TAG_LOGIN = 14;
	private final int TAG_NO_LOGIN = 28;
	private final int TAG_NO_SETTING_INFO = 42;
	/**
	 * Delay in milliseconds before each posted routing message is handled.
	 */
	private final int MSG_UPTIME = 1000;
	private UserInfoEntity mUserInfoEntity;
	boolean isNoSupport = false;
	boolean isLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_guide);
		MyApp.loginHistoryActivities.add(this);
		iv_logo = (ImageView) findView(com.jalmerel.shoespedometer_tebuxin.R.id.iv_logo);
		rl_parent = (RelativeLayout) findView(R.id.rl_parent);

		showBackgroundImgA();
		showTitleView(false);

		String sessionID = CustomConfig.INSTANCE.getAppSessionId();
		if (!TextUtils.isEmpty(sessionID)) {
			AdvertisementLogic.getAdvertisementImageList();
		}
	}

	private ImageView iv_logo;

	private void showBackgroundImgA() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A full decode: the bitmap pixels are loaded, not just the image size.
		options.inJustDecodeBounds = false;
		InputStream is = getResources().openRawResource(
				com.jalmerel.shoespedometer_tebuxin.R.raw.background_main);
		if (is != null) {
			mLogoBitmap = BitmapFactory.decodeStream(is, null, options);
			if (mLogoBitmap != null) {
				BitmapDrawable bd = new BitmapDrawable(getResources(),
						mLogoBitmap);
				iv_logo.setBackground(bd);
			}
		}

	}

	private static final String TAG = "GuideActivity";
	/**
	 * Created on the UI thread during construction, so handleMessage and the activity starts in it
	 * run on the main looper.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TAG_LOGIN:// 直接进入主页面
				UserInfoEntity entity = UserInfoEntityManager.find();
				// Routes as logged in only when a stored user with a session id exists; otherwise
				// as not logged in.
				if (entity != null
						&& !MyTextUtils.isEmpty(entity.getSessionId())) {
					Intent intent = new Intent(mActivity,
							AdvertisementActivity.class);
					intent.putExtra("isLogined", true);
					mActivity.startActivity(intent);
					finish();
				} else {
					// With no usable session, the same message is re-posted at once as the
					// not-logged-in route.
					handler.sendEmptyMessage(TAG_NO_LOGIN);
				}
				break;
			case TAG_NO_LOGIN:// 未登录过
				 Intent intent = new Intent(mActivity, AdvertisementActivity.class);
				 intent.putExtra("isLogined", false);
				 mActivity.startActivity(intent);
				break;
			case TAG_NO_SETTING_INFO:// 登录过但是没有设置呢个人信息
				
				// The stored user, which may be null, is handed to the setup screen.
				UserInfoEntity userInfoEntity = UserInfoEntityManager.find();
				SetUserInfoActivity.startNewActivity(mActivity, userInfoEntity);
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");
		if (!isNoSupport) {
			if (MyApp.isAppStarted) {//已开启过
				mUserInfoEntity = UserInfoEntityManager.find();
				// The profile counts as incomplete if there is no stored user or if any of the
				// five fields is empty.
				if (mUserInfoEntity == null
						|| MyTextUtils.isEmpty(mUserInfoEntity.getBirthYear())
						|| MyTextUtils.isEmpty(mUserInfoEntity.getWeight())
						|| MyTextUtils.isEmpty(mUserInfoEntity.getHeight())
						|| MyTextUtils.isEmpty(mUserInfoEntity.getNickName())
						|| MyTextUtils.isEmpty(mUserInfoEntity.getSex())) {
					// sendGotoMsg checks only the birth year. For example, a stored user id with a
					// birth year but an empty nickname is routed with TAG_LOGIN. This branch
					// returns before isAppStarted is set.
					sendGotoMsg();
					return;
				} else {
					Message msg = handler.obtainMessage();
					msg.what = TAG_LOGIN;
					handler.sendMessageDelayed(msg, MSG_UPTIME);
				}

			} else {
				// First start in this process: routing always goes through sendGotoMsg, whatever
				// the state of the profile.
				mUserInfoEntity = UserInfoEntityManager.find();
				sendGotoMsg();
			}
			// Later onStart calls in the same process use the profile-completeness check above.
			MyApp.isAppStarted = true;// app已启动
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isNoSupport) {
			String userId = CustomConfig.INSTANCE.getUserId();
			// Reset on every resume, so a user id removed while paused clears the flag.
			isLogin = false;
			if (!MyTextUtils.isEmpty(userId)) {
				isLogin = true;
				MyApp.loginHX(userId);
				MyApp.loadGroup();
			}
		}

	}

	private void sendGotoMsg() {
		Message msg = handler.obtainMessage();
		String userId = CustomConfig.INSTANCE.getUserId();
		// onStart runs before onResume, so on the first start isLogin can only come from this
		// check.
		if (!MyTextUtils.isEmpty(userId)) {
			isLogin = true;
		}
		if (isLogin) {// 登陆过
			// Only a missing birth year leads to setup; with no stored user TAG_LOGIN is sent.
			if (mUserInfoEntity != null
					&& MyTextUtils.isEmpty(mUserInfoEntity.getBirthYear())) {// 设置个人信息
				msg.what = TAG_NO_SETTING_INFO;
			} else {
				msg.what = TAG_LOGIN;
			}
		} else {
			msg.what = TAG_NO_LOGIN;
		}
		handler.sendMessageDelayed(msg, MSG_UPTIME);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing in onStop keeps the splash out of the back stack once another screen covers
		// it.
		MemoryUtil.getInstance().recycle(rl_parent);
		System.gc();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Views are recycled here as well as in onStop, and the decoded background bitmap is
		// released.
		MemoryUtil.getInstance().recycle(rl_parent);
		if (mLogoBitmap != null) {
			mLogoBitmap.recycle();
			mLogoBitmap = null;
		}
		iv_logo = null;
		System.gc();
		super.onDestroy();
	}

}
