/*
 * Builds a fixed 84-day beginner half-marathon training plan as a list of
 * ProfessionalPlanOfDayEntity objects, then stamps each day with calendar, numbering, points and
 * progress data. The boolean constructor passes the plan constants to the base class, then
 * initMissionlist appends the twelve weeks of day entries to the inherited entityList, and
 * getTargetMissionList walks that list in order, writing dates from the inherited calendar, week
 * and day indices, rounded points and a past-or-not status. The two steps share entityList and
 * calendar, so the fill must follow the build, and it moves calendar forward one day per entry.
 * The list constructor hands existing entities straight to the base class and runs neither step.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Running days carry a total distance, a JSON list of distance segments and a matching JSON list
 * of instructions, while cross-training and rest days carry only text and a one-item content list.
 * No entity names its own day until getTargetMissionList numbers it, so position in entityList is
 * the only thing that orders the plan.
 */
public class HalfMarathonLowFactory extends ProfessionalPlanBaseFactory {

    /**
     * Java serialization compares this id with the one stored in a serialized stream, so changing
     * it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Plan name and level label, passed to both base-class constructors.
     */
    private static final String name = "半马";
    private static final String level = "初级";
    /**
     * Points per unit of target distance in the default case. A day's points are this rate times
     * its target distance, rounded half up, so 6.4 × 6.5 = 41.6 gives 42.
     */
    private static final double points = 6.5;
    /**
     * Number of weeks. getTargetMissionList derives the total day count as weekSum × 7 = 84, and
     * its week numbers reach 12 only if initMissionlist adds exactly 84 entries, so this value and
     * the number of entries must change together.
     */
    private static final int weekSum = 12;
    /**
     * Status key passed to the base class and copied onto every day entity during the fill loop.
     */
    private static final String levelStatus = "halfA";
    /**
     * Plan-wide description, passed to the base class and also written onto every single day
     * entity. The string pieces are joined at compile time into one constant.
     */
    private static final String planDescText = "本计划需在12周内完成，你可将跑步、跑步、交" +
            "叉训练和休息相结合。计划里程和时间为推荐值，你可根" +
            "据自身能力适当增加。";


    /**
     * Wraps an already built list of day entities. Neither initMissionlist nor
     * getTargetMissionList runs here, so the entities keep whatever dates, points and statuses
     * they already hold.
     */
    public HalfMarathonLowFactory(List<ProfessionalPlanOfDayEntity> entityList) {
        super(entityList, name, level);
    }

    /**
     * Creates a fresh plan. isNextWeekStart is only forwarded to the base class, so any effect it
     * has on the start date comes from the state the base constructor sets up, such as calendar.
     */
    public HalfMarathonLowFactory(boolean isNextWeekStart) {
        super(isNextWeekStart, weekSum, name, level, levelStatus, planDescText);
        // Appends the 84 template days to entityList. The base constructor must leave that list
        // non-null, otherwise the first add throws a NullPointerException.
        initMissionlist();
        // Must run after initMissionlist. Run on an empty list, it writes nothing and leaves
        // calendar where it was. It also moves calendar forward 84 days, which later readers of
        // that field will see.
        getTargetMissionList();
    }

