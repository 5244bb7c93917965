/*
 * Builds the 112-day training plan for this level and stamps every day with its calendar fields
 * and points. The boolean constructor passes plan-wide settings to ProfessionalPlanBaseFactory,
 * then initMissionlist appends the fixed days to the inherited entityList and getTargetMissionList
 * walks that list in order, dating entries from the inherited calendar and sdf and moving the
 * calendar one day per entry. The list constructor only wraps days built earlier. Each day's week,
 * day number and date come from its position in entityList, so the two private methods must each
 * run once and in that order.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Template for the 16-week plan at this level. It holds 112 fixed day entries, one per day, in day
 * order. Running days set a target distance in kilometres, which drives their points.
 * Cross-training and rest days set no distance.
 * <p>
 * 初级计划由中级计划（FullMarathonMidFactory）逐周降一级得来：每周的安排（周日休息、第8周末半马
 * 模拟赛、第9周恢复、第16周末全马比赛）不变；轻松跑和速度训练各少1.6公里，间歇跑不变，长跑短3到6
 * 公里（最长29公里）；中级的第6次跑步改为交叉训练，前3周每周只跑4次（周三交叉训练，周四休息）。
 */
public class FullMarathonLowFactory extends ProfessionalPlanBaseFactory {
	private static final long serialVersionUID = 1L;
	/**
	 * Name and level go to the base class from both constructors. getTargetMissionList does not
	 * stamp them on the day entries, unlike planDescText and levelStatus.
	 */
	private static final String name = "全马";
	private static final String level = "初级";
	/**
	 * Stored on every day entry as its level status.
	 */
	private static final String levelStatus = "fullA";
	/**
	 * The text states 16 weeks, so it has to change together with weekSum.
	 */
	private static final String planDescText = "本计划需在16周内完成，你可将跑步、交叉训练和休息相结合。计划里程和时间为推荐值，你可根据自身能力适当增加。";
	/**
	 * Together with the 7-day week this fixes the plan length at 112 days.
	 */
	private static final int weekSum = 16;
	/**
	 * Points per kilometre of target distance, rounded half up per day in getTargetMissionList.
	 */
	private static final double points = 6.8;

	/**
	 * Wraps an existing day list as given. It neither appends the template days nor recomputes
	 * dates, weeks, statuses or points.
	 */
	public FullMarathonLowFactory(List<ProfessionalPlanOfDayEntity> entityList) {
		super(entityList, name, level);
	}

	/**
	 * Builds a fresh plan. The base class receives the week count and plan texts, then the
	 * template days are appended and stamped with dates, statuses and points. isNextWeekStart is
	 * only handed on to the base class here.
	 */
	public FullMarathonLowFactory(boolean isNextWeekStart) {
		// weekSum, levelStatus and planDescText passed here are the same constants that
		// getTargetMissionList later writes onto every day, so the plan-wide values and the
		// per-day values agree.
		super(isNextWeekStart, weekSum, name, level, levelStatus, planDescText);

		// initMissionlist must run first. getTargetMissionList only walks what is already in
		// entityList and does nothing on an empty list, so the other order would leave all 112
		// days without dates, weeks, statuses or points.
		initMissionlist();
		getTargetMissionList();
	}

