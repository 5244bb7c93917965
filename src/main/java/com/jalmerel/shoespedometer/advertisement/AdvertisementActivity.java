/*
 * Shows a stored advertisement image as a splash screen with a skip countdown, then opens either
 * the login instructions screen or the main screen, depending on the stored session ids. initData
 * reads the display length from shared preferences. If an image exists on storage, it draws the
 * image and starts a one-second Timer whose task posts messages to the Handler h, so the countdown
 * text and the navigation both run on the UI thread. Tapping the countdown skips ahead, and
 * tapping the image opens the stored link in AdvertisementWebViewActivity. Every exit path cancels
 * the timer so that no tick fires after the screen has moved on.
 */
package com.jalmerel.shoespedometer.advertisement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.AdvertisementLogic;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.Timer;
import java.util.TimerTask;

public class AdvertisementActivity extends BaseActivity{
	
	/**
	 * Set from the launching Intent and only forwarded to the web view screen; gotoNextActivity
	 * here decides from the session ids instead.
	 */
	private boolean isLogined = false;

	private ImageView iv_background;
	private TextView tv_time;
	
	private Handler h;
	private int timeCout = 3;
	private Timer timer;
	private Bitmap bitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertisement);
		// Message 100 carries the seconds left in arg1 to redraw the label, and message 101
		// triggers navigation. Both are sent from the timer thread, so routing them through this
		// Handler keeps the view changes on the main thread.
		h = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 100) {
					tv_time.setText(msg.arg1+"s 跳过");
				}
				if (msg.what == 101) {
					gotoNextActivity();
				}
				return false;
			}
		});
		initView();
		initData();
	}
	private void initView(){
		iv_background = (ImageView) findViewById(R.id.iv_advertisement_img);
		tv_time = (TextView) findViewById(R.id.tv_countdown);
	}
	
	private void initData(){
		isLogined = getIntent().getBooleanExtra("isLogined", false);
		// The default of 3 applies when no value has been stored.
		timeCout = SPUtils.getValue(MyApp.getContext(), "AdvertisementShowSeconds", 3);//从SP里面取出广告展示时长
		tv_time.setText(timeCout+"" +"s 跳过");
		
		// With no image on storage the countdown never starts and the screen is left immediately.
		if (!AdvertisementLogic.hasAdvertisementImageFromSD()) {
			gotoNextActivity();
		} else {
			iv_background.setOnClickListener(this);
			tv_time.setOnClickListener(this);
			showAdvertisementImage();
			startTime();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (timer!=null) {
			timer.cancel();
			timer = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Cancelling before navigating stops later ticks from sending message 101 and starting the
		// next screen a second time.
		if (v.getId() == R.id.tv_countdown) {
			if (timer!=null) {
				timer.cancel();
				timer = null;
			}
			gotoNextActivity();
		}else if (v.getId() == R.id.iv_advertisement_img) {
			// An empty link makes the image tap do nothing, so the countdown keeps running.
			String AdvertisementImageLink = SPUtils.getValue(MyApp.getContext(), "AdvertisementImageLink", "");
			if (!MyTextUtils.isEmpty(AdvertisementImageLink)) {
				if (timer!=null) {
					timer.cancel();
					timer = null;
				}
				Intent intent = new Intent();
				intent.putExtra("link", AdvertisementImageLink);
				intent.putExtra("isLogined", isLogined);
				intent.setClass(mActivity, AdvertisementWebViewActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}
	
	/**
	 * 广告展示时间计算
	 */
	private void startTime() {
		// The first tick comes after one second, then one every second. With timeCout 3, the ticks
		// show 3, 2, 1 and 0; on the fourth tick the count drops to -1, message 101 is sent and
		// the timer cancels itself, so navigation happens about four seconds after start.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message m = new Message();
				m.what = 100;
				m.arg1 = timeCout;
				h.sendMessage(m);
				timeCout--;
				if(timeCout<0){
					h.sendEmptyMessage(101);
					timer.cancel();
					timer = null;
				}
			}
		},1000,1000);
	}
	
	/**
	 * 显示广告图片
	 */
	private void showAdvertisementImage(){
		String AdvertisementImagePath = SPUtils.getValue(MyApp.getContext(), "AdvertisementImagePath", "");
		if (MyTextUtils.isEmpty(AdvertisementImagePath)) {
			gotoNextActivity();
		}else{
			BitmapFactory.Options options = new BitmapFactory.Options();
    		options.inJustDecodeBounds = false;
    		// Decodes at half width and half height, a quarter of the pixels, so a 1080x1920 file
    		// becomes 540x960. The bitmap is kept in a field so that onDestroy can recycle it.
    		options.inSampleSize = 2;
    		bitmap = BitmapFactory.decodeFile(AdvertisementImagePath, options);
      		@SuppressWarnings("deprecation")
			BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
      		iv_background.setBackground(drawable);
		}
	}
	
	/**
	 * 跳转到下一个Activity
	 */
	private void gotoNextActivity(){
		// Both ids must be non-empty to count as logged in; if either is missing, the user goes to
		// the instructions screen. The targets are loaded by name with Class.forName, so if a
		// class is absent the exception is printed and this activity stays open.
		String sessionId = CustomConfig.INSTANCE.getSessionId();
		String appSessionId = CustomConfig.INSTANCE.getAppSessionId();
		if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(appSessionId)) {//未登陆
			try {
				Intent intent = new Intent(mActivity, Class.forName("com.jalmerel.shoespedometer.login.InstructionsActivityNew"));
				mActivity.startActivity(intent);
				finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}else{//已登陆
			try {
				Intent intent = new Intent(mActivity, Class.forName("com.jalmerel.shoespedometer.main.MainActivity"));
				mActivity.startActivity(intent);
				finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycling happens here rather than right after display because the background drawable
		// uses the bitmap for as long as the screen is visible.
		if (bitmap!=null) {
			bitmap.recycle();
			bitmap = null;
		}
		if (timer!=null) {
			timer.cancel();
			timer = null;
		}
	}
	
}
