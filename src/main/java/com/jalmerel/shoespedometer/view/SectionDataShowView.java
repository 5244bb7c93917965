/*
 * Draws a horizontal band split into coloured sections whose widths follow each entry's share of
 * the total data. Options add a marker under the selected section, centred labels and a progress
 * bar below the band. setDataList computes each entry's proportion and builds one Paint per entry,
 * so paintList and sectionDataList share indices. The proportion setters, flags and colour setter
 * only store values that onDraw reads, and refreshThisView posts message 100 so invalidate runs on
 * the Handler's thread. A tap inside a section selects it, redraws and reports its index to the
 * listener.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmerel.shoespedometer.entity.SectionDataEntity;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionDataShowView extends View {
    /**
     * 控件高度
     */
    private float height;
    /**
     * 控件宽度
     */
    private float width;
    /**
     * 每个部分的画笔
     */
    private List<Paint> paintList;
    /**
     * 进度条的画笔
     */
    private Paint paintProgressBar;
    /**
     * 数据源
     */
    private List<SectionDataEntity> sectionDataList;

    /**
     * 文字区域的高度(相对于字体大小的倍数),默认为1.5
     */
    private float textHeight = 1.5f;
    /**
     * 所占控件高度的比例(百分比)
     */
    private float proportionOfView = 0;
    /**
     * 选中项高度(占控件高度的百分比)
     */
    private float proportionOfOptionBar = 0;
    /**
     * 进度条的高度(占控件高度的百分比)
     */
    private float proportionOfProgressBarH = 0;
    /**
     * 进度条的宽度(占控件宽度的百分比)
     */
    private float proportionOfProgressBarW = 0;
    /**
     * 进度条末端圆点的半径(占控件高度的百分比)
     */
    private float proportionOfProgressBarLocation = 0;
    /**
     * 是否显示文字
     */
    private boolean isShowText = false;
    /**
     * 是否显示选择底
     */
    private boolean isShowOptionBar = false;
    /**
     * 选中项目位置
     */
    private int optionIndex = 0;
    /**
     * 显示进度条
     */
    private boolean isShowProgressBar = false;
    /**
     * 事件监听
     */
    private OnTouchEventListener listener;


    /**
     * Message 100 triggers invalidate on the thread that created the view.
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

    public SectionDataShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sections are laid out left to right: l is the running x and w is this entry's share of
        // the width. Proportions 0.25 and 0.75 on a 400 px view give 0..100 and 100..400. The
        // local h is the band height and hides the Handler field.
        if (!MyTextUtils.isEmpty(sectionDataList)) {
            float l = 0;
            float h = height * proportionOfView;
            for (int i = 0; i < sectionDataList.size(); i++) {
                float w = sectionDataList.get(i).proportion * width;
                canvas.drawRect(l, 0, l + w, h, paintList.get(i));
                float optionBarHeight = 0;
                if (isShowOptionBar) {
                    // The marker area is the marker height plus a gap of two thirds of it. With a
                    // 300 px view and proportion 0.1, the gap is 20 px, the marker 30 px, and
                    // labels start 50 px below the band. The area is reserved under every section,
                    // but the marker is drawn only at optionIndex.
                    optionBarHeight = height * proportionOfOptionBar + height * proportionOfOptionBar * 0.6666666666666666667f;
                    if (i == optionIndex) {
                        canvas.drawRect(l, h + height * proportionOfOptionBar * 0.6666666666666666667f, l + w, h + optionBarHeight, paintList.get(i));
                    }
                }
                if (isShowText) {
                    // The label box is as wide as the section and textSize times textHeight tall,
                    // placed below the marker area, and the baseline centres the text vertically
                    // in it.
                    Rect targetRect = new Rect((int) l, (int) (h + optionBarHeight), (int) (l + w), (int) (h + optionBarHeight + sectionDataList.get(i).textSize * textHeight));
                    Paint.FontMetricsInt fontMetrics = paintList.get(i).getFontMetricsInt();
                    int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    // 下面这行是实现水平居中，drawText对应改为传入targetRect.centerX()
                    paintList.get(i).setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(sectionDataList.get(i).typeStr, targetRect.centerX(), baseline, paintList.get(i));
                }
                l += w;
            }
            // The progress bar starts at the band's lower edge h, runs to proportionOfProgressBarW
            // of the width and ends in a circle centred on its midline. paintProgressBar exists
            // only after setProgressBarPaintColor, so that must be called before enabling the bar.
            if (isShowProgressBar) {
                canvas.drawRect(0, h, width * proportionOfProgressBarW, h + height * proportionOfProgressBarH, paintProgressBar);
                canvas.drawCircle(width * proportionOfProgressBarW, h + height * proportionOfProgressBarH / 2f, height * proportionOfProgressBarLocation, paintProgressBar);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stores the size used by both drawing and hit-testing.
        this.height = h;
        this.width = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is handled, and the bounds are strict, so a tap on a section edge or
        // outside the band selects nothing. The event is still consumed whenever data is set.
        if (!MyTextUtils.isEmpty(sectionDataList) && event.getAction() == MotionEvent.ACTION_DOWN) {
            float x_down = event.getX();
            float y_down = event.getY();
            float l = 0;
            float h = height * proportionOfView;
            for (int i = 0; i < sectionDataList.size(); i++) {
                float w = sectionDataList.get(i).proportion * width;
                if (x_down > l && x_down < l + w && y_down > 0 && y_down < h) {
                    setOptionIndex(i);
                    this.refreshThisView();
                    if (listener != null) {
                        listener.onTouch(i);
                    }
                    break;
                } else {
                    l += w;
                }
            }
            return true;
        }
        return false;

    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据源
     *
     * @param sectionDataList
     */
    public void setDataList(List<SectionDataEntity> sectionDataList) {
        // Replaces all paints and writes each entry's proportion field in place, so the caller's
        // entry objects change. If the data sum to zero, float division makes every proportion NaN
        // or infinite.
        paintList = new ArrayList<Paint>();
        float sumData = 0;
        for (int i = 0; i < sectionDataList.size(); i++) {
            Paint p = new Paint();
            p.setColor(sectionDataList.get(i).color);
            p.setStyle(Paint.Style.FILL);
            p.setTextSize(sectionDataList.get(i).textSize);
            paintList.add(p);
            sumData += sectionDataList.get(i).data;
        }
        for (int i = 0; i < sectionDataList.size(); i++) {
            sectionDataList.get(i).proportion = sectionDataList.get(i).data / sumData;
        }
        this.sectionDataList = sectionDataList;
    }

    /**
     * 设置控件高度占比
     *
     * @param proportionOfView
     */
    public void setProportionOfView(float proportionOfView) {
        // Fraction of the view height used by the section band, which is also the touch area; the
        // default 0 leaves nothing to draw or tap.
        this.proportionOfView = proportionOfView;
    }

    /**
     * 设置选中项占控件高度占比
     *
     * @param proportionOfOptionBar
     */
    public void setProportionOfOptionBar(float proportionOfOptionBar) {
        // Sets the marker's unit: a gap of two thirds of this fraction, then a marker of the full
        // fraction.
        this.proportionOfOptionBar = proportionOfOptionBar;
    }

    /**
     * 设置进度条高度占控件高度的比例(占控件高度的百分比)
     *
     * @param proportionOfProgressBarH
     */
    public void setProportionOfProgressBarH(float proportionOfProgressBarH) {
        this.proportionOfProgressBarH = proportionOfProgressBarH;
    }

    /**
     * 设置进度条宽度占控件宽度的比例
     *
     * @param proportionOfProgressBarW
     */
    public void setProportionOfProgressBarW(float proportionOfProgressBarW) {
        this.proportionOfProgressBarW = proportionOfProgressBarW;
    }

    public void setProportionOfProgressBarLocation(float proportionOfProgressBarLocation) {
        // Radius of the progress bar's end circle, as a fraction of the view height.
        this.proportionOfProgressBarLocation = proportionOfProgressBarLocation;
    }

    /**
     * 设置进度条的颜色
     *
     * @param progressBarColor
     */
    public void setProgressBarPaintColor(int progressBarColor) {
        paintProgressBar = new Paint();
        paintProgressBar.setColor(progressBarColor);
        paintProgressBar.setStyle(Paint.Style.FILL);
    }

    /**
     * 是否显示文本
     *
     * @param isShowText
     */
    public void isShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    /**
     * 是否显示选项
     *
     * @param isShowOptionBar
     */
    public void isShowOptionBar(boolean isShowOptionBar) {
        this.isShowOptionBar = isShowOptionBar;
    }

    /**
     * 设置选项位置
     *
     * @param optionIndex
     */
    public void setOptionIndex(int optionIndex) {
        // Not checked against the list size; an index with no section just draws no marker. Call
        // refreshThisView to show the change.
        this.optionIndex = optionIndex;
    }

    /**
     * 是否显示进度条
     *
     * @param isShowProgressBar
     */
    public void isShowProgressBar(boolean isShowProgressBar) {
        this.isShowProgressBar = isShowProgressBar;
    }

    /**
     * 刷新
     */
    public void refreshThisView() {
        // Stored settings appear only when this or another redraw runs.
        h.sendEmptyMessage(100);
    }

    /**
     * Receives the index of the tapped section after it has been selected and a redraw posted.
     */
    public interface OnTouchEventListener {
        public void onTouch(int num);
    }
}
