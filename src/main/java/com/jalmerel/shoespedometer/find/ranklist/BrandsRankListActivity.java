/*
 * Shows three step-count leaderboards, for today, this week and this month, as pages of a
 * ViewPager under a tab bar, with a header holding the signed-in user's own rank and steps for the
 * selected period. Each period takes the same path: a background thread asks RankLogic for the top
 * N rows, and the callback stores them in the local database under type 0, 1 or 2. The rows are
 * then read back into the field lists on the main thread, and a handler message refreshes the
 * adapter and hides the refresh header or loading footer. Rows stored earlier are read once at
 * start, so the lists can fill while the requests run. Pull-to-refresh asks for the same row count
 * again, load-more raises it by 50, and a saved scroll position per list lets a refresh keep the
 * user's place; a row tap opens a personal homepage and the like button updates counts at once,
 * rolling back when the request fails.
 */
package com.jalmerel.shoespedometer.find.ranklist;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.RankListOfDWMEntity;
import com.jalmerel.db.base.bean.RankListOfMySelfEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.db.base.model.RankListOfDWMEntityManager;
import com.jalmerel.db.base.model.RankListOfMySelfEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.find.groupdetail.PersonalHomepageActivity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.RankLogic;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.SwitchBarView;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each of the three list views registers this activity as its refresh listener, and the callbacks
 * branch on the current pager page to pick the period.
 */
public class BrandsRankListActivity extends BaseActivity implements CustomListView.OnRefreshListener
{
	/**
	 * Header band behind the tabs and the own-rank texts; changeData recolors it for each period.
	 */
	private LinearLayout ll_top_background;

	private ImageView iv_public_back;
	private TextView tv_day, tv_week, tv_month;
	private SwitchBarView switchbar;

	private ImageView my_head_img;
	/**
	 * Filled from rankOfMeDay, rankOfMeWeek or rankOfMeMonth, whichever matches the selected page.
	 */
	private TextView tv_rank_number, tv_step_number, tv_step_type;

	private ViewPager viewPager;
	/**
	 * Set only when the pager instantiates the matching page, so they are null until then; the
	 * handler and the refreshAdapter methods check for null before using them.
	 */
	private CustomListView lv_day, lv_week, lv_month;
	private MyListViewAdapter myListAdapterDay, myListAdapterWeek, myListAdapterMonth;
	private View dayView, weekView, monthView;

	/**
	 * Sent as the liking user in like requests made from the row adapter.
	 */
	private String userId;
	/**
	 * Created in onCreate on the main thread, so its callback runs there; the background request
	 * callbacks post to it with the codes handled below so that views are touched only on that
	 * thread.
	 */
	private Handler h;
	/**
	 * Rows requested per period; onLoadingMore adds size_plus to a period's size when the last
	 * answer filled it, so requests grow 50, 100, 150.
	 */
	private int size_day = 50, size_week = 50, size_month = 50, size_plus = 50;
	private List<View> viewsArray = new ArrayList<View>();

	/**
	 * Saved scroll state per list: first visible position and the pixel top of its first child.
	 * The pair 0 and 0 counts as nothing saved, and the refreshAdapter methods then read the live
	 * position instead.
	 */
	private int top_day = 0;
	private int top_week = 0;
	private int top_month = 0;
	private int position_day = 0;
	private int position_week = 0;
	private int position_month = 0;

	/**
	 * The row adapters keep references to these same list objects, so they are refilled in place
	 * by setRankArray and never reassigned.
	 */
	private List<RankListOfDWMEntity> rankArrayDay = new ArrayList<RankListOfDWMEntity>();
	private List<RankListOfDWMEntity> rankArrayWeek = new ArrayList<RankListOfDWMEntity>();
	private List<RankListOfDWMEntity> rankArrayMonth = new ArrayList<RankListOfDWMEntity>();

