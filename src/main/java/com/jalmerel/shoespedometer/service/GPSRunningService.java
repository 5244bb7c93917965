/*
 * Keeps a GPS run alive as a foreground service whose notification, id 1, opens GPSRunningActivity
 * when tapped. Bound clients get a SimpleBinder. Through it they reach the service, mark whether
 * the activity is visible, and change the notification text. A receiver registered in onCreate and
 * removed in onDestroy reopens the activity on screen-on while that flag is false. play speaks
 * only when the voice switch in the app settings object is on.
 */
package com.jalmerel.shoespedometer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.gpsnew.GPSRunningActivity;
import com.jalmerel.shoespedometer.voice.SportVoiceManager;

public class GPSRunningService extends Service {

	private Context context;
	public SimpleBinder sBinder;
	private NotificationManager mNM;
	private Notification notification;
	private Intent intent;
	private PendingIntent contentIntent;
	private String title;

	@Override
	public IBinder onBind(Intent intent) {
		return sBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this.getApplicationContext();
		title = MyApp.getAppContext().getPackageManager().getApplicationLabel(getApplicationInfo()).toString();
		// sBinder must exist before the receiver is registered, because onReceive reads its flag.
		sBinder = new SimpleBinder();
		// 得到系统的notification服务
		mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		intent = new Intent(this, GPSRunningActivity.class);

		notification = new Notification(); // 实例化一个对象
		notification.tickerText = title;
		notification.icon = MyApp.ic_launcher; // 通知图标
		notification.when = System.currentTimeMillis(); // 什么时间去通知

		contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
		notification.setLatestEventInfo(this, title, "跑步开始", contentIntent);
		// startForeground and notify share id 1, which showNotify and onDestroy also depend on.
		startForeground(1, notification);
		mNM.notify(1, notification);// 发出通知

		// 注册广播
		registerReceiver(br, new IntentFilter(Intent.ACTION_SCREEN_ON));

	}

	private BroadcastReceiver br = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// ACTION_SCREEN_ON reaches only receivers registered in code, which is why this
			// receiver is registered in onCreate rather than declared statically.
			if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				if (!sBinder.isActivityShowing) {
					Intent i = new Intent(getBaseContext(), GPSRunningActivity.class);
					// 从非 Activity 的上下文启动 Activity 需要 NEW_TASK 标记
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplication().startActivity(i);
				}
			}
		}
	};

	public class SimpleBinder extends Binder {

		/**
		 * Starts false, so every screen-on relaunches the activity until a client sets it true.
		 */
		public boolean isActivityShowing = false;

		public GPSRunningService getService() {
			return GPSRunningService.this;
		}

		public void showNotify(String info) {

			// Reuses the one notification object, so only the content text changes; title, icon
			// and tap target stay as set in onCreate.
			notification.setLatestEventInfo(GPSRunningService.this, title, info, contentIntent);
			startForeground(1, notification);
			mNM.notify(1, notification);// 发出通知
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopForeground(true);
		mNM.cancel(1);
		unregisterReceiver(br);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Calls clear on the shared SportVoiceManager once clients unbind.
		SportVoiceManager.INSTANCE.clear();
		return super.onUnbind(intent);
	}

	public void play(String soundUrl) {
		// 设置里关掉了语音提示就不播报
		if (((MapShowAndVoiceTipsEntity) MyApp.obj).getVoiceSwitchState()) {
			// Expects MyApp.obj to hold a MapShowAndVoiceTipsEntity, since it is cast before the
			// switch is read.
			SportVoiceManager.INSTANCE.playSounds(soundUrl);
		}
	}

}
