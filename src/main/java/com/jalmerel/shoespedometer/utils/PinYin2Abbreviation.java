/*
 * Builds a lowercase initials string from Chinese text, one letter per character, using pinyin4j's
 * readings.
 */
package com.jalmerel.shoespedometer.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母（简拼），拼音由 pinyin4j 给出
 */
public class PinYin2Abbreviation {

	/**
	 * 每个汉字换成它（第一个读音）拼音的小写首字母，其它字符原样保留，例如 "张三" 得到 "zs"
	 */
	public static String cn2py(String chinese) {
		StringBuilder sb = new StringBuilder();
		// A null input throws NullPointerException here.
		for (int i = 0; i < chinese.length(); i++) {
			char c = chinese.charAt(i);
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
			// pinyin4j returns null for characters with no reading, such as letters, digits and
			// punctuation, and those are copied unchanged. Characters with several readings only
			// use the first one.
			if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
				sb.append(pinyins[0].charAt(0));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
