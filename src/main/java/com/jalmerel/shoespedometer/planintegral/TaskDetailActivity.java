/*
 * Shows the detail screen for one points plan and lets the user join it, claim its points, delete
 * it or handle its failure. The plan comes either as a plan the user is playing or as a plan that
 * can still be joined. onCreate reads one of two serializable intent extras, binds the views and
 * renders status, progress and description in initData, then asks the server for the list of
 * joined users. Results from the logic and server calls come back through the static Handler h as
 * message codes; the handler refreshes the list, shows toasts, tells AddPlanActivity_B to reload,
 * and finishes the screen. The two entity fields are shared state: most methods prefer
 * myPlayingPlanInfoEntity and fall back to optionalPlanEntity, looking up the matching playing
 * record in the local database by mission id when needed.
 */
package com.jalmerel.shoespedometer.planintegral;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.MyPlayingPlanInfoEntity;
import com.jalmerel.db.base.bean.OptionalPlanEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.db.base.model.MyPlayingPlanInfoEntityManager;
import com.jalmerel.db.base.model.OptionalPlanEntityManager;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogMissionFailDialog;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.entity.AllJoinedThePlanUserInfoEntity;
import com.jalmerel.shoespedometer.entity.ResultEntity;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.find.groupdetail.PersonalHomepageActivity;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.PlanIntegralLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyImageUtils;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several views register this activity itself as their click listener, so every button press ends
 * up in onClick below and is dispatched by view id; mActivity, used throughout, is inherited from
 * BaseActivity.
 */
public class TaskDetailActivity extends BaseActivity {
	private ImageView iv_back;// 返回按钮
	private ImageView iv_plan_icon;
	private ImageView iv_delete;
	private TextView tv_plan_title;
	private TextView tv_content;
	private TextView tv_join_plan;
	private TextView tv_finish_plan;
	private TextView tv_doing_plan;
	private FrameLayout fl_finished_plan;
	private TextView tv_failure_plan;
	/**
	 * Static so code outside this activity can post result codes to the open screen; onCreate
	 * replaces it each time, so it always points at the most recently created detail screen.
	 */
	public static Handler h;
	private TextView tv_integral_counts;
	private ProgressBar progressBar;

