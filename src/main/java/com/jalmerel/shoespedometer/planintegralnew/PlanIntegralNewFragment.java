/*
 * Shows the user's point balance and a list of daily point-earning tasks, topped or tailed by one
 * professional training-plan row, and opens the matching detail, help or plan-choice screens.
 * Server requests made through PlanIntegralNewLogic answer with Messages to the handler created in
 * onCreate. Success messages call refresh, which rebuilds the list and the balance from the local
 * database, so the screen always shows database contents rather than message payloads. The field
 * entityList is shared by getDataFromDb, the adapter and the item click listener; getDataFromDb
 * replaces it and notifyDataSetChanged then redraws. The handler must exist before onCreateView
 * runs initData, and the adapter must exist before onResume calls refresh.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerel.db.base.bean.MyPointsEntity;
import com.jalmerel.db.base.bean.PlanIntegralNewHomeDataEntity;
import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.db.base.model.MyPointsEntityManager;
import com.jalmerel.db.base.model.PlanIntegralNewHomeDataEntityManager;
import com.jalmerel.db.base.model.ProfessionalPlanOfDayEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseFragment;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.ProTrainPlanLogic;
import com.jalmerel.shoespedometer.me.MyPointsInfoActivity;
import com.jalmerel.shoespedometer.planintegralnew.config.FiveKmHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FiveKmLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FiveKmMidFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FullMarathonHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FullMarathonLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FullMarathonMidFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.HalfMarathonHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.HalfMarathonLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.HalfMarathonMidFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.TenKmHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.TenKmLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.TenKmMidFactory;
import com.jalmerel.shoespedometer.runProfession.activity.Run5_Info_Activity;
import com.jalmerel.shoespedometer.utils.BitmapUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyImageUtils;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements OnClickListener so the header balance row, the rules row and the error view share one
 * onClick that switches on the view id.
 */
