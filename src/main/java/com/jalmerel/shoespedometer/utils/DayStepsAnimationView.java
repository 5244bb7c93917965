/*
 * Draws a circular step gauge: 144 faint spokes on a ring, an inner circle, a run of bright spokes
 * that fills clockwise from the top, and two rings that grow and fade. onSizeChanged must run
 * before onDraw, because it builds the spoke endpoints and the paints that onDraw reads.
 * drawStepView and drawDoubleCircle each start a worker thread that posts message codes to the
 * handler on a timer. The handler changes the ring fields on its own thread and calls invalidate,
 * so onDraw repaints with the new state. drawStepView's thread also advances count itself.
 */
package com.jalmerel.shoespedometer.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/**
 * 计步器的动画视图
 *
 */
@SuppressLint("HandlerLeak")
public class DayStepsAnimationView extends View {

    /**
     * Bright paint for lit spokes. paint1 draws the faint unlit spokes, paint2 the inner circle,
     * and paint3 and paint4 the two growing rings. All five are built in onSizeChanged.
     */
    private Paint paint;
    private Paint paint1;
    private Paint paint2;
    private Paint paint3;
    private Paint paint4;

    /**
     * Outer (radius 0.80x) and inner (radius 0.71x) endpoints of the same 144 spokes; index i in
     * both arrays forms spoke i.
     */
    private PointF[] positionArray1;
    private PointF[] positionArray2;

    /**
     * Centre of the view, half of width and height. x also scales every radius and stroke width,
     * so the gauge's size follows the width.
     */
    private double x, y;

    /**
     * Current radii of rings A and B, which run from 0.80x up to 1.07x.
     */
    private float radius_a;
    private float radius_b;
    /**
     * Whether each ring is painted. B switches on once A has grown to 0.88x, which staggers the
     * two rings.
     */
    private boolean isDrawing_A;
    private boolean isDrawing_B;
    /**
     * Keeps the fade-out loop of drawDoubleCircle's thread running; message 102 clears it once
     * both alphas reach 0.
     */
    private boolean isStopDraw;
    /**
     * Ring opacities, from 255 (opaque) down to 0, lowered on each tick.
     */
    private int alpha_a = 255;
    private int alpha_b = 255;

    /**
     * Number of lit spokes; onDraw caps what it draws at 144.
     */
    private int count = 0;
    public int target;//步数目标
    public boolean isUpdateData;//为true时双圈动画循环播放，变为false后动画逐渐消失

    // 只在带AttributeSet的构造方法中创建
    private Handler h;

    public DayStepsAnimationView(Context context) {
        super(context);
    }

