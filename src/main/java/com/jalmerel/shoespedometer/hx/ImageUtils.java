/*
 * Builds Universal Image Loader display options and renders a ScrollView's full content into a
 * Bitmap for sharing. The optional second path renders in RGB_565 and shrinks the result by JPEG
 * re-encoding.
 */
package com.jalmerel.shoespedometer.hx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.ByteArrayOutputStream;

/**
 * 图片加载选项，以及把界面截成图片用于分享
 */
public class ImageUtils {

	/** 分享图片压缩后的最大字节数 */
	private static final int MAX_SHARE_BYTES = 512 * 1024;

	/**
	 * Universal Image Loader 的显示选项：加载中和失败（或没有地址）时的图片，圆角半径（像素），内存和磁盘缓存
	 */
	public DisplayImageOptions getWholeOptions(int loadingRes, int failRes, int cornerRadiusPixels) {
		// Creates a new options object per call. The same failRes covers both an empty URI and a
		// failed load.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes)
				.showImageForEmptyUri(failRes)
				.showImageOnFail(failRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(cornerRadiusPixels))
				.build();
	}

	/**
	 * ScrollView 的全部内容（包括滚出屏幕的部分）画成一张图，白色底
	 */
	public static Bitmap getBitmapByView(ScrollView scrollView) {
		// ARGB_8888 keeps full colour and alpha at 4 bytes per pixel.
		return drawScrollView(scrollView, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 大屏手机（phoneModel 为手机型号）：用 RGB_565 截图并压缩，减少内存
	 */
	public static Bitmap getBitmapByView(ScrollView scrollView, String phoneModel) {
		// RGB_565 halves the pixel memory before comp shrinks the image further.
		return comp(drawScrollView(scrollView, Bitmap.Config.RGB_565));
	}

	private static Bitmap drawScrollView(ScrollView scrollView, Bitmap.Config config) {
		int height = 0;
		// The children's heights are summed rather than using the ScrollView's height, so content
		// scrolled off screen is included.
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			height += scrollView.getChildAt(i).getHeight();
		}
		// Bitmap.createBitmap rejects a zero width or height, so an unmeasured view or a view with
		// no children still yields a 1×1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), config);
		Canvas canvas = new Canvas(bitmap);
		// Painting white first keeps transparent areas from turning black once the image is
		// encoded as JPEG.
		canvas.drawColor(Color.WHITE);
		scrollView.draw(canvas);
		return bitmap;
	}

	/**
	 * 压缩成不超过 MAX_SHARE_BYTES 的JPEG再解码，用于分享
	 */
	public static Bitmap comp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality drops by 10 from 100 until the data fits or quality reaches 10. An image of 900
		// KB at 100 and 480 KB at 90 stops at 90; at quality 10 the result is kept even if still
		// over the limit.
		while (baos.size() > MAX_SHARE_BYTES && quality > 10) {
			quality -= 10;
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		byte[] data = baos.toByteArray();
		// The result is a newly decoded bitmap; the input bitmap is left unchanged.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
