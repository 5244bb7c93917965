/*
 * Shows one picture at a time from a list of picture entries at full view width, and lets the user
 * swipe to the previous or next one or pinch to zoom and drag the current one. Three bitmaps are
 * kept: bitmapA for index-1, bitmapB for index and bitmapC for index+1, drawn side by side at a
 * shared offset baseX. onSizeChanged loads them through initImagesAt, and onTouchEvent moves baseX
 * or the zoom values and posts redraws to a Handler. A finished swipe animation posts a message
 * whose handler calls changeIndex, which moves the index, notifies the listener and shifts or
 * reloads the three bitmaps. setPicInfoArr must come before the view is sized, and the listener
 * must be set before the first completed swipe.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmerel.db.base.bean.PictureInfoEntity;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

//自定义view
public class ShowBigPictureView extends View {
    /**
     * Entries to show, with index pointing into them; setPicInfoArr replaces the list by
     * reference.
     */
    private List<PictureInfoEntity> picInfoArr = new ArrayList<PictureInfoEntity>();

    /**
     * bitmapA is the previous picture, drawn one width left of baseX; bitmapB is the current one,
     * centred at baseX; bitmapC is the next one, drawn one width right. Each is scaled to the view
     * width when loaded.
     */
    private Bitmap bitmapA, bitmapB, bitmapC;// bitmapB 是第二个View

    /**
     * Pan offset of the zoomed bitmapB during the current one-finger drag; onDraw shifts the zoom
     * rectangle by it.
     */
    private float x = 0;
    private float y = 0;

    /**
     * Pan offset saved at the last finger-up, used as the base for the next drag so panning
     * continues from where it stopped.
     */
    private float xx = 0;
    private float yy = 0;
    private float fristTouchX;// 第一根指头按下时的x坐标
    private float fristTouchY;// 第一根指头按下时的y坐标
    /**
     * oldDis and newDis hold squared finger distances from spacing; onDraw scales the zoom width
     * by their ratio.
     */
    private float oldDis;// 缩放之前的距离
    private float newDis;// 缩放之后的距离
    /**
     * Set to width whenever bitmapB is drawn unzoomed; onTouchEvent compares it with width to tell
     * whether the picture is zoomed, and allows swipes only when the two are equal.
     */
    private float newWidth;// 经过缩放后的图片宽度
    /**
     * Zoom width above the view width at the start of a pinch, so a new pinch scales from the
     * current zoom rather than from fit-width.
     */
    private float gapWidth;
    /**
     * Upper limit of zoom as a factor of the view width; with width 1080 the zoomed width stops at
     * 3240.
     */
    private static float multiple = 3;

    /**
     * Count of fingers on the screen: 1 on down, raised for each extra finger, lowered for each
     * lift and 0 on the last lift. spacing also uses it to pick a pointer index.
     */
    private int mode;

    /**
     * True while the gesture has stayed single-finger; a second finger clears it until the next
     * down, so lifting after a pinch counts as neither a swipe nor a pan.
     */
    private boolean isOnlyOne = false;
    /**
     * View size in pixels from onSizeChanged. While both are zero onDraw draws nothing, and while
     * either is zero initImagesAt loads nothing.
     */
    private float width, height;
    private int index = 0;// 滑动后的新索引
    /**
     * 0 at rest and follows the finger while dragging. A swipe animation runs it to width
     * (previous) or -width (next) before the bitmaps are shifted and it is reset.
     */
    private float baseX = 0;// A B C 的锚点是一致的
    /**
     * isOnRight and isOnLeft are false while an animation thread moves baseX; onTouchEvent ignores
     * all input until both are true again.
     */
    private boolean isOnRight = true;
    private boolean isOnLeft = true;
    /**
     * True while initImagesAt runs, which makes onTouchEvent ignore input.
     */
    private boolean isLoadingPic = false;

    private Context context;

    public ShowBigPictureView(Context ctx, AttributeSet attr) {
        super(ctx, attr);
        this.context = ctx;
        // The Handler is built on the constructing thread's looper, so invalidate and changeIndex
        // run there even when posted from animation threads. Message 100 redraws, 101 goes back
        // one picture and 102 goes forward one.
        h = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    invalidate();
                }
                if (msg.what == 101) {
                    changeIndex(false);
                }
                if (msg.what == 102) {
                    changeIndex(true);
                }
                return false;
            }
        });
    }

    private Handler h;

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has a size.
        if (width == 0 && height == 0) {
        } else {
            if (bitmapA != null) {
                // The previous picture sits one view width left of the shared offset, centred
                // vertically.
                canvas.drawBitmap(bitmapA, baseX - width, (height - bitmapA.getHeight()) / 2, null);
            }
            if (bitmapB != null) {
                // No pinch yet: newWidth becomes 0 here and is then set to width by the unzoomed
                // branch below.
                if (oldDis == 0 || newDis == 0) {
                    newWidth = 0;
                } else if (newWidth == 0) {
                    if (mode != 1) {
                        newWidth = width / oldDis * newDis;
                    }
                } else {
                    if (mode != 1) {
                        // Later pinches scale from the zoom present at pinch start. Example: width
                        // 1080, gapWidth 0 and fingers moving from 100 px to 150 px apart give
                        // oldDis 10000, newDis 22500 and newWidth 2430. A spread to 200 px would
                        // give 4320, capped at 3240.
                        newWidth = (width + gapWidth) / oldDis * newDis;
                        if (newWidth > width * multiple) {
                            newWidth = width * multiple;
                        }
                    }
                }


                // Zoomed: the destination rectangle keeps bitmapB's aspect ratio, is centred in
                // the view, is offset by the pan and ignores baseX.
                if (newWidth > width) {// 当前是放大状态
                    float newHeight = newWidth * ((float) bitmapB.getHeight() / bitmapB.getWidth());
                    int left = (int) ((width - newWidth) / 2 + x);
                    int top = (int) ((height - newHeight) / 2 + y);
                    int right = (int) ((width - newWidth) / 2 + newWidth + x);
                    int bottom = (int) ((height - newHeight) / 2 + newHeight + y);
                    // Each edge is clamped so no gap shows. Example: width 1080, newWidth 2160 and
                    // x 700 give left 160, so the rectangle is pinned to 0..2160.
                    if (left > 0) {
                        left = 0;
                        right = (int) newWidth;
                    }
                    // A picture shorter than the view stays centred vertically and ignores the
                    // vertical pan.
                    if (newHeight < height) {
                        top = (int) ((height - newHeight) / 2);
                        bottom = (int) ((height - newHeight) / 2 + newHeight);
                    } else if (top > 0) {
                        top = 0;
                        bottom = (int) newHeight;
                    }
                    // If the right edge is pulled inside the view, pin it to the view's right side
                    // instead.
                    if (right < width) {
                        right = (int) width;
                        left = (int) (width - newWidth);
                    }
                    // Same for the bottom, but only when the picture is taller than the view.
                    if (bottom < height && newHeight >= height) {
                        bottom = (int) height;
                        top = (int) (height - newHeight);
                    }
                    // If clamping leaves the rectangle exactly matching the view, zoom drops back
                    // to fit-width and bitmapB is drawn at its own height, centred.
                    if (left == 0 && top == 0 && right == width && bottom == height) {
                        newWidth = width;
                        left = 0;
                        right = (int) width;
                        top = (int) ((height - bitmapB.getHeight()) / 2);
                        bottom = (int) (bitmapB.getHeight() + ((height - bitmapB.getHeight()) / 2));
                    }
                    canvas.drawBitmap(bitmapB, null, new Rect(left, top, right, bottom), null);
                } else {// 当前是不放大状态
                    // Resetting newWidth to width marks the picture as unzoomed for onTouchEvent.
                    newWidth = width;
                    // Unzoomed bitmapB is drawn at its own size, centred and shifted by baseX like
                    // its neighbours.
                    canvas.drawBitmap(bitmapB, baseX + (width - bitmapB.getWidth()) / 2, (height - bitmapB.getHeight()) / 2, null);
                }
            }
            if (bitmapC != null) {
                // The next picture sits one view width right of the shared offset.
                canvas.drawBitmap(bitmapC, baseX + width, (height - bitmapC.getHeight()) / 2, null);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size is stored first, since initImagesAt returns without loading while it is zero.
        this.width = w;
        this.height = h;

        // Direction 3 is neither 0 nor 1, so every branch of initImagesAt decodes fresh bitmaps;
        // no redraw is posted here.
        initImagesAt(false, 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Input is taken only when no slide animation is running and no load is in progress;
        // otherwise the event is refused.
        if (isOnLeft && isOnRight && !isLoadingPic) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:// 首次点击
                    // A new gesture starts as single-finger and records where it began, for later
                    // swipe and pan distances.
                    mode = 1;
                    isOnlyOne = true;
                    fristTouchX = event.getX();
                    fristTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:// 第一根手指按下后，再按下第二根手指
                    // With two or more fingers a pinch starts: gapWidth keeps the current zoom and
                    // both distances start equal, so the picture does not jump.
                    mode += 1;
                    if (mode >= 2) {
                        if (newWidth != 0) {
                            gapWidth = newWidth - width;
                        }
                        oldDis = spacing(event);
                        newDis = oldDis;
                        isOnlyOne = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // On the last lift the pan offset is committed; when unzoomed it is reset, so
                    // a later zoom starts centred.
                    mode = 0;
                    xx = x;
                    yy = y;

                    if (newWidth == width) {
                        xx = 0;
                        yy = 0;
                        x = 0;
                        y = 0;
                    }
                    // Only an unzoomed single-finger gesture counts as a swipe. Its horizontal
                    // distance dx is sorted into four cases against 0.3 of the width, which is 324
                    // px at width 1080. A dx of exactly 0 matches none of them, so nothing moves.
                    if (isOnlyOne && newWidth == width) {// 单指事件
                        // dx at or past the threshold to the right slides to the previous picture,
                        // except on the first picture, where the event is refused.
                        if (event.getX() - fristTouchX >= width * 0.3f) {// 当手指右滑距离达到宽度的0.3倍时
                            if (index != 0) {
                                isOnRight = false;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Moves baseX up to width in 3 px steps about a
                                        // millisecond apart, redrawing at each step, then posts
                                        // 101 so the handler thread goes back one picture. At
                                        // width 1080 this takes about 360 steps.
                                        while (!isOnRight) {
                                            try {
                                                if (baseX < width) {
                                                    baseX += 3;
                                                    h.sendEmptyMessage(100);
                                                    Thread.sleep(1);
                                                } else {
                                                    baseX = width;
                                                    isOnRight = true;
                                                    h.sendEmptyMessage(100);
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        h.sendEmptyMessage(101);
                                    }
                                }).start();
                            } else {
                                return false;
                            }
                        } else if (event.getX() - fristTouchX > 0 && event.getX() - fristTouchX < width * 0.3f) {
                            if (index != 0) {
                                isOnLeft = false;
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        while (!isOnLeft) {
                                            try {
                                                if (baseX > 0) {
                                                    baseX -= 3;
                                                } else {
                                                    baseX = 0;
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
                            } else {
                                return false;
                            }
                        } else if (event.getX() - fristTouchX <= -width * 0.3f) {
                            if (index != picInfoArr.size() - 1) {
                                isOnLeft = false;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs baseX down to -width in 3 px steps, then posts 102
                                        // so the handler thread moves forward one picture.
                                        while (!isOnLeft) {
                                            try {
                                                if (baseX > -width) {
                                                    baseX -= 3;
                                                    h.sendEmptyMessage(100);
                                                    Thread.sleep(1);
                                                } else {
                                                    baseX = -width;
                                                    isOnLeft = true;
                                                    h.sendEmptyMessage(100);
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        h.sendEmptyMessage(102);
                                    }
                                }).start();
                            } else {
                                return false;
                            }
                        } else if (event.getX() - fristTouchX < 0 && event.getX() - fristTouchX > -width * 0.3f) {
                            if (index != picInfoArr.size() - 1) {
                                isOnRight = false;
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        while (!isOnRight) {
                                            try {
                                                if (baseX < 0) {
                                                    baseX += 3;
                                                } else {
                                                    baseX = 0;
                                                    isOnRight = true;
                                                }
                                                h.sendEmptyMessage(100);
                                                Thread.sleep(1);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }).start();
                            } else {
                                return false;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Pinch: only the current distance changes here; onDraw turns it into a new
                    // zoom width.
                    if (mode >= 2) {
                        if (!isOnlyOne) {
                            newDis = spacing(event);
                            h.sendEmptyMessage(100);
                        }
                    } else if (mode == 1) {
                        if (isOnlyOne) {// 移动事件
                            // Unzoomed: baseX follows the finger, but not to the right on the
                            // first picture nor to the left on the last, so no empty side is
                            // pulled in.
                            if (newWidth == width) {// 移动过程中不允许放大状态
                                if (event.getX() - fristTouchX > 0) {
                                    if (index != 0) {
                                        baseX = event.getX() - fristTouchX;
                                        h.sendEmptyMessage(100);
                                    }
                                } else {
                                    if (index != picInfoArr.size() - 1) {
                                        baseX = event.getX() - fristTouchX;
                                        h.sendEmptyMessage(100);
                                    }
                                }
                            } else {
                                // Zoomed: panning starts from the offset saved at the last lift,
                                // and onDraw clamps it to the picture edges.
                                x = xx + event.getX() - fristTouchX;
                                y = yy + event.getY() - fristTouchY;
                                h.sendEmptyMessage(100);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of several fingers lowers the count. isOnlyOne stays false, so
                    // moves are ignored until every finger is up.
                    mode -= 1;
                    break;
                default:
                    break;
            }
        } else {
            return false;
        }

        return true;
    }

    // 存放传进来的图片信息
    public void setPicInfoArr(List<PictureInfoEntity> picInfoArr, int index) {
        // Only the list reference and index are stored. Bitmaps are loaded in onSizeChanged, so
        // this must be called before the view is first sized.
        this.picInfoArr = picInfoArr;
        this.index = index;
    }

    /**
     * Loads or shifts the three bitmaps around index. Direction 1 follows a move forward, 0 a move
     * back, and any other value loads every picture afresh; isRef posts a redraw when done.
     */
    private void initImagesAt(boolean isRef, int direction) {
        isLoadingPic = true;
        // With index out of range or no size yet, nothing is loaded and isLoadingPic stays true,
        // so touches are ignored until a later call loads.
        if (index >= picInfoArr.size()) {
        } else if (width == 0 || height == 0) {
        } else {
            // A single picture has no neighbours, so it is loaded and any side bitmaps are
            // released. Index is then 0, so the index-0 branch below also runs.
            if (picInfoArr.size() == 1) {
                // Every load follows the same steps: decode the file at the entry's path; if that
                // fails, use the error drawable scaled to a width-by-width square; otherwise turn
                // a landscape picture 90 degrees and scale it to the view width, keeping its
                // ratio. Example: a 4000x3000 photo becomes 3000x4000, then 1080x1440 at width
                // 1080.
                bitmapB = BitmapFactory.decodeFile(picInfoArr.get(index).getPictureUrl());
                if (bitmapB == null) {
                    bitmapB = BitmapFactory.decodeResource(context.getResources(), R.drawable.inc_gps_running_photo_err);
                    bitmapB = Bitmap.createScaledBitmap(bitmapB, (int) (width), (int) (width), false);
                } else {
                    if (bitmapB.getHeight() - bitmapB.getWidth() < 0) {
                        bitmapB = rotaingImageView(90, bitmapB);
                    }

                    float newimgW = (float) bitmapB.getWidth();
                    float newimgH = (float) bitmapB.getHeight();
                    float proportion = newimgH / newimgW;
                    bitmapB = Bitmap.createScaledBitmap(bitmapB, (int) (width), (int) (width * proportion), false);
                }
                if (bitmapA != null) {
                    bitmapA.recycle();
                    bitmapA = null;
                }
                if (bitmapC != null) {
                    bitmapC.recycle();
                    bitmapC = null;
                }
            }
            // First picture: no previous one is loaded.
            if (index == 0) {
                // Coming back from index 1, the old current becomes the next and the old previous
                // becomes the current, with no decoding.
                if (direction == 0) {// 图片向右滑动一个屏幕时
                    bitmapC = bitmapB;
                    bitmapB = bitmapA;
                } else {
                    bitmapB = BitmapFactory.decodeFile(picInfoArr.get(index).getPictureUrl());
                    if (bitmapB == null) {
                        bitmapB = BitmapFactory.decodeResource(context.getResources(), R.drawable.inc_gps_running_photo_err);
                        bitmapB = Bitmap.createScaledBitmap(bitmapB, (int) (width), (int) (width), false);
                    } else {
                        if (bitmapB.getHeight() - bitmapB.getWidth() < 0) {
                            bitmapB = rotaingImageView(90, bitmapB);
                        }

                        float newimgW = (float) bitmapB.getWidth();
                        float newimgH = (float) bitmapB.getHeight();
                        float proportion = newimgH / newimgW;
                        bitmapB = Bitmap.createScaledBitmap(bitmapB, (int) (width), (int) (width * proportion), false);
                    }
                    // The next picture is loaded only when there are at least two pictures and the
                    // current one is fit-to-width; otherwise bitmapC is released.
                    if (picInfoArr.size() >= 2 && bitmapB.getWidth() == width) {
                        bitmapC = BitmapFactory.decodeFile(picInfoArr.get(index + 1).getPictureUrl());
                        if (bitmapC == null) {
                            bitmapC = BitmapFactory.decodeResource(context.getResources(), R.drawable.inc_gps_running_photo_err);
                            bitmapC = Bitmap.createScaledBitmap(bitmapC, (int) (width), (int) (width), false);
                        } else {
                            if (bitmapC.getHeight() - bitmapC.getWidth() < 0) {
                                bitmapC = rotaingImageView(90, bitmapC);
                            }

                            float newimgW = (float) bitmapC.getWidth();
                            float newimgH = (float) bitmapC.getHeight();
                            float proportion = newimgH / newimgW;
                            bitmapC = Bitmap.createScaledBitmap(bitmapC, (int) (width), (int) (width * proportion), false);
                        }
                    } else {
                        if (bitmapC != null) {
                            bitmapC.recycle();
                            bitmapC = null;
                        }
                    }
                    // Nothing lies before index 0, so bitmapA is released.
                    if (bitmapA != null) {
                        bitmapA.recycle();
                        bitmapA = null;
                    }
                }
            } else if (index == picInfoArr.size() - 1) {
                // The last picture mirrors the first: after a move forward, the old current
                // becomes the previous and the old next becomes the current.
                if (direction == 1) {// 图片向左滑动一个屏幕时
                    bitmapA = bitmapB;
                    bitmapB = bitmapC;
                } else {
                    bitmapB = BitmapFactory.decodeFile(picInfoArr.get(index).getPictureUrl());
                    if (bitmapB == null) {
                        bitmapB = BitmapFactory.decodeResource(context.getResources(), R.drawable.inc_gps_running_photo_err);
                        bitmapB = Bitmap.createScaledBitmap(bitmapB, (int) (width), (int) (width), false);
                    } else {
                        if (bitmapB.getHeight() - bitmapB.getWidth() < 0) {
                            bitmapB = rotaingImageView(90, bitmapB);
                        }

                        float newimgW = (float) bitmapB.getWidth();
                        float newimgH = (float) bitmapB.getHeight();
                        float proportion = newimgH / newimgW;
                        bitmapB = Bitmap.createScaledBitmap(bitmapB, (int) (width), (int) (width * proportion), false);
                    }
                    // Loads the previous picture; bitmapC is released below, since nothing follows
                    // the last index.
                    if (picInfoArr.size() >= 2 && bitmapB.getWidth() == width) {
                        bitmapA = BitmapFactory.decodeFile(picInfoArr.get(index - 1).getPictureUrl());
                        if (bitmapA == null) {
                            bitmapA = BitmapFactory.decodeResource(context.getResources(), R.drawable.inc_gps_running_photo_err);
                            bitmapA = Bitmap.createScaledBitmap(bitmapA, (int) (width), (int) (width), false);
                        } else {
                            if (bitmapA.getHeight() - bitmapA.getWidth() < 0) {
                                bitmapA = rotaingImageView(90, bitmapA);
                            }

                            float newimgW = (float) bitmapA.getWidth();
                            float newimgH = (float) bitmapA.getHeight();
                            float proportion = newimgH / newimgW;
                            bitmapA = Bitmap.createScaledBitmap(bitmapA, (int) (width), (int) (width * proportion), false);
                        }
                    } else {
                        if (bitmapA != null) {
                            bitmapA.recycle();
                            bitmapA = null;
                        }
                    }
                    if (bitmapC != null) {
                        bitmapC.recycle();
                        bitmapC = null;
                    }
                }
            } else {// 刚启动时显示第几张图片时或保留当前图片时
                // Middle picture after a move back: shift right by one and decode a new previous
                // picture from index-1.
                if (direction == 0) {
                    if (bitmapB.getWidth() == width) {
                        bitmapC = bitmapB;
                        bitmapB = bitmapA;

                        bitmapA = BitmapFactory.decodeFile(picInfoArr.get(index - 1).getPictureUrl());
                        if (bitmapA == null) {
                            bitmapA = BitmapFactory.decodeResource(context.getResources(), R.drawable.inc_gps_running_photo_err);
                            bitmapA = Bitmap.createScaledBitmap(bitmapA, (int) (width), (int) (width), false);
                        } else {
                            if (bitmapA.getHeight() - bitmapA.getWidth() < 0) {
                                bitmapA = rotaingImageView(90, bitmapA);
                            }

                            float newimgW = (float) bitmapA.getWidth();
                            float newimgH = (float) bitmapA.getHeight();
                            float proportion = newimgH / newimgW;
                            bitmapA = Bitmap.createScaledBitmap(bitmapA, (int) (width), (int) (width * proportion), false);
                        }
                    } else {
                        bitmapB = bitmapA;
                        if (bitmapA != null) {
                            bitmapA.recycle();
                            bitmapA = null;
                        }
                        if (bitmapC != null) {
                            bitmapC.recycle();
                            bitmapC = null;
                        }
                    }
                } else if (direction == 1) {
                    // Middle picture after a move forward: shift left by one and decode a new next
                    // picture from index+1.
                    if (bitmapB.getWidth() == width) {
                        bitmapA = bitmapB;
                        bitmapB = bitmapC;
                        bitmapC = BitmapFactory.decodeFile(picInfoArr.get(index + 1).getPictureUrl());
                        if (bitmapC == null) {
                            bitmapC = BitmapFactory.decodeResource(context.getResources(), R.drawable.inc_gps_running_photo_err);
                            bitmapC = Bitmap.createScaledBitmap(bitmapC, (int) (width), (int) (width), false);
                        } else {
                            if (bitmapC.getHeight() - bitmapC.getWidth() < 0) {
                                bitmapC = rotaingImageView(90, bitmapC);
                            }

                            float newimgW = (float) bitmapC.getWidth();
                            float newimgH = (float) bitmapC.getHeight();
                            float proportion = newimgH / newimgW;
                            bitmapC = Bitmap.createScaledBitmap(bitmapC, (int) (width), (int) (width * proportion), false);
                        }
                    } else {
                        bitmapB = bitmapC;
                        if (bitmapA != null) {
                            bitmapA.recycle();
                            bitmapA = null;
                        }
                        if (bitmapC != null) {
                            bitmapC.recycle();
                            bitmapC = null;
                        }
                    }
                } else {// 刚启动时显示第几张图片
                    // Fresh load for a middle index: the current picture and, when it is
                    // fit-to-width, both neighbours.
                    bitmapB = BitmapFactory.decodeFile(picInfoArr.get(index).getPictureUrl());
                    if (bitmapB == null) {
                        bitmapB = BitmapFactory.decodeResource(context.getResources(), R.drawable.inc_gps_running_photo_err);
                        bitmapB = Bitmap.createScaledBitmap(bitmapB, (int) (width), (int) (width), false);
                    } else {
                        if (bitmapB.getHeight() - bitmapB.getWidth() < 0) {
                            bitmapB = rotaingImageView(90, bitmapB);
                        }

                        float newimgW = (float) bitmapB.getWidth();
                        float newimgH = (float) bitmapB.getHeight();
                        float proportion = newimgH / newimgW;
                        bitmapB = Bitmap.createScaledBitmap(bitmapB, (int) (width), (int) (width * proportion), false);
                    }
                    if (bitmapB.getWidth() == width) {// 判断当前索引的图片是按宽度缩放的
                        bitmapA = BitmapFactory.decodeFile(picInfoArr.get(index - 1).getPictureUrl());
                        if (bitmapA == null) {
                            bitmapA = BitmapFactory.decodeResource(context.getResources(), R.drawable.inc_gps_running_photo_err);
                            bitmapA = Bitmap.createScaledBitmap(bitmapA, (int) (width), (int) (width), false);
                        } else {
                            if (bitmapA.getHeight() - bitmapA.getWidth() < 0) {
                                bitmapA = rotaingImageView(90, bitmapA);
                            }

                            float newimgW = (float) bitmapA.getWidth();
                            float newimgH = (float) bitmapA.getHeight();
                            float proportion = newimgH / newimgW;
                            bitmapA = Bitmap.createScaledBitmap(bitmapA, (int) (width), (int) (width * proportion), false);
                        }

                        bitmapC = BitmapFactory.decodeFile(picInfoArr.get(index + 1).getPictureUrl());
                        if (bitmapC == null) {
                            bitmapC = BitmapFactory.decodeResource(context.getResources(), R.drawable.inc_gps_running_photo_err);
                            bitmapC = Bitmap.createScaledBitmap(bitmapC, (int) (width), (int) (width), false);
                        } else {
                            if (bitmapC.getHeight() - bitmapC.getWidth() < 0) {
                                bitmapC = rotaingImageView(90, bitmapC);
                            }

                            float newimgW = (float) bitmapC.getWidth();
                            float newimgH = (float) bitmapC.getHeight();
                            float proportion = newimgH / newimgW;
                            bitmapC = Bitmap.createScaledBitmap(bitmapC, (int) (width), (int) (width * proportion), false);
                        }
                    } else {
                        if (bitmapA != null) {
                            bitmapA.recycle();
                            bitmapA = null;
                        }
                        if (bitmapC != null) {
                            bitmapC.recycle();
                            bitmapC = null;
                        }
                    }
                }
            }
            // Clears the loading flag and, when called from changeIndex, posts a redraw for the
            // new arrangement.
            isLoadingPic = false;
            if (isRef) {
                h.sendEmptyMessage(100);
            }
        }

    }

    /**
     * Runs on the handler thread after a slide ends: true moves forward and shifts with direction
     * 1, false moves back with direction 0. The listener is called before the bitmaps are shifted,
     * and baseX returns to 0 afterwards. The redraw posted by initImagesAt is handled after this
     * returns, so it sees baseX 0.
     */
    private void changeIndex(boolean flag) {
        if (flag) {
            index++;
            listener.onPictureChanged(index);
            initImagesAt(true, 1);
        } else {
            index--;
            listener.onPictureChanged(index);
            initImagesAt(true, 0);
        }

        baseX = 0;
    }

    /**
     * Recycles and clears all three bitmaps; onDraw then draws nothing until initImagesAt loads
     * again.
     */
    public void destroyBitmaps() {
        if (bitmapA != null) {
            bitmapA.recycle();
            bitmapA = null;
        }
        if (bitmapB != null) {
            bitmapB.recycle();
            bitmapB = null;
        }
        if (bitmapC != null) {
            bitmapC.recycle();
            bitmapC = null;
        }
    }

    /**
     * 触碰两点间距离
     */
    private float spacing(MotionEvent event) {
        // Uses pointer 0 and pointer mode-1, the last finger by count. It returns the squared
        // distance without a root, so zoom follows the square of the spread: fingers moving from
        // 100 to 200 px apart give a factor of 4.
        float x = event.getX(0) - event.getX(mode - 1);
        float y = event.getY(0) - event.getY(mode - 1);
        return x * x + y * y;
    }

    /**
     * 将图片按照某个角度进行旋转
     *
     * @param degree 旋转的角度
     * @param bm     需要旋转的图片
     */
    private Bitmap rotaingImageView(int degree, Bitmap bm) {
        // Returns a new bitmap rotated by degree, with filtering; at 90 degrees its width and
        // height swap.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Told of each new index. It must be set before a swipe completes, since changeIndex calls it
     * directly.
     */
    private OnPictureChangeListener listener;

    public void setOnPictureChangeListener(OnPictureChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called on the handler's thread after each completed slide, with the index already updated
     * and before the bitmaps are shifted.
     */
    public interface OnPictureChangeListener {
        void onPictureChanged(int newIndex);
    }


    /**
     * @return the picIndex
     */
    public int getPicIndex() {
        // Index of the picture currently centred.
        return index;
    }

}
