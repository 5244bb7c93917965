/*
 * Draws an indicator row inside a TextView. It paints size grey dots evenly across the width, then
 * one orange dot at position, shifted by offset. The text itself is never painted, because onDraw
 * does not call super.onDraw.
 */
package com.jalmerel.shoespedometer.runProfession.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
	private int size;
	private int position;
	private float offset;
	private Paint trackPaint;
	private Paint progressPaint;

	public CustomTextView(Context context) {
		super(context);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setColor(int color) {
		// This swaps in a brand-new progress Paint and redraws. init must have run first, and only
		// the attribute constructor calls it.
		progressPaint.reset();
		progressPaint = new Paint();
		progressPaint.setStrokeWidth(1);
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setColor(color);
		invalidate();
	}

	public float getOffset() {
		return offset;
	}

	public void setOffset(float offset) {
		this.offset = offset;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The step is width/(size+1) with integer division, and each radius is half the height, so
		// dots touch the top and bottom. Example: width 300 and size 3 give step 75, with dots at
		// 75, 150 and 225.
		for (int i = 0; i < size; i++) {
			float x = (getWidth() / (size + 1)) * (i + 1);
			float y = getHeight() / 2;
			canvas.drawCircle(x, y, y, trackPaint);
		}
		drawC(getSize(), canvas, getPosition());
	}

	public void init() {
		trackPaint = new Paint();
		trackPaint.setStrokeWidth(1);
		trackPaint.setAntiAlias(true);
		trackPaint.setStyle(Paint.Style.FILL);
		trackPaint.setColor(Color.parseColor("#666666"));

		progressPaint = new Paint();
		progressPaint.setStrokeWidth(1);
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setColor(Color.parseColor("#f99c00"));

	}

	public void drawC(int size, Canvas canvas, int position) {
		float x = (getWidth() / (size + 1)) * (position + 1);
		// offset is a fraction of one step. With width 300, size 3, position 0 and offset 0.5, the
		// dot sits at 75 + 37.5 = 112.5.
		x += (getOffset() * getWidth()) / (size + 1);
		float y = getHeight() / 2;
		canvas.drawCircle(x, y, y, progressPaint);
	}

}
