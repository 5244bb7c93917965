/*
 * Draws a status circle and a bottom bar under the TextView's normal text. A circle appears only
 * when type is 1. Mission 1 fills it with the accent colour, mission 2 outlines it, and any other
 * mission fills it grey. drawRed picks an accent bar or a fully transparent one, and setColor
 * replaces the accent used for both the fill and the outline.
 */
package com.jalmerel.shoespedometer.runProfession.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
	private int type;
	private int mission;
	Paint redPaint = new Paint();
	Paint lightPaint = new Paint();
	Paint strokePaint = new Paint();
	Paint greyPaint = new Paint();
	boolean drawRed;
	float touchX;
	float touchY;
	float rectLeft;
	float rectTop;

	public MyTextView(Context context) {
		super(context);

	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		redPaint.setColor(Color.parseColor("#f99c00"));
		redPaint.setStyle(Paint.Style.FILL);
		redPaint.setAntiAlias(true);

		lightPaint.setColor(Color.parseColor("#00f99c00"));
		lightPaint.setStyle(Paint.Style.FILL);
		lightPaint.setAntiAlias(true);

		strokePaint.setColor(Color.parseColor("#f99c00"));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(1);
		strokePaint.setAntiAlias(true);

		greyPaint.setColor(Color.parseColor("#d9d9d9"));
		greyPaint.setStyle(Paint.Style.FILL);
		greyPaint.setStrokeWidth(1);
		greyPaint.setAntiAlias(true);
	}

	/**
	 * The fill and stroke paints are reset and rebuilt with the new colour. This keeps the style,
	 * width and anti-aliasing consistent.
	 */
	public void setColor(int color) {
		redPaint.reset();
		redPaint.setColor(color);
		redPaint.setStyle(Paint.Style.FILL);
		redPaint.setAntiAlias(true);

		strokePaint.reset();
		strokePaint.setColor(color);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(1);
		strokePaint.setAntiAlias(true);
		invalidate();
	}

	public boolean getDrawRed() {
		return drawRed;
	}

	public void setDrawRed(boolean drawRed) {
		this.drawRed = drawRed;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getMission() {
		return mission;
	}

	public void setMission(int mission) {
		this.mission = mission;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The circle is centred with a radius of one third of the height. For example, a
		// 90-pixel-high view gets radius 30.
		if (getMission() == 1 && getType() == 1) {

			canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 3,
					redPaint);
		} else if (getMission() == 2 && getType() == 1) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 3,
					strokePaint);
		} else if (getMission() == 3 && getType() == 1) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 3,
					greyPaint);
		} else if (getType() == 1) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 3,
					greyPaint);
		}

		if (getDrawRed()) {
			// The bar covers the bottom 1/17 of the height. Example: width 100 and height 85 give
			// x from 29 to 70 and y from 80 to 85.
			canvas.drawRect((getWidth() + 16) / 4, getHeight() * 16 / 17,
					(getWidth() - 6) * 3 / 4, getHeight(), redPaint);
		} else {
			// The light paint has zero alpha, so this branch paints nothing visible.
			canvas.drawRect((getWidth() + 16) / 4, getHeight() * 16 / 17,
					(getWidth() - 2) * 3 / 4, getHeight(), lightPaint);

		}

		// The text is drawn last, so it appears above the circle and the bar.
		super.onDraw(canvas);

	}

}
