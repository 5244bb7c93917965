/*
 * Draws a month grid with Monday in the first column and turns taps into a selected date. Every
 * setter stores its value and calls invalidate, and onDraw reads it all back. The selected year
 * and month choose the grid, the factory's month list decides each day's circle, and
 * daysHasThingList adds dots only when the shown month is the current one. Cell size is worked out
 * in onDraw and reused by doClickAction, so taps before the first draw are ignored. A tap on a
 * real date is stored in mSelDay, the grid is redrawn and DateClick is called.
 */
package com.jalmerel.shoespedometer.runProfession.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 训练计划的月历：按周一开头的7列画出一个月的日期，计划中的跑步日按完成情况画圈，
 * 标记的日期（今天）下面画一个小圆点，点击日期后记录选中的日期并回调 DateClick
 */
public class MonthDateView extends View {
	private static final int NUM_COLUMNS = 7;
	/**
	 * Six rows are always reserved, which is enough for a 31-day month starting on Sunday: 6
	 * leading blanks plus 31 days is 37 cells.
	 */
	private static final int NUM_ROWS = 6;
	private Paint mPaint;
	private int mColor = Color.parseColor("#f99c00");// 主题色
	private int mDayColor = Color.parseColor("#262626");// 普通日期
	private int mPlanDayColor = Color.parseColor("#999999");// 交叉训练、休息日
	private int mGreyColor = Color.parseColor("#d9d9d9");// 未开始的跑步日
	private int mDaySize = 16;// sp
	/**
	 * Radius of the dot under a marked date, used as raw pixels; unlike mDaySize it is not
	 * converted from sp.
	 */
	private int mCircleRadius = 6;
	/**
	 * Cell width and height in pixels, recomputed on every onDraw from the view size and read by
	 * doClickAction; both stay 0 until the first draw.
	 */
	private int mColumnSize, mRowSize;
	/**
	 * mSelMonth is 0-based like Calendar.MONTH; the constructor starts all three at today's date.
	 */
	private int mSelYear, mSelMonth, mSelDay;
	private List<Integer> daysHasThingList = new ArrayList<Integer>();
	private DateClick dateClick;
	/**
	 * When true, every planned running day is drawn in the grey not-started style, whatever its
	 * mission status.
	 */
	private boolean isNextWeek;
	private ProfessionalPlanBaseFactory factory;
	/**
	 * Where the finger went down, compared on ACTION_UP to tell a tap from a drag.
	 */
	private float downX, downY;

