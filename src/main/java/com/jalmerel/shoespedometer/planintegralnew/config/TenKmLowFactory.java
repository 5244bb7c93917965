/*
 * Builds the 56-day beginner 10 km training plan as a list of ProfessionalPlanOfDayEntity objects
 * held in the inherited entityList. The first constructor passes the plan metadata to the base
 * class. initMissionlist then appends one template entry per day, with distance, type, texts and
 * JSON segment lists. getTargetMissionList walks that list in order and stamps each entry with a
 * date, week and day numbers, points and a status relative to today. Stamping starts from the
 * inherited calendar and moves it forward one day per entry, so list order is date order; the
 * second constructor does neither step.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * mission config
 */
public class TenKmLowFactory extends ProfessionalPlanBaseFactory {

	
	/**
	 * Plan name passed to both base constructors, so a plan rebuilt from stored entities carries
	 * the same name as a freshly built one.
	 */
	private static final String name = "10公里";
	/**
	 * Level label, also passed to both base constructors alongside the name.
	 */
	private static final String level = "初级";
	/**
	 * Copied into every day entry during stamping, so each stored day carries this value even when
	 * read back without the factory.
	 */
	private static final String levelStatus = "10A";
	/**
	 * Goes to the base constructor and is also written onto every day entry in
	 * getTargetMissionList, so the same text appears at plan level and at day level.
	 */
	private static final String planDescText = "本计划需在8周内完成，你可将快走、跑步、交叉训练和休息相结合。计划里程和时间为推荐值，你可根据自身能力适当增加。";
	/**
	 * Number of weeks in the plan. The template in initMissionlist appends exactly weekSum * 7 =
	 * 56 entries, seven per week. The week numbers from i / 7 + 1 only line up with the content if
	 * that count and order are kept.
	 */
	private static final int weekSum = 8;
	/**
	 * Points per unit of target distance for the default package. A day's points are
	 * round-half-up(points * targetDis), for example 4.8 * 6.2 = 29.76 gives 30.
	 */
	private static final double points = 6.2;
	/**
	 * Version id for Java serialization of this factory.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Builds a new plan from scratch. The base constructor runs first with the flag, week count
	 * and metadata, then the template is filled, then the dates are stamped. This order is needed
	 * because getTargetMissionList does nothing while entityList is empty.
	 */
	public TenKmLowFactory(boolean isNextWeekStart) {
		// The base class receives isNextWeekStart. The stamping loop takes its first date from
		// whatever the inherited calendar holds after this call.
		super(isNextWeekStart,weekSum,name,level,levelStatus, planDescText);
		// Appends the 56 template days to entityList. It must run before getTargetMissionList,
		// which reads targetDis from each entry to compute points.
		initMissionlist();
		// Assigns dates, week and day numbers, points and statuses to the entries just added,
		// moving the inherited calendar forward as it goes.
		getTargetMissionList();
	}

	/**
	 * Wraps an existing list of day entities, such as a plan stored earlier. Only the name and
	 * level go to the base. The template is not appended and no dates, points or statuses are
	 * recomputed, so the entities keep the values they already have.
	 */
	public TenKmLowFactory(List<ProfessionalPlanOfDayEntity> entityList) {
		super(entityList, name, level);
	}

