/*
 * Shows plan tasks in two swipeable pages, one for daily tasks (part id 1) and one for training
 * plans (part id 2), each a ListView over PlanTaskEntity rows read from the database. On start it
 * writes sample JSON entries into the database and starts a plan-template update. Two seconds
 * later a background thread posts message 100 to mainHandler, which reloads both lists from the
 * database and redraws the adapters. Clicks on the two tab labels and page swipes both go through
 * changeIndex, which keeps the switch bar, the selected label and the pager page in step.
 */
package com.jalmerel.shoespedometer.planintegral;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalmerel.db.base.bean.DailyTasksEntity;
import com.jalmerel.db.base.bean.PlanTaskEntity;
import com.jalmerel.db.base.model.DailyTasksEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.PlanIntegralLogic;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.SwitchBarView;
import com.jalmerel.shoespedometer_base.R;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddPlanActivity extends BaseActivity {

	private TextView tv_daily_tasks, tv_training_program;
	private SwitchBarView switchbar;
	private View dailyTasksView, trainingProgramView;
	private ViewPager viewPager;
	/**
	 * Index 0 is the daily page and index 1 the training page; the pager positions, changeIndex
	 * and instantiateItem all rely on this order.
	 */
	private List<View> viewsArrays = new ArrayList<View>();
	private ListView listView_daily, listView_training;
	/**
	 * Both task lists are handed to their adapters by reference, so the fill methods clear and
	 * refill these same objects rather than replacing them; a new list object would leave the
	 * adapter showing the old one.
	 */
	private List<PlanTaskEntity> dailyPtList = new ArrayList<PlanTaskEntity>();
	private List<PlanTaskEntity> trainingPtList = new ArrayList<PlanTaskEntity>();
	private MyListViewAdapter dailyAdapter, trainingAdapter;
	private Handler mainHandler;
	private DbUtils db;
	private UpdatePlanTemplateListener updatePlanlistener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_add_plan);

		updatePlanlistener = new UpdatePlanTemplateListener() {

			@Override
			public void updateDone(boolean isSucc) {
			}
		};
		// The listener ignores the outcome, so what the lists show changes only through message
		// 100 on mainHandler.
		PlanIntegralLogic.updatePlanTemplate(updatePlanlistener);

		// Built in onCreate on the main thread, so handleMessage runs on the UI thread even when a
		// background thread sends the message; returning false lets the Handler's own
		// handleMessage run as well.
		mainHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// Message 100 rereads both parts from the database, then notifies whichever
				// adapters already exist.
				if (msg.what == 100) {
					fullDailyPtList();
					fullTrainingPtList();
					refreshAdapter();
				}
				if (msg.what == 500) {
					ToastUtil.show(mActivity, "网络异常，请检查网络连接");
				}
				return false;
			}
		});
		// initView must run first because initData uses switchbar and viewPager, which initView
		// looks up.
		initView();
		initData();
	}

	private void initView() {
		setTitle(getString(R.string.addTask));
		tv_daily_tasks = (TextView) findViewById(R.id.tv_daily_tasks);
		tv_training_program = (TextView) findViewById(R.id.tv_training_program);
		switchbar = (SwitchBarView) findViewById(R.id.switchbar);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		tv_daily_tasks.setOnClickListener(this);
		tv_training_program.setOnClickListener(this);
	}

	private void initData() {
		switchbar.setSwitchCount(2);
		switchbar.setBarColor(getResources().getColor(R.color.theme_color_a));
		switchbar.setDefPosition(0);
		switchbar.refreshView();

		// The lists are filled before any adapter exists; instantiateItem later wraps these same
		// lists.
		fullDailyPtList();
		fullTrainingPtList();

		getLayoutInflater();
		LayoutInflater lf = LayoutInflater.from(mActivity);
		dailyTasksView = lf.inflate(R.layout.plan_daily_task_listview, null);
		trainingProgramView = lf.inflate(R.layout.plan_training_program_listview, null);
		viewsArrays.add(dailyTasksView);
		viewsArrays.add(trainingProgramView);

		viewPager.setAdapter(new MyViewPagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				changeIndex(index);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Sets the starting highlight on the daily tab; the pager is already on page 0, so no page
		// change happens.
		changeIndex(0);

		// Writes the sample rows now; the lists on screen pick them up only when message 100
		// arrives two seconds later.
		updateDB_Test();
	}

	/**
	 * Called both from label clicks and from onPageSelected; the getCurrentItem check skips
	 * setCurrentItem when a swipe has already moved the pager there. Index values other than 0 and
	 * 1 do nothing.
	 */
	private void changeIndex(int index) {
		if (index == 0) {
			switchbar.startAnimation(0);
			tv_daily_tasks.setSelected(true);
			tv_training_program.setSelected(false);
			if (viewPager.getCurrentItem() != 0) {
				viewPager.setCurrentItem(0);
			}
		} else if (index == 1) {
			switchbar.startAnimation(1);
			tv_daily_tasks.setSelected(false);
			tv_training_program.setSelected(true);
			if (viewPager.getCurrentItem() != 1) {
				viewPager.setCurrentItem(1);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_daily_tasks) {
			changeIndex(0);
		} else if (v.getId() == R.id.tv_training_program) {
			changeIndex(1);
		}

	}

	public class MyViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return viewsArrays.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the stored page by position and ignores the object argument; the page views
			// live on in viewsArrays and are added again on the next instantiateItem.
			container.removeView(viewsArrays.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewsArrays.get(position));
			if (position == 0) {
				// The ListView and its adapter are set up only the first time a page is built, so
				// re-adding a page never creates a second adapter. findViewById on the activity
				// finds the list because the page was just added to the pager.
				if (listView_daily == null && dailyAdapter == null) {
					listView_daily = (ListView) findViewById(R.id.listView_daily);
					dailyAdapter = new MyListViewAdapter(dailyPtList);
					listView_daily.setAdapter(dailyAdapter);

					listView_daily.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							// The click position indexes dailyPtList directly, since section
							// headers are drawn inside rows and do not count as extra items.
							int id2 = dailyPtList.get(position).id;
							mActivity.startActivity(new Intent(mActivity, TaskDetailActivity.class));
						}
					});
				}
			} else if (position == 1) {
				if (listView_training == null && trainingAdapter == null) {
					listView_training = (ListView) findViewById(R.id.listView_training);
					trainingAdapter = new MyListViewAdapter(trainingPtList);
					listView_training.setAdapter(trainingAdapter);
					listView_training.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							// Same position-to-list mapping as the daily page, against
							// trainingPtList.
							int id2 = trainingPtList.get(position).id;
							mActivity.startActivity(new Intent(mActivity, PlanDetailActivity.class));
						}
					});
				}
			}
			return viewsArrays.get(position);
		}
	}

	/**
	 * Either adapter may still be null if its page has not been built yet; the refilled list is
	 * then shown when the adapter is first created.
	 */
	private void refreshAdapter() {
		if (dailyAdapter != null) {
			// The last-drawn tab is reset along with the redraw; headers follow the row order in
			// the list.
			dailyAdapter.tab = "";
			dailyAdapter.notifyDataSetChanged();
		}
		if (trainingAdapter != null) {
			trainingAdapter.tab = "";
			trainingAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Queries part id 1 with its part name and appends each entity's plan tasks in query order, so
	 * the rows of one tab stay together as the header logic needs. With the sample data, two tabs
	 * of two tasks each give four rows. An empty result keeps the previous contents.
	 */
	private void fullDailyPtList() {
		try {
			List<DailyTasksEntity> dtList = DailyTasksEntityManager.findAllByPartIdAnPart(1, "日常任务");
			if (!MyTextUtils.isEmpty(dtList)) {
				if (dailyPtList.size() > 0) {
					dailyPtList.clear();
				}
				for (int i = 0; i < dtList.size(); i++) {
					dailyPtList.addAll(dtList.get(i).getPlanTaskList());
				}
			}

		} catch (Exception e) {
			// A failure is only logged; the list keeps whatever was added before the exception.
			Lg.e("", e);
		}
	}

	/**
	 * Same as fullDailyPtList for part id 2 with its own part name, filling trainingPtList.
	 */
	private void fullTrainingPtList() {
		try {
			List<DailyTasksEntity> dtList = DailyTasksEntityManager.findAllByPartIdAnPart(2, "训练计划");
			if (!MyTextUtils.isEmpty(dtList)) {
				if (trainingPtList.size() > 0) {
					trainingPtList.clear();
				}
				for (int i = 0; i < dtList.size(); i++) {
					trainingPtList.addAll(dtList.get(i).getPlanTaskList());
				}
			}

		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	public class MyListViewAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<PlanTaskEntity> ptList;
		private String tab = "";

		public MyListViewAdapter(List<PlanTaskEntity> ptList) {
			this.ptList = ptList;
			mInflater = LayoutInflater.from(mActivity);
		}

		@Override
		public int getCount() {
			return ptList.size();
		}

		@Override
		public Object getItem(int position) {
			return ptList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Always 0; the click listeners go by position, not item id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Reuses the recycled row and its holder, so every field below must be set on each
			// call or stale values from another row would show.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listview_item_add_plan, parent, false);
				holder = new ViewHolder();
				holder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
				holder.tv_type_name = (TextView) convertView.findViewById(R.id.tv_type_name);
				holder.iv_plan_icon = (ImageView) convertView.findViewById(R.id.iv_plan_icon);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_has_add = (TextView) convertView.findViewById(R.id.tv_has_add);
				holder.tv_adds_count = (TextView) convertView.findViewById(R.id.tv_adds_count);
				holder.tv_integral_counts = (TextView) convertView.findViewById(R.id.tv_integral_counts);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A header row appears only when this row's tab differs from the tab of the row above
			// it, so rows of one tab must sit together in ptList.
			String prevTab = position == 0 ? "" : ptList.get(position - 1).tab;
			// Example with row tabs A, A, B: position 0 compares "" with A and shows header A,
			// position 1 hides its header, position 2 shows header B. A first row whose tab is ""
			// gets no header.
			if (!prevTab.equals(ptList.get(position).tab)) {
				tab = ptList.get(position).tab;
				holder.ll_top.setVisibility(View.VISIBLE);
				holder.tv_type_name.setText(tab);
			} else {
				holder.ll_top.setVisibility(View.GONE);
				// The text is cleared too, because a recycled row may have shown a header.
				holder.tv_type_name.setText("");
			}

			// Starts loading this row's image into the recycled ImageView.
			initAvator(holder.iv_plan_icon, ptList.get(position).imageUrl);

			holder.tv_title.setText(ptList.get(position).name);

			// Status 1 hides the label but keeps its space (INVISIBLE); every other status shows
			// it.
			if (ptList.get(position).status == 1) {
				holder.tv_has_add.setVisibility(View.INVISIBLE);
			} else {
				holder.tv_has_add.setVisibility(View.VISIBLE);
			}

			holder.tv_adds_count.setText(ptList.get(position).joinNum + "人参与");
			holder.tv_integral_counts.setText(ptList.get(position).points + "");

			return convertView;
		}

		class ViewHolder {
			LinearLayout ll_top;
			TextView tv_type_name;
			ImageView iv_plan_icon;
			TextView tv_title;
			TextView tv_has_add;
			TextView tv_adds_count;
			TextView tv_integral_counts;
		}
	}

	private void initAvator(ImageView iv_avator, String imageUrl) {
		// A new configuration is built and passed to init on every row bind, before the image is
		// requested.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MyApp.getContext()).build();
		ImageLoader.getInstance().init(config);
		// The display options use default_avatar_a for both drawable arguments and a size of 50 dp
		// converted to pixels for the screen density.
		ImageLoader.getInstance().displayImage(imageUrl, iv_avator, new ImageUtils().getWholeOptions(R.drawable.default_avatar_a, R.drawable.default_avatar_a, DensityUtil.dip2px(mActivity, 50)));

	}

	/**
	 * Builds DailyTasksEntity records from two fixed JSON arrays, each element being one tab with
	 * its items, tags them with the part id and part name the fill methods query, and replaces the
	 * table contents.
	 */
	private void updateDB_Test() {
		try {
			List<DailyTasksEntity> dtList = new ArrayList<DailyTasksEntity>();

			int partId = 1;
			String part = "日常任务";
			// tabId 1 步行 2 健步
			String tabs = "[{\"tabId\": 1,\"tab\": \"步行\",\"items\": [{\"id\": 2,\"imageUrl\": \"\",\"name\": \"每日1.5万步(5天)\",\"points\": 30,\"status\": 1,\"joinNum\": 130},{\"id\": 1,\"imageUrl\": \"\",\"name\": \"每日1万步(5天)\",\"points\": 20,\"status\": 2,\"joinNum\": 130}]},{\"tabId\": 2,\"tab\": \"健步\",\"items\": [{\"id\": 4,\"imageUrl\": \"\",\"name\": \"每日健步30分钟\",\"points\": 4,\"status\": 2,\"joinNum\": 130},{\"id\": 5,\"imageUrl\": \"\",\"name\": \"每日健步50分钟\",\"points\": 8,\"status\": 1,\"joinNum\": 130}]}]";
			JSONArray json = new JSONArray(tabs);
			for (int j = 0; j < json.length(); j++) {
				JSONObject jsonObj = json.getJSONObject(j);
				// fastjson maps the tab fields and items; part id and part name are not in the
				// JSON, so they are set right after parsing.
				DailyTasksEntity temp = JSON.parseObject(jsonObj.toString(), DailyTasksEntity.class);
				temp.setPartId(partId);
				temp.setPart(part);
				Lg.d("items=1=" + (j + 1) + "==>" + temp.getItems());
				dtList.add(temp);

			}

			int partId1 = 2;
			String part1 = "训练计划";
			// tabId 1 健身 2 专业
			String tabs1 = "[{\"tabId\": 1,\"tab\": \"健身\",\"items\": [{\"id\": 9,\"imageUrl\": \"\",\"name\": \"3公里健身跑\",\"points\": 20,\"status\": 2,\"joinNum\": 130},{\"id\": 10,\"imageUrl\": \"\",\"name\": \"5公里健身跑\",\"points\": 30,\"status\": 1,\"joinNum\": 130}]},{\"tabId\": 2,\"tab\": \"专业\",\"items\": [{\"id\": 11,\"imageUrl\": \"\",\"name\": \"半马训练计划\",\"points\": 20,\"status\": 1,\"joinNum\": 130},{\"id\": 12,\"imageUrl\": \"\",\"name\": \"全马训练计划\",\"points\": 30,\"status\": 2,\"joinNum\": 130}]}]";
			JSONArray json1 = new JSONArray(tabs1);
			for (int j = 0; j < json1.length(); j++) {
				JSONObject jsonObj = json1.getJSONObject(j);
				DailyTasksEntity temp = JSON.parseObject(jsonObj.toString(), DailyTasksEntity.class);
				temp.setPartId(partId1);
				temp.setPart(part1);
				Lg.d("items=2=" + (j + 1) + "==>" + temp.getItems());
				dtList.add(temp);
			}

			// Deleting first leaves only these four entries, two tabs for each part, so repeated
			// starts do not pile up duplicates.
			DailyTasksEntityManager.deleteAll();
			DailyTasksEntityManager.insertOrReplace(dtList);

			// Refresh the lists from the database after two seconds
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(2000);
						mainHandler.sendEmptyMessage(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			Lg.e("", e);
		}
	}
}
