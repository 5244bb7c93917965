/*
 * Decodes drawable resources at reduced size and recycles bitmaps. createImageThumbnail first
 * reads only the image size, then asks computeSampleSize for the largest power-of-two step that
 * keeps both sides at or above the target, and decodes again with the same options.
 */
package com.jalmerel.shoespedometer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片资源的缩略图和回收
 */
public class BitmapUtil {

	/**
	 * 按目标大小缩小采样解码图片资源，得到的图不小于 width x height。宽或高不大于0（界面还没测量）时按原大小解码。
	 */
	public static Bitmap createImageThumbnail(Context context, int resId, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (width > 0 && height > 0) {
			// A bounds-only decode fills outWidth and outHeight without allocating any pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(context.getResources(), resId, opts);
			opts.inSampleSize = computeSampleSize(opts.outWidth, opts.outHeight, width, height);
			opts.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeResource(context.getResources(), resId, opts);
	}

	/**
	 * 采样率取2的幂，缩小后宽高仍不小于目标宽高，例如 1000x800 按 300x300 取 2
	 */
	static int computeSampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
		int sampleSize = 1;
		// Doubling stops before either side would fall below its target: for 1000x800, a step of 4
		// would give a width of 250, under 300.
		while (outWidth / (sampleSize * 2) >= reqWidth && outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		return sampleSize;
	}

	public static void destroyBitmap(Bitmap bitmap) {
		// Null and already-recycled bitmaps are skipped, so calling this twice on the same bitmap
		// does no harm.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
