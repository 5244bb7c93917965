/*
 * Static logging front end: each call writes a message to logcat under one fixed tag when debug is
 * set, and forwards it to an optional LogWriter. The single-argument methods prefix the current
 * thread and calling method; the tagged ones prefix the tag instead. Both switches and the writer
 * are static, so setting them affects every caller in the process.
 */
package com.jalmerel.shoespedometer.utils;

import android.text.format.DateFormat;

/**
 * Log打印类，在调用者方法前面加上线程名
 * 
 * 
 */
public class Lg {

	private Lg() {
	}

	private static final String TAG = "jalmerel";

	// 是否输出到logcat
	private static boolean debug = true;
	/**
	 * 是否记录Log的flag
	 */
	private static boolean isLog = true;

	/**
	 * 设置是否启用Log功能
	 * 
	 * @param isLog
	 *            true:启用 false:禁用
	 */
	public static void isLog(boolean isLog) {
		Lg.isLog = isLog;
	}

	/**
	 * 获取线程名和方法名
	 */
	private static String getThreadAndMethodName() {
		// Frame index 4 names a method a fixed number of calls above this one, so inserting
		// another layer between the caller and this method changes which name appears. On any
		// failure, such as a shorter stack, the prefix is empty.
		String s = "";
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(Thread.currentThread().getName()).append("-> ");
			sb.append(Thread.currentThread().getStackTrace()[4].getMethodName()).append("()");
			sb.append("\t");
			s = sb.toString();
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Stays null until setLogWriter is called, and until then nothing reaches a file.
	 */
	private static LogWriter logWriter;

	public static void setLogWriter(LogWriter writer) {
		logWriter = writer;
	}

	public static void setDebug(boolean isLog) {
		Lg.debug = isLog;
	}

	private enum Level {
		V, D, I, W, E
	}

	public static void v(String msg) {
		doLog(Level.V, getThreadAndMethodName() + msg);
	}

	public static void d(String msg) {
		doLog(Level.D, getThreadAndMethodName() + msg);
	}

	public static void i(String msg) {
		doLog(Level.I, getThreadAndMethodName() + msg);
	}

	public static void w(String msg) {
		doLog(Level.W, getThreadAndMethodName() + msg);
	}

	public static void e(String msg) {
		doLog(Level.E, getThreadAndMethodName() + msg);
	}

	/**
	 * The throwable goes straight to the writer with no timestamp and no isLog check, after doLog
	 * has already posted the timestamped line.
	 */
	public static void e(String msg, Throwable throwable) {
		doLog(Level.E, getThreadAndMethodName() + msg);
		post(msg, throwable);
	}

	public static void v(String tag, String msg) {
		doLog(Level.V, msg);
	}

	public static void d(String tag, String msg) {
		doLog(Level.D, tag + " " + msg);
	}

	public static void i(String tag, String msg) {
		doLog(Level.I, tag + " " + msg);
	}

	public static void w(String tag, String msg) {
		doLog(Level.W, tag + " " + msg);
	}

	public static void e(String tag, String msg) {
		doLog(Level.E, tag + " " + msg);
	}

	public static void e(String tag, String msg, Throwable throwable) {
		doLog(Level.E, tag + " " + msg);
		post(msg, throwable);
	}

	/**
	 * debug only gates logcat output; the copy for the writer is sent either way, subject to isLog
	 * in post.
	 */
	private static void doLog(Level level, String msg) {
		if (debug) {
			switch (level) {
			case V:
				android.util.Log.v(TAG, msg);
				break;
			case D:
				android.util.Log.d(TAG, msg);
				break;
			case I:
				android.util.Log.i(TAG, msg);
				break;
			case W:
				android.util.Log.w(TAG, msg);
				break;
			case E:
				android.util.Log.e(TAG, msg);
				break;
			default:
				android.util.Log.d(TAG, msg);
				break;
			}
		}
		post(TAG + "\t" + msg);
	}

	private static void post(String msg) {
		if (isLog) {
			// kk is the 1-24 hour field, and the time parts are joined with dashes.
			String timestamp = DateFormat.format("yyyy-MM-dd kk-mm-ss", System.currentTimeMillis()).toString();
			post(timestamp + " " + msg, null);
		}
	}

	private static void post(String msg, Throwable throwable) {
		if (logWriter != null) {
			logWriter.post(msg, throwable);
		}
	}
}
