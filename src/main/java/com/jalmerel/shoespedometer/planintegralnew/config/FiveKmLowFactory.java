/*
 * Builds an eight-week, 56-day beginner 5 km training plan as a list of day entities, then stamps
 * each entity with calendar and scoring data. The boolean constructor passes fixed plan settings
 * to the base factory. initMissionlist then appends one entity per day in plan order, and
 * getTargetMissionList walks that list to fill in dates, week and day numbers, points and a
 * past-or-upcoming status. The list constructor only hands an existing list to the base factory
 * and runs neither step. The inherited entityList, calendar, sdf and monthSum are shared by the
 * two steps, and calendar moves forward once per entity, so list order alone decides each day's
 * date.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Factory for one fixed plan. All day content sits in initMissionlist, while week, day, date and
 * points are derived from each entity's position in entityList. Any change to the content
 * therefore shifts the derived numbering of every later day.
 */
public class FiveKmLowFactory extends ProfessionalPlanBaseFactory
{

    /**
     * Serialization version for this class, relevant only to Java serialization; keep it unchanged
     * while previously serialized factories must remain readable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Points per kilometre of target distance on the default branch of getTargetMissionList. For
     * example, a 1.6 km day gives 6 × 1.6 = 9.6, which rounds to 10 points.
     */
    private static final double points = 6;

    /**
     * Plan name and level are the only plan settings passed by both constructors.
     */
    private static final String name = "5公里";
    private static final String level = "初级";
    /**
     * Level code passed to the base factory for a new plan and also written onto every day entity
     * in getTargetMissionList.
     */
    private static final String levelStatus = "5A";
    /**
     * Plan length in weeks. It feeds the base factory, the daySum of 7 × 8 = 56 stamped on each
     * day and the text of planDescText. It does not control how many entities initMissionlist
     * creates, so a different value needs matching day entries.
     */
    private static final int weekSum = 8;

    /**
     * Built once by string concatenation when the class loads, so the value of weekSum (8) is
     * embedded in the text. It is both given to the base factory and copied onto every day entity.
     */
    private static final String planDescText = "本计划需在" + weekSum + "周内完成，你可将快走、跑步、交叉训练和休息相结合。计划里程和时间为推荐值，你可根据自身能力适当增加。";

    /**
     * 根据已有的每日计划列表创建
     * 
     * @param entityList
     */
    public FiveKmLowFactory(List<ProfessionalPlanOfDayEntity> entityList)
    {
        // Only name and level are passed on; the entities are used as given. Their dates, points
        // and statuses therefore stay as stored and are not recomputed for today's date.
        super(entityList, name, level);
    }

    /**
     * 生成 5公里 初级 计划
     * 
     * @param isNextWeekStart
     */
    public FiveKmLowFactory(boolean isNextWeekStart)
    {
        // The base factory receives the start flag and all fixed settings. It must leave
        // entityList, calendar and sdf ready, because the two calls below add to the list and read
        // the calendar.
        super(isNextWeekStart, weekSum, name, level, levelStatus, planDescText);
        // Must run before getTargetMissionList, which only iterates over entries already in the
        // list. In the reverse order, the days would end up with no dates, numbers, points or
        // statuses.
        initMissionlist();

        getTargetMissionList();
    }

