/*
 * Full-screen viewer for a list of photos with a "current/total" counter. startNewActivity must
 * run first: it stores the list and start index in static fields, then starts the activity with a
 * plain intent. onCreate hands both to ShowBigPictureView and keeps the counter in step through
 * its page-change listener. The back icon leaves the screen, the delete icon is hidden, and
 * onDestroy tells the view to release its bitmaps.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.PictureInfoEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.view.ShowBigPictureView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

public class ShowBigPhotoActivity extends BaseActivity {
	private RelativeLayout rl_head, rl_foot;
	private ImageView iv_back, iv_delete;
	private TextView tv_photo_count;
	private ShowBigPictureView showBigPictureView;
	/**
	 * These fields are static because the intent carries no extras, and they are shared by every
	 * instance of this activity.
	 */
	private static int index;
	private static List<PictureInfoEntity> picInfoArr = new ArrayList<PictureInfoEntity>();

	/**
	 * [启动activity]
	 * 
	 * @param activity
	 *            Activity
	 * @param index0
	 *            展示页的位置
	 * @param picInfoArr0
	 *            展示的List
	 * @param isDetail
	 *            是否是详情,为false时不展示List的最后一项
	 */
	public static void startNewActivity(Activity activity,
			List<PictureInfoEntity> picInfoArr0, int index0, boolean isDetail) {
		Intent intent = new Intent(activity, ShowBigPhotoActivity.class);
		// With isDetail the caller's list object is kept as is. Otherwise every entry but the last
		// (the grid's add tile) is copied: 4 entries give 3, and an empty list gives none.
		if (isDetail) {
			picInfoArr = picInfoArr0;
		} else {
			picInfoArr.clear();
			for (int i = 0; i < picInfoArr0.size() - 1; i++) {
				picInfoArr.add(picInfoArr0.get(i));
			}
		}
		// The index is taken unchanged from the grid position, which lines up because the dropped
		// entry is always the last one.
		index = index0;
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_show_big_photo);
		initView();
	}

	private void initView() {
		showTitleView(false);
		rl_head = (RelativeLayout) findViewById(R.id.rl_head);
		rl_foot = (RelativeLayout) findViewById(R.id.rl_foot);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_delete = (ImageView) findViewById(R.id.iv_delete);
		tv_photo_count = (TextView) findViewById(R.id.tv_photo_count);
		// The counter is 1-based: index 0 in a list of 3 shows "1/3".
		tv_photo_count.setText((index + 1) + "/" + picInfoArr.size());
		showBigPictureView = (ShowBigPictureView) findViewById(R.id.showBigPictureView);
		showBigPictureView.setPicInfoArr(picInfoArr, index);
		showBigPictureView
				.setOnPictureChangeListener(new ShowBigPictureView.OnPictureChangeListener() {
					@Override
					public void onPictureChanged(int index) {
						tv_photo_count
								.setText((index + 1) + "/" + picInfoArr.size());
					}
				});
		iv_back.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
		// INVISIBLE hides the delete icon but keeps its space in the footer layout.
		iv_delete.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			super.onBackPressed();
		} else if (v.getId() == R.id.iv_delete) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// destroyBitmaps runs after the base teardown, so the bitmaps the view holds are released
		// when the activity is destroyed.
		showBigPictureView.destroyBitmaps();
	}
}
