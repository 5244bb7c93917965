/*
 * Shows photo thumbnails in a three-column grid and opens a tapped photo in ShowBigPhotoActivity.
 * When GPSRunningActivity.type is not 3, the list ends with a placeholder entry that the grid
 * draws as an "add photo" tile. Tapping that tile sends message 505 to GPSRunningActivity.h
 * instead of opening the viewer. setPicInfoArr replaces the photos, re-appends that placeholder,
 * and can queue message 100 to redraw the grid. For each thumbnail, getView decodes the file at
 * reduced size, reads its EXIF rotation, turns landscape images upright, crops a square and scales
 * it to the tile.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalmerel.db.base.bean.PictureInfoEntity;
import com.jalmerel.shoespedometer_base.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * [照片]
 * 
 */

public class PhotoFragment extends Fragment {
	private View rootView;
	private GridView gridView;
	private GridViewAdapter adapter;
	private Handler handler;
	/**
	 * When type is not 3, the last element is the placeholder tile, so the real photo count is
	 * size - 1.
	 */
	private List<PictureInfoEntity> picInfoArr = new ArrayList<PictureInfoEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 100) {
					refresh();
				}
				return false;
			}
		});
		// Adding the placeholder here means the grid shows the add tile before any data arrives.
		if(picInfoArr.size()==0){
			addLastPic();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_photo, null);
			initView();
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initView() {
		gridView = (GridView) rootView.findViewById(R.id.gridView);
		// Each column takes a third of the display width, for example 1080 px gives 360 px tiles.
		// The adapter truncates the float to int.
		float width = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		gridView.setColumnWidth((int) width / 3);
		adapter = new GridViewAdapter(getActivity(), width / 3);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only with type not 3 does the last position hold the placeholder. With type 3
				// every position is a real photo and opens the viewer with isDetail true.
				if(GPSRunningActivity.type!=3){
					if (position == picInfoArr.size() - 1) {
						GPSRunningActivity.h.sendEmptyMessage(505);
					} else {
						ShowBigPhotoActivity.startNewActivity(getActivity(),
								picInfoArr, position,false);
					}					
				}else{
					ShowBigPhotoActivity.startNewActivity(getActivity(),
							picInfoArr, position,true);
				}
			}
		});
	}

	private void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Callers pass only real photos, because the placeholder is re-appended after the copy.
	 * Message 100 triggers the redraw only when isShowNon is set and onCreate has run.
	 */
	public void setPicInfoArr(List<PictureInfoEntity> picInfoArr, boolean isShowNon) {
		this.picInfoArr.clear();
		this.picInfoArr.addAll(picInfoArr);
		addLastPic();
		if (isShowNon && handler != null) {
			handler.sendEmptyMessage(100);
		}
	}
	private void addLastPic(){
		//type为3时不添加"添加照片"按钮
		if(GPSRunningActivity.type!=3){
			picInfoArr.add(new PictureInfoEntity("123", "321"));
		}
	}
	class GridViewAdapter extends BaseAdapter {
		private Context context;
		private int width;

		public GridViewAdapter(Context context, float width) {
			this.context = context;
			this.width = (int) width;
		}

		@Override
		public int getCount() {
			return picInfoArr.size();
		}

		@Override
		public Object getItem(int position) {
			return picInfoArr.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageview = null;
			// New tiles are square, width by width, with center-crop scaling and 8 px padding.
			// Recycled views keep these settings and only get a new bitmap.
			if (convertView == null) {
				imageview = new ImageView(context);
				imageview.setLayoutParams(new AbsListView.LayoutParams(width,
						width));
				imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageview.setPadding(8, 8, 8, 8);
			} else {
				imageview = (ImageView) convertView;
			}

			if(GPSRunningActivity.type!=3){
				// The add tile uses a drawable scaled to a square of width minus dimen_15_dip on
				// each side.
				if (position == picInfoArr.size() - 1) {
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.inc_gps_running_photo_new);
					bitmap = Bitmap.createScaledBitmap(
							bitmap,
							width
									- (int) getResources().getDimension(
											R.dimen.dimen_15_dip), width
									- (int) getResources().getDimension(
											R.dimen.dimen_15_dip), false);
					imageview.setImageBitmap(bitmap);
				} else {
					int degree = readPictureDegree(picInfoArr.get(position)
							.getPictureUrl());
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					// Decoding at a sample size of 15 keeps thumbnails small instead of loading
					// full-resolution photos into the grid.
					options.inSampleSize = 15;
					Bitmap bitmap = BitmapFactory.decodeFile(picInfoArr.get(
							position).getPictureUrl(), options);
					
					// decodeFile gives null when the path cannot be read or decoded, and the error
					// drawable is shown in its place.
					if (bitmap == null) {
						Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.inc_gps_running_photo_err);
						bitmap1 = Bitmap.createScaledBitmap(
								bitmap1,
								width
										- (int) getResources().getDimension(
												R.dimen.dimen_15_dip), width
										- (int) getResources().getDimension(
												R.dimen.dimen_15_dip), false);
						imageview.setImageBitmap(bitmap1);
					} else {
						// 横图旋转90度
						if ((bitmap.getHeight() - bitmap.getWidth()) < 0) {
							degree = 90;
						}
						bitmap = rotaingImageView(degree, bitmap);
	
						// The crop is a square with side equal to the width, centred vertically
						// when the bitmap is taller than wide. For 300×400 it starts at y = 50 and
						// yields 300×300.
						bitmap = Bitmap
								.createBitmap(
										bitmap,
										0,
										(bitmap.getHeight() - bitmap.getWidth()) < 0 ? 0
												: (bitmap.getHeight() - bitmap
														.getWidth()) / 2,
										bitmap.getWidth(), bitmap.getWidth());
						bitmap = Bitmap.createScaledBitmap(
								bitmap,
								width
										- (int) getResources().getDimension(
												R.dimen.dimen_15_dip), width
										- (int) getResources().getDimension(
												R.dimen.dimen_15_dip), false);
						imageview.setImageBitmap(bitmap);
					}
				}				
			}else{
				// With type 3 there is no placeholder, so every position runs the same decode,
				// rotate, crop and scale steps.
				int degree = readPictureDegree(picInfoArr.get(position)
						.getPictureUrl());
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inSampleSize = 15;
				Bitmap bitmap = BitmapFactory.decodeFile(picInfoArr.get(
						position).getPictureUrl(), options);
				if (bitmap == null) {
					Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),
							R.drawable.inc_gps_running_photo_err);
					bitmap1 = Bitmap.createScaledBitmap(
							bitmap1,
							width
									- (int) getResources().getDimension(
											R.dimen.dimen_15_dip), width
									- (int) getResources().getDimension(
											R.dimen.dimen_15_dip), false);
					imageview.setImageBitmap(bitmap1);
				} else {
					// 横图旋转90度
					if ((bitmap.getHeight() - bitmap.getWidth()) < 0) {
						degree = 90;
					}
					bitmap = rotaingImageView(degree, bitmap);

					bitmap = Bitmap
							.createBitmap(
									bitmap,
									0,
									(bitmap.getHeight() - bitmap.getWidth()) < 0 ? 0
											: (bitmap.getHeight() - bitmap
													.getWidth()) / 2,
									bitmap.getWidth(), bitmap.getWidth());
					bitmap = Bitmap.createScaledBitmap(
							bitmap,
							width
									- (int) getResources().getDimension(
											R.dimen.dimen_15_dip), width
									- (int) getResources().getDimension(
											R.dimen.dimen_15_dip), false);
					imageview.setImageBitmap(bitmap);
				}
			}
			return imageview;
		}
	}

	/**
	 * Only the three EXIF rotation values map to 90, 180 or 270 degrees. Every other orientation
	 * value, and any IOException while reading the file, yields 0.
	 */
	private int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 */
	private Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// The matrix rotates the whole source into a new bitmap, so 90 or 270 degrees swaps its
		// width and height. The true flag filters the result.
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
}
