/*
 * Shows a running plan day by day and drives its daily training, with two linked pagers: vpContent
 * holds one fragment per plan day, and vpWeek holds one strip of seven day cells per week. Each
 * pager's page listener moves the other, sharing lastPosition, dayOffset and skipPageSync so that
 * a jump made in code does not bounce back. The bottom button tvPlan is relabelled for the day on
 * screen and acts on it: it starts GPS training for a result, retries a failed points claim, or,
 * when no tag was passed, opens the plan time screen. onActivityResult marks the trained day done
 * and redraws its week strip. onCreate runs initView, initEvent and initDate in that order.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerel.db.base.bean.MyPointsEntity;
import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.db.base.model.MyPointsEntityManager;
import com.jalmerel.db.base.model.ProfessionalPlanOfDayEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.logic.Logic_net.ProTrainPlanLogic;
import com.jalmerel.shoespedometer.planintegralnew.GPSTrainingActivity;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.runProfession.adapter.Run5_Info_fragmentAdapter;
import com.jalmerel.shoespedometer.runProfession.adapter.WeekAdapter;
import com.jalmerel.shoespedometer.runProfession.customView.MyTextView;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class Run5_Info_Activity extends FragmentActivity {
    /**
     * Days of the loaded plan, taken from the factory in initDate; a day's index here equals its
     * vpContent page, which is its getDay() value minus one.
     */
    private List<ProfessionalPlanOfDayEntity> entityList;
    /**
     * One VpContentFragment per plan day, in the same order as entityList, fed to the content
     * pager adapter.
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    /**
     * Inflated week strip views; index i holds the strip for week i + 1, which onActivityResult
     * uses to redraw a single week.
     */
    private List<View> list2 = new ArrayList<View>();
    private Run5_Info_fragmentAdapter adapter;
    private WeekAdapter adapter2;
    private ViewPager vpContent;
    private ViewPager vpWeek;
    /**
     * Loaded from the "isNextWeek" preference in onCreate; when true the upcoming plan is loaded
     * and every training day shows only "即将开始".
     */
    private boolean isNextWeek;// 是否显示下周计划

    /**
     * Set to true just before vpContent is moved in code; the next vpWeek onPageSelected consumes
     * it instead of moving vpContent to the first day of the new week.
     */
    private boolean skipPageSync;
    private PopupMenu popup = null;
    /**
     * Index of the current date within the plan, taken from the factory's month list; it is the
     * last index once the plan is over.
     */
    private int today;// 第几天
    /**
     * Day index taken from the "id" extra; it stays 0 when that extra is absent.
     */
    private int selectedId;// 选中日期
    private TextView tvTitle1;
    private TextView tvTitle2;
    private ImageView ivBack;
    private ImageView ivMenu;
    private TextView tvBackToToday;
    private TextView tvBackToToday1;
    private ProfessionalPlanBaseFactory factory;
    /**
     * Passed to IsJoinRunPlan.checkPlan to load the plan and to the time and table screens; its
     * prefix also picks the mark image in SharePopWindow.
     */
    private String levelStatus;// type
    /**
     * Value of the "tag" extra; null gives the preview mode, where the button leads to
     * Run5_plan_timeActivity, and "1" enables the training, claim and exit flow.
     */
    private String tag;
    private String train;
    /**
     * Start date text shown as the start of the plan in SharePopWindow.
     */
    private String dateString;// 另存计划时传
    /**
     * vpContent page shown at the moment; it is updated at the end of onPageSelected and read by
     * the button and by onActivityResult, and starts at 0.
     */
    private int lastPosition;// 上一页
    private Calendar calendar;
    /**
     * After each setData call these hold the seven cells of the week built last; the click
     * listeners bound in vpWeekOnClickListener keep their own week list.
     */
    private MyTextView dayView1, dayView2, dayView3, dayView4, dayView5, dayView6,
            dayView7;
    private TextView tvPlan;
    private RelativeLayout contentView;
    private Intent intent;
    /**
     * Every day cell across all weeks, seven per week in week order, so that index p matches
     * vpContent page p; this relies on each week list and each week layout having seven days.
     */
    private List<MyTextView> textViews = new ArrayList<MyTextView>();
    private LinearLayout linearLayout;
    private TextView tvApart;
    /**
     * Shared dialog that shows the loading or result state; timerDelay dismisses whichever dialog
     * this field holds when it fires.
     */
    private Dialog dialog;
    /**
     * Stays non-null once created, so the save-plan popup is shown on the first focus change only.
     */
    private SharePopWindow popWindow;
    /**
     * 6 when the user moves backward out of a week's first day, so the week pager sync lands on
     * the last day of the previous week instead of its first; it is reset to 0 after one use.
     */
    private int dayOffset;
    /**
     * Request code for GPS training; onActivityResult acts only on results that carry it.
     */
    private static final int REQUESTCODE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run5_info);

        // Extras are read before the views are set up; initDate reads the intent again for tag and
        // train.
        intent = getIntent();
        levelStatus = intent.getStringExtra("levelStatus");
        dateString = getIntent().getStringExtra("dateString");
        // Mode 0 is Context.MODE_PRIVATE; the flag defaults to false, which gives the current
        // week's plan.
        SharedPreferences sharedPreferences = getSharedPreferences("isNextWeek", 0);
        isNextWeek = sharedPreferences.getBoolean("isNextWeek", false);

        // The views must be found before initEvent attaches listeners and before initDate fills
        // them and sets the pager pages.
        initView();
        initEvent();
        initDate();
    }

    public boolean isNextWeek() {
        return isNextWeek;
    }

    public void setIsNextWeek(boolean isNextWeek) {
        this.isNextWeek = isNextWeek;
    }

    /**
     * Finds the views from activity_run5_info and captures the current time; every "is this today"
     * check later in this file compares against this single snapshot, not the live clock.
     */
    private void initView() {
        vpWeek = (ViewPager) findViewById(R.id.activity_run5_info_viewPager);
        calendar = Calendar.getInstance();
        vpContent = (ViewPager) findViewById(R.id.activity_run5_info_vpContent);
        tvTitle1 = (TextView) findViewById(R.id.activity_run5_info_tvTitle1);
        tvTitle2 = (TextView) findViewById(R.id.activity_run5_info_tvTitle2);
        tvPlan = (TextView) findViewById(R.id.activity_run5_info_tvBottom);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        contentView = (RelativeLayout) findViewById(R.id.rl_menu);
        tvBackToToday = (TextView) findViewById(R.id.activity_run5_info_backToToday);
        tvBackToToday1 = (TextView) findViewById(R.id.activity_run5_info_backToToday1);
        tvApart = (TextView) findViewById(R.id.tv_bottom_apart);
        linearLayout = (LinearLayout) findViewById(R.id.contentView);
    }

    /**
     * Wires the bottom button, back arrow and both pager listeners; the pager listeners stay idle
     * until initDate sets the adapters.
     */
    private void initEvent() {
        tvPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a tag, only tag "1" in current-week mode reacts to clicks; in next-week
                // mode the button does nothing.
                if (tag != null) {
                    if (tag.equals("1") && !isNextWeek()) {

                        // && binds tighter than ||, so this reads (selected day is type 1 with
                        // mission 2) or (the today entry has mission 3); the second part reads the
                        // today index, not lastPosition.
                        if (factory.getEntityList().get(lastPosition).getStatusOfType()
                                .intValue() == 1
                                && factory.getEntityList().get(lastPosition)
                                .getStatusOfMission() == 2
                                || factory.getEntityList().get(today).getStatusOfMission() == 3) {

                            // The label check keeps a mission 3 day that shows "即将开始" from
                            // starting training.
                            if (tvPlan.getText().toString().equals("去训练")) {
                                intent = new Intent(Run5_Info_Activity.this, GPSTrainingActivity.class);
                                intent.putExtra("ProfessionalPlanOfDayEntity",
                                        (Serializable) factory.getEntityList().get(lastPosition));
                                intent.putExtra("lastPosition", lastPosition);
                                intent.putExtra("factory", factory);
                                startActivityForResult(intent, REQUESTCODE);
                            }

                        }
                        // A completed day whose points claim failed earlier is retried here. It
                        // requests the points, re-uploads the plan, and shows the success dialog
                        // only after the points request succeeds.
                        if (factory.getEntityList().get(lastPosition).getStatusOfMission() == 1
                                && factory.getEntityList().get(lastPosition)
                                .getStatusOfGetFailure() == 1) {

                            // Stored in the field so that timerDelay, called from the success
                            // callback, dismisses this dialog.
                            dialog = new Dialog(Run5_Info_Activity.this,
                                    R.style.dialog_version);
                            dialog.setContentView(R.layout.custom_dialog_loading);

                            // Kept final so the network callback can set the points text after the
                            // request returns.
                            final TextView iconSuccess = (TextView) dialog
                                    .findViewById(R.id.tv_icon_success);
                            final ProfessionalPlanOfDayEntity entity = factory
                                    .getEntityList().get(lastPosition);

                            // The points request and the plan upload below run independently, with
                            // no ordering between them. This request adds the points to the
                            // locally stored total, sets the result for the caller, updates this
                            // screen and clears the failure flag.
                            ProTrainPlanLogic.getPoints2(entity.getName(), entity.getPoints(), new CommOkhttpCallBack<Object>() {
                                @Override
                                public void onSuccess(ResultEntity<Object> re, int reqCode) {
                                    try {
                                        // Read-modify-write of the locally stored points total,
                                        // e.g. 120 stored plus a day worth 30 gives 120 + 30 =
                                        // 150; any failure is logged and the UI update below still
                                        // runs.
                                        MyPointsEntity myPointsEntity = MyPointsEntityManager.find();
                                        myPointsEntity.setMyPoints(myPointsEntity.getMyPoints() + entity.getPoints());
                                        MyPointsEntityManager.insertOrReplace(myPointsEntity);
                                    } catch (Exception e) {
                                        Lg.e("", e);
                                    }
                                    // The result extra tells the calling screen that a training
                                    // outcome is being returned.
                                    Intent intent = new Intent();
                                    intent.putExtra("isGPSTrainResult", true);
                                    setResult(RESULT_OK, intent);
                                    iconSuccess.setText("" + factory.getEntityList().get(lastPosition).getPoints());
                                    tvPlan.setText("已完成");
                                    tvPlan.setBackgroundColor(Color
                                            .parseColor("#00ededed"));
                                    tvPlan.setTextColor(Color.parseColor("#999999"));
                                    tvApart.setVisibility(View.VISIBLE);
                                    dialog.show();
                                    // The result dialog closes by itself 3000 ms after it is
                                    // shown.
                                    timerDelay();
                                    try {
                                        // The failure flag is cleared only on success; on error it
                                        // stays 1, so the day keeps its claim label and can be
                                        // retried.
                                        entity.setStatusOfGetFailure(0);
                                        ProfessionalPlanOfDayEntityManager.insertOrReplace(entity);
                                    } catch (Exception e) {
                                        Lg.e("", e);
                                    }
                                }

                                @Override
                                public void onError() {
                                    // On failure the caller gets RESULT_CANCELED with the
                                    // "getFailure" extra, and this screen keeps its claim label.
                                    Intent intent = new Intent();
                                    intent.putExtra("isGPSTrainResult", true);
                                    intent.putExtra("getFailure", "failure");
                                    setResult(RESULT_CANCELED, intent);
                                }
                            });

                            // Builds the plan payload from the first day's date at midnight plus
                            // the per-day arrays from ProJsonUtil; on success nothing happens, and
                            // on error only a toast is shown.
                            String proJson = factory.getProJson(factory.getEntityList().get(0).getDate() + " 00:00:00",ProJsonUtil.getDayArr(factory), ProJsonUtil.getDayType(factory));
                            ProTrainPlanLogic.putProTrain2(proJson, new CommOkhttpCallBack<Object>() {
                                @Override
                                public void onSuccess(ResultEntity<Object> re, int reqCode) {
                                }

                                @Override
                                public void onError() {
                                    Toast.makeText(Run5_Info_Activity.this, "网络异常，请重试...", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                } else {
                    // Preview mode: the button opens plan time selection for this level and closes
                    // this screen.
                    intent = new Intent(Run5_Info_Activity.this,
                            Run5_plan_timeActivity.class);
                    intent.putExtra("levelStatus", levelStatus);
                    startActivity(intent);
                    finish();

                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Closes this screen and then calls MyApp.exit, which applies to the activities
                // registered through MyApp.addActivity.
                finish();
                MyApp.exit();

            }
        });

        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int p) {
                // Week index from the day page, e.g. page 9 gives 9 / 7 = 1, so the header shows
                // "2/".
                int i = p / 7;
                // Moves the red mark from the previous page's cell to the new one; lastPosition
                // still holds the previous page until the end of this method.
                textViews.get(p).setDrawRed(true);
                textViews.get(p).invalidate();
                textViews.get(lastPosition).setDrawRed(false);
                textViews.get(lastPosition).invalidate();
                tvTitle1.setText(i + 1 + "/");
                // Backward move out of a week's first day, e.g. lastPosition 14 to page 13: the
                // week pager goes from page 2 to page 1, its listener sends vpContent to 1 * 7 + 6
                // = 13, and the user stays on 13 instead of being moved to 7.
                if (lastPosition > p && lastPosition % 7 == 0) {
                    dayOffset = 6;
                }else{
                    dayOffset = 0;
                }
                // Changing the week page fires vpWeek's onPageSelected, which either consumes
                // skipPageSync or applies dayOffset.
                vpWeek.setCurrentItem(i);
                lastPosition = p;

                // With a tag the bottom area is shown and, for tag "1", the button's label and
                // colors are set from the new day's type and mission values.
                if (tag != null) {
                    contentView.setVisibility(View.VISIBLE);

                    if (tag.equals("1")) {
                        // Next-week mode: type 1 days show a grey "即将开始" and the other days hide
                        // the button and separator.
                        if (isNextWeek) {
                            tvBackToToday.setVisibility(View.INVISIBLE);
                            if (factory.getEntityList().get(p).getStatusOfType()
                                    .intValue() == 1) {
                                tvPlan.setVisibility(View.VISIBLE);
                                tvPlan.setText("即将开始");
                                tvPlan.setBackgroundColor(Color
                                        .parseColor("#00ededed"));
                                tvPlan.setTextColor(Color.parseColor("#999999"));
                                tvApart.setVisibility(View.VISIBLE);
                            } else {
                                tvPlan.setVisibility(View.INVISIBLE);
                                tvApart.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tvBackToToday1.setVisibility(View.INVISIBLE);
                            // Back-to-today stays hidden only when the page's day and month match
                            // the snapshot; Calendar.MONTH is 0-based, hence the + 1.
                            if (factory.getEntityList().get(p).getDayOfMonth() == calendar
                                    .get(Calendar.DAY_OF_MONTH)
                                    && factory.getEntityList().get(p).getMonth() == calendar
                                    .get(Calendar.MONTH) + 1) {
                                tvBackToToday.setVisibility(View.INVISIBLE);
                            } else {
                                tvBackToToday.setVisibility(View.VISIBLE);
                            }
                            // Only type 1 days get a button; mission 1 gives done or claim, 2
                            // gives "去训练", and 3 gives "去训练" only on today's date and "即将开始" on
                            // other dates.
                            if (factory.getEntityList().get(p).getStatusOfType()
                                    .intValue() == 1) {
                                if (factory.getEntityList().get(p)
                                        .getStatusOfMission() == 1) {
                                    // A completed day whose points claim failed gets the claim
                                    // label in the theme color; clicking it runs the retry branch
                                    // of the button listener.
                                    if (factory.getEntityList().get(p)
                                            .getStatusOfGetFailure() == 1) {
                                        tvPlan.setText("领取金币（任务已完成）");
                                        tvPlan.setTextColor(Color.parseColor("#ffffff"));
                                        tvPlan.setVisibility(View.VISIBLE);
                                        tvPlan.setBackgroundColor(getResources()
                                                .getColor(R.color.theme_color_a));
                                    } else {
                                        tvPlan.setVisibility(View.VISIBLE);
                                        tvPlan.setText("已完成");
                                        tvPlan.setBackgroundColor(Color
                                                .parseColor("#00ededed"));
                                        tvPlan.setTextColor(Color.parseColor("#999999"));
                                        tvApart.setVisibility(View.VISIBLE);
                                    }
                                } else if (factory.getEntityList().get(p)
                                        .getStatusOfMission() == 2) {
                                    tvPlan.setVisibility(View.VISIBLE);
                                    tvPlan.setBackgroundColor(getResources()
                                            .getColor(R.color.theme_color_a));
                                    tvPlan.setTextColor(Color.parseColor("#ffffff"));
                                    tvPlan.setText("去训练");
                                } else if (factory.getEntityList().get(p)
                                        .getStatusOfMission() == 3) {
                                    if (factory.getEntityList().get(p).getDayOfMonth() == calendar
                                            .get(Calendar.DAY_OF_MONTH)
                                            && factory.getEntityList().get(p).getMonth() == calendar
                                            .get(Calendar.MONTH) + 1) {
                                        tvPlan.setVisibility(View.VISIBLE);
                                        tvPlan.setBackgroundColor(getResources()
                                                .getColor(R.color.theme_color_a));
                                        tvPlan.setTextColor(Color.parseColor("#ffffff"));
                                        tvPlan.setText("去训练");
                                    } else {
                                        tvPlan.setVisibility(View.VISIBLE);
                                        tvPlan.setText("即将开始");
                                        tvPlan.setBackgroundColor(Color
                                                .parseColor("#00ededed"));
                                        tvPlan.setTextColor(Color.parseColor("#999999"));
                                        tvApart.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                tvPlan.setVisibility(View.INVISIBLE);
                                tvApart.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    // Without a tag only the second back-to-today link is updated, hidden on
                    // today's date and shown on every other day.
                    if (factory.getEntityList().get(p).getDayOfMonth() == calendar
                            .get(Calendar.DAY_OF_MONTH)
                            && factory.getEntityList().get(p).getMonth() == calendar
                            .get(Calendar.MONTH) + 1) {
                        tvBackToToday1.setVisibility(View.INVISIBLE);
                    } else {
                        tvBackToToday1.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int p) {
            }
        });

        vpWeek.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                // A move made in code has already placed vpContent, so the flag is consumed and
                // vpContent is left where it is.
                if (skipPageSync) {
                    skipPageSync = false;
                } else {
                    // A user week swipe jumps to that week's first day plus dayOffset, e.g. week
                    // page 2 with offset 0 goes to page 14; the offset is reset so later swipes
                    // start at day one.
                    vpContent.setCurrentItem(p * 7 + dayOffset);
                    dayOffset = 0;
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int p) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;

    }

    /**
     * Loads the plan for this mode, sets the header, the button and the back-to-today links for
     * the starting day, builds the per-day fragments and the week strips, then moves the pagers to
     * the starting day. The adapters must be attached and textViews filled by setData before the
     * later setCurrentItem and highlight calls.
     */
    private void initDate() {
        intent = getIntent();
        tag = intent.getStringExtra("tag");
        train = intent.getStringExtra("train");

        // The menu popup is anchored under the header bar, with a 30 px horizontal offset in
        // current-week mode.
        if (intent != null) {
            if (isNextWeek) {
                setIsNextWeek(true);
                // The plan loaded here for next-week mode is loaded again below whenever a tag is
                // present.
                factory = IsJoinRunPlan.checkPlan(levelStatus, isNextWeek());
                tvBackToToday.setVisibility(View.INVISIBLE);
                ivMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        MenuPopWindow popWindow = new MenuPopWindow(
                                Run5_Info_Activity.this);
                        popWindow.showAsDropDown(contentView);

                    }
                });
            } else {
                ivMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        MenuPopWindow popWindow = new MenuPopWindow(
                                Run5_Info_Activity.this);
                        popWindow.showAsDropDown(contentView, 30, 0);

                    }
                });
            }
        }

        // Preview plan: the today index comes from the current month's list, indexed by day of
        // month minus one, whose 1-based getDay() is made 0-based, e.g. the 15th with an entry
        // whose getDay() is 8 gives today = 7.
        if (tag == null) {
            factory = IsJoinRunPlan.checkPlan(levelStatus, false);
            entityList = factory.getEntityList();
            tvTitle1.setText("1" + "/");
            tvTitle2.setText(factory.getWeekCount() + "周");
            today = factory.getMonthList(calendar.get(Calendar.MONTH) + 1).get(calendar.get(Calendar.DAY_OF_MONTH) - 1).getDay() - 1;

        }
        if (tag != null) {
            factory = IsJoinRunPlan.checkPlan(levelStatus, isNextWeek());
            entityList = factory.getEntityList();
            if (tag.equals("1")) {

                // Registers this activity so that a later MyApp.exit closes it along with the
                // others.
                MyApp.addActivity(this);
                if (isNextWeek) {
                    setIsNextWeek(true);
                    tvBackToToday.setVisibility(View.INVISIBLE);
                    if (factory.getEntityList().get(0).getStatusOfType()
                            .intValue() == 1) {
                        tvPlan.setVisibility(View.VISIBLE);
                        tvPlan.setText("即将开始");
                        tvPlan.setBackgroundColor(Color
                                .parseColor("#00ededed"));
                        tvPlan.setTextColor(Color.parseColor("#999999"));
                        tvApart.setVisibility(View.VISIBLE);
                    } else {
                        tvPlan.setVisibility(View.INVISIBLE);
                        tvApart.setVisibility(View.INVISIBLE);
                    }
                } else {//设置today
                    int monthNow = calendar.get(Calendar.MONTH) + 1;
                    // 今天在计划中的序号（计划已结束时取最后一天）
                    today = factory.isPlanOver() ? entityList.size() - 1 : factory.getMonthList(monthNow).get(calendar.get(Calendar.DAY_OF_MONTH) - 1).getDay() - 1;

                    // Opening on a chosen day: the page, the header and the button follow the "id"
                    // extra; the jump is made again after the adapters are attached below.
                    if (intent.hasExtra("id")){
                        tvBackToToday.setVisibility(View.INVISIBLE);
                        selectedId = intent.getIntExtra("id", 0);
                        tvTitle1.setText(entityList.get(selectedId).getWeek() + "/");
                        skipPageSync = true;
                        if(isNextWeek){
                            tvBackToToday.setVisibility(View.INVISIBLE);
                            tvPlan.setVisibility(View.VISIBLE);
                            tvPlan.setText("即将开始");
                            tvPlan.setBackgroundColor(Color
                                    .parseColor("#00ededed"));
                            tvPlan.setTextColor(Color.parseColor("#999999"));
                            tvApart.setVisibility(View.VISIBLE);
                        }
                        vpContent.setCurrentItem(selectedId);

                        // Button for the chosen day: type 1 and not done gives "去训练", done gives
                        // "已完成" or, after a failed points claim, the claim label, and any other
                        // type hides the button.
                        if (factory.getEntityList().get(selectedId).getStatusOfType()
                                .intValue() == 1
                                && factory.getEntityList().get(selectedId)
                                .getStatusOfMission() != 1) {
                            tvPlan.setText("去训练");
                            tvPlan.setTextColor(Color.parseColor("#ffffff"));
                            tvPlan.setVisibility(View.VISIBLE);
                        } else if (factory.getEntityList().get(selectedId).getStatusOfType()
                                .intValue() == 1
                                && factory.getEntityList().get(selectedId)
                                .getStatusOfMission() == 1) {
                            if (factory.getEntityList().get(selectedId).getStatusOfGetFailure() == 0) {
                                tvPlan.setText("已完成");
                                tvPlan.setBackgroundColor(Color
                                        .parseColor("#00ededed"));
                                tvPlan.setTextColor(Color
                                        .parseColor("#999999"));
                                tvApart.setVisibility(View.VISIBLE);
                            } else {
                                tvPlan.setText("领取金币（任务已完成）");
                                tvPlan.setTextColor(Color.parseColor("#ffffff"));
                                tvPlan.setVisibility(View.VISIBLE);
                            }

                        } else if (factory.getEntityList().get(selectedId)
                                .getStatusOfType().intValue() != 1) {
                            tvPlan.setVisibility(View.INVISIBLE);
                        }


                    } else {// 回今天
                        if (today == calendar.get(Calendar.DAY_OF_MONTH)) {
                            tvBackToToday.setVisibility(View.INVISIBLE);
                        }
                        // Button for today: type 1 with mission 2 or 3 gives "去训练", mission 1
                        // gives done or claim depending on the failure flag, and any other type
                        // hides it.
                        if (factory.getEntityList().get(today).getStatusOfType()
                                .intValue() == 1
                                && factory.getEntityList().get(today)
                                .getStatusOfMission() == 3
                                || factory.getEntityList().get(today)
                                .getStatusOfType().intValue() == 1
                                && factory.getEntityList().get(today)
                                .getStatusOfMission() == 2) {
                            tvPlan.setText("去训练");
                            tvPlan.setTextColor(Color.parseColor("#ffffff"));
                            tvPlan.setVisibility(View.VISIBLE);
                        }

                        if (factory.getEntityList().get(today).getStatusOfType()
                                .intValue() == 1
                                && factory.getEntityList().get(today)
                                .getStatusOfMission() == 1) {
                            if (factory.getEntityList().get(today)
                                    .getStatusOfGetFailure() == 0) {
                                tvPlan.setText("已完成");
                                tvPlan.setBackgroundColor(Color
                                        .parseColor("#00ededed"));
                                tvPlan.setTextColor(Color.parseColor("#999999"));
                                tvApart.setVisibility(View.VISIBLE);
                            } else {
                                tvPlan.setText("领取金币（任务已完成）");
                                tvPlan.setTextColor(Color.parseColor("#ffffff"));
                                tvPlan.setVisibility(View.VISIBLE);

                            }

                        } else if (factory.getEntityList().get(today)
                                .getStatusOfType().intValue() != 1) {
                            tvPlan.setVisibility(View.INVISIBLE);

                        }
                    }
                }
                // After a 300 ms pause on a background thread, a broadcast with a fixed close
                // action is sent; this happens only for tag "1".
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent();
                        intent.setAction("org.shuxiang.CloseReceiver");
                        sendBroadcast(intent);

                    }
                }).start();
            }

            // The header starts at week 1 of the total; the "id" handling below overwrites the
            // week number when a day is chosen.
            contentView.setVisibility(View.VISIBLE);
            tvTitle1.setText("1" + "/");
            tvTitle2.setText(factory.getWeekCount() + "周");

            tvBackToToday.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Marks the jump as code-driven so vpWeek follows the content pager without
                    // moving it back.
                    skipPageSync = true;
                    vpContent.setCurrentItem(today);
                }
            });

        } else {
            // Preview mode: this runs before the "id" extra is read further down, so selectedId is
            // still 0 and the check is made against the first plan day.
            if (factory.getEntityList().get(selectedId).getDayOfMonth() == calendar
                    .get(Calendar.DAY_OF_MONTH)
                    && factory.getEntityList().get(selectedId).getMonth() == calendar
                    .get(Calendar.MONTH) + 1) {
                tvBackToToday1.setVisibility(View.INVISIBLE);
            } else {
                tvBackToToday1.setVisibility(View.VISIBLE);
            }
        }

        // 每天的内容
        for (int i = 0; i < entityList.size(); i++) {
            VpContentFragment vpContentFragment = new VpContentFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its day's entity as an argument under a fixed key, so it can
            // be rebuilt after a restore.
            bundle.putSerializable("ProfessionalPlanOfDayEntity", (Serializable) factory
                    .getEntityList().get(i));
            vpContentFragment.setArguments(bundle);
            list.add(vpContentFragment);
        }

        adapter = new Run5_Info_fragmentAdapter(getSupportFragmentManager(),
                list);
        vpContent.setAdapter(adapter);


        // Weeks are numbered from 1 in getWeekList; each setData call appends seven cells, so
        // after this loop textViews index p matches day page p.
        for (int i = 0; i < factory.getWeekCount(); i++) {
            View view = View.inflate(this, R.layout.layout_week, null);
            list2.add(view);
            setData(view, factory.getWeekList(i + 1));
        }

        adapter2 = new WeekAdapter(list2);
        vpWeek.setAdapter(adapter2);

        // Starting page: the chosen day if "id" was passed, otherwise today, or the first day in
        // next-week mode; the red mark is drawn directly on that cell, and skipPageSync keeps the
        // week sync from moving the page.
        if (tag != null) {
            if (tag.equals("1")) {

                if (!isNextWeek) {
                    if (intent.hasExtra("id")) {
                        tvBackToToday.setVisibility(View.INVISIBLE);
                        selectedId = getIntent().getIntExtra("id", 0);
                        tvTitle1.setText(entityList.get(selectedId).getWeek()
                                + "/");
                        skipPageSync = true;
                        vpContent.setCurrentItem(selectedId);
                        textViews.get(selectedId).setDrawRed(true);
                        textViews.get(selectedId).invalidate();
                    } else {
                        skipPageSync = true;
                        vpContent.setCurrentItem(today);
                        textViews.get(today).setDrawRed(true);
                        textViews.get(today).invalidate();
                    }
                } else {
                    if (intent.hasExtra("id")) {
                        tvBackToToday.setVisibility(View.INVISIBLE);
                        selectedId = getIntent().getIntExtra("id", 0);
                        tvTitle1.setText(entityList.get(selectedId).getWeek()
                                + "/");
                        skipPageSync = true;
                        vpContent.setCurrentItem(selectedId);
                        textViews.get(selectedId).setDrawRed(true);
                        textViews.get(selectedId).invalidate();
                    } else {
                        textViews.get(0).setDrawRed(true);
                        textViews.get(0).invalidate();
                    }
                }
                // A "today" extra overrides any earlier choice and opens on today's page.
                if (intent.hasExtra("today")) {
                    skipPageSync = true;
                    vpContent.setCurrentItem(today);
                }
            }

        }  else {
            if (intent.hasExtra("id")) {
                selectedId = getIntent().getIntExtra("id", 0);
                tvTitle1.setText(entityList.get(selectedId).getWeek() + "/");
                skipPageSync = true;
                vpContent.setCurrentItem(selectedId);
                textViews.get(selectedId).setDrawRed(true);
                textViews.get(selectedId).invalidate();
            }
        }

        // Same jump as tvBackToToday, used for the link shown in preview mode.
        tvBackToToday1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                skipPageSync = true;
                vpContent.setCurrentItem(today);
            }
        });
    }

    /**
     * Binds one week's seven cells: theme color, type (and mission when a tag is present),
     * day-of-month text, white text on completed days, then click targets. weekList must hold at
     * least seven days. Each call appends the seven cells to textViews, so calling it again for a
     * week that was already built adds that week's cells a second time at the end, while indices
     * below weekCount * 7 keep pointing at the first set.
     */
    public void setData(View view, final List<ProfessionalPlanOfDayEntity> weekList) {
        int c =  getResources().getColor(R.color.theme_color_a);
        dayView1 = (MyTextView) view.findViewById(R.id.t1);
        dayView1.setColor(c);
        textViews.add(dayView1);
        dayView2 = (MyTextView) view.findViewById(R.id.t2);
        dayView2.setColor(c);
        textViews.add(dayView2);
        dayView3 = (MyTextView) view.findViewById(R.id.t3);
        dayView3.setColor(c);
        textViews.add(dayView3);
        dayView4 = (MyTextView) view.findViewById(R.id.t4);
        dayView4.setColor(c);
        textViews.add(dayView4);
        dayView5 = (MyTextView) view.findViewById(R.id.t5);
        dayView5.setColor(c);
        textViews.add(dayView5);
        dayView6 = (MyTextView) view.findViewById(R.id.t6);
        dayView6.setColor(c);
        textViews.add(dayView6);
        dayView7 = (MyTextView) view.findViewById(R.id.t7);
        dayView7.setColor(c);
        textViews.add(dayView7);

        if (tag != null) {
            dayView1.setType(weekList.get(0).getStatusOfType());
            dayView2.setType(weekList.get(1).getStatusOfType());
            dayView3.setType(weekList.get(2).getStatusOfType());
            dayView4.setType(weekList.get(3).getStatusOfType());
            dayView5.setType(weekList.get(4).getStatusOfType());
            dayView6.setType(weekList.get(5).getStatusOfType());
            dayView7.setType(weekList.get(6).getStatusOfType());
            dayView1.setMission(weekList.get(0).getStatusOfMission());
            dayView2.setMission(weekList.get(1).getStatusOfMission());
            dayView3.setMission(weekList.get(2).getStatusOfMission());
            dayView4.setMission(weekList.get(3).getStatusOfMission());
            dayView5.setMission(weekList.get(4).getStatusOfMission());
            dayView6.setMission(weekList.get(5).getStatusOfMission());
            dayView7.setMission(weekList.get(6).getStatusOfMission());
        } else {
            dayView1.setType(weekList.get(0).getStatusOfType());
            dayView2.setType(weekList.get(1).getStatusOfType());
            dayView3.setType(weekList.get(2).getStatusOfType());
            dayView4.setType(weekList.get(3).getStatusOfType());
            dayView5.setType(weekList.get(4).getStatusOfType());
            dayView6.setType(weekList.get(5).getStatusOfType());
            dayView7.setType(weekList.get(6).getStatusOfType());

        }

        dayView1.setText(weekList.get(0).getDayOfMonth() + "");
        dayView2.setText(weekList.get(1).getDayOfMonth() + "");
        dayView3.setText(weekList.get(2).getDayOfMonth() + "");
        dayView4.setText(weekList.get(3).getDayOfMonth() + "");
        dayView5.setText(weekList.get(4).getDayOfMonth() + "");
        dayView6.setText(weekList.get(5).getDayOfMonth() + "");
        dayView7.setText(weekList.get(6).getDayOfMonth() + "");

        for (int i = 0; i < weekList.size(); i++) {
            if (weekList.get(i).getStatusOfMission() == 1) {
                // The cells just appended are the last seven, e.g. building the third week leaves
                // 21 entries, so day i = 2 is entry 21 - 7 + 2 = 16.
                textViews.get(textViews.size() - 7 + i).setTextColor(Color.parseColor("#ffffff"));
            }
        }
        vpWeekOnClickListener(weekList);

    }

    /**
     * Each cell jumps vpContent to its own day's page (getDay() minus one); the content listener
     * then moves the highlight and syncs the week pager.
     */
    private void vpWeekOnClickListener(final List<ProfessionalPlanOfDayEntity> weekList) {
        dayView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vpContent.setCurrentItem(weekList.get(0).getDay() - 1);
            }
        });

        dayView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vpContent.setCurrentItem(weekList.get(1).getDay() - 1);
            }
        });

        dayView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vpContent.setCurrentItem(weekList.get(2).getDay() - 1);
            }
        });

        dayView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vpContent.setCurrentItem(weekList.get(3).getDay() - 1);
            }
        });

        dayView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vpContent.setCurrentItem(weekList.get(4).getDay() - 1);
            }
        });

        dayView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vpContent.setCurrentItem(weekList.get(5).getDay() - 1);
            }
        });
        dayView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vpContent.setCurrentItem(weekList.get(6).getDay() - 1);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a tag, Back also calls MyApp.exit; super still handles the key afterwards, and
        // without a tag Back keeps its default behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (tag != null) {
                finish();
                MyApp.exit();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Header menu with two actions: open the plan table screen for this factory and level, or
     * discard the plan after a confirmation that deletes it on the server and then locally.
     */
    public class MenuPopWindow extends PopupWindow {

        private TextView tvTable;
        private TextView tvDis;
        private boolean flag;

        public MenuPopWindow(Context context) {
            super(context);

            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.menu_popuwindow, null);
            setContentView(contentView);
            setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // Focusable so the popup takes touches and closes when the user taps outside it or
            // presses Back.
            setFocusable(true);
            tvTable = (TextView) contentView.findViewById(R.id.menu_table);
            tvDis = (TextView) contentView.findViewById(R.id.menu_diss);

            tvTable.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    intent = new Intent(Run5_Info_Activity.this,
                            TrainPlanActivity.class);
                    intent.putExtra("factory", factory);
                    intent.putExtra("levelStatus", levelStatus);
                    startActivity(intent);
                    MenuPopWindow.this.dismiss();

                }
            });
            tvDis.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    final SharedPreferences s = getSharedPreferences("disTask",
                            0);
                    final SharedPreferences.Editor edit = s.edit();

                    final Dialog dialog = new Dialog(
                            Run5_Info_Activity.this,
                            R.style.dialog_version);
                    dialog.setContentView(R.layout.custom_dialog);
                    TextView content = (TextView) dialog
                            .findViewById(R.id.custom_dialog_textContent);
                    TextView confirm = (TextView) dialog
                            .findViewById(R.id.dialog_confirm);
                    TextView abandon = (TextView) dialog
                            .findViewById(R.id.dialog_abandon);
                    // "isFirstDis" is set to true after a successful discard; the next time the
                    // prompt opens it shows the stronger warning text and sets the flag back to
                    // false.
                    if (s.getBoolean("isFirstDis", false)) {
                        content.setText("放弃本次计划\n今日将不能再次参与新计划\n请认真对待每一次训练！");
                        edit.putBoolean("isFirstDis", false);
                        edit.commit();
                    }

                    confirm.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Local data is removed only after the server delete succeeds; on
                            // error the dialog closes, a toast is shown and the plan is kept.
                            ProTrainPlanLogic.deleteProTrain2(new CommOkhttpCallBack<Object>() {
                                @Override
                                public void onSuccess(ResultEntity<Object> re, int reqCode) {
                                    try {
                                        if (!s.getBoolean("isFirstDis", false)) {
                                            edit.putBoolean("isFirstDis", true);
                                            edit.commit();
                                        }
                                        // Clears every stored plan day and then closes this screen
                                        // and the registered activities; an exception is logged
                                        // and leaves the screen open.
                                        ProfessionalPlanOfDayEntityManager.deleteAll();


                                        finish();
                                        MyApp.exit();
                                    } catch (Exception e) {
                                        Lg.e("", e);
                                    }
                                }

                                @Override
                                public void onError() {
                                    Toast.makeText(Run5_Info_Activity.this, "网络异常，请重试...", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });
                        }
                    });

                    abandon.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                    MenuPopWindow.this.dismiss();
                }
            });
        }
    }

    /**
     * Full-screen overlay shown after a plan is saved, with the plan name, level, a mark chosen by
     * level, and the start and end dates.
     */
    public class SharePopWindow extends PopupWindow {

        private TextView tvOK;
        private TextView tvTimeStart;
        private TextView tvTimeEnd;
        private TextView tvLevel;
        private ImageView ivMark;
        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        private String dateString2;
        private boolean isNextWeek = false;

        public SharePopWindow(Context context, String date, int tag) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            final View contentView = inflater.inflate(
                    R.layout.run5_plan_popuwindow, null);
            setContentView(contentView);
            setAnimationStyle(R.style.pop_share_style);

            // Translucent black backdrop behind the overlay, with alpha 0xb0.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            setBackgroundDrawable(dw);
            setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            setFocusable(true);

            tvOK = (TextView) contentView.findViewById(R.id.run5_plan_popuWindow_ok);
            tvTimeStart = (TextView) contentView.findViewById(R.id.activity_plan_time_tvTimeStart);
            tvTimeEnd = (TextView) contentView.findViewById(R.id.activity_plan_time_tvTimeEnd);
            tvLevel = (TextView) contentView.findViewById(R.id.activity_plan_time_tvRank);
            ivMark = (ImageView) contentView.findViewById(R.id.activity_plan_time_ivMark);

            tvLevel.setText(factory.getName() + "-" + factory.getLevel());
            // The mark follows the level prefix; a levelStatus that matches none of the four
            // prefixes leaves the mark image unset.
            if (levelStatus.startsWith("5")) {
                ivMark.setBackgroundResource(R.drawable.five_success);
            } else if (levelStatus.startsWith("10")) {
                ivMark.setBackgroundResource(R.drawable.ten_success);

            } else if (levelStatus.startsWith("half")) {
                ivMark.setBackgroundResource(R.drawable.half_success);

            } else if (levelStatus.startsWith("full")) {
                ivMark.setBackgroundResource(R.drawable.full_success);

            }
            // Drops everything up to the first "-" and turns the rest, split at its own first "-",
            // into month 月 and day 日, so a year-month-day string shows as month and day.
            String substring = date
                    .substring(date.indexOf("-") + 1, date.length());
            String substring2 = substring.substring(0, substring.indexOf("-"))
                    + "月"
                    + substring.substring(substring.indexOf("-") + 1,
                    substring.length()) + "日";
            tvTimeStart.setText(substring2);
            Calendar calendar = Calendar.getInstance();

            // isNextWeek() resolves to the activity's method, since this class has a field of that
            // name but no such method. The end date is this week's Sunday plus weekCount weeks:
            // Calendar.DAY_OF_WEEK runs from Sunday = 1, so with 4 weeks on a Wednesday (4) it
            // adds 28 + 1 - 4 = 25 days, which lands on a Sunday.
            if (!isNextWeek()) {
                calendar.add(Calendar.DATE, factory.getWeekCount() * 7 + 1
                        - calendar.get(Calendar.DAY_OF_WEEK));
                Date date3 = calendar.getTime();
                dateString2 = format.format(date3);
                dateString2 = dateString2.substring(0, date.indexOf("-") - 2)
                        + "月"
                        + dateString2.substring(
                        dateString2.indexOf("-") + 1,
                        dateString2.length()) + "日";
            } else {
                // The next-week plan starts one week later, so one more week is added to the same
                // Sunday-based count.
                calendar.add(Calendar.DATE, (factory.getWeekCount() + 1) * 7 + 1
                        - calendar.get(Calendar.DAY_OF_WEEK));
                Date date3 = calendar.getTime();
                dateString2 = format.format(date3);
                dateString2 = dateString2.substring(0, date.indexOf("-") - 2)
                        + "月"
                        + dateString2.substring(dateString2.indexOf("-") + 1,
                        dateString2.length()) + "日";
            }

            tvTimeEnd.setText(dateString2);

            // 确定
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        boolean isSavePlan = getIntent().getBooleanExtra("isSavePlan", false);
        // Shown at most once: the first focus change sets popWindow, and by then the window is
        // attached, which showAtLocation needs.
        if (popWindow == null && isSavePlan) {
            if (!isNextWeek) {
                popWindow = new SharePopWindow(Run5_Info_Activity.this,
                        dateString, 1);
                popWindow.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);
            } else {
                popWindow = new SharePopWindow(Run5_Info_Activity.this,
                        dateString, 2);
                popWindow.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Handles the GPS training result for the day at lastPosition. Any result carrying
     * "isGPSTrainResult" marks that day's mission as 1 and redraws its week; RESULT_OK shows the
     * points, while RESULT_CANCELED records a failed claim so the button offers the claim retry. A
     * dialog is created for every result, but it is shown only on this path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dialog = new Dialog(Run5_Info_Activity.this,
                R.style.dialog_version);
        dialog.setContentView(R.layout.custom_dialog_loading);
        final TextView iconSuccess = (TextView) dialog
                .findViewById(R.id.tv_icon_success);
        TextView iconError = (TextView) dialog
                .findViewById(R.id.tv_icon_error);
        TextView text = (TextView) dialog.findViewById(R.id.tv_text);
        // Read before the request code is checked, so it needs factory to be loaded and
        // lastPosition to be a valid index.
        final ProfessionalPlanOfDayEntity entity = factory.getEntityList()
                .get(lastPosition);
        // 请求GPS训练结果
        if (requestCode == REQUESTCODE) {
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                if (data != null && data.hasExtra("isGPSTrainResult")) {
                    try {
                        // The day is stored as done even when the points claim failed; the failure
                        // is tracked separately through statusOfGetFailure.
                        entity.setStatusOfMission(1);
                        ProfessionalPlanOfDayEntityManager.insertOrReplace(entity);
                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                    // The strip of the trained day's week is redrawn here.
                    List<ProfessionalPlanOfDayEntity> weekList = factory.getWeekList(lastPosition / 7 + 1);
                    // Week of the trained day, e.g. position 10 gives strip index 10 / 7 = 1 and
                    // week list 2; setData reuses that strip's views.
                    setData(list2.get(lastPosition / 7), weekList);
                    if (resultCode == RESULT_OK) {
                        iconSuccess.setText("" + factory.getEntityList().get(lastPosition).getPoints());
                        tvPlan.setText("已完成");
                        tvPlan.setBackgroundColor(Color.parseColor("#00ededed"));
                        tvPlan.setTextColor(Color.parseColor("#999999"));
                        tvApart.setVisibility(View.VISIBLE);

                        dialog.show();
                    } else if (resultCode == RESULT_CANCELED) {
                        iconSuccess.setVisibility(View.INVISIBLE);
                        iconError.setBackgroundResource(R.drawable.net_error);
                        text.setText("网络连接异常，请检查\n网络设置");
                        // The claim label wording depends on the app's package name: two specific
                        // package names get the points wording, and every other package gets the
                        // coin wording.
                        if (!MyApp.getContext().getPackageName()
                                .equals("com.jalmerel.shoespedometer_tebuxin")
                                && !MyApp.getContext().getPackageName()
                                .equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                            tvPlan.setText("领取金币（任务已完成）");
                        } else {
                            tvPlan.setText("领取积分（任务已完成）");
                        }
                        // The flag set here makes the page listener and initDate show the claim
                        // label, and makes the button run the retry branch.
                        entity.setStatusOfGetFailure(1);
                        try {
                            ProfessionalPlanOfDayEntityManager.insertOrReplace(entity);
                        } catch (Exception e) {
                            Lg.e("", e);
                        }
                        dialog.show();
                    }
                    // Both result branches close their dialog after the same 3000 ms delay.
                    timerDelay();
                }
            }
        }
    }

    private void timerDelay() {
        // The Handler is bound to the calling thread's Looper, here the main thread, so the
        // dismissal runs on the UI thread; the runnable reads the dialog field when it fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 3000);
    }


}
