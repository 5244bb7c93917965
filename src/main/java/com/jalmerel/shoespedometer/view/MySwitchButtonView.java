/*
 * A custom View that draws a pill-shaped toggle twice as wide as the view's height, with a round
 * knob at x = cx. isChecked selects the state. moveingAnim animates toward the current isChecked
 * value, so callers call setChecked first. Its background thread posts step messages that move the
 * knob 4px about every 8ms, then one settle message that snaps the knob, sets the colours, sets
 * isChecked and calls the listener. onSizeChanged records the height and posts the settle message
 * that matches isChecked, so the first draw shows the right state.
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

public class MySwitchButtonView extends View {

    /**
     * paint1 fills the inner track, with a colour set per state. paint2 is the white knob face,
     * and paint3 draws the outline of the track and the knob.
     */
    private Paint paint1;
    private Paint paint2;
    private Paint paint3;
    public boolean isChecked = false;
    /**
     * Knob centre x, from height / 2 (unchecked) to 1.5 * height (checked).
     */
    private float cx;
    /**
     * The switch is drawn 2 * height wide, whatever the view's actual width.
     */
    private float height;
    private Context context;
    Handler handler;
    private OnButtonChangedListener listener;

    public MySwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setColor(context.getResources().getColor(R.color.white));
        paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setStyle(Paint.Style.FILL_AND_STROKE);
        paint3.setColor(context.getResources().getColor(R.color.grayline));

        // 100/101: move knob left / settle unchecked; 200/201: move knob right / settle checked
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                if (msg.what == 100) {
                    // Moves 4px per step, clamped at height / 2, where the knob touches the left
                    // end.
                    cx -= 4;
                    if (cx < (height / 2)) {
                        cx = height / 2;
                    }

                }
                if (msg.what == 101) {
                    cx = height / 2;
                    paint1.setColor(context.getResources().getColor(R.color.efefef));
                    paint3.setColor(context.getResources().getColor(R.color.grayline));
                    isChecked = false;
                    if (listener != null) {
                        // The listener runs on every settle, including the one posted by
                        // onSizeChanged, so it also fires at layout.
                        listener.onButtinChanged(isChecked);
                    }
                }
                if (msg.what == 200) {
                    cx += 4;
                    if (cx > (height * 1.5f)) {
                        cx = (float) (height * 1.5);
                    }
                }
                if (msg.what == 201) {
                    cx = (float) (height * 1.5f);
                    paint1.setColor(context.getResources().getColor(R.color.theme_color_a));
                    paint3.setColor(context.getResources().getColor(R.color.theme_color_a));
                    isChecked = true;
                    if (listener != null) {
                        listener.onButtinChanged(isChecked);
                    }
                }
                // Every message, step or settle, triggers a redraw.
                invalidate();
                return false;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outer pill is drawn in paint3 and the inner one, inset 2px, in paint1, which leaves
        // a 2px border. With height 40, the outer pill is 80x40 and the inner spans (2,2) to
        // (78,38).
        RectF rectF_background1 = new RectF(0, 0, (float) (height * 2), (float) (height));
        canvas.drawRoundRect(rectF_background1, height / 2, height / 2, paint3);
        RectF rectF_background2 = new RectF(2, 2, (float) (height * 2) - 2, (float) (height - 2));
        canvas.drawRoundRect(rectF_background2, (float) (height / 2), (float) (height / 2), paint1);
        // The outline circle has radius height / 2 and the white face is 1px smaller, which leaves
        // a 1px ring.
        canvas.drawCircle(cx, (float) (height / 2), (float) (height / 2), paint3);
        canvas.drawCircle(cx, (float) (height / 2), (float) (height / 2 - 1), paint2);
    }

    /**
     * i grows by 4 per pass (3 here plus the loop's ++). With height 40 that is 10 steps of 4px,
     * exactly the 40px from 0.5 * height to 1.5 * height; with height 41 it is 11 steps, and the
     * clamp stops the overshoot.
     */
    public void moveingAnim() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (!isChecked) {
                    for (int i = 0; i < height; i++) {
                        try {
                            i += 3;
                            handler.sendEmptyMessage(100);
                            Thread.sleep(8);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The settle message follows the steps and snaps the knob to its end even if
                    // the steps fell short.
                    handler.sendEmptyMessage(101);
                } else {
                    for (int i = 0; i < height; i++) {
                        try {
                            i += 3;
                            handler.sendEmptyMessage(200);
                            Thread.sleep(8);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    handler.sendEmptyMessage(201);
                }
            }
        }).start();
    }

    /**
     * Only stores the flag, with no redraw or listener call; moveingAnim or the next size change
     * applies it.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setOnButtonChangedListener(OnButtonChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The knob position depends on height, so the settle message is posted once the size is
        // known.
        height = h;
        if (isChecked)
            handler.sendEmptyMessage(201);
        else
            handler.sendEmptyMessage(101);
    }

    public interface OnButtonChangedListener {
        /**
         * Called from the handler, on the thread that constructed the view, with the new state.
         */
        void onButtinChanged(boolean isOn);
    }

}
