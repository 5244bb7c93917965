/*
 * Converts dp to pixels using the display density of the given context.
 */
package com.jalmerel.shoespedometer.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

	/**
	 * dp 转成 px，四舍五入，例如密度2时 5dp 得到 10px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive values to the nearest pixel.
		return (int) (dpValue * scale + 0.5f);
	}
}
