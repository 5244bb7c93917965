/*
 * Builds an emoji grid inside a given tool view and reports taps to a listener. The constructor
 * collects every drawable whose name starts with emoji_ by reflection, sorts the names, inflates
 * the grid and adds it to the tool view. FaceAdapter shows one cell per name plus a trailing
 * delete cell, and the click listener maps a position back to the same sorted list. Taps are
 * ignored until setFaceOpreateListener has been called.
 */
package com.jalmerel.shoespedometer.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_tebuxin.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 表情面板：把 emoji_* 图片排成表格放进工具栏，最后一格是删除键。
 * 选中的表情以"[unified编码]"的文字加图片的形式交给监听者，例如 emoji_1f604 为"[1f604]"。
 */
public class SelectFaceHelper {

	/**
	 * Serves both as the filter for drawable field names and as the part stripped off to build the
	 * bracketed text.
	 */
	private static final String EMOJI_PREFIX = "emoji_";

	private Context mContext;
	private OnFaceOprateListener mFaceOpreateListener;
	/** 表情图片的资源名，按名字排好序 */
	private List<String> mEmojiNames = new ArrayList<String>();

	public SelectFaceHelper(Context context, View toolView) {
		mContext = context;
		// Names must be loaded before the adapter is attached, because getCount and getView read
		// this list.
		loadEmojiNames();
		View view = LayoutInflater.from(context).inflate(R.layout.msg_face_gridview, null);
		GridView gridView = (GridView) view.findViewById(R.id.gv_face);
		gridView.setAdapter(new FaceAdapter());
		gridView.setOnItemClickListener(mOnItemClickListener);
		((ViewGroup) toolView).addView(view, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setFaceOpreateListener(OnFaceOprateListener listener) {
		mFaceOpreateListener = listener;
	}

	private void loadEmojiNames() {
		// Reflects over the generated R.drawable fields, so any drawable named emoji_* joins the
		// grid without further code.
		for (Field field : R.drawable.class.getFields()) {
			if (field.getName().startsWith(EMOJI_PREFIX)) {
				mEmojiNames.add(field.getName());
			}
		}
		// Sorting fixes the grid order no matter what order reflection returns the fields in. It
		// also keeps the adapter and the click handler indexing the same list.
		Collections.sort(mEmojiNames);
	}

	private int getEmojiResId(String name) {
		try {
			// Reads the resource id from the static field of that name. On any failure it logs the
			// error and returns 0.
			return R.drawable.class.getField(name).getInt(null);
		} catch (Exception e) {
			Lg.e("", e);
			return 0;
		}
	}

	/**
	 * 表情文字，例如"[1f604]"，图片盖在文字上
	 */
	private SpannableString getFaceSpan(String name) {
		// The span covers the whole bracketed token, brackets included, so deleting or rendering
		// treats it as one image.
		String text = "[" + name.substring(EMOJI_PREFIX.length()) + "]";
		SpannableString span = new SpannableString(text);
		Drawable drawable = mContext.getResources().getDrawable(getEmojiResId(name));
		// ImageSpan draws the drawable within its bounds, so the bounds are set here to a 20dp
		// square converted to pixels.
		int size = DensityUtil.dip2px(mContext, 20);
		drawable.setBounds(0, 0, size, size);
		span.setSpan(new ImageSpan(drawable), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (mFaceOpreateListener == null) {
				return;
			}
			// 最后一格是删除键
			if (position == mEmojiNames.size()) {
				mFaceOpreateListener.onFaceDeleted();
			} else {
				mFaceOpreateListener.onFaceSelected(getFaceSpan(mEmojiNames.get(position)));
			}
		}
	};

	private class FaceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Adds one extra cell, the delete key, at index mEmojiNames.size().
			return mEmojiNames.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// The delete cell has no item and returns null.
			return position < mEmojiNames.size() ? mEmojiNames.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Cells are reused, so the image is set on every call and a recycled cell never
				// keeps a previous emoji.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.face_item, parent, false);
			}
			ImageView iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
			if (position == mEmojiNames.size()) {
				iv_face.setImageResource(R.drawable.delete_expression);
			} else {
				iv_face.setImageResource(getEmojiResId(mEmojiNames.get(position)));
			}
			return convertView;
		}
	}

	/**
	 * 表情的选中与删除
	 */
	public interface OnFaceOprateListener {
		void onFaceSelected(SpannableString spanEmojiStr);

		void onFaceDeleted();
	}
}
