/*
 * Draws a highlight bar over one of switchCount equal segments and slides it to another segment.
 * eachItemX holds each segment's left x, and onDraw places the bar at the start segment's x plus
 * offset. startAnimation starts a Timer whose thread only posts MOVE messages, so offset and the
 * positions change on the handler's thread, which moves the bar a step per tick and stops the
 * timer on arrival.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SwitchBarView extends View {
	private Paint paint;
	/**总共分几段*/
	private int switchCount = 3;
	/** 滑块颜色 */
	private int barColor = getResources().getColor(android.R.color.white);
	/** 滑块背景图片 */
	private Bitmap barImg = null;
	/** 切换过程时间 */
	private float speedTime = 150;
	/** 切换过程间隔 */
	private long delay = 1;
	/** view宽度 */
	private float width = 0;
	/** view 高度 */
	private float height = 0;
	/** 每个位置的X轴坐标 */
	private ArrayList<Float> eachItemX = new ArrayList<Float>();
	/** 上次加载位置, 下次加载位置 */
	private int positionStart = 0, positionEnd = 0;
	/** 每次动画循环偏移量 */
	private float offset = 0f, offsetB = 0f;
	/** 是否滑块背景图片 (默认纯色) */
	private boolean isImg = false;

	private boolean isCircleHorn = false;
	private float percent = 0.0f;
	/** 定时器 */
	private Timer t;

	private Context context;
	private static final int REFRESH = 100;
	private static final int MOVE = 101;
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == REFRESH) {
				invalidate();
			} else if (msg.what == MOVE) {
				// Each step is the full distance divided by speedTime / delay ticks. With width
				// 300, three segments and a move from 0 to 2, the 200 px move at the defaults is
				// 200 / 150 ≈ 1.33 px per tick.
				offset = offset + (eachItemX.get(positionEnd) - (eachItemX.get(positionStart))) / (speedTime / delay);
				// 判断是否结束此次绘制。
				if (Math.abs(offset) >= width / switchCount * Math.abs(positionEnd - positionStart)) {
					// On arrival the timer is dropped so startAnimation can run again, and the bar
					// rests at the new start with no offset.
					if (t != null)
						t.cancel();
					t = null;
					offset = 0;
					positionStart = positionEnd;
				}
				invalidate();
			}
			return false;
		}
	});

	/**
	 * @param context
	 *            上下文
	 * @param attrs
	 */
	public SwitchBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (eachItemX.size() == 0) {
			return;
		}
		// offsetB trims each side by half of percent of a segment: a 100 px segment with percent
		// 0.2 loses 10 px per side, so percent 0 gives the full segment width.
		offsetB = (width / switchCount * percent) / 2;
		if (isImg) {
			canvas.drawBitmap(barImg, eachItemX.get(positionStart) + offset, 0, null);
		} else if (isCircleHorn) {
			// With rounded ends, the rectangle is shortened on each side by a radius of height /
			// 2, and a circle of that radius caps each end.
			float leftX = eachItemX.get(positionStart) + offset + offsetB + height/2;
			float rightX = eachItemX.get(positionStart) + offset + ((width / switchCount) - offsetB) - height/2;
			canvas.drawCircle(leftX, height/2, height/2, paint);
			canvas.drawRect(leftX, 0, rightX, height, paint);
			canvas.drawCircle(rightX, height/2, height/2, paint);
		} else {
			canvas.drawRect(eachItemX.get(positionStart) + offset + offsetB, 0, eachItemX.get(positionStart) + offset
					+ ((width / switchCount) - offsetB), height, paint);
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		paint = new Paint();
		// barColor reaches the paint only here, so a colour set after layout shows on the next
		// size change.
		paint.setColor(barColor);
		paint.setStyle(Paint.Style.FILL);
		initListData();
	}

	/**
	 * 初始化数据源
	 */
	private void initListData() {
		// If the count shrank, the current position is clamped to the last segment before the x
		// list is rebuilt; with three segments, segment i starts at width / 3 * i.
		if (eachItemX.size() != 0) {
			if (positionStart > switchCount - 1) {
				positionStart = switchCount - 1;
				positionEnd = switchCount - 1;
			}
			eachItemX.clear();
		}
		for (int i = 0; i < switchCount; i++) {
			eachItemX.add(width / switchCount * i);
		}
	}

	/**
	 * 设置滑块背景占原位置的比例，1为全部占满，0为完全不占整个位置
	 * @param percent
	 */
	public void setBarPercent(float percent){
		this.percent = percent;
	}
	
	public void setIsCircleHorn(boolean isCircleHorn){
		this.isCircleHorn = isCircleHorn;
	}
	
	/**
	 * 设置切换模块格数
	 * @param switchCount
	 */
	public void setSwitchCount(int switchCount) {
		// The new count is used for the x list only after refreshByItemCountChanged or a size
		// change.
		this.switchCount = switchCount;
	}

	/**
	 * 设置滑块背景为纯色
	 * @param barColor
	 */
	public void setBarColor(int barColor) {
		isImg = false;
		this.barColor = barColor;
		barImg = null;
	}

	/**
	 * 设置滑块背景为图片
	 * @param barImg
	 */
	public void setBarImg(int barImg) {
		isImg = true;
		Bitmap b = BitmapFactory.decodeResource(this.context.getResources(), barImg);
		// The image is scaled to one segment's width and the view's height, so it relies on width
		// and height already set by onSizeChanged.
		this.barImg = Bitmap.createScaledBitmap(b, (int)(width / switchCount), (int)height, false);
		barColor = getResources().getColor(android.R.color.white);
	}

	/** 
	 * 设置切换动画时长(毫秒)
	 * @param speedTime
	 */
	public void setSpeedTime(float speedTime) {
		this.speedTime = speedTime;
	}

	/**
	 * 设置动画间隔(毫秒)
	 * @param delay
	 */
	public void setDelay(long delay) {
		this.delay = delay;
	}

	/**
	 * 设置默认位置
	 * @param position
	 */
	public void setDefPosition(int position) {
		this.positionStart = position;
	}

	/**
	 * 刷新view
	 */
	public void refreshView() {
		handler.sendEmptyMessage(REFRESH);
	}

	/**
	 * 当item数改变时，刷新视图
	 */
	public void refreshByItemCountChanged() {
		initListData();
		handler.sendEmptyMessage(REFRESH);
	}

	/** 
	 * 开始执行动画
	 * @param position 目标位置
	 */
	public void startAnimation(int position) {
		// Calls are ignored while a move is running and when the target is already the start
		// position.
		if (t == null) {
			positionEnd = position;
			if (positionEnd != positionStart) {
				t = new Timer();
				t.schedule(new TimerTask() {
					@Override
					public void run() {
						handler.sendEmptyMessage(MOVE);
					}
				}, 0, delay);
			}
		}
	}
}