    public DayStepsAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created without a Looper, so it handles messages on the thread that runs this
        // constructor. The worker threads only send codes, and the ring fields are changed here.
        h = new Handler() {
            public void dispatchMessage(android.os.Message msg) {

                // 绘制内部步数展示区域
                if (msg.what == 100) {
                    // Code 100 comes from drawStepView and only repaints with the current count.
                    invalidate();
                }

                if (msg.what == 101) {
                    // Code 101 is the looping phase: each tick a ring grows by x/450 and fades by
                    // 260/(0.21x). With x = 400 that is about 0.89 px and 3.1 alpha, and the int
                    // cast turns the fade into a drop of 4, so a ring is transparent after about
                    // 64 ticks.
                    alpha_a = (int) (alpha_a - 260 / (x * 0.21));
                    radius_a = (float) (radius_a + x * 2 / 900);

                    if (alpha_a < 0) {
                        alpha_a = 0;
                    }
                    // Past 1.07x a ring restarts at 0.80x and full opacity. Covering the 0.27x
                    // range at x/450 per tick takes about 122 ticks, whatever the size.
                    if (radius_a > x * 1.07) {
                        alpha_a = 255;
                        radius_a = (float) (x * 0.80);
                    }

                    // A reaches 0.88x after 0.08x / (x/450) = 36 ticks, so B trails A by 36 ticks;
                    // this phase never clears the flag.
                    if (radius_a >= (float) (x * 0.88)) {
                        isDrawing_B = true;
                    }

                    if (isDrawing_B) {
                        alpha_b = (int) (alpha_b - 260 / (x * 0.21));
                        radius_b = (float) (radius_b + x * 2 / 900);

                        if (alpha_b < 0) {
                            alpha_b = 0;
                        }

                        if (radius_b > x * 1.07) {
                            alpha_b = 255;
                            radius_b = (float) (x * 0.80);
                        }
                    }

                    invalidate();
                }

                if (msg.what == 102) {
                    // Code 102 is the fade-out phase: the rings keep growing and fading but stop
                    // at 1.07x instead of restarting. Each ring's flag drops once its alpha goes
                    // below 0.
                    alpha_a = (int) (alpha_a - 260 / (x * 0.21));
                    radius_a = (float) (radius_a + x * 2 / 900);

                    if (alpha_a < 0) {
                        alpha_a = 0;
                        isDrawing_A = false;
                    }

                    if (radius_a > x * 1.07) {
                        radius_a = (float) (x * 1.07);
                    }

                    alpha_b = (int) (alpha_b - 260 / (x * 0.21));
                    radius_b = (float) (radius_b + x * 2 / 900);

                    if (alpha_b < 0) {
                        alpha_b = 0;
                        isDrawing_B = false;
                    }
                    if (radius_b > x * 1.07) {
                        radius_b = (float) (x * 1.07);
                    }
                    // With both rings gone, clearing isStopDraw ends the worker's second loop.
                    if (alpha_a == 0 && alpha_b == 0) {
                        isStopDraw = false;
                    }

                    invalidate();
                }

            }
        };
    }

    public DayStepsAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制临时环绕的圆点
        for (int i = 0; i < 144; i++) {
            // Every spoke is first drawn faint, as the unlit track.
            canvas.drawLine(positionArray2[i].x, positionArray2[i].y, positionArray1[i].x, positionArray1[i].y, paint1);
        }
        //绘制内小圆圈
        canvas.drawCircle((float) x, (float) y, (float) (x * 0.7), paint2);

        // 绘制点
        for (int i = 0; i < count; i++) {
            // Only the first count spokes are redrawn bright; the cap keeps counts above 143
            // inside the 144-entry arrays.
            if (i <= 143) {
                canvas.drawLine(positionArray2[i].x, positionArray2[i].y, positionArray1[i].x, positionArray1[i].y, paint);
            }
        }

        //绘制变大并且逐渐变透明的圈
        if (isDrawing_A) {
            // setAlpha replaces the paint's alpha on each frame with the ring's current opacity.
            paint3.setAlpha(alpha_a);
            canvas.drawCircle((float) x, (float) y, radius_a, paint3);
        }
        if (isDrawing_B) {
            paint4.setAlpha(alpha_b);
            canvas.drawCircle((float) x, (float) y, radius_b, paint4);
        }

    }

    /**
     * 绘制双圈
     */
    public void drawDoubleCircle() {
        // Resets both rings to the start radius and full opacity, with only A visible so that B
        // starts later.
        radius_a = (float) (x * 0.80);
        radius_b = (float) (x * 0.80);
        alpha_a = 255;
        alpha_b = 255;
        isDrawing_A = true;
        isDrawing_B = false;
        isStopDraw = true;

        // The thread posts 101 every 17 ms while isUpdateData is true, then 102 until the handler
        // clears isStopDraw. isUpdateData must be true before this call for the looping phase to
        // run; if it is false, the rings only fade out once.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (isUpdateData) {
                    try {
                        h.sendEmptyMessage(101);
                        Thread.sleep(17);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                while (isStopDraw) {
                    try {
                        h.sendEmptyMessage(102);
                        Thread.sleep(17);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * 绘制外层步数环(按速度)
     */
    public void drawStepView() {
        // count climbs from 0 to target with one step every 1440/target ms, so the fill takes
        // about 1.44 s for any target up to 1440; with target 144 each step waits 10 ms. The
        // division is integer, so targets above 1440 sleep 0 ms. Above 144 the ring is full before
        // count stops. A target of 0 repaints once with no spokes lit, and a negative target skips
        // the loop.
        count = 0;
        new Thread(new Runnable() {
            public void run() {
                count = 0;
                while (count <= target) {
                    if (target == 0) {
                        count = 0;
                        h.sendEmptyMessage(100);
                        break;
                    }
                    try {
                        h.sendEmptyMessage(100);
                        Thread.sleep(1440 / target);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count++;
                }

            }

        }).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 初始化各种数据
        x = w / 2;
        y = h / 2;
        // 两个半径不一样的圆，生成两个圆上的坐标
        positionArray1 = getPositionArray(0.80 * x, x, y);
        positionArray2 = getPositionArray(0.71 * x, x, y);

        paint = new Paint();// 步数所绘制的点
        paint.setColor(Color.WHITE);
        // Stroke widths scale with the width as x*2/800 times a factor. x = 400 gives 5 px for the
        // spokes, 2 px for the inner circle and 3 px for the rings.
        paint.setStrokeWidth(((float) x * 2 / 800) * 5f);
        paint.setAntiAlias(true);// 抗锯齿

        paint1 = new Paint();// 未点亮的圆点
        paint1.setColor(Color.WHITE);
        paint1.setAlpha(76);
        paint1.setAntiAlias(true);// 抗锯齿
        paint1.setStrokeWidth(((float) x * 2 / 800) * 5f);

        paint2 = new Paint();// 内部圆环
        paint2.setColor(Color.WHITE);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setAntiAlias(true);// 抗锯齿
        paint2.setStrokeWidth(((float) x * 2 / 800) * 2f);

        paint3 = new Paint();// 动画遮罩圆
        paint3.setColor(Color.WHITE);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setAntiAlias(true);// 抗锯齿
        paint3.setStrokeWidth(((float) x * 2 / 800) * 3f);

        paint4 = new Paint();// 动画遮罩圆
        paint4.setColor(Color.WHITE);
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setAntiAlias(true);// 抗锯齿
        paint4.setStrokeWidth(((float) x * 2 / 800) * 3f);

        // Starting ring radii, the same values drawDoubleCircle resets to.
        radius_a = (float) (x * 0.80);
        radius_b = (float) (x * 0.80);
    }

    /**
     * 生成圆上144个等分点的坐标
     */
    private PointF[] getPositionArray(double r, double a, double b) {
        // Returns 144 points on the circle of radius r around (a, b), spaced 2.5 degrees apart and
        // running clockwise on screen from the top. Index 0 is the top, 36 the right, 72 the
        // bottom and 108 the left, and each quarter fills 35 points between its two axis points.
        PointF[] positionArray = new PointF[144];
        double du = 2.5; // 每次画圆每个步进度跨度

        // A区域
        positionArray[0] = new PointF((float) a, (float) (b - r));

        for (int i = 1; i < 36; i++) {
            // In the first quarter, x grows by sin and y moves up by cos, written as sin(90-θ).
            // For example, i = 18 is 45 degrees and gives (a + 0.707r, b - 0.707r). The local x
            // and y hide the fields.
            double x = a + Math.sin(Math.toRadians(i * du)) * r;
            double y = b - Math.sin(Math.toRadians(90 - i * du)) * r;
            positionArray[i] = new PointF((float) x, (float) y);
        }

        // B区域
        positionArray[36] = new PointF((float) (a + r), (float) b);

        for (int i = 1; i < 36; i++) {
            double x = a + Math.sin(Math.toRadians(90 - i * du)) * r;
            double y = b + Math.sin(Math.toRadians(i * du)) * r;
            positionArray[i + 36] = new PointF((float) x, (float) y);
        }

        // C区域
        positionArray[72] = new PointF((float) a, (float) (b + r));

        for (int i = 1; i < 36; i++) {
            double x = a - Math.sin(Math.toRadians(i * du)) * r;
            double y = b + Math.sin(Math.toRadians(90 - i * du)) * r;
            positionArray[i + 72] = new PointF((float) x, (float) y);
        }

        // D区域
        positionArray[108] = new PointF((float) (a - r), (float) b);

        for (int i = 1; i < 36; i++) {
            double x = a - Math.sin(Math.toRadians(90 - i * du)) * r;
            double y = b - Math.sin(Math.toRadians(i * du)) * r;
            positionArray[i + 108] = new PointF((float) x, (float) y);
        }

        return positionArray;
    }
}
