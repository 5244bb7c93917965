/*
 * Builds the 56 daily entries of an eight-week intermediate 10 km running plan, then stamps each
 * entry with calendar and scoring data. The boolean constructor hands the plan constants to
 * ProfessionalPlanBaseFactory. initMissionlist then appends fixed day templates to the inherited
 * entityList in day order. getTargetMissionList walks that list once, giving each entry a
 * consecutive date from the inherited calendar, week and day numbers, a points score from its
 * target distance, and a mission status. The list constructor passes an existing list, the name
 * and the level to the base class and runs neither step.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Adds no fields of its own beyond the constants below; per-day dates and monthSum come from state
 * held by the base factory (entityList, calendar, sdf, monthSum).
 */
public class TenKmMidFactory extends ProfessionalPlanBaseFactory {
	private static final long serialVersionUID = 1L;
	private static final String name = "10公里";
	private static final String level = "中级";
	/**
	 * Written onto every generated day by getTargetMissionList, so each stored entry carries this
	 * plan code along with its own values.
	 */
	private static final String levelStatus = "10B";

	/**
	 * Passed to the base constructor and also copied onto each day entity, so the plan and its
	 * days hold the same text.
	 */
	private static final String planDescText = "本计划需在8周内完成，你可将快走、跑步、交叉训练和休息相结合。计划里程和时间为推荐值，你可根据自身能力适当增加。";
	/**
	 *周数
	 */
	private static final int weekSum = 8;

	/**
	 * 系数
	 */
	private static final double points = 6.3;

	/**
	 * Takes an already built list and passes only it, the name and the level to the base class. It
	 * adds no templates and stamps nothing, so entries keep whatever values they arrive with.
	 */
	public TenKmMidFactory(List<ProfessionalPlanOfDayEntity> entityList) {
		super(entityList, name, level);
	}

	/**
	 * The base constructor runs first. Both calls below use entityList and calendar in the state
	 * it leaves them, including whatever start date it derives from isNextWeekStart.
	 */
	public TenKmMidFactory(boolean isNextWeekStart) {
		super(isNextWeekStart, weekSum, name, level, levelStatus, planDescText);
		initMissionlist();
		// This pass stamps only entries already in the list, so it has to come after
		// initMissionlist. If it ran earlier, the templates would be left without dates, week
		// numbers or points.
		getTargetMissionList();
	}

