/*
 * Uploads day and plan data in the background whenever the stored last-update time is later than
 * the last-upload time. startTimer schedules upload on a java.util.Timer thread, first after 5
 * minutes and then every 30 minutes. stopTimer cancels and drops the timer, so a later startTimer
 * builds a fresh one. upload does nothing without MyApp.defDevice or when either stored time is
 * null.
 */
package com.jalmerel.shoespedometer.home;

import android.os.Handler;
import android.os.Looper;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Log;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 检查到有Fd数据或者计划数据更改后，定时检测上传
 */
public class AutoUploadManager {

	private static final String TAG = AutoUploadManager.class.getSimpleName();
	Timer timer;

	//5分钟之后开始，每30分钟上传一次
	final int DELAY = 5 * 60 * 1000;
	final int PERIOD = 30 * 60 * 1000;

	private static AutoUploadManager manager;

	public static AutoUploadManager getInstance() {
		if (manager == null) {
			manager = new AutoUploadManager();
		}
		return manager;
	}

	/**
	 * 定时检测上传
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		
		// Each call adds one more task to the same timer; only stopTimer removes them.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				upload();
			}
		}, DELAY, PERIOD);
	}

	/**
	 * 根据最后更新时间和最后上传时间作比较判断是否上传
	 */
	synchronized public void upload() {
		Log.d(TAG, "开始检查并且上传数据");
		if (MyApp.defDevice != null) {
			//最后更新时间
			Date lastUpdate = MyApp.deviceDBUtil.getLastUpdateTime();
			//最后上传时间
			Date lastUpload = MyApp.deviceDBUtil.getLastUploadTime();

			if (lastUpdate == null || lastUpload == null) {
				return;
			}
			// Strictly earlier only: equal times count as already uploaded.
			if (lastUpload.getTime() < lastUpdate.getTime()) {
				// upload runs on the timer thread, so a Handler bound to the main looper is handed
				// over for the upload call to use.
				MyApp.deviceDBUtil.uploadDayAndPlanData(new Date(), new Handler(Looper.getMainLooper()), null);
			}
		}
	}

	/**
	 * 停止定时上传
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