	/**
	 * The user's own row per period; the initArray methods swap in the stored row, and changeData
	 * copies its rank and steps into the header.
	 */
	private RankListOfMySelfEntity rankOfMeDay = new RankListOfMySelfEntity();
	private RankListOfMySelfEntity rankOfMeWeek = new RankListOfMySelfEntity();
	private RankListOfMySelfEntity rankOfMeMonth = new RankListOfMySelfEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brands_rank_list);

		// Read once here; later like requests use this value as the liking user.
		userId = CustomConfig.INSTANCE.getUserId();

		h = new Handler(new Handler.Callback()
		{

			// Codes pair a period with an ending: 100, 110 and 120 finish a pull refresh of day,
			// week and month and hide the header; 101, 111 and 121 finish a load-more and hide the
			// footer; 500 only shows the network error toast.
			@Override
			public boolean handleMessage(Message msg)
			{
				if (msg.what == 100)
				{
					refreshAdapterDay();
					if (lv_day != null)
					{
						lv_day.hideHeaderView();
					}
				}
				if (msg.what == 101)
				{
					refreshAdapterDay();
					if (lv_day != null)
					{
						lv_day.hideFooterView();
					}
				}

				if (msg.what == 110)
				{
					refreshAdapterWeek();
					if (lv_week != null)
					{
						lv_week.hideHeaderView();
					}
				}
				if (msg.what == 111)
				{
					refreshAdapterWeek();
					if (lv_week != null)
					{
						lv_week.hideFooterView();
					}
				}

				if (msg.what == 120)
				{
					refreshAdapterMonth();
					if (lv_month != null)
					{
						lv_month.hideHeaderView();
					}
				}
				if (msg.what == 121)
				{
					refreshAdapterMonth();
					if (lv_month != null)
					{
						lv_month.hideFooterView();
					}
				}

				if (msg.what == 500)
				{
					ToastUtil.show(mActivity, getString(R.string.network_exception));
				}

				// Returning false lets the Handler go on to its own handleMessage, which does
				// nothing extra here.
				return false;
			}
		});

		// initView must run first, since initData uses the switch bar and header views it finds.
		initView();
		initData();

		// State 0 makes each answer end as a pull refresh; at this point the lists may not exist
		// yet, and the handler skips null lists.
		updateDataDay(0);
		updateDataWeek(0);
		updateDataMonth(0);
	}

	private void initView()
	{
		ll_top_background = (LinearLayout) findView(R.id.ll_top_background);
		iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
		tv_day = (TextView) findViewById(R.id.tv_day);
		tv_week = (TextView) findViewById(R.id.tv_week);
		tv_month = (TextView) findViewById(R.id.tv_month);
		switchbar = (SwitchBarView) findViewById(R.id.switchbar);
		my_head_img = (ImageView) findViewById(R.id.my_head_img);
		tv_rank_number = (TextView) findViewById(R.id.tv_rank_number);
		tv_step_number = (TextView) findViewById(R.id.tv_step_number);
		tv_step_type = (TextView) findViewById(R.id.tv_step_type);

		viewPager = (ViewPager) findViewById(R.id.viewPager);

		// All four clicks land in onClick below, which maps each tab to a pager index.
		tv_day.setOnClickListener(this);
		tv_week.setOnClickListener(this);
		tv_month.setOnClickListener(this);
		iv_public_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.tv_day)
		{
			changeData(0);
		}
		else if (v.getId() == R.id.tv_week)
		{
			changeData(1);
		}
		else if (v.getId() == R.id.tv_month)
		{
			changeData(2);
		}
		else if (v.getId() == R.id.iv_public_back)
		{
			// The back icon acts like the system back key.
			super.onBackPressed();
		}
	}

	/**
	 * Brings everything tied to the period index in line, 0 day, 1 week, 2 month: tab bar
	 * animation, pager page, header background, own-rank texts and pager background.
	 */
	private void changeData(int index)
	{
		switchbar.startAnimation(index);
		// The guard ends a loop: moving to a new page fires onPageSelected, which calls changeData
		// again, and that second call finds the page already current.
		if (viewPager.getCurrentItem() != index)
		{
			viewPager.setCurrentItem(index);
		}

		if (index == 0)
		{
			// A few package names take the theme color or a fixed drawable for the header; every
			// other package gets the color of the period.
			if (getPackageName().equals("com.jalmerel.shoespedometer_slydu")
					|| getPackageName().equals("com.jalmerel.shoespedometer_slydu_test"))
			{
				ll_top_background.setBackgroundColor(getResources().getColor(R.color.theme_color_a));
			}
			else
			{
				if (getPackageName().equals("com.jalmerel.shoespedometer_qdzp")
						|| getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test"))
				{
					ll_top_background.setBackgroundColor(getResources().getColor(R.color.theme_color_a));
				}
				else
				{
					if (getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
							|| getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test"))
					{
						ll_top_background.setBackgroundResource(R.drawable.top_title_max_height_background);
					}
					else
					{
						if (getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")
								|| getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test"))
						{
							ll_top_background.setBackgroundColor(getResources().getColor(R.color.theme_color_a));
						}
						else
						{
							ll_top_background.setBackgroundColor(getResources()
									.getColor(R.color.brands_ranklist_top_day));
						}
					}
				}
			}

			// A rank or step count at or below zero shows as 0; for example rank -1 shows "0" and
			// rank 7 shows "7".
			tv_rank_number.setText(rankOfMeDay.getRank() <= 0 ? "0" : "" + rankOfMeDay.getRank());
			tv_step_type.setText(R.string.steps_of_today);
			tv_step_number.setText(rankOfMeDay.getStepNum() <= 0 ? "0" : "" + rankOfMeDay.getStepNum());

			viewPager.setBackgroundColor(getResources().getColor(R.color.brands_ranklist_top_day));
		}

		// Same branching as the day case, with the week color as the fallback and the weekly step
		// label.
		if (index == 1)
		{
			if (getPackageName().equals("com.jalmerel.shoespedometer_slydu")
					|| getPackageName().equals("com.jalmerel.shoespedometer_slydu_test"))
			{
				ll_top_background.setBackgroundColor(getResources().getColor(R.color.theme_color_a));
			}
			else
			{
				if (getPackageName().equals("com.jalmerel.shoespedometer_qdzp")
						|| getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test"))
				{
					ll_top_background.setBackgroundColor(getResources().getColor(R.color.theme_color_a));
				}
				else
				{
					if (getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
							|| getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test"))
					{
						ll_top_background.setBackgroundResource(R.drawable.top_title_max_height_background);
					}
					else
					{
						if (getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")
								|| getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test"))
						{
							ll_top_background.setBackgroundColor(getResources().getColor(R.color.theme_color_a));
						}
						else
						{
							ll_top_background.setBackgroundColor(getResources().getColor(
									R.color.brands_ranklist_top_week));
						}
					}
				}
			}

			tv_rank_number.setText(rankOfMeWeek.getRank() <= 0 ? "0" : "" + rankOfMeWeek.getRank());
			tv_step_type.setText(R.string.steps_of_weekly);
			tv_step_number.setText(rankOfMeWeek.getStepNum() <= 0 ? "0" : "" + rankOfMeWeek.getStepNum());

			viewPager.setBackgroundColor(getResources().getColor(R.color.brands_ranklist_top_week));
		}

		// Month case, mirroring the day and week branches with the month color.
		if (index == 2)
		{
			if (getPackageName().equals("com.jalmerel.shoespedometer_slydu")
					|| getPackageName().equals("com.jalmerel.shoespedometer_slydu_test"))
			{
				ll_top_background.setBackgroundColor(getResources().getColor(R.color.theme_color_a));
			}
			else
			{
				if (getPackageName().equals("com.jalmerel.shoespedometer_qdzp")
						|| getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test"))
				{
					ll_top_background.setBackgroundColor(getResources().getColor(R.color.theme_color_a));
				}
				else
				{
					if (getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
							|| getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test"))
					{
						ll_top_background.setBackgroundResource(R.drawable.top_title_max_height_background);
					}
					else
					{
						if (getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")
								|| getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test"))
						{
							ll_top_background.setBackgroundColor(getResources().getColor(R.color.theme_color_a));
						}
						else
						{
							ll_top_background.setBackgroundColor(getResources().getColor(
									R.color.brands_ranklist_top_month));
						}
					}
				}
			}

			tv_rank_number.setText(rankOfMeMonth.getRank() <= 0 ? "0" : "" + rankOfMeMonth.getRank());
			tv_step_type.setText(R.string.steps_of_monthly);
			tv_step_number.setText(rankOfMeMonth.getStepNum() <= 0 ? "0" : "" + rankOfMeMonth.getStepNum());

			viewPager.setBackgroundColor(getResources().getColor(R.color.brands_ranklist_top_month));
		}
	}

	/**
	 * Fetches today's leaderboard of size_day rows on a new thread; state 0 ends as a pull refresh
	 * and 1 as a load-more, choosing whether the handler hides the header or the footer of lv_day.
	 */
	private void updateDataDay(final int state)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				// The row count is sent as text, and size_day is read when the thread runs, so a
				// size raised by onLoadingMore just before this call is included.
				RankLogic.queryTodayStepNumRank2("" + size_day, new CommOkhttpCallBack<Object>()
				{
					@Override
					public void onSuccess(ResultEntity<Object> re, int reqCode)
					{
						// Only a code 200 answer with data reaches the database; any other answer
						// just closes the header or footer.
						if (re.getCode() == 200 && re.getData() != null)
						{
							try
							{
								JSONObject jsonObjDay = new JSONObject(re.getData().toString());
								// This local shadows the field of the same name; the field changes
								// only when initArrayDay reads this row back from the database.
								RankListOfMySelfEntity rankOfMeDay = new RankListOfMySelfEntity();
								rankOfMeDay.setRank(jsonObjDay.getInt("rank"));
								rankOfMeDay.setImageUrl(jsonObjDay.getString("imageUrl"));
								rankOfMeDay.setSex(jsonObjDay.getInt("sex"));
								rankOfMeDay.setStepNum(jsonObjDay.getInt("stepNum"));
								rankOfMeDay.setType(0);
								
								// Each rankList item is mapped by fastjson and tagged type 0, so
								// the shared table keeps the three periods apart.
								JSONArray jsonArray = new JSONArray(jsonObjDay.getString("rankList"));
								int size = jsonArray.length();
								List<RankListOfDWMEntity> rankArrayDay = new ArrayList<RankListOfDWMEntity>();
								for (int i = 0; i < size; i++)
								{
									JSONObject jsonObj = jsonArray.getJSONObject(i);
									RankListOfDWMEntity temp = JSON.parseObject(jsonObj.toString(),
											RankListOfDWMEntity.class);
									temp.setType(0);
									rankArrayDay.add(temp);
								}
								// Clearing the type before inserting makes the stored day rows
								// exactly this answer, so a 50-row answer after a 100-row one
								// leaves 50 rows.
								RankListOfDWMEntityManager.deleteAllByType(0);
								RankListOfDWMEntityManager.insertOrReplace(rankArrayDay);

								RankListOfMySelfEntityManager.deleteAllByType(0);
								RankListOfMySelfEntityManager.insertOrReplace(rankOfMeDay);
								
								// The list refill is run or queued on the main thread before the
								// message below is sent, so refreshAdapterDay sees the new rows.
								initArrayDay();
								
								if (state == 0)
								{
									h.sendEmptyMessage(100);
								}
								else if (state == 1)
								{
									h.sendEmptyMessage(101);
								}
								
							}
							catch (Exception e)
							{
								Lg.e("", e);
							}
						}
						else
						{
							// Without usable data the header or footer is still closed, so the
							// list leaves its loading state.
							if (state == 0)
							{
								h.sendEmptyMessage(100);
							}
							else if (state == 1)
							{
								h.sendEmptyMessage(101);
							}
						}
					}

					@Override
					public void onError()
					{
						// The error toast is queued ahead of the hide message, and the rows
						// already shown stay in place.
						h.sendEmptyMessage(500);
						if (state == 0)
						{
							h.sendEmptyMessage(100);
						}
						else if (state == 1)
						{
							h.sendEmptyMessage(101);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Week counterpart of updateDataDay: type 1 rows, size_week, and message codes 110 and 111.
	 */
	private void updateDataWeek(final int state)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				RankLogic.queryWeekStepNumRank2("" + size_week, new CommOkhttpCallBack<Object>()
				{
					@Override
					public void onSuccess(ResultEntity<Object> re, int reqCode)
					{
						if (re.getCode() == 200 && re.getData() != null)
						{
							try
							{
								JSONObject jsonObjWeek = new JSONObject(re.getData().toString());
								// Again a local shadowing the field; rankOfMeWeek is set from the
								// database in initArrayWeek.
								RankListOfMySelfEntity rankOfMeWeek = new RankListOfMySelfEntity();
								rankOfMeWeek.setRank(jsonObjWeek.getInt("rank"));
								rankOfMeWeek.setImageUrl(jsonObjWeek.getString("imageUrl"));
								rankOfMeWeek.setSex(jsonObjWeek.getInt("sex"));
								rankOfMeWeek.setStepNum(jsonObjWeek.getInt("stepNum"));
								rankOfMeWeek.setType(1);
								
								JSONArray jsonArray = new JSONArray(jsonObjWeek.getString("rankList"));
								int size = jsonArray.length();
								List<RankListOfDWMEntity> rankArrayWeek = new ArrayList<RankListOfDWMEntity>();
								for (int i = 0; i < size; i++)
								{
									JSONObject jsonObj = jsonArray.getJSONObject(i);
									RankListOfDWMEntity temp = JSON.parseObject(jsonObj.toString(),
											RankListOfDWMEntity.class);
									temp.setType(1);
									rankArrayWeek.add(temp);
								}
								// Week rows are replaced as a set, like the day rows, before being
								// read back.
								RankListOfDWMEntityManager.deleteAllByType(1);
								RankListOfDWMEntityManager.insertOrReplace(rankArrayWeek);
								
								RankListOfMySelfEntityManager.deleteAllByType(1);
								RankListOfMySelfEntityManager.insertOrReplace(rankOfMeWeek);
								
								initArrayWeek();
								
								if (state == 0)
								{
									h.sendEmptyMessage(110);
								}
								else if (state == 1)
								{
									h.sendEmptyMessage(111);
								}
								
							}
							catch (Exception e)
							{
								Lg.e("", e);
							}
						}
						else
						{
							if (state == 0)
							{
								h.sendEmptyMessage(110);
							}
							else if (state == 1)
							{
								h.sendEmptyMessage(111);
							}
						}
					}

					@Override
					public void onError()
					{
						h.sendEmptyMessage(500);
						if (state == 0)
						{
							h.sendEmptyMessage(110);
						}
						else if (state == 1)
						{
							h.sendEmptyMessage(111);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Month counterpart of updateDataDay: type 2 rows, size_month, and message codes 120 and 121.
	 */
	private void updateDataMonth(final int state)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				RankLogic.queryMonthStepNumRank2("" + size_month, new CommOkhttpCallBack<Object>()
				{
					@Override
					public void onSuccess(ResultEntity<Object> re, int reqCode)
					{
						if (re.getCode() == 200 && re.getData() != null)
						{
							try
							{
								JSONObject jsonObjMonth = new JSONObject(re.getData().toString());
								RankListOfMySelfEntity rankOfMeMonth = new RankListOfMySelfEntity();
								rankOfMeMonth.setRank(jsonObjMonth.getInt("rank"));
								rankOfMeMonth.setImageUrl(jsonObjMonth.getString("imageUrl"));
								rankOfMeMonth.setSex(jsonObjMonth.getInt("sex"));
								rankOfMeMonth.setStepNum(jsonObjMonth.getInt("stepNum"));
								rankOfMeMonth.setType(2);

								JSONArray jsonArray = new JSONArray(jsonObjMonth.getString("rankList"));
								int size = jsonArray.length();
								List<RankListOfDWMEntity> rankArrayMonth = new ArrayList<RankListOfDWMEntity>();
								for (int i = 0; i < size; i++)
								{
									JSONObject jsonObj = jsonArray.getJSONObject(i);
									RankListOfDWMEntity temp = JSON.parseObject(jsonObj.toString(),
											RankListOfDWMEntity.class);
									temp.setType(2);
									rankArrayMonth.add(temp);
								}
								// Only type 2 rows are cleared, so stored day and week rows stay.
								RankListOfDWMEntityManager.deleteAllByType(2);
								RankListOfDWMEntityManager.insertOrReplace(rankArrayMonth);
								
								RankListOfMySelfEntityManager.deleteAllByType(2);
								RankListOfMySelfEntityManager.insertOrReplace(rankOfMeMonth);
								
								
								initArrayMonth();
								
								if (state == 0)
								{
									h.sendEmptyMessage(120);
								}
								else if (state == 1)
								{
									h.sendEmptyMessage(121);
								}
								
							}
							catch (Exception e)
							{
								Lg.e("", e);
							}
						}
						else
						{
							if (state == 0)
							{
								h.sendEmptyMessage(120);
							}
							else if (state == 1)
							{
								h.sendEmptyMessage(121);
							}
						}
					}

					@Override
					public void onError()
					{
						h.sendEmptyMessage(500);
						if (state == 0)
						{
							h.sendEmptyMessage(120);
						}
						else if (state == 1)
						{
							h.sendEmptyMessage(121);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Runs on the main thread from the handler or a like callback: redraws the header for the
	 * current page, then redraws lv_day and puts back its saved scroll. Until the day page is
	 * instantiated the adapter is null and only the header changes.
	 */
	private void refreshAdapterDay()
	{
		// Uses the current page rather than the day index, so a day answer arriving while the week
		// page shows keeps the week header, with any new rankOfMe values.
		changeData(viewPager.getCurrentItem());
		if (myListAdapterDay != null)
		{
			if (lv_day == null)
				return;
			myListAdapterDay.notifyDataSetChanged();
			// With nothing saved, the live first row and its top are taken so the restore below
			// keeps the list where it is; for example first visible row 12 with a view top of -30
			// px is put back 30 px above the list top.
			if (position_day == 0 && top_day == 0)
			{
				View v = lv_day.getChildAt(0);
				top_day = (v == null) ? 0 : v.getTop();
				position_day = lv_day.getFirstVisiblePosition();
			}
			lv_day.setSelectionFromTop(position_day, top_day);
		}
	}

	/**
	 * Week version of refreshAdapterDay, working on lv_week and its saved position.
	 */
	private void refreshAdapterWeek()
	{
		changeData(viewPager.getCurrentItem());
		if (myListAdapterWeek != null)
		{
			if (lv_week == null)
				return;
			myListAdapterWeek.notifyDataSetChanged();
			if (position_week == 0 && top_week == 0)
			{
				View v = lv_week.getChildAt(0);
				top_week = (v == null) ? 0 : v.getTop();
				position_week = lv_week.getFirstVisiblePosition();
			}
			lv_week.setSelectionFromTop(position_week, top_week);
		}
	}

	/**
	 * Month version of refreshAdapterDay, working on lv_month and its saved position.
	 */
	private void refreshAdapterMonth()
	{
		changeData(viewPager.getCurrentItem());
		if (myListAdapterMonth != null)
		{
			if (lv_month == null)
				return;
			myListAdapterMonth.notifyDataSetChanged();
			if (position_month == 0 && top_month == 0)
			{
				View v = lv_month.getChildAt(0);
				top_month = (v == null) ? 0 : v.getTop();
				position_month = lv_month.getFirstVisiblePosition();
			}
			lv_month.setSelectionFromTop(position_month, top_month);
		}
	}

	/**
	 * Refills a list that an adapter shows on the main thread, where its list view reads it, and
	 * tells the adapters at once, before any layout can find the list changed behind them.
	 */
	private void setRankArray(final List<RankListOfDWMEntity> rankArray, final List<RankListOfDWMEntity> rankArray_)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The field list object is refilled rather than replaced because each
				// MyListViewAdapter holds this same object from its constructor; a new list would
				// leave the adapter reading the old one.
				rankArray.clear();
				rankArray.addAll(rankArray_);
				// All three adapters are notified, not only the owner of this list; an adapter
				// whose page is not created yet is null and skipped.
				for (BaseAdapter adapter : new BaseAdapter[] { myListAdapterDay, myListAdapterWeek, myListAdapterMonth })
				{
					if (adapter != null)
					{
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/**
	 * Loads the stored day rows and the user's own day row into the fields; called at start from a
	 * worker thread and after each successful day request. An empty or failing read leaves the
	 * current values in place.
	 */
	private void initArrayDay()
	{
		try
		{
			List<RankListOfMySelfEntity> entityList = RankListOfMySelfEntityManager.findAllByType(0);
			// Only the first stored self row of type 0 is used; each day answer stores one after
			// clearing the type.
			if (!MyTextUtils.isEmpty(entityList) && entityList.get(0) != null)
			{
				rankOfMeDay = entityList.get(0);
			}
			
			List<RankListOfDWMEntity> rankArrayDay_ = RankListOfDWMEntityManager.findAllByType(0);
			if (!MyTextUtils.isEmpty(rankArrayDay_))
			{
				setRankArray(rankArrayDay, rankArrayDay_);
			}
			
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}

	/**
	 * Week counterpart of initArrayDay, reading type 1 rows.
	 */
	private void initArrayWeek()
	{
		try
		{
			List<RankListOfMySelfEntity> entityList = RankListOfMySelfEntityManager.findAllByType(1);
			if (!MyTextUtils.isEmpty(entityList) && entityList.get(0) != null)
			{
				rankOfMeWeek = entityList.get(0);
			}
			
			List<RankListOfDWMEntity> rankArrayWeek_ = RankListOfDWMEntityManager.findAllByType(1);
			if (!MyTextUtils.isEmpty(rankArrayWeek_))
			{
				setRankArray(rankArrayWeek, rankArrayWeek_);
			}
			
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}
	
	/**
	 * Month counterpart of initArrayDay, reading type 2 rows.
	 */
	private void initArrayMonth()
	{
		try
		{
			List<RankListOfMySelfEntity> entityList = RankListOfMySelfEntityManager.findAllByType(2);
			if (!MyTextUtils.isEmpty(entityList) && entityList.get(0) != null)
			{
				rankOfMeMonth = entityList.get(0);
			}
			
			List<RankListOfDWMEntity> rankArrayMonth_ = RankListOfDWMEntityManager.findAllByType(2);
			if (!MyTextUtils.isEmpty(rankArrayMonth_))
			{
				setRankArray(rankArrayMonth, rankArrayMonth_);
			}
			
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}
	
	
	/**
	 * Sets up the tab bar, starts reading stored rows, shows the week header, loads the avatar,
	 * then builds the three pages with week as the first page shown.
	 */
	private void initData()
	{
		// Three segments, with segment 1, the week tab, marked as the start position.
		switchbar.setSwitchCount(3);
		switchbar.setDefPosition(1);
		switchbar.refreshView();

		ll_top_background.setBackgroundColor(getResources().getColor(R.color.brands_ranklist_top_week));

		// Database reads run on a one-thread pool off the main thread; the lists reach the screen
		// through setRankArray, while the rankOfMe values reach the header on the next changeData
		// call, such as a page change or a handler message.
		Executors.newFixedThreadPool(1).execute(new Runnable()
		{
			@Override
			public void run()
			{
				initArrayDay();
				initArrayWeek();
				initArrayMonth();
			}
		});
		// Sets the week header texts and colors from whatever the fields hold, showing 0 before
		// any data; the pager itself is pointed at the week page below, once it has an adapter.
		changeData(1);

		initAvator(my_head_img);

		getLayoutInflater();
		LayoutInflater lf = LayoutInflater.from(mActivity);
		// Each page layout holds one list view, looked up only after the pager adds the page in
		// instantiateItem.
		dayView = lf.inflate(R.layout.ranklist_viewpager_listview_day, null);
		weekView = lf.inflate(R.layout.ranklist_viewpager_listview_week, null);
		monthView = lf.inflate(R.layout.ranklist_viewpager_listview_month, null);

		viewsArray.add(dayView);
		viewsArray.add(weekView);
		viewsArray.add(monthView);

		// The adapter wraps viewsArray, so page order is day, week, month, matching the indices
		// used by changeData.
		viewPager.setAdapter(new MyViewPagerAdapter(viewsArray));
		// With the ViewPager default of one off-screen page on each side, selecting the middle
		// page also creates both neighbours, so all three lists and adapters exist after the first
		// layout.
		viewPager.setCurrentItem(1);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// After switching the header, the scroll state of every list that exists is saved
				// so a later refresh or a re-created page can restore it.
				changeData(position);

				View v;
				if (lv_day != null)
				{
					v = lv_day.getChildAt(0);
					top_day = (v == null) ? 0 : v.getTop();
					position_day = lv_day.getFirstVisiblePosition();
				}

				if (lv_week != null)
				{
					v = lv_week.getChildAt(0);
					top_week = (v == null) ? 0 : v.getTop();
					position_week = lv_week.getFirstVisiblePosition();
				}

				if (lv_month != null)
				{
					v = lv_month.getChildAt(0);
					top_month = (v == null) ? 0 : v.getTop();
					position_month = lv_month.getFirstVisiblePosition();
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}

		});
	}

	/**
	 * Shows the signed-in user's avatar, passing the default avatar drawable twice and 50 dp
	 * converted to pixels as the display options.
	 */
	@SuppressWarnings("deprecation")
	private void initAvator(ImageView iv_avator)
	{
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MyApp.getContext()).build();
		// ImageLoader is a singleton shared with the list rows, which set it up themselves only
		// when isInited reports false.
		ImageLoader.getInstance().init(config);

		ImageLoader.getInstance().displayImage(CustomConfig.INSTANCE.getImageUrl(), iv_avator,
				new ImageUtils().getWholeOptions(R.drawable.default_avatar_a, R.drawable.default_avatar_a,
						DensityUtil.dip2px(mActivity, 50.0F)));
	}

	/**
	 * Pull on the visible list: save its scroll state and request the same row count again with
	 * state 0, so the answer hides the header. The pulled list was set when instantiateItem
	 * registered this listener.
	 */
	@Override
	public void onDownPullRefresh()
	{
		if (viewPager.getCurrentItem() == 0)
		{
			View v = lv_day.getChildAt(0);
			top_day = (v == null) ? 0 : v.getTop();
			position_day = lv_day.getFirstVisiblePosition();
			updateDataDay(0);
		}
		else if (viewPager.getCurrentItem() == 1)
		{
			View v = lv_week.getChildAt(0);
			top_week = (v == null) ? 0 : v.getTop();
			position_week = lv_week.getFirstVisiblePosition();
			updateDataWeek(0);
		}
		else if (viewPager.getCurrentItem() == 2)
		{
			View v = lv_month.getChildAt(0);
			top_month = (v == null) ? 0 : v.getTop();
			position_month = lv_month.getFirstVisiblePosition();
			updateDataMonth(0);
		}
	}

	/**
	 * Asks for a longer list rather than a next page, and the size grows only when the last answer
	 * filled it: size_day 50 with 50 rows becomes 100, while 50 with 37 rows stays 50 and the same
	 * list is fetched again. State 1 makes the answer hide the footer.
	 */
	@Override
	public void onLoadingMore()
	{
		if (viewPager.getCurrentItem() == 0)
		{
			// Compares against the rows now held, which are those read back from the database
			// after the last answer.
			if (size_day == rankArrayDay.size())
			{
				size_day = size_day + size_plus;
			}
			View v = lv_day.getChildAt(0);
			top_day = (v == null) ? 0 : v.getTop();
			position_day = lv_day.getFirstVisiblePosition();
			updateDataDay(1);
		}
		else if (viewPager.getCurrentItem() == 1)
		{
			if (size_week == rankArrayWeek.size())
			{
				size_week = size_week + size_plus;
			}
			View v = lv_week.getChildAt(0);
			top_week = (v == null) ? 0 : v.getTop();
			position_week = lv_week.getFirstVisiblePosition();
			updateDataWeek(1);
		}
		else if (viewPager.getCurrentItem() == 2)
		{
			if (size_month == rankArrayMonth.size())
			{
				size_month = size_month + size_plus;
			}
			View v = lv_month.getChildAt(0);
			top_month = (v == null) ? 0 : v.getTop();
			position_month = lv_month.getFirstVisiblePosition();
			updateDataMonth(1);
		}
	}

	/**
	 * Serves the three prebuilt page views in a fixed order; instantiateItem also wires the list
	 * view on each page to a fresh row adapter over the shared field list.
	 */
	public class MyViewPagerAdapter extends PagerAdapter
	{

		private List<View> viewsArrays;

		public MyViewPagerAdapter(List<View> viewsArray)
		{
			viewsArrays = viewsArray;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Only detaches the view; it stays in viewsArrays and is added again when the page is
			// re-created.
			container.removeView(viewsArrays.get(position));
		}

		@Override
		public int getCount()
		{
			return viewsArrays.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// The view is added first because the list is found through the activity's
			// findViewById, which searches only views attached to the window's tree.
			container.addView(viewsArrays.get(position));

			if (position == 0)
			{
				lv_day = (CustomListView) findViewById(R.id.listView_ranklist_viewpager_day);
				// A re-created page gets a new adapter over the same rankArrayDay object, and the
				// saved position and top are applied to the list.
				myListAdapterDay = new MyListViewAdapter(rankArrayDay);
				lv_day.setAdapter(myListAdapterDay);
				lv_day.setOnRefreshListener(BrandsRankListActivity.this);
				lv_day.setSelectionFromTop(position_day, top_day);
				lv_day.setSelector(mActivity.getResources().getDrawable(R.drawable.lin_sel));

				lv_day.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						// The tap acts only when the header's top padding equals minus its height;
						// with any other padding it is ignored.
						if (id >= 0 && lv_day.headerView.getPaddingTop() == -lv_day.headerViewHeight)
						{
							setOnItemClick(rankArrayDay, position);
						}

					}
				});
			}
			else if (position == 1)
			{
				lv_week = (CustomListView) findViewById(R.id.listView_ranklist_viewpager_week);
				myListAdapterWeek = new MyListViewAdapter(rankArrayWeek);
				lv_week.setAdapter(myListAdapterWeek);
				lv_week.setOnRefreshListener(BrandsRankListActivity.this);
				lv_week.setSelectionFromTop(position_week, top_week);
				lv_week.setSelector(mActivity.getResources().getDrawable(R.drawable.lin_sel));

				lv_week.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						if (id >= 0 && lv_week.headerView.getPaddingTop() == -lv_week.headerViewHeight)
						{
							setOnItemClick(rankArrayWeek, position);
						}

					}
				});
			}
			else if (position == 2)
			{
				lv_month = (CustomListView) findViewById(R.id.listView_ranklist_viewpager_month);
				myListAdapterMonth = new MyListViewAdapter(rankArrayMonth);
				lv_month.setAdapter(myListAdapterMonth);
				lv_month.setOnRefreshListener(BrandsRankListActivity.this);
				lv_month.setSelectionFromTop(position_month, top_month);
				lv_month.setSelector(mActivity.getResources().getDrawable(R.drawable.lin_sel));

				lv_month.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						if (id >= 0 && lv_month.headerView.getPaddingTop() == -lv_month.headerViewHeight)
						{
							setOnItemClick(rankArrayMonth, position);
						}

					}
				});
			}
			return viewsArrays.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			// instantiateItem returns the page view itself, so identity is the match.
			return arg0 == arg1;
		}

	}

	/**
	 * Opens the personal homepage of the tapped row's user, adding an isFriend extra when that
	 * user is among the stored friend rows. The row position is read as one past the data index,
	 * so position 1 opens the first entry's user.
	 */
	private void setOnItemClick(List<RankListOfDWMEntity> list, int position)
	{
		if (position < 0 || MyTextUtils.isEmpty(list))
		{
			return;
		}
		// This int userId shadows the activity's String field for the rest of the method.
		int userId = list.get(position - 1).getUserId();
		try
		{
			boolean isFriend = false;
			// 判断点击的 是不是好友
			List<FriendsRankEntity> entityList = FriendsRankEntityManager.findAll();
			if (!MyTextUtils.isEmpty(entityList))
			{
				// Scans the stored friends in order, stopping at the first matching id.
				for (int i = 0; i < entityList.size(); i++)
				{
					if (entityList.get(i).getUserId() == userId)
					{
						isFriend = true;
						break;
					}
				}
			}

			if (isFriend)
			{
				// Both branches start the same screen with the same userId extra; only the friend
				// branch adds the isFriend string.
				Bundle bundle = new Bundle();
				bundle.putString("userId", "" + userId);
				bundle.putString("isFriend", "isFriend");

				Intent intent = new Intent(mActivity, PersonalHomepageActivity.class);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
			else
			{
				Bundle bundle = new Bundle();
				bundle.putString("userId", "" + userId);

				Intent intent = new Intent(mActivity, PersonalHomepageActivity.class);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		}
		catch (Exception e1)
		{
			Lg.e("", e1);
		}

	}

	/**
	 * Draws one leaderboard row per entry of the list it was given, reading that list live, so
	 * changes made through setRankArray or the like callbacks show on the next notify.
	 */
	public class MyListViewAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		private List<RankListOfDWMEntity> ranklistArray;

		public MyListViewAdapter(List<RankListOfDWMEntity> ranklistArray)
		{
			this.ranklistArray = ranklistArray;
			mInflater = LayoutInflater.from(mActivity);
		}

		@Override
		public int getCount()
		{
			return ranklistArray.size();
		}

		@Override
		public Object getItem(int position)
		{
			return ranklistArray.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The row position serves as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (ranklistArray.size() == 0)
			{
				return null;
			}
			final ViewHolder holder;
			// A row is inflated only when the list offers no recycled view; a recycled row brings
			// its ViewHolder in the tag.
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.item_ranklistview, parent, false);
				holder = new ViewHolder();

				holder.rank_number = (TextView) convertView.findViewById(R.id.ranking);
				holder.head_background = (ImageView) convertView.findViewById(R.id.mask);
				holder.head_img = (ImageView) convertView.findViewById(R.id.figure);
				holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
				holder.step_number = (TextView) convertView.findViewById(R.id.step);
				holder.step_text = (TextView) convertView.findViewById(R.id.unit);
				holder.ly_good = (RelativeLayout) convertView.findViewById(R.id.ly_good);
				holder.good = (ImageView) convertView.findViewById(R.id.good);
				holder.good_number = (TextView) convertView.findViewById(R.id.good_num);

				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			final RankListOfDWMEntity rankListOfDWMEntity = ranklistArray.get(position);
			// Ranks above 3 show the number with no background; ranks 1 to 3 show a medal drawable
			// and no text, so rank 2 shows ranking_02.
			if (rankListOfDWMEntity.getRank() > 3)
			{
				holder.rank_number.setBackground(null);
				holder.rank_number.setText("" + rankListOfDWMEntity.getRank());
			}
			else
			{
				holder.rank_number.setText("");
				switch (rankListOfDWMEntity.getRank())
				{
				case 1:
					holder.rank_number.setBackgroundResource(R.drawable.ranking_01);
					break;
				case 2:
					holder.rank_number.setBackgroundResource(R.drawable.ranking_02);
					break;
				case 3:
					holder.rank_number.setBackgroundResource(R.drawable.ranking_03);
					break;

				default:
					break;
				}
			}

			holder.step_number.setText(rankListOfDWMEntity.getStepNum() + "");
			holder.step_text.setText(R.string.steps);

			// Step texts take the color of the row's period type, 0 day, 1 week, 2 month, matching
			// the page colors.
			switch (rankListOfDWMEntity.getType())
			{
			case 0:
				holder.step_number.setTextColor(mActivity.getResources().getColor(R.color.brands_ranklist_top_day));
				holder.step_text.setTextColor(mActivity.getResources().getColor(R.color.brands_ranklist_top_day));
				break;
			case 1:
				holder.step_number.setTextColor(mActivity.getResources().getColor(R.color.brands_ranklist_top_week));
				holder.step_text.setTextColor(mActivity.getResources().getColor(R.color.brands_ranklist_top_week));
				break;
			case 2:
				holder.step_number.setTextColor(mActivity.getResources().getColor(R.color.brands_ranklist_top_month));
				holder.step_text.setTextColor(mActivity.getResources().getColor(R.color.brands_ranklist_top_month));
				break;

			default:
				break;
			}

			// Certain package names then recolor the step texts with the theme color, overriding
			// the period color set just above.
			if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu")
					|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test"))
			{
				holder.step_number.setTextColor(mActivity.getResources().getColor(R.color.theme_color_a));
				holder.step_text.setTextColor(mActivity.getResources().getColor(R.color.theme_color_a));
			}
			else
			{
				if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp")
						|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test"))
				{
					holder.step_number.setTextColor(mActivity.getResources().getColor(R.color.theme_color_a));
					holder.step_text.setTextColor(mActivity.getResources().getColor(R.color.theme_color_a));
				}
				else
				{
					if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
							|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test"))
					{
						holder.step_number.setTextColor(mActivity.getResources().getColor(R.color.theme_color_a));
						holder.step_text.setTextColor(mActivity.getResources().getColor(R.color.theme_color_a));
					}
					else
					{
						if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")
								|| MyApp.getContext().getPackageName()
										.equals("com.jalmerel.shoespedometer_tebuertong_test"))
						{
							holder.step_number.setTextColor(mActivity.getResources().getColor(R.color.theme_color_a));
							holder.step_text.setTextColor(mActivity.getResources().getColor(R.color.theme_color_a));
						}
					}
				}
			}

			holder.nickname.setText(rankListOfDWMEntity.getNickName());

			// The like area shows on every row, and the heart's selected state follows likeStatus:
			// 0 unselected, any other value selected.
			holder.ly_good.setVisibility(View.VISIBLE);
			if (rankListOfDWMEntity.getLikeStatus() == 0)
			{
				holder.good.setSelected(false);
			}
			else
			{
				holder.good.setSelected(true);
			}

			holder.good_number.setText("" + rankListOfDWMEntity.getLikeNum());

			final ImageView imgGood = holder.good;
			final TextView textGoodNum = holder.good_number;

			// Liking goes one way and changes the row before the request: a row already at status
			// 1 ignores the tap; otherwise count and heart change at once, for example 5 likes
			// become 6.
			holder.ly_good.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (rankListOfDWMEntity.getLikeStatus() != 1)
					{
						rankListOfDWMEntity.setLikeNum(rankListOfDWMEntity.getLikeNum() + 1);
						rankListOfDWMEntity.setLikeStatus(1);

						imgGood.setSelected(true);
						textGoodNum.setText("" + rankListOfDWMEntity.getLikeNum());

						notifyDataSetChanged();

						// The first id is the signed-in user's from the activity field, the second
						// the liked row's user, and 1 is sent as the like value.
						RankLogic.brandRankLike2(userId, rankListOfDWMEntity.getUserId() + "", 1,
								new CommOkhttpCallBack<Object>()
						{
							@Override
							public void onSuccess(ResultEntity<Object> re, int reqCode)
							{
								if (re.getCode() == 200)
								{
									ToastUtil.show(mActivity, getString(R.string.Liked));
									try
									{
										// On success the liked row is saved, then the same user's
										// rows in the other two period lists get the same +1 and
										// status 1, are saved and redrawn.
										RankListOfDWMEntityManager.insertOrReplace(rankListOfDWMEntity);
										
										// From a day row, the week search ends with break and
										// moves on to the month search, whose return ends the
										// callback since nothing follows.
										if (rankListOfDWMEntity.getType()==0)
										{
											for (int i = 0; i < rankArrayWeek.size(); i++)
											{
												if (rankArrayWeek.get(i).getUserId() == rankListOfDWMEntity.getUserId())
												{
													rankArrayWeek.get(i).setLikeNum(rankArrayWeek.get(i).getLikeNum() + 1);
													rankArrayWeek.get(i).setLikeStatus(1);
													RankListOfDWMEntityManager.insertOrReplace(rankArrayWeek.get(i));
													
													refreshAdapterWeek();
													break;
												}
											}
											for (int i = 0; i < rankArrayMonth.size(); i++)
											{
												if (rankArrayMonth.get(i).getUserId() == rankListOfDWMEntity.getUserId())
												{
													rankArrayMonth.get(i).setLikeNum(rankArrayMonth.get(i).getLikeNum() + 1);
													rankArrayMonth.get(i).setLikeStatus(1);
													RankListOfDWMEntityManager.insertOrReplace(rankArrayMonth.get(i));
													
													refreshAdapterMonth();
													return;
												}
											}
										}
										else if (rankListOfDWMEntity.getType()==1)
										{
											// From a week row, the day and month lists get the
											// same update.
											for (int i = 0; i < rankArrayDay.size(); i++)
											{
												if (rankArrayDay.get(i).getUserId() == rankListOfDWMEntity.getUserId())
												{
													rankArrayDay.get(i).setLikeNum(rankArrayDay.get(i).getLikeNum() + 1);
													rankArrayDay.get(i).setLikeStatus(1);
													RankListOfDWMEntityManager.insertOrReplace(rankArrayDay.get(i));
													
													refreshAdapterDay();
													break;
												}
											}
											for (int i = 0; i < rankArrayMonth.size(); i++)
											{
												if (rankArrayMonth.get(i).getUserId() == rankListOfDWMEntity.getUserId())
												{
													rankArrayMonth.get(i).setLikeNum(rankArrayMonth.get(i).getLikeNum() + 1);
													rankArrayMonth.get(i).setLikeStatus(1);
													RankListOfDWMEntityManager.insertOrReplace(rankArrayMonth.get(i));
													
													refreshAdapterMonth();
													return;
												}
											}
										}
										else if (rankListOfDWMEntity.getType()==2)
										{
											// From a month row, the day and week lists get the
											// same update.
											for (int i = 0; i < rankArrayDay.size(); i++)
											{
												if (rankArrayDay.get(i).getUserId() == rankListOfDWMEntity.getUserId())
												{
													rankArrayDay.get(i).setLikeNum(rankArrayDay.get(i).getLikeNum() + 1);
													rankArrayDay.get(i).setLikeStatus(1);
													RankListOfDWMEntityManager.insertOrReplace(rankArrayDay.get(i));
													
													refreshAdapterDay();
													break;
												}
											}
											for (int i = 0; i < rankArrayWeek.size(); i++)
											{
												if (rankArrayWeek.get(i).getUserId() == rankListOfDWMEntity.getUserId())
												{
													rankArrayWeek.get(i).setLikeNum(rankArrayWeek.get(i).getLikeNum() + 1);
													rankArrayWeek.get(i).setLikeStatus(1);
													RankListOfDWMEntityManager.insertOrReplace(rankArrayWeek.get(i));
													
													refreshAdapterWeek();
													return;
												}
											}
										}
									}
									catch (Exception e)
									{
										Lg.e("", e);
									}

								}
								else
								{
									// A non-200 answer undoes the local change: count minus one,
									// status 0, heart cleared, so 6 goes back to 5.
									ToastUtil.show(mActivity, getString(R.string.Liked_failure));

									rankListOfDWMEntity.setLikeNum(rankListOfDWMEntity.getLikeNum() - 1);
									rankListOfDWMEntity.setLikeStatus(0);

									imgGood.setSelected(false);
									textGoodNum.setText("" + rankListOfDWMEntity.getLikeNum());

									notifyDataSetChanged();
								}
							}

							@Override
							public void onError()
							{
								// A network failure rolls back the same way as a refused like.
								ToastUtil.show(mActivity, getString(R.string.Liked_failure));

								rankListOfDWMEntity.setLikeNum(rankListOfDWMEntity.getLikeNum() - 1);
								rankListOfDWMEntity.setLikeStatus(0);

								imgGood.setSelected(false);
								textGoodNum.setText("" + rankListOfDWMEntity.getLikeNum());

								notifyDataSetChanged();
							}
						});
					}
				}
			});

			// Sex 0 picks the figure02 frame, any other value figure_01.
			if (rankListOfDWMEntity.getSex() == 0)
			{
				holder.head_background.setImageResource(R.drawable.figure02);
			}
			else
			{
				holder.head_background.setImageResource(R.drawable.figure_01);
			}

			// An avatar is requested only for a non-empty URL, and the loader is set up here only
			// if that has not happened yet.
			if (!MyTextUtils.isEmpty(rankListOfDWMEntity.getImageUrl()))
			{
				ImageLoader imageLoader = ImageLoader.getInstance();
				if (!imageLoader.isInited())
				{
					// 配置图片加载属性
					ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mInflater.getContext())
							.build();
					imageLoader.init(config);
				}
				imageLoader.displayImage(rankListOfDWMEntity.getImageUrl(), holder.head_img, new ImageUtils()
						.getWholeOptions(R.drawable.default_avatar_a, R.drawable.default_avatar_a, 50));
				holder.head_img.setTag(rankListOfDWMEntity.getImageUrl());

			}

			return convertView;
		}

		/**
		 * Holds the child views of one row, so a recycled row skips the lookups by id.
		 */
		class ViewHolder
		{
			ImageView head_background;
			ImageView head_img;
			TextView rank_number;
			TextView nickname;
			TextView step_number;
			TextView step_text;
			ImageView good;
			TextView good_number;
			RelativeLayout ly_good;
		}

	}

}
