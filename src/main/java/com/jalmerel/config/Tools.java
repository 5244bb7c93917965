/*
 * Static helpers read the device brand, model and OS release from Build, and the app's versionName
 * from the PackageManager. They keep no state and can be called in any order.
 */
package com.jalmerel.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 公共参数用到的设备和应用信息
 */
public class Tools {

	/**
	 * 手机型号，格式为 "品牌:型号"（与 BaseLogic 的 phoneModel 相同）
	 */
	public static String getPhoneModel() {
		return Build.BRAND + ":" + Build.MODEL;
	}

	/**
	 * 系统版本，例如 "10"
	 */
	public static String getAndroidVision() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 应用的版本名（versionName），取不到时返回 ""
	 */
	public static String getLocalVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A failed package lookup is logged and turned into an empty string instead of being
			// thrown.
			return "";
		}
	}
}
