/*
 * Shows one plan task passed in the launching Intent under "entity" and lets the user claim its
 * reward. initData fills the header and picks one of three layouts from the status string. It then
 * parses the join list that came with the entity and asks PlanIntegralNewLogic for a fresh one.
 * Replies to that request and to the claim request arrive as Messages at the single handler, which
 * updates the entity or the views. entityList holds the joined users; getUsersData rebuilds it,
 * MyAdapter reads it, and tapping a row opens that user's homepage.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.PlanIntegralNewHomeDataEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.db.base.model.PlanIntegralNewHomeDataEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.entity.AllJoinedThePlanUserInfoEntity;
import com.jalmerel.shoespedometer.find.groupdetail.PersonalHomepageActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyImageUtils;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通的计划任务详情
 */
public class NormalPlanDetailActivity extends BaseActivity {

	private ImageView iv_normal_plan_icon;
	private TextView tv_normal_plan_name;
	private TextView tv_normal_plan_gold_count;
	private TextView tv_normal_plan_content;
	private TextView tv_normal_plan_finish_plan;
	private LinearLayout ll_normal_plan_has_finish;
	private TextView tv_hasfinish_text;
	private ImageView iv_has_finish_icon;
	private RelativeLayout ll_normal_plan_playing;
	private PlanProgressBarView planProgressBarView;
	private TextView tv_normal_plan_playing;
	private TextView tv_partake_count;
	private ListView listView;
	private MyAdapter adapter;
	private RelativeLayout rl_back;
	private RelativeLayout rl_top;

	/**
	 * Rows shown by MyAdapter; cleared and refilled by getUsersData each time the join list string
	 * is parsed.
	 */
	private List<AllJoinedThePlanUserInfoEntity> entityList = new ArrayList<AllJoinedThePlanUserInfoEntity>();
	/**
	 * Plan read from the Intent; if the extra is missing it stays null, initData sets up no views
	 * or list, and no request is sent.
	 */
	private PlanIntegralNewHomeDataEntity entity;

