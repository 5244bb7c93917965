/*
 * Runs the four-page profile wizard: sex, birth year, height and weight. Each page's Next button
 * finds this fragment by tag and calls nextPage. On the last page the values are written into the
 * stored user entity and sent to the server. On success the entity is saved locally and gotoNext
 * routes either to auto-login or to the main screen, then sends REGISTER_OVER so listeners can
 * close the sign-up screens.
 */
package com.jalmerel.shoespedometer.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseFragment;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善个人信息向导：性别、出生年份、身高、体重四页，最后一页提交到服务器。
 * 各页加在Activity的FragmentManager中（GenderFragment按tag "SetUserInfoFragment"找回本页）。
 * 提交成功后发送本地广播 REGISTER_OVER，带密码时回到 LoginActivity 自动登录，否则直接进入 MainActivity。
 */
public class SetUserInfoFragment extends BaseFragment {
	/**
	 * Passed to updateUserInfo2 as the request code handed back to the callback.
	 */
	private static final int REQ_UPDATE_USERINFO = 346;

	private ViewPager mViewPager;
	private TextView mTitle;
	private GenderFragment mGenderFragment;
	private BirthdayFragment mBirthdayFragment;
	private StatureFragment mStatureFragment;
	private WeightFragment mWeightFragment;
	/**
	 * Position order here defines page order, and it must match the order of mTitles.
	 */
	private List<Fragment> mPages = new ArrayList<Fragment>();
	private int[] mTitles = { R.string.acc_choose_sex, R.string.acc_birth_year,
			R.string.acc_stature, R.string.acc_weight };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_set_userinfo, container, false);
		mTitle = (TextView) view.findViewById(R.id.tv_set_userinfo_title);
		mViewPager = (ViewPager) view.findViewById(R.id.vp_set_userinfo);

		mGenderFragment = new GenderFragment();
		mBirthdayFragment = new BirthdayFragment();
		mStatureFragment = new StatureFragment();
		mWeightFragment = new WeightFragment();
		mPages.clear();
		mPages.add(mGenderFragment);
		mPages.add(mBirthdayFragment);
		mPages.add(mStatureFragment);
		mPages.add(mWeightFragment);

		// 页面加在Activity的FragmentManager中，GenderFragment才能按tag找到本向导
		mViewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mPages.get(position);
			}

			@Override
			public int getCount() {
				return mPages.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// 视图重建时FragmentManager中可能已有旧页面，改用实际显示的页面
				Fragment page = (Fragment) super.instantiateItem(container, position);
				// FragmentPagerAdapter returns an existing fragment registered in the
				// FragmentManager when there is one. Updating mPages and the typed fields means
				// saveUserInfo reads the pages actually on screen, not the unused fresh instances.
				mPages.set(position, page);
				if (page instanceof GenderFragment) {
					mGenderFragment = (GenderFragment) page;
				} else if (page instanceof BirthdayFragment) {
					mBirthdayFragment = (BirthdayFragment) page;
				} else if (page instanceof StatureFragment) {
					mStatureFragment = (StatureFragment) page;
				} else if (page instanceof WeightFragment) {
					mWeightFragment = (WeightFragment) page;
				}
				return page;
			}
		});
		// A limit of 3 keeps all four pages alive, so every page's picker exists when saveUserInfo
		// reads them.
		mViewPager.setOffscreenPageLimit(mPages.size() - 1);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mTitle.setText(mTitles[position]);
			}
		});
		mTitle.setText(mTitles[0]);
		return view;
	}

	/**
	 * 进入下一页；最后一页时提交个人信息
	 */
	public void nextPage() {
		// From the last page, index 3, next is 4, which equals the page count and triggers the
		// save instead of a page change.
		int next = mViewPager.getCurrentItem() + 1;
		if (next < mPages.size()) {
			mViewPager.setCurrentItem(next);
		} else {
			saveUserInfo();
		}
	}

	private void saveUserInfo() {
		// Starts from the locally stored user so fields outside this wizard are sent unchanged;
		// the wizard's four values are sent as strings.
		final UserInfoEntity entity = UserInfoEntityManager.find();
		entity.setSex(String.valueOf(mGenderFragment.getSex()));
		entity.setBirthYear(String.valueOf(mBirthdayFragment.getBirthYear()));
		entity.setHeight(String.valueOf(mStatureFragment.getStature()));
		entity.setWeight(String.valueOf(mWeightFragment.getWeight()));
		showLoadDialog(getString(R.string.saving_information));
		LoginLogic.updateUserInfo2(entity, new CommOkhttpCallBack<Object>() {

			@Override
			public void onSuccess(ResultEntity<Object> re, int requestCode) {
				dismissLoadDialog();
				// A local save failure is only logged, and navigation continues because the server
				// already accepted the data.
				if (re.getCode() == 200) {
					try {
						UserInfoEntityManager.insertOrReplace(entity);
					} catch (Exception e) {
						Lg.e("", e);
					}
					gotoNext(entity);
				} else {
					ToastUtil.show(mActivity, re.getMsg());
				}
			}

			@Override
			public void onError() {
				dismissLoadDialog();
				ToastUtil.show(mActivity, getString(R.string.network_exception));
			}
		}, REQ_UPDATE_USERINFO);
	}

	private void gotoNext(UserInfoEntity entity) {
		// The password arrives in the host Activity's Intent under SetUserInfoActivity.TAG_PWD.
		String pwd = mActivity.getIntent().getStringExtra(SetUserInfoActivity.TAG_PWD);
		Intent intent;
		// Auto-login needs both a password and a phone number; if either is missing, the user goes
		// straight to MainActivity.
		if (!MyTextUtils.isEmpty(pwd) && !MyTextUtils.isEmpty(entity.getPhone())) {
			// 手机号注册或登录：回到登录页用新密码自动登录，由登录页加载设备和当天数据
			intent = new Intent(mActivity, LoginActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already on the stack, delivering
			// this Intent to it and closing the activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("phone", entity.getPhone());
			intent.putExtra("password", pwd);
		} else {
			intent = new Intent(mActivity, MainActivity.class);
		}
		startActivity(intent);
		// 关闭注册页和本页
		LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("REGISTER_OVER"));
	}
}
