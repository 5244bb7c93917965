/*
 * Builds the eight-week advanced 10 km training plan as a list of day entities, then stamps each
 * day with calendar, numbering and reward data. The boolean constructor passes the plan constants
 * to the base factory. It then calls initMissionlist, which appends 56 fixed days in week order to
 * the inherited entityList. Last comes getTargetMissionList, which walks that list once to set
 * dates, week and day numbers, points and a past-or-open status. That order is required, because
 * the stamping pass only touches entries already in the list and moves the inherited calendar
 * forward one day per entry. The list constructor does neither step and only passes a list, the
 * plan name and the level to the base factory.
 */
package com.jalmerel.shoespedometer.planintegralnew.config;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 10公里 高级训练计划
 */
public class TenKmHighFactory extends ProfessionalPlanBaseFactory {

	private static final long serialVersionUID = 1L;
	/**
	 * Points per kilometre of target distance at the default rate. The float literal widens to
	 * about 6.4000001 as a double, so 6.4 × 8.0 is really 51.2000008 before rounding.
	 */
	private static final double points = 6.4f;
	/**
	 * Plan length in weeks. At seven entries per week it gives the 56 days that initMissionlist
	 * creates and that every entity records as its daySum.
	 */
	private static final int weekSum = 8;
	/**
	 * Passed to the base constructor and also copied onto every day entity during stamping.
	 */
	private static final String planDescText = "本计划需在8周内完成，你可将快走、跑步、交叉训练和休息相结合。计划里程和时间为推荐值，你可根据自身能力适当增加。";
	/**
	 * Plan code that is passed to the base factory and written onto each day entity in the
	 * stamping loop.
	 */
	private static final String levelStatus = "10C";

	/**
	 * Plan name and difficulty label, which both constructors pass to the base factory.
	 */
	private static final String name = "10公里";
	private static final String level = "高级";

	/**
	 * Wraps a day list that is already built. Unlike the boolean constructor, it neither appends
	 * the 56 default days nor recomputes dates, points or statuses, so the entries keep whatever
	 * values they already carry.
	 */
	public TenKmHighFactory(List<ProfessionalPlanOfDayEntity> entityList) {
		super(entityList, name, level);
	}

	/**
	 * isNextWeekStart is only forwarded to the base constructor. The first date used below is
	 * whatever the inherited calendar holds once super returns.
	 */
	public TenKmHighFactory(boolean isNextWeekStart) {
		super(isNextWeekStart, weekSum, name, level, levelStatus, planDescText);
		// Populate first, then stamp. getTargetMissionList iterates the list as it stands, so
		// swapping these two calls would leave the 56 days without dates, points or statuses.
		initMissionlist();
		getTargetMissionList();
	}

