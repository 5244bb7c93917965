/*
 * The height page of the profile wizard. It keeps one inflated view across recreations and asks
 * the wizard to advance when Next is tapped.
 */
package com.jalmerel.shoespedometer.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.jalmerel.shoespedometer.base.BaseFragment;
import com.jalmerel.shoespedometer_base.R;

/**
 * 完善个人信息向导的身高页（厘米）
 */
public class StatureFragment extends BaseFragment implements View.OnClickListener {

	private NumberPicker mPicker;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 与 GenderFragment 一样保留已创建的视图，所选的值在翻页后仍在
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_stature, container, false);
			mPicker = (NumberPicker) rootView.findViewById(R.id.np_stature);
			// The allowed range is 50 to 250 with 170 preselected; wrapping is off, so scrolling
			// stops at the ends.
			mPicker.setMinValue(50);
			mPicker.setMaxValue(250);
			mPicker.setValue(170);
			mPicker.setWrapSelectorWheel(false);
			rootView.findViewById(R.id.tv_stature_next).setOnClickListener(this);
		}
		// The kept view is detached from any old container before being returned, since a view
		// with a parent cannot be added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// This depends on the wizard being registered as "SetUserInfoFragment" in the same
		// FragmentManager that holds this page.
		SetUserInfoFragment fragment = (SetUserInfoFragment) getFragmentManager()
				.findFragmentByTag("SetUserInfoFragment");
		fragment.nextPage();
	}

	/**
	 * Returns the picker's current whole-centimetre value and needs onCreateView to have run
	 * first.
	 */
	public int getStature() {
		return mPicker.getValue();
	}
}
