/*
 * Draws a full-view background bitmap with a filled, colored circle centered horizontally 173dip
 * above the bottom, and animates that circle in two phases. startAnime1 grows the radius on a
 * worker thread until it passes the view height, after which the bitmap is no longer drawn.
 * startAnime2 then fades the circle's alpha to 0. Each worker thread writes the shared fields and
 * posts message 100 to the handler, which calls invalidate so onDraw picks up the new values.
 * onSizeChanged must run before startAnime1, because it supplies height, radiusPlus and the circle
 * center, and the listener must be set before either phase ends.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer_base.R;

public class BackgroundDrawCircleView extends View {

	/**
	 * Alpha removed per fade step: from 255 it reaches exactly 0 after 15 steps, and a 16th step
	 * gives -17, which is clamped and ends the fade, about 80 ms of sleeps.
	 */
	private int aBackground = 17;
	private Bitmap bitmapBackground;
	/**
	 * Radius in pixels, grown by startAnime1 from 0 in steps of radiusPlus.
	 */
	private float radius = 0;
	private float radiusPlus;
	private float width;
	private float height;
	/**
	 * Defaults to 0, so the circle is invisible until startAnime1 sets it to 255.
	 */
	private int alphaBackground;
	private float circleX = 0;
	private float circleY = 0;
	/**
	 * Set once the radius passes the view height; it ends the growth loop and stops onDraw from
	 * drawing the bitmap.
	 */
	private boolean isEnd = false;
	private boolean isAlphaEnd = false;
	private Paint paintBackground = new Paint();
	private OnAnimeFinishedListener listener;

	/**
	 * Bound to the thread that builds the view, so the worker threads' message 100 makes
	 * invalidate run on that thread rather than on theirs.
	 */
	private Handler h = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 100) {
				invalidate();
			}
			return false;
		}

	});

	public BackgroundDrawCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// After growth ends the circle covers the view, so the bitmap underneath is skipped.
		if (!isEnd) {
			canvas.drawBitmap(bitmapBackground, 0, 0, null);
		}
		// Alpha is applied on every draw, so each fade step in startAnime2 takes effect at the
		// next redraw.
		paintBackground.setAlpha(alphaBackground);
		canvas.drawCircle(circleX, circleY, radius, paintBackground);

	}

	public void startAnime1() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				alphaBackground = 255;
				// grow the circle until it covers the view height
				while (!isEnd) {
					try {
						radius = radius + radiusPlus;
						// Example: height 1000 px and a 2dip of 6 px give a step of 4.8 px, so
						// radius is 998.4 after 208 steps and 1003.2 after 209, which ends the
						// loop.
						if (radius > height) {
							isEnd = true;
						}
						synchronized (paintBackground) {
							h.sendEmptyMessage(100);
						}

						// The 1 ms sleep sets the growth pace; extra redraw messages only mark the
						// view dirty again.
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				// Runs on the worker thread, not the UI thread, so the listener must post any UI
				// work itself.
				listener.onAcime1Finished();
			}
		}).start();

	}

	public void startAnime2() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// fade the circle out
				while (!isAlphaEnd) {
					try {
						alphaBackground -= aBackground;
						if (alphaBackground < 0) {
							alphaBackground = 0;
							isAlphaEnd = true;
						}

						h.sendEmptyMessage(100);
						Thread.sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				// Also called on a worker thread, once alpha has been clamped to 0.
				listener.onAcime2Finished();
			}
		}).start();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		// The fill color depends on the application package name: the two named package groups use
		// theme_color_f and every other package uses theme_color_e.
		if (MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_slydu")|| MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_slydu_test")) {
			paintBackground
					.setColor(getResources().getColor(R.color.theme_color_f));
		} else if (MyApp
				.getContext()
				.getPackageName()
				.equals("com.jalmerel.shoespedometer_qdzp")||MyApp.getContext()
				.getPackageName()
				.equals("com.jalmerel.shoespedometer_qdzp_test")) {
			paintBackground
					.setColor(getResources().getColor(R.color.theme_color_f));
		} else {
			paintBackground
					.setColor(getResources().getColor(R.color.theme_color_e));
		}

		paintBackground.setStyle(Paint.Style.FILL);

		// Circle center: the horizontal middle, 173dip above the bottom edge.
		circleX = width * 0.5f;
		circleY = height - getResources().getDimension(R.dimen.dimen_173_dip);
		// Growth per step is 0.8 of 2dip, so the speed scales with screen density.
		radiusPlus = getResources().getDimension(R.dimen.dimen_2_dip) * 0.8f;
	}

	public void setBackGroundBitmap(Bitmap b) {
		bitmapBackground = b;
	}

	/**
	 * <p>
	 * 方法描述： 设置动画监听.
	 * </p>
	 */
	public void setOnAnimeFinishedListener(OnAnimeFinishedListener listener) {
		this.listener = listener;
	}

	/**
	 * Callbacks for the end of the growth phase and the end of the fade phase, both invoked from
	 * background threads.
	 */
	public interface OnAnimeFinishedListener {
		public void onAcime1Finished();

		public void onAcime2Finished();

	}
}
