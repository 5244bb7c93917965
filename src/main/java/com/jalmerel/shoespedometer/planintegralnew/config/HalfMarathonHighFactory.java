/*
 * Builds a fixed 12-week, 84-day running schedule as ProfessionalPlanOfDayEntity objects and fills
 * in each day's calendar and scoring fields. The boolean constructor first passes the plan
 * constants to the base factory. Then initMissionlist appends the 84 day templates to the
 * inherited entityList in day order. Finally getTargetMissionList walks that list and stamps
 * dates, week and day numbers, points and a past-or-upcoming status on each entry, reading and
 * advancing the inherited calendar and using the inherited sdf and monthSum. The list constructor
 * skips both steps and keeps the given entities as they are.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Concrete plan factory whose schedule content is hard-coded here, while entityList, the start
 * calendar, the date formatter sdf and monthSum come from ProfessionalPlanBaseFactory.
 */
public class HalfMarathonHighFactory extends ProfessionalPlanBaseFactory {
    private static final long serialVersionUID = 1L;

    /**
     * Plan name passed to both base constructors; it is not written onto the day entities here.
     */
    private static final String name = "半马";

    /**
     * Level label passed to both base constructors alongside the plan name.
     */
    private static final String level = "高级";

    /**
     * Number of weeks in the plan. getTargetMissionList derives daySum as 7 * 12 = 84, which
     * matches the 84 entries initMissionlist appends; changing this without adding or removing
     * entries leaves weekSum and daySum out of step with the list length.
     */
    private static final int weekSum = 12;

    /**
     * Tag copied onto every stamped entity and also handed to the base constructor, so all days of
     * a freshly built plan share one levelStatus value.
     */
    private static final String levelStatus = "halfC";

    /**
     * Points per kilometre of target distance in the default case; getTargetMissionList multiplies
     * it by an entry's targetDis and rounds half up, so 8.0 km gives 53.6 and then 54 points.
     */
    private static final double points = 6.7;

    /**
     * Plan-wide description, passed to the base constructor and also copied onto every day entity
     * during stamping.
     */
    private static final String planDescText = "本计划需在12周内完成，你可将跑步、跑步、交叉训练和休息相结合。计划里程和时间为推荐值，你可根据自身能力适当增加。";

    /**
     * Wraps an already built list of day entities; neither initMissionlist nor
     * getTargetMissionList runs on this path, so dates, points and statuses stay as the given
     * entities already carry them.
     */
    public HalfMarathonHighFactory(List<ProfessionalPlanOfDayEntity> entityList) {
        super(entityList, name, level);
    }

    /**
     * Builds a fresh plan; isNextWeekStart is only forwarded to the base constructor, and the
     * starting date used during stamping is whatever the inherited calendar holds once that
     * constructor returns.
     */
    public HalfMarathonHighFactory(boolean isNextWeekStart) {
        super(isNextWeekStart, weekSum, name, level, levelStatus, planDescText);
        // getTargetMissionList only processes entries already present in entityList, so the
        // templates are appended first; each entry's position in the list becomes its day number.
        initMissionlist();
        // Stamping advances the inherited calendar by one day per entry, so after this call it
        // stands one day past the last entry's date.
        getTargetMissionList();
    }

