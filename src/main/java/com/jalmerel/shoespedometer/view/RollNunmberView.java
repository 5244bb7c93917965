/*
 * Shows one image from a list of drawable resource ids and changes it with a vertical slide: the
 * new image rises from below while the previous one moves up and out. The constructor builds two
 * stacked full-size ImageViews and the two animations. setDrawableResourceList has to supply the
 * ids before showAnimation does anything. showAnimation puts the new index's image in img_a and
 * the last shown one in img_b, then records the new index.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字滚动显示的控件
 */
public class RollNunmberView extends FrameLayout{

	/**
	 * Default slide length in milliseconds, passed by the one-argument showAnimation.
	 */
	public static final long duration = 300l;
	private List<Integer> drawableResourceList = new ArrayList<>();
	private ViewGroup.LayoutParams params;
	private ImageView img_a;
	private ImageView img_b;
	
	private TranslateAnimation mShowAnimation;
	private TranslateAnimation mHideAnimation;
	/**
	 * -1 means nothing has been shown yet; in that case the outgoing image is taken from entry 0.
	 */
	private int lastIndex = -1;
	
	public RollNunmberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// These params are built from the XML attributes, then forced to match the parent, and
		// both child ImageViews share them.
		params = new ViewGroup.LayoutParams(context, attrs);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		
		initView();
	}
	
	private void initView(){
		img_a = new ImageView(getContext());
		img_a.setLayoutParams(params);
		img_a.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(img_a);
		
		img_b = new ImageView(getContext());
		img_b.setLayoutParams(params);
		img_b.setScaleType(ImageView.ScaleType.CENTER_CROP);
		img_b.setVisibility(View.INVISIBLE);
		addView(img_b);
		
		//创建动画
		initAnimation();
	}
	
	private void initAnimation(){
		// Both values are relative to the view's own height: the show animation moves from 1 (one
		// height below) to 0, and the hide animation moves from 0 to -1 (one height above).
		mShowAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		
		mHideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		
		mShowAnimation.setDuration(duration);
		mHideAnimation.setDuration(duration);
		
		mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		
	}
	
	/**
	 * 显示，隐藏动画
	 * @param index
	 */
	public void showAnimation(int index){
		showAnimation(index, duration);
	}
	
	/**
	 * 显示，隐藏动画.
	 * @param index
	 * @param time
	 */
	public void showAnimation(int index, long time){
		// An empty list or a repeat of the current index returns early, so the same number never
		// animates into itself.
		if(drawableResourceList.size() == 0 || lastIndex  == index){
			return;
		}
		img_a.setImageDrawable(getContext().getResources()
				.getDrawable(drawableResourceList.get(index)));
		
		// On the first call with index 3, img_a gets entry 3 and img_b gets entry 0.
		img_b.setImageDrawable(getContext().getResources().getDrawable(
				drawableResourceList.get(lastIndex == -1?0:lastIndex)));
		
		// Both durations are reset on every call, so a custom time does not carry over once the
		// one-argument overload is used again with 300 ms.
		mShowAnimation.setDuration(time);
		mHideAnimation.setDuration(time);
		
		img_a.startAnimation(mShowAnimation);
		img_b.startAnimation(mHideAnimation);
        img_b.setVisibility(View.INVISIBLE);
        lastIndex = index;
	}
	
	public void setDrawableResourceList(List<Integer> drawableResourceList){
		this.drawableResourceList = drawableResourceList;
	}

}
