/*
 * Shows a grid of background pictures and returns the one tapped to the calling activity. The
 * installed package name picks one of four pairs of parallel arrays, each pair being a drawable id
 * list and a file-name list. The adapter and the click handler repeat the same package test, so a
 * grid position always indexes the same pair. On a tap the activity writes the drawable id, the
 * file name and a one-based position into its own launch intent, sets it as the result with code
 * 1001 and finishes.
 */
package com.jalmerel.shoespedometer.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer_base.R;

import java.io.InputStream;

public class HomeBackgroundGridVieActivity extends BaseActivity {
	private GridView gridView;
	/**
	 * Default set of nine drawables, used when the package name matches none of the three
	 * variants. Index i here must name the same picture as index i in imgArray_str.
	 */
	private Integer[] imgArray = new Integer[] { R.drawable.bg_1,
			R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5,
			R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9 };// 默认
	/**
	 * The nine shared drawables plus bg_10, shown only under the two _lixun package names.
	 */
	private Integer[] imgArray_lixun = new Integer[] { R.drawable.bg_1,
			R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5,
			R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9,
			R.drawable.bg_10 };

	/**
	 * The nine shared drawables plus bg_11, shown only under the two _tebu package names.
	 */
	private Integer[] imgArray_tebu = new Integer[] { R.drawable.bg_1,
			R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5,
			R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9,
			R.drawable.bg_11 };

	/**
	 * The nine shared drawables plus bg_12, shown only under the two _grn package names.
	 */
	private Integer[] imgArray_grn = new Integer[] { R.drawable.bg_1,
			R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5,
			R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9,
			R.drawable.bg_12 };

	/**
	 * File names sent back as "imgName". Each string array runs parallel to the drawable array of
	 * its set, so both must keep the same length and order.
	 */
	private String[] imgArray_str = new String[] { "bg_1.jpg", "bg_2.jpg",
			"bg_3.jpg", "bg_4.jpg", "bg_5.jpg", "bg_6.jpg", "bg_7.jpg",
			"bg_8.jpg", "bg_9.jpg" };// 默认

	private String[] imgArray_lixun_str = new String[] { "bg_1.jpg",
			"bg_2.jpg", "bg_3.jpg", "bg_4.jpg", "bg_5.jpg", "bg_6.jpg",
			"bg_7.jpg", "bg_8.jpg", "bg_9.jpg", "bg_10.jpg" };

	private String[] imgArray_tebu_str = new String[] { "bg_1.jpg", "bg_2.jpg",
			"bg_3.jpg", "bg_4.jpg", "bg_5.jpg", "bg_6.jpg", "bg_7.jpg",
			"bg_8.jpg", "bg_9.jpg", "bg_11.jpg" };

	private String[] imgArray_grn_str = new String[] { "bg_1.jpg", "bg_2.jpg",
			"bg_3.jpg", "bg_4.jpg", "bg_5.jpg", "bg_6.jpg", "bg_7.jpg",
			"bg_8.jpg", "bg_9.jpg", "bg_12.jpg" };

