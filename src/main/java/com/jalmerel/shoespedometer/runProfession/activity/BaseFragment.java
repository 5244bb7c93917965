/*
 * Inflates the layout a subclass names, then calls the subclass hooks to find views, wire
 * listeners and load data, always in that order.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 专业计划页面的Fragment基类：加载布局后依次调用 initViews、initEvents、initData
 */
public abstract class BaseFragment extends Fragment {
	protected View root;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching because the fragment attaches the returned view; root is set
		// first so the hooks can use it.
		root = inflater.inflate(getLayout(), container, false);
		initViews();
		initEvents();
		initData();
		return root;
	}

	/**
	 * 布局id
	 */
	protected abstract int getLayout();

	/**
	 * 找控件
	 */
	protected abstract void initViews();

	/**
	 * 监听
	 */
	protected abstract void initEvents();

	/**
	 * 挂载数据
	 */
	protected abstract void initData();
}
