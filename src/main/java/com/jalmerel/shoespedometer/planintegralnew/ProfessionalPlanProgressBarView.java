/*
 * Draws a horizontal progress bar by stretching one drawable to a fraction of the view's width.
 * onSizeChanged stores the size and decodes the drawable. setPercent stores the fraction and asks
 * for a redraw through a Handler. onDraw scales the drawable to width times percent by the full
 * height. clearBitmap recycles both bitmaps, and nothing is drawn again until the next size change
 * decodes the drawable anew.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalmerel.shoespedometer_base.R;

public class ProfessionalPlanProgressBarView extends View {

    private Bitmap targetBitmap;
    private float percent;
    private float width;
    private float height;
    private Context context;
    private Bitmap initBitmap;
    private Handler handler;

    public ProfessionalPlanProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Message 100, sent by setPercent, is the only one handled; it calls invalidate on
                // the handler's thread.
                if (msg.what == 100) {
                    invalidate();
                }
                return false;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (initBitmap != null) {
            // For example, width 400 and percent 0.25 give a bitmap 100 px wide. A width under 1
            // px after int truncation draws nothing, so createScaledBitmap never gets a zero
            // width.
            if (percent > 0 && (int) (width * percent) > 0) {
                targetBitmap = Bitmap.createScaledBitmap(initBitmap, (int) (width * percent), (int) (height), false);
                canvas.drawBitmap(targetBitmap, 0, 0, null);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // The drawable is decoded again on every size change, replacing the reference held by
        // initBitmap.
        initBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.professional_plan_icon_progress_long);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        handler.sendEmptyMessage(100);
    }

    public void clearBitmap() {
        if (targetBitmap != null) {
            targetBitmap.recycle();
            targetBitmap = null;
        }
        if (initBitmap != null) {
            initBitmap.recycle();
            initBitmap = null;
        }
    }

}