	/**
	 * At most one of these two is set from the intent in onCreate. showFailureDailog may later
	 * also fill myPlayingPlanInfoEntity from the database, after which every check that tests it
	 * first takes the playing-plan path.
	 */
	private MyPlayingPlanInfoEntity myPlayingPlanInfoEntity;
	private OptionalPlanEntity optionalPlanEntity;
	/**
	 * Stays -1 when the intent carried neither plan extra; onCreate then skips the server fetch,
	 * and calls that pass missionId as text send "-1".
	 */
	private int missionId = -1;
	private TextView tv_complete_detail;
	private TextView tv_task_description;
	private TextView tv_partake_count;
	private ListView listView;
	/**
	 * Backs the list adapter: filled by fillUserInfoListView, read by MyAdapter and
	 * gotoUsersDetailActivity, so a refresh means re-parsing first and then notifying the adapter.
	 */
	private List<AllJoinedThePlanUserInfoEntity> entityList = new ArrayList<AllJoinedThePlanUserInfoEntity>();
	private MyAdapter adapter;
	/**
	 * Five segments of the day strip used by type 11 plans; setView colours the segment for day
	 * index 0 to 4.
	 */
	private View view_a;
	private View view_b;
	private View view_c;
	private View view_d;
	private View view_e;
	private LinearLayout ll_progressBar;
	/**
	 * Created on first use by showLoadDialog and reused for every later request on this screen.
	 */
	ProgressDialog loadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_task_detail);

		// Created in onCreate on the main thread, so messages posted from any thread are handled
		// on the UI thread, where touching views is allowed.
		h = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// 99 closes the screen with no toast.
				if (msg.what == 99) {
					finish();
				}
				// 100 follows a successful detail fetch: the join list is re-parsed from the
				// updated entity before the adapter is notified, otherwise the list would keep
				// showing the old users.
				if (msg.what == 100) {
					fillUserInfoListView();
					refresh();
					// 更新参与人数
					if(myPlayingPlanInfoEntity != null){
						tv_partake_count.setText(myPlayingPlanInfoEntity.getJoinNum()+"");
					}else if(optionalPlanEntity != null){
						tv_partake_count.setText(optionalPlanEntity.getJoinNum()+"");
					}
					
				}
				// 101 is posted by getPoints when no playing record can be found to claim from.
				if (msg.what == 101) {
					ToastUtil.show(mActivity,
							getString(R.string.data_exception),
							R.drawable.inc_gps_upload_ffail);
				}
				// 参与计划
				if (msg.what == 1200) {
					ToastUtil.show(mActivity,
							getString(R.string.involvement_success),
							R.drawable.plan_integral_add_plan_succ_icon);
					// 如果当前状态是选择计划，则将移除想加入的数据
					if (optionalPlanEntity != null) {
						// AddPlanActivity_B is only told to reload with code 100 when this screen
						// was opened from an optional plan; its handler is static and may be null
						// when that screen does not exist.
						if (AddPlanActivity_B.h != null) {
							AddPlanActivity_B.h
									.sendEmptyMessage(100);
						}
					}
					// 退出任务详情界面
					finish();
					dismissLoadDialog();
				}
				// The x400 codes only close the loading dialog and toast a network error, leaving
				// this screen open so the user can try again.
				if (msg.what == 1400) {
					dismissLoadDialog();
					ToastUtil.show(mActivity,
							getString(R.string.network_exception),
							R.drawable.inc_gps_upload_ffail);
				}

				// 2200 and 3200 use the number in msg.arg1 as the toast text with the points icon,
				// then reload the add-plan list if needed and close.
				if (msg.what == 2200) {
					dismissLoadDialog();
					ToastUtil.show_b(
							mActivity,
							msg.arg1 + "",
							R.drawable.plan_integral_integral_icon_big);
					// 如果当前状态是选择计划，则将移除想加入的数据
					if (optionalPlanEntity != null) {
						if (AddPlanActivity_B.h != null) {
							AddPlanActivity_B.h
									.sendEmptyMessage(100);
						}
					}
					finish();
				}

				if (msg.what == 2400) {
					dismissLoadDialog();
					ToastUtil.show(mActivity,
							getString(R.string.network_exception),
							R.drawable.inc_gps_upload_ffail);
				}
				if (msg.what == 3200) {
					dismissLoadDialog();
					ToastUtil.show_b(
							mActivity,
							msg.arg1 + "",
							R.drawable.plan_integral_integral_icon_big);
					// 如果当前状态是选择计划，则将移除想加入的数据
					if (optionalPlanEntity != null) {
						if (AddPlanActivity_B.h != null) {
							AddPlanActivity_B.h
									.sendEmptyMessage(100);
						}
					}
					finish();
				}
				// 3303 and 3307 are rejections, but they still close the screen and reload the
				// add-plan list, the same as a success.
				if (msg.what == 3303) {
					dismissLoadDialog();
					ToastUtil.show(mActivity,
							getString(R.string.not_repeat_receipt),
							R.drawable.inc_gps_upload_ffail);
					// 如果当前状态是选择计划，则将移除想加入的数据
					if (optionalPlanEntity != null) {
						if (AddPlanActivity_B.h != null) {
							AddPlanActivity_B.h
									.sendEmptyMessage(100);
						}
					}
					finish();
				}
				if (msg.what == 3307) {
					dismissLoadDialog();
					ToastUtil.show(mActivity,
							getString(R.string.task_data_esception),
							R.drawable.inc_gps_upload_ffail);
					// 如果当前状态是选择计划，则将移除想加入的数据
					if (optionalPlanEntity != null) {
						if (AddPlanActivity_B.h != null) {
							AddPlanActivity_B.h
									.sendEmptyMessage(100);
						}
					}
					finish();
				}
				if (msg.what == 3400) {
					dismissLoadDialog();
					ToastUtil.show(mActivity,
							getString(R.string.network_exception),
							R.drawable.inc_gps_upload_ffail);
				}
				// 任务删除成功
				if (msg.what == 4200) {
					dismissLoadDialog();
					ToastUtil.show(mActivity,
							getString(R.string.delete_success),
							R.drawable.plan_integral_add_plan_succ_icon);
					// 如果当前状态是选择计划，则将移除想加入的数据
					if (optionalPlanEntity != null) {
						if (AddPlanActivity_B.h != null) {
							AddPlanActivity_B.h
									.sendEmptyMessage(100);
						}
					}
					finish();
				}
				if (msg.what == 4400) {
					dismissLoadDialog();
					ToastUtil.show(mActivity,
							getString(R.string.network_exception),
							R.drawable.inc_gps_upload_ffail);
				}
				// Returning false lets the Handler's own handleMessage run as well, which does
				// nothing for a plain Handler.
				return false;
			}
		});

		// A playing-plan extra wins when both are present; with neither, both entities stay null
		// and initData renders nothing plan-specific.
		Intent intent = getIntent();
		if (intent.hasExtra("myPlayingPlan")) {
			myPlayingPlanInfoEntity = (MyPlayingPlanInfoEntity) intent
					.getSerializableExtra("myPlayingPlan");
			missionId = myPlayingPlanInfoEntity.getMissionId();
		} else if (intent.hasExtra("optionalPlan")) {
			optionalPlanEntity = (OptionalPlanEntity) intent
					.getSerializableExtra("optionalPlan");
			missionId = optionalPlanEntity.getMissionId();
		}

		// Order matters: initView must bind the views before initData writes to them, and the join
		// list is parsed before the adapter exists so its first getCount already sees the cached
		// users.
		initView();
		initData();
		fillUserInfoListView();
		adapter = new MyAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				gotoUsersDetailActivity(position);
			}
		});
		// The server fetch runs last; its success posts 100, which re-parses and redraws the list
		// built here.
		if (missionId != -1) {
			updateDetailOfUserInfo(missionId);
		}
	}

	/**
	 * 此处进入参与计划的好友，此处会自动判断 。
	 * @param position
	 */
	private void gotoUsersDetailActivity(int position){
		// Nothing to open while the list is empty; position comes straight from the ListView and
		// indexes entityList.
		if(MyTextUtils.isEmpty(entityList)){
			return ;
		}
		//点击的参与计划好友id
		int userId = entityList.get(position).userId;
		
		try {
			boolean isFriend = false;
			
			// This local list shadows the entityList field from here on; the clicked user id was
			// already read from the field just above.
			List<FriendsRankEntity> entityList = FriendsRankEntityManager.findAll();
			//判断好友是否在好友列表
			if(!MyTextUtils.isEmpty(entityList)){
				
				for (int i = 0; i < entityList.size(); i++) {
					if(entityList.get(i).getUserId() == userId){
						isFriend = true;
						break;
					}
				}
			}
			//不在好友列表，不传递isFriend
			if(isFriend){
				// Both branches open PersonalHomepageActivity with the user id as text; only a
				// user found in the cached friends rank table also gets the isFriend extra.
				Bundle bundle = new Bundle();
				bundle.putString("userId", userId+"");
				bundle.putString("isFriend", "isFriend");
				
				Intent intent = new Intent(mActivity, PersonalHomepageActivity.class);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}else{
				Bundle bundle = new Bundle();
				bundle.putString("userId", userId+"");

				Intent intent = new Intent(mActivity, PersonalHomepageActivity.class);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		} catch (Exception e) {
			// A database error is logged and no screen is opened.
			Lg.e("", e);
		}
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		// 初始化控件
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_plan_icon = (ImageView) findViewById(R.id.iv_plan_icon);
		iv_delete = (ImageView) findViewById(R.id.iv_delete);
		tv_plan_title = (TextView) findViewById(R.id.tv_plan_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_join_plan = (TextView) findViewById(R.id.tv_join_plan);
		tv_finish_plan = (TextView) findViewById(R.id.tv_finish_plan);
		tv_doing_plan = (TextView) findViewById(R.id.tv_doing_plan);
		fl_finished_plan = (FrameLayout) findViewById(R.id.fl_finished_plan);
		tv_failure_plan = (TextView) findViewById(R.id.tv_failure_plan);
		tv_integral_counts = (TextView) findViewById(R.id.tv_integral_counts);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		ll_progressBar = (LinearLayout) findViewById(R.id.ll_progressBar);
		view_a = findViewById(R.id.view_a);
		view_b = findViewById(R.id.view_b);
		view_c = findViewById(R.id.view_c);
		view_d = findViewById(R.id.view_d);
		view_e = findViewById(R.id.view_e);

		tv_complete_detail = (TextView) findViewById(R.id.tv_complete_detail);
		tv_task_description = (TextView) findViewById(R.id.tv_task_description);
		tv_partake_count = (TextView) findViewById(R.id.tv_partake_count);
		listView = (ListView) findViewById(R.id.listView);
		// Only the back arrow is wired here; the action buttons get their click listeners in
		// initData, and only when they are made visible.
		iv_back.setOnClickListener(this);
	}

	/**
	 * Renders the screen from whichever entity came in; each handled state shows exactly one of
	 * the join, doing, finish, finished or failure controls.
	 */
	private void initData() {
		if (myPlayingPlanInfoEntity != null) {

			// A server image wins; without one, types 01 to 03 pick a built-in icon and any other
			// type keeps the layout's default.
			if (!MyTextUtils.isEmpty(myPlayingPlanInfoEntity.getImageUrl())) {
				MyImageUtils.loadServiceImg(iv_plan_icon,
						myPlayingPlanInfoEntity.getImageUrl()); // 接入数据判断方式
			} else {
				if (myPlayingPlanInfoEntity.getType().equals("01")) {
					iv_plan_icon
							.setBackground(getResources().getDrawable(
									R.drawable.plan_integral_sync_icon));
				} else if (myPlayingPlanInfoEntity.getType().equals("02")) {
					iv_plan_icon.setBackground(getResources().getDrawable(
							R.drawable.plan_integral_random_step_icon));
				} else if (myPlayingPlanInfoEntity.getType().equals("03")) {
					iv_plan_icon.setBackground(getResources().getDrawable(
							R.drawable.plan_integral_random_min_icon));
				} 
			}
			tv_plan_title.setText(myPlayingPlanInfoEntity.getName());
			tv_content.setText("");
			// Status 1 shows the in-progress button, 2 the claim button, 3 the done frame and 4
			// the failure button; any other status leaves visibility as the layout defines it.
			if (myPlayingPlanInfoEntity.getStatus() == 1) {
				tv_join_plan.setVisibility(View.GONE);
				tv_finish_plan.setVisibility(View.GONE);
				tv_doing_plan.setVisibility(View.VISIBLE);
				tv_doing_plan.setOnClickListener(this);
				fl_finished_plan.setVisibility(View.GONE);
				tv_failure_plan.setVisibility(View.GONE);
				// 删除进行的任务

				if (!myPlayingPlanInfoEntity.getType().equals("01")
						&& !myPlayingPlanInfoEntity.getType().equals("02")
						&& !myPlayingPlanInfoEntity.getType().equals("03")) {
					iv_delete.setVisibility(View.VISIBLE);
					iv_delete.setOnClickListener(this);
				}

				if (myPlayingPlanInfoEntity.getType().equals("01")
						|| myPlayingPlanInfoEntity.getType().equals("02")
						|| myPlayingPlanInfoEntity.getType().equals("03")) {

					// Date.getMonth is zero based, hence the +1; a parse failure leaves tv_content
					// empty as set above.
					try {
						Date date = TimeUtils.format
								.parse(myPlayingPlanInfoEntity.getStartTime());
						String text = "任务时间"
								+ (date.getMonth() + 1)
								+ "/" + date.getDate();
						tv_content.setText(text);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				if (myPlayingPlanInfoEntity.getType().equals("11")
						|| myPlayingPlanInfoEntity.getType().equals("12")) {
					try {
						Date startDate = TimeUtils.format
								.parse(myPlayingPlanInfoEntity.getStartTime());
						Date endDate = TimeUtils.format
								.parse(myPlayingPlanInfoEntity.getEndTime());
						String text = "任务时间"
								+ (startDate.getMonth() + 1)
								+ "/" + startDate.getDate()
								+ "-"
								+ (endDate.getMonth() + 1)
								+ "/" + endDate.getDate();
						tv_content.setText(text);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

			} else if (myPlayingPlanInfoEntity.getStatus() == 2) {
				tv_join_plan.setVisibility(View.GONE);
				tv_finish_plan.setVisibility(View.VISIBLE);
				tv_finish_plan.setOnClickListener(this);
				tv_doing_plan.setVisibility(View.GONE);
				fl_finished_plan.setVisibility(View.GONE);
				tv_failure_plan.setVisibility(View.GONE);
				tv_content.setText("点击“完成”领取奖励");
			} else if (myPlayingPlanInfoEntity.getStatus() == 3) {
				tv_join_plan.setVisibility(View.GONE);
				tv_finish_plan.setVisibility(View.GONE);
				tv_doing_plan.setVisibility(View.GONE);
				fl_finished_plan.setVisibility(View.VISIBLE);
				fl_finished_plan.setOnClickListener(this);
				tv_failure_plan.setVisibility(View.GONE);
				if (myPlayingPlanInfoEntity.getType().equals("01")
						|| myPlayingPlanInfoEntity.getType().equals("02")
						|| myPlayingPlanInfoEntity.getType().equals("03")) {
					tv_content.setText("今日任务已完成");
				}
			} else if (myPlayingPlanInfoEntity.getStatus() == 4) {
				tv_join_plan.setVisibility(View.GONE);
				tv_finish_plan.setVisibility(View.GONE);
				tv_doing_plan.setVisibility(View.GONE);
				fl_finished_plan.setVisibility(View.GONE);
				tv_failure_plan.setVisibility(View.VISIBLE);
				tv_failure_plan.setOnClickListener(this);
				if (!myPlayingPlanInfoEntity.getType().equals("01")
						&& !myPlayingPlanInfoEntity.getType().equals("02")
						&& !myPlayingPlanInfoEntity.getType().equals("03")) {
					iv_delete.setVisibility(View.VISIBLE);
					iv_delete.setOnClickListener(this);
				}
				tv_content.setText("任务失败");
			}

			// Points and progress are worked out per type; types outside 01, 02, 03, 11 and 12
			// leave the points text and the bar untouched.
			if (myPlayingPlanInfoEntity.getType().equals("01")) {
				tv_integral_counts.setText(myPlayingPlanInfoEntity.getPoints()
						+ "");
				if (myPlayingPlanInfoEntity.getStatus() == 2
						|| myPlayingPlanInfoEntity.getStatus() == 3) {
					progressBar.setProgress(100);
					tv_complete_detail.setText("1/1" + "次");
				} else {
					progressBar.setProgress(0);
					tv_complete_detail.setText("0/1" + "次");
				}
			} else if (myPlayingPlanInfoEntity.getType().equals("02")) {
				// Type 02 gives unitPoints for each whole thousand of target steps, by integer
				// division: unitPoints 2 and target 8500 give 2 * 8 = 16.
				int points = myPlayingPlanInfoEntity.getUnitPoints()
						* (myPlayingPlanInfoEntity.getTargetCondition() / 1000);
				tv_integral_counts.setText(points + "");
				// The float cast keeps the fraction: 4000 of 8000 steps gives 50, 9000 gives 112.5
				// and is capped to 100. With a zero target, any positive count becomes infinity
				// and is capped, while 0 of 0 is NaN and casts to 0.
				float pro = (float) myPlayingPlanInfoEntity.getRealNum()
						/ myPlayingPlanInfoEntity.getTargetCondition() * 100;
				if (pro > 100) {
					pro = 100;
				}
				progressBar.setProgress((int) pro);
				tv_complete_detail.setText(myPlayingPlanInfoEntity.getRealNum()
						+ "/" + myPlayingPlanInfoEntity.getTargetCondition()
						+ "步");
			} else if (myPlayingPlanInfoEntity.getType().equals("03")) {
				// Type 03 gives unitPoints for each full 5 minutes of target: unitPoints 3 and
				// target 32 give 3 * 6 = 18.
				int points = myPlayingPlanInfoEntity.getUnitPoints()
						* (myPlayingPlanInfoEntity.getTargetCondition() / 5);
				tv_integral_counts.setText(points + "");
				float pro = (float) myPlayingPlanInfoEntity.getRealNum()
						/ myPlayingPlanInfoEntity.getTargetCondition() * 100;
				if (pro > 100) {
					pro = 100;
				}
				progressBar.setProgress((int) pro);
				tv_complete_detail.setText(myPlayingPlanInfoEntity.getRealNum()
						+ "/" + myPlayingPlanInfoEntity.getTargetCondition()
						+ "分钟");
			} else if (myPlayingPlanInfoEntity.getType().equals("11")) {
				tv_integral_counts.setText(myPlayingPlanInfoEntity.getPoints()
						+ "");

				// Type 11 hides the bar and shows the five-segment day strip instead.
				ll_progressBar.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				try {

					// Each dataJson element is one day whose target value is compared with
					// targetCondition, and succStr gets a 1 or 0 per day in order. For example,
					// 9000, 5000 and 8000 against 8000 give "101" and a count of 2, and segments 0
					// and 2 are coloured.
					JSONArray jsonArray = new JSONArray(
							myPlayingPlanInfoEntity.getDataJson());
					int size = jsonArray.length();
					int succCount = 0;
					String succStr = "";
					for (int j = 0; j < size; j++) {
						JSONObject jsonObj = jsonArray.getJSONObject(j);
						if (jsonObj.getInt("target") >= myPlayingPlanInfoEntity
								.getTargetCondition()) {
							succCount++;
							succStr += "1";
						} else {
							succStr += "0";
						}
					}

					// setView ignores indices above 4, so days after the fifth still count in
					// succCount but colour nothing.
					for (int i = 0; i < succStr.length(); i++) {
						if (succStr.charAt(i) == '1') {
							setView(i);
						}
					}
					tv_complete_detail.setText(succCount + "/"
							+ myPlayingPlanInfoEntity.getDayNum() + "天");
				} catch (JSONException e) {
					// Malformed dataJson leaves the strip uncoloured and tv_complete_detail at its
					// layout text.
					e.printStackTrace();
				}

			} else if (myPlayingPlanInfoEntity.getType().equals("12")) {
				tv_integral_counts.setText(myPlayingPlanInfoEntity.getPoints()
						+ "");
				try {
					// Type 12 adds up the minutes of all days: 20, 15 and 10 against a target of
					// 60 give 45, shown as 75 on the bar.
					JSONArray jsonArray = new JSONArray(
							myPlayingPlanInfoEntity.getDataJson());
					int size = jsonArray.length();
					int realTime = 0;
					for (int j = 0; j < size; j++) {
						JSONObject jsonObj = jsonArray.getJSONObject(j);
						realTime += jsonObj.getInt("target");
					}
					int progress = (int) ((float) realTime / myPlayingPlanInfoEntity
							.getTargetCondition() * 100);
					progressBar.setProgress(progress > 100 ? 100 : progress);

					tv_complete_detail.setText(realTime + "/"
							+ myPlayingPlanInfoEntity.getTargetCondition()
							+ "分钟");

				} catch (JSONException e) {
					// On bad JSON the bar and text fall back to zero progress rather than keeping
					// the layout values.
					e.printStackTrace();
					progressBar.setProgress(0);
					tv_complete_detail.setText("0/"
							+ myPlayingPlanInfoEntity.getTargetCondition()
							+ "分钟");
				}
			}

			// Types 01 to 03 fall back to a built-in description holding the target when descText
			// is empty; other types show descText as it is.
			if (myPlayingPlanInfoEntity.getType().equals("01")) {
				if (MyTextUtils.isEmpty(myPlayingPlanInfoEntity.getDescText())) {
					tv_task_description
							.setText("每天打开APP成功同步数据一次，即可完成任务，领取积分。（每天只能完成一次）");
				} else {
					tv_task_description.setText(myPlayingPlanInfoEntity
							.getDescText());
				}
			} else if (myPlayingPlanInfoEntity.getType().equals("02")) {
				if (MyTextUtils.isEmpty(myPlayingPlanInfoEntity.getDescText())) {
					tv_task_description.setText("在1天中的任意时段，同步数据后，当天步数大于或等于"
							+ myPlayingPlanInfoEntity.getTargetCondition()
							+ "步，即可完成任务，领取积分。（每天只能完成一次）");
				} else {
					tv_task_description.setText(myPlayingPlanInfoEntity
							.getDescText());
				}
			} else if (myPlayingPlanInfoEntity.getType().equals("03")) {
				if (MyTextUtils.isEmpty(myPlayingPlanInfoEntity.getDescText())) {
					tv_task_description.setText("在1天中的任意时段，同步数据后，当天跑步时间大于或等于"
							+ myPlayingPlanInfoEntity.getTargetCondition()
							+ "分钟，即可完成任务，领取积分。（每天只能完成一次）");
				} else {
					tv_task_description.setText(myPlayingPlanInfoEntity
							.getDescText());
				}
			} else {
				tv_task_description.setText(myPlayingPlanInfoEntity
						.getDescText());
			}
			tv_partake_count.setText(myPlayingPlanInfoEntity.getJoinNum() + "");
		} else if (optionalPlanEntity != null) {
			// 首先条添加按钮，判断是否已添加过，添加过则修改按钮状态 ，未添加过则直接按默认状态显示
			// 1标示添加过，2标示没有添加过
			if (!MyTextUtils.isEmpty(optionalPlanEntity.getImageUrl())) {
				MyImageUtils.loadServiceImg(iv_plan_icon,
						optionalPlanEntity.getImageUrl()); // 接入数据判断方式
			} else {
				// Without an image URL, every optional plan gets the same generic icon, whatever
				// its type.
				iv_plan_icon
						.setBackground(getResources().getDrawable(
								R.drawable.plan_integral_random_icon)); // 这里需要接入判断类型来赋值背景,
																		// 可参考上方逻辑
			}
			tv_plan_title.setText(optionalPlanEntity.getName());
			tv_content.setText("");
			// isPlaying 2 means not yet joined: only the join button shows and progress starts at
			// zero. Type 11 uses the strip, type 12 the bar, and other types leave the progress
			// views alone.
			if (optionalPlanEntity.getIsPlaying() == 2) {
				tv_join_plan.setVisibility(View.VISIBLE);
				tv_join_plan.setOnClickListener(this);
				tv_finish_plan.setVisibility(View.GONE);
				tv_doing_plan.setVisibility(View.GONE);
				fl_finished_plan.setVisibility(View.GONE);
				tv_failure_plan.setVisibility(View.GONE);
				tv_content.setText("任务时间" + optionalPlanEntity.getDayNum()
						+ "天");

				// 进度问题需要判断类型处理
				if (optionalPlanEntity.getType().equals("11")) {

					tv_integral_counts
							.setText(optionalPlanEntity.getPoints() + "");

					ll_progressBar.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					tv_complete_detail.setText("0/"
							+ optionalPlanEntity.getDayNum() + "天");
				} else if (optionalPlanEntity.getType().equals("12")) {
					tv_integral_counts
							.setText(optionalPlanEntity.getPoints() + "");
					progressBar.setProgress(0);
					tv_complete_detail.setText("0/"
							+ optionalPlanEntity.getTargetCondition() + "分钟");
				}
			} else {
				// 这里需要更具表数据判断类型，接入数据
				// 进度问题需要判断类型处理
				try {
					// Already joined: progress lives in the local playing record for the same
					// mission id, so this branch repeats the playing-plan rendering above using
					// that record. If no record is found, only title, description and join count
					// are set.
					MyPlayingPlanInfoEntity myPlayingEntity = MyPlayingPlanInfoEntityManager
							.findByMissionId(optionalPlanEntity.getMissionId()
									+ "");
					if (myPlayingEntity != null) {

						if (myPlayingEntity.getStatus() == 1) {
							tv_join_plan.setVisibility(View.GONE);
							tv_finish_plan.setVisibility(View.GONE);
							tv_doing_plan.setVisibility(View.VISIBLE);
							tv_doing_plan.setOnClickListener(this);
							fl_finished_plan.setVisibility(View.GONE);
							tv_failure_plan.setVisibility(View.GONE);
							// 删除进行的任务

							if (!optionalPlanEntity.getType().equals("01")
									&& !optionalPlanEntity.getType().equals(
											"02")
									&& !optionalPlanEntity.getType().equals(
											"03")) {
								iv_delete.setVisibility(View.VISIBLE);
								iv_delete.setOnClickListener(this);
							}
							if (myPlayingEntity.getType().equals("01")
									|| myPlayingEntity.getType().equals("02")
									|| myPlayingEntity.getType().equals("03")) {

								try {
									Date date = TimeUtils.format
											.parse(myPlayingEntity
													.getStartTime());
									String text = "任务时间"
											+ (date.getMonth() + 1)
											+ "/" + date.getDate();
									tv_content.setText(text);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
							if (myPlayingEntity.getType().equals("11")
									|| myPlayingEntity.getType().equals("12")) {
								try {
									Date startDate = TimeUtils.format
											.parse(myPlayingEntity
													.getStartTime());
									Date endDate = TimeUtils.format
											.parse(myPlayingEntity.getEndTime());
									String text = "任务时间"
											+ (startDate.getMonth() + 1)
											+ "/"
											+ startDate.getDate()
											+ "-"
											+ (endDate.getMonth() + 1)
											+ "/" + endDate.getDate();
									tv_content.setText(text);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}

						} else if (myPlayingEntity.getStatus() == 2) {
							tv_join_plan.setVisibility(View.GONE);
							tv_finish_plan.setVisibility(View.VISIBLE);
							tv_finish_plan.setOnClickListener(this);
							tv_doing_plan.setVisibility(View.GONE);
							fl_finished_plan.setVisibility(View.GONE);
							tv_failure_plan.setVisibility(View.GONE);
							tv_content.setText("点击“完成”领取奖励");
						} else if (myPlayingEntity.getStatus() == 3) {
							tv_join_plan.setVisibility(View.GONE);
							tv_finish_plan.setVisibility(View.GONE);
							tv_doing_plan.setVisibility(View.GONE);
							fl_finished_plan.setVisibility(View.VISIBLE);
							fl_finished_plan.setOnClickListener(this);
							tv_failure_plan.setVisibility(View.GONE);
							if (myPlayingEntity.getType().equals("01")
									|| myPlayingEntity.getType().equals("02")
									|| myPlayingEntity.getType().equals("03")) {
								tv_content.setText("今日任务已完成");
							}
						} else if (myPlayingEntity.getStatus() == 4) {
							tv_join_plan.setVisibility(View.GONE);
							tv_finish_plan.setVisibility(View.GONE);
							tv_doing_plan.setVisibility(View.GONE);
							fl_finished_plan.setVisibility(View.GONE);
							tv_failure_plan.setVisibility(View.VISIBLE);
							tv_failure_plan.setOnClickListener(this);
							if (!optionalPlanEntity.getType().equals("01")
									&& !optionalPlanEntity.getType().equals(
											"02")
									&& !optionalPlanEntity.getType().equals(
											"03")) {
								iv_delete.setVisibility(View.VISIBLE);
								iv_delete.setOnClickListener(this);
							}
							tv_content.setText("任务失败");
						}

						if (myPlayingEntity.getType().equals("11")) {
							tv_integral_counts.setText(myPlayingEntity
									.getPoints() + "");

							ll_progressBar.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);

							try {

								JSONArray jsonArray = new JSONArray(
										myPlayingEntity.getDataJson());
								int size = jsonArray.length();
								int succCount = 0;
								String succStr = "";
								for (int j = 0; j < size; j++) {
									JSONObject jsonObj = jsonArray
											.getJSONObject(j);
									if (jsonObj.getInt("target") >= myPlayingEntity
											.getTargetCondition()) {
										succCount++;
										succStr += "1";
									} else {
										succStr += "0";
									}
								}

								for (int i = 0; i < succStr.length(); i++) {
									if (succStr.charAt(i) == '1') {
										setView(i);
									}
								}
								tv_complete_detail.setText(succCount + "/"
										+ myPlayingEntity.getDayNum() + "天");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if (myPlayingEntity.getType().equals("12")) {
							tv_integral_counts.setText(myPlayingEntity
									.getPoints() + "");
							try {
								JSONArray jsonArray = new JSONArray(
										myPlayingEntity.getDataJson());
								int size = jsonArray.length();
								int realTime = 0;
								for (int j = 0; j < size; j++) {
									JSONObject jsonObj = jsonArray
											.getJSONObject(j);
									realTime += jsonObj.getInt("target");
								}
								int progress = (int) ((float) realTime
										/ myPlayingEntity.getTargetCondition() * 100);
								progressBar.setProgress(progress > 100 ? 100
										: progress);

								tv_complete_detail.setText(realTime + "/"
										+ myPlayingEntity.getTargetCondition()
										+ "分钟");

							} catch (JSONException e) {
								e.printStackTrace();
								progressBar.setProgress(0);
								tv_complete_detail.setText("0/"
										+ myPlayingEntity.getTargetCondition()
										+ "分钟");
							}
						}
					}
				} catch (Exception e) {
					// Database errors are logged, and the screen keeps whatever was set before the
					// lookup.
					Lg.e("", e);
				}

			}

			// The built-in descriptions here are worded for plans not yet joined and say the task
			// completes by itself.
			if (optionalPlanEntity.getType().equals("01")) {
				if (MyTextUtils.isEmpty(optionalPlanEntity.getDescText())) {
					tv_task_description.setText("每天打开APP成功同步数据1次，任务将会自动完成。(每天只能完成一次)");
				} else {
					tv_task_description.setText(optionalPlanEntity
							.getDescText());
				}
			} else if (optionalPlanEntity.getType().equals("02")) {
				if (MyTextUtils.isEmpty(optionalPlanEntity.getDescText())) {
					tv_task_description.setText("在1天中的任何时段,同步数据后,当天步数达到"
							+ optionalPlanEntity.getTargetCondition()
							+ "步,任务将会自动完成。");
				} else {
					tv_task_description.setText(optionalPlanEntity
							.getDescText());
				}
			} else if (optionalPlanEntity.getType().equals("03")) {
				if (MyTextUtils.isEmpty(optionalPlanEntity.getDescText())) {
					tv_task_description.setText("在1天中的任何时段,同步数据后,当天跑步达到"
							+ optionalPlanEntity.getTargetCondition()
							+ "分钟,任务将会自动完成。");
				} else {
					tv_task_description.setText(optionalPlanEntity
							.getDescText());
				}
			} else {
				tv_task_description.setText(optionalPlanEntity.getDescText());
			}
			tv_partake_count.setText(optionalPlanEntity.getJoinNum() + "");
		}
	}

	/**
	 * Segments 0 and 4 use rounded end drawables and 1 to 3 a flat colour. The theme-less
	 * getDrawable and getColor calls are deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	private void setView(int index) {
		if (index == 0) {
			view_a.setBackground(getResources().getDrawable(
					R.drawable.radius_79838d_left));
		} else if (index == 1) {
			view_b.setBackgroundColor(getResources()
					.getColor(R.color.x79838d));
		} else if (index == 2) {
			view_c.setBackgroundColor(getResources()
					.getColor(R.color.x79838d));
		} else if (index == 3) {
			view_d.setBackgroundColor(getResources()
					.getColor(R.color.x79838d));
		} else if (index == 4) {
			view_e.setBackground(getResources().getDrawable(
					R.drawable.radius_79838d_right));
		}
	}

	/**
	 * Guarded because the adapter only exists once onCreate has finished the first parse.
	 */
	private void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	// 填充参与计划的用户信息
	private void fillUserInfoListView() {

		String joinList = "";
		// Prefers the playing-plan entity, the same as initData.
		if(myPlayingPlanInfoEntity!=null){
			joinList = myPlayingPlanInfoEntity.getJoinList();
		}else if(optionalPlanEntity!=null){
			joinList = optionalPlanEntity.getJoinList();
		}
		// An empty join list leaves entityList as it was, so users parsed earlier stay on screen.
		if (!MyTextUtils.isEmpty(joinList)) {
			try {
				// Clearing before parsing keeps repeated calls from doubling the users; a JSON
				// error part-way keeps the entries parsed before it.
				entityList.clear();
				JSONArray jsonArray = new JSONArray(joinList);
				int size = jsonArray.length();
				for (int i = 0; i < size; i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					// Each element needs userId, imageUrl, nickName and cnt; a missing key throws
					// and ends the loop at that element.
					AllJoinedThePlanUserInfoEntity entity = new AllJoinedThePlanUserInfoEntity(
							jsonObj.getInt("userId"),
							jsonObj.getString("imageUrl"),
							jsonObj.getString("nickName"),
							jsonObj.getInt("cnt"));
					entityList.add(entity);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Independent ifs rather than else-if; a view has only one id, so at most one branch runs per
	 * click.
	 */
	@Override
	public void onClick(View v) {

		// 返回
		if (v.getId() == R.id.iv_back) {
			super.onBackPressed();
		}

		// -选择计划-点击添加按钮 -已过期-点击添加按钮
		if (v.getId() == R.id.tv_join_plan) {
			// Joining only applies to optional plans; if a plan of the same type is already in
			// progress, a notice is shown instead of a request.
			if (optionalPlanEntity != null) {

				// 判断同类型下是否还有正在进行的计划，有的话仅可参与其中一项
				if (PlanIntegralLogic
						.isPlayingEqualTypeMission(optionalPlanEntity.getType())) {
					showAddEqualPlanDailog();
				} else {
					showLoadDialog(getString(R.string.waiting));
					PlanIntegralLogic.addNewMissionToDB(h,
							missionId + "");
				}
			}
		}

		// 点击完成，领取奖励
		if (v.getId() == R.id.tv_finish_plan) {

			// Claiming needs the playing record, taken directly or looked up by mission id for an
			// optional plan; if it stays null, getPoints posts 101.
			MyPlayingPlanInfoEntity entity = null;
			
			if(myPlayingPlanInfoEntity!=null){
				entity = myPlayingPlanInfoEntity;
			}else if(optionalPlanEntity!=null){
				try {
					entity = MyPlayingPlanInfoEntityManager
							.findByMissionId(optionalPlanEntity.getMissionId()+"");
				} catch (Exception e) {
					Lg.e("", e);
				}
			}
			getPoints(entity);
		}
		// 如果任务失败，需要处理 不管加入还是 未加入 出现失败的可能性就是点击失败按钮
		// 1 显示失败对话框。显示不同内容 2 需要请求接口 删除服务器任务 3 已请求到成功后，可重新添加任务
		// -任务失败 点击 失败图标时，弹出 重新选择的 选择框
		if (v.getId() == R.id.tv_failure_plan) {
			// Both dialogs only start a request after the user confirms inside them.
			showFailureDailog();
		}
		// 删除任务
		if (v.getId() == R.id.iv_delete) {
			showDeletePlanDailog();
		}
	}

	/**
	 * 【任务已完成，领取奖励】
	 * 
	 * @param entity
	 */
	private void getPoints(MyPlayingPlanInfoEntity entity) {
		// No record means nothing can be claimed, so the handler shows a data error.
		if (entity == null) {
			h.sendEmptyMessage(101);
		} else {
			// 服务器计划
			if (entity.getIsDefault() == 0) {
				showLoadDialog(getString(R.string.waiting));
				PlanIntegralLogic.getPointsCG(h,
						entity.getUserMissionId() + "", missionId + "");
			}
			// 本地计划
			else {
				int points = 0;
				String paramJson = "";
				String dataJson = "";
				// Type 01 sends its stored points with empty JSON strings; types 02 and 03 use the
				// formulas from initData. Type 02 with unitPoints 2, target 8000 and 9500 steps
				// gives points 16, paramJson with points 2, and dataJson with targetStepNum 8000
				// and stepNum 9500. Other types send 0 points.
				if (entity.getType().equals("01")) {
					points = entity.getPoints();
				} else if (entity.getType().equals("02")) {
					points = entity.getUnitPoints()
							* (entity.getTargetCondition() / 1000);
					paramJson = "{\"points\": " + entity.getUnitPoints() + "}";
					dataJson = "{\"targetStepNum\": "
							+ entity.getTargetCondition() + "," + "\"stepNum\": "
							+ entity.getRealNum() + " }";
				} else if (entity.getType().equals("03")) {
					points = entity.getUnitPoints()
							* (entity.getTargetCondition() / 5);
					paramJson = "{\"points\": " + entity.getUnitPoints() + "}";
					dataJson = "{\"targetTime\": "
							+ entity.getTargetCondition() + "," + "\"time\": "
							+ entity.getRealNum() + " }";
				}
				showLoadDialog(getString(R.string.waiting));
				PlanIntegralLogic.getPointsMR(h, missionId
						+ "", entity.getStartTime(), points + "",
						paramJson, dataJson);
			}
		}
	}

	/**
	 * 获取用户信息列表后更新本地
	 */
	private void updateDetailOfUserInfo(int missionId) {
		// Failures are ignored, so the join list cached in the entity stays on screen. Only
		// request code 1001, the one passed below, with result code 200 is handled.
		PlanIntegralLogic.getDetailPlanFromService(
				CustomConfig.INSTANCE.getUserId(), missionId + "",
				new BaseCallBack<String>() {
					@Override
					public void onFailure(ResultError error, int reqCode) {
					}

					@Override
					public boolean onSuccess(ResultEntity resultEntity,
							int reqCode) {
						if (reqCode == 1001) {
							if (resultEntity.code == 200) {
								try {
									// data must be a JSON object holding joinNum and joinList.
									// Both are written into the current entity and saved with
									// insertOrReplace, then message 100 redraws the list and count
									// on the main thread.
									JSONObject jsonObj = new JSONObject(
											resultEntity.data);
									int joinNum = jsonObj.getInt("joinNum");
									String joinList = jsonObj
											.getString("joinList");
									if (myPlayingPlanInfoEntity != null) {
										myPlayingPlanInfoEntity
												.setJoinNum(joinNum);
										myPlayingPlanInfoEntity
												.setJoinList(joinList);
										MyPlayingPlanInfoEntityManager
												.insertOrReplace(myPlayingPlanInfoEntity);
									}else if(optionalPlanEntity != null){
										optionalPlanEntity.setJoinNum(joinNum);
										optionalPlanEntity.setJoinList(joinList);
										OptionalPlanEntityManager.insertOrReplace(optionalPlanEntity);
									}
									h
											.sendEmptyMessage(100);
								} catch (Exception e) {
									Lg.e("", e);
								}
							}

						}
						return false;
					}
				}, 1001);

	}

	/**
	 * Single-button notice whose button only closes it.
	 */
	private void showAddEqualPlanDailog() {
		final MessageDialogNew mdn = new MessageDialogNew(mActivity);
		mdn.setTitleText(getString(R.string.Tips));
		mdn.setContentText("同类任务仅可参与其中一项\n请先“完成”或“删除”\n当前进行的任务");
		mdn.setIsOneButton(true);
		mdn.setSingleButtonText("知道了");
		mdn.setOnSingleButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mdn.dismiss();
			}
		});
		mdn.show();
	}

	private void showFailureDailog() {
		
		// Both texts stay empty for types other than 11 and 12, and the dialog is still shown.
		String contentA = "";
		String contentB = "";
		
		// Keeping the looked-up record in the field changes later behaviour: from here on, handler
		// message 100, fillUserInfoListView and the dialog buttons all take the playing-plan path.
		if(myPlayingPlanInfoEntity==null && optionalPlanEntity!=null){
			try {
				myPlayingPlanInfoEntity = MyPlayingPlanInfoEntityManager.findByMissionId(optionalPlanEntity.getMissionId()+"");
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
		
		if (myPlayingPlanInfoEntity != null) {

			if (myPlayingPlanInfoEntity.getType().equals("11")) {
				try {
					Date startDate = TimeUtils.format
							.parse(myPlayingPlanInfoEntity.getStartTime());
					String startTime = (startDate.getMonth() + 1) + "月"
							+ startDate.getDate() + "日";
					Date endDate = TimeUtils.format
							.parse(myPlayingPlanInfoEntity.getEndTime());
					String endTime = (endDate.getMonth() + 1) + "月"
							+ endDate.getDate() + "日";
					String title = getString(R.string.continued)
							+ myPlayingPlanInfoEntity.getDayNum()
							+ "日-每日"
							+ myPlayingPlanInfoEntity.getTargetCondition()
							+ "步\n任务时间：" + startTime + "-" + endTime;
					contentA = title;
					JSONArray jsonArray = new JSONArray(
							myPlayingPlanInfoEntity.getDataJson());
					int size = jsonArray.length();
					// The break means only the first day below target is named; its trailing
					// separator is then cut off before the step text is added.
					for (int j = 0; j < size; j++) {
						JSONObject jsonObj = jsonArray.getJSONObject(j);
						if (jsonObj.getInt("target") < myPlayingPlanInfoEntity
								.getTargetCondition()) {
							Date date = TimeUtils.format.parse(jsonObj
									.getString("date"));
							String time = (date.getMonth() + 1) + "月"
									+ date.getDate() + "日";
							contentB += time + "、";
							break;
						}
					}
					// If no day fell short, a generic not-achieved text is used instead.
					if (!MyTextUtils.isEmpty(contentB)) {
						contentB = contentB.substring(0,
								contentB.lastIndexOf("、"));
						contentB += "步数少于"
								+ myPlayingPlanInfoEntity.getTargetCondition()
								+ getString(R.string.steps) + "\n"
								+ getString(R.string.you_can_choice);
					} else {
						contentB = getString(R.string.not_achievement) + "\n"
								+ getString(R.string.you_can_choice);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else if (myPlayingPlanInfoEntity.getType().equals("12")) {
				// Type 12 has no per-day breakdown; the text only says the synced data fell short.
				try {
					Date startDate = TimeUtils.format
							.parse(myPlayingPlanInfoEntity.getStartTime());
					String startTime = (startDate.getMonth() + 1) + "月"
							+ startDate.getDate() + "日";
					Date endDate = TimeUtils.format
							.parse(myPlayingPlanInfoEntity.getEndTime());
					String endTime = (endDate.getMonth() + 1) + "月"
							+ endDate.getDate() + "日";
					String title = myPlayingPlanInfoEntity.getDayNum() + "日内-"
							+ "跑步" + myPlayingPlanInfoEntity.getTargetCondition()
							+ "分钟\n任务时间：" + startTime + "-" + endTime;

					contentA = title;
					// description
					contentB = "在任务时间内同步的数据未达标，\n任务失败，您可以选择";
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// Button one deletes the user mission so the plan can be joined again; button two
			// opens ChooseAnotherEqualTypePlanActivity with the playing record.
			final MessageDialogMissionFailDialog mdn = new MessageDialogMissionFailDialog(
					mActivity);
			mdn.setContents(contentA, contentB);
			mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int userMissionId = -1 ;
					
					if(myPlayingPlanInfoEntity!=null){
						userMissionId = myPlayingPlanInfoEntity.getUserMissionId();
					}else if(optionalPlanEntity!=null){
						try {
							MyPlayingPlanInfoEntity entity = MyPlayingPlanInfoEntityManager
									.findByMissionId(missionId+"");
							if(entity!=null){
								userMissionId = entity.getUserMissionId();
							}
						} catch (Exception e) {
							Lg.e("", e);
						}
					}
					
					
					// -1 means no record was found; then no request is sent and the dialog just
					// closes.
					if (userMissionId != -1) {
						showLoadDialog(getString(R.string.waiting));
						PlanIntegralLogic.deleteMission(h,
								userMissionId + "", missionId);
					}
					mdn.dismiss();
				}
			});
			mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					MyPlayingPlanInfoEntity entity = null;
					
					if(myPlayingPlanInfoEntity!=null){
						entity = myPlayingPlanInfoEntity;
					}else if(optionalPlanEntity!=null){
						try {
							entity = MyPlayingPlanInfoEntityManager
									.findByMissionId(missionId+"");
						} catch (Exception e) {
							Lg.e("", e);
						}
					}
					
					// Without a record there is nothing to pass, so the dialog only closes.
					if (entity != null) {
						Intent intent = new Intent(mActivity,
								ChooseAnotherEqualTypePlanActivity.class);
						intent.putExtra("entity", entity);
						startActivity(intent);
					}
					mdn.dismiss();
				}
			});
			mdn.show();
		}

	}

	/**
	 * Confirming uses the same user-mission lookup as the failure dialog and sends the delete only
	 * when a record is found; cancelling just closes the dialog.
	 */
	private void showDeletePlanDailog() {
		final MessageDialogNew mdn = new MessageDialogNew(mActivity);
		mdn.setTitleText(getString(R.string.Tips));
		mdn.setContentText(getString(R.string.confirm_delete));
		mdn.setIsTwoButton(true);
		mdn.setDoubleButtonText(getString(R.string.ok),
				getString(R.string.cancel));
		mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int userMissionId = -1 ;
				
				if(myPlayingPlanInfoEntity!=null){
					userMissionId = myPlayingPlanInfoEntity.getUserMissionId();
				}else if(optionalPlanEntity!=null){
					try {
						MyPlayingPlanInfoEntity entity = MyPlayingPlanInfoEntityManager
								.findByMissionId(missionId+"");
						if(entity!=null){
							userMissionId = entity.getUserMissionId();
						}
					} catch (Exception e) {
						Lg.e("", e);
					}
				}
				
				if (userMissionId != -1) {
					showLoadDialog(getString(R.string.waiting));
					PlanIntegralLogic.deleteMission(h,
							userMissionId + "", missionId);
				}
				mdn.dismiss();
			}
		});
		mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mdn.dismiss();
			}
		});
		mdn.show();
	}

	@Override
	protected void showLoadDialog(String msg) {
		// ProgressDialog.show creates the dialog and shows it, indeterminate and cancelable by the
		// user. Later calls reuse it, change only the message and show it again if it was
		// dismissed.
		if (loadDialog == null) {
			loadDialog = ProgressDialog.show(mActivity, "", msg, true, true);
		}
		loadDialog.setMessage(msg);
		if (!loadDialog.isShowing()) {
			loadDialog.show();
		}
	}

	@Override
	protected void dismissLoadDialog() {
		// Safe to call when no dialog was ever created or it is already hidden, which the handler
		// relies on for every result code.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	/**
	 * Reads entityList directly, so any change to that list must be followed by refresh to reach
	 * the screen.
	 */
	class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter() {
			mInflater = LayoutInflater.from(mActivity);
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
			// Item ids are unused; clicks are resolved by position through entityList.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Rows are recycled: a new row is inflated and its child views are cached in a
			// ViewHolder tag, and a reused row only gets new data.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.listview_item_has_joined_userinfo, parent, false);
				holder = new ViewHolder();
				holder.iv_avator = (ImageView) convertView
						.findViewById(R.id.iv_avator);
				holder.tv_nickName = (TextView) convertView
						.findViewById(R.id.tv_nickName);
				holder.tv_cnt = (TextView) convertView.findViewById(R.id.tv_cnt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Avatar, nickname and cnt are set on every call, so a recycled row never shows the
			// previous user's data.
			MyImageUtils.initAvator(holder.iv_avator,
					entityList.get(position).imageUrl);
			holder.tv_nickName.setText(entityList.get(position).nickName);
			holder.tv_cnt.setText(entityList.get(position).cnt + "");
			return convertView;
		}

		class ViewHolder {
			ImageView iv_avator;
			TextView tv_nickName;
			TextView tv_cnt;
		}
	}

}
