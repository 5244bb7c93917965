/*
 * Draws a countdown of 3, 2, 1 and GO that shrinks and darkens step by step, then notifies a
 * listener. onSizeChanged sets the paint and the start values. startNumber1 runs a worker thread
 * that posts a tick every 20 ms to the handler, which updates size, alpha and text on the UI
 * thread, and onDraw paints them centred.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class StartMapNumberView extends View {
	private int width, height;
	private String number;// 文字
	int sumTime;// 计算总时间
	private Paint paint_text;// 画笔
	private int textAlpha;// 透明度
	private float textSize;// 尺寸 动画

	public StartMapNumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StartMapNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		h = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 100) {
					// Each tick takes 8 from the size and adds 3 to alpha. From 100, alpha reaches
					// 250 after 50 ticks (about one second), so a width of 600 has shrunk to 200
					// when the next number starts.
					textSize = textSize - 2 * 4;
					textAlpha = textAlpha + 3;
					if (textAlpha == 250) {
						textSize = width;
						textAlpha = 100;
						if (number.equals("3")) {
							number = "2";
						} else if (number.equals("2")) {
							number = "1";
						} else if (number.equals("1")) {
							number = "GO";
						}
					}
					// On the last tick sumTime is 200 * 20 = 4000, so no redraw is requested.
					if (sumTime != 4000) {
						invalidate();
					}
				}
				return false;
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint_text.setTextSize(textSize);
		paint_text.setARGB(textAlpha, 0, 0, 0);
		// The text is centred in the whole view; the baseline formula puts the middle of the
		// font's top-to-bottom box on the rect's vertical centre.
		Rect targetRect = new Rect(0, 0, width, height);
		Paint.FontMetricsInt fontMetrics = paint_text.getFontMetricsInt();
		// 基线中间点的y轴计算公式
		int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
		// 文字水平居中显示
		paint_text.setTextAlign(Paint.Align.CENTER);
		// 开始绘制
		canvas.drawText(number, targetRect.centerX(), baseline, paint_text);
	}

	public void startNumber1() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 1; i <= 200; i++) {
					try {
						sumTime = i * 20;
						h.sendEmptyMessage(100);
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// onOver runs on the worker thread after all 200 ticks, not on the UI thread.
				listener.onOver();
			}
		}).start();
	}

	private Handler h;

	// 监听动画结束
	private OnNumberShowOverListener listener;

	// 监听动画结束
	public void setOnNumberShowOverListener(OnNumberShowOverListener listener) {
		this.listener = listener;
	}

	public interface OnNumberShowOverListener {
		void onOver();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		this.paint_text = new Paint();
		this.paint_text.setAntiAlias(true);// 抗锯齿
		this.paint_text.setFakeBoldText(true);// 粗体
		this.paint_text.setTextAlign(Paint.Align.LEFT);// 左对齐
		textSize = width;
		number = "3";
		textAlpha = 100;
	}
}
