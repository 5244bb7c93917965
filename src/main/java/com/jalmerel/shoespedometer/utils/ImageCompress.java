/*
 * Loads an image from a content Uri within a maximum size, using two decodes. A bounds-only pass
 * gives the source size; a power-of-two inSampleSize, no larger than the target allows, cuts
 * memory during the real decode; and a final createScaledBitmap trims the result to the exact
 * target. decode opens a fresh stream for each pass and always closes it.
 */
package com.jalmerel.shoespedometer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从相册选的图片按最大宽高压缩解码，避免把大图按原大小读进内存
 */
public class ImageCompress {

	public static class CompressOptions {
		/** 图片的Uri */
		public Uri uri;
		/** 最大宽度，不大于0时不限 */
		public int maxWidth;
		/** 最大高度，不大于0时不限 */
		public int maxHeight;
	}

	/**
	 * 解码 options.uri 的图片，按比例缩到不超过 maxWidth x maxHeight；读不到图片时返回 null
	 */
	public Bitmap compressFromUri(Context context, CompressOptions options) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		decode(context, options.uri, opts);
		int srcWidth = opts.outWidth;
		int srcHeight = opts.outHeight;
		if (srcWidth <= 0 || srcHeight <= 0) {
			return null;
		}
		float scale = 1;
		if (options.maxWidth > 0 && srcWidth > options.maxWidth) {
			// scale is the factor from source to target; the height check runs after the width
			// check, so the stricter limit wins.
			scale = (float) options.maxWidth / srcWidth;
		}
		if (options.maxHeight > 0 && srcHeight * scale > options.maxHeight) {
			scale = (float) options.maxHeight / srcHeight;
		}
		// 先用2的幂采样（不小于目标大小），再缩放到目标大小
		int sampleSize = 1;
		// Example: 4000x3000 into 1000x1000 gives scale 0.25. sampleSize goes 1 to 2 to 4, and
		// 4*2*0.25 = 2 stops it, so the decode is 1000x750, which already fits and is returned
		// without further scaling.
		while (sampleSize * 2 * scale <= 1) {
			sampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		Bitmap bitmap = decode(context, options.uri, opts);
		// Either no shrinking was needed or the decode failed.
		if (bitmap == null || scale >= 1) {
			return bitmap;
		}
		int width = Math.max(1, Math.round(srcWidth * scale));
		int height = Math.max(1, Math.round(srcHeight * scale));
		if (bitmap.getWidth() <= width && bitmap.getHeight() <= height) {
			return bitmap;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		// createScaledBitmap can return the same object when the size already matches, so the
		// original is only recycled when a new bitmap was made.
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	private Bitmap decode(Context context, Uri uri, BitmapFactory.Options opts) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in, null, opts);
		} catch (IOException e) {
			Lg.e("读取图片失败：" + uri, e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
