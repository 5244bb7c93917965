/*
 * A TextView subtype that changes no behaviour and offers both standard constructors, so it can be
 * built in code or inflated from a layout.
 */
package com.jalmerel.shoespedometer.runProfession.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 训练目标的一行文字（代码中创建）
 */
public class CustomTextView2 extends TextView {

	public CustomTextView2(Context context) {
		super(context);
	}

	public CustomTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
