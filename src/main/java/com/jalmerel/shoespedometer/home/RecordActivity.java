/*
 * Shows the user's step and exercise records in three swipeable views, by day, by week and by
 * month, switched through a ViewFlipper and its title tabs. Each view is a ViewPager driven by a
 * ViewPagerConfig subclass whose fillView reads one period from MyApp.loadManager and fills the
 * inflated page. Pager positions count back from Integer.MAX_VALUE - 1, the newest period, so
 * every page turns its position into an offset with Integer.MAX_VALUE - position - 1. The day page
 * lists that day's walk, run and GPS sessions through the inner WalkDetailAdapter. Tapping a run
 * or GPS row stores it in the static curRunEntity and opens a detail screen.
 */
package com.jalmerel.shoespedometer.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.bean.TimesDataEntity;
import com.jalmerel.db.base.bean.WeekPaperCountEntity;
import com.jalmerel.db.base.model.WeekPaperCountEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.base.ViewPagerConfig;
import com.jalmerel.shoespedometer.entity.DayStepsSummary;
import com.jalmerel.shoespedometer.entity.MonthDeviceData;
import com.jalmerel.shoespedometer.entity.WeekDeviceData;
import com.jalmerel.shoespedometer.gpsnew.DrawMapDetailActivity;
import com.jalmerel.shoespedometer.runProfession.activity.SystemLanguage;
import com.jalmerel.shoespedometer.utils.DateUtils;
import com.jalmerel.shoespedometer.utils.ExerciseIntensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SplitTimesDataUtil;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.view.HistogramView;
import com.jalmerel.shoespedometer.view.SwitchBarView;
import com.jalmerel.shoespedometer_base.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 记录页面
 */
public class RecordActivity extends BaseActivity {
    /**
     * Log tag used when a run or GPS row is tapped in itemClicked.
     */
    private static final String TAG = RecordActivity.class.getSimpleName();

    /**
     * The previous and next arrows only move the day pager, whichever view the flipper is showing;
     * iv_weeksPaper is the title-bar button that opens the weekly report screen.
     */
    ImageView iv_lastDay, iv_nextDay, iv_weeksPaper;
    ViewFlipper viewFlipper;
    ViewPager vp_page_day;
    /** 标识 当前点击item 位置 */
    int selectedItemPosition = -1;
    ViewPager vp_page_week;
    /**
     * Each config is created as an anonymous subclass in showVPDay, showVPWeek and showVPMonth,
     * and it provides the adapter and page-change listener for its pager.
     */
    ViewPagerConfig vpConfigDay;
    ViewPagerConfig vpConfigWeek;
    ViewPagerConfig vpConfigMonth;
    ViewPager vp_page_month;
    private SwitchBarView switchBar;
    /**
     * Formats kcal and km totals with one decimal place, for example 123.456 becomes "123.5".
     */
    private DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Captured once when the activity is created; the week pages count their weeks back from this
     * instant, not from the moment a page is drawn.
     */
    private Date date = new Date();
    /** 保存当前跑步类型的记录 */
    public static TimesDataEntity curRunEntity;

    /**
     * Picks the weekly-report icon for the build, wires the arrows and the three-slot switch bar,
     * then builds the day, week and month pagers. The day pager opens at the page given by the
     * Intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_record);
        showTitleView(true);
        setTitle(R.string.Record);
        iv_weeksPaper = this.getPublicRightWeeksPaper();
        iv_weeksPaper.setVisibility(View.VISIBLE);
        iv_weeksPaper.setOnClickListener(this);
        // Branded package names, each with a matching _test package, get their own image resource;
        // a shared drawable also covers one pair.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
            iv_weeksPaper.setImageResource(R.drawable.weeks_paper_slydu);
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
            iv_weeksPaper.setImageResource(R.drawable.weeks_paper_qdzp);
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            iv_weeksPaper.setImageResource(R.drawable.weeks_paper_tebuxin);
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
            iv_weeksPaper.setImageResource(R.drawable.weeks_paper_tebuxin);
        } else {
            // For all other packages the icon is set as a background rather than an image, and it
            // is picked by system language.
            if (SystemLanguage.isZh()) {
                iv_weeksPaper.setBackgroundResource(R.drawable.weeks_paper);
            } else {
                iv_weeksPaper.setBackgroundResource(R.drawable.weeks_en);
            }
        }

        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        vp_page_day = (ViewPager) findViewById(R.id.vp_page_day);
        vp_page_week = (ViewPager) findViewById(R.id.vp_page_week);
        vp_page_month = (ViewPager) findViewById(R.id.vp_page_month);
        iv_lastDay = (ImageView) findViewById(R.id.iv_lastDay);
        iv_nextDay = (ImageView) findViewById(R.id.iv_nextDay);
        iv_lastDay.setOnClickListener(this);
        iv_nextDay.setOnClickListener(this);
        switchBar = (SwitchBarView) findViewById(R.id.iv_title_switchbar);
        switchBar.setBarColor(getResources().getColor(R.color.theme_color_a));
        // The three switch-bar slots match flipper children 0, 1 and 2 (day, week, month), which
        // onTabClicked keeps in step.
        switchBar.setSwitchCount(3);
        switchBar.setDefPosition(0);
        switchBar.refreshView();

        // Integer.MAX_VALUE - 1 is the newest day, so with no "position" extra the day pager opens
        // on today.
        int position = getIntent().getIntExtra("position", Integer.MAX_VALUE - 1);
        showVPDay(position);
        showVPWeek();
        showVPMonth();
    }

    /**
     * Refreshes the weekly-report badge each time the screen returns to the foreground, so reports
     * saved while the user was elsewhere appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 检查是否有周刊, 有的话显示按钮及数量
        try {
            List<WeekPaperCountEntity> weekPaperEntityList = WeekPaperCountEntityManager.findAll();
            // A non-empty list shows the badge holding the count of stored reports; an empty list
            // hides the whole badge frame.
            if (!MyTextUtils.isEmpty(weekPaperEntityList)) {
                getPublicRightWeeksPaperFL().setVisibility(View.VISIBLE);
                getPublicRightWeeksPaperCount().setText(String.valueOf(weekPaperEntityList.size()));
            } else {
                getPublicRightWeeksPaperFL().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while reading the stored reports is only logged, and the badge keeps its
            // previous state.
            Lg.e("", e);
        }
    }

    /**
     * Tab click handler, presumably bound from the layout: it greys all three title buttons first,
     * so exactly one ends up highlighted, then shows the matching flipper child and slides the
     * switch bar to the same index.
     */
    public void onTabClicked(View v) {
        Button dayButton = (Button) findViewById(R.id.bt_title_day);
        Button weekButton = (Button) findViewById(R.id.bt_title_week);
        Button monthButton = (Button) findViewById(R.id.bt_title_month);
        dayButton.setTextColor(getResources().getColor(R.color.bt_title_unselected));
        weekButton.setTextColor(getResources().getColor(R.color.bt_title_unselected));
        monthButton.setTextColor(getResources().getColor(R.color.bt_title_unselected));
        int id = v.getId();
        // Looks up the clicked button again by its id; this only works if every view bound to this
        // handler is a Button.
        Button bt = (Button) findViewById(id);
        bt.setTextColor(getResources().getColor(R.color.theme_color_a));
        if (id == R.id.bt_title_day) {
            viewFlipper.setDisplayedChild(0);
            switchBar.startAnimation(0);
        } else if (id == R.id.bt_title_week) {
            viewFlipper.setDisplayedChild(1);
            switchBar.startAnimation(1);
        } else if (id == R.id.bt_title_month) {
            viewFlipper.setDisplayedChild(2);
            switchBar.startAnimation(2);
        }

    }

