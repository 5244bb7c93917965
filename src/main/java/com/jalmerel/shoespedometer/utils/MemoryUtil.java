/*
 * Walks a view tree and detaches bitmap images from ImageViews. recycle descends through
 * ViewGroups recursively. An ImageView whose drawable is a BitmapDrawable has its image and
 * background cleared, and its bitmap is handed on to recycleBitmap. Views of other types, and
 * ImageViews holding other kinds of drawable, are left as they are.
 */
package com.jalmerel.shoespedometer.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 对象回收
 *
 */
public class MemoryUtil {

    /**
     * Lazily created shared instance; the class holds no other state.
     */
    private static MemoryUtil instance;

    public static MemoryUtil getInstance() {
        if (instance == null) {
            synchronized (MemoryUtil.class) {
                if (instance == null) {
                    instance = new MemoryUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 回收控件对象
     */
    public void recycle(View view) {
        // The cast picks the ViewGroup overload at compile time, so groups are walked there rather
        // than matched again here.
        if (view != null) {
            if (view instanceof ViewGroup) {
                recycle((ViewGroup) view);
            } else if (view instanceof ImageView) {
                recycleImageView((ImageView) view);
            }
        }
    }

    /**
     * 回收viewGroup的所有子View对象
     *
     * @param layout 布局
     */
    public void recycle(ViewGroup layout) {
        if (layout != null) {
            int num = layout.getChildCount();
            // Recursion depth equals the depth of the view hierarchy, and null children are
            // skipped.
            for (int i = 0; i < num; i++) {
                View subView = layout.getChildAt(i);
                if (subView != null) {
                    if (subView instanceof ViewGroup) {
                        recycle((ViewGroup) subView);
                    } else if (subView instanceof ImageView) {
                        recycleImageView((ImageView) subView);
                    }
                }
            }
        }
    }

    /**
     * 回收imageView的Bitmap对象
     */
    public void recycleImageView(ImageView imageView) {
        if (imageView != null) {
            try {
                Drawable imageViewDrawable = imageView.getDrawable();
                if (imageViewDrawable != null) {
                    if (imageViewDrawable instanceof BitmapDrawable) {

                        BitmapDrawable drawable = (BitmapDrawable) imageViewDrawable;
                        // Image and background are both cleared before the bitmap is passed on, so
                        // the view no longer draws it. Any exception is printed, and the walk
                        // carries on with the next view.
                        imageView.setImageBitmap(null);
                        imageView.setImageDrawable(null);
                        imageView.setBackgroundDrawable(null);
                        imageView.setBackground(null);
                        rceycleBitmapDrawable(drawable);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void rceycleBitmapDrawable(BitmapDrawable drawable) {
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            recycleBitmap(bitmap);
        }
    }

    /**
     * 回收Bitmap对象（目前不做实际回收）
     */
    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
        }
    }


}
