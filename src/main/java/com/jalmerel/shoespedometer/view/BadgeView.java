/*
 * A red oval TextView badge that starts hidden and sits over a target view. The constructor styles
 * the badge and calls attach, which replaces the target in its parent with a new FrameLayout
 * holding the target and the badge. applyPosition then sets the badge's gravity inside that
 * container, and show and hide only change its visibility.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 贴在目标控件角上的数字角标（例如待审核人数）。创建时把目标控件包进一个 FrameLayout，角标叠在上面。
 */
public class BadgeView extends TextView {

	private static final int POSITION_TOP_LEFT = 1;
	private static final int POSITION_TOP_RIGHT = 2;
	private static final int POSITION_BOTTOM_LEFT = 3;
	private static final int POSITION_BOTTOM_RIGHT = 4;
	private static final int POSITION_CENTER = 5;

	/**
	 * Defaults to top right, and any value that applyPosition does not match also ends up top
	 * right.
	 */
	private int badgePosition = POSITION_TOP_RIGHT;

	public BadgeView(Context context, View target) {
		super(context);
		// 5dp of horizontal padding and none vertically keep the oval wider than the number inside
		// it.
		int padding = dip(5);
		setPadding(padding, 0, padding, 0);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		ShapeDrawable background = new ShapeDrawable(new OvalShape());
		background.getPaint().setColor(Color.RED);
		setBackground(background);
		setVisibility(View.GONE);
		attach(target);
	}

	private void attach(View target) {
		// The target's parent must be a ViewGroup or null. With null the container is built but
		// attached nowhere, so the caller must add it to the layout.
		ViewGroup parent = (ViewGroup) target.getParent();
		FrameLayout container = new FrameLayout(getContext());
		if (parent != null) {
			// The container takes the target's index and layout params, so the surrounding layout
			// does not change. The target is removed first because a view can have only one
			// parent.
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			parent.removeView(target);
			parent.addView(container, index, lp);
		}
		// The target fills the container, and the badge is added after it so it is drawn on top.
		container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(this);
		applyPosition();
	}

	/**
	 * @param position POSITION_TOP_LEFT(1)、POSITION_TOP_RIGHT(2)、POSITION_BOTTOM_LEFT(3)、POSITION_BOTTOM_RIGHT(4)、POSITION_CENTER(5)
	 */
	public void setBadgePosition(int position) {
		badgePosition = position;
		applyPosition();
	}

	private void applyPosition() {
		// New params are made each time, so gravity from an earlier position never carries over.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		case POSITION_CENTER:
			lp.gravity = Gravity.CENTER;
			break;
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		setLayoutParams(lp);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private int dip(float dp) {
		// Uses the same round-to-nearest dp conversion as DensityUtil.dip2px.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}
}
