/*
 * Adds no behaviour of its own: paging comes entirely from Run5_Info_fragmentAdapter, which
 * receives the fragment manager and the list exactly as given.
 */
package com.jalmerel.shoespedometer.runProfession.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 计划概览中按周翻页的适配器，每周一个Fragment
 */
public class WeekListPagerAdapter extends Run5_Info_fragmentAdapter {

	public WeekListPagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm, list);
	}
}
