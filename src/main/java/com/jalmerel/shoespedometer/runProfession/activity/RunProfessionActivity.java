/*
 * Shows the summary of the plan named by levelStatus, with one pager page per week, and opens
 * Run5_plan_timeActivity so the user can pick a start date. initView must run first, because it
 * builds the factory and the weekly distance list that initEvent and initDate read. onCreate
 * registers a broadcast receiver for the org.shuxiang.CloseReceiver action, and onDestroy
 * unregisters it. A global layout listener keeps the scroll view's snap offset equal to the header
 * height.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.runProfession.adapter.WeekListPagerAdapter;
import com.jalmerel.shoespedometer.runProfession.customView.MyLinerLayout;
import com.jalmerel.shoespedometer.runProfession.customView.ScrollViewExtend;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

public class RunProfessionActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = RunProfessionActivity.class.getSimpleName();
    private ViewPager viewPager;
    private ImageView ivBack;
    private List<Fragment> list;
    private WeekListPagerAdapter adapter;
    private MyLinerLayout myLinerLayout;
    private TextView tvWeek1, tvWeek2, tvEntry, tvTitle, tvRank, tvContent;
    private TextView tvMiles;
    private TextView tvObj1, tvObj2, tvObj3, tvObj4;
    private RelativeLayout head;
    private ScrollViewExtend scrollView;
    private ProfessionalPlanOfDayEntity entity;
    private String levelStatus;
    private int position;
    private ProfessionalPlanBaseFactory factory;
    /**
     * Target distance for each week, indexed by zero-based week number; the entry for the current
     * pager page is shown in tvMiles.
     */
    private List<Integer> eachWeekTargetDis;
    private LinearLayout linearLayout;
    /**
     * Receiver for the close broadcast; it is registered in onCreate and released in onDestroy, so
     * those two calls must stay paired.
     */
    private CloseReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_profession);
        // 注册关闭页面的广播
        closeReceiver = new CloseReceiver(this);
        IntentFilter intentFilter = new IntentFilter("org.shuxiang.CloseReceiver");
        registerReceiver(closeReceiver, intentFilter);
        // 获取从上个页面跳转的数据 计划等级
        levelStatus = getIntent().getStringExtra("levelStatus");
        initView();
        initEvent();
        initDate();

        //得到head的高度
        ViewTreeObserver vto2 = head.getViewTreeObserver();
        // The header height is known only after layout, so it is read here. The listener is never
        // removed and runs again on every layout pass.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                scrollView.setSnapOffset(head.getHeight());

            }
        });
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // The summary text, the custom layout, initEvent and initDate all read this factory, so it
        // must be built before them.
        factory = IsJoinRunPlan.checkPlan(levelStatus, false);
        entity = new ProfessionalPlanOfDayEntity();
        eachWeekTargetDis = factory.getEachWeekTargetDis();
        viewPager = (ViewPager) findViewById(R.id.activity_run5_footer_viewPager);

        tvWeek1 = (TextView) findViewById(R.id.activity_run5_footer_tv1);
        tvWeek2 = (TextView) findViewById(R.id.activity_run5_footer_tv2);
        tvEntry = (TextView) findViewById(R.id.activity_run5_tvBottom);
        tvTitle = (TextView) findViewById(R.id.activity_run5_tvTitle);
        tvRank = (TextView) findViewById(R.id.activity_run5_tvRank);
        tvObj1 = (TextView) findViewById(R.id.activity_run5_tvObj1);// 周期
        tvObj2 = (TextView) findViewById(R.id.activity_run5_tvObj2);// 跑步次数
        tvObj3 = (TextView) findViewById(R.id.activity_run5_tvObj3);// 跑步距离
        tvObj4 = (TextView) findViewById(R.id.activity_run5_tvObj4);// 金币
        tvMiles = (TextView) findViewById(R.id.activity_run5_footer_tvMiles);

        tvContent = (TextView) findViewById(R.id.activity_run5_footer_tvContent);
        myLinerLayout = (MyLinerLayout) findViewById(R.id.activity_run5_MyLinearLayout);
        int sel = getResources().getColor(R.color.theme_color_a);
        // The gradient starts at 45% of the theme colour's alpha and ends at full alpha; with
        // alpha 255 the start alpha is (int)114.75 = 114. setColor takes the end colour first,
        // then the start colour.
        int start = Color.argb((int) (Color.alpha(sel) * 0.45),
                Color.red(sel), Color.green(sel), Color.blue(sel));
        int end = Color.argb((int) (Color.alpha(sel) * 1.0f), Color.red(sel),
                Color.green(sel), Color.blue(sel));
        myLinerLayout.setColor(end, start);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        head = (RelativeLayout) findViewById(R.id.head);
        scrollView = (ScrollViewExtend) findViewById(R.id.custom_scrollView);
        myLinerLayout.setFactory(factory);
    }

    /**
     * 事件初始化
     */
    private void initEvent() {
        tvEntry.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so page 0 shows "1/" next to the total week count in
                // tvWeek2. eachWeekTargetDis must have an entry for every page.
                tvWeek1.setText((position + 1) + "/");
                tvMiles.setText("本周里程" + eachWeekTargetDis.get(position) + "KM");
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // nothing to do
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // nothing to do
            }
        });
    }

    private void initDate() {
        tvTitle.setText(factory.getName());
        tvRank.setText(factory.getLevel());
        tvObj1.setText(factory.getWeekCount() + "周");
        tvObj2.setText(factory.getSumSportsCount() + "次跑步");
        tvObj3.setText((int) factory.getSumDis() + "公里");
        // Two package names show the total with the points label 积分; every other package shows the
        // same total with the coin label 金币.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            tvObj4.setText(factory.getSumPoints() + "积分");
        }else {
            tvObj4.setText(factory.getSumPoints() + "金币");

        }
        // Page 0's labels are filled here, in the same form onPageSelected uses for the other
        // pages.
        tvWeek1.setText("1/");
        tvWeek2.setText(factory.getWeekCount() + "周");
        tvMiles.setText("本周里程" + eachWeekTargetDis.get(0) + "KM");

        tvContent.setText(factory.getPlanDescText());

        list = new ArrayList<Fragment>();
        final int weekCount = factory.getWeekCount();
        // One Run5_Fragment is built per week, and each gets its zero-based week index as id plus
        // the plan level.
        for (int i = 0; i < weekCount; i++) {
            Run5_Fragment fragment = new Run5_Fragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", i);
            bundle.putString("levelStatus", levelStatus);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        adapter = new WeekListPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back)
            finish();
        else if (v.getId() == R.id.activity_run5_tvBottom) {
            Intent intent = new Intent(RunProfessionActivity.this,
                    Run5_plan_timeActivity.class);
            // The start-date page receives the same levelStatus, so both pages build their factory
            // from the same value.
            intent.putExtra("levelStatus", levelStatus);
            startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
        // The receiver is cleared only after it is unregistered, so it matches the registration in
        // onCreate.
        closeReceiver = null;
    }
}
