/*
 * Slide-to-pause control for DrawMapByGpsActivity. Three rounded rectangles move together with
 * slip_left: a dark slider, with an end rectangle and a continue rectangle hidden to its left.
 * Dragging right moves them; releasing after at least 35% of the width starts a worker thread that
 * posts message 101 until slip_left reaches 1.04·width, then pauses the activity. A shorter drag
 * slides back through message 102. Once the buttons are revealed, tapping continue resets the
 * slider and resumes, and tapping the end button stops the run. slip_left, lastTouchX and the loop
 * flags are shared between the handler's thread and the worker threads.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmerel.shoespedometer.gpsnew.DrawMapByGpsActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

public class DrawRoundRectView extends View {

	private Paint paint_slip;
	private Paint paint_stop;
	private Paint paint_continue;
	private Paint paint_text;
	/**
	 * Left edge of the slider: 0.04·width at rest and 1.04·width when the buttons are fully
	 * revealed.
	 */
	public float slip_left;
	public int width;
	private int height;
	private float fristTouchX;
	public Handler h;
	/**
	 * Evaluated while width is still 0, so this starts at 0; it holds the slip_left at which the
	 * current drag began.
	 */
	public float lastTouchX = width * 0.04f;
	private Context context;
	private boolean isOnRight;
	/**
	 * isOnRight and isOnLeft keep the worker loops running until the handler clears them at the
	 * matching end stop; isReSet is cleared only by message 112.
	 */
	private boolean isOnLeft, isReSet;
	private RectF rf_slip;
	private RectF rf_stop;
	private RectF rf_continue;
	private DrawMapByGpsActivity activity;

	public DrawRoundRectView(Context context) {
		super(context);
		this.context = context;
		// Codes: 100 redraws, 101 steps right by 3 px, 102 steps left by 3 px, and 112 steps left
		// by 5 px.
		h = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 100) {
					invalidate();
				}
				// slide one step to the right
				if (msg.what == 101) {

					// Example: width 1000 steps 1039 to 1042, and the next message clamps it to
					// 1040 and clears isOnRight.
					if (slip_left < width * 1.04f) {
						slip_left = slip_left + 3;
						lastTouchX = slip_left;
						invalidate();
					} else {
						slip_left = width * 1.04f;
						lastTouchX = slip_left;
						isOnRight = false;
						invalidate();
					}

				}
				// slide one step back to the left
				if (msg.what == 102) {

					if (slip_left > width * 0.04f) {
						slip_left = slip_left - 3;
						lastTouchX = slip_left;
						invalidate();
					} else {
						slip_left = width * 0.04f;
						lastTouchX = slip_left;
						isOnLeft = false;
						invalidate();
					}
				}

				if (msg.what == 112) {
					Lg.d("msg.what==103===============slip_left==========>" + slip_left);
					if (slip_left > width * 0.04f) {

						slip_left = slip_left - 5;
						lastTouchX = slip_left;
						invalidate();
					} else {
						isReSet = false;
						slip_left = width * 0.04f;
						lastTouchX = slip_left;
						invalidate();
					}
				}

				return false;
			}

		});
	}

	public DrawRoundRectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Used when the view is inflated from layout XML; the cast means the hosting context must be a
	 * DrawMapByGpsActivity or it throws ClassCastException.
	 */
	public DrawRoundRectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		activity = (DrawMapByGpsActivity) context;
		h = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 100) {
					invalidate();
				}
				if (msg.what == 101) {

					if (slip_left < width * 1.04f) {
						slip_left = slip_left + 3;
						lastTouchX = slip_left;
						invalidate();
					} else {
						slip_left = width * 1.04f;
						lastTouchX = slip_left;
						isOnRight = false;
						invalidate();
					}

				}
				if (msg.what == 102) {

					if (slip_left > width * 0.04f) {
						slip_left = slip_left - 3;
						lastTouchX = slip_left;
						invalidate();
					} else {
						slip_left = width * 0.04f;
						lastTouchX = slip_left;
						isOnLeft = false;
						invalidate();
					}
				}

				return false;
			}

		});
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Example at width 1000: at rest (40) the slider spans 40–960 and both buttons are
		// off-screen to the left; at 1040 the end button spans 40–480 and continue spans 520–960.
		rf_slip = new RectF(slip_left, 0, slip_left + width * 0.92f, height);
		canvas.drawRoundRect(rf_slip, 11, 11, paint_slip);

		rf_stop = new RectF(slip_left - width, 0, slip_left - width * 0.56f,
				height);
		canvas.drawRoundRect(rf_stop, 11, 11, paint_stop);

		rf_continue = new RectF(slip_left - width * 0.52f, 0, slip_left
				- width * 0.08f, height);
		canvas.drawRoundRect(rf_continue, 11, 11, paint_continue);

		// Text size is height/3 and the baseline sits at 0.65 of the height; each label's x
		// follows its rectangle through slip_left.
		canvas.drawText("滑动暂停 〉 〉", width * 0.44f + slip_left - height
				* (1.33f - 0.67f), height * 0.65f, paint_text);
		canvas.drawText("继续",
				slip_left - width * 0.3f - height * (0.99f - 0.66f), height
						* 0.65f, paint_text);
		canvas.drawText("结束",
				slip_left - width * 0.78f - height * (0.99f - 0.66f), height
						* 0.65f, paint_text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The tap checks read rf_continue and rf_stop, which onDraw creates, so they rely on at
		// least one draw having happened.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fristTouchX = event.getX();
			// Exact equality holds only when slip_left has been clamped to exactly 1.04·width,
			// i.e. the buttons are fully revealed. Returning false declines the rest of the
			// gesture.
			if (rf_continue.left == width * 0.52f
					&& event.getX() > width * 0.52f
					&& event.getX() < width * 0.96f) {
				slip_left = width * 0.04f;
				lastTouchX = slip_left;
				h.sendEmptyMessage(100);
				activity.isPause = false;
				if (activity.time_fact != 0) {
					activity.showTime();
				}
				return false;
			}

			// The end button's left edge is -0.96·width at rest, so this only passes once it has
			// slid on-screen.
			if (rf_stop.left > width * 0.03f && event.getX() > width * 0.04f
					&& event.getX() < width * 0.48f) {
				Lg.d("点击了“结束”按钮================================>");

				if (activity.timer != null)
					activity.timer.cancel();
				activity.stopRunning();

				return false;
			}

		}
		// Only rightward drags move the slider, which follows the finger's offset from lastTouchX,
		// capped at 1.04·width.
		if (event.getAction() == MotionEvent.ACTION_MOVE
				&& event.getX() - fristTouchX > 0
				&& slip_left < width * 1.04f) {
			slip_left = lastTouchX + event.getX() - fristTouchX;

			if (slip_left > width * 1.04f) {
				slip_left = width * 1.04f;
			}
			h.sendEmptyMessage(100);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			lastTouchX = slip_left;

			// Example: width 1000 needs a drag of at least 350 px to snap to the right; shorter
			// positive drags take the next branch and slide back.
			if (event.getX() - fristTouchX >= width * 0.35f) {
				isOnRight = true;
				// About every 1 ms the loop posts one 3 px step. Once the handler stops it, the
				// activity is paused, its timer cancelled and latLngDataList cleared, all from
				// this worker thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						while (isOnRight) {
							try {
								h.sendEmptyMessage(101);
								Thread.sleep(1);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

						}
						activity.isPause = true;
						if (activity.timer != null)
							activity.timer.cancel();
						activity.latLngDataList.clear();
					}
				}).start();

			}

			if (event.getX() - fristTouchX < width * 0.35f
					&& (event.getX() - fristTouchX) > 0
					&& slip_left < width * 1.04f) {
				isOnLeft = true;
				// Posts 3 px leftward steps until the handler reaches the rest position and clears
				// isOnLeft.
				new Thread(new Runnable() {

					@Override
					public void run() {
						while (isOnLeft) {
							try {
								h.sendEmptyMessage(102);
								Thread.sleep(1);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

						}

					}
				}).start();
			}

		}
		// Consuming the event keeps the following MOVE and UP events coming to this view.
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		width = w;
		height = h;
		paint_slip = new Paint();
		paint_slip.setColor(context.getResources().getColor(R.color.black));
		paint_slip.setStyle(Paint.Style.FILL);
		paint_slip.setAntiAlias(true);
		paint_slip.setAlpha(170);

		paint_continue = new Paint();
		paint_continue.setColor(context.getResources().getColor(
				R.color.theme_color_a));
		paint_continue.setStyle(Paint.Style.FILL);
		paint_continue.setAntiAlias(true);

		paint_stop = new Paint();
		paint_stop.setColor(context.getResources().getColor(R.color.color_stop));
		paint_stop.setStyle(Paint.Style.FILL);
		paint_stop.setAntiAlias(true);

		// Every size change puts the slider back at the rest position.
		slip_left = width * 0.04f;

		paint_text = new Paint();
		paint_text
				.setColor(context.getResources().getColor(R.color.white));
		paint_text.setStyle(Paint.Style.STROKE);
		paint_text.setAntiAlias(true);
		paint_text.setTextSize(height * 0.33f);

	}
}
