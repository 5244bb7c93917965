/*
 * Vertical index of 27 letters that maps the height of a touch to one letter, highlights it and
 * reports each change to a listener. Lifting or cancelling clears the highlight and the pressed
 * background.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmerel.shoespedometer_base.R;

/**
 * 通讯录右侧的 A-Z、# 字母索引条。按下或滑到某个字母时通知监听者，列表跳到该字母开头的位置。
 */
public class Sidebar extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 当前按下的字母，-1 表示没有 */
	private int choose = -1;

	public Sidebar(Context context) {
		this(context, null);
	}

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(context.getResources().getDimension(R.dimen.sidebar_text_size));
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets an equal slot. Adding a third of the text size to the slot's middle
		// puts the baseline where the glyph sits roughly centred.
		float itemHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.BLACK : Color.GRAY);
			canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight / 2f + paint.getTextSize() / 3f,
					paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: a height of 540 gives slots of 20, so y 45 maps to 45 / 540 * 27 = 2.25, index
		// 2, "C". The cast truncates toward zero, so a touch slightly above the top also gives 0.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			setBackgroundResource(R.drawable.sidebar_background_pressed);
			// The listener is called only when the letter changes, so a drag inside one slot
			// reports once.
			if (index != choose && index >= 0 && index < LETTERS.length) {
				choose = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[index]);
				}
				invalidate();
			}
			break;
		default:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			break;
		}
		// Consuming every event keeps the moves coming after the down.
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		/**
		 * @param s 按到的字母，"A" 到 "Z" 或 "#"
		 */
		void onTouchingLetterChanged(String s);
	}
}
