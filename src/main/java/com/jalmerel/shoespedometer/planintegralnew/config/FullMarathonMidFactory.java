/*
 * Builds a fixed 16-week, 112-day running plan as a list of day entities, then stamps each entity
 * with calendar dates, week and day numbers, reward points and a past-or-current status. When the
 * constructor takes a boolean, it first fills the inherited entityList in day order through
 * initMissionlist. getTargetMissionList then walks that list, moving the inherited calendar
 * forward one day per entry, so an entry's list position alone decides its date, week and day
 * number. Points are each day's target distance times a per-app rate, rounded half up. The
 * list-taking constructor hands an existing list to the base class and calls neither builder.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Holds only the constructors and two private builders; entityList, calendar, sdf and monthSum are
 * not declared here, so they come from the inherited side, and the base constructors receive the
 * plan's name, level, status key, description and week count from the constants below.
 */
public class FullMarathonMidFactory extends ProfessionalPlanBaseFactory {
	private static final long serialVersionUID = 1L;
	/**
	 * Plan name passed to both base constructors.
	 */
	private static final String name = "全马";
	/**
	 * Level label passed to both base constructors alongside the name.
	 */
	private static final String level = "中级";
	/**
	 * Written to every generated day's levelStatus in the stamping loop and also passed to the
	 * boolean constructor's super call.
	 */
	private static final String levelStatus = "fullB";
	/**
	 * Copied onto every generated day entity and also passed to the boolean constructor's super
	 * call.
	 */
	private static final String planDescText = "本计划需在16周内完成，你可将跑步、跑步、交叉训练和休息相结合。计划里程和时间为推荐值，你可根据自身能力适当增加。";
	/**
	 * Sets each day's weekSum and, times 7, its daySum: 16 × 7 = 112, the same count of entries
	 * initMissionlist adds, so changing the week count or the template list alone makes the two
	 * disagree.
	 */
	private static final int weekSum = 16;
	/**
	 * Points per unit of target distance for every app package except the two matched in the loop,
	 * which use 2.5 instead; for example an 8.0 day yields 6.9 × 8.0 = 55.2, rounded to 55.
	 */
	private static final double points = 6.9;

	/**
	 * Wraps a list of day entities built elsewhere; this constructor itself calls neither
	 * initMissionlist nor getTargetMissionList, so it adds no template days and changes no dates,
	 * points or statuses.
	 */
	public FullMarathonMidFactory(List<ProfessionalPlanOfDayEntity> entityList) {
		super(entityList, name, level);
	}

	/**
	 * isNextWeekStart is only forwarded to the base constructor; whatever date the calendar holds
	 * once super returns becomes the date of day 1.
	 */
	public FullMarathonMidFactory(boolean isNextWeekStart) {
		super(isNextWeekStart, weekSum, name, level, levelStatus, planDescText);

		// Must run before getTargetMissionList, because the stamping loop touches only entries
		// already in entityList; in the other order the 112 template days would get no dates, week
		// numbers or points.
		initMissionlist();
		// Leaves the shared calendar moved forward one day per entry, so after construction it
		// sits on the day after the last plan day.
		getTargetMissionList();
	}

