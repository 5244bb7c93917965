/*
 * Gallery that enlarges and fully shows the item near its centre and shrinks and dims the rest.
 * onSizeChanged caches the centre of the padded content area; every constructor enables static
 * transformations, so getChildStaticTransformation runs for each child, compares the child's
 * centre with that cached value and stores the focused item's image in focusView.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

/**
 * 自定义Gallery，居中的图片高亮并放大
 * 
 */
public class ImageGallery extends Gallery {
	/**
	 * Kept for the dp-to-px conversions in getChildStaticTransformation.
	 */
	Context context;

	public ImageGallery(Context context) {
		super(context);
		this.context = context;
		setStaticTransformationsEnabled(true);
	}

	public ImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setStaticTransformationsEnabled(true);
	}

	public ImageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setStaticTransformationsEnabled(true);
	}

	private static int getCenterOfView(View view) {
		return view.getLeft() + view.getWidth() / 2;
	}

	private int mCoveflowCenter;

	/**
	 * 获取Gallery的中心位置
	 */
	private int getCenterOfCoverflow() {
		// Midpoint between the paddings: width 1080 with 20 px left and 40 px right padding gives
		// 1020/2 + 20 = 530.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
				+ getPaddingLeft();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// getWidth already returns the new width here, so the cached centre matches the new size.
		mCoveflowCenter = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
		Lg.d("mCoveflowCenter:" + mCoveflowCenter);
	}

	public ImageView focusView;

	/**
	 * 复写Gallery类的getChildStaticTransformation(View child, Transformation t)方法实现画廊效果
	 */
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		final int childCenter = getCenterOfView(child);
		// Each child must contain an ImageView with id iv_avtor; the cast and the calls below rely
		// on it.
		ImageView iv = (ImageView) child.findViewById(R.id.iv_avtor);
		// Within 53 dp of the centre counts as focused: alpha 1 and a 103 dp square; otherwise
		// alpha 0.3 and a 78 dp square.
		if (Math.abs(childCenter - mCoveflowCenter) <= DensityUtil
				.dip2px(context, 53)) {
			iv.setAlpha(1.0f);
			focusView = iv;
			int pxHeight = DensityUtil.dip2px(context, 103);
			iv.setLayoutParams(new LinearLayout.LayoutParams(pxHeight,
					pxHeight));
		} else {
			iv.setAlpha(0.3f);
			int pxHeight = DensityUtil.dip2px(context, 78);
			iv.setLayoutParams(new LinearLayout.LayoutParams(pxHeight,
					pxHeight));
		}
		// True tells Gallery to apply t; t is left unchanged, so the visible effect comes from the
		// alpha and size set on the image.
		return true;
	}

	int sum;

}
