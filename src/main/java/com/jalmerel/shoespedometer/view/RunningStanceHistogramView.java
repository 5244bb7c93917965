/*
 * Draws one stacked bar with three bands: C at the bottom, B above it, and A on top, each as a
 * fraction of the view height. The constructor fixes the three band colours. setData stores the
 * fractions and posts message 100, and the handler invalidates. Until setData is called, all three
 * fractions are -1 and nothing is drawn.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer_base.R;

public class RunningStanceHistogramView extends View {

	private float width;
	private float height;
	private float dataA = -1;
	private float dataB = -1;
	private float dataC = -1;
	
	private Paint paintA;  //蓝色
	private Paint paintB;  //灰色
	private Paint paintC;  //橙色
	
	public RunningStanceHistogramView(Context context, AttributeSet attrs){
		super(context, attrs);
		paintA = new Paint();  //蓝色
		paintA.setColor(context.getResources().getColor(R.color.x3399fe));
		paintA.setStyle(Paint.Style.FILL);
		paintB = new Paint();  //灰色
		paintB.setColor(context.getResources().getColor(R.color.x40475b));
		paintB.setStyle(Paint.Style.FILL);
		paintC = new Paint();  //橙色
		paintC.setColor(context.getResources().getColor(R.color.ff882f));
		paintC.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		// Only the state where all three are -1 skips drawing; any other mix of values is drawn as
		// given.
		if(!(dataA == -1 && dataB == -1 && dataC == -1)){
			RectF rectFC = new RectF(0, height*(1-dataC), width, height);
			canvas.drawRect(rectFC, paintC);
			
			// For example, height 200 with A 0.2, B 0.3 and C 0.5 puts C from 100 to 200, B from
			// 40 to 100 and A from 0 to 40.
			RectF rectFB = new RectF(0, height*(1-(dataB+dataC)), width, height*(1-dataC));
			canvas.drawRect(rectFB, paintB);
			
			RectF rectFA = new RectF(0, height*(1-(dataA+dataB+dataC)), width, height*(1-(dataB+dataC)));
			canvas.drawRect(rectFA, paintA);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.height = h;
		this.width = w;
	}
	
	/**
	 * 传入设置从底部开始 最上面的部分是dataA，中间的是dataB，下面的是dataC。取值为占总高度的比例，三部分之和为1
	 * @param dataA
	 * @param dataB
	 * @param dataC
	 */
	public void setData(float dataA, float dataB, float dataC){
		this.dataA = dataA;
		this.dataB = dataB;
		this.dataC = dataC;
		handler.sendEmptyMessage(100);
	}

	/**
	 * Message 100 is the only one that triggers a redraw. The handler runs on the looper of the
	 * thread that built the view.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 100) {
				invalidate();
			}
			return false;
		}
	});
	
}
