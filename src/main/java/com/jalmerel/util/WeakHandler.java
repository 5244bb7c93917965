/*
 * Handler on the main Looper whose reference to its owner is weak, so the handler alone never
 * keeps that owner reachable.
 */
package com.jalmerel.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 只弱引用持有者的 Handler。总是绑定主线程的 Looper，所以在工作线程里创建也会把消息交给UI线程处理。
 */
public class WeakHandler<T> extends Handler {
	private final WeakReference<T> mOwner;

	public WeakHandler(T owner) {
		super(Looper.getMainLooper());
		mOwner = new WeakReference<T>(owner);
	}
}
