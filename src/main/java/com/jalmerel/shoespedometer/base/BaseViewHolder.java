/*
 * Caches the child views of a list row in a SparseArray kept as the row view's tag, so
 * findViewById runs at most once per id per row view.
 */
package com.jalmerel.shoespedometer.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用的ViewHolder：把查找过的子控件缓存在 convertView 的 tag 里
 */
public class BaseViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		// The row view's tag must be unused or already this cache, otherwise the cast fails.
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = convertView.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
