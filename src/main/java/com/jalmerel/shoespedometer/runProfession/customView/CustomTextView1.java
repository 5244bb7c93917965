/*
 * Works like a dot indicator row. Each dot is centred in one of size+1 equal cells instead of on
 * the cell boundaries. The track paint has zero alpha, so only the moving orange dot shows.
 */
package com.jalmerel.shoespedometer.runProfession.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView1 extends TextView {
	private int size;
	private int position;
	private float offset;
	private Paint trackPaint;
	private Paint progressPaint;

	public CustomTextView1(Context context) {
		super(context);
	}

	public CustomTextView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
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
		// The half-step is also integer-divided. Example: width 300 and size 3 give step 75 and
		// half-step 37, so dots sit at 38, 113 and 188.
		for (int i = 0; i < size; i++) {
			float x = ((getWidth() / (size + 1)) * (i + 1))
					- (getWidth() / (size + 1) / 2);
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
		trackPaint.setColor(Color.parseColor("#00666666"));

		progressPaint = new Paint();
		progressPaint.setStrokeWidth(1);
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setColor(Color.parseColor("#f99c00"));

	}

	public void drawC(int size, Canvas canvas, int position) {
		float x = ((getWidth() / (size + 1)) * (position + 1))
				- (getWidth() / (size + 1) / 2);
		// offset moves the dot by that fraction of one step. Offset 1.0 lands it exactly on the
		// next dot's centre.
		x += (getOffset() * getWidth()) / (size + 1);
		float y = getHeight() / 2;
		canvas.drawCircle(x, y, y, progressPaint);
	}

}
