/*
 * Draws a bar chart of daily values as an Android view, in one of four modes chosen by flag: a
 * week or a month of step counts, or a week or a month of calorie figures with a "k" value axis.
 * Callers supply date labels, values, per-day minutes, two color resource ids and, for months, a
 * calendar. onSizeChanged captures the size and init derives the maximum, the paints, the
 * grid-line heights and the per-day step. onDraw paints a header and the current chart, and a tap
 * on a week bar stores bubble data for the next draw.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer_base.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HistogramView extends View {

    /**
     * Set from the view's size in onSizeChanged; every coordinate used in drawing and hit testing
     * derives from these two.
     */
    private int width;
    private int height;

    /**
     * Holds a color resource id, not an ARGB value: init resolves it through getColor for the bars
     * of both step modes and for the walking title while steps are shown.
     */
    private int color_1;

    public int getColor_1() {
        return color_1;
    }

    public void setColor_1(int color_1) {
        this.color_1 = color_1;
    }

    public int getColor_2() {
        return color_2;
    }

    public void setColor_2(int color_2) {
        this.color_2 = color_2;
    }

    /**
     * Color resource id that init resolves for the bars of both calorie modes and for the calorie
     * title while calories are shown.
     */
    private int color_2;


    /**
     * Mode codes compared with flag; toggle swaps 0 with 1 and 2 with 3, so toggling never moves a
     * chart between week and month.
     */
    public static int week_action_TAG = 0;
    public static int week_power_TAG = 1;
    public static int month_action_TAG = 2;
    public static int month_power_TAG = 3;
    /**
     * Starts as -1, which matches no branch of onDraw's mode chain or of the touch handler, until
     * SetFlag or toggle picks a mode.
     */
    private int flag = -1;
    /**
     * Left margin before the first bar or label in week layouts, read from resources when the view
     * is constructed.
     */
    private float headwidth = getResources().getDimension(R.dimen.dimen_30_dip);
    /**
     * Outer margin: grid lines run from here to width minus the same amount, and value-axis labels
     * start at this x.
     */
    private float speac_width = getResources().getDimension(R.dimen.dimen_10_dip);
    /**
     * Horizontal distance between successive days, computed by init from the width left after
     * headwidth and speac_width, split over date.size().
     */
    private float x_spec_width;
    /**
     * Largest entry of values, floored at 0 by getMax; bar heights scale against 1.2 times it, so
     * the tallest bar stays below the top grid line.
     */
    private double MaxValue;
    private Paint line_paint;
    /**
     * Light grey used for week grid lines, for the empty day slots behind month bars, and as the
     * bitmap paint for the bubble.
     */
    private Paint fen_paint;
    /**
     * Slightly darker grey used only for month grid lines.
     */
    private Paint fen_paint_a;
    private Paint text_paint;
    /**
     * Bar paint; init picks its color from flag.
     */
    private Paint paint;
    /**
     * Header title paints; init colors the active series' title and leaves the other black.
     */
    private Paint top_cal_title_paint;
    private Paint top_walk_title_paint;
    /**
     * One value per day; the week draw and touch code index it by the same positions as date, so
     * it needs an entry for every date label.
     */
    private double[] values;
    private List<String> date = new ArrayList<>();

    /**
     * Minutes per day shown in the step bubble; tapping bar j reads times[j], so a replacement
     * array needs an entry for every date label.
     */
    private int[] times = new int[28];

    public void setTimes(int[] times) {
        this.times = times;
    }

    private int Text_Size = 15;
    private Calendar calendar;
    /**
     * One-decimal format for value-axis labels and the calorie bubble, e.g. 2.46 becomes "2.5".
     */
    private DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Grid-line heights in pixels: line3_y is the fixed top line, while line1_y and line2_y sit
     * about one and two thirds of the way up the band; see the example in init.
     */
    private int line1_y;
    private int line2_y;
    private int line3_y;
    /**
     * Whether the step or calorie bubble is drawn; set by a hit in onTouchEvent, cleared by toggle
     * or by a tap on a zero bar.
     */
    private boolean is_show_action_view = false;
    private boolean is_show_power_view = false;
    /**
     * Top-left corner of the bubble bitmap, computed on touch; onDraw declares a local top of its
     * own, hence this.top there.
     */
    private float left;
    private float top;
    /**
     * Bubble text, formatted at touch time so onDraw only prints it.
     */
    private String step_num;
    private String step_time;
    private String kaluli;
    private String food;
    /**
     * -1, 0 or 1 selects the left-, centre- or right-pointing bubble image for the first, a middle
     * or the last bar.
     */
    private int poistion;
    /**
     * Set by onDraw: true in week modes and false in month modes, where onTouchEvent then consumes
     * events without acting.
     */
    private boolean isTouch;

    public HistogramView(Context context) {
        super(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param flag 0表示周步数，1表示周热量 ,2 表示月步数 3 表示 月热量
     */
    public void SetFlag(int flag) {
        // Only stores the mode; bar and title colors follow it only after init runs again through
        // onSizeChanged or toggle.
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * 设置数据
     */
    public void SetData(List<String> date) {
        // Stores the list by reference; its size sets the day step in init and the number of
        // labels and tap targets.
        this.date = date;
    }

    /**
     * 设置数据
     */
    public void SetValues(double[] values) {
        // Keeps the array by reference and logs each entry; MaxValue is recomputed on the next
        // init, not here.
        this.values = values;
        for (int i = 0; i < values.length; i++) {
            Log.i("value", values[i] + "");
        }
    }

    /**
     * Rebuilds all drawing state from the current size, flag, colors, values and dates; it runs
     * only from onSizeChanged and toggle, so data or colors set later reach the maximum and paints
     * only after one of those calls. While values is null, getMax is skipped and the previous
     * maximum stays.
     */
    private void init() {
        if (values != null) {
            getMax();
        }
        // Step modes use color_1 and calorie modes color_2; for any other flag the new Paint keeps
        // its default color.
        paint = new Paint();
        if (flag == week_action_TAG) {
            paint.setColor(getContext().getResources().getColor(color_1));
        } else if (flag == week_power_TAG) {
            paint.setColor(getContext().getResources().getColor(color_2));
        } else if (flag == month_action_TAG) {
            paint.setColor(getContext().getResources().getColor(color_1));
        } else if (flag == month_power_TAG) {
            paint.setColor(getContext().getResources().getColor(color_2));
        }
        paint.setAntiAlias(true);
        line_paint = new Paint();
        line_paint.setAntiAlias(true);
        line_paint.setColor(0xe2000000);
        line_paint.setStrokeWidth(3.0f);
        line_paint.setAlpha(100);
        fen_paint = new Paint();
        fen_paint.setAntiAlias(true);
        // Adding 0xff000000 puts full alpha on the RGB value, and setAlpha(255) keeps it opaque.
        fen_paint.setColor(0xF2F2F2 + 0xff000000);
        fen_paint.setAlpha(255);
        fen_paint.setStrokeWidth(1.0f);

        fen_paint_a = new Paint();
        fen_paint_a.setAntiAlias(true);
        fen_paint_a.setColor(0xE5E5E5 + 0xff000000);
        fen_paint_a.setAlpha(255);
        fen_paint_a.setStrokeWidth(1.0f);

        text_paint = new Paint();
        text_paint.setAntiAlias(true);
        text_paint.setColor(0xe2000000);
        text_paint.setTextSize(getResources().getDimension(R.dimen.dimen_12_dip));
        // setAlpha replaces the 0xe2 alpha from setColor with 80, so labels come out as faint
        // black.
        text_paint.setAlpha(80);

        top_cal_title_paint = new Paint();
        top_cal_title_paint.setAntiAlias(true);
        top_cal_title_paint.setTextSize(getResources().getDimension(R.dimen.dimen_24_dip));
        // The title of the series on screen takes its series color and the other is black, so the
        // header marks which data is shown.
        if (flag == week_action_TAG || flag == month_action_TAG) {
            top_cal_title_paint.setColor(Color.BLACK);
        } else {
            top_cal_title_paint.setColor(getContext().getResources().getColor(color_2));
        }


        top_walk_title_paint = new Paint();
        top_walk_title_paint.setAntiAlias(true);
        top_walk_title_paint.setTextSize(getResources().getDimension(R.dimen.dimen_24_dip));
        if (flag == week_action_TAG || flag == month_action_TAG) {
            top_walk_title_paint.setColor(getContext().getResources().getColor(color_1));

        } else {

            top_walk_title_paint.setColor(Color.BLACK);

        }

        // Example with height 600, line3_y 240 and a 36 px text size: the band is 600 − 240 − 28.8
        // = 331.2, a third is 110.4, plus 20 truncates to 130, so line1_y = 470; two thirds plus
        // 20 truncates to 240, so line2_y = 360.
        line3_y = (int) getResources().getDimension(R.dimen.dimen_80_dip);
        line1_y = height - (int) ((height - line3_y - text_paint.getTextSize() * 0.8f) / 3 * 1 + 20);
        line2_y = height - (int) ((height - line3_y - text_paint.getTextSize() * 0.8f) / 3 * 2 + 20);


        // Float division: an empty date list gives an infinite step, and the label and touch loops
        // over date then run zero times.
        x_spec_width = (width - headwidth - speac_width) / (date.size());


    }

    /**
     * Scans from 0 upward, so an empty, all-zero or all-negative array leaves MaxValue at 0, which
     * selects the fixed 0.1k to 0.3k axis labels in onDraw.
     */
    private void getMax() {

        MaxValue = 0;

        for (int i = 0; i < values.length; i++) {
            if (MaxValue < values[i]) {
                MaxValue = values[i];
            }
        }
    }

    /**
     * Needed before a month mode draws: onDraw reads its weekday to size the partial first week
     * and its getActualMaximum for the month length.
     */
    public void setfirstdaybymonth(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Swaps steps and calories within the same period, hides any bubble and resets the month
     * offset; init then rebuilds the paints for the new flag, and postInvalidate schedules a
     * redraw from any thread.
     */
    public void toggle() {
        is_show_action_view = false;
        is_show_power_view = false;
        spec = 0;
        if (flag == week_action_TAG) {
            flag = week_power_TAG;
            paint.setColor(Color.RED);
        } else if (flag == week_power_TAG) {
            flag = week_action_TAG;
            paint.setColor(getContext().getResources().getColor(R.color.color_yollew));
        } else if (flag == month_action_TAG) {
            flag = month_power_TAG;
            paint.setColor(getContext().getResources().getColor(R.color.color_yollew));
        } else if (flag == month_power_TAG) {
            flag = month_action_TAG;
            paint.setColor(Color.RED);
        }
        init();
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // init needs the final size for the grid heights and day step, so it runs on every size
        // change.
        width = getWidth();
        height = getHeight();
        init();
        super.onSizeChanged(w, h, oldw, oldh);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // Header: the calorie title at width/6 and the exercise title at four sixths, each with a
        // small square at width/4 or 3·width/4 filled in that title's paint color as a legend
        // mark.
        canvas.drawText(getContext().getString(R.string.cal), width / 6, getResources().getDimension(R.dimen.dimen_40_dip), top_cal_title_paint);
        canvas.drawRect(width / 4 - getResources().getDimension(R.dimen.dimen_6_dip), getResources().getDimension(R.dimen.dimen_55_dip), width / 4 - getResources().getDimension(R.dimen.dimen_1_dip), getResources().getDimension(R.dimen.dimen_60_dip), top_cal_title_paint);
        canvas.drawText(getContext().getString(R.string.Amount_of_exercise), width / 6 * 4, getResources().getDimension(R.dimen.dimen_40_dip), top_walk_title_paint);
        canvas.drawRect(width / 4 * 3 - getResources().getDimension(R.dimen.dimen_6_dip), getResources().getDimension(R.dimen.dimen_55_dip), width / 4 * 3 - getResources().getDimension(R.dimen.dimen_1_dip), getResources().getDimension(R.dimen.dimen_60_dip), top_walk_title_paint);

        // Week steps: grid lines span the whole inner width and no value axis is drawn; each bar
        // starts 5 px into its day slot and is two text heights wide.
        if (flag == week_action_TAG) {
            isTouch = true;
            canvas.drawLine(speac_width, height - text_paint.getTextSize() * 1.2f, width - speac_width, height - text_paint.getTextSize() * 1.2f, line_paint);
            canvas.drawLine(speac_width, line1_y, width - speac_width, line1_y, fen_paint);
            canvas.drawLine(speac_width, line2_y, width - speac_width, line2_y, fen_paint);
            canvas.drawLine(speac_width, line3_y, width - speac_width, line3_y, fen_paint);

            for (int i = 0; i < date.size(); i++) {
                // Labels sit on the bottom edge of the view, one day step apart.
                canvas.drawText(date.get(i), headwidth + i * (x_spec_width), height, text_paint);
            }
            float top;
            RectF rect;
            for (int i = 0; i < values.length; i++) {
                // With all values zero MaxValue is 0 and the formula would be 0/0, so a zero value
                // takes top = height, below the bar's bottom edge.
                if (values[i] == 0) {
                    top = height;
                } else {
                    // Bar height is value / (1.2 × MaxValue) of the gap between line1_y and
                    // line3_y; with the init example (gap 230, base 600 − 43.2 − 3 = 553.8) the
                    // maximum reaches 553.8 − 191.7 ≈ 362.
                    top = (float) (height - text_paint.getTextSize() * 1.2f - line_paint.getStrokeWidth() - (values[i] / (MaxValue * 1.2f) * (line1_y - line3_y)));
                }
                rect = new RectF(headwidth + 5 + i * (x_spec_width), top, headwidth + i * (x_spec_width) + text_paint.getTextSize() * 2, height - (text_paint.getTextSize() * 1.2f + line_paint.getStrokeWidth()));
                canvas.drawRect(rect, paint);
            }
            // Bubble for the last tapped bar: the image chosen by poistion, then green and yellow
            // key squares beside the step count and the minutes from times.
            if (is_show_action_view) {
                Paint paint_green = new Paint();
                paint_green.setColor(getResources().getColor(R.color.view_green));
                paint_green.setAntiAlias(true);
                Paint paint_yollew = new Paint();
                paint_yollew.setColor(getResources().getColor(R.color.view_yollew));
                paint_yollew.setAntiAlias(true);
                Paint content_paing = new Paint();
                content_paing.setTextSize(getResources().getDimension(R.dimen.dimen_20_dip));
                content_paing.setAntiAlias(true);
                content_paing.setColor(Color.WHITE);
                if (poistion == -1) {
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bubble_speed_left), left, this.top, fen_paint);
                } else if (poistion == 0) {
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bubble_speed), left, this.top, fen_paint);
                } else {
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bubble_speed_right), left, this.top, fen_paint);
                }
                canvas.drawRect(left + getResources().getDimension(R.dimen.dimen_10_dip), this.top + getResources().getDimension(R.dimen.dimen_15_dip), left + getResources().getDimension(R.dimen.dimen_30_dip), this.top + getResources().getDimension(R.dimen.dimen_30_dip), paint_green);
                canvas.drawRect(left + getResources().getDimension(R.dimen.dimen_10_dip), this.top + getResources().getDimension(R.dimen.dimen_45_dip), left + getResources().getDimension(R.dimen.dimen_30_dip), this.top + getResources().getDimension(R.dimen.dimen_60_dip), paint_yollew);
                canvas.drawText("步数" + step_num, left + getResources().getDimension(R.dimen.dimen_40_dip), this.top + getResources().getDimension(R.dimen.dimen_28_dip), content_paing);
                canvas.drawText("健步" + step_time + "分钟", left + getResources().getDimension(R.dimen.dimen_40_dip), this.top + getResources().getDimension(R.dimen.dimen_58_dip), content_paing);
            }
        } else if (flag == week_power_TAG) {
            // Week calories: grid lines start after headwidth to leave room for the value axis,
            // and each bar starts 35 px into its slot and is three text heights wide less 15 px.
            isTouch = true;
            canvas.drawLine(speac_width + headwidth, height - text_paint.getTextSize() * 1.2f, width - speac_width, height - text_paint.getTextSize() * 1.2f, line_paint);
            canvas.drawLine(speac_width + headwidth, line1_y, width - speac_width, line1_y, fen_paint);
            canvas.drawLine(speac_width + headwidth, line2_y, width - speac_width, line2_y, fen_paint);
            canvas.drawLine(speac_width + headwidth, line3_y, width - speac_width, line3_y, fen_paint);
            // Labels read 0.4, 0.8 and 1.2 times MaxValue on the three grid lines, e.g. 2.5 gives
            // 1.0k, 2.0k and 3.0k; a maximum of 0.3 or less shows fixed 0.1k to 0.3k instead.
            if (MaxValue > 0.3f) {
                canvas.drawText(df.format(MaxValue * 0.4f) + "k", speac_width, line1_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText(df.format(MaxValue * 0.8f) + "k", speac_width, line2_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText(df.format(MaxValue * 1.2f) + "k", speac_width, line3_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.0k", speac_width, height - text_paint.getTextSize() * 0.8f, text_paint);

            } else {
                canvas.drawText("0.1k", speac_width, line1_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.2k", speac_width, line2_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.3k", speac_width, line3_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.0k", speac_width, height - text_paint.getTextSize() * 0.8f, text_paint);
            }

            for (int i = 0; i < date.size(); i++) {
                canvas.drawText(date.get(i), headwidth + 30 + i * (x_spec_width), height, text_paint);
            }
            float top;
            RectF rect;
            for (int i = 0; i < values.length; i++) {
                if (values[i] == 0) {
                    top = height;
                } else {
                    top = (float) (height - text_paint.getTextSize() * 1.2f - line_paint.getStrokeWidth() - (values[i] / (MaxValue * 1.2f) * (line1_y - line3_y)));
                }
                rect = new RectF(headwidth + 35 + i * (x_spec_width), top, headwidth + 20 + i * (x_spec_width) + text_paint.getTextSize() * 3, height - (text_paint.getTextSize() * 1.2f + line_paint.getStrokeWidth()));
                canvas.drawRect(rect, paint);
            }
            // Calorie bubble: the kcal figure in white, with the food equivalent beneath it in the
            // Paint default of black.
            if (is_show_power_view) {
                if (poistion == -1) {
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bubble_speed_left), left, this.top, fen_paint);
                } else if (poistion == 0) {
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bubble_speed), left, this.top, fen_paint);
                } else {
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bubble_speed_right), left, this.top, fen_paint);
                }
                Paint paint_1 = new Paint();
                paint_1.setColor(Color.WHITE);
                paint_1.setTextSize(getResources().getDimension(R.dimen.dimen_22_dip));
                paint_1.setAntiAlias(true);
                Paint paint_2 = new Paint();
                paint_2.setTextSize(getResources().getDimension(R.dimen.dimen_20_dip));
                paint_2.setAntiAlias(true);
                canvas.drawText(kaluli + "大卡", left + getResources().getDimension(R.dimen.dimen_10_dip), this.top + getResources().getDimension(R.dimen.dimen_32_dip), paint_1);
                canvas.drawText(food, left + getResources().getDimension(R.dimen.dimen_10_dip), this.top + getResources().getDimension(R.dimen.dimen_62_dip), paint_2);
            }
        } else if (flag == month_action_TAG) {
            // Month steps: bars come from DrawMonth in weekly groups, and isTouch is cleared
            // because onTouchEvent hit-tests only week layouts.
            canvas.drawLine(speac_width + headwidth, height - text_paint.getTextSize() * 1.2f, width - speac_width, height - text_paint.getTextSize() * 1.2f, line_paint);
            canvas.drawLine(speac_width + headwidth, line1_y, width - speac_width, line1_y, fen_paint_a);
            canvas.drawLine(speac_width + headwidth, line2_y, width - speac_width, line2_y, fen_paint_a);
            canvas.drawLine(speac_width + headwidth, line3_y, width - speac_width, line3_y, fen_paint_a);

            isTouch = false;

            // getWeekByMonth gives 1 for Monday through 7 for Sunday, so 8 − firstday days remain
            // in the first week: a month starting on Wednesday (3) opens with a 5-day group.
            int firstday = getWeekByMonth(calendar);
            // spec accumulates across DrawMonth calls and must start at 0 on every pass.
            spec = 0;
            DrawMonth(canvas, 8 - firstday, 0, -1);
            // Four full weeks follow the partial one, five when the month runs past them (a
            // 31-day month starting on Saturday or Sunday, a 30-day one starting on Sunday); then
            // the narrower steps fit all six groups. Week 0 uses the narrower width/6 step.
            boolean sixWeeks = 8 - firstday + 28 < calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < (sixWeeks ? 5 : 4); i++) {
                if (i == 0) {
                    DrawMonth(canvas, 7, sixWeeks ? 3 : 2, i);
                } else {
                    DrawMonth(canvas, 7, sixWeeks ? 2 : 1, i);
                }

            }
            // Day labels use the same 30 px shift as the week calorie labels.
            for (int i = 0; i < date.size(); i++) {
                canvas.drawText(date.get(i), headwidth + 30 + i * (x_spec_width), height, text_paint);
            }
            // Same value axis as the week calorie view.
            if (MaxValue > 0.3f) {
                canvas.drawText(df.format(MaxValue * 0.4f) + "k", speac_width, line1_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText(df.format(MaxValue * 0.8f) + "k", speac_width, line2_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText(df.format(MaxValue * 1.2f) + "k", speac_width, line3_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.0k", speac_width, height - text_paint.getTextSize() * 0.8f, text_paint);

            } else {
                canvas.drawText("0.1k", speac_width, line1_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.2k", speac_width, line2_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.3k", speac_width, line3_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.0k", speac_width, height - text_paint.getTextSize() * 0.8f, text_paint);
            }

        } else if (flag == month_power_TAG) {
            // Same layout as month steps; only the bar color set by init differs.
            isTouch = false;
            canvas.drawLine(speac_width + headwidth, height - text_paint.getTextSize() * 1.2f, width - speac_width, height - text_paint.getTextSize() * 1.2f, line_paint);
            canvas.drawLine(speac_width + headwidth, line1_y, width - speac_width, line1_y, fen_paint_a);
            canvas.drawLine(speac_width + headwidth, line2_y, width - speac_width, line2_y, fen_paint_a);
            canvas.drawLine(speac_width + headwidth, line3_y, width - speac_width, line3_y, fen_paint_a);

            int firstday = getWeekByMonth(calendar);
            spec = 0;
            DrawMonth(canvas, 8 - firstday, 0, -1);
            boolean sixWeeks = 8 - firstday + 28 < calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < (sixWeeks ? 5 : 4); i++) {
                if (i == 0) {
                    DrawMonth(canvas, 7, sixWeeks ? 3 : 2, i);
                } else {
                    DrawMonth(canvas, 7, sixWeeks ? 2 : 1, i);
                }

            }
            for (int i = 0; i < date.size(); i++) {
                canvas.drawText(date.get(i), headwidth + 30 + i * (x_spec_width), height, text_paint);
            }
            if (MaxValue > 0.3f) {
                canvas.drawText(df.format(MaxValue * 0.4f) + "k", speac_width, line1_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText(df.format(MaxValue * 0.8f) + "k", speac_width, line2_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText(df.format(MaxValue * 1.2f) + "k", speac_width, line3_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.0k", speac_width, height - text_paint.getTextSize() * 0.8f, text_paint);

            } else {
                canvas.drawText("0.1k", speac_width, line1_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.2k", speac_width, line2_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.3k", speac_width, line3_y + text_paint.getTextSize() / 2, text_paint);
                canvas.drawText("0.0k", speac_width, height - text_paint.getTextSize() * 0.8f, text_paint);
            }


        }

        super.onDraw(canvas);
    }

    /**
     * True when any entry is positive; an empty array gives false.
     */
    private boolean ishasvalue() {
        boolean ishas = false;
        for (int i = 0; i < values.length; i++) {
            if (values[i] > 0) {
                ishas = true;
            }
        }
        return ishas;

    }

    /**
     * Days in the partial first week, stored by the fg 0 call so that later weeks index values
     * from firstnum + 7 × week.
     */
    int firstnum = 0;

    /**
     * Running x offset of the current week group in DrawMonth.
     */
    float spec;

    /***
     * 画月柱状图
     *
     * @param canvas
     * @param num    本组要画的天数
     * @param fg     与上一组的间距类型
     * @param j      第几周，-1 表示月初不满一周的部分
     */
    private void DrawMonth(Canvas canvas, int num, int fg, int j) {

        // Offsets accumulate in spec, which onDraw resets to 0 before each month pass. The offsets
        // are width/10 before the partial first week, width/6 before week 0, and width/5.4 before
        // weeks 1 to 3. Each step exceeds a full group of seven bars (7/45 ≈ 0.156 of width), so
        // groups never overlap. The last bar ends near 0.1 + 0.167 + 3 × 0.185 + 0.156 ≈ 0.98 of
        // the width. A month of six groups has a partial first week of one or two days, so week 0
        // follows it after width/15 and weeks 1 to 4 after width/6 each, ending near 0.1 + 0.067 +
        // 4 × 0.167 + 0.156 ≈ 0.99 of the width.
        if (fg == 1) {
            spec += width / 5.4;
        } else if (fg == 2) {
            spec += width / 6;
        } else if (fg == 3) {
            spec += width / 15;
        } else {
            spec += width / 10;
            firstnum = num;
        }

        for (int i = 0; i < num; i++) {
            // Integer arithmetic: with width 1080 each slot is 24 px, and bar i spans spec + 24i +
            // 1 to spec + 24i + 24, leaving a 1 px gap.
            float left = spec + width * i / 45 + 1;
            float right = spec + (i + 1) * width / 45;
            RectF rect;

            // Each slot first gets a grey column from line3_y down to the axis, whether or not a
            // value exists for it.
            rect = new RectF(left, line3_y, right, (float) (height - text_paint.getTextSize() * 1.2f));
            canvas.drawRect(rect, fen_paint);
            // These index guards stop reads past values, since up to 7 + 28 or 2 + 35 slots are drawn.
            if (j == -1 && i < values.length) {
                float top;
                // A zero value puts top at height, below the axis, so no 0/0 arises when MaxValue
                // is 0.
                if (values[i] == 0) {
                    top = height;
                } else {
                    // Month bars scale against the whole band from line3_y to the axis instead of
                    // line1_y; the two stroke widths cancel, so the maximum tops out at axis −
                    // band / 1.2.
                    top = (float) (height - text_paint.getTextSize() * 1.2f - line_paint.getStrokeWidth() - (values[i] / (MaxValue * 1.2f) * ((height - text_paint.getTextSize() * 1.2f) - line3_y) - line_paint.getStrokeWidth()));
                }

                rect = new RectF(left, top, right, (float) (height - text_paint.getTextSize() * 1.2f));
                canvas.drawRect(rect, paint);
            } else if (j >= 0 && (values.length - firstnum - j * 7 - i) > 0) {
                float top;
                if (values[firstnum + j * 7 + i] == 0) {
                    top = height;
                } else {
                    top = (float) (height - text_paint.getTextSize() * 1.2f - line_paint.getStrokeWidth() - (values[firstnum + j * 7 + i] / (MaxValue * 1.2f) * ((height - text_paint.getTextSize() * 1.2f) - line3_y) - line_paint.getStrokeWidth()));
                }

                rect = new RectF(left, top, right, (float) (height - text_paint.getTextSize() * 1.2f));
                canvas.drawRect(rect, paint);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Month modes, and any state before the first draw, return true here, consuming the
        // gesture without showing a bubble.
        if (!isTouch) {
            return true;
        }
        // is_ok is the return value: inside the band between line3_y and the axis it is true, and
        // a down event outside returns false, so the view gets no further events of that gesture.
        boolean is_ok = event.getY() < height - text_paint.getTextSize() * 1.2f && event.getY() > line3_y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN acts: each day is hit-tested against the x range its bar is
                // drawn in, and a hit stores the bubble's corner, image and text for the next
                // onDraw.
                for (int j = 0; j < date.size(); j++) {

                    if (flag == week_action_TAG) {
                        if (event.getX() >= headwidth + 5 + j * x_spec_width && event.getX() <= headwidth + j * (x_spec_width) + text_paint.getTextSize() * 2 && event.getY() < height - text_paint.getTextSize() * 1.2f && event.getY() > line3_y) {
                            is_show_action_view = true;

                            // First, last and middle bars get the left-, right- and
                            // centre-pointing bubble at different x offsets; in each case top is
                            // the bar top, computed as in onDraw, lifted by 80dip.
                            if (j == 0) {
                                left = j * x_spec_width + headwidth - speac_width * 1.5f;
                                top = (float) (height - text_paint.getTextSize() * 1.2f - line_paint.getStrokeWidth() - (values[j] / (MaxValue * 1.2f) * (line1_y - line3_y))) - getResources().getDimension(R.dimen.dimen_80_dip);
                                poistion = -1;
                            } else if (j == date.size() - 1) {
                                left = (j - 1) * x_spec_width - getResources().getDimension(R.dimen.dimen_15_dip);
                                top = (float) (height - text_paint.getTextSize() * 1.2f - line_paint.getStrokeWidth() - (values[j] / (MaxValue * 1.2f) * (line1_y - line3_y))) - getResources().getDimension(R.dimen.dimen_80_dip);
                                poistion = 1;
                            } else {
                                left = j * x_spec_width + headwidth - getResources().getDimension(R.dimen.dimen_60_dip);
                                top = (float) (height - text_paint.getTextSize() * 1.2f - line_paint.getStrokeWidth() - (values[j] / (MaxValue * 1.2f) * (line1_y - line3_y))) - getResources().getDimension(R.dimen.dimen_80_dip);
                                poistion = 0;
                            }

                            // A zero bar clears the flag just set, so tapping it hides the bubble
                            // while the text is still updated.
                            if (values[j] == 0) {
                                is_show_action_view = false;
                            }
                            // The cast truncates, so 1234.9 steps shows as 1234.
                            step_num = (int) values[j] + "";
                            step_time = times[j] + "";
                            invalidate();
                            Log.i("invalidata", "重绘");
                        }
                    } else if (flag == week_power_TAG) {
                        // Hit range matches the calorie bar rectangle drawn in onDraw, 35 px to 20
                        // px + three text heights into the slot.
                        if (event.getX() >= headwidth + 35 + j * x_spec_width && event.getX() <= headwidth + 20 + j * (x_spec_width) + text_paint.getTextSize() * 3 && event.getY() < height - text_paint.getTextSize() * 1.2f && event.getY() > line3_y) {
                            is_show_power_view = true;
                            if (j == 0) {
                                left = j * x_spec_width + headwidth + speac_width;
                                top = (float) (height - text_paint.getTextSize() * 1.2f - line_paint.getStrokeWidth() - (values[j] / (MaxValue * 1.2f) * (line1_y - line3_y))) - getResources().getDimension(R.dimen.dimen_80_dip);
                                poistion = -1;
                            } else if (j == date.size() - 1) {
                                left = j * x_spec_width + headwidth - getResources().getDimension(R.dimen.dimen_90_dip);
                                top = (float) (height - text_paint.getTextSize() * 1.2f - line_paint.getStrokeWidth() - (values[j] / (MaxValue * 1.2f) * (line1_y - line3_y))) - getResources().getDimension(R.dimen.dimen_80_dip);
                                poistion = 1;
                            } else {
                                left = j * x_spec_width - getResources().getDimension(R.dimen.dimen_15_dip);
                                top = (float) (height - text_paint.getTextSize() * 1.2f - line_paint.getStrokeWidth() - (values[j] / (MaxValue * 1.2f) * (line1_y - line3_y))) - getResources().getDimension(R.dimen.dimen_80_dip);
                                poistion = 0;
                            }

                            if (values[j] == 0) {
                                is_show_power_view = false;
                            }
                            // kaluli shows the value times 1000 with one decimal, so 0.35 gives
                            // "350.0". getEquivalent receives the same kcal figure.
                            kaluli = df.format(1000 * values[j]) + "";
                            // With 0.35 the 350 kcal falls in the band above 340 and up to 410.
                            food = getEquivalent(1000 * values[j]).toString();
                            invalidate();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Returned for every action, so up and move events only re-evaluate the band check.
        return is_ok;
    }

    /**
     * 获取日期是星期几（1 为星期一，7 为星期日）
     */
    private int getWeekByMonth(Calendar cal) {
        // Calendar numbers Sunday 1 to Saturday 7; subtracting one maps Monday to Saturday onto 1
        // to 6, and Sunday is kept at 7.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        int day = 7;
        if (dayOfWeek != Calendar.SUNDAY) {
            day = dayOfWeek - 1;
        }
        return day;
    }


    /**
     * 卡路里转换相当于
     *
     * @param calory 卡路里值
     */
    private CharSequence getEquivalent(double calory) {
        // Each band is open below and closed above, except 25 to 66, open at both ends, and 66 to
        // 120, closed at both; 0 has its own message, and values above 920 or below 0 fall through
        // to the last branch.
        CharSequence equivalent;
        if (calory > 0 && calory <= 25) {
            equivalent = "≈1个花生米";
        } else if (calory == 0) {
            equivalent = "≈0粒花生米";
        } else if (calory > 25 && calory < 66) {
            equivalent = "≈1个苹果";
        } else if (calory >= 66 && calory <= 120) {
            equivalent = "≈1个鸡蛋";
        } else if (calory > 120 && calory <= 180) {
            equivalent = "≈1个叉烧包";
        } else if (calory > 180 && calory <= 245) {
            equivalent = "≈1碗米饭";
        } else if (calory > 245 && calory <= 340) {
            equivalent = "≈1个白馒头";
        } else if (calory > 340 && calory <= 410) {
            equivalent = "≈1碗炸酱面";
        } else if (calory > 410 && calory <= 490) {
            equivalent = "≈1碗肉丝面";
        } else if (calory > 490 && calory <= 590) {
            equivalent = "≈1碗牛肉面";
        } else if (calory > 590 && calory <= 670) {
            equivalent = "≈1份咖喱饭";
        } else if (calory > 670 && calory <= 785) {
            equivalent = "≈1份鸡肉饭";
        } else if (calory > 785 && calory <= 920) {
            equivalent = "≈1份什锦炒面";
        } else {
            // Past the table the count is calory / 280 with one decimal, e.g. 1400 gives 5.0;
            // Locale.CHINA fixes the decimal point, and a negative calory yields a negative count.
            equivalent = String.format(Locale.CHINA, "≈%.1f个白馒头", (calory / 280));
        }
        return equivalent;
    }
}
