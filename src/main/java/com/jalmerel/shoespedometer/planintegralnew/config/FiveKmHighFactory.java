/*
 * Builds an eight-week, 56-day advanced 5 km training plan as a list of
 * ProfessionalPlanOfDayEntity objects. The list is the entityList inherited from
 * ProfessionalPlanBaseFactory. The boolean constructor passes the plan's name, level, status code,
 * week count and description to the superclass. It then calls initMissionlist, which appends one
 * entity per day in plan order, and getTargetMissionList, which walks that list and stamps each
 * day with its date, week, day number, points and mission status. The stamping reads and advances
 * the inherited calendar and also uses the inherited sdf and monthSum, so it has to run after the
 * list is filled. The list constructor wraps entities built elsewhere and runs neither step.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * @ClassName: FiveKmHighFactory
 * @Description:高级计划
 */
public class FiveKmHighFactory extends ProfessionalPlanBaseFactory {

    private static final long serialVersionUID = 1L;
    /**
     * The name and level go to the superclass in both constructors, so a plan rebuilt from stored
     * entities carries the same labels as a freshly built one.
     */
    private static final String name = "5公里";
    private static final String level = "高级";
    /**
     * This level status code is written onto every day entity in getTargetMissionList, as well as
     * being handed to the superclass.
     */
    private static final String levelStatus = "5C";
    /**
     * Besides going to the superclass, this count fixes the total day count written to each entity
     * as weekSum * 7 = 56. initMissionlist adds exactly 56 entities, so any change here must be
     * matched by adding or removing seven days per week there.
     */
    private static final int weekSum = 8;
    /**
     * The same description is handed to the superclass and copied onto each day entity, so every
     * day of the plan shows this one plan-level text.
     */
    private static final String planDescText = "本计划需在8周内完成，你可将快走、跑步、交叉训练和休息相结合。计划里程和时间为推荐值，你可根据自身能力适当增加。";
    /**
     * Points earned per kilometre of target distance in the default case. The literal is a float
     * widened to double, so the stored value is slightly below 6.2 (about 6.19999981). For
     * example, 5.0 km gives about 30.9999990 before rounding.
     */
    private static final double points = 6.2f;


    /**
     * Wraps an already built list of day entities, for example ones loaded back from storage. It
     * passes only the name and level, and it does not add days or recompute dates, points or
     * status, so the entities keep the values they already hold.
     */
    public FiveKmHighFactory(
            List<ProfessionalPlanOfDayEntity> entityList) {
        super(entityList, name, level);
    }

    /**
     * Builds a fresh plan. The superclass call has to come first because it sets up the inherited
     * entityList, calendar and related state that the two following calls use.
     */
    public FiveKmHighFactory(boolean isNextWeekStart) {
        super(isNextWeekStart, weekSum, name, level, levelStatus, planDescText);
        // Must run before getTargetMissionList. The stamping loop only visits entities already in
        // the list, so swapping these two calls would leave all 56 days without dates, weeks or
        // points.
        initMissionlist();
        getTargetMissionList();
    }

