/*
 * Shows the professional plan summary screen. onCreate inflates the layout, then initView looks up
 * the back area, the plan name, level, totals, weekly distance, tips and choose texts, and the
 * ViewPager, and stores them in fields. initData then runs, but its body is empty. So every view
 * keeps the content its layout defines, and no listeners are attached here.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer_base.R;

public class ProfessionalPlanSummaryActivity extends BaseActivity {

	private RelativeLayout rl_back;
	private TextView tv_professional_plan_choose;
	private TextView tv_professional_plan_sum_counts;
	private TextView tv_professional_plan_sum_dis;
	private TextView tv_professional_plan_sum_points;
	private TextView tv_professional_plan_sum_weeks;
	private TextView tv_professional_plan_level_name;
	private TextView tv_professional_plan_this_week_dis;
	private TextView tv_professional_plan_week_num;
	private TextView tv_professional_plan_tips;
	private TextView tv_professional_plan_name;
	private ViewPager viewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_professional_plan_summary);
		// initView must run after setContentView, or findViewById returns null. It must also run
		// before initData, because anything that fills the views needs the fields it assigns.
		initView();
		initData();
	}

	private void initView() {
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		tv_professional_plan_name = (TextView) findViewById(R.id.tv_professional_plan_name);
		tv_professional_plan_level_name = (TextView) findViewById(R.id.tv_professional_plan_level_name);
		tv_professional_plan_sum_weeks = (TextView) findViewById(R.id.tv_professional_plan_sum_weeks);
		tv_professional_plan_sum_counts = (TextView) findViewById(R.id.tv_professional_plan_sum_counts);
		tv_professional_plan_sum_dis = (TextView) findViewById(R.id.tv_professional_plan_sum_dis);
		tv_professional_plan_sum_points = (TextView) findViewById(R.id.tv_professional_plan_sum_points);
		tv_professional_plan_week_num = (TextView) findViewById(R.id.tv_professional_plan_week_num);
		tv_professional_plan_this_week_dis = (TextView) findViewById(R.id.tv_professional_plan_this_week_dis);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		tv_professional_plan_tips = (TextView) findViewById(R.id.tv_professional_plan_tips);
		tv_professional_plan_choose = (TextView) findViewById(R.id.tv_professional_plan_choose);
	}

	/**
	 * Any code added here can rely on all view fields being bound by initView.
	 */
	private void initData() {
	}

}
