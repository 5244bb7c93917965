/*
 * Animated percentage dial: a background image, a foreground image revealed along an arc starting
 * at 130°, and a white marker with the percent text at the arc's end. setCount waits 500 ms on a
 * new thread and calls show, whose thread posts message 100 every 20 ms; the handler adds 1 to
 * count_b each time, ends the loop when count_b reaches count or 100, and redraws. onDraw turns
 * count_b into 2.8° per percent, so 100 % covers 280°. onSizeChanged must run before drawing,
 * since onDraw uses the paints, bitmaps and point arrays it builds.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer_base.R;

public class InterceptImageView extends View {
	private float width;
	private float height;
	private RectF rectF;
	private Bitmap bitmap;
	private Bitmap bitmap_b;
	private PointF[] pointFArray;
	private PointF[] pointFArray_b;
	private Path path;
	private Paint paint,paint1,paint2;
	private float markerRadius;
	private float markerHaloRadius;
	/**
	 * Taken off the view width to size both bitmaps; half of it is their left and top offset.
	 */
	private float bitmapInset;
	/**
	 * Loop flag for the posting thread in show; cleared only in the handler.
	 */
	private boolean isRunning = false;
	/**
	 * Target percent from setCount; the loop stops when count_b reaches it, or at 100, whichever
	 * comes first.
	 */
	private int count = 0;
	/**
	 * Percent shown so far, raised by one per handler message on the handler's thread.
	 */
	private int count_b;
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			if(msg.what == 100){
				count_b ++;
				// A count above 100 stops at 100, where the point index (int)(count_b·2.8)+40 is
				// 320, inside the 360-point arrays.
				if(count_b == count
						||count_b ==100){
					isRunning = false;
				}
				invalidate();
			}
			return false;
		}
	});

	public InterceptImageView(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Background image first; the clipped foreground is drawn over it.
		canvas.drawBitmap(bitmap_b, bitmapInset/2, bitmapInset/2, null);
		canvas.save();
		path.reset();
		path.moveTo(width/2, width/2);
	    // Index 40 is 130° in Android's angle system (0 = 3 o'clock, clockwise), the same start
	    // addArc uses below.
	    path.lineTo(pointFArray[40].x, pointFArray[40].y);
		// The end point moves 2.8° per percent: count_b 50 gives index 140 + 40 = 180, which is
		// 270°, 12 o'clock.
		path.lineTo(pointFArray[(int) (count_b*2.8) +40].x,pointFArray[(int) (count_b*2.8) +40].y );
		path.close();
		path.addArc(rectF, 130, count_b*2.8f);
		canvas.clipPath(path);
		canvas.drawBitmap(bitmap, bitmapInset/2, bitmapInset/2, null);
		canvas.restore();

		// White disc of radius 0.45·width − bitmapInset/2 over the centre of both images.
		canvas.drawCircle(width/2, width/2, width/2*0.9f-bitmapInset/2, paint);

		// The marker shows only from 1 to 99; at 0 and 100 just the fill is drawn.
		if(count_b >0 && count_b < 100){
			// Single-digit values get an extra right shift of 0.3·markerHaloRadius; otherwise both
			// branches draw the same halo, marker and text.
			if(count_b < 10){
				canvas.drawCircle(pointFArray_b[(int) (count_b*2.8) +40].x, pointFArray_b[(int) (count_b*2.8) +40].y, markerHaloRadius , paint1);
				canvas.drawCircle(pointFArray_b[(int) (count_b*2.8) +40].x, pointFArray_b[(int) (count_b*2.8) +40].y, markerRadius, paint);
				canvas.drawText(count_b+"%", pointFArray_b[(int) (count_b*2.8) +40].x- getResources().getDimension(R.dimen.dimen_25_dip)+markerHaloRadius*0.3f, pointFArray_b[(int) (count_b*2.8) +40].y + getResources().getDimension(R.dimen.dimen_10_dip), paint2);		
			}else{
				canvas.drawCircle(pointFArray_b[(int) (count_b*2.8) +40].x, pointFArray_b[(int) (count_b*2.8) +40].y, markerHaloRadius , paint1);
				canvas.drawCircle(pointFArray_b[(int) (count_b*2.8) +40].x, pointFArray_b[(int) (count_b*2.8) +40].y, markerRadius, paint);
				canvas.drawText(count_b+"%", pointFArray_b[(int) (count_b*2.8) +40].x- getResources().getDimension(R.dimen.dimen_25_dip), pointFArray_b[(int) (count_b*2.8) +40].y + getResources().getDimension(R.dimen.dimen_10_dip), paint2);
			}
		}

	}
	
	/**
	 * count 0 returns without animating; otherwise show runs after a 500 ms delay on a separate
	 * thread.
	 */
	public void setCount(int count) {
		this.count = count;
		if(count == 0 ){
			return ;
			
		}
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(500);
						show();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		
	}


	@Override 
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		this.width = w;
		this.height = h;
		paint = new Paint();
		paint.setAntiAlias(true);//是否抗锯齿
		paint.setStyle(Paint.Style.FILL);//实心
		paint.setColor(getResources().getColor(android.R.color.white));

		paint1 = new Paint();
		paint1.setAntiAlias(true);//是否抗锯齿
		paint1.setStyle(Paint.Style.FILL);//实心
		paint1.setColor(getResources().getColor(android.R.color.darker_gray));

		paint2 = new Paint();
		paint2.setAntiAlias(true);//是否抗锯齿
		paint2.setStyle(Paint.Style.FILL);//实心
		paint2.setColor(-13650176);
		paint2.setTextSize(getResources().getDimension(R.dimen.dimen_25_dip));

		markerRadius = getResources().getDimension(R.dimen.dimen_30_dip);
		markerHaloRadius = getResources().getDimension(R.dimen.dimen_31_dip);
		bitmapInset = getResources().getDimension(R.dimen.dimen_50_dip);

		Bitmap bitmap_a = BitmapFactory.decodeResource(getResources(), R.drawable.progressbar_a);
		// Both images are width − bitmapInset wide and that width/1.151 high: a 500 px view with a
		// 50 px inset gives 450 × 390.
		bitmap = Bitmap.createScaledBitmap(bitmap_a, (int)(width-bitmapInset), (int)((width-bitmapInset)/1.151f), true);

		Bitmap bitmap_b_a = BitmapFactory.decodeResource(getResources(), R.drawable.progressbar_b);
		bitmap_b = Bitmap.createScaledBitmap(bitmap_b_a, (int)(width-bitmapInset), (int)((width-bitmapInset)/1.151f), true);

		path = new Path();

		// Bounds for addArc span the whole view.
		rectF = new RectF(0,0, this.width, this.height);
		// Clip points lie on radius (width − markerHaloRadius)/2, marker points on (width −
		// bitmapInset)/2·0.96, both centred at (width/2, width/2).
		pointFArray = getPositionArray((width-markerHaloRadius)/2, width/2, width/2);
		pointFArray_b = getPositionArray((width-bitmapInset)/2*0.96, width/2, width/2);
	}

	private void show(){
		if(count == 0){
		   return;		
		}
        isRunning = true;
        // Each call restarts from 0.
        count_b = 0;
        new Thread(new Runnable() {
            public void run() {
                try {
                    while(isRunning){
                        //更新视图
                       handler.sendEmptyMessage(100);
                        // Each post raises count_b by one on the handler's thread, so one percent
                        // takes about 20 ms and 100 % about 2 s.
                        Thread.sleep(20);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();		
	}

	/**
	 * 360 points indexed by degrees clockwise on screen from the bottom: 0 bottom, 90 left, 180
	 * top, 270 right, so index k is Android angle 90 + k; there is no entry 360.
	 */
	private PointF[] getPositionArray(double r, double cx, double cy) {
		double du = 1;
		PointF[] pointFs = new PointF[360];

		pointFs[0] = new PointF((float) cx, (float) (cy + r));
		for (int i = 1; i < 90; i++) {

			double x = cx - Math.sin(Math.toRadians(i * du)) * r;
			double y = cy + Math.sin(Math.toRadians((90 - i * du))) * r;
			pointFs[i] = new PointF((float) x, (float) y);

		}
		pointFs[90] = new PointF((float) (cx - r), (float) cy);
		for (int i = 1; i < 90; i++) {

			double x = cx - Math.sin(Math.toRadians(90 - i * du)) * r;
			double y = cy - Math.sin(Math.toRadians((i * du))) * r;
			pointFs[i + 90] = new PointF((float) x, (float) y);

		}
		pointFs[180] = new PointF((float) cx, (float) (cy - r));
		for (int i = 1; i < 90; i++) {

			double x = cx + Math.sin(Math.toRadians(i * du)) * r;
			double y = cy - Math.sin(Math.toRadians(90 - i * du)) * r;
			pointFs[i + 180] = new PointF((float) x, (float) y);

		}
		pointFs[270] = new PointF((float) (cx + r), (float) (cy));
		for (int i = 1; i < 90; i++) {

			double x = cx + Math.sin(Math.toRadians(90 - i * du)) * r;
			double y = cy + Math.sin(Math.toRadians(i * du)) * r;
			pointFs[i + 270] = new PointF((float) x, (float) y);

		}

		return pointFs;
	}
}
