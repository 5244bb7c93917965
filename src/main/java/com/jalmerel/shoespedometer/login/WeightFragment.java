/*
 * Weight page of the profile wizard: a number picker from 20 to 200 that starts at 60 and whose
 * value the wizard reads through getWeight; its done button hands control back to the wizard
 * fragment, found by tag.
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
 * 完善个人信息向导的体重页（公斤），其按钮提交整个向导
 */
public class WeightFragment extends BaseFragment implements View.OnClickListener {

	private NumberPicker mPicker;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 与 GenderFragment 一样保留已创建的视图，所选的值在翻页后仍在
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_weight, container, false);
			mPicker = (NumberPicker) rootView.findViewById(R.id.np_weight);
			mPicker.setMinValue(20);
			mPicker.setMaxValue(200);
			mPicker.setValue(60);
			mPicker.setWrapSelectorWheel(false);
			rootView.findViewById(R.id.tv_weight_done).setOnClickListener(this);
		}
		// The kept view may still be attached to the container it was returned into last time, and
		// a view can have only one parent, so it is detached before being returned again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		SetUserInfoFragment fragment = (SetUserInfoFragment) getFragmentManager()
				.findFragmentByTag("SetUserInfoFragment");
		fragment.nextPage();
	}

	public int getWeight() {
		return mPicker.getValue();
	}
}
