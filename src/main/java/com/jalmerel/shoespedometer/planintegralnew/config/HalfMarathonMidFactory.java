/*
 * Builds a twelve-week, 84-day half-marathon training schedule as ProfessionalPlanOfDayEntity rows
 * and stamps each row with calendar, position and reward data. The boolean constructor first hands
 * the plan constants to ProfessionalPlanBaseFactory. Then initMissionlist appends one entity per
 * day to the inherited entityList, in schedule order. Then getTargetMissionList walks that list:
 * entry i gets the date i days after the inherited calendar's starting value, its week and day
 * index, a rounded points value from its target distance, and a mission status from comparing its
 * date with today. The list constructor only passes an existing list up to the base class and runs
 * neither step.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 半程马拉松Mid计划
 */
public class HalfMarathonMidFactory extends ProfessionalPlanBaseFactory {

    /**
     * Plan name passed to both base constructors; getTargetMissionList does not copy it onto the
     * day entities.
     */
    private final static String name = "半马";
    /**
     * Level label, passed together with name to both base constructors.
     */
    private final static String level = "中级";
    /**
     * Level key given to the base constructor and also copied onto every entity in
     * getTargetMissionList, so all days of this plan carry the same value.
     */
    private final static String levelStatus = "halfB";
    /**
     * Plan-wide description text; like levelStatus it goes to the boolean base constructor and is
     * written onto each day entity, replacing nothing set by initMissionlist.
     */
    private final static String planDescText = "本计划需在12周内完成，你可将跑步、跑步、交叉训练和休息相结合。" +
            "计划里程和时间为推荐值，你可根据自身能力适当增加。";
    /**
     * Plan length in weeks. It feeds the base constructor and each entity's weekSum and daySum (7
     * * 12 = 84). initMissionlist has to add exactly 7 * weekSum entries for the stamped week and
     * day numbers to agree with these totals.
     */
    private final static int weekSum = 12;
    /**
     * Points per unit of target distance for every package except the two listed in
     * getTargetMissionList; the product is rounded half up, e.g. 8.0 * 6.6 = 52.8 stores 53.
     */
    private final static double points = 6.6;
    /**
     * Fixed identifier that Java serialization compares when reading a stored instance of this
     * class back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Wraps a list of day entities supplied by the caller, without generating missions, dates,
     * points or statuses; levelStatus and planDescText are not passed, so the entities keep
     * whatever values they already hold.
     */
    public HalfMarathonMidFactory(List<ProfessionalPlanOfDayEntity> entityList) {
        super(entityList, name, level);
    }

    /**
     * 初始化课表
     *
     * @param isNextWeekStart 是否是下周开始计划
     */
    public HalfMarathonMidFactory(boolean isNextWeekStart) {
        // Java runs the base constructor first. The inherited entityList, calendar, sdf and
        // monthSum used by the two calls below are whatever state it leaves behind.
        super(isNextWeekStart, weekSum, name, level, levelStatus, planDescText);
        // Fills entityList with the fixed daily missions. This must come before
        // getTargetMissionList, which only decorates entries already in the list and skips
        // everything if the list is empty.
        initMissionlist();
        // Stamps dates, indexes, points and status onto the entries just added. It also advances
        // the shared calendar once per entry, so afterwards the calendar sits 84 days past its
        // starting value.
        getTargetMissionList();
    }

