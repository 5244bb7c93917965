/*
 * Shows a plan passed in as a Serializable factory month by month, with one DateFragment page for
 * each month the plan covers. The header shows the current year and the name of the month in view,
 * read from factory.getEachMonthNum(), which holds 1-based month numbers. On every scroll step the
 * CustomTextView indicator is given the page count, the page and the scroll offset, then redrawn.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.runProfession.adapter.Run5_Info_fragmentAdapter;
import com.jalmerel.shoespedometer.runProfession.customView.CustomTextView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 训练计划按月展示页面
 */
public class TrainPlanActivity extends FragmentActivity {

    private ImageView iv_left;
    private ViewPager vpTitle;
    private TextView tvYear, tvMonth;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private Run5_Info_fragmentAdapter adapter;
    private CustomTextView customTextView;
    private ProfessionalPlanBaseFactory factory;
    /**
     * 1-based month number: first that of the plan's first month, later that of the page in view.
     */
    private int month2;
    private String levelStatus;

    /**
     * num is used only to look up the first month's name; strings holds the names of months 1 to
     * 12 at index month-1.
     */
    private int[] num = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
    private String[] strings = new String[]{"一月","二月","三月","四月","五月","六月",
            "七月","八月","九月","十月","十一月","十二月"};
    Intent intent ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_plan);
        intent = getIntent();
        factory = (ProfessionalPlanBaseFactory) intent.getSerializableExtra("factory");
        levelStatus = intent.getStringExtra("levelStatus");
        // 找控件
        initView();
        // 监听
        initEvent();
        // 挂载数据
        initDate();
    }

    /**
     * 找控件
     */
    private void initView() {
        iv_left = (ImageView) findViewById(R.id.iv_back);
        vpTitle = (ViewPager) findViewById(R.id.activity_train_plan_viewPager);
        customTextView = (CustomTextView) findViewById(R.id.activity_train_plan_customTextView);
        customTextView.setColor(getResources().getColor(R.color.theme_color_a));

        tvYear = (TextView) findViewById(R.id.activity_train_plan_tvYear);
        tvMonth = (TextView) findViewById(R.id.activity_train_plan_tvMonth);
    }

    /**
     * 监听
     */
    private void initEvent() {
        iv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vpTitle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                month2 = factory.getEachMonthNum().get(arg0);
                // strings is indexed by month-1, so month 3 picks index 2.
                tvMonth.setText(strings[month2-1]);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

                // Size, position and offset are set again on each scroll callback before
                // invalidate, so the indicator follows the swipe between pages.
                customTextView.setVisibility(View.VISIBLE);
                customTextView.setSize(factory.getEachMonthNum().size());// 设置滚动内容
                customTextView.setPosition(arg0);
                customTextView.setOffset(arg1);
                customTextView.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 挂载数据
     */
    private void initDate() {
        // The first page's month also sets the title, and tvYear always shows the current year.
        month2 = factory.getEachMonthNum().get(0);
        tvYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "年");
        for (int i = 0; i < num.length; i++) {
            // This gives the same result as strings[month2-1]; a month outside 1 to 12 leaves
            // tvMonth unset.
            if(month2==num[i]){
                tvMonth.setText(strings[i]);
            }
        }

        // 计划涉及的每个月一页
        int monthCount = factory.getEachMonthNum().size();
        for (int i = 0; i < monthCount; i++) {
            DateFragment fragment = new DateFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("year", Calendar.getInstance().get(Calendar.YEAR));
            // Each page gets the first plan month plus its page index, minus one: with a first
            // month of 3, pages 0, 1 and 2 get 2, 3 and 4.
            bundle.putInt("month", month2 + i - 1);
            // Every page gets today's year and today's day of the month.
            bundle.putInt("day", Calendar.getInstance().get(Calendar.DATE));
            bundle.putString("levelStatus", levelStatus);
            // Only the presence of the extra counts: any isNextWeek extra, even false, passes true
            // to every page.
            if (intent.hasExtra("isNextWeek")) {
                bundle.putBoolean("isNextWeek", true);
            }
            bundle.putSerializable("factory", factory);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        adapter = new Run5_Info_fragmentAdapter(this.getSupportFragmentManager(), fragmentList);
        vpTitle.setAdapter(adapter);

        // Sets the indicator up for page 0 before any scrolling happens.
        customTextView.setSize(factory.getEachMonthNum().size());// 设置滚动内容
        customTextView.setPosition(0);
        customTextView.invalidate();
    }
}
