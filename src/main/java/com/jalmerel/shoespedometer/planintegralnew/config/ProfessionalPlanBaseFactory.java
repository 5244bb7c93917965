/*
 * Holds a professional running plan as a list of per-day entities and derives schedules and totals
 * from it. The list-based constructor reads the week count, level status and description from the
 * first entry, then marks past unfinished days and saves the whole list. The other constructor
 * starts with an empty list, finds the plan's first Monday, and counts how many calendar months
 * weekSum weeks span. Most queries walk entityList in stored order and assume the entries are
 * sorted by date and grouped by week.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.db.base.model.ProfessionalPlanOfDayEntityManager;
import com.jalmerel.shoespedometer.runProfession.activity.ProJson;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProfessionalPlanBaseFactory implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String TAG = ProfessionalPlanBaseFactory.class
            .getSimpleName();
    /**
     * Per-day entries in date order. Several queries read the first or last element, so they need
     * a non-empty list.
     */
    protected List<ProfessionalPlanOfDayEntity> entityList;
    /**
     * A shared working calendar. It holds the start Monday after the second constructor, but
     * getMonthList replaces it with a new instance.
     */
    protected Calendar calendar;
    /**
     * The format of entity dates. Formatting a Date and parsing it back drops the time of day, so
     * dates compare by day only.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private boolean isNextWeekStart = false;
    private String name;
    private String level;
    private String levelStatus;
    private String planDescText;
    /**
     * 计划星期个数
     */
    private int weekSum;
    /**
     * 计划跨了几个月
     */
    protected int monthSum;
    protected static final double points_tebuxin = 2.5D;


    public ProfessionalPlanBaseFactory(List<ProfessionalPlanOfDayEntity> entityList, String name, String level) {
        this.entityList = entityList;
        this.name = name;
        this.level = level;
        if (!MyTextUtils.isEmpty(entityList)) {
            ProfessionalPlanOfDayEntity planOfDayEntity = entityList.get(0);
            weekSum = planOfDayEntity.getWeekSum();
            levelStatus = planOfDayEntity.getLevelStatus();
            planDescText = planOfDayEntity.getPlanDescText();
        }
        // Runs on every construction from a list, so loading a plan also updates and saves the
        // status of past days.
        checkPlanProgress();
    }

    public ProfessionalPlanBaseFactory(boolean isNextWeekStart, int weekSum,
                                       String name, String level, String levelStatus, String planDescText) {
        this.isNextWeekStart = isNextWeekStart;
        this.weekSum = weekSum;
        this.name = name;
        this.level = level;
        this.levelStatus = levelStatus;
        this.planDescText = planDescText;
        this.entityList = new ArrayList<ProfessionalPlanOfDayEntity>();
        // getStartCalendar must come before getMonthSum, which counts forward from the start date
        // held in calendar and then resets it.
        getStartCalendar();
        getMonthSum();
    }

    public List<ProfessionalPlanOfDayEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<ProfessionalPlanOfDayEntity> entityList) {
        this.entityList = entityList;
    }

    public synchronized List<ProfessionalPlanOfDayEntity> getWeekList(int week) {
        List<ProfessionalPlanOfDayEntity> weekEntityList = new ArrayList<ProfessionalPlanOfDayEntity>();
        for (int i = 0; i < entityList.size(); i++) {
            ProfessionalPlanOfDayEntity planOfDayEntity = entityList.get(i);
            if (planOfDayEntity.getWeek() == week) {
                weekEntityList.add(planOfDayEntity);
            }
        }
        return weekEntityList;
    }

    /**
     * Builds the cells of one calendar month: the month's real entries, with padding entries of
     * status 4 before the plan start and after its end. Requires a non-empty entityList.
     */
    public synchronized List<ProfessionalPlanOfDayEntity> getMonthList(int month) {
        List<ProfessionalPlanOfDayEntity> monthEntityList = new ArrayList<ProfessionalPlanOfDayEntity>();
        // 如果当月开始时间不是1号,补足前面的
        if (entityList.get(0).getMonth() == month
                && entityList.get(0).getDayOfMonth() != 1) {
            // For example, if the first entry falls on day 5 of this month, padding days 1 to 4
            // are added ahead of it.
            for (int i = 1; i < entityList.get(0).getDayOfMonth(); i++) {
                ProfessionalPlanOfDayEntity planOfDayEntity = new ProfessionalPlanOfDayEntity();
                planOfDayEntity.setDayOfMonth(i);
                planOfDayEntity
                        .setStatusOfMission(4);
                monthEntityList.add(planOfDayEntity);
            }
        }
        for (int i = 0; i < entityList.size(); i++) {
            ProfessionalPlanOfDayEntity planOfDayEntity = entityList.get(i);
            if (planOfDayEntity.getMonth() == month) {
                monthEntityList.add(planOfDayEntity);
            }
        }
        // 如果计划在本月结束,补足后面的
        if (entityList.get(entityList.size() - 1).getMonth() == month) {
            ProfessionalPlanOfDayEntity planOfDayEntity = entityList
                    .get(entityList.size() - 1);
            // Day 1 of Calendar month index month, minus one day, is the last day of the month
            // before that index. For month 3 that is index 2, with 31 days, so a plan ending on
            // day 28 gets padding days 29, 30 and 31. The result is the entity's own month only
            // when getMonth() is 1-based.
            calendar = Calendar.getInstance();
            calendar.set(planOfDayEntity.getYear(), month, 1);
            calendar.add(Calendar.DATE, -1);
            int thisDayOfMonth = calendar.get(Calendar.DATE);
            for (int i = planOfDayEntity.getDayOfMonth() + 1; i <= thisDayOfMonth; i++) {
                ProfessionalPlanOfDayEntity planOfDayEntity2 = new ProfessionalPlanOfDayEntity();
                planOfDayEntity2.setDayOfMonth(i);
                planOfDayEntity2
                        .setStatusOfMission(4);
                monthEntityList.add(planOfDayEntity2);
            }
        }
        return monthEntityList;
    }

    /**
     * 计划涉及的每个月份
     */
    public List<Integer> getEachMonthNum() {
        // Adds a month each time it differs from the previous entry's, so a month repeats only if
        // the entries are out of date order. An empty list gives an empty result.
        List<Integer> monthList = new ArrayList<Integer>();
        int month = -1;
        for (int i = 0; i < entityList.size(); i++) {
            if (month != entityList.get(i).getMonth()) {
                month = entityList.get(i).getMonth();
                monthList.add(month);
            }
        }
        return monthList;
    }

    /**
     * 计算每周计划总KM
     */
    public List<Integer> getEachWeekTargetDis() {
        // Sums targetDis over each run of entries with the same week and truncates each sum to
        // int; for example, days of 3.5 and 4.8 give 8. The last run is added at the final index,
        // since no week change follows it.
        List<Integer> weekList = new ArrayList<Integer>();
        int week = -1;
        double targetDis = 0D;
        for (int i = 0; i < entityList.size(); i++) {
            if (week != entityList.get(i).getWeek()) {
                if (week != -1) {
                    weekList.add((int) targetDis);
                }
                week = entityList.get(i).getWeek();
                targetDis = 0D;
                targetDis += entityList.get(i).getTargetDis();
            } else {
                targetDis += entityList.get(i).getTargetDis();
            }

            if (i == entityList.size() - 1) {
                weekList.add((int) targetDis);
            }

        }
        return weekList;
    }

    /**
     * 计算计划总KM
     */
    public double getSumDis() {
        double sumDis = 0;
        for (int i = 0; i < entityList.size(); i++) {
            sumDis += entityList.get(i).getTargetDis();
        }
        return sumDis;
    }

    /**
     * 计算计划总行次数
     */
    public int getSumSportsCount() {
        int sumCount = 0;
        for (int i = 0; i < entityList.size(); i++) {
            // Only entries whose statusOfType is 1 count toward the total.
            if (entityList.get(i).getStatusOfType() == 1) {
                sumCount++;
            }
        }
        return sumCount;
    }

    /**
     * 计算计划已完成行次数
     */
    public int getFinishedCount() {
        int finishedCount = 0;
        for (int i = 0; i < entityList.size(); i++) {
            if (entityList.get(i).getStatusOfMission() == 1) {
                finishedCount++;
            }
        }
        return finishedCount;
    }

    /**
     * 获得今日计划名称
     */
    public String getTodayPlanName() {
        String planName = "";
        // Compares today's yyyy-MM-dd string with each entry's date. Returns the first match's
        // name, or an empty string if none matches.
        String todayString = sdf.format(new Date());
        Log.e(TAG, "now=" + todayString + "-");
        for (int i = 0; i < entityList.size(); i++) {
            if (!MyTextUtils.isEmpty(entityList.get(i).getDate())) {
                String date = entityList.get(i).getDate();
                if (date.equals(todayString)) {
                    planName = entityList.get(i).getName();
                    break;
                }
            }
        }
        return planName;
    }

    /**
     * 判断计划是否截止
     */
    public boolean isPlanOver() {
        boolean isPlanOver = false;
        String todayStr;
        try {
            todayStr = sdf.format(new Date());
            Date today = sdf.parse(todayStr);
            // The last entry's date is the plan end, so the plan counts as over only from the day
            // after it. A parse failure leaves the result false, and an empty list throws.
            Date lastDay = sdf.parse(entityList.get(entityList.size() - 1)
                    .getDate());
            isPlanOver = (lastDay.compareTo(today) < 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isPlanOver;
    }

    /**
     * 计划总积分
     */
    public int getSumPoints() {
        int points = 0;
        for (int i = 0; i < entityList.size(); i++) {
            points += entityList.get(i).getPoints();
        }
        return points;
    }

    /**
     * 计划星期个数
     */
    public int getWeekCount(){
        return weekSum;
    }

    /**
     * 计划名称
     */
    public String getName(){
        return name;
    }

    /**
     * 计划等级标识
     */
    public String getLevelStatus(){
        return levelStatus;
    }

    public String getPlanDescText(){
        return planDescText;
    }

    public String getLevel(){
        return level;
    }

    private void getStartCalendar() {
        calendar = Calendar.getInstance();
        if (isNextWeekStart) {
            // 当天是周日
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                // DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so a Sunday moves 2 - 1 = 1 day
                // to the next Monday. Both branches keep the current time of day.
                calendar.add(Calendar.DATE, 2 - calendar.get(Calendar.DAY_OF_WEEK));
            } else {
                // 距离下周一要走几步
                int stepToNext = 9 - calendar.get(Calendar.DAY_OF_WEEK);
                // For example, a Tuesday (3) moves 9 - 3 = 6 days to the next Monday, and a Monday
                // moves 7 days, a full week ahead.
                calendar.add(Calendar.DATE, stepToNext);
            }
        } else {
            // 当天是周日
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                // Weeks run Monday to Sunday here, so a Sunday steps back -(1 + 5) = -6 days to
                // that week's Monday.
                int step = -(calendar.get(Calendar.DAY_OF_WEEK) + 5);
                calendar.add(Calendar.DATE, step);
            } else {
                // 距离一个星期的第一天要走几步
                int stepToNext = -(calendar.get(Calendar.DAY_OF_WEEK) - 2);
                // For example, a Wednesday (4) steps back -(4 - 2) = -2 days, and a Monday stays
                // put.
                calendar.add(Calendar.DATE, stepToNext);
            }
        }
    }

    private void getMonthSum() {
        int startMonth = calendar.get(Calendar.MONTH);
        int startYear = calendar.get(Calendar.YEAR);
        // The last plan day is weekSum * 7 - 1 days after the start. A start in month index 10 and
        // an end in index 1 of the next year gives 1 * 12 + 1 - 10 + 1 = 4 months, counted
        // inclusively.
        calendar.add(Calendar.DATE, weekSum * 7 - 1);
        int endMonth = calendar.get(Calendar.MONTH);
        int endYear = calendar.get(Calendar.YEAR);
        int monthSum = (endYear - startYear) * 12 + endMonth - startMonth + 1;

        this.monthSum = monthSum;

        // The add above moved calendar to the end date, so it is set back to the start Monday.
        getStartCalendar();
    }

    /**
     * 检查专业跑步是否过期(不再完成)
     */
    private void checkPlanProgress() {
        if (!MyTextUtils.isEmpty(entityList)) {
            try {
                long timeMillis = System.currentTimeMillis();
                Date today = sdf.parse(sdf.format(new Date()));
                for (int i = 0; i < entityList.size(); i++) {
                    Date date = sdf.parse(entityList.get(i).getDate());
                    // Any earlier day not marked finished (status 1) becomes status 2; today and
                    // later days are left alone.
                    if (today.compareTo(date) > 0 && entityList.get(i).getStatusOfMission() != 1) {
                        entityList.get(i).setStatusOfMission(2);
                    }
                }
                // The whole list is written back after each check. A parse error on any date skips
                // the save and is only logged.
                ProfessionalPlanOfDayEntityManager.insertOrReplace(entityList);
            } catch (Exception e) {
                Lg.e("", e);
            }
        }
    }

    /**
     * 获得专跑json格式, 用于获得任务
     */
    public String getProJson(String startDate, int[] dayArr, int[] dayType) {
        ProJson proJson = new ProJson();
        // The plan id is sent as a string, which is "-1" when levelStatus matches none of the
        // known values.
        proJson.planId = getPlanId() + "";
        proJson.startDate = startDate;
        proJson.dayArr = dayArr;
        proJson.dayType = dayType;
        return JSONUtils.toJSON(proJson);
    }

    /**
     * 根据levelStatus获得对应的planId
     */
    private int getPlanId() {
        // Parallel arrays: the index of levelStatus in levStrings picks the id at the same index,
        // so "10B" gives 2001. An unmatched value gives -1, and levelStatus must not be null.
        String[] levStrings = {
                "5A", "5B", "5C",
                "10A", "10B", "10C",
                "halfA", "halfB", "halfC",
                "fullA", "fullB", "fullC"
        };

        int[] intPlanIds = {
                1000, 1001, 1002,
                2000, 2001, 2002,
                3000, 3001, 3002,
                4000, 4001, 4002
        };

        int length = levStrings.length;
        int planId = -1;
        for (int i = 0; i < length; i++) {
            if (levelStatus.equals(levStrings[i])) {
                planId = intPlanIds[i];
                break;
            }
        }
        return planId;
    }


}
