/*
 * Caches display metrics from the first activity passed; later calls return that same object
 * without measuring again.
 */
package com.jalmerel.shoespedometer.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class WindowUtil {
	
	  private static DisplayMetrics instance;

	public static DisplayMetrics getInstance(Activity activity) {
		if (instance == null) {
			instance = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(instance);
		}

		return instance;
	}

}
