/*
 * Tracks whether any activity of the app is visible or in the foreground by counting lifecycle
 * callbacks. Each callback only increments a static counter. The two queries compare start against
 * stop counts and resume against pause counts, and log the answer. The counts only move once an
 * instance is registered as the application's lifecycle callbacks.
 */
package com.jalmerel.shoespedometer.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 判断Activity钩子
 * 
 * 
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
	private static final String TAG = MyLifecycleHandler.class.getSimpleName();

	// I use four separate variables here. You can, of course, just use two and
	// increment/decrement them instead of using four and incrementing them all.
	private static int resumed;
	private static int paused;
	private static int started;
	private static int stopped;

	/**
	 * 是否可见
	 */
	public static boolean isApplicationVisible() {
		// True while more starts than stops have been seen: A started, B started, A stopped gives
		// 2 > 1. Before any callback both counts are 0 and the answer is false.
		boolean flag = started > stopped;
		if (flag) {
			Log.i(TAG, "可见");
		} else {
			Log.i(TAG, "不可见");
		}
		return flag;
	}

	/**
	 * 是否在前台显示
	 */
	public static boolean isApplicationInForeground() {
		// Same comparison for resumes and pauses: true while some activity is resumed and not yet
		// paused.
		boolean flag = resumed > paused;
		if (flag) {
			Log.i(TAG, "前台");
		} else {
			Log.i(TAG, "后台");
		}
		return flag;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		++resumed;
	}

	@Override
	public void onActivityPaused(Activity activity) {
		++paused;
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		++started;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		++stopped;
	}

}