    /**
     * 填充任务信息
     */
    private void getTargetMissionList() {
        // The whole pass is skipped when MyTextUtils.isEmpty reports the list empty. Under the
        // boolean constructor, initMissionlist has just appended 84 entries, so the loop runs.
        if (!MyTextUtils.isEmpty(entityList)) {
            // Debug log of how many entries are about to be stamped.
            Lg.d("entityList.size()=" + entityList.size());
            // Index i is the day offset from the plan start. It drives the week number, the
            // 1-based day number and, through the calendar step at the end of each pass, the date.
            for (int i = 0; i < entityList.size(); i++) {
                ProfessionalPlanOfDayEntity entity = entityList.get(i);
                entity.setPlanDescText(planDescText);
                entity.setLevelStatus(levelStatus);
                // All date fields read the shared calendar before it is advanced at the bottom of
                // the loop. Entry 0 therefore gets the starting date, entry 1 the following day,
                // and so on.
                entity.setDate(sdf.format(calendar.getTime()));
                entity.setYear(calendar.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, so 1 is added to store January as 1. The status
                // check below subtracts the 1 again when it rebuilds the date.
                entity.setMonth(calendar.get(Calendar.MONTH) + 1);
                // monthSum is read from the base class unchanged, so every entity receives the
                // same value.
                entity.setMonthSum(monthSum);
                // Integer division groups seven consecutive entries into a week. i = 0..6 gives
                // week 1, i = 7 gives week 2, and the last entry, i = 83, gives 83 / 7 + 1 = 12.
                entity.setWeek(i / 7 + 1);
                entity.setWeekSum(weekSum);
                entity.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
                // Day is 1-based and runs 1 to 84, which matches daySum = 7 * weekSum when the
                // list holds exactly 84 entries.
                entity.setDay(i + 1);
                entity.setDaySum(7 * weekSum);

                double sumPoints;
                // When the application package name equals one of the two listed names, the
                // multiplier is 2.5 instead of points. The name is read from MyApp's context on
                // every pass, so that context must be available before this factory is built.
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
                        || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                    // Worked numbers with 2.5: 8.0 gives 20.0 and stores 20; 9.7 gives 24.25 and
                    // stores 24; 13.0 gives exactly 32.5 and stores 33.
                    sumPoints = 2.5 * entity.getTargetDis();
                } else {
                    // Only targetDis enters the product. The per-segment distances in
                    // targetDataList are never read for points, so changing segments alone leaves
                    // the reward unchanged.
                    sumPoints = points * entity.getTargetDis();
                }
                // Rounds half up for the non-negative products here. 4.8 * 6.6 ≈ 31.68 is at least
                // 31 + 0.5, so 32 is stored; 6.4 * 6.6 ≈ 42.24 is below 42.5 and stays 42. A zero
                // product takes the else branch and stores 0.
                if (sumPoints != 0 && sumPoints >= (int) sumPoints + 0.5) {
                    entity.setPoints((int) sumPoints + 1);
                } else {
                    // The int cast truncates toward zero, which equals the floor for the
                    // non-negative distances used in this plan.
                    entity.setPoints((int) sumPoints);
                }
                // calendar1 is the entity's own date at 00:00:00, rebuilt from the stored year,
                // month and day. Its milliseconds keep whatever Calendar.getInstance gave, which
                // is never negative.
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(entity.getYear(), entity.getMonth() - 1, entity.getDayOfMonth(), 0, 0, 0);
                // calendar2 is today at exactly midnight, with hour, minute, second and
                // millisecond all cleared.
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(Calendar.HOUR_OF_DAY, 0);
                calendar2.set(Calendar.MINUTE, 0);
                calendar2.set(Calendar.SECOND, 0);
                calendar2.set(Calendar.MILLISECOND, 0);
                // A positive compareTo means today's midnight lies after the entity's date, so the
                // day is already past and status 2 is stored. An entry dated today compares at or
                // after calendar2 because of its non-negative milliseconds, so today and later
                // days get 3. If the start date is tomorrow, every entry gets 3.
                if(calendar2.compareTo(calendar1) > 0) {
                    entity.setStatusOfMission(2);
                } else {
                    entity.setStatusOfMission(3);
                }
                // Advances the shared calendar one day. Calendar.add rolls month and year over,
                // e.g. 31 January plus one day gives 1 February, so later entries get consistent
                // year, month and dayOfMonth values.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /**
     * 初始化跑步任务列表
     */
    private void initMissionlist() {
        //第一周 开始
        ProfessionalPlanOfDayEntity entity1 = new ProfessionalPlanOfDayEntity();
        // This target distance is the only field the points formula reads: 4.8 * 6.6 ≈ 31.68
        // rounds to 32, or 12 under the 2.5 multiplier.
        entity1.setTargetDis(4.8);
        entity1.setName("跑步4.8公里");
        // Running days in this list use statusOfType 1, cross-training days 2 and rest days 3. The
        // value is set by hand on each entry and is not derived from the name.
        entity1.setStatusOfType(1);
        entity1.setDescText("你的第一次训练，我们由4.8公里短跑开始，保持舒适的配速，轻松完成训练。");
        // targetDataList holds a JSON array of numbered segments, each with a distance. This
        // single-segment run has one element whose dis equals targetDis.
        entity1.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        // targetContentList holds the instruction text for each step, numbered with the same num
        // keys as the data list.
        entity1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        // Append order is the schedule. This first add becomes index 0: day 1, week 1, dated on
        // the starting calendar day.
        entityList.add(entity1);

        ProfessionalPlanOfDayEntity entity2 = new ProfessionalPlanOfDayEntity();
        // 8.0 * 6.6 = 52.8, which rounds to 53 points. The three segments below add up to 1.6 +
        // 3.2 + 3.2 = 8.0.
        entity2.setTargetDis(8.0);
        entity2.setName("跑步8公里");
        entity2.setStatusOfType(1);
        entity2.setDescText("今天的8公里跑是你的第一次速度训练，今天的跑步训练将会提升你的耐力和有氧能力。");
        // Three segments: an easy start, an alternating-pace middle and an easy finish, matching
        // the three content steps.
        entity2.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":3.2},{\"num\":3,\"dis\":3.2}]");
        entity2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑3.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
        entityList.add(entity2);

        ProfessionalPlanOfDayEntity entity3 = new ProfessionalPlanOfDayEntity();
        entity3.setTargetDis(8.0);
        entity3.setName("跑步8公里");
        entity3.setStatusOfType(1);
        entity3.setDescText("今天重回跑道，完成又一次的8公里跑，明天是你的首次交叉训练日。");
        entity3.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity3);

        // No target distance or targetDataList is set for cross-training, only description and
        // content. The points therefore come from the entity's default targetDis.
        ProfessionalPlanOfDayEntity entity4 = new ProfessionalPlanOfDayEntity();
        entity4.setName("交叉训练");
        // statusOfType 2 marks the cross-training entries (4, 18, 46, 60 and 74 in this list).
        entity4.setStatusOfType(2);
        entity4.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        entity4.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity4);

        ProfessionalPlanOfDayEntity entity5 = new ProfessionalPlanOfDayEntity();
        // 6.4 * 6.6 ≈ 42.24, which stays 42 because it is below 42.5; with the 2.5 multiplier it
        // is 16.
        entity5.setTargetDis(6.4);
        entity5.setName("跑步6.4公里");
        entity5.setStatusOfType(1);
        entity5.setDescText("今天是你的首个长跑日，你可以慢慢来，不用太担心配速，今天的主要目的是累计里程。");
        entity5.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        entity5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(entity5);

        ProfessionalPlanOfDayEntity entity6 = new ProfessionalPlanOfDayEntity();
        entity6.setTargetDis(6.4);
        entity6.setName("跑步6.4公里");
        entity6.setStatusOfType(1);
        entity6.setDescText("今天进行一次6.4公里跑来维持体能，保留精力完成训练，并为明天的长跑做好热身准备。");
        entity6.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        entity6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(entity6);

        ProfessionalPlanOfDayEntity entity7 = new ProfessionalPlanOfDayEntity();
        entity7.setName("休息");
        // statusOfType 3 marks a rest day. Like cross-training, it sets no distance or segment
        // data.
        entity7.setStatusOfType(3);
        entity7.setDescText("好好享受休息日吧，你可以通过快走放松肌肉，舒展筋骨为下周的训练做好准备。");
        entity7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        // Index 6 closes week 1 with seven entries. The next add is index 7, which 7 / 7 + 1
        // places in week 2.
        entityList.add(entity7);

        //第二周
        ProfessionalPlanOfDayEntity entity8 = new ProfessionalPlanOfDayEntity();
        // Index 7: day 8, first of week 2. The two segments 4.8 + 3.2 add up to the 8.0 target.
        entity8.setTargetDis(8.0);
        entity8.setName("跑步8公里");
        entity8.setStatusOfType(1);
        entity8.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity8.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":3.2}]");
        entity8.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步3.2公里。\"}]");
        entityList.add(entity8);

        ProfessionalPlanOfDayEntity entity9 = new ProfessionalPlanOfDayEntity();
        // 9.6 * 6.6 ≈ 63.36, which rounds down to 63 points.
        entity9.setTargetDis(9.6);
        entity9.setName("跑步9.6公里");
        entity9.setStatusOfType(1);
        entity9.setDescText("今天进行一次9.6公里的速度训练，今天的跑步训练将会提升你的耐力和有氧能力。");
        entity9.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":3.2}]");
        entity9.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
        entityList.add(entity9);

        ProfessionalPlanOfDayEntity entity10 = new ProfessionalPlanOfDayEntity();
        // 4.8 again, giving 32 points (12 with the 2.5 multiplier).
        entity10.setTargetDis(4.8);
        entity10.setName("跑步4.8公里");
        entity10.setStatusOfType(1);
        entity10.setDescText("今天以4.8公里跑步来维持体能，你几乎已经完成本周的训练啦。");
        entity10.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity10.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity10);

        ProfessionalPlanOfDayEntity entity11 = new ProfessionalPlanOfDayEntity();
        entity11.setTargetDis(4.8);
        entity11.setName("跑步4.8公里");
        entity11.setStatusOfType(1);
        entity11.setDescText("今天，再跑4.8公里，记得保留精力以最好的状态迎接明天的交叉训练日。");
        entity11.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        entity11.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity11);

        ProfessionalPlanOfDayEntity entity12 = new ProfessionalPlanOfDayEntity();
        // 6.4 target split into 4.8 easy plus 1.6 faster; 42 points.
        entity12.setTargetDis(6.4);
        entity12.setName("跑步6.4公里");
        entity12.setStatusOfType(1);
        entity12.setDescText("今天进行一次6.4公里跑来维持体能，保留精力完成训练，并为明天的长跑做好热身准备。");
        entity12.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity12.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity12);

        ProfessionalPlanOfDayEntity entity13 = new ProfessionalPlanOfDayEntity();
        // 13.0 * 6.6 = 85.8, which rounds to 86. With 2.5 the product is exactly 32.5, and the >=
        // test lifts it to 33.
        entity13.setTargetDis(13.0);
        entity13.setName("跑步13公里");
        entity13.setStatusOfType(1);
        entity13.setDescText("今天是本周的长跑日，你可以慢慢来，保持你的配速，加油完成今天的训练。");
        entity13.setTargetDataList("[{\"num\":1,\"dis\":13}]");
        entity13.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(entity13);

        ProfessionalPlanOfDayEntity entity14 = new ProfessionalPlanOfDayEntity();
        entity14.setName("休息");
        // Index 13, the last of week 2 (13 / 7 + 1 = 2).
        entity14.setStatusOfType(3);
        entity14.setDescText("好好享受休息日吧，你可以通过快走放松肌肉，舒展筋骨为下周的训练做好准备。");
        entity14.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity14);

        //第三周
        ProfessionalPlanOfDayEntity entity15 = new ProfessionalPlanOfDayEntity();
        // Index 14 opens week 3 (14 / 7 + 1 = 3).
        entity15.setTargetDis(8.0);
        entity15.setName("跑步8公里");
        entity15.setStatusOfType(1);
        entity15.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity15.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity15.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity15);

        ProfessionalPlanOfDayEntity entity16 = new ProfessionalPlanOfDayEntity();
        // Progressive 9.6 target: 1.6 + 4.8 + 3.2 = 9.6; 63 points.
        entity16.setTargetDis(9.6);
        entity16.setName("跑步9.6公里");
        entity16.setStatusOfType(1);
        entity16.setDescText("今进行一次9.6公里渐进跑，这类的耐力训练可以增加一点你的训练强度，又不会让你太过疲惫。");
        entity16.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":3.2}]");
        entity16.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"渐进的加速跑4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
        entityList.add(entity16);

        ProfessionalPlanOfDayEntity entity17 = new ProfessionalPlanOfDayEntity();
        entity17.setTargetDis(8.0);
        entity17.setName("跑步8公里");
        entity17.setStatusOfType(1);
        entity17.setDescText("今天重回跑道完成又一次的8公里跑，保留体力，用轻松舒适的配速完成今天的训练。");
        entity17.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity17.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity17);

        ProfessionalPlanOfDayEntity entity18 = new ProfessionalPlanOfDayEntity();
        entity18.setName("交叉训练");
        // Second cross-training day, index 17, so 2 is stored as its statusOfType.
        entity18.setStatusOfType(2);
        entity18.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        entity18.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity18);

        ProfessionalPlanOfDayEntity entity19 = new ProfessionalPlanOfDayEntity();
        entity19.setTargetDis(8.0);
        entity19.setName("跑步8公里");
        entity19.setStatusOfType(1);
        entity19.setDescText("今天，完成一次8公里跑步来维持体能，加速跑完最后一程，这有助于为明天即将到来的跑步做好准备。");
        entity19.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity19.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity19);

        ProfessionalPlanOfDayEntity entity20 = new ProfessionalPlanOfDayEntity();
        // 16.0 * 6.6 = 105.6 rounds to 106; with 2.5 it is exactly 40.
        entity20.setTargetDis(16.0);
        entity20.setName("跑步16公里");
        entity20.setStatusOfType(1);
        entity20.setDescText("今天是你迄今为止最长距离的一次跑步，完成这次训练，明天就能好好休息。");
        entity20.setTargetDataList("[{\"num\":1,\"dis\":16}]");
        entity20.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
        entityList.add(entity20);

        ProfessionalPlanOfDayEntity entity21 = new ProfessionalPlanOfDayEntity();
        entity21.setName("休息");
        // Index 20 closes week 3.
        entity21.setStatusOfType(3);
        entity21.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
        entity21.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity21);

        //第四周
        ProfessionalPlanOfDayEntity entity22 = new ProfessionalPlanOfDayEntity();
        // Index 21 opens week 4 (21 / 7 + 1 = 4).
        entity22.setTargetDis(8.0);
        entity22.setName("跑步8公里");
        entity22.setStatusOfType(1);
        entity22.setDescText("这周的训练以8公里放松跑开始，提高配速跑完最后一程，作为明天间歇性训练的热身。");
        entity22.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity22.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity22);

        ProfessionalPlanOfDayEntity entity23 = new ProfessionalPlanOfDayEntity();
        // 6.0 * 6.6 ≈ 39.6, which reaches 39.5 and rounds up to 40; with 2.5 it is 15.
        entity23.setTargetDis(6.0);
        entity23.setName("跑步6公里");
        entity23.setStatusOfType(1);
        entity23.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，让身体习惯如何保留精力来进行跑步。");
        // Five interval segments adding up to 1.6 + 1.2 + 0.4 + 1.2 + 1.6 = 6.0, matching the
        // target and the five numbered content steps.
        entity23.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.2},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":1.2},{\"num\":5,\"dis\":1.6}]");
        entity23.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity23);

        ProfessionalPlanOfDayEntity entity24 = new ProfessionalPlanOfDayEntity();
        // 9.7 * 6.6 ≈ 64.02, which stays 64; with 2.5 it is 24.25, which stays 24.
        entity24.setTargetDis(9.7);
        entity24.setName("跑步9.7公里");
        entity24.setStatusOfType(1);
        entity24.setDescText("今天以9.7公里维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity24.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity24.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(entity24);

        ProfessionalPlanOfDayEntity entity25 = new ProfessionalPlanOfDayEntity();
        entity25.setTargetDis(4.8);
        entity25.setName("跑步4.8公里");
        entity25.setStatusOfType(1);
        entity25.setDescText("今天，再跑4.8公里，记得保留精力以最好的状态迎接明天的训练。");
        entity25.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        entity25.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity25);

        ProfessionalPlanOfDayEntity entity26 = new ProfessionalPlanOfDayEntity();
        entity26.setTargetDis(8.0);
        entity26.setName("跑步8公里");
        entity26.setStatusOfType(1);
        entity26.setDescText("今天完成一次8公里跑步，有助于维持你在本周建立起来的体能，加速跑完最后一程，这有助于为明天即将到来的跑步做好准备。");
        entity26.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity26.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity26);

        ProfessionalPlanOfDayEntity entity27 = new ProfessionalPlanOfDayEntity();
        // 19.0 * 6.6 = 125.4, which stays 125. With 2.5 the product is exactly 47.5, which rounds
        // up to 48.
        entity27.setTargetDis(19.0);
        entity27.setName("跑步19公里");
        entity27.setStatusOfType(1);
        entity27.setDescText("今天用“渐进跑”的方法来完成19公里的长跑训练，距离很长，也很辛苦，但是你的一切努力都是值得的。");
        entity27.setTargetDataList("[{\"num\":1,\"dis\":19}]");
        entity27.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步14公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity27);

        ProfessionalPlanOfDayEntity entity28 = new ProfessionalPlanOfDayEntity();
        entity28.setName("休息");
        // Index 27 closes week 4.
        entity28.setStatusOfType(3);
        entity28.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        entity28.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity28);

        //第五周
        ProfessionalPlanOfDayEntity entity29 = new ProfessionalPlanOfDayEntity();
        // Index 28 opens week 5 (28 / 7 + 1 = 5).
        entity29.setTargetDis(8.0);
        entity29.setName("跑步8公里");
        entity29.setStatusOfType(1);
        entity29.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity29.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":3.2}]");
        entity29.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity29);

        ProfessionalPlanOfDayEntity entity30 = new ProfessionalPlanOfDayEntity();
        // 12.8 * 6.6 ≈ 84.48, below 84.5, so 84 points; with 2.5 it is 32.
        entity30.setTargetDis(12.8);
        entity30.setName("跑步12.8公里");
        entity30.setStatusOfType(1);
        entity30.setDescText("今天用“渐进跑”的方法来完成12.8公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        entity30.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
        entity30.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity30);

        ProfessionalPlanOfDayEntity entity31 = new ProfessionalPlanOfDayEntity();
        entity31.setTargetDis(9.7);
        entity31.setName("跑步9.7公里");
        entity31.setStatusOfType(1);
        entity31.setDescText("今天进行一次9.7公里轻松跑，保持轻松训练，为以后的行程养精蓄锐。");
        entity31.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity31.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(entity31);

        ProfessionalPlanOfDayEntity entity32 = new ProfessionalPlanOfDayEntity();
        // This rest day sits at index 31, mid-week in week 5, so rest days are not tied to the
        // seventh day of a week; only list position decides the date.
        entity32.setName("休息");
        entity32.setStatusOfType(3);
        entity32.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
        entity32.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity32);

        ProfessionalPlanOfDayEntity entity33 = new ProfessionalPlanOfDayEntity();
        // 3.2 * 6.6 ≈ 21.12 gives 21 points; with 2.5 it is 8.
        entity33.setTargetDis(3.2);
        entity33.setName("跑步3.2公里");
        entity33.setStatusOfType(1);
        entity33.setDescText("今天来一次3.2公里跑来放松你的身体，为明天的训练做准备。");
        entity33.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
        entity33.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(entity33);

        ProfessionalPlanOfDayEntity entity34 = new ProfessionalPlanOfDayEntity();
        // 19.0 target split into five segments that add up to 1.6 + 4.8 + 1.6 + 4.8 + 1.6 = 14.4;
        // the points still use only the 19.0 here, giving 125.
        entity34.setTargetDis(19.0);
        entity34.setName("跑步19公里");
        entity34.setStatusOfType(1);
        entity34.setDescText("今天是你的19公里计时赛，你的目标是以最快的速度跑完19公里。在今天的平均速度上加10秒，你就可以得到你的半马比赛配速。");
        entity34.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":1.6},{\"num\":4,\"dis\":4.8},{\"num\":5,\"dis\":1.6}]");
        entity34.setTargetContentList("[{\"num\":1,\"content\":\"以热身跑配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以保守的配速跑步4.8公里。\"},{\"num\":3,\"content\":\"以稳定的配速跑步1.6公里。\"},{\"num\":4,\"content\":\"以较快的配速快走4.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity34);

        ProfessionalPlanOfDayEntity entity35 = new ProfessionalPlanOfDayEntity();
        entity35.setName("休息");
        // Index 34 closes week 5.
        entity35.setStatusOfType(3);
        entity35.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity35.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity35);

        //第六周
        ProfessionalPlanOfDayEntity entity36 = new ProfessionalPlanOfDayEntity();
        // Index 35 opens week 6 with a rest day, so a week can also start with rest.
        entity36.setName("休息");
        entity36.setStatusOfType(3);
        entity36.setDescText("今天额外休息一天，保留精力，准备迎接明天的训练。");
        entity36.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity36);

        ProfessionalPlanOfDayEntity entity37 = new ProfessionalPlanOfDayEntity();
        // 12.9 * 6.6 ≈ 85.14, which gives 85 points.
        entity37.setTargetDis(12.9);
        entity37.setName("跑步12.9公里");
        entity37.setStatusOfType(1);
        entity37.setDescText("今进行一次12.9公里渐进跑，这类的速度训练可以增加你的配速，提高比赛成绩。");
        entity37.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":9.7},{\"num\":3,\"dis\":1.6}]");
        entity37.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"渐进的加速度跑步9.7公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity37);

        ProfessionalPlanOfDayEntity entity38 = new ProfessionalPlanOfDayEntity();
        // 9.7 target as a single segment: 64 points.
        entity38.setTargetDis(9.7);
        entity38.setName("跑步9.7公里");
        entity38.setStatusOfType(1);
        entity38.setDescText("今天以9.7公里跑步维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity38.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity38.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(entity38);

        ProfessionalPlanOfDayEntity entity39 = new ProfessionalPlanOfDayEntity();
        entity39.setTargetDis(4.8);
        entity39.setName("跑步4.8公里");
        entity39.setStatusOfType(1);
        entity39.setDescText("今天，再跑4.8公里，记得保留精力以最好的状态迎接明天的训练。");
        entity39.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        entity39.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity39);

        ProfessionalPlanOfDayEntity entity40 = new ProfessionalPlanOfDayEntity();
        entity40.setTargetDis(8.0);
        entity40.setName("跑步8公里");
        entity40.setStatusOfType(1);
        entity40.setDescText("今天完成一次8公里跑步，有助于维持你在本周建立起来的体能，加速跑完最后一程，这有助于为明天即将到来的跑步做好准备。");
        entity40.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity40.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity40);

        ProfessionalPlanOfDayEntity entity41 = new ProfessionalPlanOfDayEntity();
        // Long progressive run at index 40: 125 points from the 19.0 target.
        entity41.setTargetDis(19.0);
        entity41.setName("跑步19公里");
        entity41.setStatusOfType(1);
        entity41.setDescText("今天用“渐进跑”的方法来完成19公里的长跑训练，距离很长，也很辛苦，但是你的一切努力都是值得的。");
        entity41.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":14.2},{\"num\":3,\"dis\":1.6}]");
        entity41.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步14.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity41);

        ProfessionalPlanOfDayEntity entity42 = new ProfessionalPlanOfDayEntity();
        entity42.setName("休息");
        // Index 41 closes week 6.
        entity42.setStatusOfType(3);
        entity42.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity42.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity42);

        ProfessionalPlanOfDayEntity entity43 = new ProfessionalPlanOfDayEntity();
        // Index 42 opens week 7 (42 / 7 + 1 = 7).
        entity43.setTargetDis(8.0);
        entity43.setName("跑步8公里");
        entity43.setStatusOfType(1);
        entity43.setDescText("这周的训练以8公里跑开始，我们要开始加大训练强度了，最后一程给自己一点挑战，加快配速跑完。");
        entity43.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity43.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity43);

        ProfessionalPlanOfDayEntity entity44 = new ProfessionalPlanOfDayEntity();
        // 12.8 target split 4.8 + 6.4 + 1.6 = 12.8, with an alternating-pace middle step; 84
        // points.
        entity44.setTargetDis(12.8);
        entity44.setName("跑步12.8公里");
        entity44.setStatusOfType(1);
        entity44.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        entity44.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
        entity44.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑步6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity44);

        ProfessionalPlanOfDayEntity entity45 = new ProfessionalPlanOfDayEntity();
        entity45.setTargetDis(9.7);
        entity45.setName("跑步9.7公里");
        entity45.setStatusOfType(1);
        entity45.setDescText("今天以9.7公里维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity45.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity45.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(entity45);

        ProfessionalPlanOfDayEntity entity46 = new ProfessionalPlanOfDayEntity();
        entity46.setName("交叉训练");
        // Cross-training at index 45, still inside week 7.
        entity46.setStatusOfType(2);
        entity46.setDescText("今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
        entity46.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity46);

        ProfessionalPlanOfDayEntity entity47 = new ProfessionalPlanOfDayEntity();
        entity47.setTargetDis(8.0);
        entity47.setName("跑步8公里");
        entity47.setStatusOfType(1);
        entity47.setDescText("今天完成一次8公里跑步，有助于维持你在本周建立起来的体能，加速跑完最后一程，明天你将刷新你的跑步里程数。");
        entity47.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity47.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity47);

        ProfessionalPlanOfDayEntity entity48 = new ProfessionalPlanOfDayEntity();
        // 23.0 * 6.6 ≈ 151.8, which rounds to 152. With 2.5 the product is exactly 57.5, which
        // rounds up to 58.
        entity48.setTargetDis(23.0);
        entity48.setName("跑步23公里");
        entity48.setStatusOfType(1);
        entity48.setDescText("今天是本周的长跑日，你可以慢慢来，保持你的配速，加油完成今天的训练。");
        entity48.setTargetDataList("[{\"num\":1,\"dis\":23}]");
        entity48.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步23公里。\"}]");
        entityList.add(entity48);

        ProfessionalPlanOfDayEntity entity49 = new ProfessionalPlanOfDayEntity();
        entity49.setName("休息");
        // Index 48 closes week 7.
        entity49.setStatusOfType(3);
        entity49.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        entity49.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity49);

        //第八周
        ProfessionalPlanOfDayEntity entity50 = new ProfessionalPlanOfDayEntity();
        // Index 49 opens week 8 (49 / 7 + 1 = 8).
        entity50.setTargetDis(8.0);
        entity50.setName("跑步8公里");
        entity50.setStatusOfType(1);
        entity50.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity50.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity50.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity50);

        ProfessionalPlanOfDayEntity entity51 = new ProfessionalPlanOfDayEntity();
        // Four interval segments, 1.6 + 1.6 + 1.2 + 1.6 = 6.0, matching the target; 40 points.
        entity51.setTargetDis(6.0);
        entity51.setName("跑步6公里");
        entity51.setStatusOfType(1);
        entity51.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        entity51.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.2},{\"num\":4,\"dis\":1.6}]");
        entity51.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"},{\"num\":3,\"content\":\"以更快的配速跑步1.2公里。\"},{\"num\":4,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity51);

        ProfessionalPlanOfDayEntity entity52 = new ProfessionalPlanOfDayEntity();
        entity52.setTargetDis(9.7);
        entity52.setName("跑步9.7公里");
        entity52.setStatusOfType(1);
        entity52.setDescText("今天以9.7公里跑步维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity52.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity52.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(entity52);

        ProfessionalPlanOfDayEntity entity53 = new ProfessionalPlanOfDayEntity();
        entity53.setTargetDis(4.8);
        entity53.setName("跑步4.8公里");
        entity53.setStatusOfType(1);
        entity53.setDescText("今天通过4.8公里跑来维持体能，放慢脚步，跑完距离，准备迎接明天的下一个跑步日。");
        entity53.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        entity53.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity53);

        ProfessionalPlanOfDayEntity entity54 = new ProfessionalPlanOfDayEntity();
        entity54.setTargetDis(8.0);
        entity54.setName("跑步8公里");
        entity54.setStatusOfType(1);
        entity54.setDescText("今天完成一次8公里跑步，有助于维持你在本周建立起来的体能，加速跑完最后一程，明天你将进行本周的长跑。");
        entity54.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity54.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity54);

        ProfessionalPlanOfDayEntity entity55 = new ProfessionalPlanOfDayEntity();
        // 19.0 target split 3.2 + 14.2 + 1.6 = 19.0; 125 points.
        entity55.setTargetDis(19.0);
        entity55.setName("跑步19公里");
        entity55.setStatusOfType(1);
        entity55.setDescText("今天用“渐进跑”的方法来完成19公里的长跑训练，让训练强度更上一层楼。");
        entity55.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":14.2},{\"num\":3,\"dis\":1.6}]");
        entity55.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步14.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity55);

        ProfessionalPlanOfDayEntity entity56 = new ProfessionalPlanOfDayEntity();
        entity56.setName("休息");
        // Index 55 closes week 8.
        entity56.setStatusOfType(3);
        entity56.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity56.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity56);

        ProfessionalPlanOfDayEntity entity57 = new ProfessionalPlanOfDayEntity();
        // Index 56 opens week 9 (56 / 7 + 1 = 9).
        entity57.setTargetDis(8.0);
        entity57.setName("跑步8公里");
        entity57.setStatusOfType(1);
        entity57.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity57.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity57.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity57);

        ProfessionalPlanOfDayEntity entity58 = new ProfessionalPlanOfDayEntity();
        // 14.2 * 6.6 ≈ 93.72, which rounds to 94. The segments 1.6 + 11 + 1.6 add up to 14.2.
        entity58.setTargetDis(14.2);
        entity58.setName("跑步14.2公里");
        entity58.setStatusOfType(1);
        entity58.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        entity58.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":11},{\"num\":3,\"dis\":1.6}]");
        entity58.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑11公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity58);

        ProfessionalPlanOfDayEntity entity59 = new ProfessionalPlanOfDayEntity();
        entity59.setTargetDis(9.7);
        entity59.setName("跑步9.7公里");
        entity59.setStatusOfType(1);
        entity59.setDescText("今天以9.7公里跑步维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity59.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity59.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(entity59);

        ProfessionalPlanOfDayEntity entity60 = new ProfessionalPlanOfDayEntity();
        entity60.setName("交叉训练");
        // Cross-training at index 59, within week 9.
        entity60.setStatusOfType(2);
        entity60.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        entity60.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity60);

        ProfessionalPlanOfDayEntity entity61 = new ProfessionalPlanOfDayEntity();
        entity61.setTargetDis(8.0);
        entity61.setName("跑步8公里");
        entity61.setStatusOfType(1);
        entity61.setDescText("今天保持冲劲，完成另一次8公里跑，不过这次要保留精力，保持轻松的配速完成训练，本次跑步的主要目的是累计行程。");
        entity61.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity61.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity61);

        ProfessionalPlanOfDayEntity entity62 = new ProfessionalPlanOfDayEntity();
        // Second 23.0 long run: 152 points, or 58 with 2.5.
        entity62.setTargetDis(23.0);
        entity62.setName("跑步23公里");
        entity62.setStatusOfType(1);
        entity62.setDescText("今天是本周的长跑日，你可以慢慢来，保持你的配速，加油完成今天的训练。");
        entity62.setTargetDataList("[{\"num\":1,\"dis\":23}]");
        entity62.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步23公里。\"}]");
        entityList.add(entity62);

        ProfessionalPlanOfDayEntity entity63 = new ProfessionalPlanOfDayEntity();
        entity63.setName("休息");
        // Index 62 closes week 9.
        entity63.setStatusOfType(3);
        entity63.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
        entity63.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity63);

        //第十周
        ProfessionalPlanOfDayEntity entity64 = new ProfessionalPlanOfDayEntity();
        // Index 63 opens week 10 (63 / 7 + 1 = 10).
        entity64.setTargetDis(8.0);
        entity64.setName("跑步8公里");
        entity64.setStatusOfType(1);
        entity64.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity64.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity64.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity64);

        ProfessionalPlanOfDayEntity entity65 = new ProfessionalPlanOfDayEntity();
        entity65.setTargetDis(12.8);
        entity65.setName("跑步12.8公里");
        entity65.setStatusOfType(1);
        entity65.setDescText("今天用“渐进跑”的方法来完成12.8公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        entity65.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
        entity65.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity65);

        ProfessionalPlanOfDayEntity entity66 = new ProfessionalPlanOfDayEntity();
        entity66.setTargetDis(9.7);
        entity66.setName("跑步9.7公里");
        entity66.setStatusOfType(1);
        entity66.setDescText("保持本周的冲劲，今天继续完成9.7公里跑步维持体能，以舒适的配速完成训练。");
        entity66.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity66.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(entity66);

        ProfessionalPlanOfDayEntity entity67 = new ProfessionalPlanOfDayEntity();
        entity67.setTargetDis(4.8);
        entity67.setName("跑步4.8公里");
        entity67.setStatusOfType(1);
        entity67.setDescText("今天以4.8公里跑步来维持体能，保持舒适，稳定的配速，你正在慢慢为你的训练打下坚实的基础，加油。");
        entity67.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        entity67.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity67);

        ProfessionalPlanOfDayEntity entity68 = new ProfessionalPlanOfDayEntity();
        entity68.setTargetDis(8.0);
        entity68.setName("跑步8公里");
        entity68.setStatusOfType(1);
        entity68.setDescText("今天进行一次8公里的放松跑，提高配速跑完最后一程，为明天的长跑做准备。");
        entity68.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity68.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity68);

        ProfessionalPlanOfDayEntity entity69 = new ProfessionalPlanOfDayEntity();
        // 16.0 target split 3.2 + 11.2 + 1.6 = 16.0; 106 points.
        entity69.setTargetDis(16.0);
        entity69.setName("跑步16公里");
        entity69.setStatusOfType(1);
        entity69.setDescText("今天用“渐进跑”的方法来完成16公里的长跑训练，让训练强度更上一层楼。");
        entity69.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":11.2},{\"num\":3,\"dis\":1.6}]");
        entity69.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑11.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity69);

        ProfessionalPlanOfDayEntity entity70 = new ProfessionalPlanOfDayEntity();
        entity70.setName("休息");
        // Index 69 closes week 10.
        entity70.setStatusOfType(3);
        entity70.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity70.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity70);

        ProfessionalPlanOfDayEntity entity71 = new ProfessionalPlanOfDayEntity();
        // Index 70 opens week 11 (70 / 7 + 1 = 11).
        entity71.setTargetDis(8.0);
        entity71.setName("跑步8公里");
        entity71.setStatusOfType(1);
        entity71.setDescText("今天进行8公里放松跑，开始你的减量训练周，提高配速跑完最后一程，迎接明天的训练。");
        entity71.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity71.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity71);

        ProfessionalPlanOfDayEntity entity72 = new ProfessionalPlanOfDayEntity();
        // 16.2 * 6.6 ≈ 106.92, which rounds to 107. The segments 1.6 + 13 + 1.6 add up to 16.2.
        entity72.setTargetDis(16.2);
        entity72.setName("跑步16.2公里");
        entity72.setStatusOfType(1);
        entity72.setDescText("今天进行一次16.2公里跑，练习半马比赛配速，充分热身后，进入跑步状态，从容训练。");
        entity72.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":13},{\"num\":3,\"dis\":1.6}]");
        entity72.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以比赛的速度跑步13公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步1.6公里。\"}]");
        entityList.add(entity72);

        ProfessionalPlanOfDayEntity entity73 = new ProfessionalPlanOfDayEntity();
        entity73.setTargetDis(8.0);
        entity73.setName("跑步8公里");
        entity73.setStatusOfType(1);
        entity73.setDescText("今天进行一次8公里轻松跑，从容训练，为之后的训练做好准备。");
        entity73.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity73.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity73);

        ProfessionalPlanOfDayEntity entity74 = new ProfessionalPlanOfDayEntity();
        entity74.setName("交叉训练");
        // Last cross-training day, index 73.
        entity74.setStatusOfType(2);
        entity74.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        entity74.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity74);

        ProfessionalPlanOfDayEntity entity75 = new ProfessionalPlanOfDayEntity();
        entity75.setTargetDis(6.4);
        entity75.setName("跑步6.4公里");
        entity75.setStatusOfType(1);
        entity75.setDescText("今天再进行一次6.4公里训练找回自己的跑步节奏和状态。提高配速跑完最后一程，保持肌肉放松，为明天的长跑做准备。");
        entity75.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity75.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity75);

        ProfessionalPlanOfDayEntity entity76 = new ProfessionalPlanOfDayEntity();
        // Points come from this 12.8 only (84), whatever the segment lists below contain.
        entity76.setTargetDis(12.8);
        entity76.setName("跑步12.8公里");
        entity76.setStatusOfType(1);
        entity76.setDescText("今天用“渐进跑”的方法来完成12.8公里的长跑训练，让训练强度更上一层楼。");
        entity76.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
        entity76.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"渐进的加速跑6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity76);

        ProfessionalPlanOfDayEntity entity77 = new ProfessionalPlanOfDayEntity();
        entity77.setName("休息");
        // Index 76 closes week 11.
        entity77.setStatusOfType(3);
        entity77.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
        entity77.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity77);

        ProfessionalPlanOfDayEntity entity78 = new ProfessionalPlanOfDayEntity();
        // Index 77 opens week 12, the final week (77 / 7 + 1 = 12).
        entity78.setTargetDis(8.0);
        entity78.setName("跑步8公里");
        entity78.setStatusOfType(1);
        entity78.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity78.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity78.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity78);

        ProfessionalPlanOfDayEntity entity79 = new ProfessionalPlanOfDayEntity();
        // 11.2 * 6.6 ≈ 73.92, which rounds to 74. The segments 3.2 + 4.8 + 3.2 add up to 11.2.
        entity79.setTargetDis(11.2);
        entity79.setName("跑步11.2公里");
        entity79.setStatusOfType(1);
        entity79.setDescText("今天用“渐进跑”的方法来完成11.2公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        entity79.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":3.2}]");
        entity79.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
        entityList.add(entity79);

        ProfessionalPlanOfDayEntity entity80 = new ProfessionalPlanOfDayEntity();
        entity80.setTargetDis(8.0);
        entity80.setName("跑步8公里");
        entity80.setStatusOfType(1);
        entity80.setDescText("今天进行一次8公里轻松跑，从容训练，为这周即将来到的验收结果做好准备。");
        entity80.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity80.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity80);

        ProfessionalPlanOfDayEntity entity81 = new ProfessionalPlanOfDayEntity();
        entity81.setTargetDis(4.8);
        entity81.setName("跑步4.8公里");
        entity81.setStatusOfType(1);
        entity81.setDescText("临近比赛日，今天再跑4.8公里，加速跑完最后一程，准备迎接明天的长跑。");
        entity81.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
        entity81.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity81);

        ProfessionalPlanOfDayEntity entity82 = new ProfessionalPlanOfDayEntity();
        entity82.setName("休息");
        // Rest at index 80, two days before the final run.
        entity82.setStatusOfType(3);
        entity82.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
        entity82.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity82);

        ProfessionalPlanOfDayEntity entity83 = new ProfessionalPlanOfDayEntity();
        // Short 3.2 run at index 82: 21 points, or 8 with 2.5.
        entity83.setTargetDis(3.2);
        entity83.setName("跑步3.2公里");
        entity83.setStatusOfType(1);
        entity83.setDescText("今天来一次3.2公里跑来放松你的身体，专心投入训练，为你明天验收成果做准备。");
        entity83.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
        entity83.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(entity83);

        ProfessionalPlanOfDayEntity entity84 = new ProfessionalPlanOfDayEntity();
        // Index 83 is the last entry: day 84 of week 12. 21.0 * 6.6 ≈ 138.6 rounds to 139; with
        // 2.5 the product is exactly 52.5, which rounds up to 53.
        entity84.setTargetDis(21.0);
        entity84.setName("跑步21公里");
        entity84.setStatusOfType(1);
        entity84.setDescText("今天是计划的最后一天，是时候考验你的训练成果了，在模拟赛中好好展现自己！");
        entity84.setTargetDataList("[{\"num\":1,\"dis\":21}]");
        entity84.setTargetContentList("[{\"num\":1,\"content\":\"以保守的节奏跑16公里。\"},{\"num\":2,\"content\":\"加速完成最后5公里。\"}]");
        // This final add brings the list to 84 entries, equal to 7 * weekSum. Inserting or
        // removing a day anywhere above shifts every later date and week number, and any count
        // other than 84 no longer matches daySum.
        entityList.add(entity84);
    }
}
