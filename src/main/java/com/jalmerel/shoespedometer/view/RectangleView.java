/*
 * Draws a bar filled from the left edge to a fraction of the view width, and can label it with the
 * text "最快" when it is marked as the fastest segment. onSizeChanged creates both paints and reads
 * the text size, so onDraw can only run after the view has a size. setPercent and
 * setRectangleBackgroundColor only store values. refreshView posts message 100, and its handler
 * calls invalidate to schedule the redraw.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer_base.R;

public class RectangleView extends View {

    private float width;
    private float height;
    private int color_3;
    private float percent;
    private Paint fillPaint;
    private float textSize;
    private Paint paint;
    /**
     * 是否为最快的一段，是则在矩形上标注"最快"
     */
    private boolean isMin = false;
    

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // percent is a fraction of the width, not a value out of 100; for example, width 400 and
        // percent 0.5 put the right edge at x = 200.
        Rect targetRect = new Rect(0, 0, (int) (width * percent), (int) (height));
        fillPaint.setColor(color_3);
        canvas.drawRect(targetRect, fillPaint);
        if(isMin){
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the text vertically by subtracting the font's top and bottom offsets; for
            // example, a rect 40 high with top -30 and bottom 8 gives (40 - 8 + 30) / 2 = 31.
            int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            paint.setTextAlign(Paint.Align.CENTER);

            // Below 2.1 text sizes of bar width, the label is centred at x = textSize. Once this
            // branch sets the paint to black, the paint stays black until onSizeChanged builds a
            // new one.
            if(width * percent < textSize*2.1f){
                //矩形太短放不下文字，改用黑色文字并固定位置绘制
                paint.setColor(getResources().getColor(R.color.black));
                canvas.drawText("最快", textSize, baseline, paint);
            }else{
                canvas.drawText("最快", targetRect.centerX(), baseline, paint);
            }
            
        }
        
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color_3);
        
        // The same dimension sets the font size and the width threshold used in onDraw.
        textSize = getResources().getDimension(R.dimen.text_size);
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(getResources().getColor(R.color.ffffff));
    }
    /**
     * @param percent 进度百分比值
     * @param isMin 是否时最快的
     */
    public void setPercent(float percent,boolean isMin) {
        this.percent = percent;
        this.isMin = isMin;
    }

    public void setRectangleBackgroundColor(int color_3) {
        this.color_3 = color_3;
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the view. Message 100
     * is the only one that triggers a redraw.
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

    public void refreshView() {
        handler.sendEmptyMessage(100);
    }

}