	/** 设置目标任务 */
	private void getTargetMissionList() {
		// Stamping runs only when MyTextUtils.isEmpty reports the list as not empty. Otherwise the
		// calendar is left where it is.
		if (!MyTextUtils.isEmpty(entityList)) {
			// 结合开始日期
			Lg.d("entityList.size()=" + entityList.size());
			// Index i drives the week and day numbers. The shared calendar supplies the date and
			// moves forward one day per entry, so entry i is dated first day + i. For example, i =
			// 9 is the tenth day, in week 2.
			for (int i = 0; i < entityList.size(); i++) {
				ProfessionalPlanOfDayEntity professionalPlanOfDayEntity = entityList
						.get(i);
				// Per-day copies of the plan description and levelStatus. This overwrites anything
				// set on the template entry.
				professionalPlanOfDayEntity.setPlanDescText(planDescText);
				professionalPlanOfDayEntity.setLevelStatus(levelStatus);
				// The date string comes from the inherited sdf formatter applied to the calendar's
				// current position. Its pattern is set in the base class.
				professionalPlanOfDayEntity.setDate(sdf
						.format(calendar.getTime()));
				professionalPlanOfDayEntity.setYear(calendar
						.get(Calendar.YEAR));
				professionalPlanOfDayEntity.setMonth(calendar
						.get(Calendar.MONTH) + 1);
				// monthSum is an inherited value and is written unchanged onto every entry. It is
				// not derived from the dates computed here.
				professionalPlanOfDayEntity.setMonthSum(monthSum);
				// Integer division groups every seven consecutive entries into one week: i = 0..6
				// gives week 1, i = 7 gives week 2, and i = 55, the last entry, gives week 8.
				professionalPlanOfDayEntity.setWeek(i / 7 + 1);
				professionalPlanOfDayEntity.setWeekSum(weekSum);
				professionalPlanOfDayEntity.setDayOfMonth(calendar
						.get(Calendar.DATE));
				// One-based position of the day within the plan, so the first entry is day 1 and
				// the last is day 56.
				professionalPlanOfDayEntity.setDay(i + 1);
				// Total day count derived from weekSum, 8 * 7 = 56. This matches the number of
				// template entries rather than being read from the list size.
				professionalPlanOfDayEntity.setDaySum(weekSum*7);
				double points2 = 0;
				// Two specific package names of the running app select a different points
				// multiplier. Every other package uses the points constant. The package name is
				// read from the application context on each iteration.
				if (MyApp
						.getContext()
						.getPackageName()
						.equals("com.jalmerel.shoespedometer_tebuxin")
						|| MyApp.getContext().getPackageName()
								.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
					// Multiplier 2.5 for those two packages. For example, a 1.6 km day gives 4.0
					// and 4 points, a 9.7 km day gives 24.25 and 24 points, and the final 10 km
					// day gives 25 points.
					points2 = 2.5
							* professionalPlanOfDayEntity.getTargetDis();
				} else {
					// Default multiplier 6.2. For example, 1.6 km gives 9.92, 6.4 km gives 39.68
					// and 12.8 km gives 79.36 before rounding. Points are based on targetDis only,
					// not on the segment distances in the target data list.
					points2 = points * professionalPlanOfDayEntity.getTargetDis();
				}
				// Rounds half up for non-negative values by comparing with the truncated value
				// plus 0.5. 9.92 is not below 9.5, so it stores 10; 79.36 is below 79.5, so it
				// stores 79; 74.4 from a 12 km day stores 74. A zero product stores 0.
				if (points2 == 0 || points2 < (int)points2 + 0.5) {
					professionalPlanOfDayEntity.setPoints((int)points2);
				} else {
					professionalPlanOfDayEntity
					.setPoints((int)points2 + 1);
				}

				// Rebuilds this entry's date at midnight from the fields stored above. set(year,
				// month, day, h, m, s) leaves the milliseconds of the current time in place, which
				// can only make currentDate later than its midnight.
				Calendar currentDate = Calendar.getInstance();
				currentDate.set(professionalPlanOfDayEntity.getYear(),
						professionalPlanOfDayEntity.getMonth() - 1,
						professionalPlanOfDayEntity.getDayOfMonth(), 0, 0, 0);
				// Today truncated to midnight, including milliseconds, so the comparison works on
				// dates and not times of day.
				Calendar today = Calendar.getInstance();
				today.set(Calendar.HOUR_OF_DAY, 0);
				today.set(Calendar.MINUTE, 0);
				today.set(Calendar.SECOND, 0);
				today.set(Calendar.MILLISECOND, 0);
				// Entries dated strictly before today get status 2. Today's entry and later ones
				// get 3. Because currentDate is never earlier than its own midnight, the entry
				// dated today compares as not before today and gets 3.
				if (today.compareTo(currentDate) > 0) {
					professionalPlanOfDayEntity
							.setStatusOfMission(2);
				} else {
					professionalPlanOfDayEntity
							.setStatusOfMission(3);
				}
				// Advances the shared calendar only after all date fields of this entry are
				// written. Moving it earlier would shift every date by one day. After the loop the
				// calendar sits one day past the last entry.
				calendar.add(Calendar.DATE, 1);
			}
		}
	}

