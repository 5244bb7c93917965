/*
 * Shows a swipeable set of instruction images in a ViewPager. The caller passes drawable ids
 * through startNewActiity, which stores them in a static field before the activity starts, and
 * onCreate later reads that field. Four pages are inflated up front and reused by the adapter.
 * Each page marks its own indicator dot and loads its image on an ImageTask in the background.
 * onDestroy recycles the decoded bitmaps still held by the page ImageViews.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer_base.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class InstructionsActivity extends BaseActivity {

    public static void startNewActiity(Activity activity, int[] imgs) {
        // Set before startActivity, so the field is already filled when onCreate builds the
        // adapter.
        image = imgs;
        Intent intent = new Intent(activity, InstructionsActivity.class);
        activity.startActivity(intent);
    }

    private static int[] image;
    private List<View> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_instuctions);
        initView();
        setTitle(R.string.Instuctions);
    }

    private void initView() {

        ViewPager vp = (ViewPager) findView(R.id.viewPager);

        LayoutInflater inflater = LayoutInflater.from(this);
        mList = new ArrayList<>();
        // Exactly four pages exist. The adapter indexes both this list and the image array by the
        // same position, so every position below getCount needs an entry in both.
        mList.add(inflater.inflate(R.layout.item_instructions, null));
        mList.add(inflater.inflate(R.layout.item_instructions, null));
        mList.add(inflater.inflate(R.layout.item_instructions, null));
        mList.add(inflater.inflate(R.layout.item_instructions, null));
        PagerAdapter adapter = new MyPagerAdapter(image);
        vp.setAdapter(adapter);
        // A limit of 3 pages on each side keeps all four pages attached once they are created, so
        // pages are not destroyed and decoded again while the user swipes.
        vp.setOffscreenPageLimit(3);

    }

    private class MyPagerAdapter extends PagerAdapter {
        private int[] image;

        public MyPagerAdapter(int[] image) {
            this.image = image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mList.get(position);
            // Each page selects the dot that matches its own position, page1 for the first and so
            // on, so every page's indicator shows where the user is without a shared page
            // listener.
            switch (position) {
                case 0:
                    ImageView point = (ImageView) view.findViewById(R.id.page1);
                    point.setSelected(true);
                    break;
                case 1:
                    point = (ImageView) view.findViewById(R.id.page2);
                    point.setSelected(true);
                    break;
                case 2:
                    point = (ImageView) view.findViewById(R.id.page3);
                    point.setSelected(true);
                    break;
                case 3:
                    point = (ImageView) view.findViewById(R.id.page4);
                    point.setSelected(true);
                    break;
            }
            ImageView iv = (ImageView) view.findViewById(R.id.imageView);
            // Decoding runs off the main thread; the view is added at once and its image appears
            // when the task finishes.
            new ImageTask().execute(iv, image[position]);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return image.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected void onDestroy() {
        // Recycles each page's bitmap so its pixel memory is freed promptly. A page whose image
        // never loaded has no BitmapDrawable; the exception this causes is caught and printed, and
        // the loop goes on to the next page.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            View v = mList.get(i);
            ImageView iv = (ImageView) v.findViewById(R.id.imageView);
            try {
                SoftReference<Bitmap> ref = new SoftReference<Bitmap>(
                        ((BitmapDrawable) iv.getDrawable()).getBitmap());
                if (ref.get() != null && !ref.get().isRecycled()) {
                    ref.get().recycle();
                    ref.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.gc();
        super.onDestroy();
    }

    private class ImageTask extends AsyncTask<Object, Void, SoftReference<Bitmap>> {

        private ImageView iv;
        private int resId;

        @Override
        protected void onPostExecute(SoftReference<Bitmap> ref) {
            // A null reference means the decode failed, and a recycled bitmap cannot be drawn; in
            // both cases the ImageView is left unchanged.
            if (ref != null && ref.get() != null && !ref.get().isRecycled()) {
                iv.setImageBitmap(ref.get());
            }
        }

        @Override
        protected SoftReference<Bitmap> doInBackground(Object... params) {
            SoftReference<Bitmap> ref = null;
            iv = (ImageView) params[0];
            resId = (Integer) params[1];

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inSampleSize 2 halves the width and height, and RGB_565 stores two bytes per pixel
            // instead of four. Ignoring density scaling, a 1080x1920 image decodes to 540x960,
            // about 1 MB, instead of about 8.3 MB at full size.
            opts.inSampleSize = 2;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            try {
                ref = new SoftReference<Bitmap>(BitmapFactory.decodeResource(
                        getResources(), resId, opts));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return ref;
        }

    }

}
