/*
 * Base list adapter backed by a List the caller owns, which it does not copy. Count, item and id
 * come from that list, so getView is left to subclasses.
 */
package com.jalmerel.shoespedometer.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表数据的Adapter基类，子类只需实现 getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mData;

	public MyBaseAdapter(Context context, List<T> data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}
}