	/**
	 * Stays empty until onCreate fills it; with an empty name every package test fails and the
	 * default set would be used.
	 */
	private String packageName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_home_background_gridview);
		// Must be set before initView, because the adapter reads packageName as soon as the grid
		// asks for its count.
		packageName = mActivity.getPackageName();
		initView();
	}

	private void initView() {
		setTitle(R.string.changeBackground);
		// Each cell's side is a third of the display width in pixels, so a 1080-pixel-wide display
		// gives 360.0.
		float width = getWindowManager().getDefaultDisplay().getWidth();
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new GridViewAdapter(mActivity, width / 3));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
									int position, long id) {
				// The intent that started this activity is reused as the result, so any extras the
				// caller put on it go back along with the three added here.
				Intent intent = getIntent();
				if (packageName.equals("com.jalmerel.shoespedometer_lixun")
						|| packageName.equals("com.jalmerel.shoespedometer_lixun_test")) {
					intent.putExtra("imgResource", imgArray_lixun[position]);
					intent.putExtra("imgName", imgArray_lixun_str[position]);
				} else if (packageName.equals("com.jalmerel.shoespedometer_tebu")
						|| packageName.equals("com.jalmerel.shoespedometer_tebu_test")) {
					intent.putExtra("imgResource", imgArray_tebu[position]);
					intent.putExtra("imgName", imgArray_tebu_str[position]);
				} else if (packageName.equals("com.jalmerel.shoespedometer_grn") || packageName.equals("com.jalmerel.shoespedometer_grn_test")) {
					intent.putExtra("imgResource", imgArray_grn[position]);
					intent.putExtra("imgName", imgArray_grn_str[position]);
				} else {
					intent.putExtra("imgResource", imgArray[position]);
					intent.putExtra("imgName", imgArray_str[position]);
				}

				// The position is sent one-based: tapping the first cell reads index 0 but reports
				// 1.
				intent.putExtra("position", (position + 1));
				// The result code is 1001 rather than RESULT_OK, so the caller must test for this
				// value.
				setResult(1001, intent);

				finish();
			}
		});
	}

	/**
	 * Serves one square ImageView per picture. Count, items and images follow the same package
	 * test as the click handler, so a grid position maps straight to an array index.
	 */
	class GridViewAdapter extends BaseAdapter {

		private Context context;
		private int width;

		public GridViewAdapter(Context context, float width) {
			this.context = context;
			// The cell side is truncated to whole pixels, for example 360.7 becomes 360.
			this.width = (int) width;
		}

		@Override
		public int getCount() {
			// The variant sets give 10 cells and the default gives 9. This count bounds the
			// positions the click handler can index.
			if (packageName.equals("com.jalmerel.shoespedometer_lixun")
					|| packageName.equals("com.jalmerel.shoespedometer_lixun_test")) {
				return imgArray_lixun.length;
			} else if (packageName.equals("com.jalmerel.shoespedometer_tebu")
					|| packageName.equals("com.jalmerel.shoespedometer_tebu_test")) {
				return imgArray_tebu.length;
			} else if (packageName.equals("com.jalmerel.shoespedometer_grn")
					|| packageName.equals("com.jalmerel.shoespedometer_grn_test")) {
				return imgArray_grn.length;
			} else {
				return imgArray.length;
			}
		}

		@Override
		public Object getItem(int position) {
			if (packageName.equals("com.jalmerel.shoespedometer_lixun")
					|| packageName.equals("com.jalmerel.shoespedometer_lixun_test")) {
				return imgArray_lixun[position];
			} else if (packageName.equals("com.jalmerel.shoespedometer_tebu")
					|| packageName.equals("com.jalmerel.shoespedometer_tebu_test")) {
				return imgArray_tebu[position];
			} else if (packageName.equals("com.jalmerel.shoespedometer_grn")
					|| packageName.equals("com.jalmerel.shoespedometer_grn_test")) {
				return imgArray_grn[position];
			} else {
				return imgArray[position];
			}
		}

		@Override
		public long getItemId(int position) {
			// The id is simply the position, since pictures have no other key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageview;
			// A new square cell is built only when no recycled view is offered. Recycled cells
			// keep their size, scale type and 8-pixel padding and only get a new bitmap below.
			if (convertView == null) {
				imageview = new ImageView(context);
				imageview.setLayoutParams(new GridView.LayoutParams(width,
						width));
				imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageview.setPadding(8, 8, 8, 8);
			} else {
				imageview = (ImageView) convertView;
			}
			InputStream is;
			// Opens the raw bytes of the drawable at this position, choosing the array by the same
			// package test as getCount.
			if (packageName.equals("com.jalmerel.shoespedometer_lixun") || packageName.equals("com.jalmerel.shoespedometer_lixun_test")) {
				is = context.getResources().openRawResource(
						imgArray_lixun[position]);
			} else if (packageName.equals("com.jalmerel.shoespedometer_tebu") || packageName.equals("com.jalmerel.shoespedometer_tebu_test")) {
				is = context.getResources().openRawResource(
						imgArray_tebu[position]);
			} else if (packageName.equals("com.jalmerel.shoespedometer_grn") || packageName.equals("com.jalmerel.shoespedometer_grn_test")) {
				is = context.getResources().openRawResource(
						imgArray_grn[position]);
			} else {
				is = context.getResources().openRawResource(imgArray[position]);
			}
			// Decodes real pixels (not bounds only) at a sample size of 10, which asks the decoder
			// for a much smaller image before scaling.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// 设置位图的采样率
			options.inSampleSize = 10;
			// The decoded picture is stretched to a square of cell side minus 10 without keeping
			// its aspect ratio, so a 360-pixel cell gets a 350×350 bitmap.
			Bitmap btp = BitmapFactory.decodeStream(is, null, options);
			// 缩放位图
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(btp, width - 10, width - 10,
					false);
			// 根据索引设置每格的背景
			imageview.setImageBitmap(scaledBitmap);
			// The cell is returned whether it was new or recycled; only its bitmap changes per
			// position.
			return imageview;
		}
	}

}