	/**
	 * One pass over entityList that fills in the fields that depend on list position and date. Day
	 * i (counting from zero) gets day number i + 1, week i / 7 + 1, and the date the inherited
	 * calendar holds after i one-day advances. So index 0 is week 1 day 1, index 7 is week 2 day
	 * 8, and index 55 is week 8 day 56. The calendar ends one day past the last entry. If
	 * MyTextUtils reports the list as empty, nothing is stamped and the calendar does not move.
	 */
	private void getTargetMissionList() {
		if (!MyTextUtils.isEmpty(entityList)) {
			Lg.d("entityList.size()=" + entityList.size());
			for (int i = 0; i < entityList.size(); i++) {
				ProfessionalPlanOfDayEntity missionEntity = entityList.get(i);
				missionEntity.setPlanDescText(planDescText);
				missionEntity.setLevelStatus(levelStatus);
				// The date string, year, month and day of month all come from the same calendar
				// reading, so they always agree. The month is shifted from Calendar's zero-based
				// value, so January (MONTH 0) is stored as 1.
				missionEntity.setDate(sdf.format(calendar.getTime()));
				missionEntity.setYear(calendar.get(Calendar.YEAR));
				missionEntity.setMonth(calendar.get(Calendar.MONTH) + 1);
				// monthSum is an inherited value copied unchanged onto every entry, unlike the
				// week and day fields, which vary with the index.
				missionEntity.setMonthSum(monthSum);
				missionEntity.setWeek((i / 7) + 1);
				missionEntity.setWeekSum(weekSum);
				missionEntity.setDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
				missionEntity.setDay(i + 1);
				// The total day count is 8 × 7 = 56 on every entry, which matches the number of
				// days initMissionlist appends.
				missionEntity.setDaySum(weekSum * 7);

				// Points start from the per-kilometre rate and are scaled by the day's target
				// distance. Rest and cross-training days set no target distance in
				// initMissionlist, so their points come from whatever getTargetDis returns for
				// them.
				double sumPoints = points;
				// 特定渠道包：跑1公里能获得2.5个积分
				if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
						|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
					// 2.5 is exact as a float, so 2.5 × 13.0 gives exactly 32.5 and 2.5 × 10.0
					// gives 25 points.
					sumPoints = 2.5f;
				}
				// From here on sumPoints holds rate × distance. For example, the default rate on a
				// 4.8 km day gives about 30.72.
				sumPoints *= missionEntity.getTargetDis();
				// Rounds half up to a whole point by comparing the value with its truncation plus
				// 0.5. So 30.72 (6.4 × 4.8) becomes 31, 51.2 (× 8.0) becomes 51, and 121.6 (×
				// 19.0) becomes 122. Likewise 2.5 × 13.0 = 32.5 becomes 33, because it is not
				// below 32.5. A product of exactly zero takes the truncating branch and gives 0.
				if (sumPoints == 0 || sumPoints < ((int) sumPoints + 0.5)) {
					// 向下取整
					missionEntity.setPoints((int) sumPoints);
				} else {
					// 向上取整
					missionEntity.setPoints((int) sumPoints + 1);
				}

				// Rebuilds the entity's own date at midnight from the fields just written, so the
				// status matches the stored date. The inherited calendar, which has already been
				// read for this entry, is not used here. MILLISECOND is not set, so it keeps the
				// current instant's value.
				Calendar thisCalendar = Calendar.getInstance();
				// Calendar 中的月份是从0开始的。
				thisCalendar.set(missionEntity.getYear(), missionEntity.getMonth() - 1, missionEntity.getDayOfMonth(), 0, 0, 0);
				// Today with time of day cleared down to milliseconds, so only the calendar day
				// decides the comparison below.
				Calendar nowCalendar = Calendar.getInstance();
				// 获取当前时间，只取到天数。
				nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
				nowCalendar.set(Calendar.MINUTE, 0);
				nowCalendar.set(Calendar.SECOND, 0);
				nowCalendar.set(Calendar.MILLISECOND, 0);
				// Entries dated before today get status 2, and today or later get status 3. On the
				// entity's own day, now (00:00:00.000) is not after the rebuilt date, so today's
				// entry counts as open. Example: if the plan started two days ago, indices 0 and 1
				// become 2 and index 2 onward become 3.
				if (nowCalendar.compareTo(thisCalendar) > 0) {
					// 未完成任务
					missionEntity.setStatusOfMission(2);
				} else {
					// 可完成
					missionEntity.setStatusOfMission(3);
				}

				// 将日期加1
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	/**
	 * Appends the plan's 56 fixed days to entityList in order, seven per week, from week 1 day 1
	 * to week 8 day 7, so each day's list index fixes its week and day number in
	 * getTargetMissionList. Running days use statusOfType 1 with a target distance and a JSON
	 * array of {num, dis} segments. The one cross-training day uses 2 and rest days use 3, and
	 * neither kind sets a distance or segment data. Every day's targetContentList is a JSON array
	 * of {num, content} steps. The list must already exist, because entries are added to it
	 * directly.
	 */
	private void initMissionlist() {
		ProfessionalPlanOfDayEntity missionEntity1_1 = new ProfessionalPlanOfDayEntity();
		// This distance drives the day's points: 6.4 × 4.8 ≈ 30.72, which rounds to 31 at the
		// default rate.
		missionEntity1_1.setTargetDis(4.8);
		missionEntity1_1.setName("跑步4.8公里");
		missionEntity1_1.setStatusOfType(1);
		missionEntity1_1.setDescText("你的10公里计划由此开始。今天跑步4.8公里，开始你的训练计划。");
		// A single segment whose distance equals the target. Segments are numbered from 1 by num
		// and pair with the step of the same num in targetContentList.
		missionEntity1_1.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		missionEntity1_1.setTargetContentList("[{\"num\":1,\"content\":\"以较快的配速跑步4.8公里。\"}]");
		entityList.add(missionEntity1_1);
		ProfessionalPlanOfDayEntity missionEntity1_2 = new ProfessionalPlanOfDayEntity();
		missionEntity1_2.setTargetDis(4.8);
		missionEntity1_2.setName("跑步4.8公里");
		missionEntity1_2.setStatusOfType(1);
		missionEntity1_2.setDescText("今天是以4.8公里作为你的第一次速度训练，加油！");
		// Three segments, 1.6 + 2.4 + 0.8 = 4.8 km, each matched by num to one step in the content
		// list below.
		missionEntity1_2.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":2.4},{\"num\":3,\"dis\":0.8}]");
		missionEntity1_2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑2.4公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
		entityList.add(missionEntity1_2);
		ProfessionalPlanOfDayEntity missionEntity1_3 = new ProfessionalPlanOfDayEntity();
		missionEntity1_3.setTargetDis(8.0);
		missionEntity1_3.setName("跑步8公里");
		missionEntity1_3.setStatusOfType(1);
		missionEntity1_3.setDescText("今天完成一次8公里跑步训练，保持轻松的配速，慢慢来，加油。");
		missionEntity1_3.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		missionEntity1_3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(missionEntity1_3);
		ProfessionalPlanOfDayEntity missionEntity1_4 = new ProfessionalPlanOfDayEntity();
		// The cross-training day sets no target distance and no segment data, only one content
		// step. statusOfType 2 appears only on this entry.
		missionEntity1_4.setName("交叉训练");
		missionEntity1_4.setStatusOfType(2);
		missionEntity1_4.setDescText("今天进行交叉训练。交叉训练是提升体能一个重要部分，通过交叉训练可以减低受伤风险、让你恢复得更快、获得更多力量，从而让训练更有效率。");
		missionEntity1_4.setTargetContentList("[{\"num\":1,\"content\":\"试试自行车、游泳、打篮球、瑜伽或完成一次力量训练。\"}]");
		entityList.add(missionEntity1_4);
		ProfessionalPlanOfDayEntity missionEntity1_5 = new ProfessionalPlanOfDayEntity();
		// 6.4 km at the default rate gives about 40.96, which rounds up to 41 points.
		missionEntity1_5.setTargetDis(6.4);
		missionEntity1_5.setName("跑步6.4公里");
		missionEntity1_5.setStatusOfType(1);
		missionEntity1_5.setDescText("今天进行一次6.4公里跑来维持体能，保留精力完成训练，并为明天的长跑做好热身准备。");
		missionEntity1_5.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		missionEntity1_5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity1_5);
		ProfessionalPlanOfDayEntity missionEntity1_6 = new ProfessionalPlanOfDayEntity();
		// 13.0 km gives about 83.2 at the default rate, which rounds down to 83, or 32.5 → 33 at
		// the 2.5 rate.
		missionEntity1_6.setTargetDis(13.0);
		missionEntity1_6.setName("跑步13公里");
		missionEntity1_6.setStatusOfType(1);
		missionEntity1_6.setDescText("今天是你的首个长跑日，你可以慢慢来，不用太担心配速，今天的主要目的是累计里程。");
		missionEntity1_6.setTargetDataList("[{\"num\":1,\"dis\":13}]");
		missionEntity1_6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
		entityList.add(missionEntity1_6);
		ProfessionalPlanOfDayEntity missionEntity1_7 = new ProfessionalPlanOfDayEntity();
		// A rest day with statusOfType 3 and no target distance or segment data, the same shape as
		// every later rest entry.
		missionEntity1_7.setName("休息");
		missionEntity1_7.setStatusOfType(3);
		missionEntity1_7.setDescText("休息一天，让你的身体能有时间习惯于新训练。舒展筋骨并为下周的训练做好准备。");
		missionEntity1_7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity1_7);
		// Week 2 begins at list index 7, so this entry is stamped as week 2, day 8, one calendar
		// day after the week 1 rest day.
		ProfessionalPlanOfDayEntity missionEntity2_1 = new ProfessionalPlanOfDayEntity();
		missionEntity2_1.setTargetDis(8.0);
		missionEntity2_1.setName("跑步8公里");
		missionEntity2_1.setStatusOfType(1);
		missionEntity2_1.setDescText("这周的训练以8公里放松跑开始，完成这次训练，为明天的速度训练做准备。");
		missionEntity2_1.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		missionEntity2_1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity2_1);
		ProfessionalPlanOfDayEntity missionEntity2_2 = new ProfessionalPlanOfDayEntity();
		// 9.6 km gives about 61.44 at the default rate, which rounds down to 61 points.
		missionEntity2_2.setTargetDis(9.6);
		missionEntity2_2.setName("跑步9.6公里");
		missionEntity2_2.setStatusOfType(1);
		missionEntity2_2.setDescText("今天的9.6公里跑是你的第一次速度训练，今天的跑步训练将会提升你的耐力和有氧能力。");
		// Segments 1.6 + 4.8 + 3.2 add up to the 9.6 km target.
		missionEntity2_2.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":3.2}]");
		missionEntity2_2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
		entityList.add(missionEntity2_2);
		ProfessionalPlanOfDayEntity missionEntity2_3 = new ProfessionalPlanOfDayEntity();
		// 11.0 km gives about 70.4, which rounds down to 70 points.
		missionEntity2_3.setTargetDis(11.0);
		missionEntity2_3.setName("跑步11公里");
		missionEntity2_3.setStatusOfType(1);
		missionEntity2_3.setDescText("今天完成一次11公里跑步训练，保持轻松的配速，慢慢来，保留体力。明天也是跑步日。");
		missionEntity2_3.setTargetDataList("[{\"num\":1,\"dis\":11}]");
		missionEntity2_3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步11公里。\"}]");
		entityList.add(missionEntity2_3);
		ProfessionalPlanOfDayEntity missionEntity2_4 = new ProfessionalPlanOfDayEntity();
		missionEntity2_4.setTargetDis(4.8);
		missionEntity2_4.setName("跑步4.8公里");
		missionEntity2_4.setStatusOfType(1);
		missionEntity2_4.setDescText("今天进行一次4.8公里短跑，用轻松舒适的配速完成今天的训练，这些跑步能为你后续的训练建立扎实的基础。");
		missionEntity2_4.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		missionEntity2_4.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(missionEntity2_4);
		ProfessionalPlanOfDayEntity missionEntity2_5 = new ProfessionalPlanOfDayEntity();
		missionEntity2_5.setTargetDis(6.4);
		missionEntity2_5.setName("跑步6.4公里");
		missionEntity2_5.setStatusOfType(1);
		missionEntity2_5.setDescText("今天进行一次6.4公里跑来维持体能，加油，你的体力和体能每天都在不断增强。");
		missionEntity2_5.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		missionEntity2_5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity2_5);
		ProfessionalPlanOfDayEntity missionEntity2_6 = new ProfessionalPlanOfDayEntity();
		// 16.0 km gives about 102.4, which rounds down to 102 points at the default rate, or 40 at
		// the 2.5 rate.
		missionEntity2_6.setTargetDis(16.0);
		missionEntity2_6.setName("跑步16公里");
		missionEntity2_6.setStatusOfType(1);
		missionEntity2_6.setDescText("今天进行一次16公里长跑，加油，以舒服的配速完成今天的训练。");
		missionEntity2_6.setTargetDataList("[{\"num\":1,\"dis\":16}]");
		missionEntity2_6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
		entityList.add(missionEntity2_6);
		ProfessionalPlanOfDayEntity missionEntity2_7 = new ProfessionalPlanOfDayEntity();
		missionEntity2_7.setName("休息");
		missionEntity2_7.setStatusOfType(3);
		missionEntity2_7.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		missionEntity2_7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity2_7);
		// Week 3 starts at index 14, which is stamped as day 15.
		ProfessionalPlanOfDayEntity missionEntity3_1 = new ProfessionalPlanOfDayEntity();
		missionEntity3_1.setTargetDis(8.0);
		missionEntity3_1.setName("跑步8公里");
		missionEntity3_1.setStatusOfType(1);
		missionEntity3_1.setDescText("这周的训练以8公里跑开始，为明天的训练做准备。提高配速跑完最后一程，迎接明天的间歇性训练。");
		// Segments 6.4 + 1.6 add up to the 8.0 km target.
		missionEntity3_1.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
		missionEntity3_1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(missionEntity3_1);
		ProfessionalPlanOfDayEntity missionEntity3_2 = new ProfessionalPlanOfDayEntity();
		// 12.8 km gives about 81.92, which rounds up to 82 points.
		missionEntity3_2.setTargetDis(12.8);
		missionEntity3_2.setName("跑步12.8公里");
		missionEntity3_2.setStatusOfType(1);
		missionEntity3_2.setDescText("今天用“渐进跑”的方法来完成13公里训练，这种跑法有助于在跑步过程中加快你的配速。");
		// Segments 3.2 + 8 + 1.6 add up to the 12.8 km target.
		missionEntity3_2.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
		missionEntity3_2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity3_2);
		ProfessionalPlanOfDayEntity missionEntity3_3 = new ProfessionalPlanOfDayEntity();
		missionEntity3_3.setTargetDis(13.0);
		missionEntity3_3.setName("跑步13公里");
		missionEntity3_3.setStatusOfType(1);
		missionEntity3_3.setDescText("今天完成一次13公里跑步训练，保持轻松的配速，慢慢来，保留体力。明天也是跑步日。");
		missionEntity3_3.setTargetDataList("[{\"num\":1,\"dis\":13}]");
		missionEntity3_3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
		entityList.add(missionEntity3_3);
		ProfessionalPlanOfDayEntity missionEntity3_4 = new ProfessionalPlanOfDayEntity();
		missionEntity3_4.setTargetDis(4.8);
		missionEntity3_4.setName("跑步4.8公里");
		missionEntity3_4.setStatusOfType(1);
		missionEntity3_4.setDescText("保持这周的精神一鼓作气，继续完成一次4.8公里跑来维持你的体能，本周的训练你已经几乎完成了一半，加油。");
		missionEntity3_4.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		missionEntity3_4.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(missionEntity3_4);
		ProfessionalPlanOfDayEntity missionEntity3_5 = new ProfessionalPlanOfDayEntity();
		missionEntity3_5.setTargetDis(6.4);
		missionEntity3_5.setName("跑步6.4公里");
		missionEntity3_5.setStatusOfType(1);
		missionEntity3_5.setDescText("今天进行一次6.4公里跑来维持体能，加油，你的体力和体能每天都在不断增强。");
		missionEntity3_5.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		missionEntity3_5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity3_5);
		ProfessionalPlanOfDayEntity missionEntity3_6 = new ProfessionalPlanOfDayEntity();
		// 19.0 is the largest target in the plan, shared with two later long-run days. It gives
		// about 121.6, which rounds up to 122 points.
		missionEntity3_6.setTargetDis(19.0);
		missionEntity3_6.setName("跑步19公里");
		missionEntity3_6.setStatusOfType(1);
		missionEntity3_6.setDescText("今天是你迄今为止最长距离的一次跑步，完成这次训练，明天就能好好休息。");
		missionEntity3_6.setTargetDataList("[{\"num\":1,\"dis\":19}]");
		missionEntity3_6.setTargetContentList("[{\"num\":1,\"content\":\"用舒适的配速跑步19公里。\"}]");
		entityList.add(missionEntity3_6);
		ProfessionalPlanOfDayEntity missionEntity3_7 = new ProfessionalPlanOfDayEntity();
		missionEntity3_7.setName("休息");
		missionEntity3_7.setStatusOfType(3);
		missionEntity3_7.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
		missionEntity3_7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity3_7);
		// Week 4 starts at index 21, which is stamped as day 22.
		ProfessionalPlanOfDayEntity missionEntity4_1 = new ProfessionalPlanOfDayEntity();
		missionEntity4_1.setTargetDis(8.0);
		missionEntity4_1.setName("跑步8公里");
		missionEntity4_1.setStatusOfType(1);
		missionEntity4_1.setDescText("今天，进行8公里放松跑，保持舒适的配速跑到终点并放松肌肉，为明天的训练做准备。");
		missionEntity4_1.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		missionEntity4_1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(missionEntity4_1);
		ProfessionalPlanOfDayEntity missionEntity4_2 = new ProfessionalPlanOfDayEntity();
		missionEntity4_2.setTargetDis(6.0);
		missionEntity4_2.setName("跑步6公里");
		missionEntity4_2.setStatusOfType(1);
		missionEntity4_2.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，让身体习惯如何保留精力来进行跑步。");
		// Four segments, 1.6 + 1.6 + 1.2 + 1.6 = 6.0 km, matching the target and the four content
		// steps.
		missionEntity4_2.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.2},{\"num\":4,\"dis\":1.6}]");
		missionEntity4_2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"},{\"num\":3,\"content\":\"以更快的配速跑步1.2公里。\"},{\"num\":4,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity4_2);
		ProfessionalPlanOfDayEntity missionEntity4_3 = new ProfessionalPlanOfDayEntity();
		// 9.7 km gives about 62.08, which rounds down to 62 points.
		missionEntity4_3.setTargetDis(9.7);
		missionEntity4_3.setName("跑步9.7公里");
		missionEntity4_3.setStatusOfType(1);
		missionEntity4_3.setDescText("发挥昨天速度训练的效果，保持冲劲，继续完成今天的9.7公里跑步训练。");
		missionEntity4_3.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
		missionEntity4_3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(missionEntity4_3);
		ProfessionalPlanOfDayEntity missionEntity4_4 = new ProfessionalPlanOfDayEntity();
		// A mid-week rest day, so week 4 has two rest entries, at days 25 and 28.
		missionEntity4_4.setName("休息");
		missionEntity4_4.setStatusOfType(3);
		missionEntity4_4.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
		missionEntity4_4.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity4_4);
		ProfessionalPlanOfDayEntity missionEntity4_5 = new ProfessionalPlanOfDayEntity();
		// 3.2 km gives about 20.48, which rounds down to 20 points, the smallest non-zero default
		// reward in the plan.
		missionEntity4_5.setTargetDis(3.2);
		missionEntity4_5.setName("跑步3.2公里");
		missionEntity4_5.setStatusOfType(1);
		missionEntity4_5.setDescText("今天进行一次3.2公里跑来为明天的训练做准备，加油，你的体力和体能每天都在不断增强。");
		missionEntity4_5.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.6}]");
		missionEntity4_5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"用阔步跑，跑步1.6公里。\"}]");
		entityList.add(missionEntity4_5);
		ProfessionalPlanOfDayEntity missionEntity4_6 = new ProfessionalPlanOfDayEntity();
		missionEntity4_6.setTargetDis(6.4);
		missionEntity4_6.setName("跑步6.4公里");
		missionEntity4_6.setStatusOfType(1);
		missionEntity4_6.setDescText("今天进行一次6.4公里的模拟跑，第一部分保持舒适的配速，以最快速度跑完最后一程。");
		// Segments 1.6 + 3.2 + 1.6 add up to the 6.4 km target.
		missionEntity4_6.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":3.2},{\"num\":3,\"dis\":1.6}]");
		missionEntity4_6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以比赛配速跑3.2公里。\"},{\"num\":3,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity4_6);
		ProfessionalPlanOfDayEntity missionEntity4_7 = new ProfessionalPlanOfDayEntity();
		missionEntity4_7.setName("休息");
		missionEntity4_7.setStatusOfType(3);
		missionEntity4_7.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
		missionEntity4_7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity4_7);
		// Week 5 opens with a rest day at index 28, so day 29 carries no target distance.
		ProfessionalPlanOfDayEntity missionEntity5_1 = new ProfessionalPlanOfDayEntity();
		missionEntity5_1.setName("休息");
		missionEntity5_1.setStatusOfType(3);
		missionEntity5_1.setDescText("今天额外休息一天，保留精力，准备迎接明天的训练。");
		missionEntity5_1.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity5_1);
		ProfessionalPlanOfDayEntity missionEntity5_2 = new ProfessionalPlanOfDayEntity();
		missionEntity5_2.setTargetDis(16.0);
		missionEntity5_2.setName("跑步16公里");
		missionEntity5_2.setStatusOfType(1);
		missionEntity5_2.setDescText("今天进行一次16公里跑，保留精力，放慢脚步完成训练，加油。");
		missionEntity5_2.setTargetDataList("[{\"num\":1,\"dis\":16}]");
		missionEntity5_2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步16公里。\"}]");
		entityList.add(missionEntity5_2);
		ProfessionalPlanOfDayEntity missionEntity5_3 = new ProfessionalPlanOfDayEntity();
		missionEntity5_3.setTargetDis(9.6);
		missionEntity5_3.setName("跑步9.6公里");
		missionEntity5_3.setStatusOfType(1);
		missionEntity5_3.setDescText("今天通过9.6公里跑来维持体能，提高配速跑完最后一程，本周的训练你已经几乎完成了一半，加油。");
		// Segments 8 + 1.6 add up to the 9.6 km target.
		missionEntity5_3.setTargetDataList("[{\"num\":1,\"dis\":8},{\"num\":2,\"dis\":1.6}]");
		missionEntity5_3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity5_3);
		ProfessionalPlanOfDayEntity missionEntity5_4 = new ProfessionalPlanOfDayEntity();
		missionEntity5_4.setTargetDis(4.8);
		missionEntity5_4.setName("跑步4.8公里");
		missionEntity5_4.setStatusOfType(1);
		missionEntity5_4.setDescText("今天通过4.8公里跑来维持体能，提高配速跑完最后一程，准备迎接明天的下一个跑步日。");
		missionEntity5_4.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		missionEntity5_4.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(missionEntity5_4);
		ProfessionalPlanOfDayEntity missionEntity5_5 = new ProfessionalPlanOfDayEntity();
		missionEntity5_5.setTargetDis(8.0);
		missionEntity5_5.setName("跑步8公里");
		missionEntity5_5.setStatusOfType(1);
		missionEntity5_5.setDescText("今天进行一次8公里的放松跑，提高配速跑完最后一程，为明天的长跑做准备。");
		missionEntity5_5.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
		missionEntity5_5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity5_5);
		ProfessionalPlanOfDayEntity missionEntity5_6 = new ProfessionalPlanOfDayEntity();
		// The second 19 km day, worth 122 points at the default rate or 47.5 → 48 at the 2.5 rate.
		missionEntity5_6.setTargetDis(19.0);
		missionEntity5_6.setName("跑步19公里");
		missionEntity5_6.setStatusOfType(1);
		missionEntity5_6.setTargetDataList("[{\"num\":1,\"dis\":19}]");
		missionEntity5_6.setDescText("为了能使你为下周密集的训练做好准备，今天我们进行19公里长跑训练，慢慢来，保持你的跑步姿态，这样你明天就可以好好享受休息日了。");
		missionEntity5_6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步19公里。\"}]");
		entityList.add(missionEntity5_6);
		ProfessionalPlanOfDayEntity missionEntity5_7 = new ProfessionalPlanOfDayEntity();
		missionEntity5_7.setName("休息");
		missionEntity5_7.setStatusOfType(3);
		missionEntity5_7.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
		missionEntity5_7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity5_7);
		// Week 6 starts at index 35, which is stamped as day 36.
		ProfessionalPlanOfDayEntity missionEntity6_1 = new ProfessionalPlanOfDayEntity();
		missionEntity6_1.setTargetDis(8.0);
		missionEntity6_1.setName("跑步8公里");
		missionEntity6_1.setStatusOfType(1);
		missionEntity6_1.setDescText("今天进行一次8公里的放松跑，作为本周密集训练的开始，本次跑步能为你热身，为明天充满挑战的间歇训练做好准备。");
		missionEntity6_1.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
		missionEntity6_1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(missionEntity6_1);
		ProfessionalPlanOfDayEntity missionEntity6_2 = new ProfessionalPlanOfDayEntity();
		missionEntity6_2.setTargetDis(6.0);
		missionEntity6_2.setName("跑步6公里");
		missionEntity6_2.setStatusOfType(1);
		missionEntity6_2.setDescText("今天的训练内容加入了“间歇跑”，这是一种速度和耐力养成训练，让身体习惯如何保留精力来进行跑步。");
		// The same four-segment 6.0 km layout as day 23.
		missionEntity6_2.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":1.6},{\"num\":3,\"dis\":1.2},{\"num\":4,\"dis\":1.6}]");
		missionEntity6_2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速跑步1.6公里。\"},{\"num\":3,\"content\":\"以更快的配速跑步1.2公里。\"},{\"num\":4,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity6_2);
		ProfessionalPlanOfDayEntity missionEntity6_3 = new ProfessionalPlanOfDayEntity();
		missionEntity6_3.setTargetDis(13.0);
		missionEntity6_3.setName("跑步13公里");
		missionEntity6_3.setStatusOfType(1);
		missionEntity6_3.setDescText("今天进行一次13公里跑，保留精力，放慢脚步完成训练，加油。");
		missionEntity6_3.setTargetDataList("[{\"num\":1,\"dis\":13}]");
		missionEntity6_3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
		entityList.add(missionEntity6_3);
		ProfessionalPlanOfDayEntity missionEntity6_4 = new ProfessionalPlanOfDayEntity();
		missionEntity6_4.setTargetDis(4.8);
		missionEntity6_4.setName("跑步4.8公里");
		missionEntity6_4.setStatusOfType(1);
		missionEntity6_4.setDescText("今天通过4.8公里跑来维持体能，放慢脚步，跑完距离，准备迎接明天的下一个跑步日。");
		missionEntity6_4.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		missionEntity6_4.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(missionEntity6_4);
		ProfessionalPlanOfDayEntity missionEntity6_5 = new ProfessionalPlanOfDayEntity();
		missionEntity6_5.setTargetDis(6.4);
		missionEntity6_5.setName("跑步6.4公里");
		missionEntity6_5.setStatusOfType(1);
		missionEntity6_5.setDescText("今天进行一次6.4公里的放松跑，提高配速跑完最后一程，为明天的长跑做准备。");
		missionEntity6_5.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		missionEntity6_5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(missionEntity6_5);
		ProfessionalPlanOfDayEntity missionEntity6_6 = new ProfessionalPlanOfDayEntity();
		missionEntity6_6.setTargetDis(19.0);
		missionEntity6_6.setName("跑步19公里");
		missionEntity6_6.setStatusOfType(1);
		missionEntity6_6.setDescText("今天用“渐进跑”的方法来完成19公里的长跑训练，距离很长，也很辛苦，但是你的一切努力都是值得的。");
		// Segments 3.2 + 14.2 + 1.6 add up to the 19.0 km target.
		missionEntity6_6.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":14.2},{\"num\":3,\"dis\":1.6}]");
		missionEntity6_6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步14.2公里。\"},{\"num\":3,\"content\":\"以舒适的配速快走1.6公里。\"}]");
		entityList.add(missionEntity6_6);
		ProfessionalPlanOfDayEntity missionEntity6_7 = new ProfessionalPlanOfDayEntity();
		missionEntity6_7.setName("休息");
		missionEntity6_7.setStatusOfType(3);
		missionEntity6_7.setDescText("好好享受休息日吧，舒展筋骨为下周的训练做好准备。");
		missionEntity6_7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity6_7);
		// Week 7 starts at index 42, which is stamped as day 43.
		ProfessionalPlanOfDayEntity missionEntity7_1 = new ProfessionalPlanOfDayEntity();
		missionEntity7_1.setTargetDis(8.0);
		missionEntity7_1.setName("跑步8公里");
		missionEntity7_1.setStatusOfType(1);
		missionEntity7_1.setDescText("今天进行一次8公里的放松跑，作为本周减量训练的开始，本次跑步能为你热身，为明天的训练做好准备。");
		missionEntity7_1.setTargetDataList("[{\"num\":1,\"dis\":6.4},{\"num\":2,\"dis\":1.6}]");
		missionEntity7_1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步6.4公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(missionEntity7_1);
		ProfessionalPlanOfDayEntity missionEntity7_2 = new ProfessionalPlanOfDayEntity();
		missionEntity7_2.setTargetDis(12.8);
		missionEntity7_2.setName("跑步12.8公里");
		missionEntity7_2.setStatusOfType(1);
		missionEntity7_2.setDescText("今天用“渐进跑”的方法来完成12.8公里训练，这种跑法有助于在跑步过程中加快你的配速。");
		// The same three-segment 12.8 km layout as day 16.
		missionEntity7_2.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":8},{\"num\":3,\"dis\":1.6}]");
		missionEntity7_2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"渐进的加速跑步8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步1.6公里。\"}]");
		entityList.add(missionEntity7_2);
		ProfessionalPlanOfDayEntity missionEntity7_3 = new ProfessionalPlanOfDayEntity();
		missionEntity7_3.setTargetDis(9.7);
		missionEntity7_3.setName("跑步9.7公里");
		missionEntity7_3.setStatusOfType(1);
		missionEntity7_3.setDescText("发挥昨天的训练成果，保持冲劲，继续完成今天的9.7公里跑步训练。");
		missionEntity7_3.setTargetDataList("[{\"num\":1,\"dis\":9.7}]");
		missionEntity7_3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步9.7公里。\"}]");
		entityList.add(missionEntity7_3);
		ProfessionalPlanOfDayEntity missionEntity7_4 = new ProfessionalPlanOfDayEntity();
		missionEntity7_4.setTargetDis(4.8);
		missionEntity7_4.setName("跑步4.8公里");
		missionEntity7_4.setStatusOfType(1);
		missionEntity7_4.setDescText("今天通过4.8公里跑来维持体能，放慢脚步，跑完距离，准备迎接明天的下一个跑步日。");
		missionEntity7_4.setTargetDataList("[{\"num\":1,\"dis\":4.8}]");
		missionEntity7_4.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"}]");
		entityList.add(missionEntity7_4);
		ProfessionalPlanOfDayEntity missionEntity7_5 = new ProfessionalPlanOfDayEntity();
		missionEntity7_5.setTargetDis(6.4);
		missionEntity7_5.setName("跑步6.4公里");
		missionEntity7_5.setStatusOfType(1);
		missionEntity7_5.setDescText("今天进行一次6.4公里放松跑，提高配速跑完最后一程，为明天的长跑做准备。");
		missionEntity7_5.setTargetDataList("[{\"num\":1,\"dis\":4.8},{\"num\":2,\"dis\":1.6}]");
		missionEntity7_5.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步4.8公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(missionEntity7_5);
		ProfessionalPlanOfDayEntity missionEntity7_6 = new ProfessionalPlanOfDayEntity();
		missionEntity7_6.setTargetDis(13.0);
		missionEntity7_6.setName("跑步13公里");
		missionEntity7_6.setStatusOfType(1);
		missionEntity7_6.setDescText("由于本周是减量训练周，只需进行13公里的长跑，你可以慢慢来，保持轻松完成今天的训练，让身体维持在最佳状态。");
		missionEntity7_6.setTargetDataList("[{\"num\":1,\"dis\":13}]");
		missionEntity7_6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步13公里。\"}]");
		entityList.add(missionEntity7_6);
		ProfessionalPlanOfDayEntity missionEntity7_7 = new ProfessionalPlanOfDayEntity();
		missionEntity7_7.setName("休息");
		missionEntity7_7.setStatusOfType(3);
		missionEntity7_7.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
		missionEntity7_7.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity7_7);
		// Week 8 starts at index 49, which is stamped as day 50.
		ProfessionalPlanOfDayEntity missionEntity8_1 = new ProfessionalPlanOfDayEntity();
		missionEntity8_1.setTargetDis(4.8);
		missionEntity8_1.setName("跑步4.8公里");
		missionEntity8_1.setStatusOfType(1);
		missionEntity8_1.setDescText("今天进行一次4.8公里的放松跑，做好足够的热身以最好的状态迎接明天最后一次的速度训练。");
		// Segments 3.2 + 1.6 add up to the 4.8 km target.
		missionEntity8_1.setTargetDataList("[{\"num\":1,\"dis\":3.2},{\"num\":2,\"dis\":1.6}]");
		missionEntity8_1.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步3.2公里。\"},{\"num\":2,\"content\":\"以较快的配速快走1.6公里。\"}]");
		entityList.add(missionEntity8_1);
		ProfessionalPlanOfDayEntity missionEntity8_2 = new ProfessionalPlanOfDayEntity();
		missionEntity8_2.setTargetDis(9.6);
		missionEntity8_2.setName("跑步9.6公里");
		missionEntity8_2.setStatusOfType(1);
		missionEntity8_2.setDescText("今天使用“间歇法”完成一次9.7公里跑步训练，也是本次计划中最后一次速度训练。");
		// Segments 1.6 + 4.8 + 3.2 add up to the 9.6 km target.
		missionEntity8_2.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":4.8},{\"num\":3,\"dis\":3.2}]");
		missionEntity8_2.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"每3分钟变换快慢，跑4.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步3.2公里。\"}]");
		entityList.add(missionEntity8_2);
		ProfessionalPlanOfDayEntity missionEntity8_3 = new ProfessionalPlanOfDayEntity();
		missionEntity8_3.setTargetDis(8.0);
		missionEntity8_3.setName("跑步8公里");
		missionEntity8_3.setStatusOfType(1);
		missionEntity8_3.setDescText("今天进行一次8公里跑，保留精力，放慢脚步完成训练，加油。");
		missionEntity8_3.setTargetDataList("[{\"num\":1,\"dis\":8}]");
		missionEntity8_3.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步8公里。\"}]");
		entityList.add(missionEntity8_3);
		ProfessionalPlanOfDayEntity missionEntity8_4 = new ProfessionalPlanOfDayEntity();
		// Days 53 and 54 are consecutive rest entries, so neither gets a target distance.
		missionEntity8_4.setName("休息");
		missionEntity8_4.setStatusOfType(3);
		missionEntity8_4.setDescText("好好享受休息日吧，让身体恢复一些，确保你的身体得到了充足的休息。");
		missionEntity8_4.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity8_4);
		ProfessionalPlanOfDayEntity missionEntity8_5 = new ProfessionalPlanOfDayEntity();
		missionEntity8_5.setName("休息");
		missionEntity8_5.setStatusOfType(3);
		missionEntity8_5.setDescText("今天额外休息一天，确保自己活得足够的休息，不要忘记补充水分，明天是你的赛前放松跑。");
		missionEntity8_5.setTargetContentList("[{\"num\":1,\"content\":\"休息日。舒展筋骨，确保你的身体得到了充足的休息。\"}]");
		entityList.add(missionEntity8_5);
		ProfessionalPlanOfDayEntity missionEntity8_6 = new ProfessionalPlanOfDayEntity();
		missionEntity8_6.setTargetDis(3.2);
		missionEntity8_6.setName("跑步3.2公里");
		missionEntity8_6.setStatusOfType(1);
		missionEntity8_6.setDescText("今天来一次3.2公里跑来放松你的身体，专心投入训练，为你明天验收成果做准备。");
		// Segments 1.6 + 0.8 + 0.8 add up to the 3.2 km target.
		missionEntity8_6.setTargetDataList("[{\"num\":1,\"dis\":1.6},{\"num\":2,\"dis\":0.8},{\"num\":3,\"dis\":0.8}]");
		missionEntity8_6.setTargetContentList("[{\"num\":1,\"content\":\"以舒适的配速跑步1.6公里。\"},{\"num\":2,\"content\":\"以较快的配速快走0.8公里。\"},{\"num\":3,\"content\":\"以舒适的配速跑步0.8公里。\"}]");
		entityList.add(missionEntity8_6);
		ProfessionalPlanOfDayEntity missionEntity8_7 = new ProfessionalPlanOfDayEntity();
		// The last entry, index 55 and day 56. 10.0 km gives about 64.000001, which rounds down to
		// 64 points, or 25 at the 2.5 rate. After stamping it, the calendar moves one day further.
		missionEntity8_7.setTargetDis(10.0);
		missionEntity8_7.setName("跑步10公里");
		missionEntity8_7.setStatusOfType(1);
		missionEntity8_7.setDescText("今天是计划的最后一天，是时候考验你的训练成果了，在模拟赛中好好展现自己！");
		missionEntity8_7.setTargetDataList("[{\"num\":1,\"dis\":10}]");
		missionEntity8_7.setTargetContentList("[{\"num\":1,\"content\":\"模拟比赛跑步10公里。\"}]");
		entityList.add(missionEntity8_7);
	}

}
