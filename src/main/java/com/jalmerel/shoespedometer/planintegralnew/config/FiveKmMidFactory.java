/*
 * Builds an eight-week, 56-day running plan as a list of ProfessionalPlanOfDayEntity objects, or
 * wraps a list that already exists. For a new plan the boolean constructor first lets the base
 * class set up its state. initMissionlist then appends the 56 day entries in calendar order, each
 * with a name, type code, texts and JSON segment lists. getTargetMissionList walks that list once
 * and stamps every entry with plan-wide text, a date from the shared calendar, week and day
 * numbers, points and a past-or-not status. The two private methods must run in that order, and
 * the list constructor skips both.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 *5公里-中级
 */
public class FiveKmMidFactory extends ProfessionalPlanBaseFactory {

    /**
     * Static, so it is not part of any instance's serialized fields; it only tags the serialized
     * form of this class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Plan name handed to the base class by both constructors.
     */
    private static final String name = "5公里";
    /**
     * Level label handed to the base class by both constructors, next to name.
     */
    private static final String level = "中级";
    /**
     * Week count for the building constructor and each entry's weekSum. It agrees with
     * getTargetMissionList's week formula i / 7 + 1, which reaches 8 at the last index, 55.
     */
    private static final int weekSum = 8;
    /**
     * Plan-wide description, passed to the base class and also copied onto every day entry during
     * stamping.
     */
    private static final String planDescText = "本计划需在8周内完成，你可将快走、跑步、交叉训练和休息相结合。计划里程和时间为推荐值，你可根据自身能力适当增加。";
    /**
     * Default points per unit of target distance. getTargetMissionList multiplies it by each
     * entry's targetDis, so 4.8 gives 29.28, stored as 29 points.
     */
    private static final double points = 6.1;
    /**
     * Level code passed to the base class by the building constructor and stamped onto every
     * entry.
     */
    private static final String levelStatus = "5B";

    /**
     * Wraps an existing list of day entries as it is. Neither private method runs, so no entries
     * are appended and no dates, weeks, points or statuses are recomputed.
     */
    public FiveKmMidFactory(List<ProfessionalPlanOfDayEntity> entityList) {
        super(entityList, name, level);
    }

    /**
     * Builds a fresh plan. The super call comes first so the inherited entityList, calendar, sdf
     * and monthSum exist when the private methods read them. initMissionlist must then run before
     * getTargetMissionList, because the stamping loop only touches entries already in entityList.
     * In the other order the 56 new entries would be left undated and unscored.
     */
    public FiveKmMidFactory(boolean isNextWeekStart) {
        super(isNextWeekStart, weekSum, name, level, levelStatus, planDescText);
        initMissionlist();
        getTargetMissionList();
    }

