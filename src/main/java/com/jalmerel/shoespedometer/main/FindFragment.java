/*
 * Find tab: a fixed list of nine entries, each an icon, a title and an activity to open, with the
 * group entry carrying a badge for pending join requests. The three parallel arrays share one
 * index, which is both the list position and the item id, so a click at position p starts
 * TARGETS[p]. Creating the fragment fires one official-URL request with a null callback, and every
 * resume recounts the pending requests from the local database and redraws the list.
 */
package com.jalmerel.shoespedometer.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.JoinGroupWaitAcceptEntity;
import com.jalmerel.db.base.model.JoinGroupWaitAcceptEntityManager;
import com.jalmerel.shoespedometer.base.BaseFragment;
import com.jalmerel.shoespedometer.find.AuthorityShopTebuxinActivity;
import com.jalmerel.shoespedometer.find.CommunityTebuxinActivity;
import com.jalmerel.shoespedometer.find.ExcitingActivitiesNewActivity;
import com.jalmerel.shoespedometer.find.HotRunningInfoActivity;
import com.jalmerel.shoespedometer.find.IntegralChangeGiftTebuxinActivity;
import com.jalmerel.shoespedometer.find.KinectActivity;
import com.jalmerel.shoespedometer.find.PointsShopActivity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupMainActivity;
import com.jalmerel.shoespedometer.find.ranklist.BrandsRankListActivity;
import com.jalmerel.shoespedometer.logic.OfficialUrlTebuxinLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.List;

/**
 * 发现标签：群组、品牌排行、游戏、精彩活动、跑步资讯、积分商城，以及商城/社区/积分换礼网页。
 * 打开时先取一次商城、礼品和社区的网址（OfficialUrlEntity），供那三个网页读取。
 */
public class FindFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * ICONS, NAMES and TARGETS must keep the same length and order; the adapter counts rows by
	 * TARGETS and indexes the other two with the same position, so a shorter array would throw on
	 * the last rows.
	 */
	private static final int[] ICONS = { R.drawable.group_more, R.drawable.ranking_01,
			R.drawable.walk_tebuxin, R.drawable.invite_img_one, R.drawable.run_red_tebuxin,
			R.drawable.plan_gold_coin_small, R.drawable.shoes_g, R.drawable.contacts,
			R.drawable.plan_integral_integral_icon_big };
	private static final int[] NAMES = { R.string.Group, R.string.soc_brands_ranklist, R.string.Game,
			R.string.acc_find_activities, R.string.acc_find_running_info, R.string.Coin_store,
			R.string.acc_find_authority_shop, R.string.acc_find_community, R.string.acc_find_gift };
	private static final Class<?>[] TARGETS = { GroupMainActivity.class, BrandsRankListActivity.class,
			KinectActivity.class, ExcitingActivitiesNewActivity.class, HotRunningInfoActivity.class,
			PointsShopActivity.class, AuthorityShopTebuxinActivity.class,
			CommunityTebuxinActivity.class, IntegralChangeGiftTebuxinActivity.class };

	private View rootView;
	private FindAdapter mAdapter;
	/**
	 * Count of pending join requests, shown only on row 0; it is reset to 0 before each recount,
	 * so a failed database read hides the badge.
	 */
	private int mJoinGroupCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OfficialUrlTebuxinLogic.getOfficialUrl(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_find, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.lv_find);
		mAdapter = new FindAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshSigns();
	}

	/**
	 * 群组一项显示待审核的入群申请数
	 */
	private void refreshSigns() {
		mJoinGroupCount = 0;
		try {
			List<JoinGroupWaitAcceptEntity> list = JoinGroupWaitAcceptEntityManager.findAll();
			if (!MyTextUtils.isEmpty(list)) {
				mJoinGroupCount = list.size();
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
		// The adapter exists only after onCreateView has run; the null check lets the recount run
		// without it.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(mActivity, TARGETS[position]));
	}

	/**
	 * True only when the running package is one of the two fixed names; it selects the alternative
	 * row layout.
	 */
	private boolean isTebuxin() {
		String packageName = mActivity.getPackageName();
		return packageName.equals("com.jalmerel.shoespedometer_tebuxin")
				|| packageName.equals("com.jalmerel.shoespedometer_tebuxin_test");
	}

	private class FindAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return TARGETS.length;
		}

		@Override
		public Object getItem(int position) {
			return TARGETS[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are recycled, so the layout is chosen only when a row is first inflated,
				// while the icon, title and badge below are rebound on every call.
				convertView = LayoutInflater.from(mActivity).inflate(isTebuxin()
						? R.layout.item_find_fragment_tebu : R.layout.item_find_fragment, parent, false);
			}
			((ImageView) convertView.findViewById(R.id.iv_find_icon)).setImageResource(ICONS[position]);
			((TextView) convertView.findViewById(R.id.tv_find_name)).setText(NAMES[position]);
			TextView sign = (TextView) convertView.findViewById(R.id.tv_find_sign);
			// Example: with 3 pending requests row 0 shows "3"; every other row, and row 0 at a
			// count of 0, hides the badge, which a recycled view would otherwise keep.
			if (position == 0 && mJoinGroupCount > 0) {
				sign.setText(String.valueOf(mJoinGroupCount));
				sign.setVisibility(View.VISIBLE);
			} else {
				sign.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
}