    /**
     * Uses the list index i as the day position: day is i + 1 and week is i / 7 + 1 by integer
     * division. So indexes 0 to 6 form week 1, index 7 starts week 2, and index 55 is day 56 of
     * week 8. The shared calendar moves forward one day after each entity, so consecutive entries
     * get consecutive dates starting from wherever the base factory placed it.
     */
    private void getTargetMissionList()
    {
        // When the list is reported empty, nothing is stamped and the shared calendar is not
        // advanced.
        if (!MyTextUtils.isEmpty(entityList))
        {
            // Debug output of how many entities will be stamped; this is 56 when initMissionlist
            // added to an empty list.
            Lg.d("entityList.size()=" + entityList.size());
            for (int i = 0; i < entityList.size(); i++)
            {
                ProfessionalPlanOfDayEntity planDay = entityList.get(i);
                planDay.setPlanDescText(planDescText);
                planDay.setLevelStatus(levelStatus);
                // The date string, year, month and day of month are all read from the same
                // calendar state before the calendar is advanced at the end of the iteration. They
                // always describe the same day.
                planDay.setDate(sdf.format(calendar.getTime()));
                planDay.setYear(calendar.get(Calendar.YEAR));
                // Calendar.MONTH counts from zero, so one is added to store January as 1. The
                // status check below subtracts it again when rebuilding the date.
                planDay.setMonth(calendar.get(Calendar.MONTH) + 1);
                // The inherited monthSum is copied unchanged onto every day; nothing here computes
                // it.
                planDay.setMonthSum(monthSum);

                // Integer division groups seven entries per week. For example, i = 13 gives 13 / 7
                // + 1 = 2, and i = 14 gives 3.
                planDay.setWeek(i / 7 + 1);
                planDay.setWeekSum(weekSum);

                planDay.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));

                planDay.setDay(i + 1);// 改变属性值
                // Fixed at weekSum × 7 = 56 whatever the list size. Adding or removing a day in
                // initMissionlist would make the last day number differ from this total.
                planDay.setDaySum(weekSum * 7);// 改变属性值

                // The day's points are its target distance times a per-kilometre rate, rounded
                // half up below.
                double points1;
                // Two specific application package names get a rate of 2.5 points per kilometre;
                // every other package uses points. The package name is read from the application
                // context on each iteration, so that context must exist whenever this factory is
                // built.
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test"))
                {
                    // For example, a 3.2 km day gives 2.5 × 3.2 = 8.0, which is stored as 8
                    // points.
                    points1 = 2.5 * planDay.getTargetDis();
                }
                else
                {
                    // For example, a 4.8 km day gives 6 × 4.8 = 28.8, which rounds to 29 points.
                    points1 = points * planDay.getTargetDis();
                }
                // A zero product, such as for a day whose distance is 0, is stored as 0 points
                // without rounding.
                if (points1 != 0)
                {
                    // Rounds half up by comparing the value with its truncation plus 0.5. For 8.8
                    // km, 6 × 8.8 = 52.8, and 52.8 ≥ 52.5 gives 53. For 6.4 km, 38.4 < 38.5 gives
                    // 38. Whole products such as 6 × 5.0 = 30 stay at 30.
                    if (points1 >= ((int)points1 + 0.5))
                    {
                        planDay.setPoints((int)points1 + 1);
                    }
                    else
                    {
                        planDay.setPoints((int)points1);
                    }
                }
                else
                {
                    planDay.setPoints((int)points1);
                }
                // Rebuilds the plan day's date at the start of its day from the year, month and
                // day of month just written. The comparison therefore uses the stored values
                // rather than the shared calendar.
                Calendar selectCal = Calendar.getInstance();
                selectCal.set(planDay.getYear(), planDay.getMonth() - 1, planDay.getDayOfMonth(), 0, 0, 0);
                // Today truncated to midnight. With both sides at the start of their day, the
                // comparison depends on the calendar date and not on the current time.
                Calendar currentCal = Calendar.getInstance();
                currentCal.set(Calendar.HOUR_OF_DAY, 0);
                currentCal.set(Calendar.MINUTE, 0);
                currentCal.set(Calendar.SECOND, 0);
                currentCal.set(Calendar.MILLISECOND, 0);
                // 判断当前天是否超过今天了
                if (currentCal.compareTo(selectCal) > 0)
                {
                    // Days strictly before today are marked 2.
                    planDay.setStatusOfMission(2);
                }
                else
                {
                    // Today and later days are marked 3. A plan whose first date is today or later
                    // therefore has every day at 3 when it is built.
                    planDay.setStatusOfMission(3);
                }

                // 加一天
                calendar.add(Calendar.DATE, 1);

            }

        }
    }

    /**
     * Appends the 56 day entities in calendar order; list position, not any field, decides each
     * one's day and week. statusOfType is 1 for walking or running days with a target distance, 2
     * for cross-training and 3 for rest. Only type 1 days set targetDis and targetDataList, so the
     * other types are scored with the entity's default distance. Every week puts cross-training on
     * its third day and rest on its fourth.
     */
    private void initMissionlist()
    {
        // Index 0, day 1 of week 1. Scored at 6 × 1.6 = 9.6, rounded to 10 points on the default
        // rate, or 2.5 × 1.6 = 4 on the alternative rate.
        ProfessionalPlanOfDayEntity planDay1 = new ProfessionalPlanOfDayEntity();
        planDay1.setTargetDis(1.6);
        planDay1.setName("快走1.6公里");
        planDay1.setStatusOfType(1);
        planDay1.setDescText("你的5公里计划由此开始。今天快走1.6公里，开始你的训练计划。");
        // targetDataList and targetContentList are JSON arrays whose num fields pair each distance
        // segment with its instruction. A single-segment day repeats targetDis as its only dis
        // entry.
        planDay1.setTargetDataList("[{\"num\":1,\"dis\":1.6}]");
        planDay1.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(planDay1);

        ProfessionalPlanOfDayEntity planDay2 = new ProfessionalPlanOfDayEntity();
        planDay2.setTargetDis(2.4);
        planDay2.setName("跑步2.4公里");
        planDay2.setStatusOfType(1);
        planDay2.setDescText("今天开始跑步。为了轻松的习惯训练，建议你每分钟交替进行快走和跑步。你的配速应较慢而易于控制。");
        planDay2.setTargetDataList("[{\"num\":1,\"dis\":2.4}]");
        planDay2.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步，完成2.4公里跑\"}]");
        entityList.add(planDay2);

        // Cross-training day with no targetDis or targetDataList; it carries only an instruction
        // segment.
        ProfessionalPlanOfDayEntity planDay3 = new ProfessionalPlanOfDayEntity();
        planDay3.setName("交叉训练");
        planDay3.setStatusOfType(2);
        planDay3.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        planDay3.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(planDay3);

        // Rest day: type 3, and like cross-training it has content but no distance segments.
        ProfessionalPlanOfDayEntity planDay4 = new ProfessionalPlanOfDayEntity();
        planDay4.setName("休息");
        planDay4.setStatusOfType(3);
        planDay4.setDescText("当你的身体适应新的训练形态，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
        planDay4.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(planDay4);

        ProfessionalPlanOfDayEntity planDay5 = new ProfessionalPlanOfDayEntity();
        planDay5.setTargetDis(1.6);
        planDay5.setName("快走1.6公里");
        planDay5.setStatusOfType(1);
        planDay5.setDescText("今天，通过另一次1.6公里慢跑，继续推进，你的体能每天都在提升。");
        planDay5.setTargetDataList("[{\"num\":1,\"dis\":1.6}]");
        planDay5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走1.6公里。\"}]");
        entityList.add(planDay5);

        ProfessionalPlanOfDayEntity planDay6 = new ProfessionalPlanOfDayEntity();
        planDay6.setTargetDis(3.2);
        planDay6.setName("跑步3.2公里");
        planDay6.setStatusOfType(1);
        planDay6.setDescText("在这次3.2公里跑中，交替进行快走和跑步，保持舒适的配速完成训练。");
        planDay6.setTargetDataList("[{\"num\":1,\"dis\":3.2}]");
        planDay6.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步3.2公里。\"}]");
        entityList.add(planDay6);

        ProfessionalPlanOfDayEntity planDay7 = new ProfessionalPlanOfDayEntity();
        planDay7.setTargetDis(1.6);
        planDay7.setName("快走1.6公里");
        planDay7.setStatusOfType(1);
        planDay7.setDescText("今天，通过1.6公里快走进行恢复。本周，你完成了第一周的训练。");
        planDay7.setTargetDataList("[{\"num\":1,\"dis\":1.6}]");
        planDay7.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走1.6公里。\"}]");
        entityList.add(planDay7);

        // Index 7, so 7 / 7 + 1 puts this first entry of week 2 at day 8.
        ProfessionalPlanOfDayEntity planDay8 = new ProfessionalPlanOfDayEntity();
        planDay8.setTargetDis(3.2);
        planDay8.setName("快走3.2公里");
        planDay8.setStatusOfType(1);
        planDay8.setDescText("今天，以3.2公里快走开始你本周的训练，保持较快的配速。");
        planDay8.setTargetDataList("[{\"num\":1,\"dis\":3.2}]");
        planDay8.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走3.2公里。\"}]");
        entityList.add(planDay8);

        ProfessionalPlanOfDayEntity planDay9 = new ProfessionalPlanOfDayEntity();
        planDay9.setTargetDis(3.2);
        planDay9.setName("跑步3.2公里");
        planDay9.setStatusOfType(1);
        planDay9.setDescText("今天，通过3.2公里跑，为你的5公里跑建立基础。每2分钟交替进行快走和跑步，保存轻松的配速。");
        planDay9.setTargetDataList("[{\"num\":1,\"dis\":3.2}]");
        planDay9.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走3.2公里。\"}]");
        entityList.add(planDay9);

        ProfessionalPlanOfDayEntity planDay10 = new ProfessionalPlanOfDayEntity();
        planDay10.setName("交叉训练");
        planDay10.setStatusOfType(2);
        planDay10.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        planDay10.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(planDay10);

        ProfessionalPlanOfDayEntity planDay11 = new ProfessionalPlanOfDayEntity();
        planDay11.setName("休息");
        planDay11.setStatusOfType(3);
        planDay11.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        planDay11.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(planDay11);

        ProfessionalPlanOfDayEntity planDay12 = new ProfessionalPlanOfDayEntity();
        planDay12.setTargetDis(2.4);
        planDay12.setName("快走2.4公里");
        planDay12.setStatusOfType(1);
        planDay12.setDescText("今天，通过2.4公里快走来热身，并为明天的跑步做好准备。");
        planDay12.setTargetDataList("[{\"num\":1,\"dis\":2.4}]");
        planDay12.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走2.4公里。\"}]");
        entityList.add(planDay12);

        // Longest target so far: 6 × 4.8 = 28.8, scored as 29 points on the default rate.
        ProfessionalPlanOfDayEntity planDay13 = new ProfessionalPlanOfDayEntity();
        planDay13.setTargetDis(4.8);
        planDay13.setName("跑步4.8公里");
        planDay13.setStatusOfType(1);
        planDay13.setDescText("今天，将会把你的跑步推向新高度-4.8公里。你可以交替进行快走和跑步完成计划。");
        planDay13.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        planDay13.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步4.8公里。\"}]");
        entityList.add(planDay13);

        ProfessionalPlanOfDayEntity planDay14 = new ProfessionalPlanOfDayEntity();
        planDay14.setTargetDis(2.4);
        planDay14.setName("快走2.4公里");
        planDay14.setStatusOfType(1);
        planDay14.setDescText("今天，通过2.4公里快走，保持轻松舒适的配速完成。");
        planDay14.setTargetDataList("[{\"num\":1,\"dis\":2.4}]");
        planDay14.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走2.4公里。\"}]");
        entityList.add(planDay14);

        // Index 14 begins week 3 (day 15).
        ProfessionalPlanOfDayEntity planDay15 = new ProfessionalPlanOfDayEntity();
        planDay15.setTargetDis(3.2);
        planDay15.setName("快走3.2公里");
        planDay15.setStatusOfType(1);
        planDay15.setDescText("第三周的第一天，训练以快走3.2公里开始。保持较快的配速并舒展筋骨，加油为下次跑步做好准备。");
        planDay15.setTargetDataList("[{\"num\":1,\"dis\":3.2}]");
        planDay15.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快3.2公里。\"}]");
        entityList.add(planDay15);

        ProfessionalPlanOfDayEntity planDay16 = new ProfessionalPlanOfDayEntity();
        planDay16.setTargetDis(4.8);
        planDay16.setName("跑步4.8公里");
        planDay16.setStatusOfType(1);
        planDay16.setDescText("今天，通过4.8公里跑，继续锻炼你的体力。你可以交替进行快走和跑步完成计划。");
        planDay16.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        planDay16.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步4.8公里。\"}]");
        entityList.add(planDay16);

        ProfessionalPlanOfDayEntity planDay17 = new ProfessionalPlanOfDayEntity();
        planDay17.setName("交叉训练");
        planDay17.setStatusOfType(2);
        planDay17.setDescText("今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
        planDay17.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(planDay17);

        ProfessionalPlanOfDayEntity planDay18 = new ProfessionalPlanOfDayEntity();
        planDay18.setName("休息");
        planDay18.setStatusOfType(3);
        planDay18.setDescText("本周的训练已经过了一半啦，今天让你的身体好好休息一下。充分的休息能让你在以后的训练计划中避免运动伤害。");
        planDay18.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(planDay18);

        ProfessionalPlanOfDayEntity planDay19 = new ProfessionalPlanOfDayEntity();
        planDay19.setTargetDis(3.2);
        planDay19.setName("快走3.2公里");
        planDay19.setStatusOfType(1);
        planDay19.setDescText("今天，保持放松，快走3.2公里，为明天即将到来的最长距离跑步做好准备。");
        planDay19.setTargetDataList("[{\"num\":1,\"dis\":3.2}]");
        planDay19.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快3.2公里。\"}]");
        entityList.add(planDay19);

        // First 6.4 km day: 6 × 6.4 = 38.4, which stays at 38 points because 38.4 is below 38.5.
        ProfessionalPlanOfDayEntity planDay20 = new ProfessionalPlanOfDayEntity();
        planDay20.setTargetDis(6.4);
        planDay20.setName("跑步6.4公里");
        planDay20.setStatusOfType(1);
        planDay20.setDescText("今天又可以挑战新等级的跑步了，这6.4公里，你可以用交替进行快走和跑步。");
        planDay20.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        planDay20.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步6.4公里。\"}]");
        entityList.add(planDay20);

        ProfessionalPlanOfDayEntity planDay21 = new ProfessionalPlanOfDayEntity();
        planDay21.setTargetDis(3.2);
        planDay21.setName("快走3.2公里");
        planDay21.setStatusOfType(1);
        planDay21.setDescText("今天，我们要进行3.2公里的快走，让肌肉要保持放松哦。");
        planDay21.setTargetDataList("[{\"num\":1,\"dis\":3.2}]");
        planDay21.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走3.2公里。\"}]");
        entityList.add(planDay21);

        // Index 21 begins week 4 (day 22).
        ProfessionalPlanOfDayEntity planDay22 = new ProfessionalPlanOfDayEntity();
        planDay22.setTargetDis(4.8);
        planDay22.setName("跑步4.8公里");
        planDay22.setStatusOfType(1);
        planDay22.setDescText("今天，进行一次4.8公里跑，为明天的训练做准备。你可以交替进行快走和跑步完成计划。");
        planDay22.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        planDay22.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步4.8公里。\"}]");
        entityList.add(planDay22);

        ProfessionalPlanOfDayEntity planDay23 = new ProfessionalPlanOfDayEntity();
        planDay23.setTargetDis(6.4);
        planDay23.setName("跑步6.4公里");
        planDay23.setStatusOfType(1);
        planDay23.setDescText("今天跑6.4公里，保持舒适的配速交替进行快走和跑步。加油，每天都在进步的你，是时候提升训练强度了。");
        planDay23.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        planDay23.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步6.4公里。\"}]");
        entityList.add(planDay23);

        ProfessionalPlanOfDayEntity planDay24 = new ProfessionalPlanOfDayEntity();
        planDay24.setName("交叉训练");
        planDay24.setStatusOfType(2);
        planDay24.setDescText("今天进行一些交叉训练。尝试更多种多样的训练内容吧，划船也可以哦。");
        planDay24.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(planDay24);

        ProfessionalPlanOfDayEntity planDay25 = new ProfessionalPlanOfDayEntity();
        planDay25.setName("休息");
        planDay25.setStatusOfType(3);
        planDay25.setDescText("在6.4公里和交叉训练之后，是时候好好让你的身体休息一下了，不要忘记补充水分哦。");
        planDay25.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(planDay25);

        ProfessionalPlanOfDayEntity planDay26 = new ProfessionalPlanOfDayEntity();
        planDay26.setTargetDis(4.8);
        planDay26.setName("跑步4.8公里");
        planDay26.setStatusOfType(1);
        planDay26.setDescText("好好休息之后，今天又是4.8公里的训练了，保持舒适的配速来完成你的训练吧。");
        // Two segments, 1.6 + 3.2 = 4.8, which add up to this day's targetDis.
        planDay26.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":3.2}]");
        planDay26.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速快走3.2公里。\"}]");
        entityList.add(planDay26);

        ProfessionalPlanOfDayEntity planDay27 = new ProfessionalPlanOfDayEntity();
        planDay27.setTargetDis(8.0);
        planDay27.setName("跑步8公里");
        planDay27.setStatusOfType(1);
        planDay27.setDescText("今天是你的第一次长跑，提升训练强度也要坚持到底！");
        // Four segments, 2.4 + 2.4 + 1.6 + 1.6 = 8.0, matching targetDis. Points come from
        // targetDis (6 × 8.0 = 48), not from the segments.
        planDay27.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":2.4},{\"num\":3,\"dis\":1.6},{\"num\":4,\"dis\":1.6}]");
        planDay27.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走2.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":4,\"content\":\"以舒适的配速快走1.6公里。\"}]");
        entityList.add(planDay27);

        ProfessionalPlanOfDayEntity planDay28 = new ProfessionalPlanOfDayEntity();
        planDay28.setTargetDis(4.0);
        planDay28.setName("快走4公里");
        planDay28.setStatusOfType(1);
        planDay28.setDescText("今天以4公里快走来结束你本周的训练，恭喜你本周切实的提升了训练强度。");
        planDay28.setTargetDataList("[{\"num\":1,\"dis\":4}]");
        planDay28.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走4公里。\"}]");
        entityList.add(planDay28);

        // Index 28 begins week 5 (day 29). Default-rate points are 6 × 5.6 = 33.6, rounded to 34.
        ProfessionalPlanOfDayEntity planDay29 = new ProfessionalPlanOfDayEntity();
        planDay29.setTargetDis(5.6);
        planDay29.setName("跑步5.6公里");
        planDay29.setStatusOfType(1);
        planDay29.setDescText("这周的训练以5.6公里跑开始，为明天的训练做准备。你可以交替进行快走和跑步完成计划。");
        planDay29.setTargetDataList("[{\"num\":1,\"dis\":5.6}]");
        planDay29.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步5.6公里。\"}]");
        entityList.add(planDay29);

        ProfessionalPlanOfDayEntity planDay30 = new ProfessionalPlanOfDayEntity();
        planDay30.setTargetDis(5.6);
        planDay30.setName("跑步5.6公里");
        planDay30.setStatusOfType(1);
        planDay30.setDescText("今天，以5.6公里跑来测试自己，加油！");
        // Three segments, 2.4 + 1.6 + 1.6 = 5.6, matching targetDis.
        planDay30.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.6}]");
        planDay30.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(planDay30);

        ProfessionalPlanOfDayEntity planDay31 = new ProfessionalPlanOfDayEntity();
        planDay31.setName("交叉训练");
        planDay31.setStatusOfType(2);
        planDay31.setDescText("今天进行一些交叉训练。来强化你的整体体能状况。");
        planDay31.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(planDay31);

        ProfessionalPlanOfDayEntity planDay32 = new ProfessionalPlanOfDayEntity();
        planDay32.setName("休息");
        planDay32.setStatusOfType(3);
        planDay32.setDescText("本周的训练已经完成了一半了，今天充分休息，保持体力。");
        planDay32.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(planDay32);

        ProfessionalPlanOfDayEntity planDay33 = new ProfessionalPlanOfDayEntity();
        planDay33.setTargetDis(8.8);
        planDay33.setName("跑步8.8公里");
        planDay33.setStatusOfType(1);
        planDay33.setDescText("今天是你的第一次长跑，提升训练强度也要坚持到底！");
        // Segments 2.4 × 3 + 1.6 = 8.8 match targetDis, and 6 × 8.8 = 52.8 rounds to 53 points.
        planDay33.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":2.4},{\"num\":3,\"dis\":2.4},{\"num\":4,\"dis\":1.6}]");
        planDay33.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走2.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":4,\"content\":\"以舒适的配速快走1.6公里。\"}]");
        entityList.add(planDay33);

        ProfessionalPlanOfDayEntity planDay34 = new ProfessionalPlanOfDayEntity();
        planDay34.setTargetDis(6.4);
        planDay34.setName("跑步6.4公里");
        planDay34.setStatusOfType(1);
        planDay34.setDescText("本周的训练都是在挑战你的极限，为密集训练周做准备，加油！");
        // Segments 2.4 + 2.4 + 1.6 = 6.4 match targetDis.
        planDay34.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":2.4},{\"num\":3,\"dis\":1.6}]");
        planDay34.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走2.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(planDay34);

        ProfessionalPlanOfDayEntity planDay35 = new ProfessionalPlanOfDayEntity();
        planDay35.setTargetDis(4.0);
        planDay35.setName("快走4公里");
        planDay35.setStatusOfType(1);
        planDay35.setDescText("今天以4公里快走来结束你本周的训练，本周你挑战了你的极限，现在，你已经可以准备迎来密集周的训练了。");
        planDay35.setTargetDataList("[{\"num\":1,\"dis\":4}]");
        planDay35.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走4公里。\"}]");
        entityList.add(planDay35);

        // Index 35 begins week 6 (day 36).
        ProfessionalPlanOfDayEntity planDay36 = new ProfessionalPlanOfDayEntity();
        planDay36.setTargetDis(6.4);
        planDay36.setName("跑步6.4公里");
        planDay36.setStatusOfType(1);
        planDay36.setDescText("今天，进行一次6.4公里跑，为明天的训练做准备。你可以交替进行快走和跑步完成计划。");
        planDay36.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        planDay36.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步6.4公里。\"}]");
        entityList.add(planDay36);

        ProfessionalPlanOfDayEntity planDay37 = new ProfessionalPlanOfDayEntity();
        planDay37.setTargetDis(5.6);
        planDay37.setName("跑步5.6公里");
        planDay37.setStatusOfType(1);
        planDay37.setDescText("今天，以5.6公里跑来测试自己，加油！");
        planDay37.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.6}]");
        planDay37.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(planDay37);

        ProfessionalPlanOfDayEntity planDay38 = new ProfessionalPlanOfDayEntity();
        planDay38.setName("交叉训练");
        planDay38.setStatusOfType(2);
        planDay38.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        planDay38.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(planDay38);

        ProfessionalPlanOfDayEntity planDay39 = new ProfessionalPlanOfDayEntity();
        planDay39.setName("休息");
        planDay39.setStatusOfType(3);
        planDay39.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        planDay39.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(planDay39);

        ProfessionalPlanOfDayEntity planDay40 = new ProfessionalPlanOfDayEntity();
        planDay40.setTargetDis(6.4);
        planDay40.setName("跑步6.4公里");
        planDay40.setStatusOfType(1);
        planDay40.setDescText("今天，再次进行一次6.4公里跑，坚持完成这周密集的训练。加油！");
        planDay40.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":2.4},{\"num\":3,\"dis\":1.6}]");
        planDay40.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走2.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(planDay40);

        ProfessionalPlanOfDayEntity planDay41 = new ProfessionalPlanOfDayEntity();
        planDay41.setTargetDis(8.8);
        planDay41.setName("跑步8.8公里");
        planDay41.setStatusOfType(1);
        planDay41.setDescText("前几天你已经充分锻炼了自己，为这次密集训练周最长的一次距离做好了准备，8.8公里加油！");
        // Five segments, 3.2 + 0.8 + 2.4 + 0.8 + 1.6 = 8.8, matching targetDis; num runs from 1 to
        // 5 in both lists.
        planDay41.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":2.4},{\"num\":4,\"dis\":0.8},{\"num\":5,\"dis\":1.6}]");
        planDay41.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":4,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速快走1.6公里。\"}]");
        entityList.add(planDay41);

        ProfessionalPlanOfDayEntity planDay42 = new ProfessionalPlanOfDayEntity();
        planDay42.setTargetDis(4.8);
        planDay42.setName("快走4.8公里");
        planDay42.setStatusOfType(1);
        planDay42.setDescText("今天以4.8公里快走来结束密集周的训练，从现在开始，把训练重点放在保持你之前培养的体能上。");
        planDay42.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        planDay42.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走4.8公里。\"}]");
        entityList.add(planDay42);

        // Index 42 begins week 7 (day 43).
        ProfessionalPlanOfDayEntity planDay43 = new ProfessionalPlanOfDayEntity();
        planDay43.setTargetDis(6.4);
        planDay43.setName("跑步6.4公里");
        planDay43.setStatusOfType(1);
        planDay43.setDescText("今天，进行一次6.4公里跑来维持体能。你可以交替进行快走和跑步完成计划。");
        planDay43.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
        planDay43.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步6.4公里。\"}]");
        entityList.add(planDay43);

        ProfessionalPlanOfDayEntity planDay44 = new ProfessionalPlanOfDayEntity();
        planDay44.setTargetDis(8.0);
        planDay44.setName("跑步8公里");
        planDay44.setStatusOfType(1);
        planDay44.setDescText("今天进行8公里跑，保持冲劲，完成它！");
        // Segments 3.2 + 0.8 + 0.8 + 1.6 + 1.6 = 8.0 match targetDis.
        planDay44.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8},{\"num\":4,\"dis\":1.6},{\"num\":5,\"dis\":1.6}]");
        planDay44.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"},{\"num\":4,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":5,\"content\":\"以舒适的配速快走1.6公里。\"}]");
        entityList.add(planDay44);

        ProfessionalPlanOfDayEntity planDay45 = new ProfessionalPlanOfDayEntity();
        planDay45.setName("交叉训练");
        planDay45.setStatusOfType(2);
        planDay45.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
        planDay45.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(planDay45);

        ProfessionalPlanOfDayEntity planDay46 = new ProfessionalPlanOfDayEntity();
        planDay46.setName("休息");
        planDay46.setStatusOfType(3);
        planDay46.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
        planDay46.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(planDay46);

        ProfessionalPlanOfDayEntity planDay47 = new ProfessionalPlanOfDayEntity();
        planDay47.setTargetDis(6.4);
        planDay47.setName("跑步6.4公里");
        planDay47.setStatusOfType(1);
        planDay47.setDescText("今天，再次进行一次6.4公里跑来维持体能。保持放松，舒适的配速完成今天的训练。");
        planDay47.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":2.4},{\"num\":3,\"dis\":1.6}]");
        planDay47.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走2.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(planDay47);

        ProfessionalPlanOfDayEntity planDay48 = new ProfessionalPlanOfDayEntity();
        planDay48.setTargetDis(6.4);
        planDay48.setName("跑步6.4公里");
        planDay48.setStatusOfType(1);
        planDay48.setDescText("今天进行一次6.4公里跑。离目标越来越近了，你的状态非常棒，加油。");
        // Segments 4 + 0.8 + 1.6 = 6.4 match targetDis; the JSON writes 4 without a decimal part.
        planDay48.setTargetDataList("[{\"num\":1,\"dis\":4},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":1.6}]");
        planDay48.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(planDay48);

        ProfessionalPlanOfDayEntity planDay49 = new ProfessionalPlanOfDayEntity();
        planDay49.setTargetDis(4.8);
        planDay49.setName("快走4.8公里");
        planDay49.setStatusOfType(1);
        planDay49.setDescText("今天以4.8公里快走来放松身体，从现在开始，你非常成功的维持了你培养的体能。");
        planDay49.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        planDay49.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走4.8公里。\"}]");
        entityList.add(planDay49);

        // Index 49 begins week 8 (day 50), the final week.
        ProfessionalPlanOfDayEntity planDay50 = new ProfessionalPlanOfDayEntity();
        planDay50.setTargetDis(4.8);
        planDay50.setName("跑步4.8公里");
        planDay50.setStatusOfType(1);
        planDay50.setDescText("这周的训练以4.8公里跑开始，为明天的训练做准备。你可以交替进行快走和跑步完成计划。");
        planDay50.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
        planDay50.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步4.8公里。\"}]");
        entityList.add(planDay50);

        ProfessionalPlanOfDayEntity planDay51 = new ProfessionalPlanOfDayEntity();
        planDay51.setTargetDis(6.4);
        planDay51.setName("跑步6.4公里");
        planDay51.setStatusOfType(1);
        planDay51.setDescText("今天，进行一次6.4公里跑来维持体能，让你的训练保持轻松并且保留精力。");
        // Segments 2.4 + 1.6 + 2.4 = 6.4 match targetDis.
        planDay51.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":2.4}]");
        planDay51.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步2.4公里。\"}]");
        entityList.add(planDay51);

        ProfessionalPlanOfDayEntity planDay52 = new ProfessionalPlanOfDayEntity();
        planDay52.setName("交叉训练");
        planDay52.setStatusOfType(2);
        planDay52.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
        planDay52.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
        entityList.add(planDay52);

        ProfessionalPlanOfDayEntity planDay53 = new ProfessionalPlanOfDayEntity();
        planDay53.setName("休息");
        planDay53.setStatusOfType(3);
        planDay53.setDescText("好好休息，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
        planDay53.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(planDay53);

        // A second rest day in a row, so week 8 breaks the usual pattern of one rest day per week.
        ProfessionalPlanOfDayEntity planDay54 = new ProfessionalPlanOfDayEntity();
        planDay54.setName("休息");
        planDay54.setStatusOfType(3);
        planDay54.setDescText("随着目标比赛日的靠近，额外休息一天，确保得到足够的放松十分重要。舒展筋骨并让你的肌肉保持放松，。");
        planDay54.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
        entityList.add(planDay54);

        ProfessionalPlanOfDayEntity planDay55 = new ProfessionalPlanOfDayEntity();
        planDay55.setTargetDis(1.6);
        planDay55.setName("跑步1.6公里");
        planDay55.setStatusOfType(1);
        planDay55.setDescText("今天来一次1.6公里跑来放松你的身体，专心投入训练，为你明天验收成果做准备。");
        planDay55.setTargetDataList("[{\"num\":1,\"dis\":1.6}]");
        planDay55.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
        entityList.add(planDay55);

        // Last entry, index 55, so day 56 of week 8 equals daySum. It scores 6 × 5.0 = 30 points,
        // or 2.5 × 5.0 = 12.5, which rounds to 13 on the alternative rate.
        ProfessionalPlanOfDayEntity planDay56 = new ProfessionalPlanOfDayEntity();
        planDay56.setTargetDis(5.0);
        planDay56.setName("跑步5公里");
        planDay56.setStatusOfType(1);
        planDay56.setDescText("今天是计划的最后一天，是时候考验你的训练成果了，这就是本次的计划目标，跑步5公里！");
        planDay56.setTargetDataList("[{\"num\":1,\"dis\":5}]");
        planDay56.setTargetContentList("[{\"num\":1,\"content\":\"模拟比赛跑步5公里。\"}]");
        entityList.add(planDay56);

    }

}
