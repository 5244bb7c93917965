/*
 * Draws a bar chart of the 96 entries in summaries across the view's width, scaled so the largest
 * step count reaches about 77% of the height. Callers fill summaries and trigger a redraw;
 * onSizeChanged sets the width, height and bar width, and onDraw reads them. Each pass draws a
 * dashed middle line, then one bar per entry with at least 10 steps (walk paint or run paint by
 * isWalk), then the peak value as text above its bar, then a solid bottom line.
 */
package com.jalmerel.shoespedometer.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer.entity.DayStepsSummary;
import com.jalmerel.shoespedometer_base.R;

/** 
 * 步数详情的纵向柱状图 
 *  
 */  
  
public class DayStepHistogram extends View {  
  
      
      
      
    /**
     * mPaint draws both the peak text and the bottom line, and onDraw changes its colour and
     * stroke between them; mPaint1 draws only the dashed line.
     */
    private Paint mPaint,mPaint1;  
    private Paint mWalkPaint,mRunPaint,mCirclePaint;  
    private int mWidth,mHeight;  
      
    /**
     * 灰色（虚线的颜色）
     */
    private final int COLOR_GRAY = 0xffcecece;
    /**
     * 深灰色（最大步数文字的颜色）
     */
	private final int COLOR_DARK_GRAY = 0xff727272;
	
   
    /**
     * CIRCLE_R and 2 more pixels are taken off the drawing height. BX is the pixel gap left at
     * each bar's right edge. FILTER_STEP hides bars and the peak label under 10 steps.
     */
    private final int CIRCLE_R = 8;  
    private final int BX = 1;  
    private final int FILTER_STEP = 10;  
  
      
    /**
     * init fills every slot with a walk entry of 0 steps, so onDraw can read all 96 before any
     * data arrives.
     */
    public DayStepsSummary[] summaries = new DayStepsSummary[96];  
      
    private int COLOR_RED = 0xfffe6e00;
    private int COLOR_GREEN = 0xff2fb800;
    
    /**
     * Recomputed in each onDraw as 1.3 times the peak: a peak of 1000 gives 1300, so the tallest
     * bar reaches 1000/1300 of the height.
     */
    private int MAX_STEPS=3000;  
    /**
     * Bar width from onSizeChanged, using integer division: a 1000 px wide view gives 10 px bars,
     * and the last 40 px stay empty.
     */
    private int DX=0;  
    private int mMaxStep = 0;  
    private int mPosition = 0;  
      
    public DayStepHistogram(Context context) {  
        super(context);  
        init();  
    }  
  
    public DayStepHistogram(Context context, AttributeSet attrs) {  
          
        super(context, attrs);  
        init();  
    }  
  
    public DayStepHistogram(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        init();  
    }  
  
      
    private void init(){  
        // Theme colours from resources replace the default red and green before any paint is
        // built.
        COLOR_RED = getResources().getColor(R.color.theme_color_c);  
        COLOR_GREEN = getResources().getColor(R.color.theme_color_a);  
        float stokeWidth = getResources().getDimension(R.dimen.dimen_2_dip);  
        float textSize = getResources().getDimension(R.dimen.dimen_19_dip);  
        float textSize01 = getResources().getDimension(R.dimen.dimen_5_dip);
        //画笔设置
        mPaint = new Paint();  
        mPaint.setAntiAlias(true);  
        mPaint.setStrokeWidth(stokeWidth);  
        mPaint.setTextSize(textSize);
        mPaint.setColor(COLOR_GRAY);  
        mPaint.setTypeface(Typeface.MONOSPACE); 
        
        mPaint1 = new Paint();  
        mPaint1.setAntiAlias(true);  
        mPaint1.setStrokeWidth(stokeWidth);  
        mPaint1.setTextSize(textSize);
        mPaint1.setColor(COLOR_GRAY);  
        mPaint1.setTypeface(Typeface.MONOSPACE); 
        
        mWalkPaint = new Paint();  
        mWalkPaint.setAntiAlias(true);  
        mWalkPaint.setColor(COLOR_GREEN);  
        mWalkPaint.setTypeface(Typeface.MONOSPACE); 
      
        mRunPaint = new Paint();  
        mRunPaint.setAntiAlias(true);  
        mRunPaint.setTextSize(textSize01);
        
        mRunPaint.setColor(COLOR_RED);  
        mRunPaint.setTypeface(Typeface.MONOSPACE); 
        
        mCirclePaint = new Paint(); 
        mCirclePaint.setAntiAlias(true);  
        mCirclePaint.setStrokeWidth(stokeWidth);  
        mCirclePaint.setStyle(Paint.Style.STROKE);  
        mCirclePaint.setColor(COLOR_GREEN);  
  
        for(int i=0;i<96;i++)  
            summaries[i] = new DayStepsSummary(true, 0);  
    }  
  
      
    @Override  
    protected void onDraw(Canvas canvas) {  
          
        super.onDraw(canvas);  
        Path mPath = new Path();  
        //中间的虚线
        for(int i=0;i<mWidth;i+=10)  
            canvas.drawLine(i, mHeight/2, i+5, mHeight/2, mPaint1);
        
        mMaxStep=0;  
        MAX_STEPS=0;  
        // Only a strictly larger count moves mPosition, so ties keep the earliest slot. When every
        // slot is 0, mPosition keeps its previous value.
        for(int i=0;i<96;i++){  
            if(summaries[i].stepNum > 0){  
                if(summaries[i].stepNum > mMaxStep){  
                    mMaxStep = summaries[i].stepNum;  
                    mPosition = i;  
                }  
            }  
        }  
        MAX_STEPS  = (int) (mMaxStep * 1.3);  
          
        for(int i=0;i<96;i++){  
            // countY divides by MAX_STEPS. It runs only for slots of at least 10 steps, so
            // MAX_STEPS is then at least 13 and never 0.
            if(summaries[i].stepNum >= FILTER_STEP){  
                int py = countY(summaries[i].stepNum);  
                mPath.reset();  
                // The path outlines one filled bar: up the left edge at DX*i, across to BX short
                // of the next slot, then down to the baseline.
                mPath.moveTo(DX*i, mHeight); 
                mPath.lineTo(DX*i, py);
                mPath.lineTo((i+1)*DX-BX, py);  
                mPath.lineTo((i+1)*DX-BX, mHeight);  
                  
                if(summaries[i].isWalk)  
                    canvas.drawPath(mPath, mWalkPaint);  
                else  
                    canvas.drawPath(mPath, mRunPaint);  
            }  
        }  
          
        if(mMaxStep >= FILTER_STEP){  
            mPaint.setStrokeWidth(8);  
            mPaint.setColor(COLOR_DARK_GRAY);  
            // The label starts 40 px left of the peak bar and sits 10 px above its top.
            canvas.drawText(mMaxStep+"步", mPosition*DX - 40, countY(mMaxStep) -10 , mPaint);  
        }    
  
      //底部的实线
        mPaint.setStrokeWidth(8);  
        mPaint.setColor(COLOR_GREEN);  
        canvas.drawLine(0, mHeight, mWidth, mHeight, mPaint);  
    }  
  
      
    private int countY(int stepNum){  
        // Integer math, multiplied before dividing: height 200, 1000 steps and MAX_STEPS 1300 give
        // 200 - 200000/1300 = 200 - 153 = 47.
        return mHeight - (mHeight * stepNum/MAX_STEPS);  
    }  
  
      
    @Override  
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {  
          
        super.onSizeChanged(w, h, oldw, oldh);  
        mWidth = w;  
        mHeight = h - CIRCLE_R - 2;  
        DX = mWidth/96;  
    }  
  
}
