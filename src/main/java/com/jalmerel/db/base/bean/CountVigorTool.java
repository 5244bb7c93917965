/*
 * Scores vigor, capped at 100, as the sum of a BMI score, a step score, a calorie-intensity score
 * and a sitting-time score, using day data loaded for up to seven days. count() sets mSport, mBMI,
 * mTime and mIntensity as side effects, so each part can be read once it returns. Sitting is
 * measured two ways. countStillTimes weighs gaps between recorded exercise segments inside
 * 08:00–18:00. countTodayStillTimes scans raw minutes and saves each still stretch of at least two
 * hours in a stored TipsStillTimeEntity.
 */
package com.jalmerel.db.base.bean;

import com.jalmerel.db.base.util.BodyStrengthUtil;
import com.jalmerel.db.base.util.ContextUtil;
import com.jalmerel.db.base.util.DeviceDBBaseUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class CountVigorTool {

	private static final String TAG = CountVigorTool.class.getSimpleName();

	Date date;

	public CountVigorTool(Date date) {
		super();
		this.date = date;
	}

	BMIEntity mBMI;
	IntensityEntity mIntensity;
	SportEntity mSport;
	TimeEntity mTime;

	public int count() {
		int BMIScore = (int) BodyStrengthUtil.getBMIScore();

		int sportScore = 0;
		int walkNum = 0;
		int planWalkNum = 0;
		int intensityScore = 0;
		double cal = 0;
		double planCal = 0;
		int timeScore = 10;

		int stillNum = 0;

		// Passes a start 24 hours before date and a count of 7. The averages below divide by
		// however many days actually come back.
		List<DayDeviceData> list = new DeviceDBBaseUtil(ContextUtil.INSTANCE.getContext()).loadDayDeviceData(new Date(date.getTime() - 24 * 60 * 60 * 1000), 7);
		// If no day data loads, sport and intensity stay 0, time stays 10 and the averages stay 0.
		if (list != null && !list.isEmpty()) {

			// 以下为七天的汇总数据
			int days = list.size();
			int sumStep = 0;
			int sumPlanStep = 0;
			double sumCal = 0;
			double sumPlanCal = 0;
			double suggestCal = BodyStrengthUtil.getSuggestCalorie();
			for (int i = 0; i < days; i++) {
				DayDeviceData dData = list.get(i);
				sumStep += dData.getStep_num();
				sumPlanStep += dData.getPlan_step_num();
				// Calories are taken as getCal / 1000.0, while the plan adds getSuggestCalorie
				// once for each loaded day.
				sumCal += dData.getCal() / 1000.0;
				sumPlanCal += suggestCal;
				// stillNum sums getStillTimes weights over the days, so each gap of four hours or
				// more costs 2 points and each gap of two to four hours costs 1.
				stillNum += countStillTimes(dData);
			}

			// Integer division truncates the daily averages.
			walkNum = sumStep / days;
			planWalkNum = sumPlanStep / days;

			if (sumPlanStep != 0) {
				// Example: 49000 steps against a plan of 70000 give 0.7 × 30 = 21. The score is
				// capped at 30.
				sportScore = (int) (1.0 * sumStep / sumPlanStep * 30);
				if (sportScore > 30) {
					sportScore = 30;
				}
			}

			cal = sumCal / days;
			planCal = sumPlanCal / days;
			if (sumPlanCal != 0) {
				// Not capped here; any excess is cut back below when the total passes 100.
				intensityScore = (int) (sumCal / sumPlanCal * 30.0);
			}

			timeScore -= stillNum;
			if (timeScore < 0) {
				timeScore = 0;
			}

		}

		// sport
		mSport = new SportEntity();
		mSport.score = String.valueOf(sportScore);
		mSport.walkNum = String.valueOf(walkNum);
		mSport.planWalkNum = String.valueOf(planWalkNum);

		// BMI
		mBMI = new BMIEntity();
		mBMI.score = String.valueOf(BMIScore);
		mBMI.BMI = String.valueOf(BodyStrengthUtil.getBMI());

		// time
		mTime = new TimeEntity();
		mTime.score = timeScore;
		mTime.reason = "有" + stillNum + "次4小时以上的久坐不动(扣" + (10 - timeScore) + "分)";

		int vigor = BMIScore + sportScore + intensityScore + timeScore;
		// When the sum passes 100, intensity absorbs the excess so the parts still add to 100. BMI
		// 25, sport 30, intensity 40 and time 10 give 105, which leaves intensity at 35.
		if (vigor > 100) {
			vigor = 100;
			intensityScore = vigor - BMIScore - sportScore - timeScore;

		}

		mIntensity = new IntensityEntity();
		mIntensity.score = String.valueOf(intensityScore);
		mIntensity.totalCal = String.valueOf(cal);
		mIntensity.planCal = String.valueOf(planCal);

		Lg.d("date:" + date.toString() + " BMIScore:" + BMIScore + " sportScore:" + sportScore + " intensityScore:" + intensityScore + " timeScore:" + timeScore);
		return vigor;
	}

	private int countStillTimes(DayDeviceData dayDeviceData) {
		return countStillTimes(dayDeviceData, null);
	}

	/**
	 * 计算久坐次数
	 * 
	 * @param dayDeviceData
	 * @param endDate
	 * @return
	 */
	public int countStillTimes(DayDeviceData dayDeviceData, Date endDate) {
		// Looks only at 08:00–18:00 of the day, cut short by endDate when it falls on that day
		// before 18:00. Segments overlapping that window are taken in list order. Each gap from
		// the previous segment's end (08:00 for the first) to the next start is weighed by
		// getStillTimes. Example: segments 09:00–09:30 and 14:00–14:20 give 1 h (0), 4.5 h (2) and
		// then 3 h 40 min to 18:00 (1), for a total of 3.
		int times = 0;
		if (dayDeviceData != null && dayDeviceData.getDate() != null) {
			List<TimesDataEntity> timesDataEntities = dayDeviceData.getTimesDatas();

			// setHours keeps the minutes and seconds of getDate, so the window is exactly
			// 08:00–18:00 only when the stored date has none.
			Date dayStartTime = new Date(dayDeviceData.getDate().getTime());
			dayStartTime.setHours(8);
			Date dayEndTime = new Date(dayDeviceData.getDate().getTime());
			dayEndTime.setHours(18);

			if (endDate != null && TimeUtils.daysBetween(endDate, dayDeviceData.getDate()) == 0) {
				// endDate在当前date之内，则用endDate作为endTime
				if (endDate.getTime() < dayEndTime.getTime()) {
					dayEndTime = endDate;
				}
			}
			if (timesDataEntities != null && !timesDataEntities.isEmpty()) {
				int size = timesDataEntities.size();
				Date startTime = new Date(dayStartTime.getTime());
				Date endTime = new Date(dayEndTime.getTime());
				for (int i = 0; i < size; i++) {
					if (timesDataEntities.get(i).endTime.getTime() >= dayStartTime.getTime() && timesDataEntities.get(i).startTime.getTime() <= dayEndTime.getTime()) {
						// 时间段在这个范围内，筛选出来
						endTime = timesDataEntities.get(i).startTime;
						times += getStillTimes(endTime, startTime);

						startTime = timesDataEntities.get(i).endTime;
					}
				}
				// The trailing gap to the window end is added only when some segment moved
				// startTime, so a day with no overlapping segment scores 0.
				if (startTime.getTime() != dayStartTime.getTime()) {
					endTime = new Date(dayEndTime.getTime());
					times += getStillTimes(endTime, startTime);
				}

			}
		}

		return times;
	}

	private int getStillTimes(Date endTime, Date startTime) {
		int times = 0;
		// A gap is worth 2 at four hours or more, 1 from two to under four hours, and 0 otherwise.
		// A negative gap, such as a segment starting before 08:00, gives 0.
		long gap = endTime.getTime() - startTime.getTime();
		if (gap >= 4 * 60 * 60 * 1000) {
			// >=4小时
			times = 2;
		} else if (gap >= 2 * 60 * 60 * 1000) {
			// >=2小时
			times = 1;
		} else {
			// <2小时
			times = 0;
		}

		return times;
	}

	/**
	 * 计算久坐不动时间段次数，返回总次数
	 * 
	 * @param dayDeviceData
	 * @param endDate
	 * @return
	 */
	public int countTodayStillTimes(DayDeviceData dayDeviceData, Date endDate) {
		int times = 0;
		List<BaseRawData> baseRawDatas = dayDeviceData.baseRawDatas;

		Date dayStartTime = new Date(dayDeviceData.getDate().getTime());
		dayStartTime.setHours(8);
		Date dayEndTime = new Date(dayDeviceData.getDate().getTime());
		dayEndTime.setHours(18);

		if (endDate != null && TimeUtils.daysBetween(endDate, dayDeviceData.getDate()) == 0) {
			// endDate在当前date之内，则用endDate作为endTime
			if (endDate.getTime() < dayEndTime.getTime()) {
				dayEndTime = endDate;
			}
		}

		// Loads the saved record for the day or starts an empty one. Its start and end lists
		// collect every still period found so far, and their size is what this method returns.
		TipsStillTimeEntity tipsStillTimeEntity = new DeviceDBBaseUtil(ContextUtil.INSTANCE.getContext()).getTipsStillTime(dayDeviceData.getDate());

		if (tipsStillTimeEntity == null) {
			tipsStillTimeEntity = new TipsStillTimeEntity();
			tipsStillTimeEntity.setDate(dayDeviceData.getDate());

		}
		if (tipsStillTimeEntity.endTimes != null && tipsStillTimeEntity.endTimes.size() > 0) {
			// Resumes from the end of the last saved still period, so each call only examines time
			// after it.
			dayStartTime = tipsStillTimeEntity.endTimes.get(tipsStillTimeEntity.endTimes.size() - 1);
		}

		// Less than two hours between the resume point and the end time cannot hold a new period,
		// so the stored count is returned unchanged.
		if (dayEndTime.getTime() - dayStartTime.getTime() < 2 * 60 * 60 * 1000) {// 小于两小时
			Lg.d(TAG, "开始时间和结束时间相差小于2小时");
			times = tipsStillTimeEntity.startTimes.size();
		} else {

			// With no raw data at all, the whole remaining window is saved as one still period.
			if (baseRawDatas == null) {
				tipsStillTimeEntity.startTimes.add(dayStartTime);
				tipsStillTimeEntity.endTimes.add(dayEndTime);

				new DeviceDBBaseUtil(ContextUtil.INSTANCE.getContext()).saveTipsStillTime(tipsStillTimeEntity);

				times = tipsStillTimeEntity.startTimes.size();
			} else {

				// 统计10小时*60分钟的数据
				boolean[] isStill = new boolean[10 * 60];
				// Slot k stands for minute k after 08:00, giving 600 slots up to 18:00; all start
				// as still.
				for (int i = 0; i < isStill.length; i++) {
					isStill[i] = true;
				}

				// 标记有步数的数据，标成false
				for (int i = 0; i < baseRawDatas.size(); i++) {
					BaseRawData baseRawData = baseRawDatas.get(i);
					int hour = baseRawData.getDate().getHours();
					if (hour >= 8 && hour < 18) {
						for (int j = 0; j < 60; j++) {
							// Any non-zero stored value, flag digits included, marks the minute as
							// movement, not only a step count.
							int step = baseRawData.mins[j];
							if (step > 0) {
								isStill[(hour - 8) * 60 + j] = false;
							}
						}
					}
				}

				// 遍历8点到18点的时间段，哪些时间段没有数据
				for (int hour = 8; hour < 18; hour++) {
					// An hour with no record at all is marked not still, so missing data never
					// forms a still period.
					boolean succ = isHasData(baseRawDatas, hour);
					if (!succ) {
						for (int j = 0; j < 60; j++) {
							isStill[(hour - 8) * 60 + j] = false;
						}
					}
				}

				// 开始和结束时间到分钟数组的下标
				int start = (dayStartTime.getHours() - 8) * 60 + dayStartTime.getMinutes();
				// Clock times map to slots as (hour − 8) × 60 + minute, so 09:30 is slot 90 and
				// 18:00 is slot 600, the largest end the check below accepts.
				int end = (dayEndTime.getHours() - 8) * 60 + dayEndTime.getMinutes();

				// 计算这中间开始和结束的间隔数量,每间隔大于2小时就统计数量
				if (end <= isStill.length) {
					boolean isStart = true;
					int startIndex = 0;

					// The first still slot after movement opens a run and the next moving slot
					// closes it; a run that reaches the last slot is closed there. countPeice
					// keeps only runs of 120 slots or more.
					for (int i = start; i < end; i++) {
						if (isStill[i]) {
							if (isStart) {
								startIndex = i;
								isStart = false;
							}
							if (i == end - 1) {
								countPeice(startIndex, i, tipsStillTimeEntity);
							}
						} else {
							if (!isStart) {
								int endIndex = i;
								isStart = true;

								countPeice(startIndex, endIndex, tipsStillTimeEntity);
							}
						}
					}

					times = tipsStillTimeEntity.startTimes.size();
				} else {
					Lg.e(TAG, "计算出来的结束时间超过了数组的长度！");
					times = tipsStillTimeEntity.startTimes.size();
				}
			}
		}

		return times;
	}

	/**
	 * True when any record in the list falls in the given hour of the day.
	 */
	private boolean isHasData(List<BaseRawData> baseRawDatas, int hour) {
		boolean succ = false;
		for (int i = 0; i < baseRawDatas.size(); i++) {
			BaseRawData baseRawData = baseRawDatas.get(i);
			if (baseRawData.getDate().getHours() == hour) {
				succ = true;
				break;
			}
		}
		return succ;
	}

	/**
	 * Turns slot indexes back into clock times on the record's date, e.g. slot 150 becomes 10:30.
	 * It appends the pair and saves the record once for each qualifying period.
	 */
	private void countPeice(int startIndex, int endIndex, TipsStillTimeEntity tipsStillTimeEntity) {
		if (endIndex - startIndex >= 2 * 60) {
			// 大于等于2个小时才记录
			Date startDate = new Date(tipsStillTimeEntity.getDate().getTime());
			startDate.setHours(startIndex / 60 + 8);
			startDate.setMinutes(startIndex % 60);

			Date endDate = new Date(tipsStillTimeEntity.getDate().getTime());
			endDate.setHours(endIndex / 60 + 8);
			endDate.setMinutes(endIndex % 60);

			tipsStillTimeEntity.startTimes.add(startDate);
			tipsStillTimeEntity.endTimes.add(endDate);

			new DeviceDBBaseUtil(ContextUtil.INSTANCE.getContext()).saveTipsStillTime(tipsStillTimeEntity);

		}
	}

}
