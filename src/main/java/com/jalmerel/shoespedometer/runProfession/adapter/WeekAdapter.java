/*
 * Pages through prebuilt views, one per week, adding a view to the pager when its page is shown
 * and removing it when that page is dropped.
 */
package com.jalmerel.shoespedometer.runProfession.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 周日期条的适配器，每周一个View
 */
public class WeekAdapter extends PagerAdapter {
	private List<View> list;

	public WeekAdapter(List<View> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The view itself is the page key returned by instantiateItem.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(list.get(position));
		return list.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes by list position, which gives the same view as object.
		container.removeView(list.get(position));
	}
}