	// 一个消息处理器
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_normal_plan);

		// 消息处理器的创建
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// 参与任务的用户列表返回
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewHasFinishedUsersWhatSucc) {
					// Join-list reply: the count arrives in arg1 and the JSON array string in obj.
					// Both are stored on the entity so refresh can re-parse them through
					// getUsersData.
					entity.setJoinNum(msg.arg1);
					entity.setJoinList((String) msg.obj);
					// Relies on adapter already being set, which initData does before it sends the
					// request.
					refresh();
				}

				// Errors from the join-list request are ignored, so the rows keep whatever the
				// Intent's join list held.
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewListWhatDataError) {
				}

				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewListWhatNetWorkError) {
				}

				// 领取金币成功
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewPointsWhatSucc) {
					// The claim reply carries its own entity object, which shadows the field here.
					// It is marked status "3" and written to the local store, so the stored copy
					// shows the plan as claimed.
					PlanIntegralNewHomeDataEntity entity = (PlanIntegralNewHomeDataEntity) msg.obj;

					// 保存状态
					entity.setStatus("3");
					try {
						PlanIntegralNewHomeDataEntityManager.insertOrReplace(entity);
					} catch (Exception e) {
						// A failed save is only logged; the views below still switch to the
						// claimed state.
						Lg.e("", e);
					}
					// 隐藏领取金币按钮
					tv_normal_plan_finish_plan.setVisibility(View.GONE);
					// 显示已经完成的信息
					ll_normal_plan_has_finish.setVisibility(View.VISIBLE);
					// Same visibility pattern as the status "3" branch in initData: only the
					// claimed badge stays visible.
					ll_normal_plan_playing.setVisibility(View.GONE);

					// Builds with certain package names get the alternate badge styling and a
					// points message instead of a gold-coin one.
					if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
							|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
						ll_normal_plan_has_finish.setBackgroundResource(R.drawable.radius_41caff_0_storke);
						tv_hasfinish_text.setTextColor(getResources().getColor(R.color.white));
						ToastUtil.show_c(mActivity, entity.getPoints() + "", "领取积分成功！", R.drawable.plan_gold_coin_small);

					} else {
						ToastUtil.show_c(mActivity, entity.getPoints() + "", "领取金币成功！", R.drawable.plan_gold_coin_small);

					}
				}

				// 重复领取金币
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewPoints303WhatSucc) {

					// Reply for a reward that was already claimed: only a toast is shown and the
					// views stay as they are.
					if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
							|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
						ToastUtil.show(mActivity, "不能重复领取积分", R.drawable.inc_gps_upload_ffail);
					} else {
						ToastUtil.show(mActivity, "不能重复领取金币", R.drawable.inc_gps_upload_ffail);

					}
				}

				// The data-error and network-error replies of the claim request both show the same
				// network message.
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewPointsWhatDataError) {

					ToastUtil.show(mActivity, "网络连接异常，请检查网络设置", R.drawable.inc_gps_upload_ffail);

				}

				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewPointsWhatNetWorkError) {

					ToastUtil.show(mActivity, "网络连接异常，请检查网络设置", R.drawable.inc_gps_upload_ffail);

				}

				// Returning false lets the Handler's own handleMessage run after this callback as
				// well.
				return false;
			}
		});

		// The handler is built before initView and initData because initData passes it to the
		// join-list request. It is created on the main thread, so every reply runs there and may
		// touch views.
		initView();
		initData();
	}

	// 初始化控件
	private void initView() {

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		// The activity itself is the click listener; onClick tells the back area from the claim
		// button by view id.
		rl_back.setOnClickListener(this);

		iv_normal_plan_icon = (ImageView) findViewById(R.id.iv_normal_plan_icon);
		tv_normal_plan_name = (TextView) findViewById(R.id.tv_normal_plan_name);
		tv_normal_plan_gold_count = (TextView) findViewById(R.id.tv_normal_plan_gold_count);
		tv_normal_plan_content = (TextView) findViewById(R.id.tv_normal_plan_content);
		tv_normal_plan_finish_plan = (TextView) findViewById(R.id.tv_normal_plan_finish_plan);
		ll_normal_plan_has_finish = (LinearLayout) findViewById(R.id.ll_normal_plan_has_finish);

		tv_hasfinish_text = (TextView) findViewById(R.id.tv_hasfinish_text);
		iv_has_finish_icon = (ImageView) findViewById(R.id.iv_has_finish_icon);

		ll_normal_plan_playing = (RelativeLayout) findViewById(R.id.ll_normal_plan_playing);
		planProgressBarView = (PlanProgressBarView) findViewById(R.id.planProgressBarView);
		tv_normal_plan_playing = (TextView) findViewById(R.id.tv_normal_plan_playing);
		tv_partake_count = (TextView) findViewById(R.id.tv_partake_count);
		listView = (ListView) findViewById(R.id.listView);

	}

	// 初始化数据
	private void initData() {

		// Chooses the claimed-state icon by package name; a package matching none of these keeps
		// whatever the layout sets.
		if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu")
				|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {

			iv_has_finish_icon.setBackgroundResource(R.drawable.simple_plan_icon_has_got_gold);
		} else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp")
				|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {

			iv_has_finish_icon.setBackgroundResource(R.drawable.simple_plan_icon_has_got_gold_qdzp);

		} else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
				|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {

			iv_has_finish_icon.setBackgroundResource(R.drawable.simple_plan_icon_has_got_gold_tebuxin_new_baise);
			rl_top.setBackgroundResource(R.drawable.top_title_max_height_background);
		}

		// Deserialized copy of the plan; every later step in this screen reads and writes this
		// object.
		entity = (PlanIntegralNewHomeDataEntity) getIntent().getSerializableExtra("entity");

		if (entity != null) {
			MyImageUtils.loadServiceImg(iv_normal_plan_icon, entity.getBigImageUrl(), R.drawable.simple_plan_icon_def);
			tv_normal_plan_name.setText(entity.getName());
			tv_normal_plan_gold_count.setText(entity.getPoints() + "");

			if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
					|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {

				tv_normal_plan_gold_count.setTextColor(mActivity.getResources().getColor(R.color.f99c00));
				tv_normal_plan_content.setTextColor(getResources().getColor(R.color.white));
			}

			tv_normal_plan_content.setText(entity.getDescText());

			// 如果是进行中的计划
			if (entity.getStatus().equals("1")) {
				// Status "1": only the progress row is visible; the claim button and the claimed
				// badge are hidden.
				tv_normal_plan_finish_plan.setVisibility(View.GONE);
				ll_normal_plan_has_finish.setVisibility(View.GONE);
				ll_normal_plan_playing.setVisibility(View.VISIBLE);
				// Stays 0 when the target is 0, which avoids dividing by zero; otherwise the ratio
				// is capped at 1 so the bar cannot pass the full width.
				float percent = 0.0f;

				if (entity.getTargetNum() != 0) {
					percent = entity.getRealNum() / entity.getTargetNum();
					if (percent > 1) {
						percent = 1;
					}
				}

				if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
						|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
					planProgressBarView.setProgressColor(mActivity.getResources().getColor(R.color.x41caff));
				} else {
					planProgressBarView.setProgressColor(mActivity.getResources().getColor(R.color.f99c00));
				}

				planProgressBarView.setPercent(percent);
				planProgressBarView.refresh();

				// Only types 13, 14 and 15 show a percentage, truncated by the int cast, e.g.
				// 0.456 gives "进行中 45%". Other types show a grey "未完成" with no number.
				if (entity.getType().equals("13") || entity.getType().equals("14") || entity.getType().equals("15")) {
					tv_normal_plan_playing.setText("进行中 " + (int) (percent * 100) + "%");
				} else {
					tv_normal_plan_playing.setText("未完成 ");
					tv_normal_plan_playing.setTextColor(getResources().getColor(R.color.x999999));
				}

				if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
						|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
					ll_normal_plan_playing.setBackgroundResource(R.drawable.radius_41caff_0_storke);
					tv_normal_plan_playing.setTextColor(getResources().getColor(R.color.white));
				}
			} else if (entity.getStatus().equals("2")) {
				// 如果是可以领取金币的计划
				tv_normal_plan_finish_plan.setVisibility(View.VISIBLE);

				if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
						|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {

					tv_normal_plan_finish_plan.setText("领取积分");
					tv_normal_plan_finish_plan.setTextColor(getResources().getColor(R.color.white));
					tv_normal_plan_finish_plan.setBackgroundResource(R.drawable.selector_41caff_0);
				} else {
					tv_normal_plan_finish_plan.setText("领取金币");
				}

				// The claim button gets a click listener only in this status, so a claim can start
				// only while the plan is claimable.
				tv_normal_plan_finish_plan.setOnClickListener(this);
				ll_normal_plan_has_finish.setVisibility(View.GONE);
				ll_normal_plan_playing.setVisibility(View.GONE);
			} else if (entity.getStatus().equals("3")) {
				// 如果是已经完成的计划
				tv_normal_plan_finish_plan.setVisibility(View.GONE);
				ll_normal_plan_has_finish.setVisibility(View.VISIBLE);
				ll_normal_plan_playing.setVisibility(View.GONE);

				if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
						|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {

					ll_normal_plan_has_finish.setBackgroundResource(R.drawable.radius_41caff_0_storke);
					tv_hasfinish_text.setTextColor(getResources().getColor(R.color.white));
				}
			}

			// Fills entityList from the join list carried in the Intent, so the first layout can
			// show those users before the server replies.
			getUsersData();

			// The adapter must exist before the request below is sent, because its reply calls
			// refresh, which notifies this adapter.
			adapter = new MyAdapter();
			listView.setAdapter(adapter);

			// 加载任务用户点击监听
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
					gotoUsersDetailActivity(position);

				}
			});

			// 服务器下载参任务的用户列表的返回值
			PlanIntegralNewLogic.getPlanIntegralNewHasFinishedUsers(entity.getMissionId(), entity.getType(), handler);
		}

	}

	/**
	 * Re-parses the stored join list and redraws the rows. The handler calls it after the
	 * join-list reply has updated the entity.
	 */
	private void refresh() {
		getUsersData();
		adapter.notifyDataSetChanged();
	}

	private void getUsersData() {
		// An empty or missing join list leaves both the count text and the rows untouched.
		if (!MyTextUtils.isEmpty(entity.getJoinList())) {
			tv_partake_count.setText(entity.getJoinNum() + "");
			try {
				entityList.clear();
				// Each element needs userId, imageUrl, nickName and cnt. A missing key or bad
				// element throws JSONException, which is printed, and the elements parsed before
				// it stay in the list.
				JSONArray jsonArray = new JSONArray(entity.getJoinList());
				int size = jsonArray.length();
				for (int i = 0; i < size; i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					AllJoinedThePlanUserInfoEntity entity = new AllJoinedThePlanUserInfoEntity(
							jsonObj.getInt("userId"), jsonObj.getString("imageUrl"), jsonObj.getString("nickName"), jsonObj.getInt("cnt"));

					entityList.add(entity);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void gotoUsersDetailActivity(int position) {
		// Does nothing when the list is empty. position indexes entityList directly, matching
		// MyAdapter's row order.
		if (!MyTextUtils.isEmpty(entityList)) {

			int userId = entityList.get(position).userId;

			try {
				boolean isFriend = false;
				// Scans every locally stored friend-rank record for a matching userId. Any
				// exception here is logged and no screen opens.
				List<FriendsRankEntity> list = FriendsRankEntityManager.findAll();
				if (!MyTextUtils.isEmpty(list)) {
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getUserId() == userId) {
							isFriend = true;
							break;
						}
					}
				}

				// Both branches open the same homepage screen with the userId as a string; only
				// friends also get the "isFriend" extra.
				if (isFriend) {
					Bundle bundle = new Bundle();
					bundle.putString("userId", userId + "");
					bundle.putString("isFriend", "isFriend");

					Intent intent = new Intent(mActivity, PersonalHomepageActivity.class);// 跳转到PersonalHomepageActivity界面
					intent.putExtras(bundle);
					mActivity.startActivity(intent);

				} else {
					Bundle bundle = new Bundle();
					bundle.putString("userId", userId + "");
					// 跳转到PersonalHomepageActivity界面
					Intent intent = new Intent(mActivity, PersonalHomepageActivity.class);
					intent.putExtras(bundle);
					mActivity.startActivity(intent);

				}

			} catch (Exception e) {
				Lg.e("", e);
			}

		}
	}

	// 监听 控件的点击事件
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_back) {
			finish();
		} else if (v.getId() == R.id.tv_normal_plan_finish_plan) {// 领取金币的点击
			// Sends the whole plan and the handler; the outcome comes back as one of the points
			// messages handled in onCreate.
			PlanIntegralNewLogic.getPlanIntegralNewPoints(entity, handler);
		}

	}

	class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter() {
			mInflater = LayoutInflater.from(mActivity);
		}

		@Override
		public int getCount() {
			// Reads the shared entityList directly, so any change to that list must be followed by
			// notifyDataSetChanged, as refresh does.
			return entityList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return entityList.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Recycled rows reuse the ViewHolder kept in their tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listview_item_has_joined_userinfo, parent, false);
				holder = new ViewHolder();
				holder.iv_avator = (ImageView) convertView.findViewById(R.id.iv_avator);
				holder.tv_nickName = (TextView) convertView.findViewById(R.id.tv_nickName);
				holder.tv_cnt = (TextView) convertView.findViewById(R.id.tv_cnt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// All three views are rewritten on every call because a recycled row still shows the
			// previous user's data.
			MyImageUtils.initAvator(holder.iv_avator, entityList.get(position).imageUrl);
			holder.tv_nickName.setText(entityList.get(position).nickName);
			holder.tv_cnt.setText(entityList.get(position).cnt + "");

			return convertView;
		}

		class ViewHolder {
			public ImageView iv_avator;
			public TextView tv_nickName;
			public TextView tv_cnt;
		}

	}

}
