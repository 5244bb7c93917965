/*
 * Four-page ViewPager tour of full-screen images. When started without intent extras it is treated
 * as the first-run flow: it jumps to LoginActivity if an "opened_count" value exists, and its last
 * page shows a button to log in. With extras it is only a tour. The adapter decodes each page's
 * bitmap the first time that page is created and keeps it in the activity's fields, and onDestroy
 * recycles them.
 */
package com.jalmerel.shoespedometer.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.MyImageUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

public class InstructionsActivityNew extends BaseActivity {
	private List<View> viewsArrays = new ArrayList<View>();
	private Bitmap bitmapA;
	private Bitmap bitmapB;
	private Bitmap bitmapC;
	private Bitmap bitmapD;
	private ViewPager viewPager;
	private Bundle baseBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instructions);
		baseBundle = getIntent().getExtras();
		// No extras marks the first-run flow; the same null check decides the login button on the
		// last page.
		if(baseBundle == null){
			if(checkOpenedCount()){
				// gotoLoginActivity finishes the activity, but onCreate still goes on to build the
				// pager.
				gotoLoginActivity();
			}
		}
		initView();
		initData();
	}
	/**
	 * Only the -1 default counts as "never opened"; any stored value, including 0, returns true.
	 */
	private boolean checkOpenedCount(){
			int count = SPUtils.getValue(mActivity, "opened_count", -1);
			return count != -1;
	}
	private void gotoLoginActivity(){
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.viewPager);
	}

	private void initData() {
		getLayoutInflater();
		LayoutInflater lf = LayoutInflater.from(mActivity);
		// getCount returns the size of this list, so the page count is four. A new page also needs
		// its own case in instantiateItem.
		viewsArrays.add(lf.inflate(R.layout.item_layout_instructions_imageview, null));
		viewsArrays.add(lf.inflate(R.layout.item_layout_instructions_imageview, null));
		viewsArrays.add(lf.inflate(R.layout.item_layout_instructions_imageview, null));
		viewsArrays.add(lf.inflate(R.layout.item_layout_instructions_imageview, null));
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setCurrentItem(0);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		if (bitmapD != null) {
			bitmapD.recycle();
			bitmapD = null;
		}

	}
	private DisplayMetrics baseDisplayMetrics;
	/**
	 * Screen metrics are read once and cached; the adapter uses them as the decode target size for
	 * every page.
	 */
	protected DisplayMetrics getDisplayMetrics() {
        if (baseDisplayMetrics == null) {
            baseDisplayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay()
                    .getMetrics(baseDisplayMetrics);
        }
        return baseDisplayMetrics;
    }

	class MyPagerAdapter extends PagerAdapter {
		private ImageView imageViewA;
		private ImageView imageViewB;
		private ImageView imageViewC;
		private ImageView imageViewD;
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes by position from the list; this matches the object because instantiateItem
			// returns the same list element.
			container.removeView((viewsArrays.get(position)));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The list view added here is also the returned page object, which is what
			// isViewFromObject compares.
			container.addView(viewsArrays.get(position));
			switch (position) {
			case 0:
				// Decoded only when the page is first created. If the pager destroys and
				// re-creates the page, the cached bitmap is reused. For example, a 1080x1920
				// screen asks MyImageUtils for a 1080x1920 image.
				if (bitmapA == null) {
					bitmapA=MyImageUtils.createImageThumbnail(mActivity,com.jalmerel.shoespedometer_tebuxin.R.drawable.home_page_a,getDisplayMetrics().widthPixels,getDisplayMetrics().heightPixels);
				}
				if (imageViewA == null) {
					// The ImageView is looked up once per page; the page view itself never
					// changes, since it comes from the fixed list.
					imageViewA = (ImageView) viewsArrays.get(position).findViewById(R.id.iv_background);
				}
				imageViewA.setImageBitmap(bitmapA);
				break;
			case 1:
				if (bitmapB == null) {
					bitmapB=MyImageUtils.createImageThumbnail(mActivity,com.jalmerel.shoespedometer_tebuxin.R.drawable.home_page_b,getDisplayMetrics().widthPixels,getDisplayMetrics().heightPixels);
				}
				if (imageViewB == null) {
					imageViewB = (ImageView) viewsArrays.get(position).findViewById(R.id.iv_background);
				}
				imageViewB.setImageBitmap(bitmapB);
				break;
			case 2:
				if (bitmapC == null) {
					bitmapC=MyImageUtils.createImageThumbnail(mActivity,com.jalmerel.shoespedometer_tebuxin.R.drawable.home_page_c,getDisplayMetrics().widthPixels,getDisplayMetrics().heightPixels);
				}
				if (imageViewC == null) {
					imageViewC = (ImageView) viewsArrays.get(position).findViewById(R.id.iv_background);
				}
				imageViewC.setImageBitmap(bitmapC);
				break;
			case 3:
				if (bitmapD == null) {
					bitmapD=MyImageUtils.createImageThumbnail(mActivity,com.jalmerel.shoespedometer_tebuxin.R.drawable.home_page_d,getDisplayMetrics().widthPixels,getDisplayMetrics().heightPixels);
				}
				if (imageViewD == null) {
					imageViewD = (ImageView) viewsArrays.get(position).findViewById(R.id.iv_background);
				}
				imageViewD.setImageBitmap(bitmapD);
				// The login button appears only in the first-run flow (no extras); in tour mode
				// the last page shows just the image.
				if(baseBundle == null){
					TextView tv_button = (TextView) viewsArrays.get(position).findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.tv_button);
					tv_button.setVisibility(View.VISIBLE);
					tv_button.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							gotoLoginActivity();
						}
					});
				}
				break;
			default:
				break;
			}
			return viewsArrays.get(position);
		}

		@Override
		public int getCount() {
			return viewsArrays.size();

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Page objects are the views themselves, so identity is the whole test.
			return view == object;
		}

	}
}
