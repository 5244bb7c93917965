/*
 * Reveals a circular dial image as a pie sector whose angle follows a tick value, with 50 ticks of
 * 7.2° per turn. onSizeChanged scales the bitmap, creates the path and bounding rect, and computes
 * the tick points around the circle. setScale stores the tick, clears the path and posts message
 * 100 so the handler invalidates. Even laps fill clockwise from the top up to the tick, and odd
 * laps fill only the remaining part, so the sector empties during the next lap.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer_base.R;

/**
 * 类说明:跑姿扫描动态步频刻度效果
 * 
 */
public class RunningGestureDetectionScaleView extends View{

	private static final String TAG = RunningGestureDetectionScaleView.class.getSimpleName();
	
	private float width;
	private float height;
	private Bitmap bitmap;  //路径动态区域背景
	private Path path;  //路径
	private RectF rectF;  //绘制背景的矩形区域
	
	private PointF[] pointArray;  //刻度所在位置对应的坐标
	
	private int targetScale = -1;   //所在刻度，根据所测步频传入对应的值，一圈共50格，-1表示不绘制
	
	public RunningGestureDetectionScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(targetScale != -1){
			canvas.save();
			// For example, 60: 60 / 50 = 1 is odd, and tick 10 gives an arc starting at 270 + 72 =
			// 342° with a sweep of 288°, which leaves the first 72° empty.
			if(targetScale/50 % 2 == 0){
				// A triangle from the centre to the top and then to the tick, joined by an arc
				// starting at 270° (the top); for example, tick 10 sweeps 72°.
				path.moveTo(width/2, height/2);
				path.lineTo(pointArray[0].x, pointArray[0].y);
				path.lineTo(pointArray[targetScale%50].x, pointArray[targetScale%50].y);
				path.close();

				//targetScale%50   这能保证度数在0到49
				path.addArc(rectF, 270, (targetScale%50)*7.2f);  //起始点是middle点

				//然后使用path进行画布裁剪
				canvas.clipPath(path);
				
				canvas.drawBitmap(bitmap, 0, 0, null);
			}else{
				path.moveTo(width/2, height/2);
				path.lineTo(pointArray[targetScale%50].x, pointArray[targetScale%50].y);
				path.lineTo(pointArray[0].x, pointArray[0].y);
				path.close();

				//targetScale%50   这能保证度数在0到49
				path.addArc(rectF, 270+(targetScale%50)*7.2f, 360-(targetScale%50)*7.2f);  //起始点是middle点

				//然后使用path进行画布裁剪
				canvas.clipPath(path);
				
				canvas.drawBitmap(bitmap, 0, 0, null);
			}
			
			canvas.restore();
			
		}
	}

	/**
	 * 传入要显示扫描动态步频刻度效果的具体刻度
	 * @param targetScale  所在刻度，-1表示不绘制
	 */
	public void setScale(int targetScale){
		this.targetScale = targetScale;
		if(path != null){
			// onDraw only appends to the path, so clearing it here drops the previous sector
			// before the next one is built.
			path.reset();
		}
		handler.sendEmptyMessage(100);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		
		Bitmap a = BitmapFactory.decodeResource(getResources(), R.drawable.running_gesture_detection_disk_b);
		bitmap = Bitmap.createScaledBitmap(a, (int)width, (int)height, true);
		path = new Path();
		rectF = new RectF(0, 0, width, height);
		// The radius is half the width, centred on the view; pointArray index i lies i × 7.2°
		// clockwise from the top.
		pointArray = getPositionArray((double)(width/2), (double)(width/2), (double)(height/2));
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 100) {
				invalidate();
			}
			return false;
		}
	});

	// -----------------------------------------------扫描步频刻度算法（开始）-------------------------------------------------------

	/**
	 * 扫描刻度的坐标算法 结合正余弦算出51个刻度坐标点，首尾都是顶部点
	 * @param r	半径
	 * @param a	扫描刻度的中心点X坐标
	 * @param b	扫描刻度的中心点Y坐标
	 */
	private PointF[] getPositionArray(double r,double a,double b){
		double x = 0;
		double y = 0;
		double du = 7.2;   //每一格的角度
		PointF[] positionArray = new PointF[51];
		//先取起点的极值
		positionArray[0] = new PointF((float)a, (float)(b-r)); 
		// Indices 1 to 12 run from the top towards the right-hand side, at i × 7.2° from vertical.
		for(int i=1;i<13;i++){
			x = a + Math.sin(Math.toRadians(i*du)) * r;
			y = b - Math.sin(Math.toRadians(90-i*du)) * r;
			positionArray[i] = new PointF((float)x, (float)y); 
		}
		// Measured down from the 3 o'clock line, so the extra 3.6° keeps the spacing even; index
		// 13 lands at 90 + 3.6 = 93.6° = 13 × 7.2°.
		for(int i=0;i<12;i++){
			x = a + Math.sin(Math.toRadians(90-(i*du+3.6))) * r;
			y = b + Math.sin(Math.toRadians(i*du+3.6)) * r;
			positionArray[i+13] = new PointF((float)x, (float)y);
		}
		// Index 25 is the bottom point, 180° from the top.
		positionArray[25] = new PointF((float)a, (float)(b+r));
		for(int i=1;i<13;i++){
			x = a - Math.sin(Math.toRadians(i*du)) * r;
			y = b + Math.sin(Math.toRadians(90-i*du)) * r;
			positionArray[i+25] = new PointF((float)x, (float)y);
		}
		// Index 38 lands at 270 + 3.6 = 273.6° = 38 × 7.2°, just above the left-hand side.
		for(int i=0;i<12;i++){
			x = a - Math.sin(Math.toRadians(90-(i*du+3.6))) * r;
			y = b - Math.sin(Math.toRadians(i*du+3.6)) * r;
			positionArray[i+38] = new PointF((float)x, (float)y);
		}
		// Index 50 repeats the top point, so ticks 0 and 50 coincide.
		positionArray[50] = new PointF((float)a, (float)(b-r));
		return positionArray;
		
	}
	
	// -----------------------------------------------跑姿扫描动态步频刻度效果（结束）-------------------------------------------------------
	
}