	/**
	 * Fills in every derived field of each entry, using the entry's list index as its day offset.
	 * The shared calendar moves forward one day per entry and is not reset afterwards, so after a
	 * full run it sits 56 days past the start date.
	 */
	private void getTargetMissionList() {
		// When MyTextUtils.isEmpty reports the list empty, the whole pass is skipped and the
		// calendar is not advanced.
		if (!MyTextUtils.isEmpty(entityList)) {
			Lg.d("entityList.size()=" + entityList.size());
			// The size is read once. The loop adds no entries, so it matches the list for the
			// whole pass.
			int size = entityList.size();
			for (int i = 0; i < size; i++) {
				ProfessionalPlanOfDayEntity entity = entityList.get(i);
				entity.setPlanDescText(planDescText);
				entity.setLevelStatus(levelStatus);
				// The date is read from calendar before the add at the bottom of the loop. Entry i
				// is therefore dated i days after the start: index 0 gets the start date, index 1
				// the next day.
				entity.setDate(sdf.format(calendar.getTime()));
				entity.setYear(calendar.get(calendar.YEAR));
				// Calendar.MONTH counts from zero, so January is stored as 1. The status check
				// below subtracts 1 again when it rebuilds the date.
				entity.setMonth(calendar.get(calendar.MONTH) + 1);
				// monthSum is an inherited value, and the same number is written onto every entry.
				entity.setMonthSum(monthSum);
				// Integer division groups indexes into blocks of seven. Indexes 0 to 6 give week
				// 1, index 7 gives week 2, and the last index, 55, gives week 8.
				entity.setWeek((int) (i / 7) + 1);
				entity.setWeekSum(weekSum);
				entity.setDayOfMonth(calendar.get(calendar.DAY_OF_MONTH));
				// Day numbers run from 1 to 56 by list position, not by calendar date.
				entity.setDay(i + 1);
				// 8 * 7 = 56, which matches the number of templates initMissionlist adds. The week
				// and day values only agree with weekSum because of that count.
				entity.setDaySum(weekSum * 7);

				// 计算几星计划
				double sumPoints;

				// The factor depends on the running package name. Under either of the two names
				// listed, each kilometre is worth 2.5. Otherwise it is worth points (6.3), so 4.8
				// km gives 12.0 in one case and 30.24 in the other.
				if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test"))
					sumPoints = entity.getTargetDis() * 2.5;
				else
					sumPoints = entity.getTargetDis() * points * 1;
				// A day with a zero target distance scores 0 and skips the rounding step.
				if (sumPoints == 0) {
					entity.setPoints((int) sumPoints);
				} else {
					// This rounds half up for non-negative scores. 4.8 * 6.3 = 30.24 is below
					// 30.5, so it becomes 30. 6.0 * 6.3 = 37.8 is not below 37.5, so it becomes
					// 38. 9.7 * 2.5 = 24.25 becomes 24.
					if (sumPoints < (int) sumPoints + 0.5)
						entity.setPoints((int) sumPoints);
					else
						entity.setPoints((int) sumPoints + 1);
				}

				// 判断任务状态
				Calendar calendar1 = Calendar.getInstance();
				// This rebuilds the entry's date at 00:00:00 from the fields just stamped. Its
				// millisecond field is left as it was when getInstance ran, which can only make it
				// later than the exact midnight.
				calendar1.set(entity.getYear(), entity.getMonth() - 1,
						entity.getDayOfMonth(), 0, 0, 0);// 任务时间
				// calendar2 is today at midnight with milliseconds cleared. It is the reference
				// point that separates earlier days from today and later days.
				Calendar calendar2 = Calendar.getInstance();
				calendar2.set(Calendar.HOUR_OF_DAY, 0);// 当前时间的零点
				calendar2.set(Calendar.MINUTE, 0);
				calendar2.set(Calendar.SECOND, 0);
				calendar2.set(Calendar.MILLISECOND, 0);

				// Status 2 goes only to days strictly before today. A day dated today compares as
				// equal or later than calendar2, so it gets 3, as do all future days. If the
				// shared calendar starts in the future, every entry gets 3.
				if (calendar2.compareTo(calendar1) > 0) {
					entity.setStatusOfMission(2);
				} else {
					entity.setStatusOfMission(3);
				}

				// Moving the shared calendar forward here, after all reads from it, is what makes
				// consecutive entries one day apart. Month and year rollovers are handled by
				// Calendar.
				calendar.add(Calendar.DATE, 1);
			}
		}
	}

	/**
	 * Appends the 56 day templates in order, and the list order is the day order. statusOfType is
	 * 1 for runs, 2 for cross-training and 3 for rest. Only the runs set targetDis and
	 * targetDataList. The other two kinds carry only a name, a description and a
	 * targetContentList.
	 */
	private void initMissionlist() {
		// Index 0, the first day of week 1, is a rest day, so the plan opens with rest and its
		// first run falls on the second date stamped.
		ProfessionalPlanOfDayEntity entity_01 = new ProfessionalPlanOfDayEntity();
		entity_01.setName("休息");
		entity_01.setStatusOfType(3);
		entity_01.setDescText("今天，出门快走，准备迎接你明天的首个跑步日。");
		entity_01.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，以最好的状态迎接明天的跑步。\"}]");
		entityList.add(entity_01);