    /**
     * Fills in the schedule fields of each entity by position. Index i becomes day i + 1 and week
     * i / 7 + 1, and it is dated one calendar day after the previous entity, starting from
     * whatever date the inherited calendar holds on entry. Points come from the entity's target
     * distance, and status from comparing its date with today. The inherited calendar is mutated
     * as the loop runs, so a second pass would start 56 days later.
     */
    private void getTargetMissionList() {
        // When the list is reported empty, nothing is stamped and the calendar is left unchanged.
        if (!MyTextUtils.isEmpty(entityList)) {

            Lg.d("entityList.size()=" + entityList.size());
            for (int i = 0; i < entityList.size(); i++) {
                ProfessionalPlanOfDayEntity missionDayEntity = entityList.get(i);
                missionDayEntity.setPlanDescText(planDescText);
                missionDayEntity.setLevelStatus(levelStatus);
                // The date string, year, month and day-of-month are all read from the same
                // calendar position, before the calendar is advanced at the bottom of the loop, so
                // all four describe the same day.
                missionDayEntity.setDate(sdf.format(calendar.getTime()));
                missionDayEntity.setYear(calendar.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, so one is added to store January as 1. The status
                // check below subtracts it again when it rebuilds the date.
                missionDayEntity.setMonth(calendar
                        .get(Calendar.MONTH) + 1);
                // monthSum comes from the superclass and is written unchanged onto every day.
                missionDayEntity.setMonthSum(monthSum);
                // Integer division groups positions into weeks of seven. Indexes 0 to 6 give week
                // 1, index 7 gives week 2, and index 55, the last entry, gives week 8.
                missionDayEntity.setWeek((i) / 7 + 1);
                missionDayEntity.setWeekSum(weekSum);
                missionDayEntity.setDayOfMonth(calendar
                        .get(Calendar.DAY_OF_MONTH));
                // The day number is one-based and follows list order, so inserting or removing an
                // entity in initMissionlist renumbers, re-dates and re-weeks every later day.
                missionDayEntity.setDay(i + 1);
                // This is the constant 56 for this plan; it does not depend on the actual list
                // size.
                missionDayEntity.setDaySum(weekSum * 7);

                /** 计算积分 */
                double _points = 0;
                // The rate is chosen from the running application's package name. For the two
                // package names listed here each kilometre earns 2.5 points; any other package
                // uses the points constant. For example, a 6.4 km day gives 16 points here but
                // about 39.68 before rounding with the default rate.
                if (MyApp.getContext().getPackageName()
                        .equals("com.jalmerel.shoespedometer_tebuxin")
                        || MyApp.getContext().getPackageName()
                        .equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                    _points = 2.5f * missionDayEntity.getTargetDis();
                } else {
                    _points = points * missionDayEntity.getTargetDis();
                }
                // Rounds half up to a whole number. The test compares the value with its truncated
                // integer plus 0.5. For example, 9.7 km at the default rate gives about 60.14,
                // which stays 60. 12.4 km gives about 76.88, which becomes 77. 5.0 km at 2.5 gives
                // 12.5, which becomes 13. A product of exactly zero skips the test and stores 0.
                if (_points != 0 && _points >= ((int) _points + 0.5)) {
                    // 小数部分不小于0.5时进一
                    missionDayEntity.setPoints((int) _points + 1);
                } else {
                    missionDayEntity.setPoints((int) _points);
                }

                // Rebuilds this entity's own date at midnight from the fields just stored. This
                // set call does not clear milliseconds, so the instant can sit up to 999 ms after
                // midnight. That only moves it later and so does not change the result for today's
                // date.
                Calendar timeonDay = Calendar.getInstance();
                timeonDay.set(missionDayEntity.getYear(), missionDayEntity
                        .getMonth() - 1, missionDayEntity.getDayOfMonth(), 0, 0, 0);
                // Today's date with the time fields, including milliseconds, cleared. This makes
                // the comparison depend on the calendar date and not on the current time of day.
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);

                // compareTo compares the two instants in milliseconds. A positive result means the
                // entity's date is strictly before today and it gets status 2. Today and all later
                // dates get status 3.
                int time = today.compareTo(timeonDay);
                if (time > 0) {
                    missionDayEntity
                            .setStatusOfMission(2);
                } else {
                    missionDayEntity
                            .setStatusOfMission(3);
                }
                // Moves the shared calendar to the next day, so entity i + 1 is dated one day
                // after entity i. Month and year rollover are handled by Calendar.add.
                calendar.add(Calendar.DATE, 1);
            }
        }
    }

