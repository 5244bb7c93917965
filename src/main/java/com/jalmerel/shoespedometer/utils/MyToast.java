/*
 * A lazily created singleton that shows one short toast at a time through the application context.
 */
package com.jalmerel.shoespedometer.utils;

import android.widget.Toast;

import com.jalmerel.shoespedometer.MyApp;

/**
 * 全局单例Toast，用应用的Context显示
 */
public class MyToast {
	private static MyToast instance;
	private Toast mToast;

	public static synchronized MyToast getInstance() {
		if (instance == null) {
			instance = new MyToast();
		}
		return instance;
	}

	public void setText(String text) {
		if (mToast != null) {
			// Cancelling the previous toast lets a new message replace it at once instead of
			// waiting behind it.
			mToast.cancel();
		}
		mToast = Toast.makeText(MyApp.getContext(), text, Toast.LENGTH_SHORT);
		mToast.show();
	}
}
