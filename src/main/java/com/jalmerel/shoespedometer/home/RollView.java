/*
 * Shows a number that rolls when changed: two stacked TextViews share one FrameLayout, and
 * showAnimation puts the new text in one and the old text in the other. The new text slides up
 * from one view-height below while the old text slides up out by one height. Both animations share
 * one duration.
 */
package com.jalmerel.shoespedometer.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer_base.R;

public class RollView extends FrameLayout {

    private TranslateAnimation mHideAnimation;
    private TranslateAnimation mShowAnimation;
    private TextView mTvIn;
    private TextView mTvOut;
    private ImageView mMask;

    public RollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RollView(Context context) {
        super(context);

        initView();
    }

    /**
     * Both text views start with "0". The outgoing one stays invisible except while its slide-out
     * animation is started.
     */
    private void initView() {
        // Converts the dimension from pixels by dividing by screen density and rounding.
        // setTextSize(float) then treats the result as sp.
        int px = px2dp(getResources().getDimension(R.dimen.dimen_60_dip));
        mTvIn = new TextView(getContext());
        mTvIn.setText("0");
        mTvIn.setGravity(Gravity.CENTER);
        mTvIn.setTextSize(px);
        mTvIn.setTextColor(0xAA5FC217);
        addView(mTvIn);

        mTvOut = new TextView(getContext());
        mTvOut.setText("0");
        mTvOut.setTextSize(px);
        mTvOut.setTextColor(0xAA5FC217);
        mTvOut.setGravity(Gravity.CENTER);
        mTvOut.setVisibility(INVISIBLE);
        addView(mTvOut);



        initAnimation();
    }

    public void initAnimation() {
        // Slides in from one own-height below (Y factor 1) to its resting place (0).
        mShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF
                , 0f);
        // Slides from its resting place up by one own-height (Y factor -1).
        mHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                -1f);
        mShowAnimation.setDuration(500);
        mHideAnimation.setDuration(500);

        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.i("LJD", "animation end is over");
            }
        });
    }

    public void showAnimation(String str) {
        showAnimation(str, 500);
    }

    /**
     * Does nothing if the new text equals the current text, so repeated values do not re-animate.
     * Otherwise the given time overrides both durations for this and later calls.
     */
    public void showAnimation(String tvIn, long time) {
        String tvOut = getCurText();
        if (!tvOut.equals(tvIn)) {
            mTvIn.setText(tvIn);
            mTvOut.setText(tvOut);
            mShowAnimation.setDuration(time);
            mHideAnimation.setDuration(time);
            mTvIn.startAnimation(mShowAnimation);
            mTvOut.startAnimation(mHideAnimation);
            mTvOut.setVisibility(INVISIBLE);
        }
    }

    /**
     * Sets both views without animation, so a later showAnimation with the same value is skipped.
     */
    public void setText(String s) {
        mTvIn.setText(s);
        mTvOut.setText(s);
    }

    public String getCurText() {
        // Returns "0" if called before initView has created the incoming view.
        return mTvIn != null ? mTvIn.getText().toString() : "0";
    }

    /**
     * Divides by density and rounds half up. For example, 180 px at density 3.0 gives 60.5, which
     * becomes 60.
     */
    public int px2dp(float px) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
