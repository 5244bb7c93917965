/*
 * A custom View that draws a horizontal carousel of shoe cards. The current card sits at picLeft
 * and is half the view width wide, with neighbour cards to its right and left covered by paint3.
 * addShoesImage appends an entity and a width-scaled bitmap to parallel lists, so it needs
 * onSizeChanged to have set width first. Dragging moves picLeft, and crossing a threshold moves
 * index with wrap-around. On release, a background thread posts messages about every millisecond,
 * and the handler steps picLeft one pixel at a time back to its rest position at a quarter of the
 * width. index and picLeft are the state shared by onTouchEvent, the handler and onDraw.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmerel.shoespedometer.entity.ShoesEntity;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

public class MyGalleryView extends View {

	/**
	 * Position of the centre card in both lists, kept between 0 and imgCount - 1.
	 */
	public int index = 0;
	private float width;
	private float height;
	/**
	 * Left edge of the centre card. Its rest value of 0.25 * width centres a card half the width
	 * wide.
	 */
	private float picLeft;
	private Handler animHandler;
	/**
	 * picLeft captured at touch down or at a card switch; the drag offset is added to it.
	 */
	public float lastTouchX = 0;
	Context context;
	private Paint paint1;
	private RectF rectF1;
	private Paint paint2;
	private Paint paint3;
	private RectF rectF2;
	private RectF rectF3;
	/**
	 * Parallel to shoesBitmapList, so the same index refers to the same shoe; addShoesImage grows
	 * both together.
	 */
	private List<ShoesEntity> shoesEntityList = new ArrayList<>();;
	private List<Bitmap> shoesBitmapList = new ArrayList<>();

	public MyGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// 100: redraw, 101: slide right towards rest position, 102: slide left towards rest position
		animHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 100) {

					invalidate();
				}
				if (msg.what == 101) {

					// Moves one pixel per message until rest. Clearing isOnRight ends the posting
					// thread's loop. With width 1000, rest is 250, and a release at 100 takes 150
					// messages.
					picLeft += 1;
					if (picLeft >= width * 0.25f) {
						picLeft = width * 0.25f;
						isOnRight = false;
					}

					invalidate();
				}
				if (msg.what == 102) {
					picLeft -= 1;
					if (picLeft <= width * 0.25f) {
						picLeft = width * 0.25f;
						isOnLeft = false;
					}
					invalidate();
				}
				return false;
			}
		});

	}

	/**
	 * Finger x at touch down, reset whenever a drag switches cards.
	 */
	private float fristTouchX = 0f;
	/**
	 * Cached size of shoesEntityList, updated in addShoesImage.
	 */
	private int imgCount;

	@Override
	protected void onDraw(Canvas canvas) {

		if (shoesBitmapList.size() != 0) {

			if (imgCount > 0) {

				// A new rect is built on each draw because picLeft moves between frames.
				rectF1 = new RectF(picLeft, 0, picLeft + width * 0.5f, height);
				canvas.drawRoundRect(rectF1, 10, 10, paint1);
				// The bitmap is 0.48 * width / 1.55 tall, and a third of the leftover height goes
				// above it. With width 1000 and height 600, the bitmap is about 310 tall, its top
				// is near 97, and the name baseline is near 503.
				canvas.drawBitmap(shoesBitmapList.get(index), picLeft + width * 0.01f,
						(height - 0.48f * width / 1.55f) / 3, null);
				canvas.drawText(shoesEntityList.get(index).shoesName, picLeft + width * 0.05f,
						height - (height - 0.48f * width / 1.55f) / 3, paint2);

			}

			// With two cards, the right neighbour is drawn only at index 0. With three or more it
			// is always drawn, wrapping to card 0 after the last.
			if (imgCount == 2 && index == 0) {

				// The right card starts 0.05 * width after the centre card's right edge.
				rectF2 = new RectF(picLeft + width * 0.5f + width * 0.05f, 0, picLeft + width * 0.5f + width * 0.05f
						+ width * 0.5f, height);
				canvas.drawRoundRect(rectF2, 10, 10, paint1);
				canvas.drawBitmap(shoesBitmapList.get(index + 1 > imgCount - 1 ? 0 : index + 1), picLeft + width * 0.5f
						+ width * 0.05f + width * 0.01f, (height - 0.48f * width / 1.55f) / 3, null);
				canvas.drawText(shoesEntityList.get(index + 1 > imgCount - 1 ? 0 : index + 1).shoesName, picLeft
						+ width * 0.5f + width * 0.05f + width * 0.05f, height - (height - 0.48f * width / 1.55f) / 3,
						paint2);
				// A second round rect in paint3 is drawn over the bitmap and text of the neighbour
				// card.
				canvas.drawRoundRect(rectF2, 10, 10, paint3);
			} else if (imgCount > 2) {
				rectF2 = new RectF(picLeft + width * 0.5f + width * 0.05f, 0, picLeft + width * 0.5f + width * 0.05f
						+ width * 0.5f, height);
				canvas.drawRoundRect(rectF2, 10, 10, paint1);
				canvas.drawBitmap(shoesBitmapList.get(index + 1 > imgCount - 1 ? 0 : index + 1), picLeft + width * 0.5f
						+ width * 0.05f + width * 0.01f, (height - 0.48f * width / 1.55f) / 3, null);
				canvas.drawText(shoesEntityList.get(index + 1 > imgCount - 1 ? 0 : index + 1).shoesName, picLeft
						+ width * 0.5f + width * 0.05f + width * 0.05f, height - (height - 0.48f * width / 1.55f) / 3,
						paint2);
				canvas.drawRoundRect(rectF2, 10, 10, paint3);
			}
			// With two cards, the left neighbour is drawn only at index 1. With three or more it
			// is always drawn, wrapping to the last card before card 0.
			if (imgCount == 2 && index == 1) {

				// The left card ends 0.05 * width before picLeft, mirroring the gap on the right.
				rectF3 = new RectF(picLeft - width * 0.5f - width * 0.05f, 0, picLeft - width * 0.05f, height);
				canvas.drawRoundRect(rectF3, 10, 10, paint1);
				canvas.drawBitmap(shoesBitmapList.get(index - 1 < 0 ? imgCount - 1 : index - 1), picLeft - width
						* 0.5f - width * 0.05f + width * 0.01f, (height - 0.48f * width / 1.55f) / 3, null);
				canvas.drawText(shoesEntityList.get(index - 1 < 0 ? imgCount - 1 : index - 1).shoesName, picLeft - width
						* 0.5f - width * 0.05f + width * 0.05f, height - (height - 0.48f * width / 1.55f) / 3, paint2);
				canvas.drawRoundRect(rectF3, 10, 10, paint3);
			} else if (imgCount >= 3) {

				rectF3 = new RectF(picLeft - width * 0.5f - width * 0.05f, 0, picLeft - width * 0.05f, height);
				canvas.drawRoundRect(rectF3, 10, 10, paint1);
				canvas.drawBitmap(shoesBitmapList.get(index - 1 < 0 ? imgCount - 1 : index - 1), picLeft - width
						* 0.5f - width * 0.05f + width * 0.01f, (height - 0.48f * width / 1.55f) / 3, null);
				canvas.drawText(shoesEntityList.get(index - 1 < 0 ? imgCount - 1 : index - 1).shoesName, picLeft - width
						* 0.5f - width * 0.05f + width * 0.05f, height - (height - 0.48f * width / 1.55f) / 3, paint2);
				canvas.drawRoundRect(rectF3, 10, 10, paint3);
			}

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With one card or none, no dragging happens, but the event is still consumed by returning
		// true.
		if (imgCount > 1) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				fristTouchX = event.getX();
				lastTouchX = picLeft;

			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {

				// A right drag is allowed when a left card exists. With two cards at index 0, it
				// only works while picLeft is between 0.05 and 0.4 of the width, which lets the
				// card be dragged back toward rest.
				if (imgCount == 2 && index == 1 || (imgCount == 2 && index == 0 && picLeft >= width * 0.05f && picLeft < width * 0.4f)
						|| imgCount >= 3) {
					if (event.getX() - fristTouchX > 0) {
						// At picLeft of 0.6 * width, the left neighbour's left edge (picLeft -
						// 0.55 * width) reaches 0.05 * width. So index steps back and picLeft
						// jumps there, and the baseline resets so the motion continues without a
						// jump.
						if (picLeft >= width * 0.5f + width * 0.05f + width * 0.05f) {
							picLeft = width * 0.05f;
							fristTouchX = event.getX();
							lastTouchX = picLeft;
							index -= 1;
							if (index < 0) {
								index = imgCount - 1;
							}

						}
						// picLeft follows the finger offset from the baseline.
						picLeft = lastTouchX + event.getX() - fristTouchX;
						animHandler.sendEmptyMessage(100);
					}
				}
				if ((imgCount == 2 && index == 0) || (imgCount == 2 && index == 1 && picLeft <= width * 0.45f && picLeft > width * 0.1f)
						|| imgCount >= 3) {
					if (event.getX() - fristTouchX < 0) {

						// At picLeft of -0.1 * width, the right neighbour's left edge (picLeft +
						// 0.55 * width) is at 0.45 * width. So index steps forward and picLeft
						// jumps to that spot.
						if (picLeft <= -width * 0.1f) {
							picLeft = width * 0.45f;
							fristTouchX = event.getX();
							lastTouchX = picLeft;
							index += 1;
							if (index > imgCount - 1) {
								index = 0;
							}
						}
						picLeft = lastTouchX - (fristTouchX - event.getX());
						animHandler.sendEmptyMessage(100);
					}
				}
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {

				// A release right of rest slides the card left, and a release left of rest slides
				// it right. A release exactly at rest starts no thread.
				if (picLeft > width * 0.25f) {

					isOnLeft = true;
					new Thread(new Runnable() {

						@Override
						public void run() {
							while (isOnLeft) {
								try {
									animHandler.sendEmptyMessage(102);
									// Posts a step about every millisecond until the handler
									// clears the flag at rest.
									Thread.sleep(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}

						}
					}).start();

				}

				if (picLeft < width * 0.25f) {

					isOnRight = true;
					new Thread(new Runnable() {

						@Override
						public void run() {
							while (isOnRight) {
								try {
									animHandler.sendEmptyMessage(101);
									Thread.sleep(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}

						}
					}).start();
				}
			}

		}
		return true;
	}

	/**
	 * Each flag is true while its settle thread runs; the handler clears it on reaching rest.
	 */
	private boolean isOnLeft, isOnRight;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Every card size and offset is a proportion of these two values.
		width = w;
		height = h;
		paint1 = new Paint();
		paint1.setAntiAlias(true);
		paint1.setColor(getResources().getColor(android.R.color.white));
		paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.setColor(getResources().getColor(android.R.color.black));
		paint2.setTextSize(getResources().getDimension(R.dimen.dimen_20_dip));
		paint3 = new Paint();
		paint3.setAntiAlias(true);
		paint3.setColor(getResources().getColor(R.color.black_gallery_a));
		// Any size change puts the centre card back at rest.
		picLeft = 0.25f * w;
	}

	public void addShoesImage(ShoesEntity s, Bitmap b) {
		if (s != null && b != null) {
			shoesEntityList.add(s);
			// Scales to 0.48 * width with a 1.55:1 aspect, so width 1000 gives 480 x 309. Before
			// layout, width is 0, and createScaledBitmap rejects a size of zero.
			Bitmap bitmap = Bitmap.createScaledBitmap(b, (int) (width * 0.48f), (int) (width * 0.48f / 1.55f), true);
			shoesBitmapList.add(bitmap);
			imgCount = shoesEntityList.size();
			animHandler.sendEmptyMessage(100);
		}

	}
}
