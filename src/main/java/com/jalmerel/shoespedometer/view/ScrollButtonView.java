/*
 * Draws a swipe-to-reveal control and turns horizontal drags into three listener callbacks. One
 * offset, base, shifts everything drawn. At 0 the labelled full-width bar fills the view and the
 * two button halves sit off-screen to its left; at width the bar has slid out and the left and
 * right halves fill the view. onTouchEvent moves base during a drag and, on release, starts a
 * worker thread that steps base toward width or back to 0, and each change posts message 100 so
 * the Handler calls invalidate. onSizeChanged must run before drawing, since it records the size
 * and sets the colours, text sizes, labels and optional images.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

public class ScrollButtonView extends View {

	private Paint allPaint;
	private Paint leftPaint;
	private Paint rightPaint;

	private Paint allPaintText;
	private Paint leftPaintText;
	private Paint rightPaintText;

	private String allButtionText = "";
	private String leftButtionText = "";
	private String rightButtionText = "";

	private Bitmap allButtonBitmap;
	private Bitmap leftButtonBitmap;
	private Bitmap rightButtonBitmap;

	private float width;
	private float height;

	/**
	 * Horizontal offset in pixels added to every drawn shape: 0 shows the bar, width shows the two
	 * buttons, and values in between come from a drag or an animation step.
	 */
	private float base = 0;
	/**
	 * right and left hold the decoded images, and rightBitmap and leftBitmap hold copies scaled to
	 * half the view width; recycleBitmap frees all four.
	 */
	private Bitmap right;
	private Bitmap rightBitmap;
	private Bitmap left;
	private Bitmap leftBitmap;

	/**
	 * Each flag is false only while its worker thread is animating base, and onTouchEvent ignores
	 * touches until both are true again.
	 */
	private boolean isOnRight = true;
	private boolean isOnLeft = true;
	/**
	 * X of the last ACTION_DOWN; the drag distance is measured from it.
	 */
	private float fristTouchX;

	private OnTouchEventScrollButtonListener listener;

	/**
	 * A Handler built without a Looper uses the creating thread's Looper, so background animation
	 * threads post message 100 here to have invalidate run on that thread.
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

	public ScrollButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The button images are used only when both exist; otherwise the halves are filled with
		// leftPaint and rightPaint. The right half spans base-width/2..base and the left half
		// base-width..base-width/2, so at base=width they cover width/2..width and 0..width/2.
		if (rightBitmap != null && leftBitmap != null) {
			canvas.drawRect(base, 0, base + width, height, allPaint);
			canvas.drawBitmap(rightBitmap, base + (-width / 2), 0, null);
			canvas.drawBitmap(leftBitmap, base + (-width), 0, null);
		} else {
			canvas.drawRect(base, 0, base + width, height, allPaint);
			canvas.drawRect(base + (-width / 2), 0, base, height, rightPaint);
			canvas.drawRect(base + (-width), 0, base + (-width / 2), height, leftPaint);
		}
		Rect targetRect = new Rect((int) base, 0, (int) (width + base), (int) height);
		Paint.FontMetricsInt fontMetrics = allPaintText.getFontMetricsInt();
		// Centres the text vertically: for a rect from 0 to 100 with font metrics top -30 and
		// bottom 8, baseline = (100+0-8+30)/2 = 61.
		int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
		// 下面这行是实现水平居中，drawText对应改为传入targetRect.centerX()
		allPaintText.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(allButtionText, targetRect.centerX(), baseline, allPaintText);
		if (allButtonBitmap != null) {
			// Puts the icon left of the text, using textSize times half the character count and a
			// gap of 0.3 of the view width. The count uses integer division, so 3 characters count
			// as 1.
			canvas.drawBitmap(allButtonBitmap, targetRect.centerX() - allPaintText.getTextSize() * (allButtionText.length() / 2) - allButtonBitmap.getWidth() - (int) (width * 0.3f),
					height / 2 - allButtonBitmap.getHeight() / 2, null);
		}

		Rect targetRect1 = new Rect((int) (-width / 2 + base), 0, (int) (base), (int) height);
		Paint.FontMetricsInt fontMetrics1 = rightPaintText.getFontMetricsInt();
		int baseline1 = (targetRect1.bottom + targetRect1.top - fontMetrics1.bottom - fontMetrics1.top) / 2;
		// 下面这行是实现水平居中，drawText对应改为传入targetRect.centerX()
		rightPaintText.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(rightButtionText, targetRect1.centerX(), baseline1, rightPaintText);
		if (rightButtonBitmap != null) {
			// Same placement as the bar icon, but with a gap of 0.03 of the view width.
			canvas.drawBitmap(rightButtonBitmap, targetRect1.centerX() - rightPaintText.getTextSize() * (rightButtionText.length() / 2) - rightButtonBitmap.getWidth() - (int) (width * 0.03f),
					height / 2 - rightButtonBitmap.getHeight() / 2, null);
		}

		Rect targetRect2 = new Rect((int) (-width + base), 0, (int) (-width / 2 + base), (int) height);
		Paint.FontMetricsInt fontMetrics2 = leftPaintText.getFontMetricsInt();
		int baseline2 = (targetRect2.bottom + targetRect2.top - fontMetrics2.bottom - fontMetrics2.top) / 2;
		// 下面这行是实现水平居中，drawText对应改为传入targetRect.centerX()
		leftPaintText.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(leftButtionText, targetRect2.centerX(), baseline2, leftPaintText);
		if (leftButtonBitmap != null) {
			canvas.drawBitmap(leftButtonBitmap, targetRect2.centerX() - leftPaintText.getTextSize() * (leftButtionText.length() / 2) - leftButtonBitmap.getWidth() - (int) (width * 0.03f),
					height / 2 - leftButtonBitmap.getHeight() / 2, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While an animation thread runs, one flag is false and the touch is not consumed.
		if (isOnLeft && isOnRight) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				fristTouchX = event.getX();
				// A tap counts as a button press only once the bar has fully slid out (base equals
				// width). The tapped half picks the callback, and base snaps back to 0 to show the
				// bar again. A tap at exactly width/2 matches neither branch and falls through.
				if (base != 0 && base == width) {
					if (fristTouchX > 0 && fristTouchX < width / 2) {
						base = 0;
						h.sendEmptyMessage(100);
						if (listener != null)
							listener.onLeftButtonClick();
						return true;
					} else if (fristTouchX > width / 2&&fristTouchX<width) {
						base = 0;
						h.sendEmptyMessage(100);
						if (listener != null)
							listener.onRightButtonClick();
						return true;
					}
				}
			}
			// The bar follows a rightward drag by its distance from the down point; a leftward
			// drag pins it at 0.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if ((event.getX() - fristTouchX) > 0) {
					base = event.getX() - fristTouchX;
					h.sendEmptyMessage(100);
				} else {
					base = 0;
					h.sendEmptyMessage(100);
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The release decides the outcome. With width 600 the threshold is 180, so a 200
				// px drag animates forward to 600 and a 100 px drag animates back to 0. A release
				// at or left of the down point starts nothing.
				if (event.getX() - fristTouchX >= width * 0.3f) {
					isOnRight = false;

					// Adds 3 px per pass with a 1 ms sleep, about 134 passes from 200 to 600. It
					// then clamps base to width, sets isOnRight to true to end the loop, and calls
					// onAllButtonScrollSucc on this worker thread.
					new Thread(new Runnable() {

						@Override
						public void run() {
							while (!isOnRight) {
								try {
									if (base < width) {
										base = base + 3f;
									} else {
										base = width;
										isOnRight = true;
										if (listener != null) {
											listener.onAllButtonScrollSucc();
										}
									}
									h.sendEmptyMessage(100);
									Thread.sleep(1);
								} catch (InterruptedException e) {
									Lg.e("", e);
								} catch (Exception e) {
									Lg.e("", e);
								}
							}
						}
					}).start();

				} else if ((event.getX() - fristTouchX) > 0 && (event.getX() - fristTouchX) < width * 0.3f) {
					isOnLeft = false;
					// Mirrors the forward animation: it steps base down by 3 px until it is no
					// longer above 0, clamps it to 0 and sets isOnLeft to true, with no callback.
					new Thread(new Runnable() {

						@Override
						public void run() {
							while (!isOnLeft) {
								try {
									if (base > 0) {
										base = base - 3f;
									} else {
										base = 0;
										isOnLeft = true;
									}
									h.sendEmptyMessage(100);
									Thread.sleep(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}).start();
				}
			}
			// Every event is consumed while idle, so the view keeps receiving the move and up
			// events of the gesture.
			return true;
		}
		return false;
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Only creates the paints; their colours and text sizes are set in onSizeChanged.
		allPaint = new Paint();
		leftPaint = new Paint();
		rightPaint = new Paint();

		allPaintText = new Paint();
		leftPaintText = new Paint();
		rightPaintText = new Paint();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		// Each size change resets these paints, so colours or sizes set through the setters before
		// layout are overwritten.
		allPaint.setARGB(210, 0, 0, 0);
		allPaint.setStyle(Paint.Style.FILL);

		// Two pairs of package names, each a release id and a _test id, take the button colours
		// from theme resources; both branches set the same colours. Any other package gets fixed
		// semi-transparent orange and blue.
		if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
			leftPaint.setColor(getResources().getColor(R.color.theme_color_g));
			rightPaint.setColor(getResources().getColor(R.color.theme_color_b));
		} else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
			leftPaint.setColor(getResources().getColor(R.color.theme_color_g));
			rightPaint.setColor(getResources().getColor(R.color.theme_color_b));
		} else {
			leftPaint.setARGB(210, 255, 66, 0);
			rightPaint.setARGB(210, 33, 99, 255);
		}
		leftPaint.setStyle(Paint.Style.FILL);
		rightPaint.setStyle(Paint.Style.FILL);

		allPaintText.setARGB(255, 255, 255, 255);
		allPaintText.setTextSize(getResources().getDimension(R.dimen.text_titles_size));
		leftPaintText.setARGB(255, 255, 255, 255);
		leftPaintText.setTextSize(getResources().getDimension(R.dimen.text_titles_size));
		rightPaintText.setARGB(255, 255, 255, 255);
		rightPaintText.setTextSize(getResources().getDimension(R.dimen.text_titles_size));

		// Default labels, which replace any text set earlier through the setters.
		allButtionText = "滑动暂停";
		leftButtionText = "结束";
		rightButtionText = "继续";
		// For one pair of package names, the button halves are drawn from images scaled to half
		// the width by the full height. These images are decoded again on every size change.
		if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
			right = BitmapFactory.decodeResource(this.getResources(), R.drawable.gps_scroll_button_tebuxin_continue);
			rightBitmap = Bitmap.createScaledBitmap(right, (int) (width / 2), (int) height, true);
			left = BitmapFactory.decodeResource(this.getResources(), R.drawable.gps_scroll_button_tebuxin_stop);
			leftBitmap = Bitmap.createScaledBitmap(left, (int) (width / 2), (int) height, true);
		}
	}

	/**
	 * 回收bitmap
	 */
	public void recycleBitmap() {
		// Frees and nulls both the decoded and the scaled images, so onDraw falls back to filled
		// rectangles afterwards.
		if (right != null) {
			right.recycle();
			right = null;
		}
		if (left != null) {
			left.recycle();
			left = null;
		}
		if (rightBitmap != null) {
			rightBitmap.recycle();
			rightBitmap = null;
		}
		if (leftBitmap != null) {
			leftBitmap.recycle();
			leftBitmap = null;
		}
	}

	/**
	 * 重置
	 */
	public void resetButton() {
		// Shows the bar again without calling any listener.
		base = 0;
		h.sendEmptyMessage(100);
	}

	/**
	 * 设置底的背景颜色
	 * 
	 * @param color
	 */
	public void setAllButtonBackgroundColor(int color) {
		// These setters take effect on the next redraw, since none of them invalidates the view.
		allPaint.setColor(color);
	}

	/**
	 * 设置左边按钮背景颜色
	 * 
	 * @param color
	 */
	public void setLeftButtonBackgroundColor(int color) {
		leftPaint.setColor(color);
	}

	/**
	 * 设置右边按钮背景颜色
	 * 
	 * @param color
	 */
	public void setRightButtonBackgroundColor(int color) {
		rightPaint.setColor(color);
	}

	/**
	 * 设置底的字体颜色
	 * 
	 * @param color
	 */
	public void setAllButtonTextColor(int color) {
		allPaintText.setColor(color);
	}

	/**
	 * 设置左边按钮字体颜色
	 * 
	 * @param color
	 */
	public void setLeftButtonTextColor(int color) {
		leftPaintText.setColor(color);
	}

	/**
	 * 设置右边按钮字体颜色
	 * 
	 * @param color
	 */
	public void setRightButtonTextColor(int color) {
		rightPaintText.setColor(color);
	}

	/**
	 * 设置底部按钮字体大小
	 * 
	 * @param dimen
	 */
	public void setAllButtonTextSize(float dimen) {
		allPaintText.setTextSize(dimen);
	}

	/**
	 * 设置左边按钮字体大小
	 * 
	 * @param dimen
	 */
	public void setLeftButtonTextSize(float dimen) {
		leftPaintText.setTextSize(dimen);
	}

	/**
	 * 设置右边按钮字体大小
	 * 
	 * @param dimen
	 */
	public void setRightButtonTextSize(float dimen) {
		rightPaintText.setTextSize(dimen);
	}

	/**
	 * 设置allButton里的Bitmap,并按指定大小缩放
	 * 
	 * @param id
	 * @param sizeW
	 * @param sizeH
	 */
	public void setAllButtonBitmap(int id, float sizeW, float sizeH) {
		// Decodes the resource, then replaces it with a copy scaled to sizeW by sizeH without
		// filtering; the decoded original is not kept.
		allButtonBitmap = BitmapFactory.decodeResource(this.getResources(), id);
		allButtonBitmap = Bitmap.createScaledBitmap(allButtonBitmap, (int) sizeW, (int) sizeH, false);
	}

	/**
	 * 设置leftButton里的Bitmap,并按指定大小缩放
	 * 
	 * @param id
	 * @param sizeW
	 * @param sizeH
	 */
	public void setLeftButtonBitmap(int id, float sizeW, float sizeH) {
		leftButtonBitmap = BitmapFactory.decodeResource(this.getResources(), id);
		leftButtonBitmap = Bitmap.createScaledBitmap(leftButtonBitmap, (int) sizeW, (int) sizeH, false);
	}

	/**
	 * 设置rightButton里的Bitmap,并按指定大小缩放
	 * 
	 * @param id
	 * @param sizeW
	 * @param sizeH
	 */
	public void setRightButtonBitmap(int id, float sizeW, float sizeH) {
		rightButtonBitmap = BitmapFactory.decodeResource(this.getResources(), id);
		rightButtonBitmap = Bitmap.createScaledBitmap(rightButtonBitmap, (int) sizeW, (int) sizeH, false);
	}

	/**
	 * 设置底部按钮上的文字
	 * 
	 * @param text
	 */
	public void setAllButtonText(String text) {
		// The text is only stored and appears on the next redraw.
		allButtionText = text;
	}

	/**
	 * 设置左边按钮上的文字
	 * 
	 * @param text
	 */
	public void setleftButtonText(String text) {
		this.leftButtionText = text;
	}

	/**
	 * 设置右边按钮上的文字
	 * 
	 * @param text
	 */
	public void setrightButtonText(String text) {
		this.rightButtionText = text;
	}

	public void setOnTouchEventScrollButtonListener(OnTouchEventScrollButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * The two click callbacks run in onTouchEvent, while onAllButtonScrollSucc runs on the
	 * animation thread.
	 */
	public interface OnTouchEventScrollButtonListener {

		/**
		 * 右边按钮事件
		 */
		public void onRightButtonClick();

		/**
		 * 左边按钮事件
		 */
		public void onLeftButtonClick();

		/**
		 * 底部按钮的滑动成功后事件
		 */
		public void onAllButtonScrollSucc();
	}
}
