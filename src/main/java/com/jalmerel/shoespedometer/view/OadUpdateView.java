/*
 * Shows its image until startUpdate is called; after that it also draws a grey full ring with a
 * blue arc on top, whose sweep is the latest lenth in degrees.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 固件升级进度圈
 * 升级前显示图片(setImageResource)；startUpdate后画进度环，setLenth传入0到360的角度。
 * setLenth可以在非UI线程调用，之后由调用者postInvalidate。
 */
public class OadUpdateView extends ImageView {

	private boolean isUpdating = false;
	/**
	 * volatile so a value written from a worker thread is seen by onDraw on the UI thread.
	 */
	private volatile float lenth = 0;
	private Paint bgPaint, arcPaint;
	private RectF rectF = new RectF();

	public OadUpdateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setColor(Color.parseColor("#DDDDDD"));
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setColor(Color.parseColor("#41CAFF"));
	}

	/**
	 * 进入进度模式，进度从0开始
	 */
	public void startUpdate() {
		isUpdating = true;
		lenth = 0;
		invalidate();
	}

	/**
	 * 进度角度，0到360
	 */
	public void setLenth(float lenth) {
		this.lenth = lenth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The image is drawn first, so the ring is drawn over it.
		super.onDraw(canvas);
		if (isUpdating) {
			float stroke = Math.min(getWidth(), getHeight()) / 12f;
			bgPaint.setStrokeWidth(stroke);
			arcPaint.setStrokeWidth(stroke);
			// Example: a 120x120 view gives stroke 10 and a square of 110 from 5 to 115. Half the
			// stroke spills out on each side, so the ring fills 0 to 120 exactly.
			float size = Math.min(getWidth(), getHeight()) - stroke;
			float left = (getWidth() - size) / 2;
			float top = (getHeight() - size) / 2;
			rectF.set(left, top, left + size, top + size);
			// Android measures angles clockwise from 3 o'clock, so the progress arc starts at 270
			// to begin at the top; a sweep of 360 closes the ring.
			canvas.drawArc(rectF, 0, 360, false, bgPaint);
			// 从12点钟方向顺时针画
			canvas.drawArc(rectF, 270, lenth, false, arcPaint);
		}
	}
}
