/*
 * Builds a sixteen-week, 112-day full-marathon training schedule as a list of day entities. It
 * then stamps each entity with its calendar date, week and day position, reward points and a
 * past-or-pending status. The first constructor hands the plan constants to the base class and
 * fills the inherited entityList through initMissionlist. Only after that does
 * getTargetMissionList walk the list, which needs the list already filled and moves the inherited
 * calendar forward one day per entry. The second constructor only forwards a given list with the
 * name and level and runs neither step. Each day's date and week come from its position in the
 * list alone.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

//全马
public class FullMarathonHighFactory extends ProfessionalPlanBaseFactory {

    /**
     * Level label; both constructors pass it to the base class, and nothing else here reads it.
     */
    private static final String level = "高级";
    /**
     * Status key passed to the base class and also written onto every day entity in
     * getTargetMissionList, so all 112 rows carry this same value.
     */
    private static final String levelStatus = "fullC";
    /**
     * Plan name; both constructors pass it to the base class.
     */
    private static final String name = "全马";
    /**
     * Plan length in weeks. getTargetMissionList derives the day total from it as 16 × 7 = 112,
     * which must equal the number of entries initMissionlist appends. Adding or dropping a day, or
     * changing this value alone, breaks that match and the week numbers that rest on it.
     */
    private static final int weekSum = 16;
    /**
     * Points per kilometre in the default case. A day's points are this rate times its target
     * distance, rounded half up: 6.4 km × 7.01 = 44.864, which becomes 45.
     */
    private static final double points = 7.01;

    /**
     * Version stamp Java serialization compares when an instance is read back; keep it unless the
     * serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 1L;
    /**
     * weekSum is a compile-time constant, so the week count is folded into this text once. The
     * same string goes to the base class and is copied onto every day entity.
     */
    private static final String planDescText = "本计划需在" + weekSum + "周内完成，你可将跑步、跑步、交叉训练和休息相结合。计划里程和时间为推荐值，你可根据自身能力适当增加。";

    /**
     * The calls run in a fixed order. The base-class constructor runs first with the plan
     * constants and nextWeekStart, then initMissionlist appends the 112 days to the inherited
     * entityList, then getTargetMissionList stamps them. Calling the stamping step before the list
     * is filled would leave these days undated, unscored and without a status.
     */
    public FullMarathonHighFactory(boolean nextWeekStart) {
        super(nextWeekStart, weekSum, name, level, levelStatus, planDescText);
        initMissionlist();
        getTargetMissionList();
    }

    /**
     * Takes an existing list of day entities and passes only that list, the name and the level to
     * the base class. No days are added here, and no dates, points or statuses are recomputed, so
     * the entities keep the values they arrive with.
     */
    public FullMarathonHighFactory(List<ProfessionalPlanOfDayEntity> entityList) {
        super(entityList, name, level);
    }


    /**
     * Walks the day list in order and fills each entity's plan-level fields, calendar fields,
     * points and status. The inherited calendar is read for the date fields and then moved forward
     * one day at the end of each pass, so entry i is dated i days after the calendar's value on
     * entry. After the loop the calendar sits 112 days past that start, and any later reader of
     * the inherited field sees the moved value.
     */
    private void getTargetMissionList() {

        // When MyTextUtils.isEmpty reports the list as empty, the whole loop is skipped, nothing
        // is stamped and the calendar is not advanced.
        if (!MyTextUtils.isEmpty(entityList)) {
            // Debug log of the entry count, which on the first constructor's path is the 112
            // entries appended by initMissionlist.
            Lg.d("entityList.size()=" + entityList.size());
            for (int i = 0; i < entityList.size(); i++) {
                ProfessionalPlanOfDayEntity beanTmp = entityList.get(i);
                // Plan text and status key come from the class constants, so every entry in the
                // list gets identical values for these two fields.
                beanTmp.setPlanDescText(planDescText);
                beanTmp.setLevelStatus(levelStatus);
                // The date text uses the inherited sdf formatter, whose pattern is set outside
                // this class. It and the numeric date fields below all read the calendar before it
                // is advanced at the end of the pass, so they describe the same day.
                beanTmp.setDate(sdf.format(calendar.getTime()));
                beanTmp.setYear(calendar.get(Calendar.YEAR));
                // Calendar.MONTH counts from 0 (January is 0), so adding 1 stores months as 1 to
                // 12; the status check below subtracts it again when it rebuilds the date.
                beanTmp.setMonth(calendar.get(Calendar.MONTH) + 1);
                // monthSum is inherited and copied unchanged onto each entry.
                beanTmp.setMonthSum(monthSum);
                // Integer division groups every seven entries into one week: indexes 0–6 give week
                // 1, 7–13 give week 2, and the last index, 111, gives 111 / 7 + 1 = 16. That
                // matches weekSum only while the list holds exactly 112 entries.
                beanTmp.setWeek(i / 7 + 1);
                beanTmp.setWeekSum(weekSum);
                beanTmp.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
                // Day numbers are 1-based: index 0 is day 1 and index 111 is day 112, running
                // parallel to the week number above.
                beanTmp.setDay(i + 1);
                // The total is derived, not counted: 16 × 7 = 112. It stays correct only while
                // initMissionlist adds exactly that many entries.
                beanTmp.setDaySum(weekSum * 7);
                // Points depend only on the day's target distance, not on its segment lists. Rest
                // and cross-training entries never get setTargetDis in initMissionlist, so their
                // points come from the entity's unset distance value.
                double calPoints = 0;
                // The rate depends on the running app's package name. Either of the two listed ids
                // gives 2.5 points per kilometre; any other package uses the class rate of 7.01.
                // For example, 8 km earns exactly 20 points under the first branch and 56.08,
                // rounded to 56, under the second.
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                    calPoints = 2.5 * beanTmp.getTargetDis();

                } else {
                    calPoints = points * beanTmp.getTargetDis();
                }

                // Rounds half up by hand: the truncated value plus 0.5 is the midpoint, and
                // reaching it adds one. 9.7 × 7.01 = 67.997 is above 67.5, so it stores 68, while
                // 12.9 × 7.01 = 90.429 stays 90. A result of 0 takes the else branch and stores 0.
                if (calPoints != 0 && calPoints >= (int) calPoints + 0.5) {
                    beanTmp.setPoints((int) calPoints + 1);
                } else {
                    beanTmp.setPoints((int) calPoints);
                }
                // 判断是做还是跳过
                Calendar date1 = Calendar.getInstance();
                Calendar date2 = Calendar.getInstance();
                // The month was stored 1-based, so 1 is subtracted to get back Calendar's
                // zero-based month. This set call zeroes hour, minute and second but keeps the
                // milliseconds from getInstance. Either way, an entry dated today never compares
                // as earlier than date2.
                date1.set(beanTmp.getYear(), beanTmp.getMonth() - 1, beanTmp.getDayOfMonth(), 0, 0, 0);
                date2.set(Calendar.HOUR_OF_DAY, 0);
                date2.set(Calendar.MINUTE, 0);
                date2.set(Calendar.SECOND, 0);
                date2.set(Calendar.MILLISECOND, 0);
                // Only entries strictly before today get status 2; today and every later day get
                // status 3. If the calendar started today, all 112 entries get 3; if it started
                // ten days ago, indexes 0–9 get 2 and the rest get 3.
                if (date2.compareTo(date1) > 0) {
                    beanTmp.setStatusOfMission(2);
                } else {
                    beanTmp.setStatusOfMission(3);
                }

                // Advancing after the stamping, not before, gives index 0 the calendar's starting
                // day. Calendar.add rolls over month and year ends, so day 32 of a plan begun on
                // the first of a 31-day month lands on the first of the next month.
                calendar.add(Calendar.DATE, 1);
            }
        }
    }

    /**
     * Appends the fixed schedule to the inherited entityList, one entity per day in calendar
     * order, seven per week for sixteen weeks. statusOfType marks the kind of day, going by the
     * entries' names: 1 for a run, 2 for cross-training, 3 for rest. Only type 1 entries set a
     * target distance. Where targetDataList is set, its JSON segments' dis values add up to the
     * day's distance, and targetContentList gives the text per segment. Entry order is the
     * schedule itself, since getTargetMissionList dates each entry by its index.
     */
    private void initMissionlist() {
        // Day 1, week 1, index 0, so it gets the calendar's starting date. It is a single 6.4 km
        // segment, worth 44.864, rounded to 45, at 7.01 per km, or exactly 16 at 2.5 per km.
        ProfessionalPlanOfDayEntity item1 = new ProfessionalPlanOfDayEntity();
        item1.setTargetDis(6.4);
        item1.setName("跑步6.4公里");
        item1.setStatusOfType(1);
        item1.setDescText("你的首次全程马拉松计划由此开始。今天跑步6.4公里，开始你的训练计划。");
        item1.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        item1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(item1);

        // Day 2: data segments 1.6 + 6.4 + 1.6 = 9.6 km match the target distance, and the content
        // list gives one instruction for each segment number 1–3. Points: 9.6 × 7.01 = 67.296,
        // rounded to 67.
        ProfessionalPlanOfDayEntity item2 = new ProfessionalPlanOfDayEntity();
        item2.setTargetDis(9.6);
        item2.setName("跑步9.6公里");
        item2.setStatusOfType(1);
        item2.setDescText("今天的9.6公里跑是你的第一次速度训练，今天的跑步训练将会提升你的耐力和有氧能力，这两项能力完成你目标的关键。");
        item2.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
        item2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item2);

        ProfessionalPlanOfDayEntity item3 = new ProfessionalPlanOfDayEntity();
        item3.setTargetDis(8.0);
        item3.setName("跑步8公里");
        item3.setStatusOfType(1);
        item3.setDescText("今天，进行一次8公里跑，保持舒适的配速，期待明天首个交叉训练日吧。");
        item3.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        item3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item3);

        // Day 4 is the first of only three cross-training entries, on days 4, 11 and 25. Like rest
        // days, it sets no target distance and no data list, only description and content text.
        ProfessionalPlanOfDayEntity item4 = new ProfessionalPlanOfDayEntity();
        item4.setName("交叉训练");
        item4.setStatusOfType(2);
        item4.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        item4.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(item4);

        // Day 5: data segments 4.8 + 1.6 = 6.4 km, the same split later used by days 8, 12 and 19.
        ProfessionalPlanOfDayEntity item5 = new ProfessionalPlanOfDayEntity();
        item5.setTargetDis(6.4);
        item5.setName("跑步6.4公里");
        item5.setStatusOfType(1);
        item5.setDescText("为了维持你正在锻炼的体能，今天进行一次6.4公里跑。");
        item5.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        item5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":1,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item5);

        // Day 6 holds week 1's longest run, 16 km, worth 16 × 7.01 = 112.16, rounded to 112
        // points. Week 1 totals 6.4 + 9.6 + 8 + 6.4 + 16 = 46.4 km over five run days.
        ProfessionalPlanOfDayEntity item6 = new ProfessionalPlanOfDayEntity();
        item6.setTargetDis(16.0);
        item6.setName("跑步16公里");
        item6.setStatusOfType(1);
        item6.setDescText("今天是你的首个长跑日，你将轻松完成长跑计划。注意在跑步过程中保持舒适的配速，加油。");
        item6.setTargetDataList("[{\"num\":1,\"dis\":16}]");
        item6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
        entityList.add(item6);

        // Day 7 closes week 1 (index 6, and 6 / 7 + 1 = 1); the next entry, index 7, is the first
        // of week 2.
        ProfessionalPlanOfDayEntity item7 = new ProfessionalPlanOfDayEntity();
        item7.setName("休息");
        item7.setStatusOfType(3);
        item7.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
        item7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item7);

        // Day 8 opens week 2, which repeats week 1's layout of three runs, cross-training, a run,
        // a long run and rest. Its long run is 15.8 km instead of 16, so the week totals 46.2 km.
        ProfessionalPlanOfDayEntity item8 = new ProfessionalPlanOfDayEntity();
        item8.setTargetDis(6.4);
        item8.setName("跑步6.4公里");
        item8.setStatusOfType(1);
        item8.setDescText("今天，通过6.4公里跑维持体能，最后阶段提高配速完成训练，为明天的训练做准备。");
        item8.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        item8.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item8);

        ProfessionalPlanOfDayEntity item9 = new ProfessionalPlanOfDayEntity();
        item9.setTargetDis(9.6);
        item9.setName("跑步9.6公里");
        item9.setStatusOfType(1);
        item9.setDescText("今天的9.6公里跑需要你以稳定的配速完成本次训练，如果你在训练过程中只能很急促的说话，说明你的跑法正确。");
        item9.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
        item9.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item9);

        ProfessionalPlanOfDayEntity item10 = new ProfessionalPlanOfDayEntity();
        item10.setTargetDis(8.0);
        item10.setName("跑步8公里");
        item10.setStatusOfType(1);
        item10.setDescText("今天进行8公里恢复跑，慢慢来，不要担心配速，明天是你的下一个交叉训练日。");
        item10.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        item10.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item10);

        ProfessionalPlanOfDayEntity item11 = new ProfessionalPlanOfDayEntity();
        item11.setName("交叉训练");
        item11.setStatusOfType(2);
        item11.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        item11.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(item11);

        ProfessionalPlanOfDayEntity item12 = new ProfessionalPlanOfDayEntity();
        item12.setTargetDis(6.4);
        item12.setName("跑步6.4公里");
        item12.setStatusOfType(1);
        item12.setDescText("今天是6.4公里的热身跑，维持体能，注意最后一程加快配速，这有助于你进入状态，为明天的长跑做准备。");
        item12.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        item12.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item12);

        // Day 13: data segments 3.2 + 11 + 1.6 = 15.8 km; points are 15.8 × 7.01 = 110.758,
        // rounded to 111.
        ProfessionalPlanOfDayEntity item13 = new ProfessionalPlanOfDayEntity();
        item13.setTargetDis(15.8);
        item13.setName("跑步15.8公里");
        item13.setStatusOfType(1);
        item13.setDescText("今天的16公里跑也是你的首次渐进跑，渐进跑有助于培养你的耐力。进行跑步训练时，逐渐提高你的配速。终点前可以用不失控的配速冲刺一小段。");
        item13.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":11},{\"num\":3,\"dis\":1.6}]");
        item13.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步11公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item13);

        ProfessionalPlanOfDayEntity item14 = new ProfessionalPlanOfDayEntity();
        item14.setName("休息");
        item14.setStatusOfType(3);
        item14.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        item14.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item14);

        // Day 15 opens week 3 (index 14, and 14 / 7 + 1 = 3), where day 18 is a rest day in the
        // slot cross-training held before. The week totals 8 + 11.2 + 9.7 + 6.4 + 19 = 54.3 km.
        ProfessionalPlanOfDayEntity item15 = new ProfessionalPlanOfDayEntity();
        item15.setTargetDis(8.0);
        item15.setName("跑步8公里");
        item15.setStatusOfType(1);
        item15.setDescText("本周的训练以8公里跑开始，最后阶段提高配速完成训练，为明天的训练做准备。");
        item15.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        item15.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item15);

        // Day 16: data segments 3.2 + 6.4 + 1.6 = 11.2 km, worth 11.2 × 7.01 = 78.512, rounded to
        // 79 points.
        ProfessionalPlanOfDayEntity item16 = new ProfessionalPlanOfDayEntity();
        item16.setTargetDis(11.2);
        item16.setName("跑步11.2公里");
        item16.setStatusOfType(1);
        item16.setDescText("今天进行一次11公里跑开始你的渐进训练，它将会提升你的耐力和有氧能力，这对你将要到来的长距离训练很有帮助。");
        item16.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
        item16.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item16);

        // Day 17: 9.7 km gives 9.7 × 7.01 = 67.997, above the 67.5 midpoint, so it earns 68
        // points.
        ProfessionalPlanOfDayEntity item17 = new ProfessionalPlanOfDayEntity();
        item17.setTargetDis(9.7);
        item17.setName("跑步9.7公里");
        item17.setStatusOfType(1);
        item17.setDescText("今天进行9.7公里恢复跑，慢慢来，不要担心配速，明天是休息日。");
        item17.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        item17.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(item17);

        ProfessionalPlanOfDayEntity item18 = new ProfessionalPlanOfDayEntity();
        item18.setName("休息");
        item18.setStatusOfType(3);
        item18.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        item18.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item18);

        ProfessionalPlanOfDayEntity item19 = new ProfessionalPlanOfDayEntity();
        item19.setTargetDis(6.4);
        item19.setName("跑步6.4公里");
        item19.setStatusOfType(1);
        item19.setDescText("今天是6.4公里的热身跑，维持体能，注意最后一程加快配速，这有助于你进入状态，为明天的长跑做准备。");
        item19.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
        item19.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item19);

        // Day 20: a single 19 km segment, worth 133.19, rounded to 133 points.
        ProfessionalPlanOfDayEntity item20 = new ProfessionalPlanOfDayEntity();
        item20.setTargetDis(19.0);
        item20.setName("跑步19公里");
        item20.setStatusOfType(1);
        item20.setDescText("今天的19公里跑将会刷新你之前的里程记录。保持稳定的配速和保留足够的精力，完成每个里程碑。");
        item20.setTargetDataList("[{\"num\":1,\"dis\":19}]");
        item20.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步19公里。\"}]");
        entityList.add(item20);

        ProfessionalPlanOfDayEntity item21 = new ProfessionalPlanOfDayEntity();
        item21.setName("休息");
        item21.setStatusOfType(3);
        item21.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        item21.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item21);

        // Day 22 opens week 4, the last week with a cross-training day (day 25). The week totals 8
        // + 12.9 + 9.7 + 8 + 23 = 61.6 km.
        ProfessionalPlanOfDayEntity item22 = new ProfessionalPlanOfDayEntity();
        item22.setTargetDis(8.0);
        item22.setName("跑步8公里");
        item22.setStatusOfType(1);
        item22.setDescText("今天以8公里跑维持体能，保留一些体力迎接本周剩余的训练挑战。");
        item22.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        item22.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item22);

        // Day 23: data segments 1.6 + 9.7 + 1.6 = 12.9 km; 12.9 × 7.01 = 90.429, rounded to 90
        // points.
        ProfessionalPlanOfDayEntity item23 = new ProfessionalPlanOfDayEntity();
        item23.setTargetDis(12.9);
        item23.setName("跑步12.9公里");
        item23.setStatusOfType(1);
        item23.setDescText("今天进行一次12.9公里跑，使用交替加快和放慢配速来训练，它将会提升你的耐力，为你的训练打好基础。");
        item23.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":9.7},{\"num\":3,\"dis\":1.6}]");
        item23.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑9.7公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item23);

        ProfessionalPlanOfDayEntity item24 = new ProfessionalPlanOfDayEntity();
        item24.setTargetDis(9.7);
        item24.setName("跑步9.7公里");
        item24.setStatusOfType(1);
        item24.setDescText("今天的训练内容是9.7公里跑，保留适当的配速完成本次训练，明天是你的下一个交叉训练日。");
        item24.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
        item24.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
        entityList.add(item24);

        ProfessionalPlanOfDayEntity item25 = new ProfessionalPlanOfDayEntity();
        item25.setName("交叉训练");
        item25.setStatusOfType(2);
        item25.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        item25.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(item25);

        ProfessionalPlanOfDayEntity item26 = new ProfessionalPlanOfDayEntity();
        item26.setTargetDis(8.0);
        item26.setName("跑步8公里");
        item26.setStatusOfType(1);
        item26.setDescText("今天是8公里的热身跑，加速跑完最后一程，并注意放松肌肉，明天你将进行本周的长跑。");
        item26.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        item26.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item26);

        // Day 27: a single 23 km segment, worth 161.23, rounded to 161 points.
        ProfessionalPlanOfDayEntity item27 = new ProfessionalPlanOfDayEntity();
        item27.setTargetDis(23.0);
        item27.setName("跑步23公里");
        item27.setStatusOfType(1);
        item27.setDescText("今天进行一次23公里跑。保持稳定的配速和保留足够的精力，完成今天的训练，明天将休息一天，你受之无愧。");
        item27.setTargetDataList("[{\"num\":1,\"dis\":23}]");
        item27.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步23公里。\"}]");
        entityList.add(item27);

        ProfessionalPlanOfDayEntity item28 = new ProfessionalPlanOfDayEntity();
        item28.setName("休息");
        item28.setStatusOfType(3);
        item28.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        item28.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item28);

        // Day 29 opens week 5, with runs on six straight days before the day 35 rest. The week
        // totals 8 + 11.2 + 11 + 8 + 8 + 26 = 72.2 km.
        ProfessionalPlanOfDayEntity item29 = new ProfessionalPlanOfDayEntity();
        item29.setTargetDis(8.0);
        item29.setName("8公里");
        item29.setStatusOfType(1);
        item29.setDescText("本周的训练以8公里跑开始，最后阶段提高配速完成训练，为明天的训练做准备。");
        item29.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        item29.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item29);

        // Day 30: data segments 1.6 + 8 + 1.6 = 11.2 km.
        ProfessionalPlanOfDayEntity item30 = new ProfessionalPlanOfDayEntity();
        item30.setTargetDis(11.2);
        item30.setName("11.2公里");
        item30.setStatusOfType(1);
        item30.setDescText("今天进行一次11.2公里跑，以稳定且富有挑战性的配速完成今天的训练，加油。");
        item30.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
        item30.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步1.6公里。\"}]");
        entityList.add(item30);

        ProfessionalPlanOfDayEntity item31 = new ProfessionalPlanOfDayEntity();
        item31.setTargetDis(11.0);
        item31.setName("跑步11公里");
        item31.setStatusOfType(1);
        item31.setDescText("今天的训练内容是11公里跑，保留适当的配速完成本次训练。");
        item31.setTargetDataList("[{\"num\":1,\"dis\":11}]");
        item31.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步11公里。\"}]");
        entityList.add(item31);

        ProfessionalPlanOfDayEntity item32 = new ProfessionalPlanOfDayEntity();
        item32.setTargetDis(8.0);
        item32.setName("跑步8公里");
        item32.setStatusOfType(1);
        item32.setDescText("今天再跑一次8公里，你正在为培养惊人的体力而努力，加油。");
        item32.setTargetDataList("[{\"num\":1,\"dis\":8}]");
        item32.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item32);

        ProfessionalPlanOfDayEntity item33 = new ProfessionalPlanOfDayEntity();
        item33.setTargetDis(8.0);
        item33.setName("跑步8公里");
        item33.setStatusOfType(1);
        item33.setDescText("今天的8公里中，加速跑完最后一程，并注意放松肌肉，明天你将进行本周的长跑。");
        item33.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
        item33.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(item33);

        // Day 34 is a 26 km run worth 182.26, rounded to 182 points. It is the last entry that
        // sets a target data list; days 36 to 112 set only content lists.
        ProfessionalPlanOfDayEntity item34 = new ProfessionalPlanOfDayEntity();
        item34.setTargetDis(26.0);
        item34.setName("跑步26公里");
        item34.setStatusOfType(1);
        item34.setTargetDataList("[{\"num\":1,\"dis\":26}]");
        item34.setDescText("今天的26公里跑将会刷新你之前的里程记录。保持稳定的配速和保留足够的精力，完成每个里程碑。");
        item34.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步26公里。\"}]");
        entityList.add(item34);

        ProfessionalPlanOfDayEntity item35 = new ProfessionalPlanOfDayEntity();
        item35.setName("休息");
        item35.setStatusOfType(3);
        item35.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        item35.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item35);

        // Day 36 opens week 6 (index 35, and 35 / 7 + 1 = 6), which totals 8 + 12.9 + 13 + 8 + 26
        // = 67.9 km. From here the segment split appears only in the content text, here 6.4 + 1.6
        // km.
        ProfessionalPlanOfDayEntity item36 = new ProfessionalPlanOfDayEntity();
        item36.setTargetDis(8.0);
        item36.setName("跑步8公里");
        item36.setStatusOfType(1);
        item36.setDescText("今天进行一次8公里跑，来维持你已经逐渐养成的体能，最后一程依然要记得提高配速，为明天的训练做准备。");
        item36.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(item36);

        ProfessionalPlanOfDayEntity item37 = new ProfessionalPlanOfDayEntity();
        item37.setTargetDis(12.9);
        item37.setName("跑步12.9公里");
        item37.setStatusOfType(1);
        item37.setDescText("今天进行一次13公里跑，使用交替加快和放慢配速来训练，它将会提升你的耐力，为你的训练打好基础。");
        item37.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑9.7公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步1.6公里。\"}]");
        entityList.add(item37);

        ProfessionalPlanOfDayEntity item38 = new ProfessionalPlanOfDayEntity();
        item38.setTargetDis(13.0);
        item38.setName("跑步13公里");
        item38.setStatusOfType(1);
        item38.setDescText("今天的训练内容是13公里跑，保留精力，以舒适的配速完成本次训练，本周的训练你已经几乎完成了一半。");
        item38.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(item38);

        ProfessionalPlanOfDayEntity item39 = new ProfessionalPlanOfDayEntity();
        item39.setName("休息");
        item39.setStatusOfType(3);
        item39.setDescText("本周的训练已经过了一半啦，今天让你的身体好好休息一下。充分的休息能让你在以后的训练计划中避免运动伤害。");
        item39.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item39);

        ProfessionalPlanOfDayEntity item40 = new ProfessionalPlanOfDayEntity();
        item40.setTargetDis(8.0);
        item40.setName("跑步8公里");
        item40.setStatusOfType(1);
        item40.setDescText("今天是8公里的热身跑，加速跑完最后一程，并注意放松肌肉，明天你将进行本周的长跑。");
        item40.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item40);

        ProfessionalPlanOfDayEntity item41 = new ProfessionalPlanOfDayEntity();
        item41.setTargetDis(26.0);
        item41.setName("跑步26公里");
        item41.setStatusOfType(1);
        item41.setDescText("今天，努力完成一次26公里跑，将你的耐力提升至更高的级别，从容训练，加油。");
        item41.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步26公里。\"}]");
        entityList.add(item41);

        ProfessionalPlanOfDayEntity item42 = new ProfessionalPlanOfDayEntity();
        item42.setName("休息");
        item42.setStatusOfType(3);
        item42.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        item42.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item42);

        ProfessionalPlanOfDayEntity item43 = new ProfessionalPlanOfDayEntity();
        item43.setTargetDis(8.0);
        item43.setName("跑步8公里");
        item43.setStatusOfType(1);
        item43.setDescText("本周的训练以8公里跑开始，最后阶段提高配速完成训练，为明天的训练做准备。");
        item43.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item43);

        // Day 44: the content list splits 5.2 km into five parts, 1.6 + 0.8 + 0.4 + 0.8 + 1.6.
        // Points: 5.2 × 7.01 = 36.452, rounded to 36.
        ProfessionalPlanOfDayEntity item44 = new ProfessionalPlanOfDayEntity();
        item44.setTargetDis(5.2);
        item44.setName("跑步5.2公里");
        item44.setStatusOfType(1);
        item44.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        item44.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item44);

        ProfessionalPlanOfDayEntity item45 = new ProfessionalPlanOfDayEntity();
        item45.setTargetDis(13.0);
        item45.setName("跑步13公里");
        item45.setStatusOfType(1);
        item45.setDescText("今天的训练内容是13公里跑，保留适当的配速完成本次训练，保留精力，本周的目的是挑战你的极限。");
        item45.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(item45);

        ProfessionalPlanOfDayEntity item46 = new ProfessionalPlanOfDayEntity();
        item46.setTargetDis(8.0);
        item46.setName("跑步8公里");
        item46.setStatusOfType(1);
        item46.setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
        item46.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item46);

        ProfessionalPlanOfDayEntity item47 = new ProfessionalPlanOfDayEntity();
        item47.setTargetDis(8.0);
        item47.setName("跑步8公里");
        item47.setStatusOfType(1);
        item47.setDescText("今天的8公里中，加速跑完最后一程，并注意放松肌肉，明天你将进行本周的长跑。");
        item47.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item47);

        // Day 48: 29 km, the longest run up to this point, worth 203.29, rounded to 203 points.
        // Week 7 totals 8 + 5.2 + 13 + 8 + 8 + 29 = 71.2 km.
        ProfessionalPlanOfDayEntity item48 = new ProfessionalPlanOfDayEntity();
        item48.setTargetDis(29.0);
        item48.setName("跑步29公里");
        item48.setStatusOfType(1);
        item48.setDescText("本周的目的就是挑战你的极限，这也是此次29公里跑步训练要做的。保持稳定的配速和保留足够的精力，完成每个里程碑。");
        item48.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步29公里。\"}]");
        entityList.add(item48);

        ProfessionalPlanOfDayEntity item49 = new ProfessionalPlanOfDayEntity();
        item49.setName("休息");
        item49.setStatusOfType(3);
        item49.setDescText("恭喜你成功的挑战了你的极限，好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        item49.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item49);

        // Day 50 opens week 8, which has rest on days 52 and 54 and ends on a run rather than a
        // rest day. The week totals 6.4 + 13 + 8 + 3.2 + 21 = 51.6 km.
        ProfessionalPlanOfDayEntity item50 = new ProfessionalPlanOfDayEntity();
        item50.setTargetDis(6.4);
        item50.setName("跑步6.4公里");
        item50.setStatusOfType(1);
        item50.setDescText("今天进行一次6.4公里跑，来维持你已经逐渐养成的体能，最后一程依然要记得提高配速，为明天的训练做准备。");
        item50.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item50);

        ProfessionalPlanOfDayEntity item51 = new ProfessionalPlanOfDayEntity();
        item51.setTargetDis(13.0);
        item51.setName("跑步13公里");
        item51.setStatusOfType(1);
        item51.setDescText("今天进行一次13公里跑，在中间跑步过程中练习你的半程马拉松配速，为之后的训练热身。");
        item51.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以半马的配速跑步9.7公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item51);

        ProfessionalPlanOfDayEntity item52 = new ProfessionalPlanOfDayEntity();
        item52.setName("休息");
        item52.setStatusOfType(3);
        item52.setDescText("当你的身体适应新的训练形态，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
        item52.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item52);

        ProfessionalPlanOfDayEntity item53 = new ProfessionalPlanOfDayEntity();
        item53.setTargetDis(8.0);
        item53.setName("跑步8公里");
        item53.setStatusOfType(1);
        item53.setDescText("今天是8公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
        item53.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item53);

        ProfessionalPlanOfDayEntity item54 = new ProfessionalPlanOfDayEntity();
        item54.setName("休息");
        item54.setStatusOfType(3);
        item54.setDescText("今天好好让你的身体休息一下，不要忘记补充水分哦。");
        item54.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item54);

        // Day 55: content parts 1.6 + 0.8 + 0.8 = 3.2 km; 3.2 × 7.01 = 22.432, rounded to 22
        // points.
        ProfessionalPlanOfDayEntity item55 = new ProfessionalPlanOfDayEntity();
        item55.setTargetDis(3.2);
        item55.setName("跑步3.2公里");
        item55.setStatusOfType(1);
        item55.setDescText("今天来一次3.2公里跑来放松你的身体，专心投入训练，为你明天模拟半马做准备。");
        item55.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步0.8公里。\"},{\"num\":1,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
        entityList.add(item55);

        // Day 56: content parts 16 + 5 = 21 km, worth 21 × 7.01 = 147.21, rounded to 147 points.
        // It is index 55, and 55 / 7 + 1 = 8, so it still belongs to week 8.
        ProfessionalPlanOfDayEntity item56 = new ProfessionalPlanOfDayEntity();
        item56.setTargetDis(21.0);
        item56.setName("跑步21公里");
        item56.setStatusOfType(1);
        item56.setDescText("今天你将进行半程马拉松模拟比赛，这是为目标前程马拉松的预演，在模拟赛中好好展现自己！");
        item56.setTargetContentList("[{\"num\":1,\"content\":\"以保守的节奏跑步16公里。\"},{\"num\":2,\"content\":\"加速完成最后5公里。\"}]");
        entityList.add(item56);

        // Days 57 and 58 open week 9 with two rest days in a row; the week's runs total 13 + 8 + 8
        // + 26 = 55 km.
        ProfessionalPlanOfDayEntity item57 = new ProfessionalPlanOfDayEntity();
        item57.setName("休息");
        item57.setStatusOfType(3);
        item57.setDescText("今天充分休息，回复体能状态，快速步行，放松肌肉，舒展身体。");
        item57.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item57);

        ProfessionalPlanOfDayEntity item58 = new ProfessionalPlanOfDayEntity();
        item58.setName("休息");
        item58.setStatusOfType(3);
        item58.setDescText("今天好好休息，舒展筋骨，为了本周的训练做好准备，给身体足够的回复时间非常重要。");
        item58.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item58);

        ProfessionalPlanOfDayEntity item59 = new ProfessionalPlanOfDayEntity();
        item59.setTargetDis(13.0);
        item59.setName("跑步13公里");
        item59.setStatusOfType(1);
        item59.setDescText("今天的训练内容是13公里跑，保留适当的配速完成本次训练。");
        item59.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(item59);

        ProfessionalPlanOfDayEntity item60 = new ProfessionalPlanOfDayEntity();
        item60.setTargetDis(8.0);
        item60.setName("跑步8公里");
        item60.setStatusOfType(1);
        item60.setDescText("今天的训练内容是8公里轻松跑，保留适当的配速完成本次训练，慢馒来，保持体力，本周的重点是放松和恢复。");
        item60.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item60);

        ProfessionalPlanOfDayEntity item61 = new ProfessionalPlanOfDayEntity();
        item61.setTargetDis(8.0);
        item61.setName("跑步8公里");
        item61.setStatusOfType(1);
        item61.setDescText("今天的8公里中，加速跑完最后一程，并注意放松肌肉，明天你将进行本周的长跑。");
        item61.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item61);

        ProfessionalPlanOfDayEntity item62 = new ProfessionalPlanOfDayEntity();
        item62.setTargetDis(26.0);
        item62.setName("跑步26 公里");
        item62.setStatusOfType(1);
        item62.setDescText("这周是你的恢复周，但是你仍然需要维持体能，坚持长跑。保持稳定的配速和保留足够的精力，完成每个里程碑。");
        item62.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步26公里。\"}]");
        entityList.add(item62);

        ProfessionalPlanOfDayEntity item63 = new ProfessionalPlanOfDayEntity();
        item63.setName("休息");
        item63.setStatusOfType(3);
        item63.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        item63.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item63);

        ProfessionalPlanOfDayEntity item64 = new ProfessionalPlanOfDayEntity();
        item64.setTargetDis(8.0);
        item64.setName("跑步8公里");
        item64.setStatusOfType(1);
        item64.setDescText("今天是8公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
        item64.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item64);

        // Day 65: content parts 1.6 + 16 + 1.6 = 19.2 km; 19.2 × 7.01 = 134.592, rounded to 135
        // points.
        ProfessionalPlanOfDayEntity item65 = new ProfessionalPlanOfDayEntity();
        item65.setTargetDis(19.2);
        item65.setName("跑步19.2公里");
        item65.setStatusOfType(1);
        item65.setDescText("今天进行一次19.2公里跑，在中间跑步过程中练习你的全程马拉松配速，为之后的训练热身。");
        item65.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑步16公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item65);

        ProfessionalPlanOfDayEntity item66 = new ProfessionalPlanOfDayEntity();
        item66.setTargetDis(13.0);
        item66.setName("跑步13公里");
        item66.setStatusOfType(1);
        item66.setDescText("今天的训练内容是13公里跑，保留适当的配速完成本次训练。");
        item66.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(item66);

        ProfessionalPlanOfDayEntity item67 = new ProfessionalPlanOfDayEntity();
        item67.setTargetDis(8.0);
        item67.setName("跑步8公里");
        item67.setStatusOfType(1);
        item67.setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
        item67.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item67);

        ProfessionalPlanOfDayEntity item68 = new ProfessionalPlanOfDayEntity();
        item68.setTargetDis(8.0);
        item68.setName("跑步8公里");
        item68.setStatusOfType(1);
        item68.setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
        item68.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item68);

        // Day 69: 32 km, worth 224.32, rounded to 224 points. Week 10 totals 8 + 19.2 + 13 + 8 + 8
        // + 32 = 88.2 km.
        ProfessionalPlanOfDayEntity item69 = new ProfessionalPlanOfDayEntity();
        item69.setTargetDis(32.0);
        item69.setName("跑步32公里");
        item69.setStatusOfType(1);
        item69.setDescText("今天，努力完成一次32公里跑，将你的耐力提升至更高的级别，从容训练，加油。");
        item69.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步32公里。\"}]");
        entityList.add(item69);

        ProfessionalPlanOfDayEntity item70 = new ProfessionalPlanOfDayEntity();
        item70.setName("休息");
        item70.setStatusOfType(3);
        item70.setDescText("恭喜你完成了密集周的训练，好好享受休息日吧，训练有素的你，现在是时候进行减量训练了。");
        item70.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item70);

        // Day 71 opens week 11, which totals 8 + 5.2 + 13 + 8 + 32 = 66.2 km with rest on days 74
        // and 77.
        ProfessionalPlanOfDayEntity item71 = new ProfessionalPlanOfDayEntity();
        item71.setTargetDis(8.0);
        item71.setName("跑步8公里");
        item71.setStatusOfType(1);
        item71.setDescText("今天是8公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
        item71.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item71);

        ProfessionalPlanOfDayEntity item72 = new ProfessionalPlanOfDayEntity();
        item72.setTargetDis(5.2);
        item72.setName("跑步5.2公里");
        item72.setStatusOfType(1);
        item72.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
        item72.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item72);

        ProfessionalPlanOfDayEntity item73 = new ProfessionalPlanOfDayEntity();
        item73.setTargetDis(13.0);
        item73.setName("跑步13公里");
        item73.setStatusOfType(1);
        item73.setDescText("今天的训练内容是13公里跑，保留适当的配速完成本次训练。");
        item73.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(item73);

        ProfessionalPlanOfDayEntity item74 = new ProfessionalPlanOfDayEntity();
        item74.setName("休息");
        item74.setStatusOfType(3);
        item74.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        item74.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item74);

        ProfessionalPlanOfDayEntity item75 = new ProfessionalPlanOfDayEntity();
        item75.setTargetDis(8.0);
        item75.setName("跑步8公里");
        item75.setStatusOfType(1);
        item75.setDescText("今天的训练内容是8公里跑，维持体能，利用最后一程加速跑完来为明天的长跑热身。");
        item75.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item75);

        ProfessionalPlanOfDayEntity item76 = new ProfessionalPlanOfDayEntity();
        item76.setTargetDis(32.0);
        item76.setName("跑步32公里");
        item76.setStatusOfType(1);
        item76.setDescText("今天，努力完成一次32公里跑，将你的耐力提升至更高的级别，从容训练，加油。");
        item76.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步32公里。\"}]");
        entityList.add(item76);

        ProfessionalPlanOfDayEntity item77 = new ProfessionalPlanOfDayEntity();
        item77.setName("休息");
        item77.setStatusOfType(3);
        item77.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        item77.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item77);

        // Day 78 opens week 12. Counting this day by its 6.4 km target distance, which is what
        // points use, the week totals 6.4 + 16.2 + 13 + 8 + 8 + 21 = 72.6 km.
        ProfessionalPlanOfDayEntity item78 = new ProfessionalPlanOfDayEntity();
        item78.setTargetDis(6.4);
        item78.setName("跑步6.4公里");
        item78.setStatusOfType(1);
        item78.setDescText("今天是6.4公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
        item78.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item78);

        // Day 79: content parts 1.6 + 13 + 1.6 = 16.2 km; 16.2 × 7.01 = 113.562, rounded to 114
        // points.
        ProfessionalPlanOfDayEntity item79 = new ProfessionalPlanOfDayEntity();
        item79.setTargetDis(16.2);
        item79.setName("跑步16.2公里");
        item79.setStatusOfType(1);
        item79.setDescText("今天进行一次16.2公里跑，在中间跑步过程中练习你的半程马拉松配速，为之后的训练热身。");
        item79.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步13公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item79);

        ProfessionalPlanOfDayEntity item80 = new ProfessionalPlanOfDayEntity();
        item80.setTargetDis(13.0);
        item80.setName("跑步13公里");
        item80.setStatusOfType(1);
        item80.setDescText("今天的训练内容是13公里跑，保留适当的配速完成本次训练。");
        item80.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(item80);

        ProfessionalPlanOfDayEntity item81 = new ProfessionalPlanOfDayEntity();
        item81.setTargetDis(8.0);
        item81.setName("跑步8公里");
        item81.setStatusOfType(1);
        item81.setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
        item81.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item81);

        ProfessionalPlanOfDayEntity item82 = new ProfessionalPlanOfDayEntity();
        item82.setTargetDis(8.0);
        item82.setName("跑步8公里");
        item82.setStatusOfType(1);
        item82.setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
        item82.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item82);

        ProfessionalPlanOfDayEntity item83 = new ProfessionalPlanOfDayEntity();
        item83.setTargetDis(21.0);
        item83.setName("跑步21公里");
        item83.setStatusOfType(1);
        item83.setDescText("今天，努力完成一次21公里跑，将你的耐力提升至更高的级别，从容训练，加油。");
        item83.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步21公里。\"}]");
        entityList.add(item83);

        ProfessionalPlanOfDayEntity item84 = new ProfessionalPlanOfDayEntity();
        item84.setName("休息");
        item84.setStatusOfType(3);
        item84.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        item84.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item84);

        // Day 85 opens week 13, the plan's heaviest week, with six run days before the day 91
        // rest.
        ProfessionalPlanOfDayEntity item85 = new ProfessionalPlanOfDayEntity();
        item85.setTargetDis(8.0);
        item85.setName("跑步8公里");
        item85.setStatusOfType(1);
        item85.setDescText("今天是8公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
        item85.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item85);

        ProfessionalPlanOfDayEntity item86 = new ProfessionalPlanOfDayEntity();
        item86.setTargetDis(19.2);
        item86.setName("跑步19.2公里");
        item86.setStatusOfType(1);
        item86.setDescText("今天进行一次19公里跑，在中间跑步过程中练习你的全程马拉松配速，为之后的训练热身。");
        item86.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑步16公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item86);

        ProfessionalPlanOfDayEntity item87 = new ProfessionalPlanOfDayEntity();
        item87.setTargetDis(13.0);
        item87.setName("跑步13公里");
        item87.setStatusOfType(1);
        item87.setDescText("今天是13公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
        item87.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(item87);

        ProfessionalPlanOfDayEntity item88 = new ProfessionalPlanOfDayEntity();
        item88.setTargetDis(8.0);
        item88.setName("跑步8公里");
        item88.setStatusOfType(1);
        item88.setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
        item88.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item88);

        ProfessionalPlanOfDayEntity item89 = new ProfessionalPlanOfDayEntity();
        item89.setTargetDis(8.0);
        item89.setName("跑步8公里");
        item89.setStatusOfType(1);
        item89.setDescText("今天的训练内容是8公里跑，维持体能，利用最后一程加速跑完来为明天的长跑热身。");
        item89.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item89);

        // Day 90: 35 km, the longest entry before the last day, worth 245.35, rounded to 245
        // points. Week 13 totals 8 + 19.2 + 13 + 8 + 8 + 35 = 91.2 km, the highest weekly sum in
        // the list.
        ProfessionalPlanOfDayEntity item90 = new ProfessionalPlanOfDayEntity();
        item90.setTargetDis(35.0);
        item90.setName("跑步35公里");
        item90.setStatusOfType(1);
        item90.setDescText("今天的训练是35公里跑步，扎实的完成这次训练，慢慢来，不用担心配速。");
        item90.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步35公里。\"}]");
        entityList.add(item90);

        // Day 91 (index 90, week 13) and day 92 (index 91, and 91 / 7 + 1 = 14) are consecutive
        // rest days that straddle the week boundary.
        ProfessionalPlanOfDayEntity item91 = new ProfessionalPlanOfDayEntity();
        item91.setName("休息");
        item91.setStatusOfType(3);
        item91.setDescText("今天你可以休息一天，好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
        item91.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item91);

        ProfessionalPlanOfDayEntity item92 = new ProfessionalPlanOfDayEntity();
        item92.setName("休息");
        item92.setStatusOfType(3);
        item92.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        item92.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item92);

        ProfessionalPlanOfDayEntity item93 = new ProfessionalPlanOfDayEntity();
        item93.setTargetDis(16.2);
        item93.setName("跑步16.2公里");
        item93.setStatusOfType(1);
        item93.setDescText("今天进行一次16公里跑，在中间跑步过程中练习你的全程马拉松配速，为之后的训练热身。");
        item93.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑13公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item93);

        ProfessionalPlanOfDayEntity item94 = new ProfessionalPlanOfDayEntity();
        item94.setTargetDis(13.0);
        item94.setName("跑步13公里");
        item94.setStatusOfType(1);
        item94.setDescText("今天进行一次13公里跑，在中间跑步过程中练习你的半程马拉松配速，为之后的训练热身。");
        item94.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
        entityList.add(item94);

        ProfessionalPlanOfDayEntity item95 = new ProfessionalPlanOfDayEntity();
        item95.setTargetDis(8.0);
        item95.setName("跑步8公里");
        item95.setStatusOfType(1);
        item95.setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
        item95.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item95);

        ProfessionalPlanOfDayEntity item96 = new ProfessionalPlanOfDayEntity();
        item96.setTargetDis(6.4);
        item96.setName("跑步6.4公里");
        item96.setStatusOfType(1);
        item96.setDescText("今天的训练内容是6.4公里跑，维持体能，利用最后一程加速跑完来为明天的长跑热身。");
        item96.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item96);

        // Day 97: content parts 13 + 13 = 26 km. Week 14 totals 16.2 + 13 + 8 + 6.4 + 26 = 69.6 km
        // between two rest days.
        ProfessionalPlanOfDayEntity item97 = new ProfessionalPlanOfDayEntity();
        item97.setTargetDis(26.0);
        item97.setName("跑步26公里");
        item97.setStatusOfType(1);
        item97.setDescText("今天，努力完成一次26公里跑，维持你这段时间增加的耐力，从容训练，加油。");
        item97.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑13公里。\"}]");
        entityList.add(item97);

        ProfessionalPlanOfDayEntity item98 = new ProfessionalPlanOfDayEntity();
        item98.setName("休息");
        item98.setStatusOfType(3);
        item98.setDescText("好好享受休息日吧，你可以通过快走放松肌肉，舒展筋骨为下周的训练做好准备。");
        item98.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item98);

        // Day 99 opens week 15, which totals 8 + 5.2 + 11 + 8 + 6.4 + 19 = 57.6 km.
        ProfessionalPlanOfDayEntity item99 = new ProfessionalPlanOfDayEntity();
        item99.setTargetDis(8.0);
        item99.setName("跑步8公里");
        item99.setStatusOfType(1);
        item99.setDescText("进行8公里放松跑，开始本周的训练。加速跑完最后一段。");
        item99.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item99);

        ProfessionalPlanOfDayEntity item100 = new ProfessionalPlanOfDayEntity();
        item100.setTargetDis(5.2);
        item100.setName("跑步5.2公里");
        item100.setStatusOfType(1);
        item100.setDescText("今天，进行间歇性训练，在间歇训练阶段尽可能加速。");
        item100.setTargetContentList("[{\"num\":1,\"content\":\"先进行1.6公里的热身跑。\"},{\"num\":2,\"content\":\"间歇跑，以更快的速度完成0.8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以更快的配速跑步0.8公里。\"},{\"num\":5,\"content\":\"用缓和的配速完成最后1.6公里。\"}]");
        entityList.add(item100);

        ProfessionalPlanOfDayEntity item101 = new ProfessionalPlanOfDayEntity();
        item101.setTargetDis(11.0);
        item101.setName("跑步11公里");
        item101.setStatusOfType(1);
        item101.setDescText("今天，进行短跑11公里的轻松训练，随着比赛周的领近。你应放慢脚步，保留体力。");
        item101.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步11公里。\"}]");
        entityList.add(item101);

        ProfessionalPlanOfDayEntity item102 = new ProfessionalPlanOfDayEntity();
        item102.setTargetDis(8.0);
        item102.setName("跑步8公里");
        item102.setStatusOfType(1);
        item102.setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
        item102.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
        entityList.add(item102);

        ProfessionalPlanOfDayEntity item103 = new ProfessionalPlanOfDayEntity();
        item103.setTargetDis(6.4);
        item103.setName("跑步6.4公里");
        item103.setStatusOfType(1);
        item103.setDescText("今天以6.4公里跑维持体能，从容进行训练。在最后一程加快配速。");
        item103.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item103);

        ProfessionalPlanOfDayEntity item104 = new ProfessionalPlanOfDayEntity();
        item104.setTargetDis(19.0);
        item104.setName("跑步19公里");
        item104.setStatusOfType(1);
        item104.setDescText("今天是你在比赛周之前的最后一次长跑，过后你将努力保留体力和养精蓄锐，准备迎接比赛日。");
        item104.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步19公里。\"}]");
        entityList.add(item104);

        ProfessionalPlanOfDayEntity item105 = new ProfessionalPlanOfDayEntity();
        item105.setName("休息");
        item105.setStatusOfType(3);
        item105.setDescText("好好享受休息日吧，你可以通过快走放松肌肉，舒展筋骨为下周的训练做好准备。");
        item105.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item105);

        // Day 106 opens week 16, the final week, which totals 8 + 16.2 + 6.4 + 8 + 3.2 + 42 = 83.8
        // km including the last day.
        ProfessionalPlanOfDayEntity item106 = new ProfessionalPlanOfDayEntity();
        item106.setTargetDis(8.0);
        item106.setName("跑步8公里");
        item106.setStatusOfType(1);
        item106.setDescText("比赛周的开始，进行一次短距离的8公里跑，放松身体并做好准备在明天练习比赛配速");
        item106.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item106);

        ProfessionalPlanOfDayEntity item107 = new ProfessionalPlanOfDayEntity();
        item107.setTargetDis(16.2);
        item107.setName("跑步16.2公里");
        item107.setStatusOfType(1);
        item107.setDescText("今天你将最后一次练习你的马拉松配速。你已经完成了所有训练，现在是你放松身体踏上赛场的时候了。");
        item107.setTargetContentList("[{\"num\":1,\"content\":\"先进行1.6公里的热身跑。\"},{\"num\":2,\"content\":\"以马拉松的配速跑步13公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(item107);

        ProfessionalPlanOfDayEntity item108 = new ProfessionalPlanOfDayEntity();
        item108.setTargetDis(6.4);
        item108.setName("跑步6.4公里");
        item108.setStatusOfType(1);
        item108.setDescText("今天进行短跑6.4公里的轻松训练。放慢脚步，保留体力。");
        item108.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
        entityList.add(item108);

        ProfessionalPlanOfDayEntity item109 = new ProfessionalPlanOfDayEntity();
        item109.setTargetDis(8.0);
        item109.setName("跑步8公里");
        item109.setStatusOfType(1);
        item109.setDescText("今天，通过最后一次放松跑来维持体能。在本次8公里跑中，加快配速跑到终点。");
        item109.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
        entityList.add(item109);

        ProfessionalPlanOfDayEntity item110 = new ProfessionalPlanOfDayEntity();
        item110.setName("休息");
        item110.setStatusOfType(3);
        item110.setDescText("好好享受休息日吧，养精蓄锐，保持身体最佳状态。");
        item110.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(item110);

        // Day 111: content parts 1.6 + 0.8 + 0.8 = 3.2 km.
        ProfessionalPlanOfDayEntity item111 = new ProfessionalPlanOfDayEntity();
        item111.setTargetDis(3.2);
        item111.setName("跑步3.2公里");
        item111.setStatusOfType(1);
        item111.setDescText("今天，完成3.2公里轻松跑，让你的肌肉保持放松和舒展。");
        item111.setTargetContentList("[{\"num\":1,\"content\":\"先进行1.6公里的热身跑。\"},{\"num\":2,\"content\":\"用你习惯的配速跑0.8公里。\"},{\"num\":3,\"content\":\"以缓和的配速跑完最后0.8公里。\"}]");
        entityList.add(item111);

        // Day 112, index 111, fills the last slot of the 112-day total. Its 42 km target earns
        // 294.42, rounded to 294 points at 7.01 per km, or exactly 105 at 2.5 per km. Any entry
        // appended after it would get week 17, past weekSum.
        ProfessionalPlanOfDayEntity item112 = new ProfessionalPlanOfDayEntity();
        item112.setTargetDis(42.0);
        item112.setName("竞赛42公里");
        item112.setStatusOfType(1);
        item112.setDescText("今天你将上场，创造你新的马拉松个人记录。");
        item112.setTargetContentList("[{\"num\":1,\"content\":\"以保守的节奏跑完第一次32公里。\"},{\"num\":2,\"content\":\"最后10公里，尝试保存你的速度。\"}]");
        entityList.add(item112);
    }


}
