/*
 * Splits a day's per-minute step data into walk and run segments (TimesDataEntity) and adds up
 * their steps, distance and calories. State carries across calls in curEntity, isOnGoing and
 * lastTime, so minutes must reach count(i, baseData) in time order. pieceBegin opens a segment and
 * appends it to the caller's list at once, and later minutes extend it. pieceEnd closes the
 * segment after a quiet gap, trims its trailing minutes and may relabel it. merge() then joins
 * walk segments that touch end to start.
 */
package com.jalmerel.db.base.bean;

import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.db.base.util.BodyStrengthUtil;
import com.jalmerel.db.base.util.ContextUtil;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CountTimeDataTool {
	private List<TimesDataEntity> timesDatas = new ArrayList<TimesDataEntity>();
	private int lastTime = 0;
	private Date startTime;
	private Date endTime;

	TimesDataEntity curEntity;

	private boolean isOnGoing;

	/**
	 * Keeps the caller's list rather than a copy, so segments made by count and the result of
	 * merge appear in that same list.
	 */
	public CountTimeDataTool(List<TimesDataEntity> listTimesData) {
		timesDatas = listTimesData;
	}

	/**
	 * 计算次数：次数（0级别）>=10步
	 * 
	 * @param i
	 * @param baseData
	 */
	public void count(int i, BaseRawData baseData) {

		// Steps are the digits below runFlag. A minute counts as running only when the digits from
		// the runFlag place up read exactly 1, as in DayDeviceData.countQD and countStep.
		int step = baseData.mins[i] % BaseRawData.runFlag;
		boolean isWalk = (baseData.mins[i] / BaseRawData.runFlag % 10000 != 1);

		// 计算次数
		// 新的一段的判断条件
		if (!isOnGoing && step >= 10) {
			// *********************************** 开始一段新的数据 *******************

			pieceBegin(i, baseData, step, isWalk);
			// A minute of at least 10 steps opens a segment when none is open, and its distance
			// and calories go to the new segment right away.
			countCalAndDistance(step, isWalk);

		} else {
			// Reached with no open segment only for minutes under 10 steps; those are ignored
			// apart from the end-of-day check below.
			if (isOnGoing) {
				// ******************************** 添加到正在进行的一段数据 *******************
				curEntity.mins.add(step);

				// Every minute of an open segment, quiet or not, was just appended to its mins.
				// Only minutes of 10 or more steps move endTime and raise the step total.
				if (step >= 10) {
					if (curEntity.type == TimesDataEntity.SportStatusWalk) {
						if (isWalk) {
							lastTime = 0;
							endTime = TimeUtils.addMinute(baseData.getDate(), i);
							curEntity.endTime = endTime;
							curEntity.stepCount += step;
						} else {

							// A running minute inside a walk segment closes the walk and opens a
							// run segment at this minute. The step was already appended to the old
							// segment's mins, and fixMinsList trims it because it lies past the
							// walk's endTime. countCalAndDistance below then charges this minute
							// to the new run segment.
							pieceEnd();
							pieceBegin(i, baseData, step, isWalk);

						}

					} else if (curEntity.type == TimesDataEntity.SportStatusRun) {
						// A run segment also takes in walking minutes. Only running minutes reset
						// the gap counter and raise runMins, so walking minutes count toward the
						// run's gap.
						endTime = TimeUtils.addMinute(baseData.getDate(), i);
						curEntity.endTime = endTime;
						curEntity.stepCount += step;

						if (!isWalk) {
							lastTime = 0;
							// runMins 用于计算每段的跑步百分比
							curEntity.runMins += 1;
						}
					}
					countCalAndDistance(step, isWalk);
				}
				// lastTime counts minutes since the last minute that reset it. Example: a walk
				// segment whose last qualifying minute is 10:00 has lastTime 1 after that minute,
				// reaches 6 at 10:05 and closes, so five quiet minutes end a walk. A run segment
				// closes on the third non-running minute.
				lastTime++;

				if (curEntity.type == TimesDataEntity.SportStatusWalk && lastTime > 5) {
					pieceEnd();
				} else if (curEntity.type == TimesDataEntity.SportStatusRun && lastTime > 3) {
					pieceEnd();
				}

			}
			// ********************************** 结束正在进行的一段数据 *******************

			if (baseData.getDate().getHours() == 23 && i == 59) {
				// The 23:59 minute closes any open segment, so nothing carries into the next day's
				// data.
				pieceEnd();
			}
		}

	}

	/**
	 * Sets start and end to this minute and adds the segment to timesDatas at once, so later
	 * changes made through curEntity land on that same list entry. A run start counts its first
	 * minute in runMins.
	 */
	private void pieceBegin(int i, BaseRawData baseData, int step, boolean isWalk) {

		curEntity = new TimesDataEntity();
		startTime = TimeUtils.addMinute(baseData.getDate(), i);
		endTime = TimeUtils.addMinute(baseData.getDate(), i);
		curEntity.startTime = startTime;
		curEntity.endTime = endTime;

		if (isWalk) {
			curEntity.type = TimesDataEntity.SportStatusWalk;
		} else {
			curEntity.type = TimesDataEntity.SportStatusRun;
			curEntity.runMins += 1;
		}

		curEntity.stepCount += step;
		curEntity.mins.add(step);

		// 计划距离
		curEntity.planDistance = String.valueOf(BodyStrengthUtil.getPlanDistance(BodyStrengthUtil.getPlanStep()));

		timesDatas.add(curEntity);

		lastTime = 0;
		isOnGoing = true;
	}

	/**
	 * Clears the open state first, then trims curEntity's mins to its start–end span and lets
	 * fixType turn a run segment into a walk when curEntity.isRun() returns false.
	 */
	private void pieceEnd() {

		lastTime = 0;
		isOnGoing = false;

		fixMinsList();

		fixType();

	}

	/**
	 * 修改标记，不算跑步的跑步段改成散步
	 */
	private void fixType() {
		if (curEntity != null) {
			if (curEntity.type == TimesDataEntity.SportStatusRun && !curEntity.isRun()) {
				curEntity.type = TimesDataEntity.SportStatusWalk;
			}
		}
	}

	/**
	 * 根据开始和结束结束时间切除多余的分钟数
	 */
	private void fixMinsList() {
		if (curEntity != null) {
			// Entries after lastIndex are removed; these are the quiet minutes appended while the
			// gap ran out. If minutesBetween gives 3 for a 10:00–10:03 segment, indices 0 to 3
			// stay.
			int lastIndex = TimeUtils.minutesBetween(curEntity.endTime, curEntity.startTime);// 按正确的开始和结束时间裁剪分钟列表
			for (int i = curEntity.mins.size() - 1; i > lastIndex; i--) {
				curEntity.mins.remove(i);
			}
		}
	}

	/**
	 * 计算距离和热量
	 */
	private void countCalAndDistance(int step, boolean isWalk) {

		// 根据数据库计算时间段内的步数和距离
		if (!isWalk) {// 跑
			// The run distance is added as returned, while the walk branch adds metres / 1000, so
			// both add to distance in the same unit. The run calorie input is that distance times
			// 1000.
			curEntity.distance += BodyStrengthUtil.getRunDistance(ContextUtil.INSTANCE.getContext(), step);
			// 计算热量
			curEntity.cal += BodyStrengthUtil.getCalorieWithRun(BodyStrengthUtil.getRunDistance(ContextUtil.INSTANCE.getContext(), step) * 1000);

		} else {// 走
			UserInfoEntity userInfoEntity = UserInfoEntityManager.find();
			// With no stored user profile, a walking minute adds no distance or calories, though
			// its steps still count.
			if (userInfoEntity != null) {// 防止UserInfoEntity为null
				// 计算距离
				double distant = (Double.parseDouble(userInfoEntity.getHeight()) / 100) * step * 0.4;
				// Walking distance in metres is height / 100 × steps × 0.4. A height of "170" and
				// 100 steps give 68 m, which adds 0.068 to distance. A non-numeric height makes
				// parseDouble throw.
				curEntity.distance += distant / 1000;// 单位转换

				// 计算热量
				curEntity.cal += BodyStrengthUtil.getCalorieWithWalk(distant);

			}
		}
	}

	/**
	 * Joins a walk segment with the next one when that one is also a walk and starts exactly 60
	 * seconds after the earlier ends, e.g. 10:05 then 10:06. End time, calories, distance, steps
	 * and mins go into the earlier entry; runMins and planDistance do not. Run segments are never
	 * joined with a neighbour.
	 */
	public void merge() {
		// 重新合并时间段数据
		if (timesDatas != null && timesDatas.size() > 0) {
			List<TimesDataEntity> tempTimesDatas = new ArrayList<TimesDataEntity>();
			for (int i = 0; i < timesDatas.size(); i++) {
				if (i == 0) {
					tempTimesDatas.add(timesDatas.get(i));
				} else {
					TimesDataEntity tempLastEntity = tempTimesDatas.get(tempTimesDatas.size() - 1);
					if (tempLastEntity.type == TimesDataEntity.SportStatusWalk) {
						// step
						if (timesDatas.get(i).type == TimesDataEntity.SportStatusWalk
								&& tempLastEntity.endTime.getTime() + 60 * 1000 == timesDatas.get(i).startTime.getTime()) {
							tempLastEntity.endTime = timesDatas.get(i).endTime;
							tempLastEntity.cal += timesDatas.get(i).cal;
							tempLastEntity.distance += timesDatas.get(i).distance;
							tempLastEntity.stepCount += timesDatas.get(i).stepCount;
							tempLastEntity.mins.addAll(timesDatas.get(i).mins);

						} else {
							tempTimesDatas.add(timesDatas.get(i));
						}
					} else {
						// run type
						tempTimesDatas.add(timesDatas.get(i));
					}
				}
			}
			// Refills the same list object instead of replacing it, so the caller's reference sees
			// the merged result.
			timesDatas.clear();
			for (int i = 0; i < tempTimesDatas.size(); i++) {
				timesDatas.add(tempTimesDatas.get(i));
			}

			tempTimesDatas.clear();
		}

	}

}
