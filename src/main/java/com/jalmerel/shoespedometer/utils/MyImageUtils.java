/*
 * Sends image loads to the Universal Image Loader singleton with display options from
 * ImageUtils.getWholeOptions. The same default resource is passed as its first two arguments, and
 * the third is 0 for plan and shoe icons and 5dp converted to pixels for avatars.
 */
package com.jalmerel.shoespedometer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 服务器图片和头像的加载（Universal Image Loader）
 */
public class MyImageUtils {

	/**
	 * 加载服务器上的计划或鞋子图标，加载中和失败时显示默认图标
	 */
	public static void loadServiceImg(ImageView img, String url) {
		loadServiceImg(img, url, R.drawable.simple_plan_icon_def);
	}

	public static void loadServiceImg(ImageView img, String url, int defRes) {
		ImageLoader.getInstance().displayImage(url, img, new ImageUtils().getWholeOptions(defRes, defRes, 0));
	}

	/**
	 * 加载圆角头像，没有头像时显示默认头像
	 */
	public static void initAvator(ImageView img, String url) {
		ImageLoader.getInstance().displayImage(url, img, new ImageUtils().getWholeOptions(R.drawable.ic_def_avator,
				R.drawable.ic_def_avator, DensityUtil.dip2px(img.getContext(), 5.0F)));
	}

	public static Bitmap createImageThumbnail(Context context, int resId, int width, int height) {
		// Forwards unchanged to BitmapUtil.createImageThumbnail.
		return BitmapUtil.createImageThumbnail(context, resId, width, height);
	}
}
