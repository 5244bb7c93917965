/*
 * Draws a weekly target-distance chart behind the layout's children. It fills the area under the
 * polyline, then draws connecting segments, dotted drops to the baseline, ringed dots, week
 * numbers, and a trailing unit label. setFactory must be called before the first draw, because
 * onDraw reads the distance list and the week labels from it. setColor supplies the dot and dash
 * colour and the fill colour.
 */
package com.jalmerel.shoespedometer.runProfession.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyLinerLayout extends LinearLayout {

	private int color, backgroundcolor;
	private ProfessionalPlanBaseFactory factory;
	Paint linePaint = new Paint();
	Paint dashPaint = new Paint();
	Paint pointPaint = new Paint();
	Paint labelPaint = new Paint();
	Paint ringPaint = new Paint();
	/**
	 * Each entry is one week's target and becomes one chart point, in order. weekMark holds the
	 * labels 1 through the week count.
	 */
	List<Integer> eachWeekTargetDis = new ArrayList<Integer>();
	List<Integer> weekMark = new ArrayList<Integer>();
	float startX;

	float endX;
	float startY;
	float endY;
	float stepWidth;
	float space;

	float pointAX = 0;
	float pointAY = 0;

	float pointBX = 0;
	float pointBY = 0;

	public MyLinerLayout(Context context) {
		super(context);
	}

	public MyLinerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips onDraw unless this flag is cleared, so the attribute constructor is
		// the one that enables the chart.
		setWillNotDraw(false);

	}

	/**
	 * 设置虚线、填充区域的颜色
	 * 
	 * @param color 虚线颜色
	 * @param backgroundcolor 背景色
	 */
	public void setColor(int color, int backgroundcolor) {
		this.backgroundcolor = backgroundcolor;
		this.color = color;
		dashPaint.reset();
		dashPaint.setColor(color);
		dashPaint.setAntiAlias(true);
		// The dash intervals {1, 20} give 1 pixel drawn and 20 skipped, which draws a dotted line.
		PathEffect pe = new DashPathEffect(new float[] { 1, 20 }, 1);
		dashPaint.setPathEffect(pe);
		pointPaint.reset();
		pointPaint.setColor(color);
		pointPaint.setStyle(Paint.Style.FILL);
		pointPaint.setAntiAlias(true);
		pointPaint.setStrokeWidth(1);
		invalidate();
	}

	public void setFactory(ProfessionalPlanBaseFactory factory) {
		this.factory = factory;
		eachWeekTargetDis = factory.getEachWeekTargetDis();
		// init appends to weekMark without clearing it first. onDraw reads the labels by index
		// from the front.
		init();
		setTextSize(12);
	}

	private void init() {

		int weekCount = factory.getWeekCount();
		for (int i = 1; i <= weekCount; i++) {
			weekMark.add(i);
		}

	}

	public void setTextSize(int textSize) {
		Context c = getContext();

		if (c == null)
			Resources.getSystem();
		else {
			Resources r = c.getResources();
			// Converts the sp size into pixels using the display metrics.
			int size = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, textSize, r.getDisplayMetrics());
			labelPaint.setTextSize(size);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		startX = getX();
		startY = getY() + getHeight();
		endX = getX() + getWidth();
		endY = startY;
		stepWidth = getHeight() / 16;
		invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		linePaint.setColor(Color.parseColor("#00f99c00"));
		linePaint.setStrokeWidth(1);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setAntiAlias(true);

		dashPaint.setColor(color);
		dashPaint.setAntiAlias(true);
		PathEffect pe = new DashPathEffect(new float[] { 1, 20 }, 1);
		dashPaint.setPathEffect(pe);

		pointPaint.setColor(color);
		pointPaint.setStyle(Paint.Style.FILL);
		pointPaint.setAntiAlias(true);

		labelPaint.setColor(Color.parseColor("#a6a6a6"));
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setAntiAlias(true);
		labelPaint.setStrokeWidth(4);

		ringPaint.setColor(Color.parseColor("#000000"));
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setAntiAlias(true);
		ringPaint.setStrokeWidth(2);

		Path clipPath = new Path();

		// Fifty pixels of width are held back, and the rest splits into n+1 slots. Point i sits at
		// x = 20 + (i+1)*space. Example: width 550 with 4 weeks gives space 100, with points at
		// 120, 220, 320 and 420.
		space = (float) (getWidth() - 50) / (eachWeekTargetDis.size() + 1);

		// The list must hold at least one value, because Collections.max throws on an empty list.
		// Y values use integer maths. The baseline is at 5/6 of the height, and the largest value
		// reaches 1/6. Example: height 300 and max 10 put value 5 at 250 - 5*200/10 = 150.
		int max = Collections.max(eachWeekTargetDis);

		// The clip is saved and then restored after the fill, so the later lines and dots are not
		// clipped.
		canvas.save();
		clipPath.moveTo(
				0 * space + 20 + space,
				getHeight() * 5 / 6);

		for (int i = 0; i < eachWeekTargetDis.size(); i++) {
			// At the last index the path runs down to the last point's baseline, back to the first
			// baseline, and closes. This forms the area under the polyline. With a single week the
			// area is empty.
			if (i == eachWeekTargetDis.size() - 1) {
				clipPath.lineTo((eachWeekTargetDis.size() - 1) * space + 20
						+ space,
						getHeight() * 5 / 6);
				clipPath.lineTo(0 * space + 20 + space, getHeight() * 5 / 6);
				clipPath.close();
			}
			pointAX = i * space + 20 + space;
			pointAY = (getHeight() * 5 / 6) - eachWeekTargetDis.get(i)
					* (getHeight() * 4 / 6) / max;
			if (i < eachWeekTargetDis.size() - 1) {
				pointBX = (i + 1) * space + 20 + space;
				pointBY = (getHeight() * 5 / 6) - eachWeekTargetDis.get(i + 1)
						* (getHeight() * 4 / 6) / max;
				clipPath.lineTo(pointAX, pointAY);
				clipPath.lineTo(pointBX, pointBY);

			}

			// Label style depends on the week count. Exactly 12 weeks gets 10sp and a +20 offset,
			// fewer weeks get 12sp and +30, and more get 10sp and +20. Labels sit at 28/30 of the
			// height, and weekMark needs at least as many entries as there are weeks.
			if (factory.getWeekCount() <= 12) {
				if (factory.getWeekCount() == 12) {
					setTextSize(10);
					canvas.drawText("" + String.valueOf(weekMark.get(i)), i
							* space + 20 + (getWidth() - 50)
							/ (eachWeekTargetDis.size() + 1),
							getHeight() * 28 / 30, labelPaint);

				} else {

					setTextSize(12);
					canvas.drawText("" + String.valueOf(weekMark.get(i)), i
							* space + 30 + (getWidth() - 50)
							/ (eachWeekTargetDis.size() + 1),
							getHeight() * 28 / 30, labelPaint);
				}
			} else {

				setTextSize(10);
				canvas.drawText(
						"" + String.valueOf(weekMark.get(i)),
						i * space + 20
								+ (getWidth() - 50) / (eachWeekTargetDis.size() + 1),
						getHeight() * 28 / 30, labelPaint);

			}
		}

		// Painting the fill colour through the clip fills only the enclosed area under the curve.
		canvas.clipPath(clipPath);
		canvas.drawColor(backgroundcolor);
		canvas.restore();

		Path path = new Path();

		// This second pass adds one segment per pair of neighbouring points to the shared path. It
		// redraws the path in the fill colour, then draws a dotted drop and a filled 8-pixel dot
		// for each point.
		for (int i = 0; i < eachWeekTargetDis.size(); i++) {
			pointAX = i * space + 20 + space;
			pointAY = (getHeight() * 5 / 6) - eachWeekTargetDis.get(i)
					* (getHeight() * 4 / 6) / max;
			if (i == eachWeekTargetDis.size() - 1) {
				path.close();
			}
			if (i < eachWeekTargetDis.size() - 1) {
				pointBX = (i + 1) * space + 20 + space;
				pointBY = (getHeight() * 5 / 6) - eachWeekTargetDis.get(i + 1)
						* (getHeight() * 4 / 6) / max;
				path.moveTo(pointAX, pointAY);
				path.lineTo(pointBX, pointBY);

			}

			linePaint.setColor(backgroundcolor);
			canvas.drawPath(path, linePaint);
			canvas.drawLine(pointAX, pointAY, i * space + 20 + space,
					getHeight() * 5 / 6, dashPaint);
			canvas.drawCircle(pointAX, pointAY, 8, pointPaint);

		}

		// The rings are drawn in a separate last pass, so the black outlines sit on top of every
		// segment and dot.
		for (int i = 0; i < eachWeekTargetDis.size(); i++) {
			pointAX = i * space + 20 + space;
			pointAY = (getHeight() * 5 / 6) - eachWeekTargetDis.get(i)
					* (getHeight() * 4 / 6) / max;
			canvas.drawCircle(pointAX, pointAY, 8, ringPaint);
		}
		// The unit label follows the last week number, with a +50 offset at 12 weeks and +40
		// otherwise.
		if (factory.getWeekCount() == 12) {
			setTextSize(10);
			canvas.drawText(" 周", (weekMark.size() - 1) * space + 50
					+ (getWidth() - 50) / (eachWeekTargetDis.size() + 1),
					getHeight() * 28 / 30, labelPaint);
		} else {
			setTextSize(12);
			canvas.drawText(" 周", (weekMark.size() - 1) * space + 40
					+ (getWidth() - 50) / (eachWeekTargetDis.size() + 1),
					getHeight() * 28 / 30, labelPaint);
		}

	}
}