	/** 初始化任务列表 */
	private void initMissionlist() {

		// Week 1, entries 0 to 6. Each template entry sets a target distance (for distance days),
		// a display name, a type, a description and JSON arrays. The target data list pairs a
		// 1-based num with a dis, and the target content list pairs the same num with a text for
		// that segment.
		ProfessionalPlanOfDayEntity professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(1.6);
		professionalPlanOfDayEntity.setName("快走1.6公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("你的10公里计划由此开始。今天快走1.6公里，开始你的训练计划。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(4.8);
		professionalPlanOfDayEntity.setName("跑步4.8公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天开始跑步。为了轻松的习惯训练，建议你每分钟交替进行快走和跑步。你的配速应较慢而易于控制。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"每分钟交替进行快走和跑步，完成4.8公里跑\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Cross-training days use type 2 and rest days use type 3. Neither sets a target distance
		// or a target data list, only a description and a one-item content list. Their points come
		// from whatever getTargetDis returns for an unset distance.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("交叉训练");
		professionalPlanOfDayEntity.setStatusOfType(2);
		professionalPlanOfDayEntity
				.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Rest day of week 1 at index 3. Within each of the eight weeks, the cross-training entry
		// sits at index 2 and a rest entry at index 3.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("休息");
		professionalPlanOfDayEntity.setStatusOfType(3);
		professionalPlanOfDayEntity
				.setDescText("当你的身体适应新的训练形态，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Distance days use type 1 and set both targetDis and a target data list. Here the single
		// segment distance equals the target distance, 1.6.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(1.6);
		professionalPlanOfDayEntity.setName("快走1.6公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setDescText("今天，通过另一次1.6公里慢跑，继续推进，你的体能每天都在提升。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(6.4);
		professionalPlanOfDayEntity.setName("跑步6.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("在这次6.4公里跑中，交替进行快走和跑步，保持舒适的配速完成训练。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步6.4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(1.6);
		professionalPlanOfDayEntity.setName("快走1.6公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，通过1.6公里快走进行恢复。本周，你完成了第一周的训练。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Week 2 begins at index 7, the first entry that i / 7 + 1 places in week 2.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(3.2);
		professionalPlanOfDayEntity.setName("快走3.2公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，以3.2公里快走开始你本周的训练，保持较快的配速。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":3.2}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走3.2公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(6.4);
		professionalPlanOfDayEntity.setName("跑步6.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，通过6.4公里跑，为你的5公里跑建立基础。每2分钟交替进行快走和跑步，保存轻松的配速。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走6.4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("交叉训练");
		professionalPlanOfDayEntity.setStatusOfType(2);
		professionalPlanOfDayEntity
				.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("休息");
		professionalPlanOfDayEntity.setStatusOfType(3);
		professionalPlanOfDayEntity
				.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(2.4);
		professionalPlanOfDayEntity.setName("快走2.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，通过2.4公里快走来热身，并为明天的跑步做好准备。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":2.4}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走2.4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// 8.0 km day. The JSON writes the distance as the integer 8 rather than 8.0, so a reader
		// of the data list must accept both number forms.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(8.0);
		professionalPlanOfDayEntity.setName("跑步8公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，将会把你的跑步推向新高度-8公里。你可以交替进行快走和跑步完成计划。");
		professionalPlanOfDayEntity.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步8公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(3.2);
		professionalPlanOfDayEntity.setName("快走3.2公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，通过3.2公里快走，保持轻松舒适的配速完成。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":3.2}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走3.2公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Week 3 begins at index 14. From here some distance days split into several segments,
		// each with a matching content item of the same num.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(4.8);
		professionalPlanOfDayEntity.setName("快走4.8公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("第三周的第一天，训练以快走4.8公里开始。保持较快的配速并舒展筋骨，加油为下次跑步做好准备。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走4.8公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Two segments, 2.4 and 4, which add up to the 6.4 target distance. The points still come
		// from the 6.4 in setTargetDis, which gives 39.68 and 40 points by default.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(6.4);
		professionalPlanOfDayEntity.setName("跑步6.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，通过6.4公里跑，继续锻炼你的体力。你可以交替进行快走和跑步完成计划。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":4}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("交叉训练");
		professionalPlanOfDayEntity.setStatusOfType(2);
		professionalPlanOfDayEntity
				.setDescText("今天加入一些交叉训练。用和跑步不一样的方式继续提升体能。尝试去进行一些球类运动。");
		professionalPlanOfDayEntity.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("休息");
		professionalPlanOfDayEntity.setStatusOfType(3);
		professionalPlanOfDayEntity
				.setDescText("本周的训练已经过了一半啦，今天让你的身体好好休息一下。充分的休息能让你在以后的训练计划中避免运动伤害。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(4.0);
		professionalPlanOfDayEntity.setName("快走4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，保持放松，快走4公里，为明天即将到来的最长距离跑步做好准备。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(6.4);
		professionalPlanOfDayEntity.setName("跑步6.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天进行一次6.4公里跑步，努力保留精力，完成今天的训练。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":4}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(4.8);
		professionalPlanOfDayEntity.setName("快走4.8公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，我们要进行4.8公里的快走，让肌肉要保持放松哦。");
		professionalPlanOfDayEntity.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速快走4.8公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Week 4 begins at index 21. Its first two entries are both 6.4 km days, each worth 40
		// points with the default multiplier.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(6.4);
		professionalPlanOfDayEntity.setName("跑步6.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，进行一次6.4公里跑，为明天的训练做准备。你可以交替进行快走和跑步完成计划。");
		professionalPlanOfDayEntity.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步6.4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(6.4);
		professionalPlanOfDayEntity.setName("跑步6.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天跑6.4公里，为你的训练打好基础，迎接后续更有挑战的训练周。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":4}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("交叉训练");
		professionalPlanOfDayEntity.setStatusOfType(2);
		professionalPlanOfDayEntity
				.setDescText("今天进行一些交叉训练。尝试更多种多样的训练内容吧，划船也可以哦。");
		professionalPlanOfDayEntity.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("休息");
		professionalPlanOfDayEntity.setStatusOfType(3);
		professionalPlanOfDayEntity
				.setDescText("在6.4公里和交叉训练之后，是时候好好让你的身体休息一下了，不要忘记补充水分哦。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(4.0);
		professionalPlanOfDayEntity.setName("跑步4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("好好休息之后，今天又是4公里的训练了，保持舒适的配速来完成你的训练吧。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Four segments, 3.2 + 1.6 + 2.4 + 1.6 = 8.8, equal to the target distance. Points are 8.8
		// * 6.2 = 54.56, which rounds to 55.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(8.8);
		professionalPlanOfDayEntity.setName("跑步8.8公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity.setDescText("今天是你的第一次长跑，提升训练强度也要坚持到底！");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":2.4},{\"num\":4,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":4,\"content\":\"以舒适的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(4.8);
		professionalPlanOfDayEntity.setName("快走4.8公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天以4.8公里快走来结束你本周的训练，恭喜你本周切实的提升了训练强度。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走4.8公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Week 5 begins at index 28.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(6.4);
		professionalPlanOfDayEntity.setName("跑步6.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("这周的训练以6.4公里跑开始，为明天的训练做准备。你可以交替进行快走和跑步完成计划。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"交替进行快走和跑步6.4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(7.2);
		professionalPlanOfDayEntity.setName("跑步7.2公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，以7.2公里跑来测试自己，努力完成今天的训练，加油！");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":2.4}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步2.4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("交叉训练");
		professionalPlanOfDayEntity.setStatusOfType(2);
		professionalPlanOfDayEntity.setDescText("今天进行一些交叉训练。来强化你的整体体能状况。");
		professionalPlanOfDayEntity.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("休息");
		professionalPlanOfDayEntity.setStatusOfType(3);
		professionalPlanOfDayEntity
				.setDescText("本周的训练已经完成了一半了，今天充分休息，保持体力。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(8.0);
		professionalPlanOfDayEntity.setName("跑步8公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天跑8公里，为你的训练打好基础，迎接后续更有挑战的训练周。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":3.2}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Five segments totalling 4.8 + 1.6 + 2.4 + 1.6 + 1.6 = 12.0, the target distance. Points
		// are 74.4, which rounds down to 74 with the default multiplier and gives 30 with 2.5.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(12.0);
		professionalPlanOfDayEntity.setName("跑步12公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天挑战你的里程记录，考验你的耐力极限，训练过程中注意保持配速，加油！");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":2.4},{\"num\":4,\"dis\":1.6},{\"num\":5,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":4,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":5,\"content\":\"以舒适的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(6.4);
		professionalPlanOfDayEntity.setName("快走6.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		professionalPlanOfDayEntity
				.setDescText("今天以6.4公里快走来结束你本周的训练，本周你挑战了你的极限，努力迎来下一周的训练吧。。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走6.4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Week 6 begins at index 35, again with three segments summing to the 5.6 target, 34.72
		// and 35 points.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(5.6);
		professionalPlanOfDayEntity.setName("跑步5.6公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，进行一次5.6公里跑，为明天的训练做准备。你可以交替进行快走和跑步完成计划。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// 9.7 km target, giving 60.14 and 60 points by default, or 24.25 and 24 with the 2.5
		// multiplier.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(9.7);
		professionalPlanOfDayEntity.setName("跑步9.7公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，踏上跑到，完成一次9.7公里跑。慢慢来，保留体力。这次跑步之后，你将会有两天的休息时间。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":3.2},{\"num\":4,\"dis\":0.8},{\"num\":5,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":4,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":5,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("交叉训练");
		professionalPlanOfDayEntity.setStatusOfType(2);
		professionalPlanOfDayEntity
				.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("休息");
		professionalPlanOfDayEntity.setStatusOfType(3);
		professionalPlanOfDayEntity
				.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(5.6);
		professionalPlanOfDayEntity.setName("跑步5.6公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天进行一次5.6公里跑，做好准备在明天刷新你的里程数记录！");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":4},{\"num\":2,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Four segments, 6.4 + 1.6 + 2.4 + 1.6 = 12.0, matching the target distance.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(12.0);
		professionalPlanOfDayEntity.setName("跑步12公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("前几天你已经充分锻炼了自己，今天进行一次12公里跑。离目标越来越近了，你的状态非常棒，12公里加油！");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":2.4},{\"num\":4,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":4,\"content\":\"以舒适的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(6.4);
		professionalPlanOfDayEntity.setName("快走6.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		professionalPlanOfDayEntity
				.setDescText("今天以6.4公里快走来结束密集周的训练，从现在开始，把训练重点放在保持你之前培养的体能上。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走6.4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Week 7 begins at index 42.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(5.6);
		professionalPlanOfDayEntity.setName("跑步5.6公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setDescText("今天，进行一次5.6公里跑来维持体能。你可以交替进行快走和跑步完成计划，保持一点体力，为明天的训练做准备。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(5.6);
		professionalPlanOfDayEntity.setName("跑步5.6公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天再进行一次5.6公里跑，本周后你即将进入巅峰状态，以挑战你的目标10公里。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("交叉训练");
		professionalPlanOfDayEntity.setStatusOfType(2);
		professionalPlanOfDayEntity
				.setDescText("今天进行交叉训练。继续提升体能，暂停跑步并锻炼一些平时较不会训练到的肌群。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("休息");
		professionalPlanOfDayEntity.setStatusOfType(3);
		professionalPlanOfDayEntity
				.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为明天的训练做好准备。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(5.6);
		professionalPlanOfDayEntity.setName("跑步5.6公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，再次进行一次5.6公里跑来维持体能。保持放松，舒适的配速完成今天的训练。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":4},{\"num\":2,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Longest target in the plan, 12.8 km, from segments 7.2 + 1.6 + 2.4 + 1.6. Points are
		// 79.36, rounded to 79 by default, or 32 with the 2.5 multiplier.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(12.8);
		professionalPlanOfDayEntity.setName("跑步12.8公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("前几天你已经充分锻炼了自己，为这次密集训练周最长的一次距离做好了准备，13公里加油！");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":7.2},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":2.4},{\"num\":4,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步7.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":4,\"content\":\"以舒适的配速快走1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(6.4);
		professionalPlanOfDayEntity.setName("快走6.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity.setTargetDataList("[{\"num\":1,\"dis\":6.4}]");
		professionalPlanOfDayEntity
				.setDescText("今天以6.4公里快走来放松身体，从现在开始，你非常成功的维持了你培养的体能。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速快走6.4公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Week 8 begins at index 49, the last group that i / 7 + 1 maps to week 8.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(5.6);
		professionalPlanOfDayEntity.setName("跑步5.6公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("这周的训练以5.6公里跑开始，为明天的训练做准备。你可以交替进行快走和跑步完成计划。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":2.4},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步2.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(5.6);
		professionalPlanOfDayEntity.setName("跑步5.6公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天，进行一次5.6公里跑来维持体能，让你的训练保持轻松并且保留精力。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":1.6}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("交叉训练");
		professionalPlanOfDayEntity.setStatusOfType(2);
		professionalPlanOfDayEntity
				.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("休息");
		professionalPlanOfDayEntity.setStatusOfType(3);
		professionalPlanOfDayEntity
				.setDescText("好好休息，确保得到足够的放松十分重要。利用今天恢复身体状态，舒展筋骨并让你的肌肉保持放松。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Second consecutive rest entry (type 3), at indices 52 and 53. This is the only week with
		// two rest days, and it still totals seven entries, so the week numbering holds.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setName("休息");
		professionalPlanOfDayEntity.setStatusOfType(3);
		professionalPlanOfDayEntity
				.setDescText("随着目标比赛日的靠近，额外休息一天，确保得到足够的放松十分重要。舒展筋骨并让你的肌肉保持放松。");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Three 0.8 km segments adding up to the 2.4 target distance. Points are 14.88, rounded to
		// 15.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(2.4);
		professionalPlanOfDayEntity.setName("跑步2.4公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天来一次2.4公里跑来放松你的身体，专心投入训练，为你明天验收成果做准备。");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":0.8},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步0.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

		// Final template entry, index 55. Stamping gives it day 56, week 8 and the date first day
		// + 55. Its points are 62 with the default multiplier and 25 with 2.5. Any entry added
		// after it would get day 57 and week 9, beyond daySum and weekSum.
		professionalPlanOfDayEntity = new ProfessionalPlanOfDayEntity();
		professionalPlanOfDayEntity.setTargetDis(10.0);
		professionalPlanOfDayEntity.setName("跑步10公里");
		professionalPlanOfDayEntity.setStatusOfType(1);
		professionalPlanOfDayEntity
				.setDescText("今天是计划的最后一天，是时候考验你的训练成果了，这就是本次的计划目标，跑步10公里！");
		professionalPlanOfDayEntity
				.setTargetDataList("[{\"num\":1,\"dis\":10}]");
		professionalPlanOfDayEntity
				.setTargetContentList("[{\"num\":1,\"content\":\"模拟比赛跑步10公里。\"}]");
		entityList.add(professionalPlanOfDayEntity);

	}
}
