/*
 * Builds paths on external storage from the root directory that Environment reports.
 */
package com.jalmerel.shoespedometer.utils;

import android.os.Environment;

/**
 * SD卡（外部存储）路径
 */
public class SdcardUtils {

	/**
	 * 外部存储根目录，以 "/" 结尾，调用者在后面接 "包名/img/" 等
	 */
	public static String getSdCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}
}
