/*
 * Plots a series of step counts as a line with dots. The area under the line is filled by drawing
 * a bitmap clipped to that shape. setData stores the list and derives the start, end and peak
 * values, then posts message 100 so the handler redraws. onSizeChanged picks and scales the fill
 * bitmap from the package name and isDetailShow, so setIsDetailShow only takes effect if it is
 * called before layout. Data points are spaced width/(count+1) apart. The curve also starts at the
 * left edge and ends at the right edge, at 0.8 of the first and last values' heights.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;

public class CurveGraphView extends View {

	/**
	 * Fill image scaled to the full width and 0.95 of the drawing height, drawn starting at 0.05
	 * of that height, so it ends exactly at the baseline.
	 */
	private Bitmap bitmap;
	private float width;
	private float height;
	private float[] pts;
	private float maxStepCount;
	private float startStepCount;
	private float endStepCount;
	/**
	 * Value that maps to y = 0; setting it to max/0.95 puts the peak at 5% below the top. Example:
	 * max 950 gives 1000, and the peak y is 0.05·height.
	 */
	private float topStepCount;
	/**
	 * Number of points; the width is split into count+1 gaps, leaving a gap at each edge.
	 */
	private int count;
	private ArrayList<Float> minStep = new ArrayList<Float>();
	private boolean isDetailShow = false;

	private Handler h = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 100) {
				invalidate();
			}
			return false;
		}

	});

	/**
	 * Reused on every draw and reset each time.
	 */
	private Path path = new Path();

	public CurveGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// paint strokes the connecting lines and paint1 fills the 2dip-radius dots, both in
		// theme_color_a.
		paint.setColor(getResources().getColor(R.color.theme_color_a));
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(getResources().getDimension(R.dimen.dimen_2_dip));
		radius = getResources().getDimension(R.dimen.dimen_2_dip);
		paint1 = new Paint();
		paint1.setColor(getResources().getColor(R.color.theme_color_a));
		paint1.setStyle(Paint.Style.FILL);
		paint1.setAntiAlias(true);
		paint1.setStrokeWidth(getResources().getDimension(R.dimen.dimen_1_dip));
	}

	private Paint paint = new Paint();
	private Paint paint1;
	private float radius;

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until setData has supplied a non-empty list.
		if (!MyTextUtils.isEmpty(minStep)) {
			// save/restore scope the clip to the bitmap fill, so the lines and dots that follow
			// draw over the whole view.
			canvas.save();
			path.reset();
			// The closed shape runs from the bottom-left corner, up to the left edge point,
			// through every data point, to the right edge point, down to the bottom-right corner
			// and back.
			path.moveTo(0, height);
			// The 0.8 factor drops the edge points below the first value. Example: start 500, top
			// 1000, height 990 gives y = 594, while the first data point sits at 495.
			path.lineTo(0, (1 - startStepCount / topStepCount * 0.8f) * height);
			for (int i = 0; i < minStep.size(); i++) {
				// Example: width 600 and count 5 put the points at x = 100, 200, 300, 400 and 500.
				path.lineTo(
						(i + 1) * (width / (count + 1)),
						(1 - minStep.get(i) / topStepCount)
								* height);
			}
			path.lineTo(width, (1 - endStepCount / topStepCount * 0.8f) * height);
			path.lineTo(width, height);
			path.lineTo(0, height);
			path.close();
			// fill the area under the curve with the bitmap
			canvas.clipPath(path);
			canvas.drawBitmap(bitmap, 0, height * 0.05f, null);
			canvas.restore();

			// This draws the left-edge segment and the first dot; the loop then joins each pair of
			// points and dots the second of each pair, so every point gets a dot.
			canvas.drawLine(0, (1 - startStepCount / topStepCount * 0.8f)
					* height, (width / (count + 1)), (1 - minStep.get(0)
					/ topStepCount)
					* height, paint);
			canvas.drawCircle((width / (count + 1)),
					(1 - minStep.get(0) / topStepCount)
							* height, radius, paint1);
			for (int i = 0; i < minStep.size() - 1; i++) {
				canvas.drawLine(
						(i + 1) * (width / (count + 1)), (1 - minStep.get(i)
								/ topStepCount)
								* height, (i + 1 + 1) * (width / (count + 1)),
						(1 - minStep.get(i + 1) / topStepCount)
								* height, paint);
				canvas.drawCircle((i + 1 + 1)
						* (width / (count + 1)),
						(1 - minStep.get(i + 1)
								/ topStepCount)
								* height, radius, paint1);

			}
			// width/(count+1)·size is the x of the last point, since count equals the list size.
			canvas.drawLine(
					(width / (count + 1)) * minStep.size(),
					(1 - minStep.get(minStep.size() - 1)
							/ topStepCount)
							* height, width, (1 - endStepCount / topStepCount
							* 0.8f)
							* height, paint);
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The baseline sits at 99% of the view height, leaving a 1% strip at the bottom.
		height = h * 0.99f;
		width = w;
		Bitmap bm;
		// Both named package groups use the same pair of images, chosen by isDetailShow; every
		// other package uses the detail icon.
		if (MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuxin")|| MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
			if (isDetailShow) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.real_time_model_data_icon_tebuxin_a);
			} else {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.real_time_model_data_icon_tebuxin_b);
			}

		} else if (MyApp
				.getContext()
				.getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuertong")|| MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuertong_test")) {
			if (isDetailShow) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.real_time_model_data_icon_tebuxin_a);
			} else {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.real_time_model_data_icon_tebuxin_b);
			}
		} else {
			bm = BitmapFactory.decodeResource(getResources(),
					R.drawable.real_time_model_data_icon_detail);
		}

		bitmap = Bitmap.createScaledBitmap(bm, w, (int) (height * 0.95f), true);
	}

	public void setIsDetailShow(boolean b) {
		isDetailShow = b;
	}

	/**
	 * Keeps the caller's list itself rather than a copy; if MyTextUtils reports it as empty, the
	 * previous data and drawing stay.
	 */
	public void setData(ArrayList<Float> minStep) {
		if (!MyTextUtils.isEmpty(minStep)) {
			this.minStep = minStep;
			count = minStep.size();
			maxStepCount = getMaxStepOfMin();
			startStepCount = minStep.get(0);
			endStepCount = minStep.get(count - 1);
			// With a maximum of 0 the divisor falls back to 1, so the scaling never divides by
			// zero and zero values sit on the baseline.
			topStepCount = maxStepCount > 0 ? maxStepCount / 0.95f : 1f;
			pts = new float[(count + 2) * 2];
			pts[0] = 0;
			pts[1] = (1 - startStepCount * 0.8f / maxStepCount) * height;
			// Redraws through the handler, which runs invalidate on the view's own thread.
			h.sendEmptyMessage(100);
		}
	}

	/**
	 * Linear scan starting from 0, so a list of negative or zero values yields 0.
	 */
	private float getMaxStepOfMin() {
		float result;
		if (MyTextUtils.isEmpty(minStep)) {
			return 0;

		}
		result = 0;
		for (int i = 0; i < minStep.size(); i++) {
			if (minStep.get(i) > result) {
				result = minStep.get(i);
			}
		}
		return result;

	}
}
