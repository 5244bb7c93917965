/*
 * Gallery of text items that colours the selected item's label green and every other label light
 * grey, and keeps the selected label in focusView.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.TextView;

import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

public class TextGallery extends Gallery {
	/** 被选中的标签文本 */
	public TextView focusView;
	/** 控件中心点 */
	private int mCoveflowCenter;
	int sum = 0;
	Context context;

	public TextGallery(Context context) {
		super(context);
		this.context = context;
		// Turns on static transformations so that getChildStaticTransformation is called for each
		// child as it is drawn.
		setStaticTransformationsEnabled(true);
	}

	public TextGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setStaticTransformationsEnabled(true);
	}

	public TextGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setStaticTransformationsEnabled(true);
	}

	private static int getCenterOfView(View view) {
		return view.getLeft() + view.getWidth() / 2;
	}

	private int getCenterOfCoverflow() {
		// Centre of the area inside the padding: width 400 with padding 20 left and 40 right gives
		// 340 / 2 + 20 = 190.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mCoveflowCenter = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
		Lg.d("mCoveflowCenter:" + mCoveflowCenter);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		// Each child and the selected view are expected to hold a tv_value TextView; the selected
		// item is found by comparing those view references.
		TextView tv = (TextView) child.findViewById(R.id.tv_value);
		TextView selectionView = (TextView) getSelectedView().findViewById(R.id.tv_value);
		if (tv == selectionView) {
			tv.setTextColor(Color.GREEN);
			focusView = tv;
		} else
			tv.setTextColor(Color.parseColor("#DADADA"));
		// t is not modified here; the method only sets colours before returning.
		return true;

	}
}
