/*
 * Passes network-layer error messages to Lg.e, but only in debug builds.
 */
package com.jalmerel.log;

import com.jalmerel.shoespedometer.utils.Lg;

/**
 * 网络层的调试Log，只在 BuildConfig.DEBUG 时输出，交给应用的 Lg 打印和记录。
 */
public class DebugLog {

	public static void e(String message) {
		if (BuildConfig.DEBUG) {
			Lg.e(message);
		}
	}
}
