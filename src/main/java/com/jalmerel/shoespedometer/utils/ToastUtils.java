/*
 * Shows toasts with one stored context. The one-argument showToast and toast both go through
 * ToastUtil.show, while the overloads that take a duration or a position build a Toast here.
 */
package com.jalmerel.shoespedometer.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面持有的Toast工具（BaseActivity.mToast），简单提示交给 ToastUtil
 */
public class ToastUtils {
	private Context mContext;

	public ToastUtils(Context context) {
		mContext = context;
	}

	public void showToast(String text) {
		ToastUtil.show(mContext, text);
	}

	/**
	 * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
	 */
	public void showToast(String text, int duration) {
		Toast.makeText(mContext, text, duration).show();
	}

	public void showToast(String text, int gravity, int xOffset, int yOffset) {
		Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		// The gravity and offsets apply only to this toast and must be set before show.
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}

	public void toast(String text) {
		ToastUtil.show(mContext, text);
	}
}
