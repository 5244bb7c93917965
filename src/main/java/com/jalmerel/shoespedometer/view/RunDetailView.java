/*
 * Draws a per-segment step-rate curve: the area under a polyline through each value is clipped and
 * filled with a background image, and the segment with the highest value gets a dot and a bubble
 * label. setData stores the list, works out the maximum and the vertical scale, and posts message
 * 100, whose handler calls invalidate. onSizeChanged builds the paint, the path and the scaled
 * bitmaps, so onDraw needs both a size and data.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;

/**
 * 跑步详情页面分段跑步速度曲线view类
 */
public class RunDetailView extends View{

    private Path path;
    private ArrayList<Integer> minStep;
    private float maxStepCount;
    private int count;

    /**
     * Set to max / 0.7 so the highest point sits 30% down from the top; for example, max 140 gives
     * top 200 and y = (1 - 140/200) * h = 0.3h.
     */
    private float topStepCount;

    /**
     * The first and last values set the curve's left and right edge points, scaled by 0.8.
     */
    private float startStepCount;

    private float endStepCount;

    private Bitmap bitmap;

    private Bitmap bitmap1;

    private Bitmap bitmap2;

    private float width;
    private float height;

    private Paint paint;

    private Context context;

    public RunDetailView(Context context,AttributeSet attributeSet){
        super(context, attributeSet);
        this.context = context;

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what == 100) {
                    invalidate();
                }
                return false;
            }
        });
    }

    private Handler handler;

    @Override
    protected void onDraw(Canvas canvas) {
        if (!MyTextUtils.isEmpty(minStep)) {
            canvas.save();
            path.reset();
            path.moveTo(0,height);
            // The edge point is drawn at 0.8 of the first value; for example, start 140 with top
            // 200 gives y = (1 - 0.56) * h = 0.44h, below that data point.
            path.lineTo(0 , (1 - startStepCount / topStepCount * 0.8f) * height);

            for(int i=0;i<minStep.size();i++) {
                // The width is split into count + 1 gaps so the points avoid both edges; for
                // example, count 3 and width 400 give x = 100, 200, 300.
                path.lineTo((i + 1) * (width / (count + 1)), (1 - ((float) minStep.get(i).intValue() / topStepCount)) * height);
            }

            path.lineTo(width,(1 - endStepCount / topStepCount * 0.8f) * height);
            path.lineTo(width,height);
            path.lineTo(0,height);
            path.close();

            // Drawing the bitmap inside the closed path shows it only under the curve. The bitmap
            // is 0.7h tall and starts at 0.3h, so it reaches the bottom.
            canvas.clipPath(path);

            canvas.drawBitmap(bitmap,0,(int) (height *0.3f),null);

            // Restoring removes the clip, so the marker and bubble are drawn over the whole view.
            canvas.restore();

            for (int i=0; i<minStep.size(); i++) {
                // Only the first segment that equals the maximum is marked, because of the break.
                if (minStep.get(i).intValue() == maxStepCount) {
                    // The dot is 0.05h square, and shifting it by half of that, 0.025h, centres it
                    // on the curve point.
                    canvas.drawBitmap(bitmap1,width / (count + 1) * (i + 1) - height * 0.025f, (1 - (float) minStep.get(i) / topStepCount) * height - height * 0.025f, null);
                    // The bubble is 0.25h tall and 1.736 times as wide. It is centred on the
                    // segment's x and starts 0.025h from the top.
                    canvas.drawBitmap(bitmap2,width / (count + 1) * (i + 1) - height * 0.25f * 1.736f * 0.5f, height * 0.25f * 0.1f, null);
                    canvas.drawText((int)maxStepCount + "步/分", width / (count + 1) * (i + 1) - height * 0.25f * 1.736f * 0.3f, height * 0.25f * 0.45f, paint);
                    canvas.drawText("最高步频", width / (count + 1) * (i + 1) - height * 0.25f * 1.736f * 0.3f, height * 0.25f * 0.8f, paint);
                    break;
                }
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;

        paint = new Paint();
        paint.setAntiAlias(true);
        // Text size is a quarter of the bubble height, so two lines fit at 45% and 80% of it.
        paint.setTextSize((height * 0.25f)/4f);
        paint.setColor(context.getResources().getColor(R.color.f2f213));

        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.run_detail_view_background);
        Bitmap b1 = Bitmap.createScaledBitmap(b,(int)width,(int)height,true);
        // Scales the background to the full view, then keeps its top 70%, which matches the 0.3h
        // offset used in onDraw.
        bitmap = Bitmap.createBitmap(b1,0,0,(int)width,(int)(height * 0.7f));

        path = new Path();

        Bitmap a1 = BitmapFactory.decodeResource(getResources(), R.drawable.point_max);
        bitmap1 = Bitmap.createScaledBitmap(a1, (int) (height * 0.05f), (int) (height * 0.05f), true);

        Bitmap a2 = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_speed);
        bitmap2 = Bitmap.createScaledBitmap(a2, (int) (height * 0.25f * 1.736f), (int) (height * 0.25f), true);
    }

    public void setData(ArrayList<Integer> minStep){
        // A list that MyTextUtils.isEmpty reports as empty is ignored, and the previous data and
        // drawing stay.
        if (!MyTextUtils.isEmpty(minStep)) {
            this.minStep = minStep;
            count = minStep.size();
            maxStepCount = (float)getMaxStepOfMin();

            topStepCount = maxStepCount / 0.7f;
            startStepCount = minStep.get(0);
            endStepCount = minStep.get(count-1);
            handler.sendEmptyMessage(100);
        }
    }


    /*
     * 获取所有分段数据中的最高步数（频）的步数
     */
    private int getMaxStepOfMin() {
        // Starts from 0, so if every value is 0 or below, the maximum is 0.
        int maxStep = 0;
        if(MyTextUtils.isEmpty(minStep)){
            return maxStep;
        }
        for (int i=0;i<minStep.size();i++) {
            if (minStep.get(i) > maxStep) {
                maxStep = minStep.get(i);
            }
        }
        return maxStep;
    }

}