    /**
     * Stamps per-day bookkeeping onto every entry in entityList, pairing list index with
     * consecutive calendar days. The entry at index i gets day i + 1, week i / 7 + 1 and the date
     * the calendar holds after i advances. Points come from the entry's target distance, and the
     * status compares the entry's date with today at midnight.
     */
    private void getTargetMissionList() {
        // When MyTextUtils.isEmpty reports the list empty, all stamping is skipped and the
        // calendar is left unchanged.
        if (!MyTextUtils.isEmpty(entityList)) {
            Lg.d("entityList.size()=" + entityList.size());
            // Index order is day order; moving an entry within initMissionlist gives it a
            // different date, day and week.
            for (int index = 0; index < entityList.size(); index++) {
                ProfessionalPlanOfDayEntity entity = entityList.get(index);
                entity.setPlanDescText(planDescText);
                entity.setLevelStatus(levelStatus);
                // The date string, year, month and day of month all come from the same calendar
                // value, which advances only at the end of the iteration, so these fields describe
                // one consistent day.
                entity.setDate(sdf.format(calendar.getTime()));
                entity.setYear(calendar.get(Calendar.YEAR));
                // Calendar.MONTH counts from 0, so January is stored as 1; the status check below
                // subtracts 1 again before building its own calendar.
                entity.setMonth(calendar.get(Calendar.MONTH) + 1);
                // monthSum is inherited and written unchanged onto each entry.
                entity.setMonthSum(monthSum);
                // Integer division groups seven consecutive entries into one week: index 0 to 6
                // gives week 1, index 7 gives week 2, and index 83, the last entry, gives week 12.
                entity.setWeek(index / 7 + 1);
                entity.setWeekSum(weekSum);
                entity.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
                // One-based day within the plan, running from 1 to 84 for the list built by
                // initMissionlist.
                entity.setDay(index + 1);
                // Same total for every entry, 7 * 12 = 84, regardless of how many entries the list
                // actually holds.
                entity.setDaySum(7 * weekSum);
                double sumPoints;
                // Two specific app package names use a rate of 2.5 points per kilometre; any other
                // package uses the points constant of 6.7.
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp
                        .getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                    sumPoints = 2.5 * entity.getTargetDis();
                } else {
                    sumPoints = points * entity.getTargetDis();
                }
                // Rounds half up to whole points: the value is truncated when its fraction is
                // below 0.5 and raised by one otherwise. At 6.7 per km, 13.0 km gives 87.1 and 87
                // points, while 9.7 km gives 64.99 and 65. At 2.5 per km, 13.0 km gives exactly
                // 32.5 and 33 points. A product of exactly 0 gives 0 points.
                if (sumPoints == 0 || sumPoints < (int) sumPoints + 0.5) {
                    entity.setPoints((int) sumPoints);
                } else {
                    entity.setPoints((int) sumPoints + 1);
                }

                // Rebuilds the entry's own date at 00:00:00 from the year, month and day just
                // stored. Its millisecond field is not reset and so is at least 0, which keeps an
                // entry dated today from comparing as earlier than calendar2.
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(entity.getYear(), entity.getMonth() - 1, entity.getDayOfMonth(), 0, 0, 0);
                // Today at exact midnight, with every field below the day cleared.
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(Calendar.HOUR_OF_DAY, 0);
                calendar2.set(Calendar.MINUTE, 0);
                calendar2.set(Calendar.SECOND, 0);
                calendar2.set(Calendar.MILLISECOND, 0);

                // Entries dated before today get status 2; an entry dated today or later gets 3,
                // because calendar2 is then not after calendar1. Example: if the first stamped
                // date is two days before today, indexes 0 and 1 get 2 and the remaining 82
                // entries get 3.
                if (calendar2.compareTo(calendar1) > 0) {
                    entity.setStatusOfMission(2);
                } else {
                    entity.setStatusOfMission(3);
                }
                // Moves the shared calendar to the next day so the following entry receives the
                // next date; Calendar.add rolls over month and year ends, so 31 December becomes 1
                // January of the next year.
                calendar.add(Calendar.DATE, 1);
            }
        }
    }

    /**
     * Appends the 84 day templates to entityList in plan order, seven per week. Every entry sets a
     * display name, statusOfType, descText and a JSON array of numbered content lines. Entries
     * with statusOfType 1 also carry targetDis, which drives points, and a JSON array of numbered
     * segments with a dis each; entries with statusOfType 2 or 3 set neither. Dates, weeks and
     * points are filled in later by getTargetMissionList.
     */
    private void initMissionlist() {
        // Index 0, so day 1 of week 1; 4.8 km gives 4.8 * 6.7 = 32.16, rounded to 32 points, or 12
        // at the 2.5 rate.
        ProfessionalPlanOfDayEntity entity1 = new ProfessionalPlanOfDayEntity();
        entity1.setTargetDis(4.8);
        entity1.setName("跑步4.8公里");
        entity1.setStatusOfType(1);
        entity1.setDescText("你的第一次训练，我们由4.8公里短跑开始，保持舒适的配速，轻松完成训练。");
        entity1.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        entity1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity1);

        // Day 2; the segment distances 1.6 + 3.2 + 3.2 add up to the 8.0 km target, which sets 54
        // points at the 6.7 rate.
        ProfessionalPlanOfDayEntity entity2 = new ProfessionalPlanOfDayEntity();
        entity2.setTargetDis(8.0);
        entity2.setName("跑步8公里");
        entity2.setStatusOfType(1);
        entity2.setDescText("今天的8公里跑是你的第一次速度训练，今天的跑步训练将会提升你的耐力和有氧能力。");
        entity2.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":3.2},{\"num\":3,\"dis\":3.2}]");
        entity2.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑3.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
        entityList.add(entity2);

        ProfessionalPlanOfDayEntity entity3 = new ProfessionalPlanOfDayEntity();
        entity3.setTargetDis(8.0);
        entity3.setName("跑步8公里");
        entity3.setStatusOfType(1);
        entity3.setDescText("今天完成又一次的8公里跑，明天是你的首次交叉训练日。");
        entity3.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity3);

        // Day 4 is the plan's only entry with statusOfType 2; no target distance is set here, so
        // its points depend on what getTargetDis returns for an entry without one.
        ProfessionalPlanOfDayEntity entity4 = new ProfessionalPlanOfDayEntity();
        entity4.setName("交叉训练");
        entity4.setStatusOfType(2);
        entity4.setDescText(
                "今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        entity4.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(entity4);

        // Day 5: the segments 3.2 + 3.2 make the 6.4 km target, giving 42.88 and 43 points, or 16
        // at the 2.5 rate.
        ProfessionalPlanOfDayEntity entity5 = new ProfessionalPlanOfDayEntity();
        entity5.setTargetDis(6.4);
        entity5.setName("跑步6.4公里");
        entity5.setStatusOfType(1);
        entity5.setDescText("今天进行一次6.4公里跑来维持体能，保留精力完成训练，并为明天的长跑做好热身准备。");
        entity5.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":3.2}]");
        entity5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步3.2公里。\"}]");
        entityList.add(entity5);

        // Day 6, the longest run of week 1: 13.0 km gives 87.1 and so 87 points, or exactly 32.5
        // and 33 points at the 2.5 rate because the half rounds up.
        ProfessionalPlanOfDayEntity entity6 = new ProfessionalPlanOfDayEntity();
        entity6.setTargetDis(13.0);
        entity6.setName("跑步13公里");
        entity6.setStatusOfType(1);
        entity6.setDescText("今天是你的首个长跑日，你可以慢慢来，不用太担心配速，今天的主要目的是累计里程。");
        entity6.setTargetDataList("[{\"num\":1,\"dis\":13}]");
        entity6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(entity6);

        // Day 7 closes week 1 (index 6, and 6 / 7 + 1 = 1); like every statusOfType 3 entry it
        // carries no distance or segment list.
        ProfessionalPlanOfDayEntity entity7 = new ProfessionalPlanOfDayEntity();
        entity7.setName("休息");
        entity7.setStatusOfType(3);
        entity7.setDescText("好好享受休息日吧，你可以通过快走放松肌肉，舒展筋骨为下周的训练做好准备。");
        entity7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity7);

        // Index 7 starts week 2, since 7 / 7 + 1 = 2; the 4.8 and 3.2 km segments add up to the
        // 8.0 km target.
        ProfessionalPlanOfDayEntity entity8 = new ProfessionalPlanOfDayEntity();
        entity8.setTargetDis(8.0);
        entity8.setName("跑步8公里");
        entity8.setStatusOfType(1);
        entity8.setDescText("今天，通过8公里跑维持体能，最后阶段提高配速完成训练，为明天的训练做准备。");
        entity8.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":3.2}]");
        entity8.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步3.2公里。\"}]");
        entityList.add(entity8);

        // Day 9: the segments 1.6 + 4.8 + 3.2 make the 9.6 km target, giving 64.32 and 64 points.
        ProfessionalPlanOfDayEntity entity9 = new ProfessionalPlanOfDayEntity();
        entity9.setTargetDis(9.6);
        entity9.setName("跑步9.6公里");
        entity9.setStatusOfType(1);
        entity9.setDescText("今天进行一次9.6公里的速度训练，今天的跑步训练将会提升你的耐力和有氧能力。");
        entity9.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":3.2}]");
        entity9.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
        entityList.add(entity9);

        // Day 10: 9.7 km gives 64.99, which rounds up to 65 points; at the 2.5 rate it gives 24.25
        // and 24 points.
        ProfessionalPlanOfDayEntity entity10 = new ProfessionalPlanOfDayEntity();
        entity10.setTargetDis(9.7);
        entity10.setName("跑步9.7公里");
        entity10.setStatusOfType(1);
        entity10.setDescText("今天保持冲劲，完成一次9.7公里跑步训练，保留体力，用轻松舒适的配速完成今天的训练。");
        entity10.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity10.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(entity10);

        ProfessionalPlanOfDayEntity entity11 = new ProfessionalPlanOfDayEntity();
        entity11.setTargetDis(4.8);
        entity11.setName("跑步4.8公里");
        entity11.setStatusOfType(1);
        entity11.setDescText("今天进行4.8公里短跑，记得保留精力以最好的状态迎接明天的训练。。");
        entity11.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        entity11.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
        entityList.add(entity11);

        // Day 12: the segments 4.8 + 1.6 make the 6.4 km target.
        ProfessionalPlanOfDayEntity entity12 = new ProfessionalPlanOfDayEntity();
        entity12.setTargetDis(6.4);
        entity12.setName("跑步6.4公里");
        entity12.setStatusOfType(1);
        entity12.setDescText("今天进行一次6.4公里跑来维持体能，保留精力完成训练，并为明天的长跑做好热身准备。");
        entity12.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity12.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity12);

        // Day 13: 16.0 km gives 107.2 and 107 points.
        ProfessionalPlanOfDayEntity entity13 = new ProfessionalPlanOfDayEntity();
        entity13.setTargetDis(16.0);
        entity13.setName("跑步16公里");
        entity13.setStatusOfType(1);
        entity13.setDescText("今天是本周的长跑日，你可以慢慢来，保持你的配速，加油完成今天的训练。");
        entity13.setTargetDataList("[{\"num\":1,\"dis\":16}]");
        entity13.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
        entityList.add(entity13);

        ProfessionalPlanOfDayEntity entity14 = new ProfessionalPlanOfDayEntity();
        entity14.setName("休息");
        entity14.setStatusOfType(3);
        entity14.setDescText("好好享受休息日吧，你可以通过快走放松肌肉，舒展筋骨为下周的训练做好准备。");
        entity14.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity14);

        // Index 14 starts week 3.
        ProfessionalPlanOfDayEntity entity15 = new ProfessionalPlanOfDayEntity();
        entity15.setTargetDis(8.0);
        entity15.setName("跑步8公里");
        entity15.setStatusOfType(1);
        entity15.setDescText("今天，通过8公里跑维持体能，最后阶段提高配速完成训练，为明天的训练做准备。");
        entity15.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity15.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity15);

        // Day 16: the segments 4.8 + 4.8 + 1.6 make 11.2 km, giving 75.04 and 75 points, or 28 at
        // the 2.5 rate.
        ProfessionalPlanOfDayEntity entity16 = new ProfessionalPlanOfDayEntity();
        entity16.setTargetDis(11.2);
        entity16.setName("跑步11.2公里");
        entity16.setStatusOfType(1);
        entity16.setDescText("今进行一次11.2公里渐进跑，这类的耐力训练可以增加一点你的训练强度，又不会让你太过疲惫。");
        entity16.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":1.6}]");
        entity16.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"渐进的加速跑4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity16);

        ProfessionalPlanOfDayEntity entity17 = new ProfessionalPlanOfDayEntity();
        entity17.setTargetDis(9.7);
        entity17.setName("跑步9.7公里");
        entity17.setStatusOfType(1);
        entity17.setDescText("今天完成一次的9.7公里跑，保留体力，用轻松舒适的配速完成今天的训练。");
        entity17.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        entity17.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(entity17);

        ProfessionalPlanOfDayEntity entity18 = new ProfessionalPlanOfDayEntity();
        entity18.setTargetDis(6.4);
        entity18.setName("跑步6.4公里");
        entity18.setStatusOfType(1);
        entity18.setDescText("今天进行6.4公里恢复跑，保留一些体力并且为明天的训练做好准备。");
        entity18.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        entity18.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(entity18);

        ProfessionalPlanOfDayEntity entity19 = new ProfessionalPlanOfDayEntity();
        entity19.setTargetDis(8.0);
        entity19.setName("跑步8公里");
        entity19.setStatusOfType(1);
        entity19.setDescText("今天，完成一次8公里跑步来维持体能，加速跑完最后一程，这有助于为明天即将到来的跑步做好准备。");
        entity19.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity19.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity19);

        // Day 20, 19.0 km: 127.3 and 127 points, or exactly 47.5 and 48 at the 2.5 rate.
        ProfessionalPlanOfDayEntity entity20 = new ProfessionalPlanOfDayEntity();
        entity20.setTargetDis(19.0);
        entity20.setName("跑步19公里");
        entity20.setStatusOfType(1);
        entity20.setDescText("今天是你迄今为止最长距离的一次跑步，完成这次训练，明天就能好好休息。");
        entity20.setTargetDataList("[{\"num\":1,\"dis\":19}]");
        entity20.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步19公里。\"}]");
        entityList.add(entity20);

        ProfessionalPlanOfDayEntity entity21 = new ProfessionalPlanOfDayEntity();
        entity21.setName("休息");
        entity21.setStatusOfType(3);
        entity21.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
        entity21.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity21);

        // Index 21 starts week 4.
        ProfessionalPlanOfDayEntity entity22 = new ProfessionalPlanOfDayEntity();
        entity22.setTargetDis(8.0);
        entity22.setName("跑步8公里");
        entity22.setStatusOfType(1);
        entity22.setDescText("这周的训练以8公里放松跑开始，提高配速跑完最后一程，作为明天间歇性训练的热身。");
        entity22.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity22.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity22);

        // Day 23: the five segments 1.6 + 1.2 + 0.4 + 1.2 + 1.6 add up to the 6.0 km target,
        // giving 40.2 and 40 points.
        ProfessionalPlanOfDayEntity entity23 = new ProfessionalPlanOfDayEntity();
        entity23.setTargetDis(6.0);
        entity23.setName("跑步6公里");
        entity23.setStatusOfType(1);
        entity23.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，让身体习惯如何保留精力来进行跑步。");
        entity23.setTargetDataList(
                "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.2},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":1.2},{\"num\":5,\"dis\":1.6}]");
        entity23.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的配速跑步1.2公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity23);

        // Day 24: 11.0 km gives 73.7 and 74 points, or exactly 27.5 and 28 at the 2.5 rate.
        ProfessionalPlanOfDayEntity entity24 = new ProfessionalPlanOfDayEntity();
        entity24.setTargetDis(11.0);
        entity24.setName("跑步11公里");
        entity24.setStatusOfType(1);
        entity24.setDescText("今天以11公里维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity24.setTargetDataList("[{\"num\":1,\"dis\":11}]");
        entity24.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步11公里。\"}]");
        entityList.add(entity24);

        ProfessionalPlanOfDayEntity entity25 = new ProfessionalPlanOfDayEntity();
        entity25.setTargetDis(8.0);
        entity25.setName("跑步8公里");
        entity25.setStatusOfType(1);
        entity25.setDescText("今天，再跑8公里，记得保留精力以最好的状态迎接明天的训练。");
        entity25.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity25.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity25);

        ProfessionalPlanOfDayEntity entity26 = new ProfessionalPlanOfDayEntity();
        entity26.setTargetDis(8.0);
        entity26.setName("跑步8公里");
        entity26.setStatusOfType(1);
        entity26.setDescText("今天完成一次8公里跑步，有助于维持你在本周建立起来的体能，加速跑完最后一程，这有助于为明天即将到来的跑步做好准备。");
        entity26.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity26.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity26);

        // Day 27: the segments 3.2 + 14.2 + 1.6 make up the 19.0 km target.
        ProfessionalPlanOfDayEntity entity27 = new ProfessionalPlanOfDayEntity();
        entity27.setTargetDis(19.0);
        entity27.setName("跑步19公里");
        entity27.setStatusOfType(1);
        entity27.setDescText("今天用“渐进跑”的方法来完成19公里的长跑训练，距离很长，也很辛苦，但是你的一切努力都是值得的。");
        entity27.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":14.2},{\"num\":3,\"dis\":1.6}]");
        entity27.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":1,\"content\":\"渐进的加速跑步14.2公里。\"},{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity27);

        ProfessionalPlanOfDayEntity entity28 = new ProfessionalPlanOfDayEntity();
        entity28.setName("休息");
        entity28.setStatusOfType(3);
        entity28.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        entity28.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity28);

        // Index 28 starts week 5.
        ProfessionalPlanOfDayEntity entity29 = new ProfessionalPlanOfDayEntity();
        entity29.setTargetDis(8.0);
        entity29.setName("跑步8公里");
        entity29.setStatusOfType(1);
        entity29.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity29.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":3.2}]");
        entity29.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步3.2公里。\"}]");
        entityList.add(entity29);

        // Day 30: the segments 4.8 + 6.4 + 1.6 make 12.8 km, giving 85.76 and 86 points.
        ProfessionalPlanOfDayEntity entity30 = new ProfessionalPlanOfDayEntity();
        entity30.setTargetDis(12.8);
        entity30.setName("跑步12.8公里");
        entity30.setStatusOfType(1);
        entity30.setDescText("今天用“渐进跑”的方法来完成12.8公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        entity30.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
        entity30.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity30);

        ProfessionalPlanOfDayEntity entity31 = new ProfessionalPlanOfDayEntity();
        entity31.setTargetDis(11.0);
        entity31.setName("跑步11公里");
        entity31.setStatusOfType(1);
        entity31.setDescText("今天进行一次11公里轻松跑，保持轻松训练，为以后的行程养精蓄锐。");
        entity31.setTargetDataList("[{\"num\":1,\"dis\":11}]");
        entity31.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步11公里。\"}]");
        entityList.add(entity31);

        // Day 32 is a rest entry in the middle of week 5, while weeks 1 to 4 rest only on their
        // seventh day.
        ProfessionalPlanOfDayEntity entity32 = new ProfessionalPlanOfDayEntity();
        entity32.setName("休息");
        entity32.setStatusOfType(3);
        entity32.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
        entity32.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity32);

        // Day 33: the segments 1.6 + 0.8 + 0.8 make the 3.2 km target, giving 21.44 and 21 points.
        ProfessionalPlanOfDayEntity entity33 = new ProfessionalPlanOfDayEntity();
        entity33.setTargetDis(3.2);
        entity33.setName("跑步3.2公里");
        entity33.setStatusOfType(1);
        entity33.setDescText("今天来一次3.2公里跑来放松你的身体，为明天的训练做准备。");
        entity33.setTargetDataList(
                "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
        entity33.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":2,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(entity33);

        // Day 34: the points come from the 19.0 km targetDis, giving 127 at the 6.7 rate, and not
        // from the segment list.
        ProfessionalPlanOfDayEntity entity34 = new ProfessionalPlanOfDayEntity();
        entity34.setTargetDis(19.0);
        entity34.setName("跑步19公里");
        entity34.setStatusOfType(1);
        entity34.setDescText("今天是你的19公里计时赛，你的目标是以最快的速度跑完19公里。在今天的平均速度上加10秒，你就可以得到你的半马比赛配速。");
        entity34.setTargetDataList(
                "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":1.6},{\"num\":4,\"dis\":4.8},{\"num\":5,\"dis\":1.6}]");
        entity34.setTargetContentList(
                "[{\"num\":1,\"content\":\"以热身跑配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以保守的配速跑步4.8公里。\"},{\"num\":3,\"content\":\"以稳定的配速跑步1.6公里。\"},{\"num\":4,\"content\":\"以较快的配速快走4.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity34);

        // Day 35 ends week 5 with its second rest entry.
        ProfessionalPlanOfDayEntity entity35 = new ProfessionalPlanOfDayEntity();
        entity35.setName("休息");
        entity35.setStatusOfType(3);
        entity35.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity35.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity35);

        // Index 35 starts week 6 (35 / 7 + 1 = 6) with a rest entry, so days 35 and 36 are
        // consecutive rest days.
        ProfessionalPlanOfDayEntity entity36 = new ProfessionalPlanOfDayEntity();
        entity36.setName("休息");
        entity36.setStatusOfType(3);
        entity36.setDescText("今天额外休息一天，保留精力，准备迎接明天的训练。");
        entity36.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity36);

        // Day 37: the segments 1.6 + 9.7 + 1.6 make 12.9 km, giving 86.43 and 86 points, or 32.25
        // and 32 at the 2.5 rate.
        ProfessionalPlanOfDayEntity entity37 = new ProfessionalPlanOfDayEntity();
        entity37.setTargetDis(12.9);
        entity37.setName("跑步12.9公里");
        entity37.setStatusOfType(1);
        entity37.setDescText("今进行一次12.9公里渐进跑，这类的速度训练可以增加你的配速，提高比赛成绩。");
        entity37.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":9.7},{\"num\":3,\"dis\":1.6}]");
        entity37.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"渐进的加速度跑步9.7公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity37);

        ProfessionalPlanOfDayEntity entity38 = new ProfessionalPlanOfDayEntity();
        entity38.setTargetDis(11.0);
        entity38.setName("跑步11公里");
        entity38.setStatusOfType(1);
        entity38.setDescText("今天以11公里跑步维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity38.setTargetDataList("[{\"num\":1,\"dis\":11}]");
        entity38.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步11公里。\"}]");
        entityList.add(entity38);

        ProfessionalPlanOfDayEntity entity39 = new ProfessionalPlanOfDayEntity();
        entity39.setTargetDis(8.0);
        entity39.setName("跑步8公里");
        entity39.setStatusOfType(1);
        entity39.setDescText("今天，再跑8公里，记得保留精力以最好的状态迎接明天的训练。");
        entity39.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity39.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity39);

        ProfessionalPlanOfDayEntity entity40 = new ProfessionalPlanOfDayEntity();
        entity40.setTargetDis(8.0);
        entity40.setName("跑步8公里");
        entity40.setStatusOfType(1);
        entity40.setDescText("今天完成一次8公里跑步，有助于维持你在本周建立起来的体能，加速跑完最后一程，这有助于为明天即将到来的跑步做好准备。");
        entity40.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity40.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity40);

        // Day 41 repeats the 19.0 km split of 3.2 + 14.2 + 1.6 used on day 27 and again on days 55
        // and 69.
        ProfessionalPlanOfDayEntity entity41 = new ProfessionalPlanOfDayEntity();
        entity41.setTargetDis(19.0);
        entity41.setName("跑步19公里");
        entity41.setStatusOfType(1);
        entity41.setDescText("今天用“渐进跑”的方法来完成19公里的长跑训练，距离很长，也很辛苦，但是你的一切努力都是值得的。");
        entity41.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":14.2},{\"num\":3,\"dis\":1.6}]");
        entity41.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步14.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity41);

        ProfessionalPlanOfDayEntity entity42 = new ProfessionalPlanOfDayEntity();
        entity42.setName("休息");
        entity42.setStatusOfType(3);
        entity42.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity42.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity42);

        // Index 42 starts week 7.
        ProfessionalPlanOfDayEntity entity43 = new ProfessionalPlanOfDayEntity();
        entity43.setTargetDis(8.0);
        entity43.setName("跑步8公里");
        entity43.setStatusOfType(1);
        entity43.setDescText("这周的训练以8公里跑开始，我们要开始加大训练强度了，最后一程给自己一点挑战，加快配速跑完。");
        entity43.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity43.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity43);

        // Day 44: the segments 4.8 + 8 + 1.6 make 14.4 km, giving 96.48 and 96 points.
        ProfessionalPlanOfDayEntity entity44 = new ProfessionalPlanOfDayEntity();
        entity44.setTargetDis(14.4);
        entity44.setName("跑步14.4公里");
        entity44.setStatusOfType(1);
        entity44.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        entity44.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
        entity44.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑步8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity44);

        ProfessionalPlanOfDayEntity entity45 = new ProfessionalPlanOfDayEntity();
        entity45.setTargetDis(11.0);
        entity45.setName("跑步11公里");
        entity45.setStatusOfType(1);
        entity45.setDescText("今天以11公里维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity45.setTargetDataList("[{\"num\":1,\"dis\":11}]");
        entity45.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步11公里。\"}]");
        entityList.add(entity45);

        ProfessionalPlanOfDayEntity entity46 = new ProfessionalPlanOfDayEntity();
        entity46.setTargetDis(8.0);
        entity46.setName("跑步8公里");
        entity46.setStatusOfType(1);
        entity46.setDescText("今天进行一次8公里跑步，记得保留精力以最好的状态迎接明天的跑步训练。");
        entity46.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity46.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity46);

        ProfessionalPlanOfDayEntity entity47 = new ProfessionalPlanOfDayEntity();
        entity47.setTargetDis(8.0);
        entity47.setName("跑步8公里");
        entity47.setStatusOfType(1);
        entity47.setDescText("今天完成一次8公里跑步，有助于维持你在本周建立起来的体能，加速跑完最后一程，明天你将刷新你的跑步里程数。");
        entity47.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity47.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity47);

        // Day 48: 23.0 km is the plan's largest target, shared only with day 62; it gives 154.1
        // and 154 points, or exactly 57.5 and 58 at the 2.5 rate.
        ProfessionalPlanOfDayEntity entity48 = new ProfessionalPlanOfDayEntity();
        entity48.setTargetDis(23.0);
        entity48.setName("跑步23公里");
        entity48.setStatusOfType(1);
        entity48.setDescText("今天是本周的长跑日，你可以慢慢来，保持你的配速，加油完成今天的训练。");
        entity48.setTargetDataList("[{\"num\":1,\"dis\":23}]");
        entity48.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步23公里。\"}]");
        entityList.add(entity48);

        ProfessionalPlanOfDayEntity entity49 = new ProfessionalPlanOfDayEntity();
        entity49.setName("休息");
        entity49.setStatusOfType(3);
        entity49.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        entity49.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity49);

        // Index 49 starts week 8.
        ProfessionalPlanOfDayEntity entity50 = new ProfessionalPlanOfDayEntity();
        entity50.setTargetDis(8.0);
        entity50.setName("跑步8公里");
        entity50.setStatusOfType(1);
        entity50.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity50.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity50.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity50);

        // Day 51: the segments 1.6 + 1.6 + 1.2 + 1.6 make the 6.0 km target.
        ProfessionalPlanOfDayEntity entity51 = new ProfessionalPlanOfDayEntity();
        entity51.setTargetDis(6.0);
        entity51.setName("跑步6公里");
        entity51.setStatusOfType(1);
        entity51.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        entity51.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.2},{\"num\":4,\"dis\":1.6}]");
        entity51.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"},{\"num\":3,\"content\":\"以更快的配速跑步1.2公里。\"},{\"num\":4,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity51);

        ProfessionalPlanOfDayEntity entity52 = new ProfessionalPlanOfDayEntity();
        entity52.setTargetDis(11.0);
        entity52.setName("跑步11公里");
        entity52.setStatusOfType(1);
        entity52.setDescText("今天以11公里跑步维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity52.setTargetDataList("[{\"num\":1,\"dis\":11}]");
        entity52.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步11公里。\"}]");
        entityList.add(entity52);

        ProfessionalPlanOfDayEntity entity53 = new ProfessionalPlanOfDayEntity();
        entity53.setTargetDis(8.0);
        entity53.setName("跑步8公里");
        entity53.setStatusOfType(1);
        entity53.setDescText("今天通过8公里跑来维持体能，放慢脚步，跑完距离，准备迎接明天的下一个跑步日。");
        entity53.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity53.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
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
        entity55.setTargetDis(19.0);
        entity55.setName("跑步19公里");
        entity55.setStatusOfType(1);
        entity55.setDescText("今天用“渐进跑”的方法来完成19公里的长跑训练，让训练强度更上一层楼。");
        entity55.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":14.2},{\"num\":3,\"dis\":1.6}]");
        entity55.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步14.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity55);

        ProfessionalPlanOfDayEntity entity56 = new ProfessionalPlanOfDayEntity();
        entity56.setName("休息");
        entity56.setStatusOfType(3);
        entity56.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity56.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity56);

        // Index 56 starts week 9.
        ProfessionalPlanOfDayEntity entity57 = new ProfessionalPlanOfDayEntity();
        entity57.setTargetDis(8.0);
        entity57.setName("跑步8公里");
        entity57.setStatusOfType(1);
        entity57.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity57.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity57.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity57);

        // Day 58: the segments 1.6 + 13 + 1.6 make 16.2 km, giving 108.54 and 109 points.
        ProfessionalPlanOfDayEntity entity58 = new ProfessionalPlanOfDayEntity();
        entity58.setTargetDis(16.2);
        entity58.setName("跑步16.2公里");
        entity58.setStatusOfType(1);
        entity58.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        entity58.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":13},{\"num\":3,\"dis\":1.6}]");
        entity58.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑13公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity58);

        ProfessionalPlanOfDayEntity entity59 = new ProfessionalPlanOfDayEntity();
        entity59.setTargetDis(11.0);
        entity59.setName("跑步11公里");
        entity59.setStatusOfType(1);
        entity59.setDescText("今天以11公里跑步维持体能，保留一些体力迎接本周剩余的训练挑战。");
        entity59.setTargetDataList("[{\"num\":1,\"dis\":11}]");
        entity59.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步11公里。\"}]");
        entityList.add(entity59);

        ProfessionalPlanOfDayEntity entity60 = new ProfessionalPlanOfDayEntity();
        entity60.setTargetDis(8.0);
        entity60.setName("跑步8公里");
        entity60.setStatusOfType(1);
        entity60.setDescText("发挥昨天速度训练的效果，保持冲劲，继续完成今天的8公里跑。");
        entity60.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity60.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity60);

        ProfessionalPlanOfDayEntity entity61 = new ProfessionalPlanOfDayEntity();
        entity61.setTargetDis(8.0);
        entity61.setName("跑步8公里");
        entity61.setStatusOfType(1);
        entity61.setDescText("今天保持冲劲，完成另一次8公里跑，不过这次要保留精力，保持轻松的配速完成训练，本次跑步的主要目的是累计行程。");
        entity61.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity61.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity61);

        // Day 62, the second 23.0 km entry, gets the same 154 points as day 48.
        ProfessionalPlanOfDayEntity entity62 = new ProfessionalPlanOfDayEntity();
        entity62.setTargetDis(23.0);
        entity62.setName("跑步23公里");
        entity62.setStatusOfType(1);
        entity62.setDescText("今天是本周的长跑日，你可以慢慢来，保持你的配速，加油完成今天的训练。");
        entity62.setTargetDataList("[{\"num\":1,\"dis\":23}]");
        entity62.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步23公里。\"}]");
        entityList.add(entity62);

        ProfessionalPlanOfDayEntity entity63 = new ProfessionalPlanOfDayEntity();
        entity63.setName("休息");
        entity63.setStatusOfType(3);
        entity63.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
        entity63.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity63);

        // Index 63 starts week 10.
        ProfessionalPlanOfDayEntity entity64 = new ProfessionalPlanOfDayEntity();
        entity64.setTargetDis(8.0);
        entity64.setName("跑步8公里");
        entity64.setStatusOfType(1);
        entity64.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity64.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity64.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity64);

        // Day 65: the segments 4.8 + 8 + 1.6 make 14.4 km, the same 96 points as day 44.
        ProfessionalPlanOfDayEntity entity65 = new ProfessionalPlanOfDayEntity();
        entity65.setTargetDis(14.4);
        entity65.setName("跑步14.4公里");
        entity65.setStatusOfType(1);
        entity65.setDescText("今天用“渐进跑”的方法来完成14.4公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        entity65.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
        entity65.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity65);

        ProfessionalPlanOfDayEntity entity66 = new ProfessionalPlanOfDayEntity();
        entity66.setTargetDis(11.0);
        entity66.setName("跑步11公里");
        entity66.setStatusOfType(1);
        entity66.setDescText("保持本周的冲劲，今天继续完成11公里跑步维持体能，以舒适的配速完成训练。");
        entity66.setTargetDataList("[{\"num\":1,\"dis\":11}]");
        entity66.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步11公里。\"}]");
        entityList.add(entity66);

        ProfessionalPlanOfDayEntity entity67 = new ProfessionalPlanOfDayEntity();
        entity67.setTargetDis(8.0);
        entity67.setName("跑步8公里");
        entity67.setStatusOfType(1);
        entity67.setDescText("今天以8公里跑步来维持体能，保持舒适，稳定的配速，你正在慢慢为你的训练打下坚实的基础，加油。");
        entity67.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity67.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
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
        entity69.setTargetDis(19.0);
        entity69.setName("跑步19公里");
        entity69.setStatusOfType(1);
        entity69.setDescText("今天用“渐进跑”的方法来完成19公里的长跑训练，让训练强度更上一层楼。");
        entity69.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":14.2},{\"num\":3,\"dis\":1.6}]");
        entity69.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑14.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity69);

        ProfessionalPlanOfDayEntity entity70 = new ProfessionalPlanOfDayEntity();
        entity70.setName("休息");
        entity70.setStatusOfType(3);
        entity70.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        entity70.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity70);

        // Index 70 starts week 11 (70 / 7 + 1 = 11).
        ProfessionalPlanOfDayEntity entity71 = new ProfessionalPlanOfDayEntity();
        entity71.setTargetDis(8.0);
        entity71.setName("跑步8公里");
        entity71.setStatusOfType(1);
        entity71.setDescText("今天进行8公里放松跑，开始你的减量训练周，提高配速跑完最后一程，迎接明天的训练。");
        entity71.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity71.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity71);

        // Day 72 repeats day 58's 16.2 km split of 1.6 + 13 + 1.6.
        ProfessionalPlanOfDayEntity entity72 = new ProfessionalPlanOfDayEntity();
        entity72.setTargetDis(16.2);
        entity72.setName("跑步16.2公里");
        entity72.setStatusOfType(1);
        entity72.setDescText("今天进行一次16.2公里跑，练习半马比赛配速，充分热身后，进入跑步状态，从容训练。");
        entity72.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":13},{\"num\":3,\"dis\":1.6}]");
        entity72.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以比赛的速度跑步13公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步1.6公里。\"}]");
        entityList.add(entity72);

        ProfessionalPlanOfDayEntity entity73 = new ProfessionalPlanOfDayEntity();
        entity73.setTargetDis(8.0);
        entity73.setName("跑步8公里");
        entity73.setStatusOfType(1);
        entity73.setDescText("今天进行一次8公里轻松跑，从容训练，为之后的训练做好准备。");
        entity73.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity73.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity73);

        // Day 74: 6.4 km as a single segment, giving 43 points.
        ProfessionalPlanOfDayEntity entity74 = new ProfessionalPlanOfDayEntity();
        entity74.setTargetDis(6.4);
        entity74.setName("跑步6.4公里");
        entity74.setStatusOfType(1);
        entity74.setDescText("今天进行6.4公里恢复跑，保留体力，从容完成训练。");
        entity74.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        entity74.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(entity74);

        // Day 75: the segments 4.8 + 1.6 make the 6.4 km target.
        ProfessionalPlanOfDayEntity entity75 = new ProfessionalPlanOfDayEntity();
        entity75.setTargetDis(6.4);
        entity75.setName("跑步6.4公里");
        entity75.setStatusOfType(1);
        entity75.setDescText("通过今天的6.4公里训练找回自己的跑步节奏和状态。提高配速跑完最后一程，保持肌肉放松，为明天的长跑做准备。");
        entity75.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity75.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity75);

        // Day 76: the segments 3.2 + 8 + 1.6 make the 12.8 km target.
        ProfessionalPlanOfDayEntity entity76 = new ProfessionalPlanOfDayEntity();
        entity76.setTargetDis(12.8);
        entity76.setName("跑步12.8公里");
        entity76.setStatusOfType(1);
        entity76.setDescText("今天用“渐进跑”的方法来完成12.8公里的长跑训练，让训练强度更上一层楼。");
        entity76.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
        entity76.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(entity76);

        ProfessionalPlanOfDayEntity entity77 = new ProfessionalPlanOfDayEntity();
        entity77.setName("休息");
        entity77.setStatusOfType(3);
        entity77.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
        entity77.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity77);

        // Index 77 starts week 12, the last week.
        ProfessionalPlanOfDayEntity entity78 = new ProfessionalPlanOfDayEntity();
        entity78.setTargetDis(8.0);
        entity78.setName("跑步8公里");
        entity78.setStatusOfType(1);
        entity78.setDescText("这周的训练以8公里跑开始，提高配速跑完最后一程，迎接明天的速度训练。");
        entity78.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        entity78.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity78);

        // Day 79: the segments 3.2 + 4.8 + 3.2 make the 11.2 km target.
        ProfessionalPlanOfDayEntity entity79 = new ProfessionalPlanOfDayEntity();
        entity79.setTargetDis(11.2);
        entity79.setName("跑步11.2公里");
        entity79.setStatusOfType(1);
        entity79.setDescText("今天用“渐进跑”的方法来完成11.2公里训练，这种跑法有助于在跑步过程中加快你的配速。");
        entity79.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":3.2}]");
        entity79.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
        entityList.add(entity79);

        ProfessionalPlanOfDayEntity entity80 = new ProfessionalPlanOfDayEntity();
        entity80.setTargetDis(8.0);
        entity80.setName("跑步8公里");
        entity80.setStatusOfType(1);
        entity80.setDescText("今天进行一次8公里轻松跑，从容训练，为这周即将来到的验收结果做好准备。");
        entity80.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        entity80.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(entity80);

        // Day 81: the segments 4.8 + 1.6 make 6.4 km; it is the last run before the closing rest
        // day and the two final runs.
        ProfessionalPlanOfDayEntity entity81 = new ProfessionalPlanOfDayEntity();
        entity81.setTargetDis(6.4);
        entity81.setName("跑步6.4公里");
        entity81.setStatusOfType(1);
        entity81.setDescText("临近比赛日，今天再跑6.4公里，加速跑完最后一程，准备迎接明天的长跑。");
        entity81.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        entity81.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(entity81);

        // Day 82 is the only rest entry in week 12, two days before the plan ends.
        ProfessionalPlanOfDayEntity entity82 = new ProfessionalPlanOfDayEntity();
        entity82.setName("休息");
        entity82.setStatusOfType(3);
        entity82.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息");
        entity82.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(entity82);

        // Day 83 uses the same 1.6 + 0.8 + 0.8 split as day 33.
        ProfessionalPlanOfDayEntity entity83 = new ProfessionalPlanOfDayEntity();
        entity83.setTargetDis(3.2);
        entity83.setName("跑步3.2公里");
        entity83.setStatusOfType(1);
        entity83.setDescText("今天来一次3.2公里跑来放松你的身体，专心投入训练，为你明天验收成果做准备。");
        entity83.setTargetDataList(
                "[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
        entity83.setTargetContentList(
                "[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(entity83);

        // Index 83, day 84 of week 12, is the last entry, so after stamping the calendar stands
        // one day past its date. Its 21.0 km target gives 140.7 and 141 points, or exactly 52.5
        // and 53 at the 2.5 rate.
        ProfessionalPlanOfDayEntity entity84 = new ProfessionalPlanOfDayEntity();
        entity84.setTargetDis(21.0);
        entity84.setName("跑步21公里");
        entity84.setStatusOfType(1);
        entity84.setDescText("今天是计划的最后一天，是时候考验你的训练成果了，在模拟赛中好好展现自己！");
        entity84.setTargetDataList("[{\"num\":1,\"dis\":21}]");
        entity84.setTargetContentList("[{\"num\":1,\"content\":\"以保守的节奏跑16公里。\"},{\"num\":2,\"content\":\"加速完成最后5公里。\"}]");
        entityList.add(entity84);
    }
}
