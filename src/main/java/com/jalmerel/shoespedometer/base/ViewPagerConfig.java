/*
 * Gives a ViewPager an effectively endless adapter that inflates a new copy of one layout for each
 * page, plus a page-change listener. Callers attach mPagerAdapter and mOnPageChangeListener to
 * their pager. Subclasses fill each page in fillView and react to the selected page in
 * dealCurPage.
 */
package com.jalmerel.shoespedometer.base;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewPagerConfig {
    private Activity mActivity;
    private int mLayout;
    private final String TAG = ViewPagerConfig.class.getSimpleName();

    public ViewPagerConfig(Activity context, int layout) {
        mActivity = context;
        mLayout = layout;
    }


    public void fillView(View view, int position) {

    }

    protected void dealCurPage(int position) {

    }

    public ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Only the selection event is passed on; scroll progress and state changes are
            // ignored.
            dealCurPage(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    int pageIndex = 0;

    public PagerAdapter mPagerAdapter = new PagerAdapter() {


        @Override
        public int getCount() {
            // The count makes the pager look endless. fillView gets the raw position, so a
            // subclass with three items would use position % 3.
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, not only the changed
            // ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            mActivity.getLayoutInflater();
            // Views are not reused: every call inflates a new copy, and destroyItem removes it
            // from the pager again.
            View view = LayoutInflater.from(mActivity).inflate(mLayout, null);
            fillView(view, position);
            container.addView(view);
            return view;
        }

    };
}