	/**
	 * Derives every per-day field from the entry's index and from the shared calendar, which it
	 * advances one day per entry so consecutive entries get consecutive dates.
	 */
	private void getTargetMissionList() {
		// When MyTextUtils.isEmpty reports the list as empty the whole loop is skipped and the
		// calendar is left where it was.
		if (!MyTextUtils.isEmpty(entityList)) {
			ProfessionalPlanOfDayEntity entity;
			Lg.d("entityList.size()=" + entityList.size());
			for (int i = 0; i < entityList.size(); i++) {
				entity = entityList.get(i);
				entity.setPlanDescText(planDescText);
				entity.setLevelStatus(levelStatus);
				// The date string, year, month and day of month all read the calendar before the
				// calendar.add at the end of the loop, so all four describe the same day.
				entity.setDate(sdf.format(calendar.getTime()));
				entity.setYear(calendar.get(Calendar.YEAR));
				// Calendar.MONTH is zero-based, so January is stored as 1; the status check below
				// subtracts 1 again when it rebuilds the date.
				entity.setMonth(calendar.get(Calendar.MONTH) + 1);
				// monthSum is inherited and copied unchanged onto every entry.
				entity.setMonthSum(monthSum);
				// Integer division groups seven entries per week: index 0 to 6 give week 1, index
				// 7 gives week 2, and index 111 gives 1 + 15 = week 16.
				entity.setWeek(1 + i / 7);
				entity.setWeekSum(weekSum);
				entity.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
				// Day numbers are 1-based: index 0 is day 1 and index 111 is day 112.
				entity.setDay(i + 1);
				// The same total goes on every entry: 16 × 7 = 112.
				entity.setDaySum(weekSum * 7);
				double sumPoints;
				// The rate depends on the running app's package name; exactly the two listed IDs
				// use 2.5 per unit of distance and any other package uses the points constant,
				// 6.9.
				if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
					sumPoints = 2.5 * entity.getTargetDis();
				}else {
					sumPoints = points * entity.getTargetDis();
				}
				// Rounds the product half up to an int: 6.9 × 13.0 = 89.7 becomes 90, 6.9 × 6.4 ≈
				// 44.16 becomes 44, and 2.5 × 19.0 = 47.5 becomes 48.
				if (sumPoints != 0) {
					// Comparing against the truncated value plus 0.5 rounds half up for
					// non-negative products: 55.2 is below 55 + 0.5 and keeps 55, while 47.5
					// equals 47 + 0.5 and passes the >= test.
					if (sumPoints >= (int) sumPoints + 0.5) {
						entity.setPoints((int) sumPoints + 1);
					} else {
						entity.setPoints((int) sumPoints);
					}
				} else {
					// A zero product stores 0, the same value the rounding branch would give since
					// 0 >= 0.5 is false; days whose distance is never set here reach this branch
					// if the entity's default distance is zero.
					entity.setPoints((int) sumPoints);
				}

				// Rebuilds this entry's date at midnight from the year, month and day just stored;
				// this set call does not touch MILLISECOND, so that field keeps the value it had
				// when getInstance ran.
				Calendar calendar1 = Calendar.getInstance();
				calendar1.set(entity.getYear(), entity.getMonth() - 1,
						entity.getDayOfMonth(), 0, 0, 0);
				// Today's date at midnight with milliseconds cleared, built fresh for each entry.
				Calendar calendar2 = Calendar.getInstance();
				calendar2.set(Calendar.HOUR_OF_DAY, 0);
				calendar2.set(Calendar.MINUTE, 0);
				calendar2.set(Calendar.SECOND, 0);
				calendar2.set(Calendar.MILLISECOND, 0);

				// calendar2 strictly later means the entry's date is before today, giving status
				// 2; today and later dates get 3. For today's entry calendar1 keeps a non-negative
				// millisecond value against calendar2's zero, so calendar2 is never the later one
				// and today lands on 3.
				if (calendar2.compareTo(calendar1) > 0) {
					entity.setStatusOfMission(2);
				} else {
					entity.setStatusOfMission(3);
				}

				// Moves the shared calendar to the next day, and Calendar handles month and year
				// rollover: if day 1 is 1 January, index 31 (day 32) is dated 1 February.
				calendar.add(Calendar.DATE, 1);
			}
		}
	}

	/**
	 * Appends the day templates in order, 112 of them, and list position alone later decides each
	 * day's date, week and day number, so inserting, removing or reordering an entry shifts every
	 * later day. statusOfType 1 goes with each day that sets targetDis, 2 with the days named 交叉训练
	 * and 3 with those named 休息. targetContentList holds numbered instruction steps as JSON, and
	 * some run days also set targetDataList with numbered segment distances. Only targetDis feeds
	 * the points calculation.
	 */
	private void initMissionlist() {
		// Index 0, so day 1 of week 1, dated with whatever the calendar holds when the loop
		// starts; 6.9 × 6.4 ≈ 44.16 gives 44 points, or 2.5 × 6.4 = 16 under the two matched
		// packages.
		ProfessionalPlanOfDayEntity entity1 = new ProfessionalPlanOfDayEntity();// 第1天
		entity1.setTargetDis(6.4);
		entity1.setName("跑步6.4公里");
		entity1.setStatusOfType(1);
		entity1.setDescText("你的首次全程马拉松计划由此开始。今天跑步6.4公里，开始你的训练计划。");
		entity1.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		entity1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
		entityList.add(entity1);

		// The three segments 1.6 + 4.8 + 3.2 add up to the 9.6 target; 6.9 × 9.6 ≈ 66.24 gives 66
		// points.
		ProfessionalPlanOfDayEntity entity2 = new ProfessionalPlanOfDayEntity();// 第2天
		entity2.setTargetDis(9.6);
		entity2.setName("跑步9.6公里");
		entity2.setStatusOfType(1);
		entity2
				.setDescText("今天的9.6公里跑是你的第一次速度训练，今天的跑步训练将会提升你的耐力和有氧能力，这两项能力完成你目标的关键。");
		entity2
				.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":3.2}]");
		entity2
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
		entityList.add(entity2);

		// 6.9 × 8.0 = 55.2 gives 55 points, and 2.5 × 8.0 = 20 under the matched packages.
		ProfessionalPlanOfDayEntity entity3 = new ProfessionalPlanOfDayEntity();// 第3天
		entity3.setTargetDis(8.0);
		entity3.setName("跑步8公里");
		entity3.setStatusOfType(1);
		entity3.setDescText("今天完成一次的8公里跑，明天是你的首次交叉训练日。");
		entity3.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity3
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity3);

		// Cross-training days set neither targetDis nor targetDataList, so their points come from
		// the entity's default distance; a default of zero gives 0 points.
		ProfessionalPlanOfDayEntity entity4 = new ProfessionalPlanOfDayEntity();// 第4天
		entity4.setName("交叉训练");
		entity4.setStatusOfType(2);
		entity4
				.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
		entity4
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity4);

		// The data segments 4.8 + 1.6 match the 6.4 target.
		ProfessionalPlanOfDayEntity entity5 = new ProfessionalPlanOfDayEntity();// 第5天
		entity5.setTargetDis(6.4);
		entity5.setName("跑步6.4公里");
		entity5.setStatusOfType(1);
		entity5.setDescText("为了维持你正在锻炼的体能，今天进行一次6.4公里跑。");
		entity5.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity5
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":1,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity5);

		// 6.9 × 13.0 = 89.7 rounds up to 90, and 2.5 × 13.0 = 32.5 sits exactly on the half and
		// rounds up to 33.
		ProfessionalPlanOfDayEntity entity6 = new ProfessionalPlanOfDayEntity();// 第6天
		entity6.setTargetDis(13.0);
		entity6.setName("跑步13公里");
		entity6.setStatusOfType(1);
		entity6.setDescText("今天是你的首个长跑日，你可以慢慢来，不用太担心配速，今天的主要目的是累计里程。");
		entity6.setTargetDataList("[{\"num\":1,\"dis\":13}]");
		entity6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
		entityList.add(entity6);

		// Index 6 gives week 1 + 6/7 = 1, so this rest day is the last day of the first week; like
		// the other rest days it carries only a name, type and text.
		ProfessionalPlanOfDayEntity entity7 = new ProfessionalPlanOfDayEntity();// 第7天
		entity7.setName("休息");
		entity7.setStatusOfType(3);
		entity7.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
		entity7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity7);

		// Index 7 gives week 1 + 7/7 = 2, the first day of week 2.
		ProfessionalPlanOfDayEntity entity8 = new ProfessionalPlanOfDayEntity();// 第8天
		entity8.setTargetDis(6.4);
		entity8.setName("跑步6.4公里");
		entity8.setStatusOfType(1);
		entity8
				.setDescText("今天，通过6.4公里跑维持体能，最后阶段提高配速完成训练，为明天的训练做准备。");
		entity8.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity8
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity8);

		// Segments 1.6 + 6.4 + 1.6 add up to the 9.6 target.
		ProfessionalPlanOfDayEntity entity9 = new ProfessionalPlanOfDayEntity();// 第9天
		entity9.setTargetDis(9.6);
		entity9.setName("跑步9.6公里");
		entity9.setStatusOfType(1);
		entity9
				.setDescText("今天的9.6公里跑需要你以稳定的配速完成本次训练，如果你在训练过程中只能很急促的说话，说明你的跑法正确。");
		entity9
				.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
		entity9
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity9);

		ProfessionalPlanOfDayEntity entity10 = new ProfessionalPlanOfDayEntity();// 第10天
		entity10.setTargetDis(8.0);
		entity10.setName("跑步8公里");
		entity10.setStatusOfType(1);
		entity10.setDescText("今天进行8公里恢复跑，慢慢来，不要担心配速，明天是你的下一个交叉训练日。");
		entity10.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity10
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity10);

		ProfessionalPlanOfDayEntity entity11 = new ProfessionalPlanOfDayEntity();// 第11天
		entity11.setName("交叉训练");
		entity11.setStatusOfType(2);
		entity11.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
		entity11
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity11);

		ProfessionalPlanOfDayEntity entity12 = new ProfessionalPlanOfDayEntity();// 第12天
		entity12.setTargetDis(6.4);
		entity12.setName("跑步6.4公里");
		entity12.setStatusOfType(1);
		entity12
				.setDescText("今天是6.4公里的热身跑，维持体能，注意最后一程加快配速，这有助于你进入状态，为明天的长跑做准备。");
		entity12.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity12
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity12);

		// Segments 3.2 + 8.2 + 1.6 add up to the 13.0 target; 6.9 × 13.0 gives 90 points.
		ProfessionalPlanOfDayEntity entity13 = new ProfessionalPlanOfDayEntity();// 第13天
		entity13.setTargetDis(13.0);
		entity13.setName("跑步13公里");
		entity13.setStatusOfType(1);
		entity13.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":8.2},{\"num\":3,\"dis\":1.6}]");

		entity13
				.setDescText("今天的13公里跑也是你的首次渐进跑，渐进跑有助于培养你的耐力。进行跑步训练时，逐渐提高你的配速。终点前可以用不失控的配速冲刺一小段。");
		entity13
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步8.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity13);

		// Index 13 gives week 1 + 13/7 = 2, so this rest day closes week 2.
		ProfessionalPlanOfDayEntity entity14 = new ProfessionalPlanOfDayEntity();// 第14天
		entity14.setName("休息");
		entity14.setStatusOfType(3);
		entity14.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		entity14
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity14);

		ProfessionalPlanOfDayEntity entity15 = new ProfessionalPlanOfDayEntity();// 第15天
		entity15.setTargetDis(6.4);
		entity15.setName("跑步6.4公里");
		entity15.setStatusOfType(1);
		entity15
				.setDescText("本周的训练以6.4公里跑开始，最后阶段提高配速完成训练，为明天的训练做准备。");
		entity15
				.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity15
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity15);

		// Segments 3.2 + 6.4 + 1.6 add up to 11.2; 6.9 × 11.2 = 77.28 gives 77 points.
		ProfessionalPlanOfDayEntity entity16 = new ProfessionalPlanOfDayEntity();// 第16天
		entity16.setTargetDis(11.2);
		entity16.setName("跑步11.2公里");
		entity16.setStatusOfType(1);
		entity16
				.setDescText("今天进行一次11公里跑开始你的渐进训练，它将会提升你的耐力和有氧能力，这对你将要到来的长距离训练很有帮助。");
		entity16
				.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
		entity16
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity16);

		ProfessionalPlanOfDayEntity entity17 = new ProfessionalPlanOfDayEntity();// 第17天
		entity17.setTargetDis(8.0);
		entity17.setName("跑步8公里");
		entity17.setStatusOfType(1);
		entity17.setDescText("今天进行8公里恢复跑，慢慢来，不要担心配速，明天是休息日。");
		entity17.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity17
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity17);

		ProfessionalPlanOfDayEntity entity18 = new ProfessionalPlanOfDayEntity();// 第18天
		entity18.setName("休息");
		entity18.setStatusOfType(3);
		entity18.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
		entity18
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity18);

		ProfessionalPlanOfDayEntity entity19 = new ProfessionalPlanOfDayEntity();// 第19天
		entity19.setTargetDis(6.4);
		entity19.setName("跑步6.4公里");
		entity19.setStatusOfType(1);
		entity19
				.setDescText("今天是6.4公里的热身跑，维持体能，注意最后一程加快配速，这有助于你进入状态，为明天的长跑做准备。");
		entity19
				.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity19
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity19);

		// 6.9 × 16.0 = 110.4 gives 110 points, or 2.5 × 16.0 = 40 under the matched packages.
		ProfessionalPlanOfDayEntity entity20 = new ProfessionalPlanOfDayEntity();// 第20天
		entity20.setTargetDis(16.0);
		entity20.setName("跑步16公里");
		entity20.setStatusOfType(1);
		entity20.setDescText("今天的16公里跑将会刷新你之前的里程记录。保持稳定的配速和保留足够的精力，完成每个里程碑。");
		entity20.setTargetDataList("[{\"num\":1,\"dis\":16}]");
		entity20
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
		entityList.add(entity20);

		ProfessionalPlanOfDayEntity entity21 = new ProfessionalPlanOfDayEntity();// 第21天
		entity21.setName("休息");
		entity21.setStatusOfType(3);
		entity21.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		entity21
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity21);

		// 6.9 × 6.0 = 41.4 rounds down to 41.
		ProfessionalPlanOfDayEntity entity22 = new ProfessionalPlanOfDayEntity();// 第22天
		entity22.setTargetDis(6.0);
		entity22.setName("跑步6公里");
		entity22.setStatusOfType(1);
		entity22.setDescText("今天以6公里跑维持体能，保留一些体力迎接本周剩余的训练挑战。");
		entity22.setTargetDataList("[{\"num\":1,\"dis\":6}]");
		entity22
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6公里。\"}]");
		entityList.add(entity22);

		// Segments 1.6 + 8 + 1.6 add up to the 11.2 target.
		ProfessionalPlanOfDayEntity entity23 = new ProfessionalPlanOfDayEntity();// 第23天
		entity23.setTargetDis(11.2);
		entity23.setName("跑步11.2公里");
		entity23.setStatusOfType(1);
		entity23
				.setDescText("今天进行一次11公里跑，使用交替加快和放慢配速来训练，它将会提升你的耐力，为你的训练打好基础。");
		entity23
				.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
		entity23
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity23);

		// 6.9 × 9.7 ≈ 66.93 rounds up to 67, while 2.5 × 9.7 ≈ 24.25 rounds down to 24.
		ProfessionalPlanOfDayEntity entity24 = new ProfessionalPlanOfDayEntity();// 第24天
		entity24.setTargetDis(9.7);
		entity24.setName("跑步9.7公里");
		entity24.setStatusOfType(1);
		entity24 .setDescText("今天的训练内容是9.7公里跑，保留适当的配速完成本次训练，明天是你的下一个交叉训练日。");
		entity24.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
		entity24
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity24);

		ProfessionalPlanOfDayEntity entity25 = new ProfessionalPlanOfDayEntity();// 第25天
		entity25.setName("交叉训练");
		entity25.setStatusOfType(2);
		entity25.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
		entity25
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity25);

		ProfessionalPlanOfDayEntity entity26 = new ProfessionalPlanOfDayEntity();// 第26天
		entity26.setTargetDis(8.0);
		entity26.setName("跑步8公里");
		entity26.setStatusOfType(1);
		entity26 .setDescText("今天是8公里的热身跑，加速跑完最后一程，并注意放松肌肉，明天你将进行本周的长跑。");
		entity26.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
		entity26 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity26);

		// 6.9 × 19.0 = 131.1 gives 131 points; 2.5 × 19.0 = 47.5 gives 48.
		ProfessionalPlanOfDayEntity entity27 = new ProfessionalPlanOfDayEntity();// 第27天
		entity27.setTargetDis(19.0);
		entity27.setName("跑步19公里");
		entity27.setStatusOfType(1);
		entity27
				.setDescText("今天进行一次19公里跑。保持稳定的配速和保留足够的精力，完成今天的训练，明天将休息一天，你受之无愧。");
		entity27.setTargetDataList("[{\"num\":1,\"dis\":19}]");
		entity27.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步19公里。\"}]");
		entityList.add(entity27);

		ProfessionalPlanOfDayEntity entity28 = new ProfessionalPlanOfDayEntity();// 第28天
		entity28.setName("休息");
		entity28.setStatusOfType(3);
		entity28.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
		entity28
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity28);

		// Index 28 gives week 1 + 28/7 = 5, the first day of week 5.
		ProfessionalPlanOfDayEntity entity29 = new ProfessionalPlanOfDayEntity();// 第29天
		entity29.setTargetDis(8.0);
		entity29.setName("8公里");
		entity29.setStatusOfType(1);
		entity29
				.setDescText("今天进行一次8公里跑，保留精力，放慢脚步完成训练，加油。");
		entity29
				.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
		entity29
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity29);

		ProfessionalPlanOfDayEntity entity30 = new ProfessionalPlanOfDayEntity();// 第30天
		entity30.setTargetDis(11.2);
		entity30.setName("11.2公里");
		entity30.setStatusOfType(1);
		entity30
				.setDescText("今天进行一次11.2公里跑，以稳定且富有挑战性的配速完成今天的训练，加油。");
		entity30
				.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
		entity30
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步1.6公里。\"}]");
		entityList.add(entity30);

		ProfessionalPlanOfDayEntity entity31 = new ProfessionalPlanOfDayEntity();// 第31天
		entity31.setTargetDis(8.0);
		entity31.setName("跑步8公里");
		entity31.setStatusOfType(1);
		entity31.setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
		entity31.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity31
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity31);

		ProfessionalPlanOfDayEntity entity32 = new ProfessionalPlanOfDayEntity();// 第32天
		entity32.setTargetDis(8.0);
		entity32.setName("跑步8公里");
		entity32.setStatusOfType(1);
		entity32.setDescText("今天再跑一次8公里，你正在为培养惊人的体力而努力，加油。");
		entity32.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity32
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity32);

		ProfessionalPlanOfDayEntity entity33 = new ProfessionalPlanOfDayEntity();// 第33天
		entity33.setTargetDis(8.0);
		entity33.setName("跑步8公里");
		entity33.setStatusOfType(1);
		entity33
				.setDescText("今天的8公里中，加速跑完最后一程，并注意放松肌肉，明天你将进行本周的长跑。");
		entity33
				.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
		entity33
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(entity33);

		// 6.9 × 23.0 = 158.7 rounds up to 159.
		ProfessionalPlanOfDayEntity entity34 = new ProfessionalPlanOfDayEntity();// 第34天
		entity34.setTargetDis(23.0);
		entity34.setName("跑步23公里");
		entity34.setStatusOfType(1);
		entity34
				.setDescText("今天的23公里跑将会刷新你之前的里程记录。保持稳定的配速和保留足够的精力，完成每个里程碑。");
		entity34.setTargetDataList("[{\"num\":1,\"dis\":23}]");
		entity34
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步23公里。\"}]");
		entityList.add(entity34);

		ProfessionalPlanOfDayEntity entity35 = new ProfessionalPlanOfDayEntity();// 第35天
		entity35.setName("休息");
		entity35.setStatusOfType(3);
		entity35.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		entity35
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity35);

		// Index 35 gives week 1 + 35/7 = 6, the first day of week 6.
		ProfessionalPlanOfDayEntity entity36 = new ProfessionalPlanOfDayEntity();// 第36天
		entity36.setTargetDis(8.0);
		entity36.setName("跑步8公里");
		entity36.setStatusOfType(1);
		entity36
				.setDescText("今天进行一次8公里跑，来维持你已经逐渐养成的体能，最后一程依然要记得提高配速，为明天的训练做准备。");
		entity36 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(entity36);

		ProfessionalPlanOfDayEntity entity37 = new ProfessionalPlanOfDayEntity();// 第37天
		entity37.setTargetDis(11.2);
		entity37.setName("11.2公里");
		entity37.setStatusOfType(1);
		entity37
				.setDescText("今天进行一次11公里跑，使用交替加快和放慢配速来训练，它将会提升你的耐力，为你的训练打好基础。");
		entity37 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步1.6公里。\"}]");

		entityList.add(entity37);

		ProfessionalPlanOfDayEntity entity38 = new ProfessionalPlanOfDayEntity();// 第38天
		entity38.setTargetDis(9.7);
		entity38.setName("跑步9.7公里");
		entity38.setStatusOfType(1);
		entity38
				.setDescText("今天的训练内容是9.7公里跑，保留精力，以舒适的配速完成本次训练，本周的训练你已经几乎完成了一半。");
		entity38
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity38);

		ProfessionalPlanOfDayEntity entity39 = new ProfessionalPlanOfDayEntity();// 第39天
		entity39.setName("休息");
		entity39.setStatusOfType(3);
		entity39.setDescText("本周的训练已经过了一半啦，今天让你的身体好好休息一下。充分的休息能让你在以后的训练计划中避免运动伤害。");
		entity39
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity39);

		ProfessionalPlanOfDayEntity entity40 = new ProfessionalPlanOfDayEntity();// 第40天
		entity40.setTargetDis(8.0);
		entity40.setName("跑步8公里");
		entity40.setStatusOfType(1);
		entity40
				.setDescText("今天是8公里的热身跑，加速跑完最后一程，并注意放松肌肉，明天你将进行本周的长跑。");
		entity40
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity40);

		// 6.9 × 26.0 = 179.4 gives 179 points, or 2.5 × 26.0 = 65.
		ProfessionalPlanOfDayEntity entity41 = new ProfessionalPlanOfDayEntity();// 第41天
		entity41.setTargetDis(26.0);
		entity41.setName("跑步26公里");
		entity41.setStatusOfType(1);
		entity41 .setDescText("今天，努力完成一次26公里跑，将你的耐力提升至更高的级别，从容训练，加油。");
		entity41 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步26公里。\"}]");
		entityList.add(entity41);

		ProfessionalPlanOfDayEntity entity42 = new ProfessionalPlanOfDayEntity();// 第42天
		entity42.setName("休息");
		entity42.setStatusOfType(3);
		entity42.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		entity42
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity42);

		ProfessionalPlanOfDayEntity entity43 = new ProfessionalPlanOfDayEntity();// 第43天
		entity43.setTargetDis(8.0);
		entity43.setName("跑步8公里");
		entity43.setStatusOfType(1);
		entity43.setDescText("本周的训练以8公里跑开始，最后阶段提高配速完成训练，为明天的训练做准备。");
		entity43
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity43);

		// The split appears only as text in the five content steps, 1.6 + 0.8 + 0.4 + 0.8 + 1.6 =
		// 5.2; 6.9 × 5.2 = 35.88 gives 36 points, or 2.5 × 5.2 = 13.
		ProfessionalPlanOfDayEntity entity44 = new ProfessionalPlanOfDayEntity();// 第44天
		entity44.setTargetDis(5.2);
		entity44.setName("跑步5.2公里");
		entity44.setStatusOfType(1);
		entity44
				.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
		entity44
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity44);

		ProfessionalPlanOfDayEntity entity45 = new ProfessionalPlanOfDayEntity();// 第45天
		entity45.setTargetDis(9.7);
		entity45.setName("跑步9.7公里");
		entity45.setStatusOfType(1);
		entity45
				.setDescText("今天的训练内容是9.7公里跑，保留适当的配速完成本次训练，保留精力，本周的目的是挑战你的极限。");
		entity45
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity45);

		ProfessionalPlanOfDayEntity entity46 = new ProfessionalPlanOfDayEntity();// 第46天
		entity46.setTargetDis(8.0);
		entity46.setName("跑步8公里");
		entity46.setStatusOfType(1);
		entity46.setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
		entity46 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity46);

		ProfessionalPlanOfDayEntity entity47 = new ProfessionalPlanOfDayEntity();// 第47天
		entity47.setTargetDis(8.0);
		entity47.setName("跑步8公里");
		entity47.setStatusOfType(1);
		entity47
				.setDescText("今天的8公里中，加速跑完最后一程，并注意放松肌肉，明天你将进行本周的长跑。");
		entity47
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity47);

		// Same 23.0 distance as day 34, so the same 159 points.
		ProfessionalPlanOfDayEntity entity48 = new ProfessionalPlanOfDayEntity();// 第48天
		entity48.setTargetDis(23.0);
		entity48.setName("跑步23公里");
		entity48.setStatusOfType(1);
		entity48
				.setDescText("本周的目的就是挑战你的极限，这也是此次23公里跑步训练要做的。保持稳定的配速和保留足够的精力，完成每个里程碑。");
		entity48 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步23公里。\"}]");
		entityList.add(entity48);

		// Index 48 gives week 1 + 48/7 = 7, so this rest day closes week 7.
		ProfessionalPlanOfDayEntity entity49 = new ProfessionalPlanOfDayEntity();// 第49天
		entity49.setName("休息");
		entity49.setStatusOfType(3);
		entity49.setDescText("恭喜你成功的挑战了你的极限，好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		entity49
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity49);

		ProfessionalPlanOfDayEntity entity50 = new ProfessionalPlanOfDayEntity();// 第50天
		entity50.setTargetDis(6.4);
		entity50.setName("跑步6.4公里");
		entity50.setStatusOfType(1);
		entity50
				.setDescText("今天进行一次6.4公里跑，来维持你已经逐渐养成的体能，最后一程依然要记得提高配速，为明天的训练做准备。");
		entity50 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity50);

		ProfessionalPlanOfDayEntity entity51 = new ProfessionalPlanOfDayEntity();// 第51天
		entity51.setTargetDis(13.0);
		entity51.setName("跑步13公里");
		entity51.setStatusOfType(1);
		entity51 .setDescText("今天进行一次13公里跑，在中间跑步过程中练习你的半程马拉松配速，为之后的训练热身。");
		entity51 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以半马的配速跑步9.7公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity51);

		ProfessionalPlanOfDayEntity entity52 = new ProfessionalPlanOfDayEntity();// 第52天
		entity52.setName("休息");
		entity52.setStatusOfType(3);
		entity52
				.setDescText("当你的身体适应新的训练形态，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
		entity52
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity52);

		ProfessionalPlanOfDayEntity entity53 = new ProfessionalPlanOfDayEntity();// 第53天
		entity53.setTargetDis(8.0);
		entity53.setName("跑步8公里");
		entity53.setStatusOfType(1);
		entity53
				.setDescText("今天是8公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
		entity53
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity53);

		ProfessionalPlanOfDayEntity entity54 = new ProfessionalPlanOfDayEntity();// 第54天
		entity54.setName("休息");
		entity54.setStatusOfType(3);
		entity54.setDescText("今天好好让你的身体休息一下，不要忘记补充水分哦。");
		entity54
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity54);

		// Content steps 1.6 + 0.8 + 0.8 add up to 3.2; 6.9 × 3.2 = 22.08 gives 22 points, or 2.5 ×
		// 3.2 = 8.
		ProfessionalPlanOfDayEntity entity55 = new ProfessionalPlanOfDayEntity();// 第55天
		entity55.setTargetDis(3.2);
		entity55.setName("跑步3.2公里");
		entity55.setStatusOfType(1);
		entity55.setDescText("今天来一次3.2公里跑来放松你的身体，专心投入训练，为你明天模拟半马做准备。");
		entity55
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步0.8公里。\"},{\"num\":1,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
		entityList.add(entity55);

		// Index 55 is day 56 and the last day of week 8; the steps 16 + 5 match the 21.0 target,
		// and 6.9 × 21.0 = 144.9 rounds up to 145.
		ProfessionalPlanOfDayEntity entity56 = new ProfessionalPlanOfDayEntity();// 第56天
		entity56.setTargetDis(21.0);
		entity56.setName("跑步21公里");
		entity56.setStatusOfType(1);
		entity56
				.setDescText("今天你将进行半程马拉松模拟比赛，这是为目标前程马拉松的预演，在模拟赛中好好展现自己！");
		entity56
				.setTargetContentList("[{\"num\":1,\"content\":\"以保守的节奏跑步16公里。\"},{\"num\":2,\"content\":\"加速完成最后5公里。\"}]");
		entityList.add(entity56);

		// Index 56 gives week 1 + 56/7 = 9, so week 9 opens with this and the next entry, two rest
		// days in a row.
		ProfessionalPlanOfDayEntity entity57 = new ProfessionalPlanOfDayEntity();// 第57天
		entity57.setName("休息");
		entity57.setStatusOfType(3);
		entity57 .setDescText("今天充分休息，回复体能状态，快速步行，放松肌肉，舒展身体。");
		entity57 .setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity57);

		ProfessionalPlanOfDayEntity entity58 = new ProfessionalPlanOfDayEntity();// 第58天
		entity58.setName("休息");
		entity58.setStatusOfType(3);
		entity58
				.setDescText("今天好好休息，舒展筋骨，为了本周的训练做好准备，给身体足够的回复时间非常重要。");
		entity58
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity58);

		ProfessionalPlanOfDayEntity entity59 = new ProfessionalPlanOfDayEntity();// 第59天
		entity59.setTargetDis(9.7);
		entity59.setName("跑步9.7公里");
		entity59.setStatusOfType(1);
		entity59 .setDescText("今天的训练内容是9.7公里跑，保留适当的配速完成本次训练。");
		entity59 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity59);

		// Cross-training again, with the same default-distance points as the other 交叉训练 days.
		ProfessionalPlanOfDayEntity entity60 = new ProfessionalPlanOfDayEntity();// 第60天
		entity60.setName("交叉训练");
		entity60.setStatusOfType(2);
		entity60
				.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
		entity60
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity60);

		ProfessionalPlanOfDayEntity entity61 = new ProfessionalPlanOfDayEntity();// 第61天
		entity61.setTargetDis(8.0);
		entity61.setName("跑步8公里");
		entity61.setStatusOfType(1);
		entity61.setDescText("今天的8公里中，加速跑完最后一程，并注意放松肌肉，明天你将进行本周的长跑。");
		entity61
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity61);

		ProfessionalPlanOfDayEntity entity62 = new ProfessionalPlanOfDayEntity();// 第62天
		entity62.setTargetDis(26.0);
		entity62.setName("跑步26 公里");
		entity62.setStatusOfType(1);
		entity62
				.setDescText("这周是你的恢复周，但是你仍然需要维持体能，坚持长跑。保持稳定的配速和保留足够的精力，完成每个里程碑。");
		entity62 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步26公里。\"}]");
		entityList.add(entity62);

		ProfessionalPlanOfDayEntity entity63 = new ProfessionalPlanOfDayEntity();// 第63天
		entity63.setName("休息");
		entity63.setStatusOfType(3);
		entity63.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		entity63
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity63);

		ProfessionalPlanOfDayEntity entity64 = new ProfessionalPlanOfDayEntity();// 第64天
		entity64.setTargetDis(8.0);
		entity64.setName("跑步8公里");
		entity64.setStatusOfType(1);
		entity64
				.setDescText("今天是8公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
		entity64
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity64);

		// Content steps 1.6 + 9.7 + 1.6 add up to 12.9; 6.9 × 12.9 ≈ 89.01 gives 89 points.
		ProfessionalPlanOfDayEntity entity65 = new ProfessionalPlanOfDayEntity();// 第65天
		entity65.setTargetDis(12.9);
		entity65.setName("跑步12.9公里");
		entity65.setStatusOfType(1);
		entity65.setDescText("今天进行一次12.9公里跑，在中间跑步过程中练习你的全程马拉松配速，为之后的训练热身。");
		entity65 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑步9.7公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity65);

		ProfessionalPlanOfDayEntity entity66 = new ProfessionalPlanOfDayEntity();// 第66天
		entity66.setTargetDis(9.7);
		entity66.setName("跑步9.7公里");
		entity66.setStatusOfType(1);
		entity66 .setDescText("今天的训练内容是9.7公里跑，保留适当的配速完成本次训练。");
		entity66 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity66);

		ProfessionalPlanOfDayEntity entity67 = new ProfessionalPlanOfDayEntity();// 第67天
		entity67.setTargetDis(8.0);
		entity67.setName("跑步8公里");
		entity67.setStatusOfType(1);
		entity67 .setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
		entity67 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity67);

		ProfessionalPlanOfDayEntity entity68 = new ProfessionalPlanOfDayEntity();// 第68天
		entity68.setTargetDis(8.0);
		entity68.setName("跑步8公里");
		entity68.setStatusOfType(1);
		entity68 .setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
		entity68 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity68);

		ProfessionalPlanOfDayEntity entity69 = new ProfessionalPlanOfDayEntity();// 第69天
		entity69.setTargetDis(26.0);
		entity69.setName("跑步26公里");
		entity69.setStatusOfType(1);
		entity69
				.setDescText("今天，努力完成一次26公里跑，将你的耐力提升至更高的级别，从容训练，加油。");
		entity69 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步26公里。\"}]");
		entityList.add(entity69);

		// Index 69 gives week 1 + 69/7 = 10, so this rest day closes week 10.
		ProfessionalPlanOfDayEntity entity70 = new ProfessionalPlanOfDayEntity();// 第70天
		entity70.setName("休息");
		entity70.setStatusOfType(3);
		entity70.setDescText("恭喜你完成了密集周的训练，好好享受休息日吧，训练有素的你，现在是时候进行减量训练了。");
		entity70
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity70);

		ProfessionalPlanOfDayEntity entity71 = new ProfessionalPlanOfDayEntity();// 第71天
		entity71.setTargetDis(8.0);
		entity71.setName("跑步8公里");
		entity71.setStatusOfType(1);
		entity71 .setDescText("今天是8公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
		entity71 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity71);

		ProfessionalPlanOfDayEntity entity72 = new ProfessionalPlanOfDayEntity();// 第72天
		entity72.setTargetDis(5.2);
		entity72.setName("跑步5.2公里");
		entity72.setStatusOfType(1);
		entity72
				.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，在跑步过程中加快你的配速。");
		entity72
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity72);

		ProfessionalPlanOfDayEntity entity73 = new ProfessionalPlanOfDayEntity();// 第73天
		entity73.setTargetDis(9.7);
		entity73.setName("跑步9.7公里");
		entity73.setStatusOfType(1);
		entity73 .setDescText("今天的训练内容是9.7公里跑，保留适当的配速完成本次训练。");
		entity73 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity73);

		ProfessionalPlanOfDayEntity entity74 = new ProfessionalPlanOfDayEntity();// 第74天
		entity74.setName("交叉训练");
		entity74.setStatusOfType(2);
		entity74
				.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
		entity74
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity74);

		ProfessionalPlanOfDayEntity entity75 = new ProfessionalPlanOfDayEntity();// 第75天
		entity75.setTargetDis(8.0);
		entity75.setName("跑步8公里");
		entity75.setStatusOfType(1);
		entity75
				.setDescText("今天通过8公里跑来维持体能，提高配速跑完最后一程，准备迎接明天的长跑。今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
		entity75
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity75);

		// The longest training run; 6.9 × 32.0 = 220.8 rounds up to 221, or 2.5 × 32.0 = 80, and
		// index 75 places it in week 1 + 75/7 = 11.
		ProfessionalPlanOfDayEntity entity76 = new ProfessionalPlanOfDayEntity();// 第76天
		entity76.setTargetDis(32.0);
		entity76.setName("跑步32公里");
		entity76.setStatusOfType(1);
		entity76
				.setDescText("今天，努力完成一次32公里跑，将你的耐力提升至更高的级别，从容训练，加油。");
		entity76 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步32公里。\"}]");
		entityList.add(entity76);

		ProfessionalPlanOfDayEntity entity77 = new ProfessionalPlanOfDayEntity();// 第77天
		entity77.setName("休息");
		entity77.setStatusOfType(3);
		entity77.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		entity77
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity77);

		ProfessionalPlanOfDayEntity entity78 = new ProfessionalPlanOfDayEntity();// 第78天
		entity78.setTargetDis(6.4);
		entity78.setName("跑步6.4公里");
		entity78.setStatusOfType(1);
		entity78
				.setDescText("今天是6.4公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
		entity78
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity78);

		ProfessionalPlanOfDayEntity entity79 = new ProfessionalPlanOfDayEntity();// 第79天
		entity79.setTargetDis(12.9);
		entity79.setName("跑步12.9公里");
		entity79.setStatusOfType(1);
		entity79.setDescText("今天进行一次12.9公里跑，在中间跑步过程中练习你的半程马拉松配速，为之后的训练热身。");
		entity79 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步9.7公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity79);

		ProfessionalPlanOfDayEntity entity80 = new ProfessionalPlanOfDayEntity();// 第80天
		entity80.setTargetDis(9.7);
		entity80.setName("跑步9.7公里");
		entity80.setStatusOfType(1);
		entity80 .setDescText("今天的训练内容是9.7公里跑，保留适当的配速完成本次训练。");
		entity80 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity80);

		ProfessionalPlanOfDayEntity entity81 = new ProfessionalPlanOfDayEntity();// 第81天
		entity81.setTargetDis(8.0);
		entity81.setName("跑步8公里");
		entity81.setStatusOfType(1);
		entity81 .setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
		entity81 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity81);

		ProfessionalPlanOfDayEntity entity82 = new ProfessionalPlanOfDayEntity();// 第82天
		entity82.setTargetDis(8.0);
		entity82.setName("跑步8公里");
		entity82.setStatusOfType(1);
		entity82 .setDescText("今天的训练内容是8公里跑，保留适当的配速完成本次训练。");
		entity82 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity82);

		// 6.9 × 29.0 = 200.1 gives 200 points; 2.5 × 29.0 = 72.5 sits on the half and gives 73.
		ProfessionalPlanOfDayEntity entity83 = new ProfessionalPlanOfDayEntity();// 第83天
		entity83.setTargetDis(29.0);
		entity83.setName("跑步29公里");
		entity83.setStatusOfType(1);
		entity83
				.setDescText("今天，努力完成一次29公里跑，将你的耐力提升至更高的级别，从容训练，加油。");
		entity83 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步29公里。\"}]");
		entityList.add(entity83);

		ProfessionalPlanOfDayEntity entity84 = new ProfessionalPlanOfDayEntity();// 第84天
		entity84.setName("休息");
		entity84.setStatusOfType(3);
		entity84.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		entity84
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity84);

		ProfessionalPlanOfDayEntity entity85 = new ProfessionalPlanOfDayEntity();// 第85天
		entity85.setTargetDis(8.0);
		entity85.setName("跑步8公里");
		entity85.setStatusOfType(1);
		entity85 .setDescText("今天是8公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
		entity85 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity85);

		// Content steps 1.6 + 16 + 1.6 add up to 19.2; 6.9 × 19.2 = 132.48 gives 132 points.
		ProfessionalPlanOfDayEntity entity86 = new ProfessionalPlanOfDayEntity();// 第86天
		entity86.setTargetDis(19.2);
		entity86.setName("跑步19.2公里");
		entity86.setStatusOfType(1);
		entity86.setDescText("今天进行一次19公里跑，在中间跑步过程中练习你的全程马拉松配速，为之后的训练热身。");
		entity86 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑步16公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity86);

		ProfessionalPlanOfDayEntity entity87 = new ProfessionalPlanOfDayEntity();// 第87天
		entity87.setTargetDis(9.6);
		entity87.setName("跑步9.6公里");
		entity87.setStatusOfType(1);
		entity87 .setDescText("今天是9.6公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
		entity87 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity87);

		ProfessionalPlanOfDayEntity entity88 = new ProfessionalPlanOfDayEntity();// 第88天
		entity88.setName("交叉训练");
		entity88.setStatusOfType(2);
		entity88
				.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
		entity88
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity88);

		ProfessionalPlanOfDayEntity entity89 = new ProfessionalPlanOfDayEntity();// 第89天
		entity89.setTargetDis(8.0);
		entity89.setName("跑步8公里");
		entity89.setStatusOfType(1);
		entity89.setDescText("今天通过8公里跑来维持体能，提高配速跑完最后一程，准备迎接明天的长跑。");
		entity89 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity89);

		// 6.9 × 18.0 = 124.2 gives 124 points, or 2.5 × 18.0 = 45.
		ProfessionalPlanOfDayEntity entity90 = new ProfessionalPlanOfDayEntity();// 第90天
		entity90.setTargetDis(18.0);
		entity90.setName("跑步18公里");
		entity90.setStatusOfType(1);
		entity90.setDescText("今天的训练是18公里跑步，扎实的完成这次训练，慢慢来，不用担心配速。");
		entity90 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步18公里。\"}]");
		entityList.add(entity90);

		// Index 90 is day 91 and the last day of week 1 + 90/7 = 13.
		ProfessionalPlanOfDayEntity entity91 = new ProfessionalPlanOfDayEntity();// 第91天
		entity91.setName("休息");
		entity91.setStatusOfType(3);
		entity91
				.setDescText("好好享受休息日吧，你可以通过快走放松肌肉，舒展筋骨为下周的训练做好准备。");
		entity91
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity91);

		// Index 91 gives week 1 + 91/7 = 14, so week 14 also opens with two rest days.
		ProfessionalPlanOfDayEntity entity92 = new ProfessionalPlanOfDayEntity();// 第92天
		entity92.setName("休息");
		entity92.setStatusOfType(3);
		entity92.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
		entity92
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity92);

		// Content steps 1.6 + 13 + 1.6 add up to 16.2; 6.9 × 16.2 = 111.78 rounds up to 112.
		ProfessionalPlanOfDayEntity entity93 = new ProfessionalPlanOfDayEntity();// 第93天
		entity93.setTargetDis(16.2);
		entity93.setName("跑步16.2公里");
		entity93.setStatusOfType(1);
		entity93
				.setDescText("今天进行一次16公里跑，在中间跑步过程中练习你的全程马拉松配速，为之后的训练热身。");
		entity93
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑13公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity93);

		ProfessionalPlanOfDayEntity entity94 = new ProfessionalPlanOfDayEntity();// 第94天
		entity94.setTargetDis(12.9);
		entity94.setName("跑步12.9公里");
		entity94.setStatusOfType(1);
		entity94
				.setDescText("今天进行一次12.9公里跑，在中间跑步过程中练习你的半程马拉松配速，为之后的训练热身。");
		entity94
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步9.7公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity94);

		ProfessionalPlanOfDayEntity entity95 = new ProfessionalPlanOfDayEntity();// 第95天
		entity95.setTargetDis(8.0);
		entity95.setName("跑步8公里");
		entity95.setStatusOfType(1);
		entity95
				.setDescText("今天是8公里的热身跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
		entity95
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity95);

		ProfessionalPlanOfDayEntity entity96 = new ProfessionalPlanOfDayEntity();// 第96天
		entity96.setTargetDis(6.4);
		entity96.setName("跑步6.4公里");
		entity96.setStatusOfType(1);
		entity96
				.setDescText("今天是6.4公里的放松跑，维持你已经逐渐养成的体能，加快配速跑完最后一程，但是要轻松完成训练。");
		entity96
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity96);

		ProfessionalPlanOfDayEntity entity97 = new ProfessionalPlanOfDayEntity();// 第97天
		entity97.setTargetDis(26.0);
		entity97.setName("跑步26公里");
		entity97.setStatusOfType(1);
		entity97 .setDescText("今天，努力完成一次26公里跑，维持你这段时间增加的耐力，从容训练，加油。");
		entity97 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步26公里。\"}]");
		entityList.add(entity97);

		// Index 97 gives week 1 + 97/7 = 14, so this rest day closes week 14.
		ProfessionalPlanOfDayEntity entity98 = new ProfessionalPlanOfDayEntity();// 第98天
		entity98.setName("休息");
		entity98.setStatusOfType(3);
		entity98.setDescText("恭喜你完成了密集周的训练，好好享受休息日吧，训练有素的你，现在是时候进行减量训练了。");
		entity98
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity98);

		ProfessionalPlanOfDayEntity entity99 = new ProfessionalPlanOfDayEntity();// 第99天
		entity99.setTargetDis(8.0);
		entity99.setName("跑步8公里");
		entity99.setStatusOfType(1);
		entity99
				.setDescText("进行8公里放松跑，开始本周的训练。加速跑完最后一段。");
		entity99
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity99);

		// Index 98 gives week 1 + 98/7 = 15, the first day of week 15.
		ProfessionalPlanOfDayEntity entity100 = new ProfessionalPlanOfDayEntity();// 第100天
		// Content steps 1.6 + 0.8 + 0.4 + 0.8 + 1.6 add up to 5.2, so like day 44 it earns 36
		// points.
		entity100.setTargetDis(5.2);
		entity100.setName("跑步5.2公里");
		entity100.setStatusOfType(1);
		entity100
				.setDescText("今天，进行间歇性训练，在间歇训练阶段尽可能加速。");
		entity100
				.setTargetContentList("[{\"num\":1,\"content\":\"先进行1.6公里的热身跑。\"},{\"num\":2,\"content\":\"间歇跑，以更快的速度完成0.8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以更快的配速跑步0.8公里。\"},{\"num\":5,\"content\":\"用缓和的配速完成最后1.6公里。\"}]");
		entityList.add(entity100);

		ProfessionalPlanOfDayEntity entity101 = new ProfessionalPlanOfDayEntity();// 第101天
		entity101.setTargetDis(9.7);
		entity101.setName("跑步9.7公里");
		entity101.setStatusOfType(1);
		entity101
				.setDescText("今天，进行短跑9.7公里的轻松训练，随着比赛周的领近。你应放慢脚步，保留体力。");
		entity101
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity101);

		ProfessionalPlanOfDayEntity entity102 = new ProfessionalPlanOfDayEntity();// 第102天
		entity102.setName("交叉训练");
		entity102.setStatusOfType(2);
		entity102
				.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
		entity102
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity102);

		ProfessionalPlanOfDayEntity entity103 = new ProfessionalPlanOfDayEntity();// 第103天
		entity103.setTargetDis(6.4);
		entity103.setName("跑步6.4公里");
		entity103.setStatusOfType(1);
		entity103
				.setDescText("今天以6.4公里跑维持体能，从容进行训练。在最后一程加快配速。");
		entity103
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity103);

		// 6.9 × 19.0 = 131.1 gives 131 points; index 103 keeps it in week 15.
		ProfessionalPlanOfDayEntity entity104 = new ProfessionalPlanOfDayEntity();// 第104天
		entity104.setTargetDis(19.0);
		entity104.setName("跑步19公里");
		entity104.setStatusOfType(1);
		entity104
				.setDescText("今天是你在比赛周之前的最后一次长跑，过后你将努力保留体力和养精蓄锐，准备迎接比赛日。");
		entity104 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步19公里。\"}]");
		entityList.add(entity104);

		ProfessionalPlanOfDayEntity entity105 = new ProfessionalPlanOfDayEntity();// 第105天
		entity105.setName("休息");
		entity105.setStatusOfType(3);
		entity105
				.setDescText("好好享受休息日吧，你可以通过快走放松肌肉，舒展筋骨为下周的训练做好准备。");
		entity105
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity105);

		// Index 105 gives week 1 + 105/7 = 16, the first day of the last week.
		ProfessionalPlanOfDayEntity entity106 = new ProfessionalPlanOfDayEntity();// 第106天
		entity106.setTargetDis(6.4);
		entity106.setName("跑步6.4公里");
		entity106.setStatusOfType(1);
		entity106
				.setDescText("比赛周的开始，进行一次短距离的6.4公里跑，放松身体并做好准备在明天练习比赛配速");
		entity106
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity106);

		// 6.9 × 14.2 = 97.98 rounds up to 98 points.
		ProfessionalPlanOfDayEntity entity107 = new ProfessionalPlanOfDayEntity();// 第107天
		entity107.setTargetDis(14.2);
		entity107.setName("跑步14.2公里");
		entity107.setStatusOfType(1);
		entity107
				.setDescText("今天你将最后一次练习你的马拉松配速。你已经完成了所有训练，现在是你放松身体踏上赛场的时候了。");
		entity107
				.setTargetContentList("[{\"num\":1,\"content\":\"先进行1.6公里的热身跑。\"},{\"num\":2,\"content\":\"以马拉松的配速跑步9.7公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity107);

		// 6.9 × 4.8 = 33.12 gives 33 points, or 2.5 × 4.8 = 12.
		ProfessionalPlanOfDayEntity entity108 = new ProfessionalPlanOfDayEntity();// 第108天
		entity108.setTargetDis(4.8);
		entity108.setName("跑步4.8公里");
		entity108.setStatusOfType(1);
		entity108
				.setDescText("今天进行短跑4.8公里的轻松训练。放慢脚步，保留体力。");
		entity108 .setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(entity108);

		ProfessionalPlanOfDayEntity entity109 = new ProfessionalPlanOfDayEntity();// 第109天
		entity109.setTargetDis(8.0);
		entity109.setName("跑步8公里");
		entity109.setStatusOfType(1);
		entity109
				.setDescText("今天，通过最后一次放松跑来维持体能。在本次8公里跑中，加快配速跑到终点。");
		entity109
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity109);

		ProfessionalPlanOfDayEntity entity110 = new ProfessionalPlanOfDayEntity();// 第110天
		entity110.setName("休息");
		entity110.setStatusOfType(3);
		entity110.setDescText("好好享受休息日吧，养精蓄锐，保持身体最佳状态。");
		entity110
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity110);

		// Content steps 1.6 + 0.8 + 0.8 add up to the 3.2 target.
		ProfessionalPlanOfDayEntity entity111 = new ProfessionalPlanOfDayEntity();// 第111天
		entity111.setTargetDis(3.2);
		entity111.setName("跑步3.2公里");
		entity111.setStatusOfType(1);
		entity111.setDescText("今天，完成3.2公里轻松跑，让你的肌肉保持放松和舒展。");
		entity111
				.setTargetContentList("[{\"num\":1,\"content\":\"先进行1.6公里的热身跑。\"},{\"num\":2,\"content\":\"用你习惯的配速跑0.8公里。\"},{\"num\":3,\"content\":\"以缓和的配速跑完最后0.8公里。\"}]");
		entityList.add(entity111);

		// Index 111 is the last entry: week 1 + 111/7 = 16 and day 112, equal to daySum, so it
		// closes the plan. 6.9 × 42.0 = 289.8 gives 290 points, or 2.5 × 42.0 = 105, and its two
		// content steps 32 + 10 add up to the 42 target.
		ProfessionalPlanOfDayEntity entity112 = new ProfessionalPlanOfDayEntity();// 第112天
		entity112.setTargetDis(42.0);
		entity112.setName("竞赛42公里");
		entity112.setStatusOfType(1);
		entity112.setDescText("今天你将上场，创造你新的马拉松个人记录。");
		entity112
				.setTargetContentList("[{\"num\":1,\"content\":\"以保守的节奏跑完第一次32公里。\"},{\"num\":2,\"content\":\"最后10公里，尝试保存你的速度。\"}]");
		// The last of the 112 add calls, which match weekSum × 7; any day added after this one
		// would fall in a seventeenth week while still carrying weekSum 16 and daySum 112.
		entityList.add(entity112);

	}

}