	/**
	 * Stamps each entry with the fields that depend on its position and the calendar: date, year,
	 * month, week, day index, totals, points and mission status. It returns nothing. It changes
	 * both the entities and the shared calendar, so a second call would date its entries after the
	 * last date of the first call.
	 */
	private void getTargetMissionList() {
		// Nothing is dated or scored when the list is empty.
		if (!MyTextUtils.isEmpty(entityList)) {
			ProfessionalPlanOfDayEntity entity;
			// For a plan built by the second constructor this logs 112.
			Lg.d("entityList.size()=" + entityList.size());
			// i is the entry's offset from the first day of the plan and drives week, day and date
			// alike.
			for (int i = 0; i < entityList.size(); i++) {
				entity = entityList.get(i);
				// Every entry gets the same plan-wide description and level tag.
				entity.setPlanDescText(planDescText);
				entity.setLevelStatus(levelStatus);
				// The date string, year, month and day of month are all read from the same
				// calendar state, so within one entry they always describe the same day.
				entity.setDate(sdf.format(calendar.getTime()));
				entity.setYear(calendar.get(Calendar.YEAR));
				// Calendar.MONTH is 0-based, so January is stored as 1.
				entity.setMonth(calendar.get(Calendar.MONTH) + 1);
				// monthSum is not changed in this loop, so every entry receives the same value.
				entity.setMonthSum(monthSum);
				// Seven consecutive entries form one week. Indices 0–6 are week 1, 7–13 week 2,
				// and index 111 is week 16.
				entity.setWeek(1 + i / 7);
				// Always the constant 16, whatever the list size, so it does not follow the actual
				// number of entries.
				entity.setWeekSum(weekSum);
				entity.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
				// Day numbers are 1-based, running from 1 to 112 for a freshly built plan.
				entity.setDay(i + 1);
				// 16 × 7 = 112, the same as the number of entries initMissionlist appends. Adding
				// or removing a day there without changing weekSum makes the stored totals
				// disagree with the list.
				entity.setDaySum(weekSum * 7);
				double sumPoints;
				// Builds whose package name is one of these two award 2.5 points per kilometre.
				// Every other build uses the points constant of 6.8. The package name does not
				// change between iterations, so all days of one plan use the same rate.
				if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
					sumPoints = 2.5 * entity.getTargetDis();
				}else {
					sumPoints = points * entity.getTargetDis();
				}
				// With the 2.5 rate a whole-kilometre day can land exactly on a half. 13 km gives
				// 32.5, which passes the test below and becomes 33, and 19 km gives 47.5 and
				// becomes 48.
				if (sumPoints != 0) {
					// Rounds half up to a whole number of points. For example, 13 km × 6.8 = 88.4
					// gives 88, and 4.8 km × 6.8 = 32.64 gives 33. The cast truncates toward zero,
					// so this rounding holds only for non-negative products, which every distance
					// set in initMissionlist gives.
					if (sumPoints >= (int) sumPoints + 0.5) {
						entity.setPoints((int) sumPoints + 1);
					} else {
						// At 6.8 per kilometre, 9.6 km gives 65.28 and takes this branch, so it
						// stores 65.
						entity.setPoints((int) sumPoints);
					}
				} else {
					// Only an exactly zero product reaches this branch, so it stores 0.
					entity.setPoints((int) sumPoints);
				}

				// calendar1 is this entry's own date with hour, minute and second zeroed. The
				// stored month is 1–12, so one is subtracted to get back to Calendar's 0-based
				// month.
				Calendar calendar1 = Calendar.getInstance();
				// The six-argument set leaves MILLISECOND as it was when calendar1 was created.
				// That can only make calendar1 later than calendar2 on the same day, so an entry
				// dated today never counts as behind and gets 3.
				calendar1.set(entity.getYear(), entity.getMonth() - 1,
						entity.getDayOfMonth(), 0, 0, 0);
				// calendar2 is the current date with the same three time fields zeroed, so the
				// comparison below ignores the time of day the plan is built.
				Calendar calendar2 = Calendar.getInstance();
				calendar2.set(Calendar.HOUR_OF_DAY, 0);
				calendar2.set(Calendar.MINUTE, 0);
				calendar2.set(Calendar.SECOND, 0);
				calendar2.set(Calendar.MILLISECOND, 0);

				// A day whose date is already behind the current date when the plan is built gets
				// mission status 2. Otherwise it gets 3. The status is taken from the clock at the
				// moment this loop runs.
				if (calendar2.compareTo(calendar1) > 0) {
					// Example: if stamping starts two days before today, indices 0 and 1 get 2 and
					// index 2 onward gets 3.
					entity.setStatusOfMission(2);
				} else {
					entity.setStatusOfMission(3);
				}

				// Moves the shared calendar forward one day per entry, so entry i is dated i days
				// after the calendar's value when the loop starts. Afterwards the calendar sits
				// one day past the last entry. Moving an entry within entityList shifts the date
				// of every entry after it.
				calendar.add(Calendar.DATE, 1);
			}
		}
	}

	/**
	 * Appends the 112 days in day order. List position alone decides each day's date, week and day
	 * number, so days must stay in sequence and the count must stay weekSum × 7. In this plan
	 * statusOfType 1 marks a running day, 2 cross-training and 3 rest. targetDataList holds {num,
	 * dis} segments in kilometres and targetContentList the {num, content} instructions, both as
	 * JSON array strings. Only targetDis feeds the point calculation.
	 */
	private void initMissionlist() {
		// Index 0, so week 1 + 0 / 7 = 1 and day 1, dated at the calendar's value when stamping
		// begins. Its single segment carries the whole 4.8 km target.
		ProfessionalPlanOfDayEntity entity1 = new ProfessionalPlanOfDayEntity();// 第1天
		entity1.setTargetDis(4.8);
		entity1.setName("跑步4.8公里");
		entity1.setStatusOfType(1);
		entity1.setDescText("你的全程马拉松初级计划由此开始。今天以轻松的节奏跑步4.8公里，开启你的训练。");
		entity1.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		entity1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(entity1);

		ProfessionalPlanOfDayEntity entity2 = new ProfessionalPlanOfDayEntity();// 第2天
		// The segments 1.6 + 4.8 + 1.6 add up to this 8.0 km target. 8.0 × 6.8 = 54.4, below 54.5,
		// so the day gets 54 points.
		entity2.setTargetDis(8.0);
		entity2.setName("跑步8公里");
		entity2.setStatusOfType(1);
		entity2.setDescText("今天的8公里跑加入了快慢变换，它能提升你的耐力和有氧能力，为以后的训练打下基础。");
		entity2.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":1.6}]");
		entity2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity2);

		// Cross-training entries set no targetDis and no targetDataList, only a name, type,
		// description and one instruction, so nothing set here feeds the points.
		ProfessionalPlanOfDayEntity entity3 = new ProfessionalPlanOfDayEntity();// 第3天
		entity3.setName("交叉训练");
		entity3.setStatusOfType(2);
		entity3.setDescText("今天进行交叉训练。换一种运动方式锻炼心肺，同时让跑步用到的肌肉得到缓冲。");
		entity3.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity3);

		// Rest entries have the same shape as cross-training ones and differ in statusOfType and
		// text. Every rest day in this plan uses the same instruction string.
		ProfessionalPlanOfDayEntity entity4 = new ProfessionalPlanOfDayEntity();// 第4天
		entity4.setName("休息");
		entity4.setStatusOfType(3);
		entity4.setDescText("休息一天，让身体适应新的训练节奏。舒展筋骨，为接下来的训练积蓄体力。");
		entity4.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity4);

		// Same 4.8 km and 33 points as day 1, split into 3.2 + 1.6 segments. The split changes
		// only the displayed segments, not the points.
		ProfessionalPlanOfDayEntity entity5 = new ProfessionalPlanOfDayEntity();// 第5天
		entity5.setTargetDis(4.8);
		entity5.setName("跑步4.8公里");
		entity5.setStatusOfType(1);
		entity5.setDescText("今天跑步4.8公里维持体能，最后一段稍稍提高配速，为明天的长跑做准备。");
		entity5.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity5);

		ProfessionalPlanOfDayEntity entity6 = new ProfessionalPlanOfDayEntity();// 第6天
		// Week 1's long run. 9.7 × 6.8 = 65.96, which is at least 65.5, so it rounds up to 66.
		// Week 1 then totals 27.3 km and 33 + 54 + 33 + 66 = 186 points.
		entity6.setTargetDis(9.7);
		entity6.setName("跑步9.7公里");
		entity6.setStatusOfType(1);
		entity6.setDescText("今天是你的首个长跑日，不用担心配速，慢慢来，今天的目的是累计里程。");
		entity6.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
		entity6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity6);

		// Index 6 is the last entry in week 1. The next append has index 7, and 1 + 7 / 7 = 2.
		ProfessionalPlanOfDayEntity entity7 = new ProfessionalPlanOfDayEntity();// 第7天
		entity7.setName("休息");
		entity7.setStatusOfType(3);
		entity7.setDescText("好好享受休息日吧，充足的睡眠和补水能让你恢复得更快。");
		entity7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity7);

		// Week 2 starts here with day number 8. Its running days copy week 1 except for the long
		// run.
		ProfessionalPlanOfDayEntity entity8 = new ProfessionalPlanOfDayEntity();// 第8天
		entity8.setTargetDis(4.8);
		entity8.setName("跑步4.8公里");
		entity8.setStatusOfType(1);
		entity8.setDescText("本周以4.8公里跑开始，最后一段提高配速，唤醒你的身体。");
		entity8.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity8.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity8);

		ProfessionalPlanOfDayEntity entity9 = new ProfessionalPlanOfDayEntity();// 第9天
		// Same 8.0 km and segment lengths as day 2, and only the middle instruction differs, so
		// the points stay at 54.
		entity9.setTargetDis(8.0);
		entity9.setName("跑步8公里");
		entity9.setStatusOfType(1);
		entity9.setDescText("今天的8公里跑中段以稍快且稳定的配速完成，如果你只能简短地说话，说明配速合适。");
		entity9.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":1.6}]");
		entity9.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity9);

		// Cross-training again sits third in its week, at index 9 = 7 + 2.
		ProfessionalPlanOfDayEntity entity10 = new ProfessionalPlanOfDayEntity();// 第10天
		entity10.setName("交叉训练");
		entity10.setStatusOfType(2);
		entity10.setDescText("今天是交叉训练日。骑车、游泳或力量训练都能帮助你提升体能，降低受伤的风险。");
		entity10.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity10);

		ProfessionalPlanOfDayEntity entity11 = new ProfessionalPlanOfDayEntity();// 第11天
		entity11.setName("休息");
		entity11.setStatusOfType(3);
		entity11.setDescText("今天是休息日，可以散散步、做做拉伸，让肌肉保持放松。");
		entity11.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity11);

		ProfessionalPlanOfDayEntity entity12 = new ProfessionalPlanOfDayEntity();// 第12天
		entity12.setTargetDis(4.8);
		entity12.setName("跑步4.8公里");
		entity12.setStatusOfType(1);
		entity12.setDescText("今天用4.8公里跑维持体能，保留体力迎接明天的长跑。");
		entity12.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity12.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity12);

		ProfessionalPlanOfDayEntity entity13 = new ProfessionalPlanOfDayEntity();// 第13天
		// 11.2 × 6.8 = 76.16, so the day gets 76 points. The segments are 3.2 + 6.4 + 1.6 = 11.2.
		entity13.setTargetDis(11.2);
		entity13.setName("跑步11.2公里");
		entity13.setStatusOfType(1);
		entity13.setDescText("今天的11.2公里是你的首次渐进跑，跑步过程中逐渐提高配速，这有助于培养你的耐力。");
		entity13.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
		entity13.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity13);

		ProfessionalPlanOfDayEntity entity14 = new ProfessionalPlanOfDayEntity();// 第14天
		entity14.setName("休息");
		entity14.setStatusOfType(3);
		entity14.setDescText("休息一天，让身体适应新的训练节奏。舒展筋骨，为接下来的训练积蓄体力。");
		entity14.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity14);

		// Index 14 starts week 3. It is the last of the three weeks with four running days.
		ProfessionalPlanOfDayEntity entity15 = new ProfessionalPlanOfDayEntity();// 第15天
		entity15.setTargetDis(4.8);
		entity15.setName("跑步4.8公里");
		entity15.setStatusOfType(1);
		entity15.setDescText("今天跑步4.8公里，最后一段加快配速，为明天的训练做准备。");
		entity15.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity15.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity15);

		ProfessionalPlanOfDayEntity entity16 = new ProfessionalPlanOfDayEntity();// 第16天
		// The segments are 3.2 + 4.8 + 1.6 = 9.6. 9.6 × 6.8 = 65.28, so the day gets 65 points,
		// one fewer than day 6's 9.7 km.
		entity16.setTargetDis(9.6);
		entity16.setName("跑步9.6公里");
		entity16.setStatusOfType(1);
		entity16.setDescText("今天进行9.6公里渐进跑，前段放松，中段逐渐加速，最后舒适地跑完。");
		entity16.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":1.6}]");
		entity16.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity16);

		ProfessionalPlanOfDayEntity entity17 = new ProfessionalPlanOfDayEntity();// 第17天
		entity17.setName("交叉训练");
		entity17.setStatusOfType(2);
		entity17.setDescText("今天暂停跑步，用交叉训练锻炼平时较少用到的肌群，让全身更协调。");
		entity17.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity17);

		ProfessionalPlanOfDayEntity entity18 = new ProfessionalPlanOfDayEntity();// 第18天
		entity18.setName("休息");
		entity18.setStatusOfType(3);
		entity18.setDescText("好好享受休息日吧，充足的睡眠和补水能让你恢复得更快。");
		entity18.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity18);

		ProfessionalPlanOfDayEntity entity19 = new ProfessionalPlanOfDayEntity();// 第19天
		// The same 4.8 km, 3.2 + 1.6 split as days 5, 8 and 12, so it also earns 33 points.
		entity19.setTargetDis(4.8);
		entity19.setName("跑步4.8公里");
		entity19.setStatusOfType(1);
		entity19.setDescText("今天是4.8公里的热身跑，注意放松肌肉，明天将迎来本周的长跑。");
		entity19.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity19.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity19);

		ProfessionalPlanOfDayEntity entity20 = new ProfessionalPlanOfDayEntity();// 第20天
		// Week 3's long run. The week totals 4.8 + 9.6 + 4.8 + 13 = 32.2 km and 33 + 65 + 33 + 88
		// = 219 points.
		entity20.setTargetDis(13.0);
		entity20.setName("跑步13公里");
		entity20.setStatusOfType(1);
		entity20.setDescText("今天的13公里将刷新你在本计划中的里程记录，保持稳定的配速，留足体力。");
		entity20.setTargetDataList("[{\"num\":1,\"dis\":13}]");
		entity20.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
		entityList.add(entity20);

		ProfessionalPlanOfDayEntity entity21 = new ProfessionalPlanOfDayEntity();// 第21天
		entity21.setName("休息");
		entity21.setStatusOfType(3);
		entity21.setDescText("今天是休息日，可以散散步、做做拉伸，让肌肉保持放松。");
		entity21.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity21);

		// Index 21 starts week 4, the first week with five running days: indices 21 to 23 run,
		// then come cross-training, one more run, the long run and rest.
		ProfessionalPlanOfDayEntity entity22 = new ProfessionalPlanOfDayEntity();// 第22天
		entity22.setTargetDis(4.8);
		entity22.setName("跑步4.8公里");
		entity22.setStatusOfType(1);
		entity22.setDescText("本周开始每周跑步5次。今天以舒适的配速跑步4.8公里。");
		entity22.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		entity22.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(entity22);

		ProfessionalPlanOfDayEntity entity23 = new ProfessionalPlanOfDayEntity();// 第23天
		// The segments are 1.6 + 6.4 + 1.6 = 9.6, so 65 points, as on day 16 with a different
		// split.
		entity23.setTargetDis(9.6);
		entity23.setName("跑步9.6公里");
		entity23.setStatusOfType(1);
		entity23.setDescText("今天的9.6公里继续练习快慢变换，提升你在不同配速之间切换的能力。");
		entity23.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
		entity23.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity23);

		ProfessionalPlanOfDayEntity entity24 = new ProfessionalPlanOfDayEntity();// 第24天
		// A single 8 km segment, the third run in a row, so 54 points.
		entity24.setTargetDis(8.0);
		entity24.setName("跑步8公里");
		entity24.setStatusOfType(1);
		entity24.setDescText("今天进行8公里恢复跑，不必在意配速，明天是交叉训练日。");
		entity24.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity24.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity24);

		ProfessionalPlanOfDayEntity entity25 = new ProfessionalPlanOfDayEntity();// 第25天
		entity25.setName("交叉训练");
		entity25.setStatusOfType(2);
		entity25.setDescText("今天进行交叉训练。换一种运动方式锻炼心肺，同时让跑步用到的肌肉得到缓冲。");
		entity25.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity25);

		ProfessionalPlanOfDayEntity entity26 = new ProfessionalPlanOfDayEntity();// 第26天
		// 6.4 × 6.8 = 43.52, which is at least 43.5, so the day gets 44 points.
		entity26.setTargetDis(6.4);
		entity26.setName("跑步6.4公里");
		entity26.setStatusOfType(1);
		entity26.setDescText("今天跑步6.4公里，最后一段加快配速，为明天的长跑热身。");
		entity26.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity26.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity26);

		ProfessionalPlanOfDayEntity entity27 = new ProfessionalPlanOfDayEntity();// 第27天
		// 16 × 6.8 = 108.8, so 109 points. Week 4 totals 44.8 km and 33 + 65 + 54 + 44 + 109 = 305
		// points.
		entity27.setTargetDis(16.0);
		entity27.setName("跑步16公里");
		entity27.setStatusOfType(1);
		entity27.setDescText("今天的16公里是一次新的挑战，匀速前进，完成每一个里程碑。");
		entity27.setTargetDataList("[{\"num\":1,\"dis\":16}]");
		entity27.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
		entityList.add(entity27);

		ProfessionalPlanOfDayEntity entity28 = new ProfessionalPlanOfDayEntity();// 第28天
		entity28.setName("休息");
		entity28.setStatusOfType(3);
		entity28.setDescText("休息一天，让身体适应新的训练节奏。舒展筋骨，为接下来的训练积蓄体力。");
		entity28.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity28);

		// Index 28 starts week 5, which again runs three days before cross-training.
		ProfessionalPlanOfDayEntity entity29 = new ProfessionalPlanOfDayEntity();// 第29天
		entity29.setTargetDis(6.4);
		entity29.setName("跑步6.4公里");
		entity29.setStatusOfType(1);
		entity29.setDescText("今天以6.4公里跑开始新的一周，最后一段提高配速。");
		entity29.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity29.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity29);

		ProfessionalPlanOfDayEntity entity30 = new ProfessionalPlanOfDayEntity();// 第30天
		// The segments are 1.6 + 6.4 + 1.6 = 9.6, worth 65 points.
		entity30.setTargetDis(9.6);
		entity30.setName("跑步9.6公里");
		entity30.setStatusOfType(1);
		entity30.setDescText("今天的9.6公里中段以稍快且稳定的配速完成，锻炼你保持配速的能力。");
		entity30.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
		entity30.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity30);

		ProfessionalPlanOfDayEntity entity31 = new ProfessionalPlanOfDayEntity();// 第31天
		// The week's third run is a single 6.4 km segment, where week 4 had 8 km, so 44 points
		// instead of 54.
		entity31.setTargetDis(6.4);
		entity31.setName("跑步6.4公里");
		entity31.setStatusOfType(1);
		entity31.setDescText("今天进行6.4公里轻松跑，让身体从昨天的训练中恢复。");
		entity31.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		entity31.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
		entityList.add(entity31);

		ProfessionalPlanOfDayEntity entity32 = new ProfessionalPlanOfDayEntity();// 第32天
		entity32.setName("交叉训练");
		entity32.setStatusOfType(2);
		entity32.setDescText("今天是交叉训练日。骑车、游泳或力量训练都能帮助你提升体能，降低受伤的风险。");
		entity32.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity32);

		ProfessionalPlanOfDayEntity entity33 = new ProfessionalPlanOfDayEntity();// 第33天
		// 6.4 km in one segment, 44 points. The long run follows directly.
		entity33.setTargetDis(6.4);
		entity33.setName("跑步6.4公里");
		entity33.setStatusOfType(1);
		entity33.setDescText("今天跑步6.4公里，保持轻松，为明天的长跑保留体力。");
		entity33.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		entity33.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
		entityList.add(entity33);

		ProfessionalPlanOfDayEntity entity34 = new ProfessionalPlanOfDayEntity();// 第34天
		// 19 × 6.8 = 129.2, so 129 points. At the 2.5 rate it is 47.5, rounded to 48. Week 5
		// totals 48.2 km and 311 points.
		entity34.setTargetDis(19.0);
		entity34.setName("跑步19公里");
		entity34.setStatusOfType(1);
		entity34.setDescText("今天进行19公里长跑，补充好水分，以舒适的配速完成。");
		entity34.setTargetDataList("[{\"num\":1,\"dis\":19}]");
		entity34.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步19公里。\"}]");
		entityList.add(entity34);

		ProfessionalPlanOfDayEntity entity35 = new ProfessionalPlanOfDayEntity();// 第35天
		entity35.setName("休息");
		entity35.setStatusOfType(3);
		entity35.setDescText("好好享受休息日吧，充足的睡眠和补水能让你恢复得更快。");
		entity35.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity35);

		// Index 35 starts week 6.
		ProfessionalPlanOfDayEntity entity36 = new ProfessionalPlanOfDayEntity();// 第36天
		entity36.setTargetDis(6.4);
		entity36.setName("跑步6.4公里");
		entity36.setStatusOfType(1);
		entity36.setDescText("今天跑步6.4公里，最后一段提高配速，唤醒你的双腿。");
		entity36.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity36.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity36);

		ProfessionalPlanOfDayEntity entity37 = new ProfessionalPlanOfDayEntity();// 第37天
		// The same distances as days 23 and 30, so 65 points.
		entity37.setTargetDis(9.6);
		entity37.setName("跑步9.6公里");
		entity37.setStatusOfType(1);
		entity37.setDescText("今天的9.6公里继续快慢变换训练，耐力和速度在一点点提升。");
		entity37.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":6.4},{\"num\":3,\"dis\":1.6}]");
		entity37.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑6.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity37);

		ProfessionalPlanOfDayEntity entity38 = new ProfessionalPlanOfDayEntity();// 第38天
		entity38.setTargetDis(8.0);
		entity38.setName("跑步8公里");
		entity38.setStatusOfType(1);
		entity38.setDescText("今天进行8公里恢复跑，慢慢来，明天是休息日。");
		entity38.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity38.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity38);

		// Week 6 puts rest, not cross-training, in its fourth slot, so the week has two rest
		// entries and no cross-training.
		ProfessionalPlanOfDayEntity entity39 = new ProfessionalPlanOfDayEntity();// 第39天
		entity39.setName("休息");
		entity39.setStatusOfType(3);
		entity39.setDescText("今天是休息日，可以散散步、做做拉伸，让肌肉保持放松。");
		entity39.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity39);

		ProfessionalPlanOfDayEntity entity40 = new ProfessionalPlanOfDayEntity();// 第40天
		entity40.setTargetDis(6.4);
		entity40.setName("跑步6.4公里");
		entity40.setStatusOfType(1);
		entity40.setDescText("今天是6.4公里的热身跑，加快配速跑完最后一段，明天将进行本周的长跑。");
		entity40.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity40.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity40);

		ProfessionalPlanOfDayEntity entity41 = new ProfessionalPlanOfDayEntity();// 第41天
		// 21 × 6.8 = 142.8, so 143 points, the same as the day-56 entry of equal distance.
		entity41.setTargetDis(21.0);
		entity41.setName("跑步21公里");
		entity41.setStatusOfType(1);
		entity41.setDescText("今天的21公里相当于一次半程马拉松的距离，保持耐心，匀速完成。");
		entity41.setTargetDataList("[{\"num\":1,\"dis\":21}]");
		entity41.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步21公里。\"}]");
		entityList.add(entity41);

		ProfessionalPlanOfDayEntity entity42 = new ProfessionalPlanOfDayEntity();// 第42天
		entity42.setName("休息");
		entity42.setStatusOfType(3);
		entity42.setDescText("休息一天，让身体适应新的训练节奏。舒展筋骨，为接下来的训练积蓄体力。");
		entity42.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity42);

		// Index 42 starts week 7. Weeks 11 and 15 repeat its order of entries.
		ProfessionalPlanOfDayEntity entity43 = new ProfessionalPlanOfDayEntity();// 第43天
		entity43.setTargetDis(6.4);
		entity43.setName("跑步6.4公里");
		entity43.setStatusOfType(1);
		entity43.setDescText("本周以6.4公里跑开始，最后一段提高配速。");
		entity43.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity43.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity43);

		ProfessionalPlanOfDayEntity entity44 = new ProfessionalPlanOfDayEntity();// 第44天
		// The first interval day has five segments, 1.6 + 0.8 + 0.4 + 0.8 + 1.6 = 5.2 km. 5.2 ×
		// 6.8 = 35.36, so 35 points. Days 72 and 100 repeat these distances exactly.
		entity44.setTargetDis(5.2);
		entity44.setName("跑步5.2公里");
		entity44.setStatusOfType(1);
		entity44.setDescText("今天的训练加入了“间歇跑”，在快跑段尽量提速，在慢跑段调整呼吸。");
		entity44.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":0.8},{\"num\":5,\"dis\":1.6}]");
		entity44.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity44);

		ProfessionalPlanOfDayEntity entity45 = new ProfessionalPlanOfDayEntity();// 第45天
		// 8 km in one segment, 54 points.
		entity45.setTargetDis(8.0);
		entity45.setName("跑步8公里");
		entity45.setStatusOfType(1);
		entity45.setDescText("今天进行8公里轻松跑，让身体从间歇跑中恢复。");
		entity45.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity45.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity45);

		ProfessionalPlanOfDayEntity entity46 = new ProfessionalPlanOfDayEntity();// 第46天
		entity46.setName("交叉训练");
		entity46.setStatusOfType(2);
		entity46.setDescText("今天暂停跑步，用交叉训练锻炼平时较少用到的肌群，让全身更协调。");
		entity46.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity46);

		ProfessionalPlanOfDayEntity entity47 = new ProfessionalPlanOfDayEntity();// 第47天
		entity47.setTargetDis(6.4);
		entity47.setName("跑步6.4公里");
		entity47.setStatusOfType(1);
		entity47.setDescText("今天跑步6.4公里，最后一段加快配速，为明天的长跑做准备。");
		entity47.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity47.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity47);

		ProfessionalPlanOfDayEntity entity48 = new ProfessionalPlanOfDayEntity();// 第48天
		// A second 19 km long run, again 129 points. Week 7 totals 45.8 km and 44 + 35 + 54 + 44 +
		// 129 = 306 points.
		entity48.setTargetDis(19.0);
		entity48.setName("跑步19公里");
		entity48.setStatusOfType(1);
		entity48.setDescText("今天进行19公里长跑，下周你将迎来一次半程马拉松模拟赛。");
		entity48.setTargetDataList("[{\"num\":1,\"dis\":19}]");
		entity48.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步19公里。\"}]");
		entityList.add(entity48);

		ProfessionalPlanOfDayEntity entity49 = new ProfessionalPlanOfDayEntity();// 第49天
		entity49.setName("休息");
		entity49.setStatusOfType(3);
		entity49.setDescText("好好享受休息日吧，充足的睡眠和补水能让你恢复得更快。");
		entity49.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity49);

		// Index 49 starts week 8, which ends with the half-marathon entry and has no
		// cross-training.
		ProfessionalPlanOfDayEntity entity50 = new ProfessionalPlanOfDayEntity();// 第50天
		entity50.setTargetDis(4.8);
		entity50.setName("跑步4.8公里");
		entity50.setStatusOfType(1);
		entity50.setDescText("本周是半程马拉松模拟赛周，今天以4.8公里轻松跑开始。");
		entity50.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity50.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity50);

		ProfessionalPlanOfDayEntity entity51 = new ProfessionalPlanOfDayEntity();// 第51天
		// An 8 km middle segment between two 1.6 km segments gives 11.2 km and 76 points. Days 65,
		// 79, 94 and 107 use the same split.
		entity51.setTargetDis(11.2);
		entity51.setName("跑步11.2公里");
		entity51.setStatusOfType(1);
		entity51.setDescText("今天的11.2公里中段以半程马拉松的配速跑步，感受周末比赛的节奏。");
		entity51.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
		entity51.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以半马的配速跑步8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity51);

		// Rest at index 51 and again at index 53 surrounds a single run.
		ProfessionalPlanOfDayEntity entity52 = new ProfessionalPlanOfDayEntity();// 第52天
		entity52.setName("休息");
		entity52.setStatusOfType(3);
		entity52.setDescText("今天是休息日，可以散散步、做做拉伸，让肌肉保持放松。");
		entity52.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity52);

		ProfessionalPlanOfDayEntity entity53 = new ProfessionalPlanOfDayEntity();// 第53天
		entity53.setTargetDis(6.4);
		entity53.setName("跑步6.4公里");
		entity53.setStatusOfType(1);
		entity53.setDescText("今天跑步6.4公里，保持体能，最后一段稍稍提速。");
		entity53.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity53.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity53);

		ProfessionalPlanOfDayEntity entity54 = new ProfessionalPlanOfDayEntity();// 第54天
		entity54.setName("休息");
		entity54.setStatusOfType(3);
		entity54.setDescText("休息一天，让身体适应新的训练节奏。舒展筋骨，为接下来的训练积蓄体力。");
		entity54.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity54);

		ProfessionalPlanOfDayEntity entity55 = new ProfessionalPlanOfDayEntity();// 第55天
		// The segments are 1.6 + 0.8 + 0.8 = 3.2. 3.2 × 6.8 = 21.76, so 22 points. Day 111 repeats
		// this entry's distances.
		entity55.setTargetDis(3.2);
		entity55.setName("跑步3.2公里");
		entity55.setStatusOfType(1);
		entity55.setDescText("今天来一次3.2公里的放松跑，专心投入，为明天的模拟赛做准备。");
		entity55.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
		entity55.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
		entityList.add(entity55);

		// Index 55 gives week 1 + 55 / 7 = 8 as the last day of week 8. The segments are 16 + 5 =
		// 21. Week 8 totals 46.6 km and 33 + 76 + 44 + 22 + 143 = 318 points.
		ProfessionalPlanOfDayEntity entity56 = new ProfessionalPlanOfDayEntity();// 第56天
		entity56.setTargetDis(21.0);
		entity56.setName("跑步21公里");
		entity56.setStatusOfType(1);
		entity56.setDescText("今天你将进行半程马拉松模拟赛，这是全程马拉松的一次预演，好好展现自己！");
		entity56.setTargetDataList("[{\"num\":1,\"dis\":16},{\"num\":2,\"dis\":5}]");
		entity56.setTargetContentList("[{\"num\":1,\"content\":\"以保守的节奏跑步16公里。\"},{\"num\":2,\"content\":\"加速完成最后5公里。\"}]");
		entityList.add(entity56);

		// Index 56 opens week 9 with two rest entries in a row. Day 58 is index 57, still in week
		// 9.
		ProfessionalPlanOfDayEntity entity57 = new ProfessionalPlanOfDayEntity();// 第57天
		entity57.setName("休息");
		entity57.setStatusOfType(3);
		entity57.setDescText("好好享受休息日吧，充足的睡眠和补水能让你恢复得更快。");
		entity57.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity57);

		ProfessionalPlanOfDayEntity entity58 = new ProfessionalPlanOfDayEntity();// 第58天
		entity58.setName("休息");
		entity58.setStatusOfType(3);
		entity58.setDescText("今天是休息日，可以散散步、做做拉伸，让肌肉保持放松。");
		entity58.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity58);

		ProfessionalPlanOfDayEntity entity59 = new ProfessionalPlanOfDayEntity();// 第59天
		// The first run of week 9 is its third entry, 8 km and 54 points.
		entity59.setTargetDis(8.0);
		entity59.setName("跑步8公里");
		entity59.setStatusOfType(1);
		entity59.setDescText("模拟赛后的恢复周，今天以舒适的配速跑步8公里，不要急于求成。");
		entity59.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity59.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity59);

		ProfessionalPlanOfDayEntity entity60 = new ProfessionalPlanOfDayEntity();// 第60天
		entity60.setName("交叉训练");
		entity60.setStatusOfType(2);
		entity60.setDescText("今天进行交叉训练。换一种运动方式锻炼心肺，同时让跑步用到的肌肉得到缓冲。");
		entity60.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity60);

		ProfessionalPlanOfDayEntity entity61 = new ProfessionalPlanOfDayEntity();// 第61天
		entity61.setTargetDis(6.4);
		entity61.setName("跑步6.4公里");
		entity61.setStatusOfType(1);
		entity61.setDescText("今天跑步6.4公里，最后一段稍稍提速，明天恢复长跑训练。");
		entity61.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity61.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity61);

		ProfessionalPlanOfDayEntity entity62 = new ProfessionalPlanOfDayEntity();// 第62天
		// 19 km again, 129 points. Week 9 totals 33.4 km and 54 + 44 + 129 = 227 points.
		entity62.setTargetDis(19.0);
		entity62.setName("跑步19公里");
		entity62.setStatusOfType(1);
		entity62.setDescText("今天进行19公里长跑，维持体能，从容完成。");
		entity62.setTargetDataList("[{\"num\":1,\"dis\":19}]");
		entity62.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步19公里。\"}]");
		entityList.add(entity62);

		ProfessionalPlanOfDayEntity entity63 = new ProfessionalPlanOfDayEntity();// 第63天
		entity63.setName("休息");
		entity63.setStatusOfType(3);
		entity63.setDescText("休息一天，让身体适应新的训练节奏。舒展筋骨，为接下来的训练积蓄体力。");
		entity63.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity63);

		// Index 63 starts week 10.
		ProfessionalPlanOfDayEntity entity64 = new ProfessionalPlanOfDayEntity();// 第64天
		entity64.setTargetDis(6.4);
		entity64.setName("跑步6.4公里");
		entity64.setStatusOfType(1);
		entity64.setDescText("今天跑步6.4公里开始新的一周，最后一段提高配速。");
		entity64.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity64.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity64);

		ProfessionalPlanOfDayEntity entity65 = new ProfessionalPlanOfDayEntity();// 第65天
		// The same 1.6 + 8 + 1.6 split as day 51 and 76 points. Only the pace text of the middle
		// segment differs.
		entity65.setTargetDis(11.2);
		entity65.setName("跑步11.2公里");
		entity65.setStatusOfType(1);
		entity65.setDescText("今天的11.2公里中段以你的马拉松目标配速跑步，记住这种节奏的感觉。");
		entity65.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
		entity65.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑步8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity65);

		ProfessionalPlanOfDayEntity entity66 = new ProfessionalPlanOfDayEntity();// 第66天
		// 8 km in one segment, 54 points.
		entity66.setTargetDis(8.0);
		entity66.setName("跑步8公里");
		entity66.setStatusOfType(1);
		entity66.setDescText("今天进行8公里恢复跑，放慢脚步，保留体力。");
		entity66.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity66.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity66);

		ProfessionalPlanOfDayEntity entity67 = new ProfessionalPlanOfDayEntity();// 第67天
		entity67.setName("交叉训练");
		entity67.setStatusOfType(2);
		entity67.setDescText("今天是交叉训练日。骑车、游泳或力量训练都能帮助你提升体能，降低受伤的风险。");
		entity67.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity67);

		ProfessionalPlanOfDayEntity entity68 = new ProfessionalPlanOfDayEntity();// 第68天
		entity68.setTargetDis(6.4);
		entity68.setName("跑步6.4公里");
		entity68.setStatusOfType(1);
		entity68.setDescText("今天是6.4公里的热身跑，最后一段加快配速，明天将进行本周的长跑。");
		entity68.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity68.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity68);

		ProfessionalPlanOfDayEntity entity69 = new ProfessionalPlanOfDayEntity();// 第69天
		// 23 × 6.8 = 156.4, so 156 points. At the 2.5 rate 57.5 rounds to 58.
		entity69.setTargetDis(23.0);
		entity69.setName("跑步23公里");
		entity69.setStatusOfType(1);
		entity69.setDescText("今天的23公里又是一个新的里程记录，补充好能量，匀速前进。");
		entity69.setTargetDataList("[{\"num\":1,\"dis\":23}]");
		entity69.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步23公里。\"}]");
		entityList.add(entity69);

		ProfessionalPlanOfDayEntity entity70 = new ProfessionalPlanOfDayEntity();// 第70天
		entity70.setName("休息");
		entity70.setStatusOfType(3);
		entity70.setDescText("好好享受休息日吧，充足的睡眠和补水能让你恢复得更快。");
		entity70.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity70);

		// Index 70 starts week 11, laid out like week 7 apart from the long run.
		ProfessionalPlanOfDayEntity entity71 = new ProfessionalPlanOfDayEntity();// 第71天
		entity71.setTargetDis(6.4);
		entity71.setName("跑步6.4公里");
		entity71.setStatusOfType(1);
		entity71.setDescText("本周以6.4公里跑开始，最后一段提高配速。");
		entity71.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity71.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity71);

		ProfessionalPlanOfDayEntity entity72 = new ProfessionalPlanOfDayEntity();// 第72天
		// The same five interval segments as day 44, totalling 5.2 km and 35 points.
		entity72.setTargetDis(5.2);
		entity72.setName("跑步5.2公里");
		entity72.setStatusOfType(1);
		entity72.setDescText("今天再次进行间歇跑，在快跑段尽量提速，速度训练会让你的长跑更轻松。");
		entity72.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":0.8},{\"num\":5,\"dis\":1.6}]");
		entity72.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity72);

		ProfessionalPlanOfDayEntity entity73 = new ProfessionalPlanOfDayEntity();// 第73天
		entity73.setTargetDis(8.0);
		entity73.setName("跑步8公里");
		entity73.setStatusOfType(1);
		entity73.setDescText("今天进行8公里轻松跑，让双腿从间歇跑中恢复。");
		entity73.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity73.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity73);

		ProfessionalPlanOfDayEntity entity74 = new ProfessionalPlanOfDayEntity();// 第74天
		entity74.setName("交叉训练");
		entity74.setStatusOfType(2);
		entity74.setDescText("今天暂停跑步，用交叉训练锻炼平时较少用到的肌群，让全身更协调。");
		entity74.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity74);

		ProfessionalPlanOfDayEntity entity75 = new ProfessionalPlanOfDayEntity();// 第75天
		entity75.setTargetDis(6.4);
		entity75.setName("跑步6.4公里");
		entity75.setStatusOfType(1);
		entity75.setDescText("今天跑步6.4公里，最后一段加快配速，为明天的长跑做准备。");
		entity75.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity75.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity75);

		ProfessionalPlanOfDayEntity entity76 = new ProfessionalPlanOfDayEntity();// 第76天
		// 26 × 6.8 = 176.8, so 177 points. Week 11 totals 52.8 km and 44 + 35 + 54 + 44 + 177 =
		// 354 points.
		entity76.setTargetDis(26.0);
		entity76.setName("跑步26公里");
		entity76.setStatusOfType(1);
		entity76.setDescText("今天努力完成一次26公里长跑，将你的耐力提升到新的水平，从容训练，加油。");
		entity76.setTargetDataList("[{\"num\":1,\"dis\":26}]");
		entity76.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步26公里。\"}]");
		entityList.add(entity76);

		ProfessionalPlanOfDayEntity entity77 = new ProfessionalPlanOfDayEntity();// 第77天
		entity77.setName("休息");
		entity77.setStatusOfType(3);
		entity77.setDescText("今天是休息日，可以散散步、做做拉伸，让肌肉保持放松。");
		entity77.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity77);

		// Index 77 starts week 12.
		ProfessionalPlanOfDayEntity entity78 = new ProfessionalPlanOfDayEntity();// 第78天
		entity78.setTargetDis(4.8);
		entity78.setName("跑步4.8公里");
		entity78.setStatusOfType(1);
		entity78.setDescText("今天跑步4.8公里，最后一段稍稍提速。");
		entity78.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity78.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity78);

		ProfessionalPlanOfDayEntity entity79 = new ProfessionalPlanOfDayEntity();// 第79天
		// 11.2 km with a half-marathon-pace middle segment, 76 points.
		entity79.setTargetDis(11.2);
		entity79.setName("跑步11.2公里");
		entity79.setStatusOfType(1);
		entity79.setDescText("今天的11.2公里中段以半程马拉松的配速跑步，提升你的速度耐力。");
		entity79.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
		entity79.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以半马的配速跑步8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity79);

		ProfessionalPlanOfDayEntity entity80 = new ProfessionalPlanOfDayEntity();// 第80天
		entity80.setTargetDis(8.0);
		entity80.setName("跑步8公里");
		entity80.setStatusOfType(1);
		entity80.setDescText("今天进行8公里恢复跑，保持轻松。");
		entity80.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity80.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity80);

		ProfessionalPlanOfDayEntity entity81 = new ProfessionalPlanOfDayEntity();// 第81天
		entity81.setName("交叉训练");
		entity81.setStatusOfType(2);
		entity81.setDescText("今天进行交叉训练。换一种运动方式锻炼心肺，同时让跑步用到的肌肉得到缓冲。");
		entity81.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity81);

		ProfessionalPlanOfDayEntity entity82 = new ProfessionalPlanOfDayEntity();// 第82天
		// 6.4 km split 4.8 + 1.6, 44 points, directly before the longest training run.
		entity82.setTargetDis(6.4);
		entity82.setName("跑步6.4公里");
		entity82.setStatusOfType(1);
		entity82.setDescText("今天是6.4公里的热身跑，注意放松肌肉，明天是本计划中最长的一次长跑。");
		entity82.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity82.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity82);

		ProfessionalPlanOfDayEntity entity83 = new ProfessionalPlanOfDayEntity();// 第83天
		// The longest training entry. 29 × 6.8 = 197.2, so 197 points, and at the 2.5 rate 72.5
		// becomes 73. Week 12 totals 59.4 km and 33 + 76 + 54 + 44 + 197 = 404 points.
		entity83.setTargetDis(29.0);
		entity83.setName("跑步29公里");
		entity83.setStatusOfType(1);
		entity83.setDescText("今天的29公里是本计划最长的一次长跑，合理分配体力，沿途及时补水。");
		entity83.setTargetDataList("[{\"num\":1,\"dis\":29}]");
		entity83.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步29公里。\"}]");
		entityList.add(entity83);

		ProfessionalPlanOfDayEntity entity84 = new ProfessionalPlanOfDayEntity();// 第84天
		entity84.setName("休息");
		entity84.setStatusOfType(3);
		entity84.setDescText("休息一天，让身体适应新的训练节奏。舒展筋骨，为接下来的训练积蓄体力。");
		entity84.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity84);

		// Index 84 starts week 13.
		ProfessionalPlanOfDayEntity entity85 = new ProfessionalPlanOfDayEntity();// 第85天
		entity85.setTargetDis(6.4);
		entity85.setName("跑步6.4公里");
		entity85.setStatusOfType(1);
		entity85.setDescText("恭喜你完成了最长的长跑。本周以6.4公里跑开始，最后一段提高配速。");
		entity85.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity85.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity85);

		ProfessionalPlanOfDayEntity entity86 = new ProfessionalPlanOfDayEntity();// 第86天
		// The segments are 1.6 + 14.4 + 1.6 = 17.6. 17.6 × 6.8 = 119.68, so 120 points.
		entity86.setTargetDis(17.6);
		entity86.setName("跑步17.6公里");
		entity86.setStatusOfType(1);
		entity86.setDescText("今天的17.6公里中段以马拉松配速跑步14.4公里，这是对比赛节奏的一次重要演练。");
		entity86.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":14.4},{\"num\":3,\"dis\":1.6}]");
		entity86.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑步14.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity86);

		ProfessionalPlanOfDayEntity entity87 = new ProfessionalPlanOfDayEntity();// 第87天
		entity87.setTargetDis(8.0);
		entity87.setName("跑步8公里");
		entity87.setStatusOfType(1);
		entity87.setDescText("今天进行8公里恢复跑，慢慢来，不用担心配速。");
		entity87.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity87.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity87);

		ProfessionalPlanOfDayEntity entity88 = new ProfessionalPlanOfDayEntity();// 第88天
		entity88.setName("交叉训练");
		entity88.setStatusOfType(2);
		entity88.setDescText("今天是交叉训练日。骑车、游泳或力量训练都能帮助你提升体能，降低受伤的风险。");
		entity88.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity88);

		ProfessionalPlanOfDayEntity entity89 = new ProfessionalPlanOfDayEntity();// 第89天
		entity89.setTargetDis(6.4);
		entity89.setName("跑步6.4公里");
		entity89.setStatusOfType(1);
		entity89.setDescText("今天跑步6.4公里，最后一段加快配速，为明天的长跑热身。");
		entity89.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity89.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity89);

		ProfessionalPlanOfDayEntity entity90 = new ProfessionalPlanOfDayEntity();// 第90天
		// 16 km, 109 points. Week 13 totals 54.4 km and 44 + 120 + 54 + 44 + 109 = 371 points.
		entity90.setTargetDis(16.0);
		entity90.setName("跑步16公里");
		entity90.setStatusOfType(1);
		entity90.setDescText("本周的长跑缩短为16公里，让身体在高强度训练后得到调整。");
		entity90.setTargetDataList("[{\"num\":1,\"dis\":16}]");
		entity90.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
		entityList.add(entity90);

		// Index 90 is the last entry of week 13, and day 92 at index 91 starts week 14, so these
		// two rest days fall in different weeks, unlike days 57 and 58.
		ProfessionalPlanOfDayEntity entity91 = new ProfessionalPlanOfDayEntity();// 第91天
		entity91.setName("休息");
		entity91.setStatusOfType(3);
		entity91.setDescText("好好享受休息日吧，充足的睡眠和补水能让你恢复得更快。");
		entity91.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity91);

		ProfessionalPlanOfDayEntity entity92 = new ProfessionalPlanOfDayEntity();// 第92天
		entity92.setName("休息");
		entity92.setStatusOfType(3);
		entity92.setDescText("今天是休息日，可以散散步、做做拉伸，让肌肉保持放松。");
		entity92.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity92);

		ProfessionalPlanOfDayEntity entity93 = new ProfessionalPlanOfDayEntity();// 第93天
		// The segments are 1.6 + 11.2 + 1.6 = 14.4. 14.4 × 6.8 = 97.92, so 98 points.
		entity93.setTargetDis(14.4);
		entity93.setName("跑步14.4公里");
		entity93.setStatusOfType(1);
		entity93.setDescText("今天的14.4公里中段以马拉松配速跑步，巩固你的比赛节奏。");
		entity93.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":11.2},{\"num\":3,\"dis\":1.6}]");
		entity93.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑步11.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity93);

		ProfessionalPlanOfDayEntity entity94 = new ProfessionalPlanOfDayEntity();// 第94天
		// 11.2 km, 76 points.
		entity94.setTargetDis(11.2);
		entity94.setName("跑步11.2公里");
		entity94.setStatusOfType(1);
		entity94.setDescText("今天的11.2公里中段以半程马拉松的配速跑步，保持你的速度。");
		entity94.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
		entity94.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以半马的配速跑步8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity94);

		ProfessionalPlanOfDayEntity entity95 = new ProfessionalPlanOfDayEntity();// 第95天
		entity95.setName("交叉训练");
		entity95.setStatusOfType(2);
		entity95.setDescText("今天暂停跑步，用交叉训练锻炼平时较少用到的肌群，让全身更协调。");
		entity95.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity95);

		ProfessionalPlanOfDayEntity entity96 = new ProfessionalPlanOfDayEntity();// 第96天
		// 4.8 km split 3.2 + 1.6, 33 points.
		entity96.setTargetDis(4.8);
		entity96.setName("跑步4.8公里");
		entity96.setStatusOfType(1);
		entity96.setDescText("今天跑步4.8公里，最后一段稍稍提速，为明天的长跑做准备。");
		entity96.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity96.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity96);

		ProfessionalPlanOfDayEntity entity97 = new ProfessionalPlanOfDayEntity();// 第97天
		// 23 km, 156 points. Week 14 totals 53.4 km and 98 + 76 + 33 + 156 = 363 points.
		entity97.setTargetDis(23.0);
		entity97.setName("跑步23公里");
		entity97.setStatusOfType(1);
		entity97.setDescText("今天进行23公里长跑，这是减量之前的最后一次大强度长跑，加油。");
		entity97.setTargetDataList("[{\"num\":1,\"dis\":23}]");
		entity97.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步23公里。\"}]");
		entityList.add(entity97);

		ProfessionalPlanOfDayEntity entity98 = new ProfessionalPlanOfDayEntity();// 第98天
		entity98.setName("休息");
		entity98.setStatusOfType(3);
		entity98.setDescText("休息一天，让身体适应新的训练节奏。舒展筋骨，为接下来的训练积蓄体力。");
		entity98.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity98);

		// Index 98 starts week 15, laid out like week 7 with smaller fifth and long runs.
		ProfessionalPlanOfDayEntity entity99 = new ProfessionalPlanOfDayEntity();// 第99天
		entity99.setTargetDis(6.4);
		entity99.setName("跑步6.4公里");
		entity99.setStatusOfType(1);
		entity99.setDescText("减量周开始了，今天跑步6.4公里，最后一段提高配速。");
		entity99.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity99.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity99);

		ProfessionalPlanOfDayEntity entity100 = new ProfessionalPlanOfDayEntity();// 第100天
		// The third copy of the day-44 interval distances, 35 points.
		entity100.setTargetDis(5.2);
		entity100.setName("跑步5.2公里");
		entity100.setStatusOfType(1);
		entity100.setDescText("今天进行间歇跑，保持速度感，快跑段尽量提速。");
		entity100.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.4},{\"num\":4,\"dis\":0.8},{\"num\":5,\"dis\":1.6}]");
		entity100.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":3,\"content\":\"以较慢的配速跑步0.4公里。\"},{\"num\":4,\"content\":\"以较快的速度跑步0.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity100);

		ProfessionalPlanOfDayEntity entity101 = new ProfessionalPlanOfDayEntity();// 第101天
		entity101.setTargetDis(8.0);
		entity101.setName("跑步8公里");
		entity101.setStatusOfType(1);
		entity101.setDescText("今天进行8公里轻松跑，随着比赛的临近，放慢脚步，保留体力。");
		entity101.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity101.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity101);

		ProfessionalPlanOfDayEntity entity102 = new ProfessionalPlanOfDayEntity();// 第102天
		entity102.setName("交叉训练");
		entity102.setStatusOfType(2);
		entity102.setDescText("今天进行交叉训练。换一种运动方式锻炼心肺，同时让跑步用到的肌肉得到缓冲。");
		entity102.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity102);

		ProfessionalPlanOfDayEntity entity103 = new ProfessionalPlanOfDayEntity();// 第103天
		entity103.setTargetDis(4.8);
		entity103.setName("跑步4.8公里");
		entity103.setStatusOfType(1);
		entity103.setDescText("今天跑步4.8公里，最后一段加快配速。");
		entity103.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity103.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity103);

		ProfessionalPlanOfDayEntity entity104 = new ProfessionalPlanOfDayEntity();// 第104天
		// 16 km, 109 points. Week 15 totals 45.2 km and 44 + 35 + 54 + 33 + 109 = 275 points.
		entity104.setTargetDis(16.0);
		entity104.setName("跑步16公里");
		entity104.setStatusOfType(1);
		entity104.setDescText("今天是比赛周前的最后一次长跑，跑完后你将养精蓄锐，迎接比赛日。");
		entity104.setTargetDataList("[{\"num\":1,\"dis\":16}]");
		entity104.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
		entityList.add(entity104);

		ProfessionalPlanOfDayEntity entity105 = new ProfessionalPlanOfDayEntity();// 第105天
		entity105.setName("休息");
		entity105.setStatusOfType(3);
		entity105.setDescText("好好享受休息日吧，充足的睡眠和补水能让你恢复得更快。");
		entity105.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity105);

		// Index 105 starts week 16, the last one. Its final index is weekSum × 7 − 1 = 111.
		ProfessionalPlanOfDayEntity entity106 = new ProfessionalPlanOfDayEntity();// 第106天
		entity106.setTargetDis(4.8);
		entity106.setName("跑步4.8公里");
		entity106.setStatusOfType(1);
		entity106.setDescText("比赛周开始了，今天进行一次4.8公里的轻松跑，最后一段稍稍提速。");
		entity106.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity106.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity106);

		ProfessionalPlanOfDayEntity entity107 = new ProfessionalPlanOfDayEntity();// 第107天
		entity107.setTargetDis(11.2);
		entity107.setName("跑步11.2公里");
		entity107.setStatusOfType(1);
		entity107.setDescText("今天你将最后一次练习马拉松配速，之后的训练都是为了让身体以最好的状态踏上赛场。");
		entity107.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
		entity107.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以马拉松的配速跑步8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity107);

		ProfessionalPlanOfDayEntity entity108 = new ProfessionalPlanOfDayEntity();// 第108天
		// 4.8 km in one segment like day 1, 33 points.
		entity108.setTargetDis(4.8);
		entity108.setName("跑步4.8公里");
		entity108.setStatusOfType(1);
		entity108.setDescText("今天进行4.8公里轻松跑，放慢脚步，保留体力。");
		entity108.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		entity108.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(entity108);

		ProfessionalPlanOfDayEntity entity109 = new ProfessionalPlanOfDayEntity();// 第109天
		// 6.4 km split 4.8 + 1.6, 44 points.
		entity109.setTargetDis(6.4);
		entity109.setName("跑步6.4公里");
		entity109.setStatusOfType(1);
		entity109.setDescText("今天通过最后一次6.4公里跑维持体能，最后一段加快配速跑到终点。");
		entity109.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity109.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity109);

		ProfessionalPlanOfDayEntity entity110 = new ProfessionalPlanOfDayEntity();// 第110天
		// The only rest entry in week 16, and the week has no cross-training.
		entity110.setName("休息");
		entity110.setStatusOfType(3);
		entity110.setDescText("今天是休息日，可以散散步、做做拉伸，让肌肉保持放松。");
		entity110.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity110);

		ProfessionalPlanOfDayEntity entity111 = new ProfessionalPlanOfDayEntity();// 第111天
		// The same 1.6 + 0.8 + 0.8 split as day 55, 22 points.
		entity111.setTargetDis(3.2);
		entity111.setName("跑步3.2公里");
		entity111.setStatusOfType(1);
		entity111.setDescText("今天完成3.2公里轻松跑，让肌肉保持放松和舒展，明天就是比赛日。");
		entity111.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
		entity111.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
		entityList.add(entity111);

		ProfessionalPlanOfDayEntity entity112 = new ProfessionalPlanOfDayEntity();// 第112天
		// The last append: index 111, day 112, week 16. 42 × 6.8 = 285.6, so 286 points, the
		// largest in the plan, and the 2.5 rate gives exactly 105. The segments are 32 + 10 = 42,
		// and week 16 totals 72.4 km and 494 points.
		entity112.setTargetDis(42.0);
		entity112.setName("竞赛42公里");
		entity112.setStatusOfType(1);
		entity112.setDescText("今天你将站上全程马拉松的赛场，相信这16周的训练，完成你的第一个全程马拉松！");
		entity112.setTargetDataList("[{\"num\":1,\"dis\":32},{\"num\":2,\"dis\":10}]");
		entity112.setTargetContentList("[{\"num\":1,\"content\":\"以保守的节奏跑完前32公里。\"},{\"num\":2,\"content\":\"最后10公里，尽量保持你的速度。\"}]");
		entityList.add(entity112);
	}
}