    /**
     * Appends the 56 days of the plan to the inherited entityList in schedule order, seven per
     * week. A running or walking day sets a target distance, a name, statusOfType 1, a
     * description, a JSON segment list with num and dis fields, and a matching JSON content list.
     * Cross-training days use statusOfType 2 and rest days statusOfType 3; both set only one
     * content item and no distance or segments. List position alone decides each day's week and
     * date later.
     */
    private void initMissionlist() {

        // One variable is reused for every day. Each block assigns a new entity before setting
        // fields, so no two list entries share an object.
        ProfessionalPlanOfDayEntity missionDay;
        // Week 1, day 1, at list index 0, which is also the first date the stamping loop assigns.
        missionDay = new ProfessionalPlanOfDayEntity();
        // The target distance is the only input to this day's points. 1.6 km gives about 9.92,
        // rounded to 10, at the default rate, or 4 at the 2.5 rate.
        missionDay.setTargetDis(1.6);
        missionDay.setName("快走1.6公里");
        // Although this day is a fast walk, it uses the same type 1 as the running days, since it
        // has a distance and segments.
        missionDay.setStatusOfType(1);
        missionDay.setDescText("你的5公里计划由此开始。今天快走1.6公里，开始你的训练计划。");
        // This segment list has num and dis pairs. Its num values line up one-to-one with the num
        // values of the content list on the next statement.
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":1.6}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay.setDescText("今天的6.4公里跑是你的第一次速度训练，今天的跑步训练将会提升你的耐力和有氧能力。");
        // In each day that has segments, the dis values add up to the day's target distance. Here
        // that is 4 + 1.6 + 0.8 = 6.4.
        missionDay
                .setTargetDataList(
                        "[{\"num\":1,\"dis\":4},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":0.8}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("交叉训练");
        // Cross-training days set no target distance or segment list, so their points are whatever
        // getTargetDis yields for an unset distance, scaled and rounded as above.
        missionDay.setStatusOfType(2);
        missionDay.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        // Rest days set only a name, type 3, a description and a single content item.
        missionDay.setStatusOfType(3);
        missionDay.setDescText("当你的身体适应新的训练形态，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("为了维持你正在锻炼的体能，今天的任务是跑步6.4公里。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(9.7);
        missionDay.setName("跑步9.7公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天是你的首个长跑日，你可以慢慢来，不用太担心配速，今天的主要目的是累计里程。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("当你的身体适应新的训练形态，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        // Week 2 begins at list index 7, since 7 / 7 + 1 = 2.
        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天，通过6.4公里跑维持体能，开始一周的训练，为明天的训练做准备。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(7.2);
        missionDay.setName("跑步7.2公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天的速度训练将尝试新的跑法来增强你的耐力，在冲刺阶段加快速度，迎接明天的交叉训练日。");
        // The segments 1.6 + 4.8 + 0.8 add up to the 7.2 set as the target distance above.
        missionDay
                .setTargetDataList(
                        "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":0.8}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天的训练是跑步6.4公里，保留精力，完成今天的训练。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("交叉训练");
        missionDay.setStatusOfType(2);
        missionDay
                .setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay.setDescText("今天完成又一次6.4公里跑。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(9.6);
        missionDay.setName("跑步9.6公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天是每周的长跑日，不过本次长跑也是渐进跑，在跑步的过程中逐渐提高配速以培养耐力。");
        // The segments 1.6 + 7.2 + 0.8 add up to the 9.6 target, which also drives this day's
        // points, about 59.52 rounded to 60 at the default rate.
        missionDay
                .setTargetDataList(
                        "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":7.2},{\"num\":3,\"dis\":0.8}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步7.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        // Week 3 begins at list index 14.
        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("这周的训练以6.4公里跑开始，为明天的训练做准备。提高配速跑完最后一程，迎接明天的间歇性训练。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.0);
        missionDay.setName("跑步6公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        // This interval day splits into five segments, 1.6 + 1.2 + 0.4 + 1.2 + 1.6 = 6.0, matching
        // the 6.0 km target, with a content entry for each num.
        missionDay
                .setTargetDataList(
                        "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.2},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":1.2},{\"num\":5,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(8.0);
        missionDay.setName("跑步8公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天完成一次8公里跑步，你可以慢慢来，不用太担心配速，今天的主要目的是累计里程。");
        missionDay.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("交叉训练");
        missionDay.setStatusOfType(2);
        missionDay
                .setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay.setDescText("今天以6.4公里跑步来维持体能，你几乎已经完成本周的训练啦。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        // The longest distance so far. 11.0 km gives about 68.2, which stays 68 at the default
        // rate, or 27.5, which becomes 28 at the 2.5 rate.
        missionDay.setTargetDis(11.0);
        missionDay.setName("跑步11公里");
        missionDay.setStatusOfType(1);
        missionDay.setDescText("今天你将挑战本周最长距离的一次跑步，增加长跑里程将锻炼你的耐力，为你的训练目标做准备。");
        missionDay.setTargetDataList("[{\"num\":1,\"dis\":11}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"用舒适的配速跑步11公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        // Week 4 begins at list index 21.
        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("这周的训练以6.4公里跑开始，提高配速跑完最后一程，为本周稍后将要进行的模拟赛做准备。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(9.6);
        missionDay.setName("跑步9.6公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天的训练是跑步9.6公里，用“间歇跑”的方法完成今天的训练。");
        missionDay
                .setTargetDataList(
                        "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":7.2},{\"num\":3,\"dis\":0.8}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑7.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(8.0);
        missionDay.setName("跑步8公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天完成一次8公里跑步，你可以慢慢来，不用太担心配速，今天的主要目的是累计里程。");
        missionDay.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(3.2);
        missionDay.setName("跑步3.2公里");
        missionDay.setStatusOfType(1);
        missionDay.setDescText("今天是3.2公里的热身跑，为明天的模拟赛做准备。");
        missionDay.setTargetDataList("[{\"num\":1,\"dis\":3.2}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天是模拟比赛日，以比赛配速跑步前6.4公里，并在最后一程提高配速。");
        // The mock race day's segments add up to the full 6.4 km target: 1.6 + 3.2 + 1.6.
        missionDay
                .setTargetDataList(
                        "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":3.2},{\"num\":3,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以比赛配速跑3.2公里。\"},{\"num\":3,\"content\":\"加快配速跑1.6公里。\"}]");
        entityList.add(missionDay);

        // Index 27, the last day of week 4. It is a rest day and is followed directly by another
        // rest day at the start of week 5.
        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("今天充分休息，保持体力，舒展筋骨为下周的训练做好准备。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        // Week 5 begins at list index 28, with a second consecutive rest day.
        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(9.7);
        missionDay.setName("跑步9.7公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天完成一次9.7公里跑步，重新进入状态，放慢配速并保留体力，迎接本周稍后的长跑。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(8.0);
        missionDay.setName("跑步8公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天完成一次8公里跑步，来维持你已经逐渐养成的体能。舒适的跑步，并在最后一程加快速度。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("交叉训练");
        missionDay.setStatusOfType(2);
        missionDay
                .setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay.setDescText("今天以6.4公里跑步来维持体能，你几乎已经完成本周的训练啦。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        // 12.4 km gives about 76.88, rounded to 77 at the default rate, or exactly 31 at the 2.5
        // rate.
        missionDay.setTargetDis(12.4);
        missionDay.setName("跑步12.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天进行有助于养成速度和耐力的渐进跑12.4公里，同时今天也是这周的长跑日。");
        missionDay
                .setTargetDataList(
                        "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":10},{\"num\":3,\"dis\":0.8}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步10公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        // Week 6 begins at list index 35.
        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天，进行一次6.4公里跑来维持体能。保持放松，舒适的配速完成今天的训练。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(9.6);
        missionDay.setName("跑步9.6公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天你讲进行9.6公里的渐进跑，练习你的比赛配速。在跑步过程中逐步加速，加油！");
        // Four segments, 3.2 + 2.4 + 0.8 + 3.2, add up to the 9.6 km target.
        missionDay
                .setTargetDataList(
                        "[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":2.4},{\"num\":3,\"dis\":0.8},{\"num\":4,\"dis\":3.2}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以比赛的配速跑步2.4公里。\"},{\"num\":3,\"content\":\"以更快的配速跑步0.8公里。\"},{\"num\":4,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(8.0);
        missionDay.setName("跑步8公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天的训练内容是8公里跑，保持适当的配速完成本次训练，记得保留精力，本周的密集训练已经几乎完成一半了。");
        missionDay.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("交叉训练");
        missionDay.setStatusOfType(2);
        missionDay.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天，再次踏上跑到，完成一次6.4公里跑来维持体能。保持放松，舒适的配速完成今天的训练。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        // The largest target in the plan. It gives about 99.2, which stays 99 at the default rate,
        // or 40 at the 2.5 rate.
        missionDay.setTargetDis(16.0);
        missionDay.setName("跑步16公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天的16公里跑将会刷新你之前的里程记录。保持稳定的配速和保留足够的精力，完成每个里程碑。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":16}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("今天充分休息，保持体力，舒展筋骨为下周的训练做好准备。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        // Week 7 begins at list index 42.
        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("这周的训练以6.4公里跑开始，经过了上周的密集训练之后，这周的目的是减量训练。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(9.6);
        missionDay.setName("跑步9.6公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "虽然是减量训练周，今天还是要进行一次9.7公里速度训练。");
        // The segments add up to the 9.6 set as the target distance: 1.6 + 6.4 + 1.6. Points are
        // computed from that 9.6 figure.
        missionDay
                .setTargetDataList(
                        "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(8.0);
        missionDay.setName("跑步8公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天进行一次8公里跑，你可以慢慢来，不要让自己过分劳累，轻松完成今天的训练。");
        missionDay.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("交叉训练");
        missionDay.setStatusOfType(2);
        missionDay
                .setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(6.4);
        missionDay.setName("跑步6.4公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天进行6.4公里放松跑，维持体能，保留一些体力并且为明天的长跑做准备。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(9.7);
        missionDay.setName("跑步9.7公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText(
                        "今天你将进行减量训练周的长跑，你可以慢慢来，不用太担心配速，为比赛周做好准备的同时注意让身体保持活力。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        // Week 8, the final week, begins at list index 49.
        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(4.8);
        missionDay.setName("跑步4.8公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("这周的训练以4.8公里放松跑开始，这次跑步也可以为明天的速度训练热身。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(5.2);
        missionDay.setName("跑步5.2公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天，踏上跑道，完成一次5.2公里跑。慢慢来，保留精力迎接比赛日。");
        // Five segments, 1.6 + 1.2 + 0.4 + 1.2 + 0.8, add up to the 5.2 km target.
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.2},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":1.2},{\"num\":5,\"dis\":0.8}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(4.8);
        missionDay.setName("跑步4.8公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天，进行一次4.8公里跑来维持体能。保持放松，舒适的配速完成今天的训练。");
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(missionDay);

        // Indexes 52 and 53 are back-to-back rest days within week 8, before the last two running
        // days.
        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setName("休息");
        missionDay.setStatusOfType(3);
        missionDay.setDescText("今天额外休息一天，让肌肉得到回复，明天是你的赛前放松跑。");
        missionDay
                .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(missionDay);

        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(3.2);
        missionDay.setName("跑步3.2公里");
        missionDay.setStatusOfType(1);
        missionDay
                .setDescText("今天来一次3.2公里跑来放松你的身体，专心投入训练，为你明天验收成果做准备。");
        // Three segments, 1.6 + 0.8 + 0.8, add up to the 3.2 km target.
        missionDay
                .setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
        missionDay
                .setTargetContentList(
                        "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(missionDay);

        // The last entry, index 55, becomes day 56 of week 8 and is dated 55 days after the first.
        // 5.0 km at the default rate gives about 30.9999990, rounded up to 31. At the 2.5 rate it
        // gives 12.5, which becomes 13.
        missionDay = new ProfessionalPlanOfDayEntity();
        missionDay.setTargetDis(5.0);
        missionDay.setName("跑步5公里");
        missionDay.setStatusOfType(1);
        missionDay.setDescText("今天就是你验收本次训练计划成果的时候了，加油！");
        missionDay.setTargetDataList("[{\"num\":1,\"dis\":5}]");
        missionDay.setTargetContentList("[{\"num\":1,\"content\":\"模拟比赛跑步5公里。\"}]");
        entityList.add(missionDay);

    }

}