	public MonthDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		Calendar calendar = Calendar.getInstance();
		mSelYear = calendar.get(Calendar.YEAR);
		mSelMonth = calendar.get(Calendar.MONTH);
		mSelDay = calendar.get(Calendar.DATE);
	}

	public interface DateClick {
		void onClickOnDate();
	}

	public void setDateClick(DateClick dateClick) {
		this.dateClick = dateClick;
	}

	public void setColor(int color) {
		this.mColor = color;
		invalidate();
	}

	public void setmDaySize(int mDaySize) {
		this.mDaySize = mDaySize;
		invalidate();
	}

	public void setmCircleRadius(int mCircleRadius) {
		this.mCircleRadius = mCircleRadius;
		invalidate();
	}

	/**
	 * 需要画圆点标记的日期（日）
	 */
	public void setDaysHasThingList(List<Integer> daysHasThingList) {
		this.daysHasThingList = daysHasThingList;
		invalidate();
	}

	public void setNextWeek(boolean isNextWeek) {
		this.isNextWeek = isNextWeek;
		invalidate();
	}

	/**
	 * @param month 0-11
	 */
	public void setSelectYearMonth(int year, int month, int day) {
		mSelYear = year;
		mSelMonth = month;
		mSelDay = day;
		invalidate();
	}

	/**
	 * 设置计划（用来画每天的训练类型和完成情况）
	 */
	public void getFactory(ProfessionalPlanBaseFactory factory) {
		this.factory = factory;
		invalidate();
	}

	/**
	 * 选中的日期，1开始
	 */
	public int getmSelDay() {
		return mSelDay;
	}

	/**
	 * 本月1号前面空几格（周一为第一列）
	 */
	private int getFirstColumn() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(mSelYear, mSelMonth, 1);
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so adding 5 mod 7 maps Monday (2) to 0 and
		// Sunday (1) to 6 blank cells before the 1st.
		return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	private int getMonthDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(mSelYear, mSelMonth, 1);
		// getActualMaximum gives the real length of this month, 28 to 31, including leap-year
		// Februaries.
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 当天的计划，没有计划时为null
	 */
	private ProfessionalPlanOfDayEntity getPlanOfDay(List<ProfessionalPlanOfDayEntity> monthList, int day) {
		// The list is read by position, with day 1 at index 0, so it must hold one entry per date
		// from the 1st; days past its end get no plan.
		if (monthList == null || day - 1 >= monthList.size()) {
			return null;
		}
		ProfessionalPlanOfDayEntity entity = monthList.get(day - 1);
		// An entry whose mission status is 4 is drawn as if the day had no plan.
		if (entity.getStatusOfMission() == 4) {
			return null;
		}
		return entity;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Integer division leaves any spare pixels unused at the right and bottom edges.
		mColumnSize = getWidth() / NUM_COLUMNS;
		mRowSize = getHeight() / NUM_ROWS;
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				mDaySize, getResources().getDisplayMetrics()));
		List<ProfessionalPlanOfDayEntity> monthList = null;
		// The month list is only fetched when the plan has entries; getMonthList takes a 1-based
		// month, hence the +1.
		if (factory != null && !factory.getEntityList().isEmpty()) {
			monthList = factory.getMonthList(mSelMonth + 1);
		}
		Calendar today = Calendar.getInstance();
		// Dots for marked dates are only drawn when the shown year and month are today's.
		boolean isThisMonth = today.get(Calendar.YEAR) == mSelYear
				&& today.get(Calendar.MONTH) == mSelMonth;
		int firstColumn = getFirstColumn();
		int monthDays = getMonthDays();
		for (int day = 1; day <= monthDays; day++) {
			// Cells are counted from 0 across the rows: with 3 leading blanks, day 10 is cell 12,
			// so column 5, row 1.
			int column = (firstColumn + day - 1) % NUM_COLUMNS;
			int row = (firstColumn + day - 1) / NUM_COLUMNS;
			float centerX = mColumnSize * column + mColumnSize / 2f;
			float centerY = mRowSize * row + mRowSize / 2f;
			// A third of the shorter cell side keeps the circle inside its cell with a margin.
			float radius = Math.min(mColumnSize, mRowSize) / 3f;
			int textColor = mDayColor;

			ProfessionalPlanOfDayEntity entity = getPlanOfDay(monthList, day);
			if (entity != null) {
				textColor = mPlanDayColor;
				// Only days of type 1 get a circle; other planned days only switch to the lighter
				// text colour.
				if (entity.getStatusOfType() == 1) {
					if (entity.getStatusOfMission() == 1 && !isNextWeek) {
						// 已完成：实心圆
						mPaint.setStyle(Paint.Style.FILL);
						mPaint.setColor(mColor);
						textColor = Color.WHITE;
					} else if (entity.getStatusOfMission() == 2 && !isNextWeek) {
						// 已过期未完成：空心圆
						mPaint.setStyle(Paint.Style.STROKE);
						mPaint.setStrokeWidth(2);
						mPaint.setColor(mColor);
						textColor = mColor;
					} else {
						// 未开始：灰色圆
						mPaint.setStyle(Paint.Style.FILL);
						mPaint.setColor(mGreyColor);
						textColor = mDayColor;
					}
					canvas.drawCircle(centerX, centerY, radius, mPaint);
				}
			}

			// The paint is shared with the circles, so its style is reset to FILL before the text
			// is drawn.
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(textColor);
			String dayString = String.valueOf(day);
			float textWidth = mPaint.measureText(dayString);
			// ascent is negative, so subtracting the mean of ascent and descent puts the middle of
			// the glyphs on centerY.
			canvas.drawText(dayString, centerX - textWidth / 2,
					centerY - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);

			if (isThisMonth && daysHasThingList != null
					&& daysHasThingList.contains(day)) {
				mPaint.setColor(mColor);
				// The dot's centre sits radius + mCircleRadius below the cell centre, so its top
				// edge just touches the bottom of the day circle.
				canvas.drawCircle(centerX, centerY + radius + mCircleRadius,
						mCircleRadius, mPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// Returning true on ACTION_DOWN is what makes the view receive the matching ACTION_UP.
			return true;
		case MotionEvent.ACTION_UP:
			// Movement under 10 px on both axes counts as a tap; anything larger is treated as a
			// drag and does nothing.
			if (Math.abs(event.getX() - downX) < 10
					&& Math.abs(event.getY() - downY) < 10) {
				// performClick fires any OnClickListener set on the view before the tapped date is
				// worked out.
				performClick();
				doClickAction((int) event.getX(), (int) event.getY());
			}
			return true;
		default:
			return true;
		}
	}

	/**
	 * 点击的格子换算成日期，点在空白格上不算
	 */
	private void doClickAction(int x, int y) {
		// Sizes are only known after onDraw has run; dividing by them before then would throw.
		if (mColumnSize == 0 || mRowSize == 0) {
			return;
		}
		int row = y / mRowSize;
		int column = x / mColumnSize;
		// This reverses the layout in onDraw: with 3 leading blanks, row 0 column 3 gives
		// 0*7+3-3+1 = 1. Taps on leading blanks give 0 or less and taps on trailing blanks exceed
		// the month length, so the range check drops both.
		int day = row * NUM_COLUMNS + column - getFirstColumn() + 1;
		if (day >= 1 && day <= getMonthDays()) {
			mSelDay = day;
			invalidate();
			if (dateClick != null) {
				dateClick.onClickOnDate();
			}
		}
	}
}