    /** 为每一天的任务填充日期、积分和任务状态 */
    private void getTargetMissionList(){
        // When MyTextUtils.isEmpty reports the list as empty, the method does nothing: no entity
        // is touched and calendar is not advanced.
        if (!MyTextUtils.isEmpty(entityList)) {
            Lg.d("entityList.size()=" + entityList.size());
            // Index i is the zero-based day offset. It drives the week number, the day number and,
            // through one calendar step per pass, the date of each entry.
            for (int i = 0; i < entityList.size(); i++) {
                ProfessionalPlanOfDayEntity professionalPlanOfDayEntity = entityList.get(i);
                // 计划描述
                professionalPlanOfDayEntity.setPlanDescText(planDescText);
                // 计划状态
                professionalPlanOfDayEntity.setLevelStatus(levelStatus);
                // 时间
                professionalPlanOfDayEntity.setDate(sdf.format(calendar.getTime()));
                // Year, month and day of month are read from the same calendar instant that was
                // just formatted, so the numeric fields and the date string agree for each entry.
                professionalPlanOfDayEntity.setYear(calendar.get(Calendar.YEAR));
                // Calendar.MONTH counts from zero, so one is added to store the first month as 1.
                // The status check below subtracts the one again when it rebuilds the date.
                professionalPlanOfDayEntity.setMonth(calendar.get(Calendar.MONTH) + 1);
                // monthSum is inherited and copied unchanged to every day.
                professionalPlanOfDayEntity.setMonthSum(monthSum);
                // Integer division groups days seven at a time. i = 0..6 gives week 1, i = 7 gives
                // week 2, and the last index, 83, gives 83 / 7 + 1 = 12, which matches weekSum.
                professionalPlanOfDayEntity.setWeek((i / 7) + 1);
                professionalPlanOfDayEntity.setWeekSum(weekSum);
                professionalPlanOfDayEntity.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
                // Day numbers count from one, running from 1 for the first entry to 84 for the
                // last.
                professionalPlanOfDayEntity.setDay(i+1);
                // The total day count is computed from weekSum, not from entityList.size(), so it
                // stays 84 even if the number of entries differs.
                professionalPlanOfDayEntity.setDaySum(weekSum * 7);
                // 马拉松积分
                double sumPoints;
                // The points rate depends on the package name of the running app, read from the
                // application context on every pass. The two listed package names use 2.5 per unit
                // of distance and any other uses points (6.5), so a 4.8 day yields 12.0 under the
                // first rate and 31.2 under the second.
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                    sumPoints = 2.5 * professionalPlanOfDayEntity.getTargetDis();
                } else {
                    // Entries that never had setTargetDis called, meaning the rest and
                    // cross-training days, keep the entity's default distance, and their points
                    // follow from that default.
                    sumPoints = points * professionalPlanOfDayEntity.getTargetDis();
                }
                // 四舍五入取整
                if (sumPoints == 0 || sumPoints < (int) sumPoints + 0.5) {
                    professionalPlanOfDayEntity.setPoints((int) sumPoints);
                } else {
                    professionalPlanOfDayEntity.setPoints((int) sumPoints + 1);
                }

                // Rebuilds the plan day as its own Calendar from the stored year, month and day,
                // instead of reading calendar, which this loop is still advancing.
                Calendar dateOfPlan = Calendar.getInstance();
                // 计划当天零点
                dateOfPlan.set(professionalPlanOfDayEntity.getYear(), professionalPlanOfDayEntity.getMonth() - 1, professionalPlanOfDayEntity.getDayOfMonth(), 0, 0, 0);
                // Today at midnight with milliseconds zeroed. dateOfPlan clears only the hour,
                // minute and second, so it keeps the milliseconds of its getInstance call. A plan
                // day equal to today therefore never compares as earlier than currentCal and
                // counts as not yet past.
                Calendar currentCal = Calendar.getInstance();
                currentCal.set(Calendar.HOUR_OF_DAY, 0);
                currentCal.set(Calendar.MINUTE, 0);
                currentCal.set(Calendar.SECOND, 0);
                currentCal.set(Calendar.MILLISECOND, 0);
                // 按计划日期是否早于今天设置任务状态
                if (currentCal.compareTo(dateOfPlan) > 0) {
                    // Only days strictly before today get status 2, while today and later days get
                    // 3. For example, if the first entry is dated two days ago, entries 1 and 2
                    // get 2 and entry 3 onward get 3.
                    professionalPlanOfDayEntity.setStatusOfMission(2);
                } else {
                    professionalPlanOfDayEntity.setStatusOfMission(3);
                }
                // Moves calendar forward after each entry so the next index gets the following
                // date. Calendar.add carries over month and year boundaries, so the last day of a
                // month is followed by the first of the next.
                calendar.add(Calendar.DATE, 1);
            }
        }
    }

    /**
     * Appends the days in plan order, seven per week. Weeks 1 to 11 each end with a rest entry,
     * and week 12 ends with the 21 km run. Running entries set a distance, statusOfType 1, a
     * segment list and a content list; cross-training (2) and rest (3) entries set neither
     * distance nor segments. Inserting or removing an entry shifts the date, week and day number
     * of every later entry.
     */
    private void initMissionlist() {
        // region  第一天： 跑步4.8
        ProfessionalPlanOfDayEntity entity_1 = new ProfessionalPlanOfDayEntity();
        // The target distance drives the points: 4.8 × 6.5 = 31.2, rounded to 31, or 12 at the 2.5
        // rate.
        entity_1.setTargetDis(4.8);
        entity_1.setName("跑步4.8公里");
        // Type 1 marks a running day, which has a target distance and a segment list.
        entity_1.setStatusOfType(1);
        entity_1.setDescText("你的首次半程马拉松计划由此开始。今天跑步4.8公里，开始你的训练计划。");
        // Segment JSON pairs a num counting from one with a distance dis. The single segment here
        // covers the whole 4.8.
        entity_1.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        // Content JSON uses the same num values, so each instruction lines up with the segment
        // that has the same number.
        entity_1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity_1);
        // endregion
        // region  第二天： 跑步6.4
        ProfessionalPlanOfDayEntity entity_2 = new ProfessionalPlanOfDayEntity();
        // 6.4 × 6.5 = 41.6, so the half-up rule gives 42 points (16 at the 2.5 rate).
        entity_2.setTargetDis(6.4);
        entity_2.setName("跑步6.4公里");
        entity_2.setStatusOfType(1);
        entity_2.setDescText("今天的6.4公里跑是你的第一次速度训练，今天的跑步训练将会提升你的耐力和有氧能力。");
        // Three segments, 1.6 + 3.2 + 1.6 = 6.4, add up to the target. The middle one, num 2,
        // pairs with the alternating-pace instruction in the content list.
        entity_2.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":3.2},{\"num\":3,\"dis\":1.6}]");
        entity_2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑3.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_2);
        // endregion
        // region  第三天：交叉训练
        ProfessionalPlanOfDayEntity entity_3 = new ProfessionalPlanOfDayEntity();
        entity_3.setName("交叉训练");
        // Type 2 marks cross-training. No distance or segment list is set, so only the descriptive
        // text and one content item are stored.
        entity_3.setStatusOfType(2);
        entity_3.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        entity_3.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity_3);
        // endregion
        // region  第四天：休息
        ProfessionalPlanOfDayEntity entity_4 = new ProfessionalPlanOfDayEntity();
        entity_4.setName("休息");
        // Type 3 marks a rest day, which likewise has no distance and no segments.
        entity_4.setStatusOfType(3);
        // The three literals are joined at compile time into one constant string, so the split
        // only affects line width.
        entity_4.setDescText("当你的身体适应新的训练形态，确保得到足" +
                "够的放松十分重要。利用今天恢复身体状态，舒展筋" +
                "骨并让你的肌肉保持放松。");
        entity_4.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity_4);
        // endregion
        // region  第五天： 跑步4.8
        ProfessionalPlanOfDayEntity entity_5 = new ProfessionalPlanOfDayEntity();
        entity_5.setTargetDis(4.8);
        entity_5.setName("跑步4.8公里");
        entity_5.setStatusOfType(1);
        entity_5.setDescText("为了维持你正在锻炼的体能，今天再跑4.8公里。");
        // Two segments, 3.2 at an easy pace plus 1.6 faster, add up to the 4.8 target.
        entity_5.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity_5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_5);
        // endregion
        // region  第六天： 跑步6.4
        ProfessionalPlanOfDayEntity entity_6 = new ProfessionalPlanOfDayEntity();
        entity_6.setTargetDis(6.4);
        entity_6.setName("跑步6.4公里");
        entity_6.setStatusOfType(1);
        entity_6.setDescText("今天是你的首个长跑日，你可以慢慢来，不用太担心配速，今天的主要目的是累计里程。");
        // One 6.4 segment, matching the single easy-pace instruction below.
        entity_6.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        entity_6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(entity_6);
        // endregion
        // region  第七天： 休息
        ProfessionalPlanOfDayEntity entity_7 = new ProfessionalPlanOfDayEntity();
        entity_7.setName("休息");
        entity_7.setStatusOfType(3);
        entity_7.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity_7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Seventh entry, index 6, the last day of week 1. The next entry gets week 7 / 7 + 1 = 2.
        entityList.add(entity_7);
        // endregion
        // region  第八天： 跑步4.8
        ProfessionalPlanOfDayEntity entity_8 = new ProfessionalPlanOfDayEntity();
        entity_8.setTargetDis(4.8);
        entity_8.setName("跑步4.8公里");
        entity_8.setStatusOfType(1);
        entity_8.setDescText("今天，通过4.8公里跑维持体能，最后阶段提高配速完成训练，为明天的训练做准备。");
        entity_8.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity_8.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_8);
        // endregion
        // region  第九天： 跑步8
        ProfessionalPlanOfDayEntity entity_9 = new ProfessionalPlanOfDayEntity();
        // 8.0 × 6.5 = 52.0 exactly, so the rounding keeps 52 (20 at the 2.5 rate).
        entity_9.setTargetDis(8.0);
        entity_9.setName("跑步8公里");
        entity_9.setStatusOfType(1);
        entity_9.setDescText("今天的速度训练将尝试新的跑法来增强你的耐力，在冲刺阶段加快速度，迎接明天的交叉训练日。");
        // 1.6 + 4.8 + 1.6 = 8.0. The middle segment is the alternating-pace part named by num 2 in
        // the content list.
        entity_9.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":1.6}]");
        entity_9.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_9);
        // endregion
        // region  第十天：交叉训练
        ProfessionalPlanOfDayEntity entity_10 = new ProfessionalPlanOfDayEntity();
        entity_10.setName("交叉训练");
        entity_10.setStatusOfType(2);
        entity_10.setDescText("今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
        entity_10.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity_10);
        // endregion
        // region  第十一天: 休息
        ProfessionalPlanOfDayEntity entity_11 = new ProfessionalPlanOfDayEntity();
        entity_11.setName("休息");
        entity_11.setStatusOfType(3);
        entity_11.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity_11.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 10, the fourth entry of week 2, since 10 / 7 + 1 = 2.
        entityList.add(entity_11);
        // endregion
        // region  第十二天: 跑步4.8
        ProfessionalPlanOfDayEntity entity_12 = new ProfessionalPlanOfDayEntity();
        entity_12.setTargetDis(4.8);
        entity_12.setName("跑步4.8公里");
        entity_12.setStatusOfType(1);
        entity_12.setDescText("今天以4.8公里跑步来维持体能，你几乎已经完成本周的训练啦。");
        entity_12.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity_12.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_12);
        // endregion
        // region  第十三天: 跑步8
        ProfessionalPlanOfDayEntity entity_13 = new ProfessionalPlanOfDayEntity();
        entity_13.setTargetDis(8.0);
        entity_13.setName("跑步8公里");
        entity_13.setStatusOfType(1);
        entity_13.setDescText("每周长跑时间又到了，用舒适的配速完成今天的8公里跑.");
        // dis is written as the integer 8 while the target distance is 8.0. Both denote the same
        // length for the day.
        entity_13.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity_13.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity_13);
        // endregion
        // region  第十四天: 休息
        ProfessionalPlanOfDayEntity entity_14 = new ProfessionalPlanOfDayEntity();
        entity_14.setName("休息");
        entity_14.setStatusOfType(3);
        entity_14.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        entity_14.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 13 closes week 2 (13 / 7 + 1 = 2). The following entry starts week 3.
        entityList.add(entity_14);
        // endregion
        // region  第十五天: 跑步4.8
        ProfessionalPlanOfDayEntity entity_15 = new ProfessionalPlanOfDayEntity();
        entity_15.setTargetDis(4.8);
        entity_15.setName("跑步4.8公里");
        entity_15.setStatusOfType(1);
        entity_15.setDescText("这周的训练以4.8公里跑来维持体能，准备迎接明天的耐力训练，明天你将进行你的首次渐进跑。");
        entity_15.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity_15.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_15);
        // endregion
        // region 第十六天跑步8
        ProfessionalPlanOfDayEntity entity_16 = new ProfessionalPlanOfDayEntity();
        entity_16.setTargetDis(8.0);
        entity_16.setName("跑步8公里");
        entity_16.setStatusOfType(1);
        entity_16.setDescText("今天用“渐进跑”的方法来完成8公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        // 3.2 + 3.2 + 1.6 = 8.0. The second segment pairs with the progressive-pace instruction.
        entity_16.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":3.2},{\"num\":3,\"dis\":1.6}]");
        entity_16.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑3.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_16);
        // endregion
        // region  第十七天  交叉训练
        ProfessionalPlanOfDayEntity entity_17 = new ProfessionalPlanOfDayEntity();
        entity_17.setName("交叉训练");
        entity_17.setStatusOfType(2);
        entity_17.setDescText("今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
        entity_17.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity_17);
        // endregion
        // region  第十八天 休息
        ProfessionalPlanOfDayEntity entity_18 = new ProfessionalPlanOfDayEntity();
        entity_18.setName("休息");
        entity_18.setStatusOfType(3);
        entity_18.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity_18.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 17, a rest entry in the middle of week 3, followed by two more running days before
        // the week's last rest.
        entityList.add(entity_18);
        // endregion
        // region  第19天 跑步4.8
        ProfessionalPlanOfDayEntity entity_19 = new ProfessionalPlanOfDayEntity();
        entity_19.setTargetDis(4.8);
        entity_19.setName("跑步4.8公里");
        entity_19.setStatusOfType(1);
        entity_19.setDescText("今天以4.8公里跑步来维持体能，你几乎已经完成本周的训练啦。");
        entity_19.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity_19.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_19);
        // endregion
        // region 第20天跑步9.7
        ProfessionalPlanOfDayEntity entity_20 = new ProfessionalPlanOfDayEntity();
        // 9.7 × 6.5 = 63.05, which rounds down to 63. At the 2.5 rate, 24.25 becomes 24.
        entity_20.setTargetDis(9.7);
        entity_20.setName("跑步9.7公里");
        entity_20.setStatusOfType(1);
        entity_20.setDescText("今天，将会把你的跑步推向新高度-9.7公里。用自己习惯的配速跑完9.7公里");
        entity_20.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity_20.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(entity_20);
        // endregion
        // region  第21天 休息
        ProfessionalPlanOfDayEntity entity_21 = new ProfessionalPlanOfDayEntity();
        entity_21.setName("休息");
        entity_21.setStatusOfType(3);
        entity_21.setDescText("好好享受休息日吧，舒展筋骨并为下周的训练做好准备。");
        entity_21.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 20 closes week 3.
        entityList.add(entity_21);
        // endregion
        // region  第22天 跑步4.8
        ProfessionalPlanOfDayEntity entity_22 = new ProfessionalPlanOfDayEntity();
        entity_22.setTargetDis(4.8);
        entity_22.setName("跑步4.8公里");
        entity_22.setStatusOfType(1);
        entity_22.setDescText("这周的训练以4.8公里跑开始，为明天的训练做准备");
        entity_22.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity_22.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_22);
        // endregion
        // region  第23天 跑步6
        ProfessionalPlanOfDayEntity entity_23 = new ProfessionalPlanOfDayEntity();
        // 6.0 × 6.5 = 39.0 gives 39 points.
        entity_23.setTargetDis(6.0);
        entity_23.setName("跑步6公里");
        entity_23.setStatusOfType(1);
        entity_23.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，让身体习惯如何保留精力来进行跑步。");
        // Interval layout with five segments, 1.6 + 1.2 + 0.4 + 1.2 + 1.6 = 6.0, alternating
        // faster and slower pieces between easy opening and closing segments.
        entity_23.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.2},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":1.2},{\"num\":5,\"dis\":1.6}]");
        // Five content items numbered 1 to 5 match the five segments above one to one.
        entity_23.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_23);
        // endregion
        // region  第24天 跑步4.8
        ProfessionalPlanOfDayEntity entity_24 = new ProfessionalPlanOfDayEntity();
        entity_24.setTargetDis(4.8);
        entity_24.setName("跑步4.8公里");
        entity_24.setStatusOfType(1);
        entity_24.setDescText("今天以4.8公里维持体能，保留一些体力迎接本周剩余的训练挑战。");
        // A single 4.8 segment, unlike the 3.2 + 1.6 split used on most 4.8 days.
        entity_24.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        entity_24.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity_24);
        // endregion
        // region  第25天  交叉训练
        ProfessionalPlanOfDayEntity entity_25 = new ProfessionalPlanOfDayEntity();
        entity_25.setName("交叉训练");
        entity_25.setStatusOfType(2);
        entity_25.setDescText("今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
        entity_25.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity_25);
        // endregion
        // region  第26天 跑步4.8
        ProfessionalPlanOfDayEntity entity_26 = new ProfessionalPlanOfDayEntity();
        entity_26.setTargetDis(4.8);
        entity_26.setName("跑步4.8公里");
        entity_26.setStatusOfType(1);
        entity_26.setDescText("今天是4.8公里的热身跑，为明天的长跑做准备。");
        entity_26.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity_26.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_26);
        // endregion
        // region 第27天 跑步13
        ProfessionalPlanOfDayEntity entity_27 = new ProfessionalPlanOfDayEntity();
        // 13 × 6.5 = 84.5. The remainder is exactly 0.5, so the half-up rule gives 85 (32.5
        // becomes 33 at the 2.5 rate).
        entity_27.setTargetDis(13.0);
        entity_27.setName("跑步13公里");
        entity_27.setStatusOfType(1);
        entity_27.setDescText("今天进行13公里跑，这是本周中距离最长的训练，加油，坚持下去。");
        entity_27.setTargetDataList("[{\"num\":1,\"dis\":13}]");
        entity_27.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(entity_27);
        // endregion
        // region  第28天 休息
        ProfessionalPlanOfDayEntity entity_28 = new ProfessionalPlanOfDayEntity();
        entity_28.setName("休息");
        entity_28.setStatusOfType(3);
        entity_28.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        entity_28.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 27 closes week 4 (27 / 7 + 1 = 4).
        entityList.add(entity_28);
        // endregion
        // region 第29天 跑步6.4
        ProfessionalPlanOfDayEntity entity_29 = new ProfessionalPlanOfDayEntity();
        entity_29.setTargetDis(6.4);
        entity_29.setName("跑步6.4公里");
        entity_29.setStatusOfType(1);
        entity_29.setDescText("这周的训练以4.8公里跑开始，我们要开始加大训练强度了，最后一程给自己一点挑战，加快配速跑完。");
        // 4.8 + 1.6 = 6.4, with the faster segment last.
        entity_29.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity_29.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_29);
        // endregion
        // region  第30天 跑步9.7
        ProfessionalPlanOfDayEntity entity_30 = new ProfessionalPlanOfDayEntity();
        entity_30.setTargetDis(9.7);
        entity_30.setName("跑步9.7公里");
        entity_30.setStatusOfType(1);
        entity_30.setDescText("今天用“渐进跑”的方法来完成9.7公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        entity_30.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity_30.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_30);
        // endregion
        // region 第31天跑步4.8
        ProfessionalPlanOfDayEntity entity_31 = new ProfessionalPlanOfDayEntity();
        entity_31.setTargetDis(4.8);
        entity_31.setName("跑步4.8公里");
        entity_31.setStatusOfType(1);
        entity_31.setDescText("今天进行4.8公里恢复跑，保留一些体力并且明天享受及时的休息。");
        entity_31.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        entity_31.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity_31);
        // endregion
        // region  第32天 休息
        ProfessionalPlanOfDayEntity entity_32 = new ProfessionalPlanOfDayEntity();
        entity_32.setName("休息");
        entity_32.setStatusOfType(3);
        entity_32.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity_32.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 31, a rest entry in week 5 (31 / 7 + 1 = 5).
        entityList.add(entity_32);
        // endregion
        // region  第33天 跑步4.8
        ProfessionalPlanOfDayEntity entity_33 = new ProfessionalPlanOfDayEntity();
        entity_33.setTargetDis(4.8);
        entity_33.setName("跑步4.8公里");
        entity_33.setStatusOfType(1);
        entity_33.setDescText("今天是4.8公里的热身跑，为明天的长跑做准备。");
        entity_33.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity_33.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_33);
        // endregion
        // region 第34天 跑步13
        ProfessionalPlanOfDayEntity entity_34 = new ProfessionalPlanOfDayEntity();
        entity_34.setTargetDis(13.0);
        entity_34.setName("跑步13公里");
        entity_34.setStatusOfType(1);
        entity_34.setDescText("今天进行13公里跑，这是本周中距离最长的训练，加油，坚持下去。");
        // The same single 13 segment as day 27, worth 85 points again.
        entity_34.setTargetDataList("[{\"num\":1,\"dis\":13}]");
        entity_34.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(entity_34);
        // endregion
        // region  第35天 休息
        ProfessionalPlanOfDayEntity entity_35 = new ProfessionalPlanOfDayEntity();
        entity_35.setName("休息");
        entity_35.setStatusOfType(3);
        entity_35.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        entity_35.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 34 closes week 5.
        entityList.add(entity_35);
        // endregion
        // region 第36天跑步6.4
        ProfessionalPlanOfDayEntity entity_36 = new ProfessionalPlanOfDayEntity();
        entity_36.setTargetDis(6.4);
        entity_36.setName("跑步6.4公里");
        entity_36.setStatusOfType(1);
        entity_36.setDescText("今天，通过6.4公里跑维持体能，最后阶段提高配速完成训练，为明天的训练做准备。");
        // 4.8 easy plus 1.6 faster add up to the 6.4 target.
        entity_36.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity_36.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_36);
        // endregion
        // region  第37天 跑步11.2
        ProfessionalPlanOfDayEntity entity_37 = new ProfessionalPlanOfDayEntity();
        // 11.2 × 6.5 = 72.8, which rounds up to 73.
        entity_37.setTargetDis(11.2);
        entity_37.setName("跑步11.2公里");
        entity_37.setStatusOfType(1);
        entity_37.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        // 1.6 + 8 + 1.6 = 11.2, with the 8 segment as the alternating-pace block.
        entity_37.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
        entity_37.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_37);
        // endregion
        // region  第38天 跑步4.8
        ProfessionalPlanOfDayEntity entity_38 = new ProfessionalPlanOfDayEntity();
        entity_38.setTargetDis(4.8);
        entity_38.setName("跑步4.8公里");
        entity_38.setStatusOfType(1);
        entity_38.setDescText("发挥昨天速度训练的效果，保持冲劲，继续完成今天的4.8公里短跑。");
        entity_38.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        entity_38.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity_38);
        // endregion
        // region  第39天 交叉训练
        ProfessionalPlanOfDayEntity entity_39 = new ProfessionalPlanOfDayEntity();
        entity_39.setName("交叉训练");
        entity_39.setStatusOfType(2);
        entity_39.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        // This day's content adds a 45 to 60 minute duration. The type and one-item structure
        // match the other cross-training days.
        entity_39.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练，运动45-60分钟。\"}]");
        entityList.add(entity_39);
        // endregion
        // region 第40天跑步6.4
        ProfessionalPlanOfDayEntity entity_40 = new ProfessionalPlanOfDayEntity();
        entity_40.setTargetDis(6.4);
        entity_40.setName("跑步6.4公里");
        entity_40.setStatusOfType(1);
        entity_40.setDescText("今天是6.4公里的热身跑，维持你已经逐渐养成的体能，为明天的长跑做准备。");
        entity_40.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity_40.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_40);
        // endregion
        // region  第41天 跑步14
        ProfessionalPlanOfDayEntity entity_41 = new ProfessionalPlanOfDayEntity();
        // 14 × 6.5 = 91.0 gives 91 points.
        entity_41.setTargetDis(14.0);
        entity_41.setName("跑步14公里");
        entity_41.setStatusOfType(1);
        entity_41.setDescText("今天的14公里跑将会刷新你之前的里程记录。保持稳定的配速和保留足够的精力，完成每个里程碑。");
        entity_41.setTargetDataList("[{\"num\":1,\"dis\":14}]");
        entity_41.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步14公里。\"}]");
        entityList.add(entity_41);
        // endregion
        // region  第42天 休息
        ProfessionalPlanOfDayEntity entity_42 = new ProfessionalPlanOfDayEntity();
        entity_42.setName("休息");
        entity_42.setStatusOfType(3);
        entity_42.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        entity_42.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 41 closes week 6.
        entityList.add(entity_42);
        // endregion
        // region 第43天跑步6.4
        ProfessionalPlanOfDayEntity entity_43 = new ProfessionalPlanOfDayEntity();
        entity_43.setTargetDis(6.4);
        entity_43.setName("跑步6.4公里");
        entity_43.setStatusOfType(1);
        entity_43.setDescText("今天，进行6.4公里放松跑，提高配速到终点并放松肌肉，为明天的训练做准备。");
        entity_43.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity_43.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_43);
        // endregion
        // region  第44天 跑步11.2
        ProfessionalPlanOfDayEntity entity_44 = new ProfessionalPlanOfDayEntity();
        // 11.2 again, so 73 points.
        entity_44.setTargetDis(11.2);
        entity_44.setName("跑步11.2公里");
        entity_44.setStatusOfType(1);
        entity_44.setDescText("今天用“渐进跑”的方法来完成11公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        // 3.2 + 6.4 + 1.6 = 11.2, with the 6.4 segment as the progressive part.
        entity_44.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
        entity_44.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_44);
        // endregion
        // region  第45天 跑步6.4
        ProfessionalPlanOfDayEntity entity_45 = new ProfessionalPlanOfDayEntity();
        entity_45.setTargetDis(6.4);
        entity_45.setName("跑步6.4公里");
        entity_45.setStatusOfType(1);
        entity_45.setDescText("今天以6.4公里维持体能，保留一些体力迎接本周剩余的训练挑战。");
        // A single 6.4 segment for an easy run.
        entity_45.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        entity_45.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(entity_45);
        // endregion
        // region  第46天 交叉训练
        ProfessionalPlanOfDayEntity entity_46 = new ProfessionalPlanOfDayEntity();
        entity_46.setName("交叉训练");
        entity_46.setStatusOfType(2);
        entity_46.setDescText("今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
        entity_46.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity_46);
        // endregion
        // region 第47天跑步6.4
        ProfessionalPlanOfDayEntity entity_47 = new ProfessionalPlanOfDayEntity();
        entity_47.setTargetDis(6.4);
        entity_47.setName("跑步6.4公里");
        entity_47.setStatusOfType(1);
        entity_47.setDescText("为了维持你正在锻炼的体能，今天再跑6.4公里，加速跑完最后一程，准备迎接明天的长跑。");
        entity_47.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity_47.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_47);
        // endregion
        // region  第48天 跑步16
        ProfessionalPlanOfDayEntity entity_48 = new ProfessionalPlanOfDayEntity();
        // 16 × 6.5 = 104.0 gives 104 points.
        entity_48.setTargetDis(16.0);
        entity_48.setName("跑步16公里");
        entity_48.setStatusOfType(1);
        entity_48.setDescText("今天进行的16公里跑是本周中距离最长的跑步，加油，以舒服的配速完成今天的训练。");
        entity_48.setTargetDataList("[{\"num\":1,\"dis\":16}]");
        entity_48.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
        entityList.add(entity_48);
        // endregion
        // region  第49天 休息
        ProfessionalPlanOfDayEntity entity_49 = new ProfessionalPlanOfDayEntity();
        entity_49.setName("休息");
        entity_49.setStatusOfType(3);
        entity_49.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        entity_49.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 48 closes week 7.
        entityList.add(entity_49);
        // endregion
        // region  第50天 跑步8
        ProfessionalPlanOfDayEntity entity_50 = new ProfessionalPlanOfDayEntity();
        entity_50.setTargetDis(8.0);
        entity_50.setName("跑步8公里");
        entity_50.setStatusOfType(1);
        entity_50.setDescText("以8公里放松跑开始本周的训练，以比第一天更快的速度跑完，为明天的训练热身。");
        // 6.4 + 1.6 = 8.0, with the faster segment last.
        entity_50.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity_50.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_50);
        // endregion
        // region 第51天 跑步6
        ProfessionalPlanOfDayEntity entity_51 = new ProfessionalPlanOfDayEntity();
        entity_51.setTargetDis(6.0);
        entity_51.setName("跑步6公里");
        entity_51.setStatusOfType(1);
        entity_51.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        // The same five-segment interval split as day 23, adding up to 6.0.
        entity_51.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.2},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":1.2},{\"num\":5,\"dis\":1.6}]");
        entity_51.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的配速跑步1.2公里\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_51);
        // endregion
        // region 第52天 跑步6.4
        ProfessionalPlanOfDayEntity entity_52 = new ProfessionalPlanOfDayEntity();
        entity_52.setTargetDis(6.4);
        entity_52.setName("跑步6.4公里");
        entity_52.setStatusOfType(1);
        entity_52.setDescText("今天进行6.4公里恢复跑，保留一些体力并且明天享受及时的休息。");
        entity_52.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        entity_52.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(entity_52);
        // endregion
        // region  第53天 交叉训练
        ProfessionalPlanOfDayEntity entity_53 = new ProfessionalPlanOfDayEntity();
        entity_53.setName("交叉训练");
        entity_53.setStatusOfType(2);
        entity_53.setDescText("今天进行一些交叉训练。尝试更多种多样的训练内容吧，划船也可以哦。");
        entity_53.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity_53);
        // endregion
        // region  第54天 跑步6.4
        ProfessionalPlanOfDayEntity entity_54 = new ProfessionalPlanOfDayEntity();
        entity_54.setTargetDis(6.4);
        entity_54.setName("跑步6.4公里");
        entity_54.setStatusOfType(1);
        entity_54.setDescText("为了维持你正在锻炼的体能，今天的训练内容是6.4公里跑，加速跑完最后一程，准备迎接明天的长跑。");
        entity_54.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity_54.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_54);
        // endregion
        // region  第55天 跑步18
        ProfessionalPlanOfDayEntity entity_55 = new ProfessionalPlanOfDayEntity();
        // 18 × 6.5 = 117.0 gives 117 points (45 at the 2.5 rate).
        entity_55.setTargetDis(18.0);
        entity_55.setName("跑步18公里");
        entity_55.setStatusOfType(1);
        entity_55.setDescText("今天的18公里跑将会刷新你之前的里程记录。保持稳定的配速和保留足够的精力，完成每个里程碑。");
        entity_55.setTargetDataList("[{\"num\":1,\"dis\":18}]");
        entity_55.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步18公里。\"}]");
        entityList.add(entity_55);
        // endregion
        // region 第56天休息
        ProfessionalPlanOfDayEntity entity_56 = new ProfessionalPlanOfDayEntity();
        entity_56.setName("休息");
        entity_56.setStatusOfType(3);
        entity_56.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity_56.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 55 closes week 8.
        entityList.add(entity_56);
        // endregion
        // region  第57天 跑步8
        ProfessionalPlanOfDayEntity entity_57 = new ProfessionalPlanOfDayEntity();
        entity_57.setTargetDis(8.0);
        entity_57.setName("跑步8公里");
        entity_57.setStatusOfType(1);
        entity_57.setDescText("这周的训练以8公里跑开始，我们要开始加大训练强度了，最后一程给自己一点挑战，加快配速跑完。");
        entity_57.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity_57.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_57);
        // endregion
        // region 第58天 跑步14.2
        ProfessionalPlanOfDayEntity entity_58 = new ProfessionalPlanOfDayEntity();
        // 14.2 × 6.5 = 92.3, which rounds down to 92.
        entity_58.setTargetDis(14.2);
        entity_58.setName("跑步14.2公里");
        entity_58.setStatusOfType(1);
        entity_58.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        // 1.6 + 11 + 1.6 = 14.2, with the 11 segment as the alternating-pace block.
        entity_58.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":11},{\"num\":3,\"dis\":1.6}]");
        entity_58.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑11公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_58);
        // endregion
        // region  第59天 跑步8
        ProfessionalPlanOfDayEntity entity_59 = new ProfessionalPlanOfDayEntity();
        entity_59.setTargetDis(8.0);
        entity_59.setName("跑步8公里");
        entity_59.setStatusOfType(1);
        entity_59.setDescText("今天进行8公里恢复跑，保留一些体力并且明天享受及时的休息。");
        // A single 8 segment for the recovery run.
        entity_59.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity_59.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity_59);
        // endregion
        // region  第60天 交叉训练
        ProfessionalPlanOfDayEntity entity_60 = new ProfessionalPlanOfDayEntity();
        entity_60.setName("交叉训练");
        entity_60.setStatusOfType(2);
        entity_60.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        entity_60.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity_60);
        // endregion
        // region  第61天 跑步8
        ProfessionalPlanOfDayEntity entity_61 = new ProfessionalPlanOfDayEntity();
        entity_61.setTargetDis(8.0);
        entity_61.setName("跑步8公里");
        entity_61.setStatusOfType(1);
        entity_61.setDescText("今天是8公里的热身跑，为明天的长跑做准备。");
        entity_61.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity_61.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_61);
        // endregion
        // region  第62天 跑步19
        ProfessionalPlanOfDayEntity entity_62 = new ProfessionalPlanOfDayEntity();
        // 19 × 6.5 = 123.5. The remainder is exactly 0.5, so it rounds up to 124.
        entity_62.setTargetDis(19.0);
        entity_62.setName("跑步19公里");
        entity_62.setStatusOfType(1);
        entity_62.setDescText("为了能使你为下周密集的训练做好准备，今天我们进行19公里长跑训练，慢慢来，保持你的跑步姿态，这样你明天就可以好好享受休息日了。");
        entity_62.setTargetDataList("[{\"num\":1,\"dis\":19}]");
        entity_62.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步19公里。\"}]");
        entityList.add(entity_62);
        // endregion
        // region  第63天 休息
        ProfessionalPlanOfDayEntity entity_63 = new ProfessionalPlanOfDayEntity();
        entity_63.setName("休息");
        entity_63.setStatusOfType(3);
        entity_63.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        entity_63.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 62 closes week 9.
        entityList.add(entity_63);
        // endregion
        // region  第64天 跑步8
        ProfessionalPlanOfDayEntity entity_64 = new ProfessionalPlanOfDayEntity();
        entity_64.setTargetDis(8.0);
        entity_64.setName("跑步8公里");
        entity_64.setStatusOfType(1);
        entity_64.setDescText("今天以8公里放松跑为这周的密集训练做准备，最后阶段提高配速完成训练。");
        // 6.4 + 1.6 = 8.0.
        entity_64.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity_64.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_64);
        // endregion
        // region  第65天 跑步14.4
        ProfessionalPlanOfDayEntity entity_65 = new ProfessionalPlanOfDayEntity();
        // 14.4 × 6.5 = 93.6, which rounds up to 94.
        entity_65.setTargetDis(14.4);
        entity_65.setName("跑步14.4公里");
        entity_65.setStatusOfType(1);
        entity_65.setDescText("今天用“渐进跑”的方法来完成14公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        // 4.8 + 8 + 1.6 = 14.4, with the 8 segment as the progressive part.
        entity_65.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
        entity_65.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_65);
        // endregion
        // region 第66天跑步8
        ProfessionalPlanOfDayEntity entity_66 = new ProfessionalPlanOfDayEntity();
        entity_66.setTargetDis(8.0);
        entity_66.setName("跑步8公里");
        entity_66.setStatusOfType(1);
        entity_66.setDescText("发挥昨天速度训练的效果，保持冲劲，继续完成今天的8公里短跑。");
        // A single 8 segment.
        entity_66.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity_66.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity_66);
        // endregion
        // region  第67天 交叉训练
        ProfessionalPlanOfDayEntity entity_67 = new ProfessionalPlanOfDayEntity();
        entity_67.setName("交叉训练");
        entity_67.setStatusOfType(2);
        entity_67.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        entity_67.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity_67);
        // endregion
        // region 第68天跑步8
        ProfessionalPlanOfDayEntity entity_68 = new ProfessionalPlanOfDayEntity();
        entity_68.setTargetDis(8.0);
        entity_68.setName("跑步8公里");
        entity_68.setStatusOfType(1);
        entity_68.setDescText("今天是8公里的热身跑，维持你已经逐渐养成的体能，为明天的长跑做准备。");
        entity_68.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity_68.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_68);
        // endregion
        // region  第69天 跑步21
        ProfessionalPlanOfDayEntity entity_69 = new ProfessionalPlanOfDayEntity();
        // 21 × 6.5 = 136.5, which rounds up to 137. This day and day 84 share the largest target
        // distance in the plan.
        entity_69.setTargetDis(21.0);
        entity_69.setName("跑步21公里");
        entity_69.setStatusOfType(1);
        entity_69.setTargetDataList("[{\"num\":1,\"dis\":21}]");
        entity_69.setDescText("今天进行的21公里跑是本次训练计划中距离最长的跑步，加油，以舒服的配速完成今天的训练。");
        entity_69.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步21公里。\"}]");
        entityList.add(entity_69);
        // endregion
        // region  第70天 休息
        ProfessionalPlanOfDayEntity entity_70 = new ProfessionalPlanOfDayEntity();
        entity_70.setName("休息");
        entity_70.setStatusOfType(3);
        entity_70.setDescText("恭喜你完成了密集周的训练，好好享受休息日吧，训练有素的你，现在是时候进行减量训练了。");
        entity_70.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 69 closes week 10 (69 / 7 + 1 = 10).
        entityList.add(entity_70);
        // endregion
        // region  第71天 跑步6.4
        ProfessionalPlanOfDayEntity entity_71 = new ProfessionalPlanOfDayEntity();
        entity_71.setTargetDis(6.4);
        entity_71.setName("跑步6.4公里");
        entity_71.setStatusOfType(1);
        entity_71.setDescText("今天，进行6.4公里放松跑，提高配速到终点并放松肌肉，为明天的训练做准备。");
        entity_71.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity_71.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_71);
        // endregion
        // region 第72天 跑步6
        ProfessionalPlanOfDayEntity entity_72 = new ProfessionalPlanOfDayEntity();
        // 6.0 again, so 39 points, with the same interval layout as days 23 and 51.
        entity_72.setTargetDis(6.0);
        entity_72.setName("跑步6公里");
        entity_72.setStatusOfType(1);
        entity_72.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        entity_72.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.2},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":1.2},{\"num\":5,\"dis\":1.6}]");
        entity_72.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的配速跑步1.2公里\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_72);
        // endregion
        // region  第73天 跑步8
        ProfessionalPlanOfDayEntity entity_73 = new ProfessionalPlanOfDayEntity();
        entity_73.setTargetDis(8.0);
        entity_73.setName("跑步8公里");
        entity_73.setStatusOfType(1);
        entity_73.setDescText("今天以8公里维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity_73.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity_73.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        // Index 72, the third entry of week 11.
        entityList.add(entity_73);
        // endregion
        // region  第74天 交叉训练
        ProfessionalPlanOfDayEntity entity_74 = new ProfessionalPlanOfDayEntity();
        entity_74.setName("交叉训练");
        entity_74.setStatusOfType(2);
        entity_74.setDescText("今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
        entity_74.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity_74);
        // endregion
        // region  第75天 跑步6.4
        ProfessionalPlanOfDayEntity entity_75 = new ProfessionalPlanOfDayEntity();
        entity_75.setTargetDis(6.4);
        entity_75.setName("跑步6.4公里");
        entity_75.setStatusOfType(1);
        entity_75.setDescText("为了维持你正在锻炼的体能，今天的训练内容是6.4公里跑，加速跑完最后一程，准备迎接明天的长跑。");
        // 4.8 + 1.6 = 6.4, with the faster segment last.
        entity_75.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity_75.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_75);
        // endregion
        // region  第76天 跑步13
        ProfessionalPlanOfDayEntity entity_76 = new ProfessionalPlanOfDayEntity();
        // 13 again, so 85 points by the half-up rule.
        entity_76.setTargetDis(13.0);
        entity_76.setName("跑步13公里");
        entity_76.setStatusOfType(1);
        entity_76.setDescText("每周长跑时间又到了，用舒适的配速完成今天的13公里跑.");
        entity_76.setTargetDataList("[{\"num\":1,\"dis\":13}]");
        entity_76.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(entity_76);
        // endregion
        // region  第77天 休息
        ProfessionalPlanOfDayEntity entity_77 = new ProfessionalPlanOfDayEntity();
        entity_77.setName("休息");
        entity_77.setStatusOfType(3);
        entity_77.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        entity_77.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 76 closes week 11, the last week that ends on a rest entry.
        entityList.add(entity_77);
        // endregion
        // region  第78天 跑步6.4
        ProfessionalPlanOfDayEntity entity_78 = new ProfessionalPlanOfDayEntity();
        entity_78.setTargetDis(6.4);
        entity_78.setName("跑步6.4公里");
        entity_78.setStatusOfType(1);
        entity_78.setDescText("这周的训练以6.4公里跑开始，为明天的训练做准备。");
        // 4.8 + 1.6 = 6.4.
        entity_78.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity_78.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity_78);
        // endregion
        // region  第79天 跑步11.2
        ProfessionalPlanOfDayEntity entity_79 = new ProfessionalPlanOfDayEntity();
        // 11.2 × 6.5 = 72.8, rounded to 73.
        entity_79.setTargetDis(11.2);
        entity_79.setName("跑步11.2公里");
        entity_79.setStatusOfType(1);
        entity_79.setDescText("今天用“渐进跑”的方法来完成11公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        entity_79.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":3.2}]");
        entity_79.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_79);
        // endregion
        // region  第80天 跑步6.4
        ProfessionalPlanOfDayEntity entity_80 = new ProfessionalPlanOfDayEntity();
        entity_80.setTargetDis(6.4);
        entity_80.setName("跑步6.4公里");
        entity_80.setStatusOfType(1);
        entity_80.setDescText("今天进行6.4公里恢复跑，保留一些体力并且明天享受及时的休息。");
        // A single 6.4 segment.
        entity_80.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        entity_80.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(entity_80);
        // endregion
        // region 第81天  跑步4.8
        ProfessionalPlanOfDayEntity entity_81 = new ProfessionalPlanOfDayEntity();
        // 4.8 gives 31 points.
        entity_81.setTargetDis(4.8);
        entity_81.setName("跑步4.8公里");
        entity_81.setStatusOfType(1);
        entity_81.setDescText("为了维持你正在锻炼的体能，今天再跑4.8公里，加速跑完最后一程，准备迎接明天的长跑。");
        // 3.2 + 1.6 = 4.8 segments.
        entity_81.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity_81.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity_81);
        // endregion

        // region  第82天 休息
        ProfessionalPlanOfDayEntity entity_82 = new ProfessionalPlanOfDayEntity();
        entity_82.setName("休息");
        entity_82.setStatusOfType(3);
        entity_82.setDescText("今天好好休息，舒展筋骨，为了完成你的首个半程马拉松，给身体足够的回复时间非常重要。");
        entity_82.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 81, a rest entry two days before the end of week 12.
        entityList.add(entity_82);
        // endregion
        // region  第83天 跑步3.2
        ProfessionalPlanOfDayEntity entity_83 = new ProfessionalPlanOfDayEntity();
        // 3.2 × 6.5 = 20.8, which rounds up to 21. This is the smallest running target in the plan
        // (8 at the 2.5 rate).
        entity_83.setTargetDis(3.2);
        entity_83.setName("跑步3.2公里");
        entity_83.setStatusOfType(1);
        entity_83.setDescText("今天来一次3.2公里跑来放松你的身体，专心投入训练，为你明天验收成果做准备。");
        // 1.6 + 0.8 + 0.8 = 3.2, with a faster middle piece.
        entity_83.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
        entity_83.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(entity_83);
        // endregion
        // region  第84天 跑步21
        ProfessionalPlanOfDayEntity entity_84 = new ProfessionalPlanOfDayEntity();
        // Final entry, index 83: week 83 / 7 + 1 = 12 and day 84, equal to daySum.
        entity_84.setTargetDis(21.0);
        entity_84.setName("跑步21公里");
        entity_84.setStatusOfType(1);
        entity_84.setDescText("今天是计划的最后一天，是时候考验你的训练成果了，在模拟赛中好好展现自己！");
        entity_84.setTargetDataList("[{\"num\":1,\"dis\":21}]");
        // Two object literals are joined with a comma inside one array, producing a two-item
        // content array with num 1 and num 2.
        entity_84.setTargetContentList("[{\"num\":1,\"content\":\"以保守的节奏跑16公里。\"}" + "," + "{\"num\":2,\"content\":\"加速完成最后5公里。\"}]");
        // The last add leaves 84 entries, the count that getTargetMissionList's week and day
        // numbering expects.
        entityList.add(entity_84);
        // endregion
    }

}
