/*
 * Logs an uncaught exception with its thread name, then passes it to whatever handler was the
 * default when this object was built.
 */
package com.jalmerel.shoespedometer.utils;

/**
 * 全局异常捕获：先记录到Log（Lg 同时写入日志文件），再交给原来的默认处理器
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	public MyUncaughtExceptionHandler() {
		// This object must be built before it is installed as the default handler; otherwise it
		// would capture itself and call itself in a loop.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Lg.e("线程 " + thread.getName() + " 未捕获的异常", ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
