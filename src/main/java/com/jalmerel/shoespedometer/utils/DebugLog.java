/*
 * Logs a tag and a message, joined by a tab, at Lg's debug level.
 */
package com.jalmerel.shoespedometer.utils;

/**
 * 带tag的Log
 * 
 * 
 */
public class DebugLog {

	public synchronized static void d(String TAG, String message) {
		Lg.d(TAG + "\t" + message);
	}

}
