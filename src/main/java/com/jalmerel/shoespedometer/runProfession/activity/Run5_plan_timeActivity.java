/*
 * Lets the user choose whether the plan named by levelStatus starts this Monday or next Monday,
 * then stores that plan and opens Run5_Info_Activity. onCreate must call initView before initDate,
 * because getCurrCalendar writes the two Monday dates into the choice views. A tap on the footer
 * reads the choices' selected state and saves true or false under isNextWeek in SharedPreferences.
 * It then replaces every stored day entity through savePlan. The this-week path also uploads the
 * plan and leaves only after the server replies with success, while the next-week path rebuilds
 * the factory and leaves at once.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.db.base.model.ProfessionalPlanOfDayEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.ProTrainPlanLogic;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer_base.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Run5_plan_timeActivity extends Activity implements View.OnClickListener {
    private TextView tvChoice1, tvChoice2, tvRank, tvTime, tvEnter;
    private LinearLayout contentView;
    /**
     * calendar holds this week's Monday after getCurrCalendar(1), and calendar2 holds next week's
     * Monday after getCurrCalendar(2).
     */
    private Calendar calendar;
    private Calendar calendar2;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Both Mondays are formatted as yyyy-MM-dd and passed on as dateString; the this-week date is
     * also the start date of the upload.
     */
    private String dateString1, dateString2;
    /**
     * The choice taps set this field, but the footer decides by the views' selected state, not by
     * this field.
     */
    private boolean flag;
    private String levelStatus;
    private ImageView ivBack;
    private ImageView ivMark;
    /**
     * Plan built by IsJoinRunPlan.choicePlan; it is replaced with the variant built with true
     * before a next-week save.
     */
    private ProfessionalPlanBaseFactory factory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_time);
        initView();
        initEvent();
        initDate();
    }

    private void initView() {
        tvChoice1 = (TextView) findViewById(R.id.activity_plan_time_tvChoice1);
        tvChoice2 = (TextView) findViewById(R.id.activity_plan_time_tvChoice2);
        tvRank = (TextView) findViewById(R.id.activity_plan_time_tvRank);
        tvTime = (TextView) findViewById(R.id.activity_plan_time_tvTime);
        tvEnter = (TextView) findViewById(R.id.activity_plan_time_tvBottom);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        contentView = (LinearLayout) findViewById(R.id.contentView);
        ivMark = (ImageView) findViewById(R.id.activity_plan_time_ivMark);
    }

    private void initEvent() {
        tvChoice1.setOnClickListener(this);
        tvChoice2.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
    }

    private void initDate() {
        levelStatus = getIntent().getStringExtra("levelStatus");
        // false asks for the this-week variant of the plan; onClick rebuilds the factory with true
        // when next week is chosen.
        factory = IsJoinRunPlan.choicePlan(levelStatus, false);
        getCurrCalendar(1);
        getCurrCalendar(2);
        // This week is the default choice, so a footer tap with no earlier choice tap takes the
        // this-week path.
        tvChoice1.setSelected(true);
        tvRank.setText(factory.getName() + "-" + factory.getLevel());
        tvTime.setText("持续时间     " + factory.getWeekCount() + "周");
        // The prefix of levelStatus picks the distance badge; a value that matches none of the
        // four prefixes leaves the badge unset.
        if (levelStatus.startsWith("5")) {
            ivMark.setBackgroundResource(R.drawable.professional_plan_icon_five_km);
        } else if (levelStatus.startsWith("10")) {
            ivMark.setBackgroundResource(R.drawable.professional_plan_icon_ten_km);
        } else if (levelStatus.startsWith("half")) {
            ivMark.setBackgroundResource(R.drawable.professional_plan_icon_half_marathon);
        } else if (levelStatus.startsWith("full")) {
            ivMark.setBackgroundResource(R.drawable.professional_plan_icon_full_marathon);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_plan_time_tvChoice1) {
            flag = true;
            // flag was set true on the line above, so this block always runs: tapping the first
            // choice selects it, deselects the second and swaps their colours.
            if (flag) {
                tvChoice1.setSelected(true);
                tvChoice2.setSelected(false);
                tvChoice1.setTextColor(getResources().getColor(R.color.theme_color_a));
                tvChoice2.setTextColor(Color.parseColor("#262626"));
                flag = false;
            }
        }
        if (v.getId() == R.id.activity_plan_time_tvChoice2) {
            // Taken together these checks always reach the second block, so tapping the second
            // choice always selects it, whatever flag held.
            if (flag) {
                flag = false;
            }
            if (!flag) {
                tvChoice1.setSelected(false);
                tvChoice2.setSelected(true);
                tvChoice2.setTextColor(getResources().getColor(R.color.theme_color_a));
                tvChoice1.setTextColor(Color.parseColor("#262626"));
                flag = true;
            }
        }
        if (v.getId() == R.id.activity_plan_time_tvBottom) {
            if (tvChoice1.isSelected()) {
                SharedPreferences prefs = getSharedPreferences("isNextWeek", MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("isNextWeek", false);
                edit.commit();
                final Intent intent = new Intent(Run5_plan_timeActivity.this, Run5_Info_Activity.class);
                intent.putExtra("tag", "1");
                intent.putExtra("train", "去训练");
                intent.putExtra("dateString", dateString1);
                intent.putExtra("levelStatus", levelStatus);
                intent.putExtra("isSavePlan", true);
                // Local storage is replaced before the upload is sent, so it already holds the new
                // plan if the request fails.
                savePlan();
                ((ProfessionalPlanOfDayEntity) factory.getEntityList().get(0)).getStatusOfMission().intValue();
                // The day arrays from ProJsonUtil go to getProJson together with this Monday at
                // midnight, and putProTrain2 sends the result.
                int[] dayArr = ProJsonUtil.getDayArr(factory);
                int[] dayType = ProJsonUtil.getDayType(factory);
                ProTrainPlanLogic.putProTrain2(
                        factory.getProJson(dateString1 + " 00:00:00",
                                dayArr, dayType),
                        new CommOkhttpCallBack<Object>() {

                            @Override
                            public void onSuccess(ResultEntity<Object> re,
                                                  int reqCode) {
                                // The activity closes only after the upload succeeds; the info
                                // page then receives this Monday's date and isSavePlan true.
                                finish();
                                startActivity(intent);
                            }

                            // On failure nothing happens: the page stays open, and the plan saved
                            // earlier stays stored.
                            @Override
                            public void onError() {

                            }
                        });


            } else {
                // The factory is rebuilt with true before savePlan, so the stored entities come
                // from the next-week variant; this path sends no upload.
                factory = IsJoinRunPlan.choicePlan(levelStatus, true);
                SharedPreferences prefs = getSharedPreferences("isNextWeek", MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("isNextWeek", true);
                edit.commit();
                Intent intent = new Intent(Run5_plan_timeActivity.this, Run5_Info_Activity.class);
                intent.putExtra("tag", "1");
                intent.putExtra("train", "去训练");
                intent.putExtra("dateString", dateString2);
                intent.putExtra("levelStatus", levelStatus);
                intent.putExtra("isSavePlan", true);
                savePlan();
                finish();
                startActivity(intent);

            }
        }
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 1------本周一, 其他---下周一
     *
     * @param dialogEntityStatus
     */
    private void getCurrCalendar(int dialogEntityStatus) {
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, and weeks here start on Monday. For this
        // week, a Wednesday (4) moves back 4-2=2 days, and a Sunday (1) moves back 1+5=6 days to
        // the Monday before it.
        if (dialogEntityStatus == 1) {
            calendar = Calendar.getInstance();
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                calendar.add(Calendar.DATE, -(calendar.get(Calendar.DAY_OF_WEEK) + 5));
            } else {
                calendar.add(Calendar.DATE, -(calendar.get(Calendar.DAY_OF_WEEK) - 2));
            }
            Date date = calendar.getTime();
            dateString1 = format.format(date);
            tvChoice1.setText(dateString1 + "（本周一）");
            Log.e("<<<<<<<<>>>>>>", dateString1);
        } else {
            // For next week, a Wednesday (4) moves ahead 9-4=5 days and a Monday (2) moves ahead 7
            // days, while a Sunday (1) moves ahead 2-1=1 day.
            calendar2 = Calendar.getInstance();
            if (calendar2.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                calendar2.add(Calendar.DATE, 2 - calendar2.get(Calendar.DAY_OF_WEEK));
            } else {
                calendar2.add(Calendar.DATE, 9 - calendar2.get(Calendar.DAY_OF_WEEK));
            }
            Date date = calendar2.getTime();
            dateString2 = format.format(date);
            tvChoice2.setText(dateString2 + "（下周一）");
            Log.e("<<<<<<<<>>>>>>", dateString2);
        }

    }

    /**
     * 保存计划
     */
    private void savePlan() {
        try {
            // Deleting first means that only this plan's days stay stored. Any exception is logged
            // and swallowed, and the caller still navigates.
            ProfessionalPlanOfDayEntityManager.deleteAll();
            ProfessionalPlanOfDayEntityManager.insertOrReplace(factory.getEntityList());
        } catch (Exception e) {
            Lg.e("", e);
        }
    }
}
