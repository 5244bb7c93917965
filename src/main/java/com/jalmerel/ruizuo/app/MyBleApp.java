/*
 * Keeps one Context in a static field that init sets and any caller can read.
 */
package com.jalmerel.ruizuo.app;

import android.content.Context;

/**
 * 加载静态变量常量
 * 
 */
public class MyBleApp {
	public static Context context;
	/**
	 * 加载资源
	 * 
	 * @param con
	 */
	public static void init(Context con) {
		context = con;
	}

}
