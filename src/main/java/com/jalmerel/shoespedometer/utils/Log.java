/*
 * Tagged logging helpers that add the thread and calling method name in front of the tag and pass
 * everything to Lg. The five levels without a throwable all log at Lg's debug level. The five with
 * a throwable all log at its error level and hand the throwable to the writer.
 */
package com.jalmerel.shoespedometer.utils;

/**
 * Log打印类，在调用者方法前面加上线程名
 * 
 * 
 */
public class Log {

	/**
	 * 获取线程名和方法名
	 */
	private static String getThreadAndMethodName() {
		String s = "";
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(Thread.currentThread().getName()).append("-> ");
			// Index 5 names a method one call higher than Lg's index 4 would from the same
			// position. Lg's tagged methods add no such prefix, so it is built here.
			sb.append(Thread.currentThread().getStackTrace()[5].getMethodName()).append("()");
			sb.append("\t");
			s = sb.toString();
		} catch (Exception e) {
		}
		return s;
	}

	public static void v(String tag, String msg) {
		Lg.d(getThreadAndMethodName() + tag, msg);
	}

	public static void d(String tag, String msg) {
		Lg.d(getThreadAndMethodName() + tag, msg);
	}

	public static void i(String tag, String msg) {
		Lg.d(getThreadAndMethodName() + tag, msg);
	}

	public static void w(String tag, String msg) {
		Lg.d(getThreadAndMethodName() + tag, msg);
	}

	public static void e(String tag, String msg) {
		Lg.d(getThreadAndMethodName() + tag, msg);
	}

	public static void v(String tag, String msg, Throwable throwable) {
		Lg.e(getThreadAndMethodName() + tag, msg, throwable);
	}

	public static void d(String tag, String msg, Throwable throwable) {
		Lg.e(getThreadAndMethodName() + tag, msg, throwable);
	}

	public static void i(String tag, String msg, Throwable throwable) {
		Lg.e(getThreadAndMethodName() + tag, msg, throwable);
	}

	public static void w(String tag, String msg, Throwable throwable) {
		Lg.e(getThreadAndMethodName() + tag, msg, throwable);
	}

	public static void e(String tag, String msg, Throwable throwable) {
		Lg.e(getThreadAndMethodName() + tag, msg, throwable);
	}
}
