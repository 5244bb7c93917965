/*
 * Process-wide singleton holding one OnLoginOutListener; loginOut forwards to it when set and does
 * nothing otherwise.
 */
package com.jalmerel.result;

/**
 * 处理网络连接中，异常情况管理的
 */
public class NetWorkResultManager {
	private volatile static NetWorkResultManager sInstance;
	private OnLoginOutListener mOnLoginOutListener;
	
	private NetWorkResultManager() {
	}

	public static NetWorkResultManager getInstance() {
		if (sInstance == null) {
			synchronized (NetWorkResultManager.class) {
				if (sInstance == null) {
					sInstance = new NetWorkResultManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Replaces any earlier listener, and a null argument clears it.
	 */
	public void setOnLoginOutListener(OnLoginOutListener onLoginOutListener) {
		this.mOnLoginOutListener = onLoginOutListener;
	}

	
	public void loginOut() {
		if (mOnLoginOutListener != null) {
			mOnLoginOutListener.onLoginOut();
		}
	}
}
