/*
 * Shows four full-screen guide images side by side and lets the user drag between them
 * horizontally. Dragging changes the shared offset slip_left directly. On release, a background
 * thread posts a message every millisecond, and the handler moves slip_left 2 pixels per message
 * until the page change or rebound ends, then clears the busy flag that stops the thread's loop.
 * onDraw paints the current page at the offset with its neighbours one view width to either side.
 * onSizeChanged must run first, to load the images and set width and count.
 */
package com.jalmerel.shoespedometer.tebuxin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmerel.shoespedometer.login.HomePageActivity;
import com.jalmerel.shoespedometer_tebuxin.R;

import java.util.ArrayList;
import java.util.List;

public class HomePageView extends View{

	/**
	 * Offset that slip_left held when the finger went down; a drag sets slip_left to this value
	 * plus the finger's travel since then.
	 */
	public float lastTouchX=0.0f;
	
	/**
	 * Owning activity, cast from the constructor's context, so the view only works inside a
	 * HomePageActivity; every redraw message updates its start-button visibility.
	 */
	private HomePageActivity hpa;
	private List<Bitmap> bArray = new ArrayList<Bitmap>();  
	
	private float width;
	private float height;
	private int index = 0;
	/**
	 * Horizontal offset of the current page in pixels: positive reveals the previous page on the
	 * left, negative the next page on the right. Written by touch handling, the animation threads
	 * and the handler.
	 */
	private volatile float slip_left=0.0f;
	private float fristTouchX=0.0f;
	
	private volatile boolean isOnRight;//是否正在切换页面
	private volatile boolean isOnLeft;//是否正在回弹
	
	/**
	 * Number of loaded pages, set in onSizeChanged; it limits leftward dragging and the drawing of
	 * the next page.
	 */
	private int count;
	
	//构造方法
	public HomePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hpa = (HomePageActivity) context;
		//变量初始化
				handler= new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						// 如果收到 100 就重画，并且判断最后一页是否显示体验按钮
						if(msg.what==100){
							// The button shows only on the fourth page (index 3) once it has
							// nearly settled: with width 1080 the offset must be under 32.4
							// pixels.
							if(index==3&&slip_left<width*0.03f){
								hpa.setTextViewButtonVisible(true);
							}else{
								hpa.setTextViewButtonVisible(false);
							}
							HomePageView.this.invalidate();
						}
						//如果收到 101 就往右滑到上一页
						if(msg.what==101&&isOnRight){
							slip_left+=2;
							// At a full width the previous page, drawn at slip_left - width, sits
							// at 0. Resetting to 0 with index one lower draws the same picture, so
							// the switch is seamless. Example: width 1080, released at 400, takes
							// 340 steps of 2.
							if(slip_left>=width){
								slip_left=0.0f;
								isOnRight = false;
								index--;
							}
							HomePageView.this.invalidate();
						}
						//如果收到 102 就往左回弹
						if(msg.what==102){
							slip_left-=2;
							if(slip_left<=0){
								slip_left=0.0f;
								isOnLeft = false;
							}
							HomePageView.this.invalidate();
						}
						
