/*
 * Draws a horizontal progress bar: a filled rectangle from the left edge that covers the set
 * fraction of the view's width, in the set color.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class PlanProgressBarView extends View {

	private Context context;
	private Paint paint;
	private float width;
	private float height;
	private float percent;
	private Handler handler;

	public PlanProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 100) {
					invalidate();
				}
				return false;
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Expects percent in 0..1; e.g. 0.5 on a 200-pixel-wide view fills 100 pixels. Before
		// onSizeChanged runs, width is 0 and nothing is drawn.
		canvas.drawRect(0, 0, width * percent, height, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		paint.setStyle(Paint.Style.FILL);
	}

	public void setProgressColor(int colorId) {
		paint.setColor(colorId);
	}

	public void setPercent(float percent) {
		this.percent = percent;
	}

	public void refresh() {
		// The redraw goes through the handler, which runs on the looper of the thread that
		// constructed the view.
		handler.sendEmptyMessage(100);
	}

}
