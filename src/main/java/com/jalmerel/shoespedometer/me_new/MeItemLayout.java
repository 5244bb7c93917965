/*
 * Builds a compound row for a "me" screen. It reads an icon, a label and badge settings from XML
 * attributes, then inflates a fixed child layout into itself and fills the icon, text and count
 * badge from those values.
 */
package com.jalmerel.shoespedometer.me_new;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

public class MeItemLayout extends LinearLayout {

	private int left_image;
	private CharSequence text;
	private boolean is_show_sign;
	private int sign_num;

	public MeItemLayout(Context context) {
		this(context, null);
	}

	public MeItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	/**
	 * The shorter constructors chain here, so code-built and XML-inflated rows share one path;
	 * attribute values are copied into fields and the TypedArray is recycled before initView reads
	 * them.
	 */
	public MeItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.MeItemLayout, defStyle, 0);
		// -1 marks that no icon was given; initView then falls back to the default drawable.
		left_image = ta.getResourceId(R.styleable.MeItemLayout_left_image, -1);
		text = ta.getText(R.styleable.MeItemLayout_me_text);
		is_show_sign = ta.getBoolean(R.styleable.MeItemLayout_is_show_sign,
				false);
		sign_num = ta.getInteger(R.styleable.MeItemLayout_sign_num, -1);
		ta.recycle();
		initView(context);

	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children directly to this LinearLayout.
		View rootView = inflater.inflate(R.layout.me_new_item_layout, this);
		ImageView iv_logo = (ImageView) rootView
				.findViewById(R.id.iv_me_item_logo);
		TextView tv_text = (TextView) rootView.findViewById(R.id.tv_me_item_text);
		TextView tv_sign = (TextView) rootView.findViewById(R.id.tv_me_item_sign);

		if (left_image == -1) {
			iv_logo.setImageResource(R.drawable.me_safe);
		} else {
			iv_logo.setImageResource(left_image);
		}
		
		if (!TextUtils.isEmpty(text)) {
			tv_text.setText(text);
		} else {
			tv_text.setText("");
		}
		if (!is_show_sign) {
			tv_sign.setVisibility(View.GONE);
		} else {
			// The badge shows only when it is enabled and the count is above zero: 5 shows "5", 99
			// shows "99", and 150 shows "99+", while the -1 default hides it.
			if (sign_num > 0) {
				if (sign_num <= 99) {
					tv_sign.setText(sign_num + "");
				} else {
					tv_sign.setText("99+");
				}
				tv_sign.setVisibility(View.VISIBLE);
			} else {
				tv_sign.setVisibility(View.GONE);
			}

		}

		// Makes the whole row take clicks and focus, not just its children.
		this.setClickable(true);
		this.setFocusable(true);
	}
}