						//如果收到 201 就往左滑到下一页
						if(msg.what==201&&isOnRight){
							slip_left-=2;
							// Mirror of the previous-page case: at minus one width the next page
							// sits at 0, so index rises by one.
							if(slip_left<=0.0f-width){
								slip_left=0.0f;
								isOnRight = false;
								index++;
							}
							HomePageView.this.invalidate();
						}
						//如果收到 202 就往右回弹
						if(msg.what==202){
							slip_left+=2;
							if(slip_left>=0){
								slip_left=0.0f;
								isOnLeft = false;
							}
							HomePageView.this.invalidate();
						}
						return false;
					}
				});
	}
	// 重绘
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Throws if called before onSizeChanged has filled bArray.
		canvas.drawBitmap(bArray.get(index), slip_left, 0.0f, null);
		// Neighbours beyond either end are skipped, so the first and last pages show blank space
		// when pulled outward.
		if(index+1<count){
			canvas.drawBitmap(bArray.get(index+1), slip_left+width, 0.0f,null);	
		}
		if(index-1>=0){
			canvas.drawBitmap(bArray.get(index-1), slip_left-width, 0.0f,null);
		}
	}

	private Handler handler;
	
	//触屏
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//当不在切换和回弹的时候才会接受别的要求
		if(isOnRight!=true&&isOnLeft!=true){
			//点下 记录起始位置
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				fristTouchX=event.getX();
				lastTouchX=slip_left;
			}
			//移动, 第一页时不能往右移
			if (event.getAction()==MotionEvent.ACTION_MOVE){
				if(index>0&&(event.getX()-fristTouchX)>0){
					slip_left=lastTouchX+(event.getX()-fristTouchX);
					handler.sendEmptyMessage(100);
				}
				//最后一页时不能往左移
				if(index<count-1&&(event.getX()-fristTouchX)<0){
					slip_left=lastTouchX-(fristTouchX-event.getX());
					handler.sendEmptyMessage(100);
				}
			}
			//抬起
			if (event.getAction()==MotionEvent.ACTION_UP){
				//切换到上一页
				if(slip_left>width*0.25f&&slip_left<width){
					isOnRight = true;
					// The thread only paces messages; every offset change happens in the handler,
					// and the loop ends when the handler clears isOnRight.
					new Thread(new Runnable() {
						@Override
						public void run() {
							while(isOnRight){
								try {
									handler.sendEmptyMessage(101);
									Thread.sleep(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							// Final reset and redraw, which also re-evaluates the start button for
							// the new page.
							slip_left=0.0f;
							handler.sendEmptyMessage(100);
						}
					}).start();
				}
				//回弹
				if(slip_left<width*0.25f&&slip_left>0){
					isOnLeft = true;
					new Thread(new Runnable() {
						@Override
						public void run() {
							while(isOnLeft){
								try {
									handler.sendEmptyMessage(102);
									Thread.sleep(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							slip_left=0.0f;
							handler.sendEmptyMessage(100);
						}
					}).start();
				}
				//切换到下一页
				if(slip_left<0-width*0.25f&&slip_left>0-width){
					isOnRight = true;
					new Thread(new Runnable() {
						@Override
						public void run() {
							while(isOnRight){
								try {
									handler.sendEmptyMessage(201);
									Thread.sleep(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							slip_left=0.0f;
							handler.sendEmptyMessage(100);
						}
					}).start();
				}
				//回弹
				if(slip_left>0-width*0.25f&&slip_left<0){
					isOnLeft = true;
					new Thread(new Runnable() {
						@Override
						public void run() {
							while(isOnLeft){
								try {
									handler.sendEmptyMessage(202);
									Thread.sleep(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							slip_left=0.0f;
							handler.sendEmptyMessage(100);
						}
					}).start();
				}
			}
		}
		//始终返回true
		return true;
	}
	
	
	//当尺寸发生变化的时候调用
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Kept as floats for the offset arithmetic in touch handling and drawing.
		this.width=w;
		this.height=h;
		//加载图片
		bArray.clear();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
		options.inPreferredConfig=Bitmap.Config.RGB_565;
		Bitmap b1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.home_page_a,options);
		Bitmap b2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.home_page_b,options);
		Bitmap b3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.home_page_c,options);
		Bitmap b4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.home_page_d,options);
		// Each image is stretched to the view size so one page spans exactly one width step of the
		// offset.
		bArray.add(Bitmap.createScaledBitmap(b1, w, h, true));
		bArray.add(Bitmap.createScaledBitmap(b2, w, h, true));
		bArray.add(Bitmap.createScaledBitmap(b3, w, h, true));
		bArray.add(Bitmap.createScaledBitmap(b4, w, h, true));
		count=bArray.size();
	}
}
