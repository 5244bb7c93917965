/*
 * Null-safe emptiness checks for text and collections, a mobile-number check, and a fixed platform
 * code.
 */
package com.jalmerel.shoespedometer.utils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * 文本和集合的判空、手机号校验
 */
public class MyTextUtils {

	/** 中国大陆手机号：1开头，第二位3-9，共11位数字 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 本应用（品牌）的厂家编号，写入 MyDevice.manufacturer。2 是另一个厂家（设备平台5）。
	 */
	private static final int PLATFORM = 1;

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * 是否是手机号码，例如 "13812345678"
	 */
	public static boolean isMobileNO(String mobiles) {
		// null returns false instead of throwing. matches() must cover the whole string, so
		// surrounding spaces or a country-code prefix fail.
		return mobiles != null && MOBILE.matcher(mobiles).matches();
	}

	public static int getPlatform() {
		return PLATFORM;
	}
}
