/*
 * Hosts the group detail screen's two tabs, the group activity page and the rank list page, which
 * are stacked as child fragments in one container and swapped by hiding one and showing the other.
 * Tapping the rank list tab while it is already showing opens a drop-down with two ranking
 * choices. A chosen ranking becomes the tab's label, forces the rank tab visible and is forwarded
 * to the rank list page. activeActivityRankList lets outside code switch the ranking the same way.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

/**
 * 群详情的主体：两个标签，群活动(GroupActivityFragment)和排行榜(GroupRankListFragment)。
 * 排行榜标签再点一次弹出"活动排行/日排行"的选择；排行榜发现群有活动时调用 activeActivityRankList。
 */
public class GroupMainFragment extends Fragment implements View.OnClickListener {

	/**
	 * Tags under which the child pages are registered, so the same instances are found again when
	 * the view is recreated.
	 */
	private static final String TAG_ACTIVITY = "GroupActivityFragment";
	private static final String TAG_RANKLIST = "GroupRankListFragment";

	private View rootView;
	private TextView tv_tab_activity;
	private TextView tv_tab_ranklist;
	private PopupWindow mRankByPopup;

	private GroupActivityFragment mActivityFragment;
	private GroupRankListFragment mRankListFragment;
	/**
	 * Kept in a field rather than the view, so the last chosen tab is restored by showTab in
	 * onCreateView; the default true opens the rank list first.
	 */
	private boolean isRankListShown = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_group, container, false);
		tv_tab_activity = (TextView) rootView.findViewById(R.id.tv_tab_activity);
		tv_tab_ranklist = (TextView) rootView.findViewById(R.id.tv_tab_ranklist);
		tv_tab_activity.setOnClickListener(this);
		tv_tab_ranklist.setOnClickListener(this);

		// After the view is recreated, the child FragmentManager may already hold both pages.
		// Reusing them by tag avoids adding a second copy of each into fl_group_content.
		mActivityFragment = (GroupActivityFragment) getChildFragmentManager().findFragmentByTag(TAG_ACTIVITY);
		mRankListFragment = (GroupRankListFragment) getChildFragmentManager().findFragmentByTag(TAG_RANKLIST);
		if (mRankListFragment == null) {
			mActivityFragment = new GroupActivityFragment();
			mRankListFragment = new GroupRankListFragment();
			getChildFragmentManager().beginTransaction()
					.add(R.id.fl_group_content, mActivityFragment, TAG_ACTIVITY)
					.add(R.id.fl_group_content, mRankListFragment, TAG_RANKLIST)
					.commit();
		}
		showTab(isRankListShown);
		return rootView;
	}

	/**
	 * Handles both the tabs and the two popup items, because showRankByPopup registers this
	 * fragment as their listener.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_tab_activity) {
			showTab(false);
		} else if (id == R.id.tv_tab_ranklist) {
			// A second tap on the already selected rank tab opens the ranking choice instead of
			// re-showing the tab.
			if (isRankListShown) {
				showRankByPopup();
			} else {
				showTab(true);
			}
		} else if (id == R.id.tv_rank_hd || id == R.id.tv_rank_day) {
			mRankByPopup.dismiss();
			// The visible text of the tapped item is the ranking value, so the tab label and the
			// rank list receive exactly what the user read.
			setRankBy(((TextView) v).getText());
		}
	}

	/**
	 * Keeps the tab highlight, the isRankListShown flag and the visible child in step. Both
	 * children stay added, so their state survives tab switches. commitAllowingStateLoss lets this
	 * run from click or callback paths even after state has been saved.
	 */
	private void showTab(boolean rankList) {
		isRankListShown = rankList;
		tv_tab_activity.setSelected(!rankList);
		tv_tab_ranklist.setSelected(rankList);
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (rankList) {
			ft.hide(mActivityFragment).show(mRankListFragment);
		} else {
			ft.hide(mRankListFragment).show(mActivityFragment);
		}
		ft.commitAllowingStateLoss();
	}

	private void showRankByPopup() {
		// The popup is built once and reused. The focusable, outside-touchable and background
		// settings together let a touch outside the popup dismiss it.
		if (mRankByPopup == null) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.group_popupwindow_ranklist, null);
			view.findViewById(R.id.tv_rank_hd).setOnClickListener(this);
			view.findViewById(R.id.tv_rank_day).setOnClickListener(this);
			mRankByPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mRankByPopup.setFocusable(true);
			mRankByPopup.setOutsideTouchable(true);
			mRankByPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		mRankByPopup.showAsDropDown(tv_tab_ranklist);
	}

	/**
	 * 排行榜标签显示所选的排行，排行榜按它重新加载
	 */
	private void setRankBy(CharSequence by) {
		// Relabels the tab and switches to it before reloading, so the reloaded list is the one on
		// screen.
		tv_tab_ranklist.setText(by);
		showTab(true);
		mRankListFragment.setRankBy(by);
	}

	/**
	 * 群有活动：排行榜切到活动排行
	 */
	public void activeActivityRankList() {
		setRankBy(getString(R.string.ranklist));
	}
}
