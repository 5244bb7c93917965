/*
 * Draws a circular progress fill: a base image, with a second image on top clipped to a path built
 * from an arc that starts at 12 o'clock and sweeps target degrees clockwise. onSizeChanged loads
 * both images, scales them to 0.8·width and precomputes one point per degree on the matching
 * circle. startAnimations advances target by one degree per Timer tick up to 360·percent and posts
 * message 100 so the handler redraws; onDraw clamps target to 360 and builds the clip from
 * pointArray and rectF.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer.utils.BitmapUtil;
import com.jalmerel.shoespedometer_base.R;

import java.util.Timer;
import java.util.TimerTask;

public class HomeStepCircleView extends View {
	private float bitmapX,bitmapY;
	private float width,height;
	private float circleX,circleY;
    private Timer timer;
    private Bitmap bitmapA,bitmapB;
    private PointF[] pointArray;
    private Path path;
    private RectF rectF;
	//动画播放时间
    private static float time = 1500;
	/**
	 * Degrees swept so far, from 0 up to p; raised by the timer thread and read in onDraw as an
	 * index into pointArray.
	 */
	private int target = 0;
	/**
	 * While 0, onDraw shows only bitmapA.
	 */
	private float percent = 0;
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			if(msg.what == 100){
				invalidate();
			}
			return false;
		}
	});

	public HomeStepCircleView(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		canvas.drawBitmap(bitmapA, bitmapX, bitmapY, null);
		if(percent != 0){
			// Clamp keeps the index inside the 361-entry pointArray when percent is above 1.
			if(target > 360){
				target = 360;
			}
			canvas.save();
			path.reset();
			path.moveTo(circleX, circleY);
			// Triangle centre → top (index 0) → point at target degrees, closed below.
			path.lineTo(pointArray[0].x, pointArray[0].y);

			// 给路径添加内容
			path.lineTo(pointArray[target].x, pointArray[target].y);
			path.close();
			// In Android arc angles 270 is 12 o'clock, matching pointArray[0], and a positive
			// sweep runs clockwise like the array's index order.
			path.addArc(rectF, 270, target);
			canvas.clipPath(path);
			canvas.drawBitmap(bitmapB, bitmapX, bitmapY, null);
			canvas.restore();	
		}
		
	}

	@Override 
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;

		circleX = width/2;
		circleY = height/2;
		// Offset 0.1·width plus image size 0.8·width puts both images exactly over rectF,
		// 0.1·width to 0.9·width on both axes.
		bitmapX = width*0.1f;
		bitmapY = width*0.1f;
		Bitmap bitmap;
		Bitmap bitmap_b;
		// The two listed package names get their own pair of drawables; every other package uses
		// the default pair.
		if(!getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
				&& !getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
			bitmap = BitmapUtil.createImageThumbnail(getContext(),R.drawable.home_step_circle_img_a, (int)width,(int)width);
			bitmap_b = BitmapUtil.createImageThumbnail(getContext(),R.drawable.home_step_circle_img_c, (int)width,(int)width);			
		}else{
			bitmap = BitmapUtil.createImageThumbnail(getContext(),R.drawable.home_step_circle_img_a_tebuxin, (int)width,(int)width);
			bitmap_b = BitmapUtil.createImageThumbnail(getContext(),R.drawable.home_step_circle_img_d_tebuxin, (int)width,(int)width);
		}
		
		bitmapA = Bitmap.createScaledBitmap(bitmap, (int)(width*0.8f), (int)(width*0.8f), true);
		bitmapB = Bitmap.createScaledBitmap(bitmap_b, (int)(width*0.8f), (int)(width*0.8f), true);
		
		path = new Path();

		rectF = new RectF(width*0.1f, width*0.1f, width*0.9f, width*0.9f);
		// Radius 0.4·width matches the scaled images and rectF; the centre is (width/2, height/2).
		pointArray = getPositionArray(width*0.8f/2, width/2, height/2);

	}

	public void startAnimations(final float percent){
		this.percent = percent;
		// Cancels any running timer and resets target to 0, so each call redraws from the top.
		stopAnimation();
		
		// Degrees to sweep: percent 0.5 gives p = 180 and ticks of (long)(1500/180) = 8 ms, about
		// 1.44 s in all. Values under 1/360 give p = 0 and only one redraw.
		final int p = (int) (360*percent);
		if(p == 0){
			handler.sendEmptyMessage(100);
			return;
		}
		
		timer = new Timer();
		timer.schedule(new TimerTask() {   
			public void run () {
				handler.sendEmptyMessage(100);
				target++;
				// The timer cancels itself on the tick that reaches p.
				if(target == p){
					timer.cancel();
					timer = null;
				}
			}   
		}, 0,(long) (time/p));  
	}

	private void stopAnimation(){
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		if(path != null){
			path.reset();
		}
		target = 0;
	}

	/**
	 * Builds 361 points on a circle of radius r, indexed by degrees clockwise from the top in
	 * screen coordinates: 0 top, 90 right, 180 bottom, 270 left, and 360 repeats index 0 so target
	 * 360 is a valid index.
	 */
	private PointF[] getPositionArray(double r, double cx, double cy) {
		double du = 1;
		PointF[] pointFs = new PointF[361];

		pointFs[0] = new PointF((float) cx, (float) (cy - r));
		for (int i = 1; i < 90; i++) {

			double x = cx + Math.sin(Math.toRadians(i * du)) * r;
			// sin(90−i) equals cos(i), so y is cy − r·cos(i).
			double y = cy - Math.sin(Math.toRadians((90 - i * du))) * r;
			pointFs[i] = new PointF((float) x, (float) y);

		}
		pointFs[90] = new PointF((float) (cx + r), (float) cy);
		for (int i = 1; i < 90; i++) {

			double x = cx + Math.sin(Math.toRadians(90 - i * du)) * r;
			double y = cy + Math.sin(Math.toRadians((i * du))) * r;
			pointFs[i + 90] = new PointF((float) x, (float) y);

		}
		pointFs[180] = new PointF((float) cx, (float) (cy + r));
		for (int i = 1; i < 90; i++) {

			double x = cx - Math.sin(Math.toRadians(i * du)) * r;
			double y = cy + Math.sin(Math.toRadians(90 - i * du)) * r;
			pointFs[i + 180] = new PointF((float) x, (float) y);

		}
		pointFs[270] = new PointF((float) (cx - r), (float) (cy));
		for (int i = 1; i < 90; i++) {

			double x = cx - Math.sin(Math.toRadians(90 - i * du)) * r;
			double y = cy - Math.sin(Math.toRadians(i * du)) * r;
			pointFs[i + 270] = new PointF((float) x, (float) y);

		}
		pointFs[360] = new PointF((float) cx, (float) (cy - r));


		return pointFs;
	}

}