public class PlanIntegralNewFragment extends BaseFragment implements
		OnClickListener {
	/**
	 * Used only as the tag for the Log.e messages in this class.
	 */
	private static String TAG = PlanIntegralNewFragment.class.getSimpleName();

	private TextView tv_integral;// 我的金币
	private RelativeLayout ll_gold_coin_help;// 金币规则

	private ListView listView;// 任务列表
	/**
	 * Rebuilt on every refresh: stored tasks first, then one synthetic professional-plan row,
	 * either inserted at index 0 with type "1000" or appended with type "1001".
	 */
	private List<PlanIntegralNewHomeDataEntity> entityList;
	private MyListViewAdapter adapter;
	private LinearLayout ll_has_data;
	private RelativeLayout rl_network_error;
	/**
	 * Built in onCreate with no explicit Looper, so it uses the looper of the thread running
	 * onCreate and handleMessage runs there, where it updates views.
	 */
	private Handler handler;
	/**
	 * A new receiver is created in each onResume and unregistered in the matching onPause.
	 */
	private BroadcastReceiver br5;
	/**
	 * Compared with ResultEntity.getCode() in the plan-start check; any other code shows the
	 * server message in a dialog.
	 */
	private static final int SUCCESS = 200;
	/**
	 * Holds the progress bar of the most recently bound type "1000" row, so onDestroy can call
	 * clearBitmap on it.
	 */
	private ProfessionalPlanProgressBarView professional_progress_bar;
	private LinearLayout ll_my_integral;
	private RelativeLayout rl_public_titleParent;
	private RelativeLayout rl_main;
	/**
	 * Only created for two specific package names; released in onDestroy.
	 */
	private Bitmap bitmapMain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each what-code is tested by its own if rather than else-if, so one message can match
		// several branches only if the logic class gives two of these constants the same value.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// 加载任务列表成功
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewListWhatSucc) {
					// The loading dialog shown by the retry click is dismissed here and by both
					// list failure branches, so every list outcome closes it.
					dismissLoadDialog();
					// Rereads the list from the database instead of using msg.obj.
					refresh();
				}
				// 加载任务列表失败
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewListWhatDataError) {
					// List failures only log; the list keeps whatever refresh last loaded.
					dismissLoadDialog();
					Log.e(TAG, "加载任务列表数据错误");
				}
				// 加载任务列表失败
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewListWhatNetWorkError) {
					dismissLoadDialog();
					Log.e(TAG, "加载任务列表网络错误");
				}
				// 领取金币成功
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewPointsWhatSucc) {
					// msg.obj is expected to be the task whose points were claimed; its points
					// value is shown in the toast.
					PlanIntegralNewHomeDataEntity entity = (PlanIntegralNewHomeDataEntity) msg.obj;
					if (entity != null) {
						// Two specific package names get "points" wording in the toast; every
						// other package gets "gold coins" wording.
						if (!MyApp.getContext().getPackageName()
								.equals("com.jalmerel.shoespedometer_tebuxin")
								&& !MyApp
										.getContext()
										.getPackageName()
										.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
							ToastUtil.show_c(mActivity, entity.getPoints()
									+ "", "领取金币成功！",
									R.drawable.plan_gold_coin_small);
						} else {
							ToastUtil.show_c(mActivity, entity.getPoints()
									+ "", "领取积分成功！",
									R.drawable.plan_gold_coin_small);
						}
					}
					// Refreshes even when msg.obj is null, so the claimed row can switch to its
					// claimed state from the database.
					refresh();
				}

				// 领取金币重复
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewPoints303WhatSucc) {
					if (!MyApp.getContext().getPackageName()
							.equals("com.jalmerel.shoespedometer_tebuxin")
							&& !MyApp
									.getContext()
									.getPackageName()
									.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
						ToastUtil.show(mActivity, "不能重复领取金币",
								R.drawable.inc_gps_upload_ffail);
					} else {
						ToastUtil.show(mActivity, "不能重复领取积分",
								R.drawable.inc_gps_upload_ffail);
					}
				}
				// 领取金币失败
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewPointsWhatDataError) {
					// The data-error and network-error claim outcomes show the same network
					// message.
					ToastUtil.show(mActivity, "网络连接异常，请检查网络设置",
							R.drawable.inc_gps_upload_ffail);
				}
				// 领取金币网络错误
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewPointsWhatNetWorkError) {
					ToastUtil.show(mActivity, "网络连接异常，请检查网络设置",
							R.drawable.inc_gps_upload_ffail);
				}
				// 加载我的金币数据成功
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewMyPointsWhatSucc) {
					// The new balance is read back from the database rather than from the message.
					loadMyPointsFromDb();
				}
				// 加载我的金币数据失败
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewMyPointsWhatDataError) {
					Log.e(TAG, "获取我的积分数据错误");
				}
				// 加载我的金币网络错误
				if (msg.what == PlanIntegralNewLogic.getPlanIntegralNewMyPointsWhatNetWorkError) {
					Log.e(TAG, "获取我的积分网络错误");
				}
				// Returning false lets Handler.handleMessage run after this callback.
				return false;
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView persists across view recreation, so inflation, listener setup and the first
		// server fetch happen once per fragment instance; later calls return the existing view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_plan_integral_new,
					null);
			initView();
			initData();
		}
		return rootView;
	}

	private void initView() {
		rl_main = (RelativeLayout) rootView.findViewById(R.id.rl_main);
		rl_public_titleParent = (RelativeLayout) rootView
				.findViewById(R.id.rl_top);

		// Only the same two package names get the custom background bitmap and title background;
		// other packages keep the layout's defaults.
		if (MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuxin")
				|| MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
			bitmapMain = BitmapUtil.createImageThumbnail(mActivity,
					R.drawable.tebuxin_background_new_img_track_b,
					rl_main.getWidth(), rl_main.getHeight());
			Drawable drawableMain = new BitmapDrawable(getResources(),
					bitmapMain);
			rl_main.setBackground(drawableMain);
			rl_public_titleParent
					.setBackgroundResource(R.drawable.top_title_min_height_background);
		}

		ll_my_integral = (LinearLayout) rootView
				.findViewById(R.id.ll_my_integral);
		// All three clickable header and error views route to onClick below.
		ll_my_integral.setOnClickListener(this);
		tv_integral = (TextView) rootView.findViewById(R.id.tv_integral);// 我的金币
		ll_gold_coin_help = (RelativeLayout) rootView
				.findViewById(R.id.ll_gold_coin_help);// 金币规则

		listView = (ListView) rootView.findViewById(R.id.listView);

		ll_gold_coin_help.setOnClickListener(this);

		ll_has_data = (LinearLayout) rootView.findViewById(R.id.ll_has_data);
		rl_network_error = (RelativeLayout) rootView
				.findViewById(R.id.rl_network_error);
		rl_network_error.setOnClickListener(this);
	}

	private void initData() {
		// Cached balance and tasks are shown first, then the adapter is attached, and the server
		// fetch runs last; its handler callbacks refresh the screen. getDataFromDb must run before
		// setAdapter because getCount reads entityList, and getDataFromDb leaves it non-null.
		loadMyPointsFromDb();
		getDataFromDb();
		adapter = new MyListViewAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// "1001" 为添加专业计划的入口，不跳转
				if (!entityList.get(position).getType().equals("1001")) {
					Intent intent = new Intent();
					// Type "1000" opens the professional plan screen with its levelStatus and tag
					// "1"; every other type passes the whole entity, and the cast requires the
					// entity class to be Serializable.
					if (entityList.get(position).getType().equals("1000")) {
						intent.putExtra("levelStatus", entityList
								.get(position).getLevelStatus());
						intent.putExtra("tag", "1");
						try {
							List<ProfessionalPlanOfDayEntity> list = ProfessionalPlanOfDayEntityManager
									.findAll();
							// "today" is added only when the day-plan table has rows; a lookup
							// failure is logged and the activity still starts without it.
							if (!MyTextUtils.isEmpty(list)) {
								intent.putExtra("today", true);
							}
						} catch (Exception e) {
							Lg.e("", e);
						}

						intent.setClass(mActivity, Run5_Info_Activity.class);
					} else {
						intent.putExtra("entity", (Serializable) entityList.get(position));
						intent.setClass(mActivity, NormalPlanDetailActivity.class);
					}
					mActivity.startActivity(intent);
				}
			}
		});
		// Requests the task list and the balance; each answers through handler with its own
		// success, data-error and network-error codes.
		getDataFromServer();
	}

	/**
	 * 从网络获取数据
	 */
	private void getDataFromServer() {
		// 加载任务列表数据
		PlanIntegralNewLogic.getPlanIntegralNewList(handler);

		// 加载我的积分数据
		PlanIntegralNewLogic.getPlanIntegralNewMyPoints(handler);
	}

	@Override
	public void onResume() {
		super.onResume();
		Lg.d("onResume");
		// Refreshing on every resume picks up database changes made on screens opened from here,
		// such as a finished task or a newly chosen plan.
		refresh();
		// While the fragment is resumed, any broadcast with the "Reflush_Profession_Task" action
		// triggers the same refresh.
		br5 = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				refresh();
			}
		};
		getActivity().registerReceiver(br5,
				new IntentFilter("Reflush_Profession_Task"));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Guards the unregister call for when the fragment is no longer attached to an activity.
		if (getActivity() != null) {
			getActivity().unregisterReceiver(br5);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the last bound progress bar is cleared, because the field keeps just one.
		BitmapUtil.destroyBitmap(bitmapMain);
		if (professional_progress_bar != null) {
			professional_progress_bar.clearBitmap();
		}
	}

	/**
	 * Rebuilds entityList from the database, updates the balance, then tells the adapter to
	 * redraw. getDataFromDb adds a plan row unless its plan section throws, so the error view
	 * appears only when that section fails and no stored tasks remain.
	 */
	private void refresh() {
		Lg.d("refresh");
		getDataFromDb();
		loadMyPointsFromDb();
		adapter.notifyDataSetChanged();
		if (MyTextUtils.isEmpty(entityList)) {
			ll_has_data.setVisibility(View.GONE);
			rl_network_error.setVisibility(View.VISIBLE);
		} else {
			ll_has_data.setVisibility(View.VISIBLE);
			rl_network_error.setVisibility(View.GONE);
		}
	}

	/**
	 * A null record leaves the balance text unchanged; database errors are logged and swallowed.
	 */
	private void loadMyPointsFromDb() {
		try {
			MyPointsEntity myPoints = MyPointsEntityManager.find();
			if (null != myPoints) {
				tv_integral.setText(myPoints.getMyPoints() + "");
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * Loads stored tasks, wipes them if any is dated another day, guarantees a non-null list, then
	 * adds one professional-plan row.
	 */
	private void getDataFromDb() {
		// Empties the previous list instance before the field is replaced.
		if (!MyTextUtils.isEmpty(entityList)) {
			entityList.clear();
		}

		try {
			entityList = PlanIntegralNewHomeDataEntityManager.findAll();
			// Runs right after loading so stale tasks are neither shown nor kept.
			deletePlanIntegralNewHomeDataEntityFormDb();
		} catch (Exception e) {
			Lg.e("", e);
		}

		// If findAll threw, the field still holds the previous, now cleared list; only a null
		// result reaches this fallback.
		if (entityList == null) {
			entityList = new ArrayList<PlanIntegralNewHomeDataEntity>();
		}

		// 专业计划的设置
		try {
			List<ProfessionalPlanOfDayEntity> professionalPlanOfDayEntityList = ProfessionalPlanOfDayEntityManager
					.findAll();
			// No day-plan rows means no active plan, so a type "1001" entry row is appended after
			// the tasks.
			if (MyTextUtils.isEmpty(professionalPlanOfDayEntityList)) {
				PlanIntegralNewHomeDataEntity goAddProfessionalPlanEntity = new PlanIntegralNewHomeDataEntity();
				goAddProfessionalPlanEntity.setType("1001");
				entityList.add(goAddProfessionalPlanEntity);
			} else {
				ProfessionalPlanBaseFactory factory = null;

				PlanIntegralNewHomeDataEntity goAddProfessionalPlanEntity = new PlanIntegralNewHomeDataEntity();
				goAddProfessionalPlanEntity.setType("1000");

				// Only the first day entry's levelStatus selects the plan kind; the factory gets
				// the full list to count progress.
				ProfessionalPlanOfDayEntity entity = professionalPlanOfDayEntityList
						.get(0);

				goAddProfessionalPlanEntity.setLevelStatus(entity
						.getLevelStatus());

				// The prefix picks distance and icon (5, 10, half, full) and the suffix picks the
				// factory level, A Low, B Mid, C High; for example "10B" gives the ten-km icon,
				// the 10 km name and TenKmMidFactory.
				if (entity.getLevelStatus().equals("5A")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_five_km);
					goAddProfessionalPlanEntity.setName("5公里马拉松");
					factory = new FiveKmLowFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("5B")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_five_km);
					goAddProfessionalPlanEntity.setName("5公里马拉松");
					factory = new FiveKmMidFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("5C")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_five_km);
					goAddProfessionalPlanEntity.setName("5公里马拉松");
					factory = new FiveKmHighFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("10A")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_ten_km);
					goAddProfessionalPlanEntity.setName("10公里马拉松");
					factory = new TenKmLowFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("10B")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_ten_km);
					goAddProfessionalPlanEntity.setName("10公里马拉松");
					factory = new TenKmMidFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("10C")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_ten_km);
					goAddProfessionalPlanEntity.setName("10公里马拉松");
					factory = new TenKmHighFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("halfA")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_half_marathon);
					goAddProfessionalPlanEntity.setName("半程马拉松");
					factory = new HalfMarathonLowFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("halfB")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_half_marathon);
					goAddProfessionalPlanEntity.setName("半程马拉松");
					factory = new HalfMarathonMidFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("halfC")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_half_marathon);
					goAddProfessionalPlanEntity.setName("半程马拉松");
					factory = new HalfMarathonHighFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("fullA")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_full_marathon);
					goAddProfessionalPlanEntity.setName("全程马拉松");
					factory = new FullMarathonLowFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("fullB")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_full_marathon);
					goAddProfessionalPlanEntity.setName("全程马拉松");
					factory = new FullMarathonMidFactory(
							professionalPlanOfDayEntityList);
				} else if (entity.getLevelStatus().equals("fullC")) {
					goAddProfessionalPlanEntity
							.setImageId(R.drawable.professional_plan_icon_full_marathon);
					goAddProfessionalPlanEntity.setName("全程马拉松");
					factory = new FullMarathonHighFactory(
							professionalPlanOfDayEntityList);
				}

				// A levelStatus outside the twelve handled values leaves factory null; this call
				// then throws, the catch below logs it and no plan row is added. isPlanOver 1
				// marks an ended plan and 2 an ongoing one; getView colours the summary by it.
				if (factory.isPlanOver()) {
					goAddProfessionalPlanEntity.setTodayPlanSummary("计划已结束");
					goAddProfessionalPlanEntity.setIsPlanOver(1);
				} else {
					goAddProfessionalPlanEntity.setTodayPlanSummary("今日："
							+ factory.getTodayPlanName());
					goAddProfessionalPlanEntity.setIsPlanOver(2);
				}
				// These two counts become the "done/total" text and the percentage in getView.
				goAddProfessionalPlanEntity.setHasDonePlanCount(factory
						.getFinishedCount());
				goAddProfessionalPlanEntity.setSumPlanCount(factory
						.getSumSportsCount());
				// Inserted at index 0 so an active plan is always the first row.
				entityList.add(0, goAddProfessionalPlanEntity);
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * Compares the first ten characters of each stored date, as formatted by TimeUtils.format,
	 * with the same slice of the current time; rows with an empty date are skipped.
	 */
	private void deletePlanIntegralNewHomeDataEntityFormDb() {
		if (!MyTextUtils.isEmpty(entityList)) {
			try {
				for (int i = 0; i < entityList.size(); i++) {
					if (!MyTextUtils.isEmpty(entityList.get(i).getDate())) {
						Date today = new Date(System.currentTimeMillis());
						// Parsing and reformatting normalises the stored string to the same
						// pattern used for today before the slices are compared; a parse failure
						// ends the loop through the catch and keeps the list.
						Date planDate = TimeUtils.format.parse(entityList
								.get(i).getDate());

						String todayStr = TimeUtils.format.format(today)
								.substring(0, 10);
						String planDateStr = TimeUtils.format.format(planDate)
								.substring(0, 10);
						if (!todayStr.equals(planDateStr)) {
							Log.e(TAG, "todayStr=" + todayStr);
							Log.e(TAG, "planDateStr=" + planDateStr);
							Log.e(TAG, "本地任务时间和当前时间不一致");
							// One mismatch wipes the whole table and list, and the loop stops
							// because nothing remains to check.
							PlanIntegralNewHomeDataEntityManager.deleteAll();
							entityList.clear();
							break;
						}
					}
				}
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_gold_coin_help) {
			mActivity.startActivity(new Intent(mActivity,
					PointsHelperActivity.class));
		} else if (v.getId() == R.id.rl_network_error) {
			// The dialog is closed by whichever list outcome the handler receives.
			showLoadDialog("正在加载...");
			getDataFromServer();
		} else if (v.getId() == R.id.ll_my_integral) {
			Intent intent = new Intent(mActivity, MyPointsInfoActivity.class);
			mActivity.startActivity(intent);
		}
	}

	/**
	 * Reads the outer entityList directly, so swapping the list needs only notifyDataSetChanged.
	 * One item layout holds three sections, and every branch of getView makes exactly one of them
	 * visible.
	 */
	class MyListViewAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyListViewAdapter() {
			this.mInflater = LayoutInflater.from(mActivity);
		}

		@Override
		public int getCount() {
			return entityList.size();
		}

		@Override
		public Object getItem(int position) {
			return entityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the item click listener uses the position instead.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// Inflates and looks up the child views once per recycled row, keeping them in a
			// ViewHolder stored as the view's tag.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.listview_item_have_plan_new, parent, false);
				holder = new ViewHolder();
				holder.ll_type_a = (LinearLayout) convertView
						.findViewById(R.id.ll_type_a);
				holder.ll_type_b = (LinearLayout) convertView
						.findViewById(R.id.ll_type_b);
				holder.ll_type_c = (LinearLayout) convertView
						.findViewById(R.id.ll_type_c);

				holder.iv_plan_icon_professional = (ImageView) convertView
						.findViewById(R.id.iv_plan_icon_professional);
				holder.tv_plan_professional_name = (TextView) convertView
						.findViewById(R.id.tv_plan_professional_name);
				holder.tv_plan_professional_content = (TextView) convertView
						.findViewById(R.id.tv_plan_professional_content);
				holder.tv_plan_professional_number_of_time = (TextView) convertView
						.findViewById(R.id.tv_plan_professional_number_of_time);
				holder.tv_professional_plan_percent = (TextView) convertView
						.findViewById(R.id.tv_professional_plan_percent);
				holder.professional_progress_bar = (ProfessionalPlanProgressBarView) convertView
						.findViewById(R.id.professional_progress_bar);

				holder.iv_plan_icon_simple = (ImageView) convertView
						.findViewById(R.id.iv_plan_icon_simple);
				holder.tv_plan_simple_name = (TextView) convertView
						.findViewById(R.id.tv_plan_simple_name);
				holder.tv_plan_simple_gold_count = (TextView) convertView
						.findViewById(R.id.tv_plan_simple_gold_count);
				holder.iv_has_finish_icon = (ImageView) convertView
						.findViewById(R.id.iv_has_finish_icon);
				holder.tv_finish_plan_button = (TextView) convertView
						.findViewById(R.id.tv_finish_plan_button);
				holder.tv_palying_button = (TextView) convertView
						.findViewById(R.id.tv_palying_button);
				holder.tv_has_finish_button = (LinearLayout) convertView
						.findViewById(R.id.tv_has_finish_button);
				holder.ll_go_add_professional_plan = (LinearLayout) convertView
						.findViewById(R.id.ll_go_add_professional_plan);
				holder.ll_go_add_professional_plan_linearLayout = (RelativeLayout) convertView
						.findViewById(R.id.ll_go_add_professional_plan_linearLayout);

				holder.iv_choose_profession_plan_next = (ImageView) convertView
						.findViewById(R.id.iv_choose_profession_plan_iv_next);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final PlanIntegralNewHomeDataEntity entity = entityList
					.get(position);

			// The finish icon is chosen per package name; other packages keep the layout's icon.
			if (MyApp.getContext().getPackageName()
					.equals("com.jalmerel.shoespedometer_slydu")
					|| MyApp.getContext().getPackageName()
							.equals("com.jalmerel.shoespedometer_slydu_test")) {
				holder.iv_has_finish_icon
						.setBackgroundResource(R.drawable.simple_plan_icon_has_got_gold);
			} else if (MyApp.getContext().getPackageName()
					.equals("com.jalmerel.shoespedometer_qdzp")
					|| MyApp.getContext().getPackageName()
							.equals("com.jalmerel.shoespedometer_qdzp_test")) {
				holder.iv_has_finish_icon
						.setBackgroundResource(R.drawable.simple_plan_icon_has_got_gold_qdzp);
			} else if (MyApp.getContext().getPackageName()
					.equals("com.jalmerel.shoespedometer_tebuxin")
					|| MyApp.getContext().getPackageName()
							.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
				holder.iv_has_finish_icon
						.setBackgroundResource(R.drawable.simple_plan_icon_has_got_gold_tebuxin_new);
			}

			// Type "1000" is the active professional plan row.
			if (entity.getType().equals("1000")) {
				holder.ll_type_a.setVisibility(View.VISIBLE);
				holder.ll_type_b.setVisibility(View.GONE);
				holder.ll_type_c.setVisibility(View.GONE);

				holder.iv_plan_icon_professional.setImageResource(entity
						.getImageId());
				holder.tv_plan_professional_name.setText(entity.getName());
				holder.tv_plan_professional_content.setText(entity
						.getTodayPlanSummary());
				// An ended plan shows its summary in colour f99c00, an ongoing one in x999999.
				if (entity.getIsPlanOver() == 1) {
					holder.tv_plan_professional_content.setTextColor(getResources()
							.getColor(R.color.f99c00));
				} else {
					holder.tv_plan_professional_content.setTextColor(getResources()
							.getColor(R.color.x999999));
				}

				holder.tv_plan_professional_number_of_time.setText(entity
						.getHasDonePlanCount()
						+ "/" + entity.getSumPlanCount() + "次");

				// Both counts are cast to float before dividing so the result is not integer
				// division; for example 6 done of 24 gives 0.25, shown as "25%", and 2 of 3 gives
				// 66 because the int cast truncates.
				float percent = ((float) entity.getHasDonePlanCount())
						/ ((float) entity.getSumPlanCount());
				holder.tv_professional_plan_percent.setText("完成 "
						+ ((int) (100 * percent)) + "%");
				holder.professional_progress_bar.setPercent(percent);
				// Overwritten on each bind, so it keeps only the last bound bar.
				professional_progress_bar = holder.professional_progress_bar;

			} else if (entity.getType().equals("1001")) {
				holder.ll_type_a.setVisibility(View.GONE);
				holder.ll_type_b.setVisibility(View.GONE);
				holder.ll_type_c.setVisibility(View.VISIBLE);

				// The next-arrow image is chosen per package name; other packages keep the
				// layout's image.
				if (MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_slydu")
						|| MyApp.getContext()
								.getPackageName()
								.equals("com.jalmerel.shoespedometer_slydu_test")) {
					holder.iv_choose_profession_plan_next
							.setBackgroundResource(R.drawable.professional_plan_go_add);
				} else if (MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_qdzp")
						|| MyApp.getContext()
								.getPackageName()
								.equals("com.jalmerel.shoespedometer_qdzp_test")) {

					holder.iv_choose_profession_plan_next
							.setBackgroundResource(R.drawable.professional_plan_go_add);
				} else if (MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_tebuxin")
						|| MyApp.getContext()
								.getPackageName()
								.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
					holder.iv_choose_profession_plan_next
							.setBackgroundResource(R.drawable.item_jump_right_arrow_b);
				}

				// A new listener is set on every bind. It asks the server through
				// ProTrainPlanLogic.checkStart2 whether a plan may be started before opening the
				// plan chooser.
				holder.ll_go_add_professional_plan_linearLayout
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								ProTrainPlanLogic
										.checkStart2(new CommOkhttpCallBack<Object>() {
											@Override
											public void onSuccess(
													ResultEntity<Object> re,
													int reqCode) {
												if (re.getCode() == SUCCESS) {
													Intent intent = new Intent(
															mActivity,
															ChooseProfessionalPlanActivity.class);
													mActivity
															.startActivity(intent);
												} else {
													// A non-200 code shows the server's message in a
													// dialog with one "got it" label.
													final Dialog dialog = new Dialog(
															mActivity,
															R.style.dialog_version);
													dialog.setContentView(R.layout.custom_dialog);
													TextView tvContent = (TextView) dialog
															.findViewById(R.id.custom_dialog_textContent);
													tvContent.setText(re
															.getMsg());
													LinearLayout linearLayout = (LinearLayout) dialog
															.findViewById(R.id.custom_dialog_linearLayout);
													linearLayout
															.setGravity(Gravity.CENTER);
													// Clears the layout's own children so the added
													// label is the only one, and tapping the whole row
													// dismisses the dialog.
													linearLayout
															.removeAllViews();
													TextView textView = new TextView(
															mActivity);
													textView.setText("知道了");
													textView.setTextColor(Color
															.parseColor("#0066FF"));
													textView.setGravity(Gravity.CENTER);
													linearLayout
															.addView(textView);
													dialog.show();
													linearLayout
															.setOnClickListener(new OnClickListener() {
																@Override
																public void onClick(
																		View v) {
																	dialog.dismiss();
																}
															});
												}
											}

											@Override
											public void onError() {
												// A failed check only shows a short toast; nothing
												// is opened.
												Toast.makeText(
														mActivity,
														"网络异常，请重试...",
														Toast.LENGTH_SHORT)
														.show();
											}
										});
							}
						});
			} else {
				// Any other type is a normal daily task, with its icon loaded from its image URL
				// and a default drawable as fallback.
				holder.ll_type_a.setVisibility(View.GONE);
				holder.ll_type_b.setVisibility(View.VISIBLE);
				holder.ll_type_c.setVisibility(View.GONE);

				MyImageUtils.loadServiceImg(holder.iv_plan_icon_simple,
						entity.getImageUrl(), R.drawable.simple_plan_icon_def);
				holder.tv_plan_simple_name.setText(entity.getName());
				holder.tv_plan_simple_gold_count
						.setText(entity.getPoints() + "");
				if (MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_tebuxin")
						|| MyApp.getContext()
								.getPackageName()
								.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
					// Only the same two package names recolour the point count.
					holder.tv_plan_simple_gold_count
							.setTextColor(mActivity.getResources().getColor(
									R.color.f99c00));
				}

				// Status "1" shows the in-progress button, "2" the claim button, and "3" the
				// claimed marker. Any other status changes none of the three, so a recycled row
				// keeps their previous visibility.
				if (entity.getStatus().equals("1")) {// 1：未完成
					holder.tv_finish_plan_button.setVisibility(View.GONE);
					holder.tv_palying_button.setVisibility(View.VISIBLE);
					holder.tv_has_finish_button.setVisibility(View.GONE);
				} else if (entity.getStatus().equals("2")) {// 2：已完成未领取
					holder.tv_finish_plan_button.setVisibility(View.VISIBLE);
					if (MyApp.getContext().getPackageName()
							.equals("com.jalmerel.shoespedometer_tebuxin")
							|| MyApp.getContext()
									.getPackageName()
									.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
						holder.tv_finish_plan_button
								.setBackgroundResource(R.drawable.selector_plan_button_tebuxin);
					}
					holder.tv_palying_button.setVisibility(View.GONE);
					holder.tv_has_finish_button.setVisibility(View.GONE);
					// Set on every bind so the click captures this row's entity. The claim result
					// comes back to handler under the points success, 303, data-error and
					// network-error codes.
					holder.tv_finish_plan_button
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Log.e("任务首页", "领取常规任务积分");
									PlanIntegralNewLogic
											.getPlanIntegralNewPoints(entity,
													handler);
								}
							});
				} else if (entity.getStatus().equals("3")) {// 3：已领取
					holder.tv_finish_plan_button.setVisibility(View.GONE);
					holder.tv_palying_button.setVisibility(View.GONE);
					holder.tv_has_finish_button.setVisibility(View.VISIBLE);
				}
			}

			return convertView;
		}

		/**
		 * Section A fields belong to the professional plan row, B to normal tasks, and C to the
		 * add-plan entry row.
		 */
		class ViewHolder {
			LinearLayout ll_type_a;
			LinearLayout ll_type_b;
			LinearLayout ll_type_c;

			// 类型A数据 *********************************
			ImageView iv_plan_icon_professional;// 计划Icon
			TextView tv_plan_professional_name;// 计划名字
			TextView tv_plan_professional_content;// 计划内容（简要，：今日：6km 轻松跑）
			TextView tv_plan_professional_number_of_time;// 完成次数量
			TextView tv_professional_plan_percent;// 完成百分比
			ProfessionalPlanProgressBarView professional_progress_bar;// 进度条
			// 类型A数据 *********************************

			// 类型B数据 *********************************
			ImageView iv_plan_icon_simple;// 计划Icon
			TextView tv_plan_simple_name;// 计划名字
			TextView tv_plan_simple_gold_count;// 获取多少积分
			ImageView iv_has_finish_icon;// 已经完成图标
			TextView tv_finish_plan_button;// 完成计划按钮
			TextView tv_palying_button;// 正在完成，去完成按钮
			LinearLayout tv_has_finish_button;// 已经完成按钮已领取
			// 类型B数据 *********************************

			// 类型C数据*********************************
			LinearLayout ll_go_add_professional_plan;
			RelativeLayout ll_go_add_professional_plan_linearLayout;
			ImageView iv_choose_profession_plan_next;
			// 类型C数据*********************************
		}
	}
}