    /**
     * True when the current locale's language code ends in "zh". It decides between Chinese and
     * numeric or English date labels on all three pages.
     */
    private boolean isZh() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the day pager. fillView turns a page position into a day offset, where 0 is today and
     * 1 is yesterday. dealCurPage runs when a page becomes current.
     */
    private void showVPDay(int position) {
        vpConfigDay = new ViewPagerConfig(RecordActivity.this, R.layout.layout_vp_record_day) {
            @Override
            public void fillView(View view, int position) {
                super.fillView(view, position);
                // Offset example: position Integer.MAX_VALUE - 1 gives 0 (today), and
                // Integer.MAX_VALUE - 3 gives 2 (two days back).
                DayDeviceData dayDeviceData = MyApp.loadManager.getDayDeviceData(Integer.MAX_VALUE - position - 1);
                // When the loader has no data for that day, the page stays exactly as inflated,
                // with no list, labels or histogram values.
                if (dayDeviceData != null) {
                    TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
                    TextView text_walk = (TextView) view.findViewById(R.id.text_walk);
                    TextView text_plan_steps = (TextView) view.findViewById(R.id.text_plan_steps);
                    TextView text_cal = (TextView) view.findViewById(R.id.text_cal);
                    TextView text_time = (TextView) view.findViewById(R.id.text_time);
                    TextView text_intensity_type = (TextView) view.findViewById(R.id.text_intensity_type);
                    DayStepHistogram dayStepHistogram = (DayStepHistogram) view.findViewById(R.id.daystep_histogram);
                    ListView lv_walk_detail = (ListView) view.findViewById(R.id.lv_walk_detail);
                    // The list adapter receives the same day offset and loads its own copy of the
                    // day's sessions.
                    lv_walk_detail.setAdapter(new WalkDetailAdapter(Integer.MAX_VALUE - position - 1));
                    lv_walk_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            Lg.d("walkDetail 被点击了");
                            // Collapses every visible walk row before expanding the tapped one.
                            // The position is then saved so that getView can re-expand the row
                            // when the list rebuilds it.
                            itemDisClicked(parent);
                            itemClicked(view);
                            selectedItemPosition = position;
                        }
                    });

                    // Removes any click listener from the histogram, which leaves it display-only.
                    dayStepHistogram.setOnClickListener(null);
                    // Chinese labels say "今天" only when year, month and day all match the current
                    // date; otherwise they build month + 月 + day + 日 from string resources.
                    if (isZh()) {
                        int year_dayDeviceData = dayDeviceData.getDate().getYear();
                        int month_dayDeviceData = dayDeviceData.getDate().getMonth();
                        int day_dayDeviceData = dayDeviceData.getDate().getDate();
                        Date data_now = new Date();
                        int year_now = data_now.getYear();
                        int month_now = data_now.getMonth();
                        int day_now = data_now.getDate();
                        if (year_dayDeviceData == year_now && month_dayDeviceData == month_now
                                && day_dayDeviceData == day_now) {
                            tv_day.setText("今天");
                        } else {

                            tv_day.setText((dayDeviceData.getDate().getMonth() + 1) + getString(R.string.month) + dayDeviceData.getDate().getDate() + getString(R.string.date));
                        }
                    } else {
                        // Turns the 1-based month into an abbreviation by matching its text. For
                        // example, getMonth() = 2 gives "3", which matches index 2, so the label
                        // is "Mar 5" for the 5th.
                        String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
                        int[] monthss = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
                        String month = (dayDeviceData.getDate().getMonth() + 1) + "";
                        for (int i = 0, size = monthss.length; i < size; i++) {
                            if (month.equals(monthss[i] + "")) {
                                month = months[i];
                            }
                        }
                        tv_day.setText(month + " " + dayDeviceData.getDate().getDate());
                    }
                    text_walk.setText(dayDeviceData.getSteps() + "");
                    text_cal.setText(dayDeviceData.getKCal());
                    // The intensity arrives as text and is parsed with Double.valueOf, so a
                    // non-numeric value throws NumberFormatException here.
                    text_intensity_type.setText(
                            ExerciseIntensityUtil.getIntensityLevelMsg(Double.valueOf(dayDeviceData.getIntensity()),
                                    RecordActivity.this));

                    text_plan_steps.setText("/" + dayDeviceData.getPlan_step_num() + getString(R.string.steps));
                    text_time.setText(dayDeviceData.getRun_duration() + "");
                    // Fills 96 quarter-hour slots (24 × 4); a slot with no data becomes a walking
                    // summary with 0 steps, so the histogram never holds an empty entry for a
                    // filled day.
                    for (int i = 0; i < 24 * 4; i++) {
                        if (dayDeviceData.quarterDeviceDatas[i] != null) {
                            dayStepHistogram.summaries[i] = new DayStepsSummary(dayDeviceData.quarterDeviceDatas[i]
                                    .getIsWalk(), dayDeviceData.quarterDeviceDatas[i].getStepNum());
                        } else {
                            dayStepHistogram.summaries[i] = new DayStepsSummary(true, 0);
                        }
                    }
                }
            }

            // Runs when a day page becomes current. It clears the remembered row selection, asks
            // the loader to check its buffer around this position for mode 0 (day), and greys the
            // next arrow on the newest page.
            @Override
            protected void dealCurPage(int position) {
                selectedItemPosition = -1;
                MyApp.loadManager.checkBuff(position, 0);
                if (position == Integer.MAX_VALUE - 1) {
                    iv_nextDay.setImageResource(R.drawable.r_arrow_inable);
                } else iv_nextDay.setImageResource(R.drawable.r_arrow_black);
            }

        };
        // Setting the current item first to Integer.MAX_VALUE and then to the requested position
        // leaves the pager on that position, with the newest day as the upper bound the arrows
        // keep.
        vp_page_day.setAdapter(vpConfigDay.mPagerAdapter);
        vp_page_day.setOnPageChangeListener(vpConfigDay.mOnPageChangeListener);
        vp_page_day.setCurrentItem(Integer.MAX_VALUE);
        vp_page_day.setCurrentItem(position);
    }

    /**
     * Builds the week pager. Each page sums the seven days of one week, where offset 0 is the week
     * containing the activity's creation time, and draws a histogram that toggles between calories
     * and steps.
     */
    private void showVPWeek() {
        vpConfigWeek = new ViewPagerConfig(RecordActivity.this, R.layout.layout_vp_record_week) {
            @Override
            public void fillView(View view, int position) {
                super.fillView(view, position);
                // Same offset rule as the day pager: Integer.MAX_VALUE - 1 is the current week,
                // and each page lower is one week earlier.
                WeekDeviceData weekDeviceData = MyApp.loadManager.getWeekDeviceData(Integer.MAX_VALUE - position - 1);
                TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
                TextView text_walk = (TextView) view.findViewById(R.id.text_walk);
                int num = 0;
                float allcal = 0;
                Double intensity = 0.0;
                int time = 0;
                double cals[] = new double[7];
                double step_nums[] = new double[7];
                double km = 0;
                int times[] = new int[7];
                // Totals steps, kcal, intensity, minutes and distance across the week. Per-day
                // arrays are indexed by position in the days list, and null days leave their slots
                // at 0.
                if (weekDeviceData != null) {
                    for (int i = 0; i < weekDeviceData.days.size(); i++) {
                        if (weekDeviceData.days.get(i) != null) {
                            num += weekDeviceData.days.get(i).getSteps();
                            // Kcal arrives as text and is parsed with Float.valueOf; a non-numeric
                            // value throws NumberFormatException.
                            allcal = (float) ((double) allcal + Float.valueOf(weekDeviceData.days.get(i).getKCal()));
                            intensity += Float.valueOf(weekDeviceData.days.get(i).getIntensity());
                            time += weekDeviceData.days.get(i).getRun_duration();
                            times[i] = weekDeviceData.days.get(i).getRun_duration();
                            // Chart calories are kcal / 1000. For example, a day reading "2500" is
                            // drawn as 2.5.
                            cals[i] = Double.valueOf(weekDeviceData.days.get(i).getKCal()) / 1000;
                            km += weekDeviceData.days.get(i).getDistance();
                            step_nums[i] = weekDeviceData.days.get(i).getSteps();
                        }

                    }
                } else {
                    // Java already zero-fills new arrays, so with no week data the chart receives
                    // seven zeros for both series.
                    for (int i = 0; i < 7; i++) {
                        cals[i] = 0;
                    }

                    for (int i = 0; i < step_nums.length; i++) {
                        step_nums[i] = 0;
                    }
                }
                text_walk.setText(num + "");
                Log.i("num", num + "");
                TextView text_plan_steps = (TextView) view.findViewById(R.id.text_plan_steps);
                text_plan_steps.setText(R.string.steps);
                TextView text_cal = (TextView) view.findViewById(R.id.text_cal);
                // Total kcal with one decimal; the integer form of the same total is shown again
                // in the allcal view further down.
                text_cal.setText(df.format(allcal) + "");
                TextView text_time = (TextView) view.findViewById(R.id.text_time);
                text_time.setText(time + "");
                TextView text_intensity_type = (TextView) view.findViewById(R.id.text_intensity_type);
                text_intensity_type.setText(
                        ExerciseIntensityUtil.getIntensityLevelMsg(intensity, RecordActivity.this));

                RelativeLayout action = (RelativeLayout) view.findViewById(R.id.week_action_layout);
                RelativeLayout power = (RelativeLayout) view.findViewById(R.id.week_power_layout);
                TextView all_cal = (TextView) view.findViewById(R.id.allcal);
                TextView cal = (TextView) view.findViewById(R.id.week_cal);
                TextView week_walk = (TextView) view.findViewById(R.id.week_walk);
                week_walk.setTextColor(getResources().getColor(R.color.theme_color_a));
                TextView week_walk_time = (TextView) view.findViewById(R.id.week_walk_time);
                week_walk_time.setTextColor(getResources().getColor(R.color.theme_color_c));

                // 行走里程 | 消耗热量 图标
                ImageView iv_licheng = (ImageView) view.findViewById(R.id.iv_licheng);
                ImageView iv_paobu = (ImageView) view.findViewById(R.id.iv_paobu);
                // Branded packages get their own walk and run icons; any other package keeps the
                // icons from the layout.
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                    iv_licheng.setImageResource(R.drawable.walk_slydu);
                    iv_paobu.setImageResource(R.drawable.run_red_slydu);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                    iv_licheng.setImageResource(R.drawable.walk_slydu);
                    iv_paobu.setImageResource(R.drawable.run_red_slydu);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                    iv_licheng.setImageResource(R.drawable.walk_tebuxin);
                    iv_paobu.setImageResource(R.drawable.run_red_tebuxin);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                    iv_licheng.setImageResource(R.drawable.walk_tebuxin);
                    iv_paobu.setImageResource(R.drawable.run_red_tebuxin);
                }

                final LinearLayout power_bottom = (LinearLayout) view.findViewById(R.id.week_power_bottom);
                final LinearLayout action_bottom = (LinearLayout) view.findViewById(R.id.week_action_bottom);
                TextView view1 = (TextView) view.findViewById(R.id.week_power);
                TextView view2 = (TextView) view.findViewById(R.id.week_action);
                final HistogramView tubiao = (HistogramView) view.findViewById(R.id.record_week_view);

                // Calorie bars use color_1 and the duration series uses color_2; both are resource
                // ids, not resolved colours.
                tubiao.setColor_1(R.color.theme_color_a);
                tubiao.setColor_2(R.color.theme_color_c);
                List<String> data = new ArrayList<String>();
                // Goes back offset × 168 hours from the stored date. For example, offset 2 gives
                // 336 h, which is 1,209,600,000 ms subtracted from date.getTime().
                long chazhi = (Integer.MAX_VALUE - position - 1) * 7 * 24;
                long value = chazhi * 3600 * 1000;
                long time_1 = date.getTime() - value;
                Date date1 = new Date(time_1);
                // DateUtils.getfirst normalises that instant, and the result is taken as the first
                // of the seven labelled days.
                date1 = DateUtils.getfirst(date1);
                // One label per day, each day 86,400,000 ms after the previous, so the product i ×
                // 24 × 3600 × 1000 stays within int range for i up to 6.
                for (int i = 0; i < 7; i++) {
                    long j = i * 24 * 3600 * 1000;
                    long time1 = j + date1.getTime();
                    Date date2 = new Date(time1);
                    // Labels are "MM.DD" with both parts zero-padded. For example, March 5 gives
                    // "03.05" and November 12 gives "11.12".
                    if (date2.getMonth() + 1 >= 10 && date2.getDate() >= 10) {
                        data.add(date2.getMonth() + 1 + "." + date2.getDate());
                    } else if (date2.getMonth() + 1 >= 10 && date2.getDate() < 10) {
                        data.add(date2.getMonth() + 1 + ".0" + date2.getDate());
                    } else if (date2.getMonth() + 1 < 10 && date2.getDate() >= 10) {
                        data.add("0" + (date2.getMonth() + 1) + "." + date2.getDate());
                    } else {
                        data.add("0" + (date2.getMonth() + 1) + ".0" + date2.getDate());
                    }
                }
                // The chart opens in the calorie mode (week_power_TAG) showing cals, which matches
                // the calorie legend that the layout shows first.
                tubiao.SetData(data);
                tubiao.SetFlag(HistogramView.week_power_TAG);
                tubiao.SetValues(cals);
                // 图标切换, 可切换 行走热量 和 运动步数
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    // Shared by both legend layouts. A tap on the mode already shown returns at
                    // once; otherwise it swaps the legend rows, loads steps or calories, passes
                    // the per-day minutes and toggles the chart.
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.week_action_layout) {
                            if (tubiao.getFlag() == HistogramView.week_action_TAG) {
                                return;
                            }
                            power_bottom.setVisibility(View.GONE);
                            action_bottom.setVisibility(View.VISIBLE);
                            tubiao.SetValues(step_nums);
                        } else if (v.getId() == R.id.week_power_layout) {
                            if (tubiao.getFlag() == HistogramView.week_power_TAG) {
                                return;
                            }
                            power_bottom.setVisibility(View.VISIBLE);
                            action_bottom.setVisibility(View.GONE);
                            tubiao.SetValues(cals);
                        }
                        // The minutes array is passed on every switch, whichever series is shown.
                        tubiao.setTimes(times);
                        tubiao.toggle();
                    }
                };
                action.setOnClickListener(onClickListener);
                power.setOnClickListener(onClickListener);
                // Range title from the first label day to six days later, for example "3月4日~3月10日"
                // in Chinese or "3.4~3.10" otherwise.
                if (isZh()) {
                    tv_day.setText((date1.getMonth() + 1) + "月"
                            + date1.getDate() + "日~" + (new Date((date1.getTime() + 6 * 24 * 3600 * 1000)).getMonth() + 1) + "月" + new Date(
                            date1.getTime() + 6 * 24 * 3600 * 1000).getDate() + "日");
                } else {
                    tv_day.setText((date1.getMonth() + 1) + "." + date1.getDate() + "~" + (new Date(date1.getTime() + 6 * 24 * 3600 * 1000).getMonth() + 1) + "."
                            + new Date(date1.getTime() + 6 * 24 * 3600 * 1000).getDate());
                }
                // The weekly average is always total kcal / 7, whether or not every day has data.
                all_cal.setText((int) allcal + getString(R.string.Kcal));
                cal.setText(df.format(allcal / 7f) + getString(R.string.Kcal));
                week_walk.setText(df.format(km) + getString(R.string.Km));
                week_walk_time.setText(time + getString(R.string.min));
            }

            @Override
            protected void dealCurPage(int position) {
                // Unlike the day pager, this calls the base handler before clearing the selection
                // and checking the loader buffer in mode 1 (week).
                super.dealCurPage(position);
                selectedItemPosition = -1;
                MyApp.loadManager.checkBuff(position, 1);
                if (position == Integer.MAX_VALUE - 1) {
                    iv_nextDay.setImageResource(R.drawable.r_arrow_inable);
                } else iv_nextDay.setImageResource(R.drawable.r_arrow_black);
            }

        };
        vp_page_week.setAdapter(vpConfigWeek.mPagerAdapter);
        vp_page_week.setOnPageChangeListener(vpConfigWeek.mOnPageChangeListener);
        // Jumping to Integer.MAX_VALUE without a second call leaves the week pager on its newest
        // page.
        vp_page_week.setCurrentItem(Integer.MAX_VALUE);
    }

    /**
     * Builds the month pager. Each page totals one calendar month, with offset 0 as the current
     * month, and draws up to 30 daily bars with five week-start labels.
     */
    private void showVPMonth() {
        vpConfigMonth = new ViewPagerConfig(RecordActivity.this, R.layout.layout_vp_record_month) {
            @Override
            public void fillView(View view, int position) {
                super.fillView(view, position);
                MonthDeviceData monthDeviceData = MyApp.loadManager.getMonthDeviceData(Integer.MAX_VALUE - position - 1);
                TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
                TextView text_walk = (TextView) view.findViewById(R.id.text_walk);
                TextView text_plan_steps = (TextView) view.findViewById(R.id.text_plan_steps);
                TextView text_cal = (TextView) view.findViewById(R.id.text_cal);
                TextView text_time = (TextView) view.findViewById(R.id.text_time);
                TextView text_intensity_type = (TextView) view.findViewById(R.id.text_intensity_type);
                final HistogramView tubiao = (HistogramView) view.findViewById(R.id.record_month_view);
                final LinearLayout power_bottom = (LinearLayout) view.findViewById(R.id.month_power_bottom);
                final LinearLayout action_bottom = (LinearLayout) view.findViewById(R.id.month_action_bottom);
                // The month chart also starts in the calorie mode, although its first values come
                // from the values array built below.
                tubiao.SetFlag(HistogramView.month_power_TAG);
                tubiao.setColor_1(R.color.theme_color_a);
                tubiao.setColor_2(R.color.theme_color_c);
                RelativeLayout power_layout_toggle = (RelativeLayout) view.findViewById(R.id.month_power_layout);
                RelativeLayout action_layout_toggle = (RelativeLayout) view.findViewById(R.id.month_action_layout);
                TextView pjcal = (TextView) view.findViewById(R.id.month_pjcal);
                TextView pjkm = (TextView) view.findViewById(R.id.month_pjkm);
                TextView allkm = (TextView) view.findViewById(R.id.month_allkm);
                int num = 0;
                float allcal = 0;
                Double intensity = 0.0;
                int time = 0;
                // Month arrays hold exactly 30 slots whatever the month's length; later days are
                // folded into the last slot below.
                int times[] = new int[30];
                double cals[] = new double[30];
                double step_nums[] = new double[30];
                double km = 0;
                // Same toggle rules as the week chart, but any view other than the action layout
                // counts as the calorie legend.
                View.OnClickListener toggle = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("Click", "点击了");
                        if (v.getId() == R.id.month_action_layout) {
                            if (tubiao.getFlag() == HistogramView.month_action_TAG) {
                                return;
                            }
                            action_bottom.setVisibility(View.VISIBLE);
                            power_bottom.setVisibility(View.GONE);
                            tubiao.SetValues(step_nums);
                        } else {
                            if (tubiao.getFlag() == HistogramView.month_power_TAG) {
                                return;
                            }
                            action_bottom.setVisibility(View.GONE);
                            power_bottom.setVisibility(View.VISIBLE);
                            tubiao.SetValues(cals);
                        }
                        tubiao.setTimes(times);
                        tubiao.toggle();
                    }
                };
                power_layout_toggle.setOnClickListener(toggle);
                action_layout_toggle.setOnClickListener(toggle);

                // Month offset: for example, position Integer.MAX_VALUE - 2 gives 1, which is last
                // month.
                int count = Integer.MAX_VALUE - position - 1;
                Calendar now = Calendar.getInstance();
                // Moves back the offset in months and then to day 1, so the title and labels
                // always describe the first of that month.
                now.add(Calendar.MONTH, -count);
                now.set(Calendar.DATE, 1);

                // Title is "2024年3月" style in Chinese, otherwise "2024-3", with an unpadded month.
                if (isZh()) {
                    tv_day.setText(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月");
                } else {
                    tv_day.setText(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1));
                }

                List<String> data = new ArrayList<String>();
                // Builds five labels. The first is always the 1st of the month, and the other four
                // step a week apart from a day derived from DAY_OF_WEEK of the 1st.
                for (int i = 0; i < 5; i++) {
                    if (i == 0 && now.get(Calendar.MONTH) < 9) {
                        data.add("0" + (now.get(Calendar.MONTH) + 1) + ".0" + "1");
                    } else if (i == 0 && now.get(Calendar.MONTH) >= 9) {
                        data.add(now.get(Calendar.MONTH) + 1 + "." + "01");
                    } else {
                        int day;
                        if (now.get(Calendar.DAY_OF_WEEK) == 0) {
                            day = 3 + i * 7;
                        } else {
                            // For a month whose 1st is a Wednesday, DAY_OF_WEEK is 4, so the days
                            // are 10 - 4 = 6, then 13, 20 and 27 (the Mondays), labelled like
                            // "03.06".
                            day = (10 - now.get(Calendar.DAY_OF_WEEK)) + (i - 1) * 7;
                        }
                        if (now.get(Calendar.MONTH) < 9 && day < 10) {
                            data.add("0" + (now.get(Calendar.MONTH) + 1) + ".0" + day);
                        } else if (now.get(Calendar.MONTH) < 9 && day >= 10) {
                            data.add("0" + (now.get(Calendar.MONTH) + 1) + "." + day);
                        } else if (now.get(Calendar.MONTH) >= 9 && day >= 10) {
                            data.add(now.get(Calendar.MONTH) + 1 + "." + day);
                        } else {
                            data.add(now.get(Calendar.MONTH) + 1 + ".0" + day);
                        }
                    }
                }

                tubiao.SetData(data);
                tubiao.setfirstdaybymonth(now);
                // values holds the bars first drawn: getCal() / 1,000,000 per day, and zeros when
                // the month has no data.
                double values[] = null;
                int hasvalue = 0;
                // With no month data every pass rebuilds the same 30-zero array, so the chart
                // receives 30 zeros.
                if (monthDeviceData == null) {
                    for (int i = 0; i < 30; i++) {
                        values = new double[30];
                        values[0] = 0;
                        values[1] = 0;
                        values[2] = 0;
                        values[3] = 0;
                        values[4] = 0;
                        values[5] = 0;
                        values[6] = 0;
                        values[7] = 0;
                        values[8] = 0;
                        values[9] = 0;
                        values[10] = 0;
                        values[11] = 0;
                        values[12] = 0;
                        values[13] = 0;
                        values[14] = 0;
                        values[15] = 0;
                        values[16] = 0;
                        values[17] = 0;
                        values[18] = 0;
                        values[19] = 0;
                        values[20] = 0;
                        values[21] = 0;
                        values[22] = 0;
                        values[23] = 0;
                        values[24] = 0;
                        values[25] = 0;
                        values[26] = 0;
                        values[27] = 0;
                        values[28] = 0;
                        values[29] = 0;
                    }

                } else {
                    // Day i of the month's days list goes into slot i, and null days stay at 0.
                    values = new double[30];
                    for (int i = 0; i < monthDeviceData.days.size(); i++) {
                        if (monthDeviceData.days.get(i) != null) {
                            Log.i("Position", i + "");
                            // A 31st entry (index 30) overwrites slot 29, so in long months the
                            // last bar shows the final day rather than day 30.
                            if (i >= values.length) {
                                values[values.length - 1] = monthDeviceData.days.get(i).getCal() / 1000000.0;
                            } else {
                                values[i] = monthDeviceData.days.get(i).getCal() / 1000000.0;
                            }
                            num += monthDeviceData.days.get(i).getSteps();
                            allcal += Float.valueOf(monthDeviceData.days.get(i).getKCal());
                            intensity += Float.valueOf(monthDeviceData.days.get(i).getIntensity());
                            time += monthDeviceData.days.get(i).getRun_duration();

                            if (i >= times.length) {
                                times[times.length - 1] = monthDeviceData.days.get(i).getRun_duration();
                            } else {
                                times[i] = monthDeviceData.days.get(i).getRun_duration();
                            }

                            if (i >= cals.length) {
                                cals[cals.length - 1] = Double.valueOf(monthDeviceData.days.get(i).getKCal()) / 1000;
                            } else {
                                cals[i] = Double.valueOf(monthDeviceData.days.get(i).getKCal()) / 1000;
                            }

                            // Counts the days whose chart calories are above zero. This count only
                            // decides whether the per-day averages are shown or replaced by the
                            // zero strings.
                            if (i >= cals.length) {
                                if (cals[cals.length - 1] > 0) {
                                    hasvalue++;
                                }
                            } else {
                                if (cals[i] > 0) {
                                    hasvalue++;
                                }
                            }

                            km += monthDeviceData.days.get(i).getDistance();
                            // The step series is divided by 1000, so the bars are in thousands of
                            // steps.
                            if (i >= step_nums.length) {
                                step_nums[step_nums.length - 1] = monthDeviceData.days.get(i).getSteps() / 1000;
                            } else {
                                step_nums[i] = monthDeviceData.days.get(i).getSteps() / 1000;
                            }
                        }
                    }
                }
                // Replaces the chart data with the values array. A later toggle back to calories
                // loads cals (kcal / 1000) instead of values.
                tubiao.SetValues(values);
                text_intensity_type.setText(
                        ExerciseIntensityUtil.getIntensityLevelMsg(intensity, RecordActivity.this));

                text_time.setText(time + "");
                text_cal.setText(df.format(allcal) + "");
                text_walk.setText(num + "");
                text_plan_steps.setText(getString(R.string.steps));

                allkm.setText(df.format(km) + getString(R.string.Km));
                // With no day above zero calories the zero-per-day strings are shown. Otherwise
                // the averages always divide by 30; for example, 45 km in a month shows 1.5 km per
                // day.
                if (hasvalue == 0) {
                    pjcal.setText(R.string.zero_Kal_per_day);
                    pjkm.setText(R.string.zero_Km_per_day);
                } else {
                    pjkm.setText(df.format(km / 30) + getString(R.string.Km_per_day));
                    pjcal.setText(df.format(allcal / 30f) + getString(R.string.Kal_per_day));
                }
            }

            @Override
            protected void dealCurPage(int position) {
                super.dealCurPage(position);
                selectedItemPosition = -1;
                // Mode 2 tells the loader this buffer check is for months.
                MyApp.loadManager.checkBuff(position, 2);
                if (position == Integer.MAX_VALUE - 1) {
                    iv_nextDay.setImageResource(R.drawable.r_arrow_inable);
                } else iv_nextDay.setImageResource(R.drawable.r_arrow_black);
            }

        };
        vp_page_month.setAdapter(vpConfigMonth.mPagerAdapter);
        vp_page_month.setOnPageChangeListener(vpConfigMonth.mOnPageChangeListener);
        // Opens on the newest month, like the week pager.
        vp_page_month.setCurrentItem(Integer.MAX_VALUE);
    }

    /**
     * Collapses the detail area and restores the light-green background on every visible walk row.
     * It relies on getView having tagged each row with its TimesDataEntity.
     */
    private void itemDisClicked(AdapterView<?> parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View chv = parent.getChildAt(i);
            if (chv != null) {
                // Only rows created by this activity's adapter carry the tag; an untagged child
                // would throw a NullPointerException on the next line.
                TimesDataEntity tEntity = (TimesDataEntity) chv.getTag();
                if (tEntity.type == TimesDataEntity.SportStatusWalk) {
                    LinearLayout detail = (LinearLayout) chv.findViewById(R.id.detail);
                    detail.setVisibility(View.GONE);
                    chv.setBackgroundColor(0xfff3feed);
                }
            }
        }
    }

    /**
     * Acts on a tapped row by its entity type. Walk rows expand in place with a white background,
     * run rows open the run detail screen, GPS rows open the map detail screen, and any other type
     * is only logged.
     */
    private void itemClicked(View view) {
        TimesDataEntity timesDataEntity = (TimesDataEntity) view.getTag();
        if (timesDataEntity.type == TimesDataEntity.SportStatusWalk) {
            Lg.d("timesDataEntity.type==================>" + timesDataEntity.type);
            LinearLayout detail = (LinearLayout) view.findViewById(R.id.detail);
            detail.setVisibility(View.VISIBLE);
            view.setBackgroundColor(0xffffffff);
        } else if (timesDataEntity.type == TimesDataEntity.SportStatusRun) {
            Log.e(TAG, "跑步条被点击");
            // The tapped entry is handed over only through this static field, since the Intent
            // carries no extras; it must be set before startActivity.
            curRunEntity = timesDataEntity;
            Intent intent;
            // Every branded package, with its _test twin, opens the branded run detail screen; all
            // other packages use the default one.
            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                intent = new Intent(RecordActivity.this, RunDetailActivity_slydu.class);
            } else {
                intent = new Intent(RecordActivity.this, RunDetailActivity.class);
            }

            startActivity(intent);
        } else if (timesDataEntity.type == TimesDataEntity.SportStatusMap) {
            Log.e(TAG, "GPS条被点击");
            curRunEntity = timesDataEntity;
            Intent intent = new Intent(RecordActivity.this, DrawMapDetailActivity.class);
            startActivity(intent);
        } else {
            Lg.d("timesDataEntity.type==================>" + timesDataEntity.type);
        }
    }

    /**
     * The previous arrow moves the day pager back one day without a lower bound. The next arrow
     * stops at Integer.MAX_VALUE - 1, today. The weekly-report button starts a screen by an
     * implicit action.
     */
    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        if (arg0.getId() == R.id.iv_lastDay) {
            int goal = vp_page_day.getCurrentItem() - 1;
            vp_page_day.setCurrentItem(goal);
        } else if (arg0.getId() == R.id.iv_nextDay) {
            int goal = vp_page_day.getCurrentItem() + 1;
            // Keeps the pager from moving past the newest day, which matches the greyed arrow set
            // in dealCurPage.
            if (goal <= Integer.MAX_VALUE - 1)
                vp_page_day.setCurrentItem(goal);
        } else if (arg0.getId() == R.id.iv_right_weekspaper) {// 制作周刊按钮
            Intent intent = new Intent();
            // The action string starts with the running package name, so each build resolves the
            // weekly-report activity declared under its own package.
            intent.setAction(getPackageName() + "_com.jalmerel.shoespedometer.wxshare.WeeksPaperActivity");
            startActivity(intent);
        }
    }

    /**
     * List adapter for one day's sessions. The constructor loads, filters and splits the day's
     * entries into timesDataEntities, and precomputes a cumulative distance per row for the
     * progress bars.
     */
    class WalkDetailAdapter extends BaseAdapter {
        /**
         * Filtered rows in display order; progress holds one metre value per row at the same
         * index.
         */
        ArrayList<TimesDataEntity> timesDataEntities = new ArrayList<TimesDataEntity>();
        ArrayList<Integer> progress = new ArrayList<Integer>();
        /**
         * Running total in km used only by countProgress; it stays on the adapter after the
         * constructor finishes.
         */
        double sumKm = 0.00d;
        /**
         * Set only in countProgress, so a day with no data or no sessions keeps a count of 0 and
         * shows an empty list.
         */
        int mDetailSize = 0;
        SimpleDateFormat formater = new SimpleDateFormat("HH:mm");
        int dayPositon;

        /**
         * The position argument is the day offset (0 = today), not a pager position. Filtering
         * must run before countProgress, because the progress values are computed from the
         * filtered list.
         */
        public WalkDetailAdapter(int position) {
            dayPositon = position;
            DayDeviceData dayDeviceData = MyApp.loadManager.getDayDeviceData(dayPositon);
            if (dayDeviceData != null) {
                List<TimesDataEntity> originEntities = dayDeviceData.getTimesDatas();
                if (originEntities != null && !originEntities.isEmpty()) {
                    passFilter(originEntities);
                    countProgress();
                }
            }
        }

        /**
         * Adds distances from the end of the list backwards, caps each total at a plan distance,
         * stores it in metres and then reverses it. For example, distances 0.5, 1.0 and 2.0 km
         * with a 10 km plan give progress 3500, 3000 and 2000: each row shows itself plus every
         * row after it.
         */
        private void countProgress() {
            mDetailSize = timesDataEntities.size();
            ArrayList<Integer> temp = new ArrayList<Integer>();
            for (int i = 0; i < mDetailSize; i++) {
                sumKm += timesDataEntities.get(mDetailSize - i - 1).distance;
                if (sumKm > Double.valueOf(timesDataEntities.get(i).planDistance)) {
                    sumKm = Double.valueOf(timesDataEntities.get(i).planDistance);
                }
                temp.add((int) (sumKm * 1000));
            }
            for (int i = 0; i < mDetailSize; i++) {
                progress.add(temp.get(mDetailSize - i - 1));
            }
        }

        /**
         * Walks the source list from last to first, so rows come out in reverse of the stored
         * order. Walk, run and GPS entries each have their own rule, and other types are dropped.
         */
        private void passFilter(List<TimesDataEntity> originEntities) {
            int size = originEntities.size();
            for (int i = 0; i < originEntities.size(); i++) {
                TimesDataEntity tempDataEntity = originEntities.get(size - 1 - i);
                if (tempDataEntity.type == TimesDataEntity.SportStatusWalk) {
                    // A walk is kept only with at least 200 steps and at least 5 minutes; for
                    // example, 300 steps over 4 minutes is dropped.
                    if (tempDataEntity.stepCount >= 200
                            && TimeUtils.minutesBetween(tempDataEntity.endTime, tempDataEntity.startTime) >= 5) {
                        timesDataEntities.add(tempDataEntity);
                    }
                } else if (tempDataEntity.type == TimesDataEntity.SportStatusRun) {
                    // Runs shorter than 3 minutes are dropped.
                    if (TimeUtils.minutesBetween(tempDataEntity.endTime, tempDataEntity.startTime) >= 3) {
                        // 拆分跑步记录, 拆分结果为空时添加原条目
                        List<TimesDataEntity> tdList = SplitTimesDataUtil.splitTimesData(tempDataEntity);
                        // Split segments replace the run; when splitting returns nothing the
                        // original run is kept as a single row.
                        if (!MyTextUtils.isEmpty(tdList)) {
                            Lg.d("!MyTextUtils.isEmpty(tdList)");
                            // Segments are added last to first, matching the reversed order of the
                            // outer loop.
                            for (int j = tdList.size() - 1; j >= 0; j--) {
                                timesDataEntities.add(tdList.get(j));
                            }
                        } else {
                            Lg.d("MyTextUtils.isEmpty(tdList)");
                            timesDataEntities.add(tempDataEntity);
                        }
                    }
                } else if (tempDataEntity.type == TimesDataEntity.SportStatusMap) {
                    // GPS entries are always kept, whatever their length.
                    timesDataEntities.add(tempDataEntity);
                }
            }
        }

        /**
         * Row count from countProgress; it matches timesDataEntities.size() once the constructor
         * has finished.
         */
        @Override
        public int getCount() {
            return mDetailSize;
        }

        /**
         * Returns the position itself rather than the entity; the click handling reads entities
         * from the row tags instead.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call instead of reusing convertView, then fills it by type:
         * walk rows show calories, distance against plan and steps, while run and GPS rows show
         * their duration. All types then get a start time and either a progress bar or a GPS
         * label.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (timesDataEntities.get(position).type == TimesDataEntity.SportStatusWalk) {
                convertView = LayoutInflater.from(RecordActivity.this).inflate(R.layout.item_walk_detail_new, parent,
                        false);
                // The tag is what itemClicked and itemDisClicked read to decide how a tapped or
                // visible row behaves.
                convertView.setTag(timesDataEntities.get(position));
                TextView tv_time_end = (TextView) convertView.findViewById(R.id.tv_time_end);
                TextView tv_cal = (TextView) convertView.findViewById(R.id.tv_cal);
                TextView tv_curKM = (TextView) convertView.findViewById(R.id.tv_curKM);
                TextView tv_totalKM = (TextView) convertView.findViewById(R.id.tv_totalKM);
                TextView stepNum = (TextView) convertView.findViewById(R.id.stepNum);
                ImageView iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
                ImageView iv_array_down = (ImageView) convertView.findViewById(R.id.iv_array_down);
                // 设置要显示的ImageView
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                    iv_type.setImageResource(R.drawable.walk_slydu);
                    iv_array_down.setImageResource(R.drawable.array_down_slydu);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                    iv_type.setImageResource(R.drawable.walk_slydu);
                    iv_array_down.setImageResource(R.drawable.array_down_slydu);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                    iv_type.setImageResource(R.drawable.walk_tebuxin);
                    iv_array_down.setImageResource(R.drawable.array_down_tebuxin);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                    iv_type.setImageResource(R.drawable.walk_tebuxin);
                    iv_array_down.setImageResource(R.drawable.array_down_tebuxin);
                } else {
                    iv_type.setImageResource(R.drawable.walk);
                    iv_array_down.setImageResource(R.drawable.array_down);
                }

                tv_time_end.setText(formater.format(timesDataEntities.get(position).endTime));
                // cal is divided by 1000 and printed with one decimal, for example 45600 shows
                // "45.6".
                tv_cal.setText(String.format("%.1f", timesDataEntities.get(position).cal / 1000.0d));
                tv_curKM.setText(String.format("%.2f", timesDataEntities.get(position).distance) + "/");
                tv_totalKM.setText(String.format("%.2f", Double.valueOf(timesDataEntities.get(position).planDistance)) + "km");
                stepNum.setText(timesDataEntities.get(position).stepCount + getString(R.string.steps));
            } else if (timesDataEntities.get(position).type == TimesDataEntity.SportStatusRun) {
                convertView = LayoutInflater.from(RecordActivity.this).inflate(R.layout.item_walk_detail_run_new, parent,
                        false);
                convertView.setTag(timesDataEntities.get(position));
                // 查找跑步ImageView
                ImageView iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                    iv_type.setImageResource(R.drawable.run_red_slydu);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                    iv_type.setImageResource(R.drawable.run_red_slydu);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                    iv_type.setImageResource(R.drawable.run_red_tebuxin);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                    iv_type.setImageResource(R.drawable.run_red_tebuxin);
                } else {
                    iv_type.setImageResource(R.drawable.run_red);
                }


                TextView tv_run_time = (TextView) convertView.findViewById(R.id.tv_run_time);
                // Adds one to the minute difference, so a session inside a single minute shows as
                // 1 min.
                tv_run_time.setText((TimeUtils.minutesBetween(timesDataEntities.get(position).endTime,
                        timesDataEntities.get(position).startTime) + 1) + getString(R.string.min));
            } else if (timesDataEntities.get(position).type == TimesDataEntity.SportStatusMap) {
                convertView = LayoutInflater.from(RecordActivity.this).inflate(R.layout.item_walk_detail_run, parent,
                        false);
                convertView.setTag(timesDataEntities.get(position));
                // 查找GPS要显示的TextView
                TextView tv_run_time = (TextView) convertView.findViewById(R.id.tv_run_time);
                tv_run_time.setText((TimeUtils.minutesBetween(timesDataEntities.get(position).endTime,
                        timesDataEntities.get(position).startTime) + 1) + getString(R.string.min));
                // 查找GPS要显示的ImageView
                ImageView iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
                iv_type.setImageResource(R.drawable.gps_detail_icon);
            }
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_time.setText(formater.format(timesDataEntities.get(position).startTime));
            SeekBar sb = (SeekBar) convertView.findViewById(R.id.sb_record);
            TextView tv_gps = (TextView) convertView.findViewById(R.id.tv_gps);
            // Walk and run rows show a disabled bar whose maximum is the plan distance in metres.
            // For example, a 5 km plan gives 5000, and progress is the cumulative value from
            // countProgress. GPS rows show a text label instead.
            if (timesDataEntities.get(position).type != TimesDataEntity.SportStatusMap) {
                sb.setVisibility(View.VISIBLE);
                tv_gps.setVisibility(View.GONE);
                sb.setEnabled(false);
                sb.setMax((int) (Double.valueOf(timesDataEntities.get(position).planDistance) * 1000));
                sb.setProgress(progress.get(position));
            } else {
                sb.setVisibility(View.GONE);
                tv_gps.setVisibility(View.VISIBLE);
            }

            // Rebuilds the expanded state of the remembered walk row, since every call inflates a
            // new collapsed view.
            if (position == selectedItemPosition) {
                if (timesDataEntities.get(position).type == TimesDataEntity.SportStatusWalk) {
                    itemClicked(convertView);
                }
            }
            return convertView;
        }
    }

    /**
     * Any key press closes the screen before the default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finish();
        return super.onKeyDown(keyCode, event);
    }

}