    /**
     * Fills in the fields that depend on position and date, changing each entry in place. Index i
     * maps to day i + 1 and week i / 7 + 1. The shared calendar moves one day forward after each
     * entry, so entry 0 gets the calendar's current date and entry 55 the date 55 days later.
     * Afterwards calendar is left one day past the last entry.
     */
    private void getTargetMissionList() {
        // When MyTextUtils reports the list empty, nothing is stamped and calendar is not moved.
        if (!MyTextUtils.isEmpty(entityList)) {
            Lg.d("entityList.size()=" + entityList.size());
            for (int i = 0; i < entityList.size(); i++) {
                ProfessionalPlanOfDayEntity professionalPlanOfDayEntity = entityList.get(i);
                // Plan text and level code are the same on every entry of this plan.
                professionalPlanOfDayEntity.setPlanDescText(planDescText);
                professionalPlanOfDayEntity.setLevelStatus(levelStatus);
                // The date string and the numeric year, month and day below all read the same
                // calendar instant, so they agree for one entry.
                String date = sdf.format(calendar.getTime());
                professionalPlanOfDayEntity.setDate(date);
                professionalPlanOfDayEntity.setYear(calendar.get(Calendar.YEAR));
                // Calendar.MONTH counts from 0, so 1 is added and January is stored as 1. The
                // status check below subtracts it again.
                professionalPlanOfDayEntity.setMonth(calendar.get(Calendar.MONTH) + 1);
                // The inherited monthSum is copied unchanged onto every entry.
                professionalPlanOfDayEntity.setMonthSum(monthSum);
                // Integer division groups indexes into weeks of seven. Indexes 0 to 6 give week 1,
                // index 7 gives week 2 and index 55 gives week 8.
                professionalPlanOfDayEntity.setWeek((i / 7) + 1);
                professionalPlanOfDayEntity.setWeekSum(weekSum);
                professionalPlanOfDayEntity.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
                // Day numbers run from 1 upward in list order, so the first entry is day 1 and the
                // 56th is day 56.
                professionalPlanOfDayEntity.setDay(i + 1);
                // The total is fixed at 56, the number of entries initMissionlist appends, and is
                // not read from the list size. A list of any other length would still report 56.
                professionalPlanOfDayEntity.setDaySum(56);
                // Points are target distance times a coefficient chosen by the running
                // application's package name, then rounded to a whole number.
                double totalRunPoint = 0;
                //定制版本使用单独的积分系数
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                    // For either of the two listed package names the coefficient is 2.5. So 4.8
                    // gives 12, 6.4 gives 16 and 9.7 gives 24.25, which is stored as 24.
                    totalRunPoint = 2.5 * professionalPlanOfDayEntity.getTargetDis();
                } else {
                    // Any other package uses the points field, 6.1. So 6.4 gives 39.04 and 3.2
                    // gives 19.52.
                    totalRunPoint = points * professionalPlanOfDayEntity.getTargetDis();
                }
                // Rounds half up by comparing the product with its truncated value plus 0.5. For
                // 19.52, truncation gives 19 and 19.52 >= 19.5, so 20 is stored. For 29.28 the
                // test fails and 29 is stored. A zero product skips the first branch and stores 0.
                if (totalRunPoint != 0 && totalRunPoint >= ((int) totalRunPoint + 0.5)) {
                    professionalPlanOfDayEntity.setPoints((int) totalRunPoint + 1);
                } else {
                    professionalPlanOfDayEntity.setPoints((int) totalRunPoint);
                }
                // Rebuilds the entry's own day at 00:00:00 from the stored year, month and day,
                // turning the 1-based month back into Calendar's 0-based one.
                Calendar calendarStart = Calendar.getInstance();
                // This set leaves the millisecond field at its value from getInstance, so
                // calendarStart lies at or just after its own midnight.
                calendarStart.set(professionalPlanOfDayEntity.getYear(), professionalPlanOfDayEntity.getMonth() - 1, professionalPlanOfDayEntity.getDayOfMonth(), 0, 0, 0);
                //获取时间戳为当天开始

                Calendar calendarNow = Calendar.getInstance();
                // Today's date at exact midnight. The millisecond field is also cleared, so this
                // value has no sub-second offset.
                calendarNow.set(Calendar.HOUR_OF_DAY, 0);
                calendarNow.set(Calendar.MINUTE, 0);
                calendarNow.set(Calendar.SECOND, 0);
                calendarNow.set(Calendar.MILLISECOND, 0);
                // Strict comparison. Only entries dated before today get status 2, while today and
                // later days get 3. Because calendarStart is at or just after its own midnight, an
                // entry dated today never compares as earlier than calendarNow and always takes 3.
                if (calendarNow.compareTo(calendarStart) > 0) {
                    professionalPlanOfDayEntity.setStatusOfMission(2);
                } else {
                    professionalPlanOfDayEntity.setStatusOfMission(3);
                }
                // The calendar advances only after all of this entry's date fields are read, so
                // the first entry takes the starting date. Moving this step earlier would shift
                // every entry one day later.
                calendar.add(Calendar.DATE, 1);
            }
        }
    }


    /**
     * Appends the 56 day entries to entityList in plan order, one per calendar day. Only content
     * is set here: name, type code, description, the JSON segment distances for running days and
     * the JSON numbered instructions. Running entries use type 1 and set targetDis. Cross-training
     * entries use type 2 and rest entries type 3, and neither sets a distance or a segment list.
     * Dates, weeks, points and status are left for getTargetMissionList, which depends on this
     * append order.
     */
    private void initMissionlist() {
        //第1天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity1 = new ProfessionalPlanOfDayEntity();
        // A rest entry opens the plan. Week 1 therefore spans this rest day through the rest entry
        // appended seventh.
        professionalPlanOfDayEntity1.setName("休息");
        // Type 3 marks a rest entry. No targetDis or segment list is set for it.
        professionalPlanOfDayEntity1.setStatusOfType(3);
        professionalPlanOfDayEntity1.setDescText("今天，出门快走，准备迎接你明天的首个跑步日。");
        professionalPlanOfDayEntity1.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，以最好的状态迎接明天的跑步。\"}]");
        entityList.add(professionalPlanOfDayEntity1);

        //第二天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
        // targetDis is the value getTargetMissionList multiplies into points. The segment list
        // below is never read for scoring.
        professionalPlanOfDayEntity.setTargetDis(4.8);
        professionalPlanOfDayEntity.setName("跑步4.8公里");
        professionalPlanOfDayEntity.setStatusOfType(1);
        professionalPlanOfDayEntity.setDescText("今天是以4.8公里作为你的第一次训练，加油！");
        // Each segment has a num and a dis. The three here add up to targetDis: 1.6 + 2.4 + 0.8 =
        // 4.8. Every running entry in this method keeps its segment distances summing to its
        // targetDis.
        professionalPlanOfDayEntity.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":2.4},{\"num\":3,\"dis\":0.8}]");
        // Instructions reuse the num values of the segment list, one instruction per segment, in
        // the same order.
        professionalPlanOfDayEntity.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑2.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity);
        //第3天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity2 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity2.setName("交叉训练");
        // Type 2 marks a cross-training entry. It sets text and a single instruction but no
        // targetDis or segment list.
        professionalPlanOfDayEntity2.setStatusOfType(2);
        professionalPlanOfDayEntity2.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        professionalPlanOfDayEntity2.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(professionalPlanOfDayEntity2);

        //第4天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity3 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity3.setName("休息");
        professionalPlanOfDayEntity3.setStatusOfType(3);
        professionalPlanOfDayEntity3.setDescText("当你的身体适应新的训练形态，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
        professionalPlanOfDayEntity3.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity3);

        //第5天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity4 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity4.setTargetDis(4.8);
        professionalPlanOfDayEntity4.setName("跑步4.8公里");
        professionalPlanOfDayEntity4.setStatusOfType(1);
        professionalPlanOfDayEntity4.setDescText("为了维持你正在锻炼的体能，今天再跑4.8公里。");
        professionalPlanOfDayEntity4.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity4.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity4);

        //第6天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity5 = new ProfessionalPlanOfDayEntity();
        // First 6.4 run, scored at 39 points with the default coefficient.
        professionalPlanOfDayEntity5.setTargetDis(6.4);
        professionalPlanOfDayEntity5.setName("跑步6.4公里");
        professionalPlanOfDayEntity5.setStatusOfType(1);
        professionalPlanOfDayEntity5.setDescText("今天是你的首个长跑日，你可以慢慢来，不用太担心配速，今天的主要目的是累计里程。");
        // A single segment covers the whole distance, so its dis equals targetDis.
        professionalPlanOfDayEntity5.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        professionalPlanOfDayEntity5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(professionalPlanOfDayEntity5);

        //第7天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity6 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity6.setName("休息");
        professionalPlanOfDayEntity6.setStatusOfType(3);
        professionalPlanOfDayEntity6.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        professionalPlanOfDayEntity6.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity6);

        //第8天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity16 = new ProfessionalPlanOfDayEntity();
        // The eighth entry appended, at index 7, so 7 / 7 + 1 puts it first in week 2.
        professionalPlanOfDayEntity16.setTargetDis(4.8);
        professionalPlanOfDayEntity16.setName("跑步4.8公里");
        professionalPlanOfDayEntity16.setStatusOfType(1);
        professionalPlanOfDayEntity16.setDescText("这周的训练以4.8公里跑开始，为明天的训练做准备。迎接明天的下一次4.8公里跑。");
        professionalPlanOfDayEntity16.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity16.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity16);

        //第9天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity7 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity7.setTargetDis(4.8);
        professionalPlanOfDayEntity7.setName("跑步4.8公里");
        professionalPlanOfDayEntity7.setStatusOfType(1);
        professionalPlanOfDayEntity7.setDescText("今天依然是4.8公里跑开始，但是这次要尝试新的跑法。");
        professionalPlanOfDayEntity7.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":2.4},{\"num\":3,\"dis\":0.8}]");
        professionalPlanOfDayEntity7.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑2.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity7);

        //第10天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity8 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity8.setName("交叉训练");
        professionalPlanOfDayEntity8.setStatusOfType(2);
        professionalPlanOfDayEntity8.setDescText("今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
        professionalPlanOfDayEntity8.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(professionalPlanOfDayEntity8);

        //第11天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity9 = new ProfessionalPlanOfDayEntity();
        // Second cross-training entry in a row. The types follow the plan's content and do not
        // have to alternate.
        professionalPlanOfDayEntity9.setName("交叉训练");
        professionalPlanOfDayEntity9.setStatusOfType(2);
        professionalPlanOfDayEntity9.setDescText("今天是你的第二个交叉训练。继续提升体能，尝试更多种多样的训练内容吧，去游泳或者试试做个瑜伽。");
        professionalPlanOfDayEntity9.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(professionalPlanOfDayEntity9);

        //第12天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity10 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity10.setTargetDis(4.8);
        professionalPlanOfDayEntity10.setName("跑步4.8公里");
        professionalPlanOfDayEntity10.setStatusOfType(1);
        professionalPlanOfDayEntity10.setDescText("今天以4.8公里跑步来维持体能，你几乎已经完成本周的训练啦。");
        professionalPlanOfDayEntity10.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity10.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity10);

        //第13天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity11 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity11.setTargetDis(6.4);
        professionalPlanOfDayEntity11.setName("跑步6.4公里");
        professionalPlanOfDayEntity11.setStatusOfType(1);
        professionalPlanOfDayEntity11.setDescText("每周长跑时间又到了，用舒适的配速完成今天的6.4公里跑。");
        professionalPlanOfDayEntity11.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        professionalPlanOfDayEntity11.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(professionalPlanOfDayEntity11);

        //第14天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity12 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity12.setName("休息");
        professionalPlanOfDayEntity12.setStatusOfType(3);
        professionalPlanOfDayEntity12.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        professionalPlanOfDayEntity12.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity12);

        //第15天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity13 = new ProfessionalPlanOfDayEntity();
        // Index 14 opens week 3, since 14 / 7 + 1 = 3.
        professionalPlanOfDayEntity13.setTargetDis(4.8);
        professionalPlanOfDayEntity13.setName("跑步4.8公里");
        professionalPlanOfDayEntity13.setStatusOfType(1);
        professionalPlanOfDayEntity13.setDescText("这周的训练以4.8公里跑开始，为明天的训练做准备。明天开始新跑法。");
        professionalPlanOfDayEntity13.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity13.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity13);

        //第16天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity14 = new ProfessionalPlanOfDayEntity();
        // 6.0 with the default coefficient gives 36.6, which rounds up to 37 points.
        professionalPlanOfDayEntity14.setTargetDis(6.0);
        professionalPlanOfDayEntity14.setName("跑步6公里");
        professionalPlanOfDayEntity14.setStatusOfType(1);
        professionalPlanOfDayEntity14.setDescText("今天进行6公里的渐进跑，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        // Five segments that sum to the 6.0 of targetDis: 1.6 + 1.2 + 0.4 + 1.2 + 1.6.
        professionalPlanOfDayEntity14.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.2},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":1.2},{\"num\":5,\"dis\":1.6}]");
        professionalPlanOfDayEntity14.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity14);

        //第17天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity15 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity15.setTargetDis(4.8);
        professionalPlanOfDayEntity15.setName("跑步4.8公里");
        professionalPlanOfDayEntity15.setStatusOfType(1);
        professionalPlanOfDayEntity15.setDescText("今天以4.8公里维持体能，保留一些体力迎接本周剩余的训练挑战。");
        professionalPlanOfDayEntity15.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        professionalPlanOfDayEntity15.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity15);

        //第18天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity17 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity17.setName("交叉训练");
        professionalPlanOfDayEntity17.setStatusOfType(2);
        professionalPlanOfDayEntity17.setDescText("今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
        professionalPlanOfDayEntity17.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(professionalPlanOfDayEntity17);

        //第19天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity18 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity18.setTargetDis(4.8);
        professionalPlanOfDayEntity18.setName("跑步4.8公里");
        professionalPlanOfDayEntity18.setStatusOfType(1);
        professionalPlanOfDayEntity18.setDescText("今天是4.8公里的热身跑，为明天的长跑做准备。");
        professionalPlanOfDayEntity18.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity18.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity18);

        //第20天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity19 = new ProfessionalPlanOfDayEntity();
        // 8.0 with the default coefficient gives 48.8. Since 48.8 >= 48.5, it is stored as 49.
        professionalPlanOfDayEntity19.setTargetDis(8.0);
        professionalPlanOfDayEntity19.setName("跑步8公里");
        professionalPlanOfDayEntity19.setStatusOfType(1);
        professionalPlanOfDayEntity19.setDescText("今天，将会把你的跑步推向新高度-8公里。用自己习惯的配速跑完8公里。");
        // The JSON writes dis as the integer 8 while targetDis is 8.0. Points come only from
        // targetDis.
        professionalPlanOfDayEntity19.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        professionalPlanOfDayEntity19.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity19);


        //第21天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity20 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity20.setName("休息");
        professionalPlanOfDayEntity20.setStatusOfType(3);
        professionalPlanOfDayEntity20.setDescText("本周的训练已经完成了，今天充分休息，保持体力。");
        professionalPlanOfDayEntity20.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity20);

        //第22天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity21 = new ProfessionalPlanOfDayEntity();
        // Index 21 opens week 4.
        professionalPlanOfDayEntity21.setTargetDis(4.8);
        professionalPlanOfDayEntity21.setName("跑步4.8公里");
        professionalPlanOfDayEntity21.setStatusOfType(1);
        professionalPlanOfDayEntity21.setDescText("这周的训练以4.8公里跑开始，最后一程给自己一点挑战，加快配速跑完。");
        professionalPlanOfDayEntity21.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity21.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity21);

        //第23天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity22 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity22.setTargetDis(6.4);
        professionalPlanOfDayEntity22.setName("跑步6.4公里");
        professionalPlanOfDayEntity22.setStatusOfType(1);
        professionalPlanOfDayEntity22.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        // 1.6 + 4 + 0.8 = 6.4, matching targetDis.
        professionalPlanOfDayEntity22.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4},{\"num\":3,\"dis\":0.8}]");
        professionalPlanOfDayEntity22.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity22);

        //第24天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity23 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity23.setTargetDis(4.8);
        professionalPlanOfDayEntity23.setName("跑步4.8公里");
        professionalPlanOfDayEntity23.setStatusOfType(1);
        professionalPlanOfDayEntity23.setDescText("今天进行4.8公里轻松跑，维持体能，保留一些体力并且明天享受及时的休息。");
        professionalPlanOfDayEntity23.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        professionalPlanOfDayEntity23.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity23);

        //第25天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity24 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity24.setName("休息");
        professionalPlanOfDayEntity24.setStatusOfType(3);
        professionalPlanOfDayEntity24.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        professionalPlanOfDayEntity24.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity24);

        //第26天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity25 = new ProfessionalPlanOfDayEntity();
        // 3.2 gives 19.52 with the default coefficient, rounded up to 20, or 8 with the 2.5
        // coefficient.
        professionalPlanOfDayEntity25.setTargetDis(3.2);
        professionalPlanOfDayEntity25.setName("跑步3.2公里");
        professionalPlanOfDayEntity25.setStatusOfType(1);
        professionalPlanOfDayEntity25.setDescText("今天是3.2公里的热身跑，为明天的长跑做准备。");
        professionalPlanOfDayEntity25.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity25.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity25);

        //第27天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity26 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity26.setTargetDis(6.4);
        professionalPlanOfDayEntity26.setName("跑步6.4公里");
        professionalPlanOfDayEntity26.setStatusOfType(1);
        professionalPlanOfDayEntity26.setDescText("今天我们模拟比赛，了解5公里比赛的速度和享受完成的乐趣。");
        // Three segments of 1.6 + 3.2 + 1.6 make up the 6.4 of targetDis.
        professionalPlanOfDayEntity26.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":3.2},{\"num\":3,\"dis\":1.6}]");
        professionalPlanOfDayEntity26.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以比赛的配速跑步3.2公里。\"},{\"num\":3,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity26);

        //第28天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity27 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity27.setName("休息");
        professionalPlanOfDayEntity27.setStatusOfType(3);
        professionalPlanOfDayEntity27.setDescText("本周的训练已经完成了，好好休息，准备迎接下一周的训练。");
        professionalPlanOfDayEntity27.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity27);

        //第29天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity28 = new ProfessionalPlanOfDayEntity();
        // Rest follows the rest entry before it. At index 28 this is the first entry of week 5, so
        // that week begins with rest.
        professionalPlanOfDayEntity28.setName("休息");
        professionalPlanOfDayEntity28.setStatusOfType(3);
        professionalPlanOfDayEntity28.setDescText("今天再休息一天，为明天的跑步日做好准备。");
        professionalPlanOfDayEntity28.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity28);

        //第30天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity29 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity29.setTargetDis(4.8);
        professionalPlanOfDayEntity29.setName("跑步4.8公里");
        professionalPlanOfDayEntity29.setStatusOfType(1);
        professionalPlanOfDayEntity29.setDescText("今天进行4.8公里跑来找回自己跑步的节奏和状态，本周我们有三次4.8公里训练，今天是第一次。");
        professionalPlanOfDayEntity29.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        professionalPlanOfDayEntity29.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity29);

        //第31天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity30 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity30.setTargetDis(4.8);
        professionalPlanOfDayEntity30.setName("跑步4.8公里");
        professionalPlanOfDayEntity30.setStatusOfType(1);
        professionalPlanOfDayEntity30.setDescText("今天，进行一次4.8公里跑来维持体能，让你的训练保持轻松并且保留精力。");
        professionalPlanOfDayEntity30.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        // The second instruction here is a brisk walk, but the entry stays type 1 and its points
        // use the full 4.8.
        professionalPlanOfDayEntity30.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity30);

        //第32天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity31 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity31.setName("交叉训练");
        professionalPlanOfDayEntity31.setStatusOfType(2);
        professionalPlanOfDayEntity31.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        professionalPlanOfDayEntity31.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(professionalPlanOfDayEntity31);

        //第33天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity32 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity32.setTargetDis(4.8);
        professionalPlanOfDayEntity32.setName("跑步4.8公里");
        professionalPlanOfDayEntity32.setStatusOfType(1);
        professionalPlanOfDayEntity32.setDescText("今天进行一次4.8公里跑，舒展筋骨准备迎接明天的训练。");
        professionalPlanOfDayEntity32.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity32.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity32);

        //第34天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity33 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity33.setTargetDis(8.0);
        professionalPlanOfDayEntity33.setName("跑步8公里");
        professionalPlanOfDayEntity33.setStatusOfType(1);
        professionalPlanOfDayEntity33.setDescText("今天进行一次8公里跑，为你热身并做好准备迎战下一周高难度的训练。用自己习惯的配速跑完8公里。");
        professionalPlanOfDayEntity33.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        professionalPlanOfDayEntity33.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity33);

        //第35天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity34 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity34.setName("休息");
        professionalPlanOfDayEntity34.setStatusOfType(3);
        professionalPlanOfDayEntity34.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        professionalPlanOfDayEntity34.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity34);

        //第36天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity35 = new ProfessionalPlanOfDayEntity();
        // Index 35 opens week 6.
        professionalPlanOfDayEntity35.setTargetDis(4.8);
        professionalPlanOfDayEntity35.setName("跑步4.8公里");
        professionalPlanOfDayEntity35.setStatusOfType(1);
        professionalPlanOfDayEntity35.setDescText("这周的训练以4.8公里跑开始，为明天的训练做准备。");
        professionalPlanOfDayEntity35.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity35.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity35);

        //第37天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity36 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity36.setTargetDis(6.4);
        professionalPlanOfDayEntity36.setName("跑步6.4公里");
        professionalPlanOfDayEntity36.setStatusOfType(1);
        professionalPlanOfDayEntity36.setDescText("今天尝试“渐进跑”，这种跑法有助于在跑步过程中加快你的配速。");
        professionalPlanOfDayEntity36.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4},{\"num\":3,\"dis\":0.8}]");
        professionalPlanOfDayEntity36.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity36);

        //第38天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity37 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity37.setTargetDis(4.8);
        professionalPlanOfDayEntity37.setName("跑步4.8公里");
        professionalPlanOfDayEntity37.setStatusOfType(1);
        professionalPlanOfDayEntity37.setDescText("今天进行4.8公里恢复跑，保留一些体力并且明天享受及时的休息。");
        professionalPlanOfDayEntity37.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        professionalPlanOfDayEntity37.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity37);

        //第39天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity38 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity38.setName("交叉训练");
        professionalPlanOfDayEntity38.setStatusOfType(2);
        professionalPlanOfDayEntity38.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        professionalPlanOfDayEntity38.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(professionalPlanOfDayEntity38);

        //第40天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity39 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity39.setTargetDis(4.8);
        professionalPlanOfDayEntity39.setName("跑步4.8公里");
        professionalPlanOfDayEntity39.setStatusOfType(1);
        professionalPlanOfDayEntity39.setDescText("今天进行一次4.8公里跑，舒展筋骨准备迎接明天的训练。");
        professionalPlanOfDayEntity39.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity39.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity39);

        //第41天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity40 = new ProfessionalPlanOfDayEntity();
        // 9.7 is the largest targetDis in the plan. With 6.1 it gives 59.17, stored as 59.
        professionalPlanOfDayEntity40.setTargetDis(9.7);
        professionalPlanOfDayEntity40.setName("跑步9.7公里");
        professionalPlanOfDayEntity40.setStatusOfType(1);
        professionalPlanOfDayEntity40.setDescText("今天进行9.7公里跑，这是本次计划中距离最长的训练，加油，坚持下去。");
        professionalPlanOfDayEntity40.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        professionalPlanOfDayEntity40.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(professionalPlanOfDayEntity40);

        //第42天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity41 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity41.setName("休息");
        professionalPlanOfDayEntity41.setStatusOfType(3);
        professionalPlanOfDayEntity41.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        professionalPlanOfDayEntity41.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity41);

        //第43天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity42 = new ProfessionalPlanOfDayEntity();
        // Index 42 opens week 7.
        professionalPlanOfDayEntity42.setTargetDis(4.8);
        professionalPlanOfDayEntity42.setName("跑步4.8公里");
        professionalPlanOfDayEntity42.setStatusOfType(1);
        professionalPlanOfDayEntity42.setDescText("这周的训练以4.8公里跑开始，最后加快配速跑到终点，为明天的训练做好足够的热身。");
        professionalPlanOfDayEntity42.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity42.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity42);

        //第44天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity43 = new ProfessionalPlanOfDayEntity();
        // 8.2 with the default coefficient gives 50.02, stored as 50.
        professionalPlanOfDayEntity43.setTargetDis(8.2);
        professionalPlanOfDayEntity43.setName("跑步8.2公里");
        professionalPlanOfDayEntity43.setStatusOfType(1);
        professionalPlanOfDayEntity43.setDescText("本周有两次8公里跑，今天是第一次。今天的训练用不一样的跑法，继续培养出体力和速度！");
        // Segments of 1.6 + 5.8 + 0.8 add up to the 8.2 of targetDis.
        professionalPlanOfDayEntity43.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":5.8},{\"num\":3,\"dis\":0.8}]");
        professionalPlanOfDayEntity43.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"交替变速跑5.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity43);

        //第45天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity44 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity44.setTargetDis(4.8);
        professionalPlanOfDayEntity44.setName("跑步4.8公里");
        professionalPlanOfDayEntity44.setStatusOfType(1);
        professionalPlanOfDayEntity44.setDescText("今天进行一次4.8公里，你可以慢慢来，轻松完成今天的训练。");
        professionalPlanOfDayEntity44.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        professionalPlanOfDayEntity44.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity44);


        //第46天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity45 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity45.setName("交叉训练");
        professionalPlanOfDayEntity45.setStatusOfType(2);
        professionalPlanOfDayEntity45.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        professionalPlanOfDayEntity45.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(professionalPlanOfDayEntity45);

        //第47天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity46 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity46.setTargetDis(4.8);
        professionalPlanOfDayEntity46.setName("跑步4.8公里");
        professionalPlanOfDayEntity46.setStatusOfType(1);
        professionalPlanOfDayEntity46.setDescText("今天进行一次4.8公里跑，舒展筋骨准备迎接明天的训练。");
        professionalPlanOfDayEntity46.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity46.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity46);

        //第48天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity47 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity47.setTargetDis(8.0);
        professionalPlanOfDayEntity47.setName("跑步8公里");
        professionalPlanOfDayEntity47.setStatusOfType(1);
        professionalPlanOfDayEntity47.setDescText("今天是本周第2次8公里跑。今天务必放轻松，保留体力进行训练。");
        professionalPlanOfDayEntity47.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        professionalPlanOfDayEntity47.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(professionalPlanOfDayEntity47);


        //第49天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity48 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity48.setName("休息");
        professionalPlanOfDayEntity48.setStatusOfType(3);
        professionalPlanOfDayEntity48.setDescText("好好休息，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
        professionalPlanOfDayEntity48.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity48);


        //第50天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity49 = new ProfessionalPlanOfDayEntity();
        // Index 49 opens week 8, the last week, which still has seven entries.
        professionalPlanOfDayEntity49.setTargetDis(4.8);
        professionalPlanOfDayEntity49.setName("跑步4.8公里");
        professionalPlanOfDayEntity49.setStatusOfType(1);
        professionalPlanOfDayEntity49.setDescText("这周的训练以4.8公里跑开始，最后加快配速跑到终点，这会让你进入状态迎接明天的训练。");
        professionalPlanOfDayEntity49.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity49.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity49);

        //第51天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity50 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity50.setTargetDis(6.0);
        professionalPlanOfDayEntity50.setName("跑步6公里");
        professionalPlanOfDayEntity50.setStatusOfType(1);
        professionalPlanOfDayEntity50.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        professionalPlanOfDayEntity50.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.2},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":1.2},{\"num\":5,\"dis\":1.6}]");
        professionalPlanOfDayEntity50.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity50);

        //第52天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity51 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity51.setTargetDis(4.8);
        professionalPlanOfDayEntity51.setName("跑步4.8公里");
        professionalPlanOfDayEntity51.setStatusOfType(1);
        professionalPlanOfDayEntity51.setDescText("今天，进行一次4.8公里跑来维持体能，让你的训练保持轻松并且保留精力。");
        professionalPlanOfDayEntity51.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        professionalPlanOfDayEntity51.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(professionalPlanOfDayEntity51);

        //第53天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity52 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity52.setName("休息");
        professionalPlanOfDayEntity52.setStatusOfType(3);
        professionalPlanOfDayEntity52.setDescText("好好休息，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
        professionalPlanOfDayEntity52.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity52);


        //第54天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity53 = new ProfessionalPlanOfDayEntity();
        professionalPlanOfDayEntity53.setName("休息");
        professionalPlanOfDayEntity53.setStatusOfType(3);
        professionalPlanOfDayEntity53.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        professionalPlanOfDayEntity53.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(professionalPlanOfDayEntity53);


        //第55天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity54 = new ProfessionalPlanOfDayEntity();
        // At index 54 this is the second-to-last entry.
        professionalPlanOfDayEntity54.setTargetDis(3.2);
        professionalPlanOfDayEntity54.setName("跑步3.2公里");
        professionalPlanOfDayEntity54.setStatusOfType(1);
        professionalPlanOfDayEntity54.setDescText("今天进行一次3.2公里跑，舒展筋骨准备迎接明天的训练。");
        professionalPlanOfDayEntity54.setTargetDataList("[{\"num\":1,\"dis\":3.2}]");
        professionalPlanOfDayEntity54.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
        entityList.add(professionalPlanOfDayEntity54);


        //第56天
        ProfessionalPlanOfDayEntity professionalPlanOfDayEntity55 = new ProfessionalPlanOfDayEntity();
        // The final entry, at index 55, which is day 56 of week 8.
        professionalPlanOfDayEntity55.setTargetDis(5.0);
        professionalPlanOfDayEntity55.setName("跑步5公里");
        professionalPlanOfDayEntity55.setStatusOfType(1);
        professionalPlanOfDayEntity55.setDescText("今天就是你验收本次训练计划成果的时候了，加油！");
        professionalPlanOfDayEntity55.setTargetDataList("[{\"num\":1,\"dis\":5}]");
        professionalPlanOfDayEntity55.setTargetContentList("[{\"num\":1,\"content\":\"模拟比赛跑步5公里。\"}]");
        // This is the 56th append. The fixed daySum of 56 and the weekSum of 8 used during
        // stamping both assume the list ends here.
        entityList.add(professionalPlanOfDayEntity55);


    }
}