		ProfessionalPlanOfDayEntity entity_02 = new ProfessionalPlanOfDayEntity();
		entity_02.setTargetDis(4.8);
		entity_02.setName("跑步4.8公里");
		entity_02.setStatusOfType(1);
		entity_02.setDescText("今天是以4.8公里作为你的第一次训练，加油！");
		// Each targetDataList segment pairs by num with a line in targetContentList, and the
		// segment distances add up to targetDis: 1.6 + 2.4 + 0.8 = 4.8.
		entity_02.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":2.4},{\"num\":3,\"dis\":0.8}]");
		entity_02
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑2.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
		entityList.add(entity_02);

		ProfessionalPlanOfDayEntity entity_03 = new ProfessionalPlanOfDayEntity();
		entity_03.setTargetDis(4.8);
		entity_03.setName("跑步4.8公里");
		entity_03.setStatusOfType(1);
		entity_03.setDescText("今天，再跑4.8公里，记得保留精力以最好的状态迎接明天的首次交叉训练日。");
		entity_03.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		entity_03.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(entity_03);

		ProfessionalPlanOfDayEntity entity_04 = new ProfessionalPlanOfDayEntity();
		entity_04.setName("交叉训练");
		entity_04.setStatusOfType(2);
		entity_04.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
		entity_04
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity_04);

		ProfessionalPlanOfDayEntity entity_05 = new ProfessionalPlanOfDayEntity();
		entity_05.setTargetDis(4.8);
		entity_05.setName("跑步4.8公里");
		entity_05.setStatusOfType(1);
		entity_05.setDescText("今天，完成一次4.8公里跑步来维持体能，加速跑完最后一程，这有助于为明天即将到来的跑步做好准备。");
		entity_05.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity_05.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_05);

		ProfessionalPlanOfDayEntity entity_06 = new ProfessionalPlanOfDayEntity();
		// 8.0 * 6.3 = 50.4 rounds down to 50 points. With the 2.5 factor it gives exactly 20.
		entity_06.setTargetDis(8.0);
		entity_06.setName("跑步8公里");
		entity_06.setStatusOfType(1);
		entity_06.setDescText("今天是你的首个长跑日，你可以慢慢来，不用太担心配速，今天的主要目的是累计里程。");
		entity_06.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity_06.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity_06);

		ProfessionalPlanOfDayEntity entity_07 = new ProfessionalPlanOfDayEntity();
		entity_07.setName("休息");
		entity_07.setStatusOfType(3);
		entity_07.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
		entity_07.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity_07);

		// 第二周
		ProfessionalPlanOfDayEntity entity_08 = new ProfessionalPlanOfDayEntity();
		entity_08.setTargetDis(4.8);
		entity_08.setName("跑步4.8公里");
		entity_08.setStatusOfType(1);
		entity_08.setDescText("这周的训练以4.8公里跑开始，为明天的训练做准备。迎接明天的下一次4.8公里跑。");
		entity_08.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity_08.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_08);

		ProfessionalPlanOfDayEntity entity_09 = new ProfessionalPlanOfDayEntity();
		entity_09.setTargetDis(8.0);
		entity_09.setName("跑步8公里");
		entity_09.setStatusOfType(1);
		entity_09.setDescText("今天进行一次8公里的速度训练，今天的跑步训练将会提升你的耐力和有氧能力。");
		// The three segments add up to 8.0 (1.6 + 5.6 + 0.8). The middle line of the content list
		// describes the 5.6 km alternating stretch.
		entity_09
				.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":5.6},{\"num\":3,\"dis\":0.8}]");
		entity_09
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑5.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
		entityList.add(entity_09);

		ProfessionalPlanOfDayEntity entity_10 = new ProfessionalPlanOfDayEntity();
		entity_10.setTargetDis(4.8);
		entity_10.setName("跑步4.8公里");
		entity_10.setStatusOfType(1);
		entity_10.setDescText("今天，再跑4.8公里，记得保留精力以最好的状态迎接明天的交叉训练日。");
		entity_10.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		entity_10.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(entity_10);

		ProfessionalPlanOfDayEntity entity_11 = new ProfessionalPlanOfDayEntity();
		entity_11.setName("交叉训练");
		entity_11.setStatusOfType(2);
		entity_11.setDescText("今天是你的第二个交叉训练。继续提升体能，尝试更多种多样的训练内容吧，去游泳或者试试做个瑜伽。");
		entity_11
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity_11);

		ProfessionalPlanOfDayEntity entity_12 = new ProfessionalPlanOfDayEntity();
		entity_12.setTargetDis(4.8);
		entity_12.setName("跑步4.8公里");
		entity_12.setStatusOfType(1);
		entity_12.setDescText("你已经几乎完成这周的训练了，今天进行一次4.8公里跑，提高配速跑完最后一程，迎接明天的长跑训练。");
		entity_12.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity_12.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_12);

		ProfessionalPlanOfDayEntity entity_13 = new ProfessionalPlanOfDayEntity();
		entity_13.setTargetDis(8.0);
		entity_13.setName("跑步8公里");
		entity_13.setStatusOfType(1);
		entity_13.setDescText("今天是本周的长跑日，你可以慢慢来，保持你的配速，加油完成今天的训练。");
		entity_13.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity_13.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity_13);

		ProfessionalPlanOfDayEntity entity_14 = new ProfessionalPlanOfDayEntity();
		entity_14.setName("休息");
		entity_14.setStatusOfType(3);
		entity_14.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		entity_14.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity_14);

		// 第3周
		ProfessionalPlanOfDayEntity entity_15 = new ProfessionalPlanOfDayEntity();
		entity_15.setTargetDis(4.8);
		entity_15.setName("跑步4.8公里");
		entity_15.setStatusOfType(1);
		entity_15.setDescText("这周的训练以4.8公里跑来维持体能，准备迎接明天的耐力训练。");
		entity_15.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity_15
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_15);

		ProfessionalPlanOfDayEntity entity_16 = new ProfessionalPlanOfDayEntity();
		entity_16.setTargetDis(8.0);
		entity_16.setName("跑步8公里");
		entity_16.setStatusOfType(1);
		entity_16.setDescText("今天进行一次8公里渐进跑，这类的耐力训练可以增加一点你的训练强度，又不会让你太过疲惫。");
		// 3.2 + 3.2 + 1.6 = 8.0, matching targetDis. The middle segment is the progressive one.
		entity_16.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":3.2},{\"num\":3,\"dis\":1.6}]");
		entity_16
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑3.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity_16);

		ProfessionalPlanOfDayEntity entity_17 = new ProfessionalPlanOfDayEntity();
		entity_17.setTargetDis(4.8);
		entity_17.setName("跑步4.8公里");
		entity_17.setStatusOfType(1);
		entity_17.setDescText("保持这周的精神一鼓作气，继续完成一次4.8公里跑来维持你的体能，本周的训练你已经几乎完成了一半，加油。");
		entity_17.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		entity_17.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(entity_17);

		ProfessionalPlanOfDayEntity entity_18 = new ProfessionalPlanOfDayEntity();
		entity_18.setName("交叉训练");
		entity_18.setStatusOfType(2);
		entity_18.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
		entity_18
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity_18);

		ProfessionalPlanOfDayEntity entity_19 = new ProfessionalPlanOfDayEntity();
		entity_19.setTargetDis(4.8);
		entity_19.setName("跑步4.8公里");
		entity_19.setStatusOfType(1);
		entity_19.setDescText("今天进行一次4.8公里跑，准备迎接明天的长跑训练，加油。");
		entity_19.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity_19.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_19);

		ProfessionalPlanOfDayEntity entity_20 = new ProfessionalPlanOfDayEntity();
		// The first 9.7 km day scores 61 points (61.11 rounded down), or 24 with the 2.5 factor.
		entity_20.setTargetDis(9.7);
		entity_20.setName("跑步9.7公里");
		entity_20.setStatusOfType(1);
		entity_20.setDescText("今天是你迄今为止最长距离的一次跑步，完成这次训练，明天就能好好休息。");
		entity_20.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
		entity_20.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity_20);

		ProfessionalPlanOfDayEntity entity_21 = new ProfessionalPlanOfDayEntity();
		entity_21.setName("休息");
		entity_21.setStatusOfType(3);
		entity_21.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
		entity_21.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity_21);

		// 第四周
		ProfessionalPlanOfDayEntity entity_22 = new ProfessionalPlanOfDayEntity();
		entity_22.setTargetDis(4.8);
		entity_22.setName("跑步4.8公里");
		entity_22.setStatusOfType(1);
		entity_22.setDescText("这周的训练以4.8公里跑来维持体能，加快你的配速，以更好的成绩完成今天的训练。");
		entity_22.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		entity_22
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_22);

		ProfessionalPlanOfDayEntity entity_23 = new ProfessionalPlanOfDayEntity();
		// 6.0 km is a case where rounding goes up: 37.8 becomes 38 points. Its four segments add
		// up to 1.6 + 1.6 + 1.2 + 1.6 = 6.0.
		entity_23.setTargetDis(6.0);
		entity_23.setName("跑步6公里");
		entity_23.setStatusOfType(1);
		entity_23.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，让身体习惯如何保留精力来进行跑步。");
		entity_23.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.2},{\"num\":4,\"dis\":1.6}]");
		entity_23
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"},{\"num\":3,\"content\":\"以更快的配速跑步1.2公里。\"},{\"num\":4,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity_23);

		ProfessionalPlanOfDayEntity entity_24 = new ProfessionalPlanOfDayEntity();
		entity_24.setTargetDis(4.8);
		entity_24.setName("跑步4.8公里");
		entity_24.setStatusOfType(1);
		entity_24.setDescText("今天进行4.8公里轻松跑，保留精力，放慢脚步完成训练，本周的训练你已经几乎完成了一半，加油。");
		entity_24.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		entity_24.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(entity_24);

		ProfessionalPlanOfDayEntity entity_25 = new ProfessionalPlanOfDayEntity();
		entity_25.setName("休息");
		entity_25.setStatusOfType(3);
		entity_25.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
		entity_25.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity_25);

		ProfessionalPlanOfDayEntity entity_26 = new ProfessionalPlanOfDayEntity();
		// 3.2 * 6.3 = 20.16 scores 20 points. With the 2.5 factor it is exactly 8.
		entity_26.setTargetDis(3.2);
		entity_26.setName("跑步3.2公里");
		entity_26.setStatusOfType(1);
		entity_26.setDescText("今天进行一次3.2公里跑，在10公里跑步前进行较短距离的短跑，能够提升你的速度。");
		entity_26.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.6}]");
		entity_26.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_26);

		ProfessionalPlanOfDayEntity entity_27 = new ProfessionalPlanOfDayEntity();
		// 6.4 * 6.3 = 40.32 gives 40 points, and the segments add up to 1.6 + 3.2 + 1.6 = 6.4.
		entity_27.setTargetDis(6.4);
		entity_27.setName("跑步6.4公里");
		entity_27.setStatusOfType(1);
		entity_27.setDescText("今天进行一次6.4公里的模拟跑，第一部分保持舒适的配速，以最快速度跑完最后一程。");
		entity_27.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":3.2},{\"num\":3,\"dis\":1.6}]");
		entity_27
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以比赛的配速跑步3.2公里。\"},{\"num\":3,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_27);

		ProfessionalPlanOfDayEntity entity_28 = new ProfessionalPlanOfDayEntity();
		entity_28.setName("休息");
		entity_28.setStatusOfType(3);
		entity_28.setDescText("本周的训练已经完成了，好好休息，准备迎接下一周的训练。");
		entity_28.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity_28);

		// 第五周
		ProfessionalPlanOfDayEntity entity_29 = new ProfessionalPlanOfDayEntity();
		// Index 28 is the first day of week 5 under the i / 7 + 1 rule. This week therefore starts
		// with a rest day and then goes straight to an 8 km run.
		entity_29.setName("休息");
		entity_29.setStatusOfType(3);
		entity_29.setDescText("今天额外休息一天，保留精力，准备迎接明天的训练。");
		entity_29.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity_29);

		ProfessionalPlanOfDayEntity entity_30 = new ProfessionalPlanOfDayEntity();
		entity_30.setTargetDis(8.0);
		entity_30.setName("跑步8公里");
		entity_30.setStatusOfType(1);
		entity_30.setDescText("今天进行一次8公里跑，保留精力，放慢脚步完成训练，加油。");
		entity_30.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		entity_30.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(entity_30);

		ProfessionalPlanOfDayEntity entity_31 = new ProfessionalPlanOfDayEntity();
		entity_31.setTargetDis(6.4);
		entity_31.setName("跑步6.4公里");
		entity_31.setStatusOfType(1);
		entity_31.setDescText("今天通过6.4公里跑来维持体能，提高配速跑完最后一程，准备迎接明天的下一个交叉训练日。");
		// Two 3.2 km segments make up the 6.4 km target. The second content line describes a brisk
		// walk rather than a run, but it still counts toward targetDis.
		entity_31.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":3.2}]");
		entity_31
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走3.2公里。\"}]");
		entityList.add(entity_31);

		ProfessionalPlanOfDayEntity entity_32 = new ProfessionalPlanOfDayEntity();
		entity_32.setName("交叉训练");
		entity_32.setStatusOfType(2);
		entity_32.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
		entity_32
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity_32);

		ProfessionalPlanOfDayEntity entity_33 = new ProfessionalPlanOfDayEntity();
		entity_33.setTargetDis(6.4);
		entity_33.setName("跑步6.4公里");
		entity_33.setStatusOfType(1);
		entity_33.setDescText("今天进行一次6.4公里的放松跑，提高配速跑完最后一程，为明天的长跑做准备。");
		entity_33.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity_33
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(entity_33);

		ProfessionalPlanOfDayEntity entity_34 = new ProfessionalPlanOfDayEntity();
		entity_34.setTargetDis(9.7);
		entity_34.setName("跑步9.7公里");
		entity_34.setStatusOfType(1);
		entity_34.setDescText("今天的长跑距离是9.7公里，，本次跑步可以让你为下周的密集训练做好准备。");
		entity_34.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
		entity_34.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity_34);

		ProfessionalPlanOfDayEntity entity_35 = new ProfessionalPlanOfDayEntity();
		entity_35.setName("休息");
		entity_35.setStatusOfType(3);
		entity_35.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
		entity_35.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity_35);

		// Index 35 is where the stamping pass begins week 6. No comment marks the later week
		// boundaries, which fall at entity_43 (week 7) and entity_50 (week 8).
		ProfessionalPlanOfDayEntity entity_36 = new ProfessionalPlanOfDayEntity();
		entity_36.setTargetDis(6.4);
		entity_36.setName("跑步6.4公里");
		entity_36.setStatusOfType(1);
		entity_36.setDescText("今天通过6.4公里跑来维持体能，提高配速跑完最后一程，准备迎接明天的速度训练。");
		entity_36.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity_36
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_36);

		ProfessionalPlanOfDayEntity entity_37 = new ProfessionalPlanOfDayEntity();
		entity_37.setTargetDis(6.0);
		entity_37.setName("跑步6公里");
		entity_37.setStatusOfType(1);
		entity_37.setDescText("今天的6公里跑是有助于耐力养成的“间歇跑”，在高速间歇阶段尽可能加速，你的体力会随着你的训练不断的增强。");
		// The interval pattern here repeats the earlier 6 km day: the same four segments, the same
		// 6.0 total, and the same 38 points.
		entity_37.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.2},{\"num\":4,\"dis\":1.6}]");
		entity_37
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"},{\"num\":3,\"content\":\"以更快的配速跑步1.2公里。\"},{\"num\":4,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity_37);

		ProfessionalPlanOfDayEntity entity_38 = new ProfessionalPlanOfDayEntity();
		entity_38.setTargetDis(6.4);
		entity_38.setName("跑步6.4公里");
		entity_38.setStatusOfType(1);
		entity_38.setDescText("今天进行6.4公里跑步训练，保留精力，放慢脚步完成训练，明天是你的下一个交叉训练日。");
		entity_38.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		entity_38.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
		entityList.add(entity_38);

		ProfessionalPlanOfDayEntity entity_39 = new ProfessionalPlanOfDayEntity();
		entity_39.setName("交叉训练");
		entity_39.setStatusOfType(2);
		entity_39.setDescText("今今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
		entity_39
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练，运动45-60分钟。\"}]");
		entityList.add(entity_39);

		ProfessionalPlanOfDayEntity entity_40 = new ProfessionalPlanOfDayEntity();
		entity_40.setTargetDis(6.4);
		entity_40.setName("跑步6.4公里");
		entity_40.setStatusOfType(1);
		entity_40.setDescText("今天进行一次6.4公里的放松跑，提高配速跑完最后一程，以最好的状态迎接明天的长跑。");
		entity_40.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity_40
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(entity_40);

		ProfessionalPlanOfDayEntity entity_41 = new ProfessionalPlanOfDayEntity();
		entity_41.setTargetDis(9.7);
		entity_41.setName("跑步9.7公里");
		entity_41.setStatusOfType(1);
		entity_41.setDescText("今天是训练计划在最长距离的一次跑步，完成这次训练，明天就能好好休息。");
		entity_41.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
		entity_41.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity_41);

		ProfessionalPlanOfDayEntity entity_42 = new ProfessionalPlanOfDayEntity();
		entity_42.setName("休息");
		entity_42.setStatusOfType(3);
		entity_42.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息和放松。");
		entity_42.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity_42);

		// Index 42 begins week 7.
		ProfessionalPlanOfDayEntity entity_43 = new ProfessionalPlanOfDayEntity();
		entity_43.setTargetDis(6.4);
		entity_43.setName("跑步6.4公里");
		entity_43.setStatusOfType(1);
		entity_43.setDescText("今天通过6.4公里跑来开始这周的训练，提高配速跑完最后一程，准备迎接明天的渐进训练。");
		entity_43.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity_43
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_43);

		ProfessionalPlanOfDayEntity entity_44 = new ProfessionalPlanOfDayEntity();
		// 9.6 * 6.3 = 60.48 rounds down to 60, one point below the 9.7 km days. The segments add
		// up to 3.2 + 4.8 + 1.6 = 9.6.
		entity_44.setTargetDis(9.6);
		entity_44.setName("跑步9.6公里");
		entity_44.setStatusOfType(1);
		entity_44.setDescText("今天的9.6公里渐进跑会在跑步过程中逐渐提高配速，挑战你的耐力，坚持到底，完成今天的训练。");
		entity_44.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":1.6}]");
		entity_44
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity_44);

		ProfessionalPlanOfDayEntity entity_45 = new ProfessionalPlanOfDayEntity();
		entity_45.setTargetDis(6.4);
		entity_45.setName("跑步6.4公里");
		entity_45.setStatusOfType(1);
		entity_45.setDescText("今天进行6.4公里跑步训练，保留精力，放慢脚步完成训练，明天是你的下一个交叉训练日。");
		entity_45.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		entity_45.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"}]");
		entityList.add(entity_45);

		ProfessionalPlanOfDayEntity entity_46 = new ProfessionalPlanOfDayEntity();
		entity_46.setName("交叉训练");
		entity_46.setStatusOfType(2);
		entity_46.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
		entity_46
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(entity_46);

		ProfessionalPlanOfDayEntity entity_47 = new ProfessionalPlanOfDayEntity();
		entity_47.setTargetDis(6.4);
		entity_47.setName("跑步6.4公里");
		entity_47.setStatusOfType(1);
		entity_47.setDescText("今天通过6.4公里跑来维持体能，提高配速跑完最后一程，准备迎接明天的长跑。");
		entity_47.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity_47
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_47);

		ProfessionalPlanOfDayEntity entity_48 = new ProfessionalPlanOfDayEntity();
		entity_48.setTargetDis(9.7);
		entity_48.setName("跑步9.7公里");
		entity_48.setStatusOfType(1);
		entity_48.setDescText("今天的训练是9.7公里跑步，扎实的完成这次训练，慢慢来，不用担心配速。");
		entity_48.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
		entity_48.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(entity_48);

		ProfessionalPlanOfDayEntity entity_49 = new ProfessionalPlanOfDayEntity();
		entity_49.setName("休息");
		entity_49.setStatusOfType(3);
		entity_49.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息和放松。");
		entity_49.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity_49);

		// Index 49 begins week 8, the last seven entries of the plan.
		ProfessionalPlanOfDayEntity entity_50 = new ProfessionalPlanOfDayEntity();
		entity_50.setTargetDis(6.4);
		entity_50.setName("跑步6.4公里");
		entity_50.setStatusOfType(1);
		entity_50.setDescText("今天通过6.4公里跑来开始这周的训练，提高配速跑完最后一程，准备迎接明天的速度训练。");
		entity_50.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		entity_50
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(entity_50);

		ProfessionalPlanOfDayEntity entity_51 = new ProfessionalPlanOfDayEntity();
		entity_51.setTargetDis(8.0);
		entity_51.setName("跑步8公里");
		entity_51.setStatusOfType(1);
		entity_51.setDescText("今进行一次8公里渐进跑，完成今天的训练之后，接下来你将进行一些放松训练。");
		entity_51.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":1.6}]");
		entity_51
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(entity_51);

		ProfessionalPlanOfDayEntity entity_52 = new ProfessionalPlanOfDayEntity();
		entity_52.setTargetDis(4.8);
		entity_52.setName("跑步4.8公里");
		entity_52.setStatusOfType(1);
		entity_52.setDescText("今天，再跑4.8公里，保留精力，完成训练。明天你的交叉训练日。");
		entity_52.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		entity_52.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(entity_52);

		ProfessionalPlanOfDayEntity entity_53 = new ProfessionalPlanOfDayEntity();
		entity_53.setName("交叉训练");
		entity_53.setStatusOfType(2);
		entity_53.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
		entity_53
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练，运动45-60分钟。\"}]");
		entityList.add(entity_53);

		ProfessionalPlanOfDayEntity entity_54 = new ProfessionalPlanOfDayEntity();
		entity_54.setName("休息");
		entity_54.setStatusOfType(3);
		entity_54.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
		entity_54.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(entity_54);

		ProfessionalPlanOfDayEntity entity_55 = new ProfessionalPlanOfDayEntity();
		entity_55.setTargetDis(3.2);
		entity_55.setName("跑步3.2公里");
		entity_55.setStatusOfType(1);
		entity_55.setDescText("今天来一次3.2公里跑来放松你的身体，专心投入训练，为你明天验收成果做准备。");
		// The three segments add up to 1.6 + 0.8 + 0.8 = 3.2, matching targetDis.
		entity_55.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
		entity_55
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":2,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
		entityList.add(entity_55);

		ProfessionalPlanOfDayEntity entity_56 = new ProfessionalPlanOfDayEntity();
		// This last entry, index 55, is the only 10 km day and has the longest target. It is dated
		// 55 days after the first entry and scores 63 with the default factor or 25 with the 2.5
		// factor.
		entity_56.setTargetDis(10.0);
		entity_56.setName("跑步10公里");
		entity_56.setStatusOfType(1);
		entity_56.setDescText("今天是计划的最后一天，是时候考验你的训练成果了，在模拟赛中好好展现自己！");
		entity_56.setTargetDataList("[{\"num\":1,\"dis\":10}]");
		entity_56.setTargetContentList("[{\"num\":1,\"content\":\"模拟比赛跑步10公里。\"}]");
		entityList.add(entity_56);
	}

}
