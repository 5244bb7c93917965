/*
 * Hands a pager a list of fragments the caller owns, one page per element in list order, with the
 * page count read from the list.
 */
package com.jalmerel.shoespedometer.runProfession.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 每页一个Fragment的适配器（每天的内容、每月的日历）
 */
public class Run5_Info_fragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	public Run5_Info_fragmentAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		// The position must lie within 0 to size minus one.
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
