/*
 * Builds a snapshot of the current type "2" plan as one JSON string. getData calls getPlanData,
 * which reads the plan, asks getWeekDetails for a JSON array of weeks, nests that array into the
 * plan object and wraps the result with user and plan ids. getWeekDetails loads every PlanInfo and
 * recomputes each week's achieved figures and state against the current time. For the part of a
 * week not yet counted in the stored totals, it adds daily runs summed by geRunData. Failures are
 * logged or printed and become a null result from getData rather than an exception.
 */
package com.jalmerel.db.base.bean;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.model.DayPlanDataManager;
import com.jalmerel.db.base.model.PlanEntityManager;
import com.jalmerel.db.base.model.PlanInfoManager;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

public class PlanSnapshotEntity implements Serializable {
	private long id;
	private String userId;
	private Integer userJoggingPlanId = 0;
	private Integer planId = 0;
	private String startTime;
	private String snapshot;

	public PlanSnapshotEntity() {
	}

	public PlanSnapshotEntity(long id) {
		this.id = id;
	}

	public PlanSnapshotEntity(long id, String userId, Integer userJoggingPlanId,
			Integer planId, String startTime, String snapshot) {
		super();
		this.id = id;
		this.userId = userId;
		this.userJoggingPlanId = userJoggingPlanId;
		this.planId = planId;
		this.startTime = startTime;
		this.snapshot = snapshot;
	}

	/**
	 * Returns null when there is no type "2" plan, when the lookup fails, or when building the
	 * snapshot throws.
	 */
	public static PlanSnapshotEntity getData() {
		PlanSnapshotEntity entity = null;
		try {
			entity = getPlanData();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}

	private static PlanSnapshotEntity getPlanData() throws JSONException,
			DbException {
		PlanEntity planEntity = null;
		PlanSnapshotEntity planSnapshotData = null;
		// Read once so every week in one snapshot is judged against the same instant.
		long nowTime = System.currentTimeMillis();
		try {
			// A lookup failure is logged and handled like no plan found.
			planEntity = PlanEntityManager.findByType("2");
		} catch (Exception e) {
			Lg.e("", e);
		}
		if (planEntity == null) {
			return null;
		} else {

			JSONStringer js = new JSONStringer();
			js.object();
			js.key("start_time");
			js.value(TimeUtils.format.format(new Date(planEntity.getStart_time())));

			js.key("end_time");
			js.value(TimeUtils.format.format(new Date(planEntity.getEnd_time())));

			js.key("plan_id");
			js.value(planEntity.getPlanId());

			js.key("week_details");

			js.value(getWeekDetails(planEntity, nowTime));

			js.endObject();

			// The week array went in as a string, so it arrives quoted with escaped inner quotes.
			// The replacements below run over the whole text, dropping every backslash and every
			// quote next to a brace or bracket, so "week_details":"[{\"time\":...}]" becomes
			// "week_details":[{"time":...}].
			String str = js.toString();

			// 去掉转义符和嵌套JSON外层的引号
			str = str.replaceAll("\\\\", "").replaceAll("\"\\{", "{")
					.replaceAll("\\}\"", "}").replaceAll("\"\\[", "[")
					.replaceAll("\\]\"", "]");

			planSnapshotData = new PlanSnapshotEntity();

			planSnapshotData.setUserJoggingPlanId(planEntity
					.getUserJoggingPlanId());
			planSnapshotData.setPlanId(planEntity.getPlanId());
			planSnapshotData.setStartTime(TimeUtils.format
					.format(new Date(planEntity.getStart_time())));
			planSnapshotData.setUserId(CustomConfig.INSTANCE.getUserId());
			planSnapshotData.setSnapshot(str);
		}

		return planSnapshotData;
	}

	/**
	 * Returns null if PlanInfoManager.findAll returns null, and "[]" for an empty list. Weeks are
	 * numbered 1, 2, 3 by list position, not by any stored value. Each PlanInfo is overwritten in
	 * memory with the recomputed figures, week and state before PlanInfo.toJSON writes it; this
	 * method does not save them.
	 */
	private static String getWeekDetails(PlanEntity planEntity, long nowTime)
			throws JSONException, DbException {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		List<PlanInfo> listPlanInfo = PlanInfoManager.findAll();
		if (listPlanInfo == null) {
			return null;
		} else {
			boolean hasItem = false;
			long startTime = 0L;
			long endTime = 0L;
			int week = 0;
			int jogTime = 0;
			int oneRunTime = 0;
			float oneRunAvgSpeed = 0;
			long saveTime = 0l;
			for (PlanInfo item : listPlanInfo) {
				// Reset per item so a week that has not started reports zero achieved figures,
				// whatever it had stored.
				startTime = 0L;
				endTime = 0L;
				saveTime = 0l;
				jogTime = 0;
				oneRunTime = 0;
				oneRunAvgSpeed = 0;
				int state = PlanInfo.STATE_UNDO;
				if (nowTime < item.getStart_time()) {// 还未开始
					state = PlanInfo.STATE_UNDO;
				} else {
					// Start and save times are cut to the start of their day, so the run range
					// below begins at midnight of the save day, not at the save instant.
					startTime = TimeUtils.dayMillSecond(new Date(item
							.getStart_time()));
					endTime = item.getEnd_time();
					saveTime = getYMDTime(item.getSaveTime());
					if (nowTime > endTime) {// 运动结束
						// Totals saved after the week ended are final. Otherwise the recorded runs
						// from the save day onward are added to them.
						if (endTime < item.getSaveTime()) {// 保存时已结束
							jogTime = item.getJoggingTime();// 慢跑时长
							oneRunTime = item.getOneStepRunTime();// 单次持续时长
							oneRunAvgSpeed = item.getOneStepRunAvgSpeed();// 单次最大速度
						} else {
							// The range begins at the later of the save day and the week start.
							// Example: stored joggingTime 600 plus 700 recorded in range gives
							// 1300; a stored one-step 120 against a recorded best of 200 gives
							// 200.
							float[] runData = geRunData(Math.max(saveTime, item.getStart_time()),
									endTime);
							jogTime = item.getJoggingTime() + (int) runData[0];// 慢跑时长
							oneRunTime = Math.max(item.getOneStepRunTime(),
									(int) runData[1]);// 单次持续时长
							oneRunAvgSpeed = Math.max(item.getOneStepRunAvgSpeed(),
									runData[2]);// 单次最大速度
						}

						// State becomes 1 only when all three achieved figures reach their
						// targets, otherwise 2; speed is compared as a float against the Integer
						// maxOneAvg.
						if (jogTime >= item.getCompleteDuration()
								&& oneRunTime >= item.getMaxOneDuration()
								&& oneRunAvgSpeed >= item
										.getMaxOneAvg()) {
							state = 1;
						} else {
							state = 2;
						}
					} else {
						state = PlanInfo.STATE_GOING;
						// Recorded days are added only when the save day falls on or after the
						// week's start day; a record saved before the week began keeps its stored
						// figures.
						if (saveTime >= startTime) {
							float[] runData = geRunData(saveTime, endTime);
							jogTime = item.getJoggingTime() + (int) runData[0];// 慢跑时长
							oneRunTime = Math.max(item.getOneStepRunTime(), (int) runData[1]);// 单次持续时长
							oneRunAvgSpeed = Math.max(item.getOneStepRunAvgSpeed(), runData[2]);// 单次最大速度
						} else {
							jogTime = item.getJoggingTime();// 慢跑时长
							oneRunTime = item.getOneStepRunTime();// 单次持续时长
							oneRunAvgSpeed = item.getOneStepRunAvgSpeed();// 单次最大速度
						}
					}
				}
				item.setOneStepRunTime(oneRunTime);
				item.setOneStepRunAvgSpeed(oneRunAvgSpeed);
				item.setJoggingTime(jogTime);
				
				week++;
				// 设置实际第几周
				item.setWeek(week);
				// 设置实际状态
				item.setState(state);

				if (hasItem) {
					sb.append(",");
				} else {
					hasItem = true;
				}

				sb.append(PlanInfo.toJSON(item));
			}

			sb.append("]");

			return sb.toString();
		}
	}
	/**
	 * Returns the start of the day of the given saveTime, computed afresh for each call.
	 */
	static long ymdTime = 0L;
	private static long getYMDTime(long saveTime) {
		return TimeUtils.dayMillSecond(new Date(saveTime));
	}

	/**
	 * Returns [total jogging time, longest single run, highest speed] over the DayPlanData found
	 * between the two dates; a null or empty result gives three zeros. Example: jogging 300 and
	 * 400, single runs 120 and 200, speeds 2.1 and 2.4 give [700, 200, 2.4]. Because the method is
	 * static synchronized, calls run one at a time on the class lock.
	 */
	synchronized private static float[] geRunData(long startTime, long endTime) {
		float[] data = new float[3];
		int jogTime = 0;
		int oneRunTime = 0;
		float oneRunAvgSpeed = 0f;

		Date startDate = new Date(startTime);
		Date endDate = new Date(endTime);

		try {
			List<DayPlanData> list = DayPlanDataManager.findAll(startDate,
					endDate);
			if (null != list) {
				for (DayPlanData entity : list) {
					jogTime += entity.getJoggingTime();
					if (oneRunTime < entity.getOneStepRunTime()) {
						oneRunTime = entity.getOneStepRunTime();
					}

					if (oneRunAvgSpeed < entity.getOneStepRunAvgSpeed()) {
						oneRunAvgSpeed = entity.getOneStepRunAvgSpeed();
					}
				}
			}
		} catch (Exception e) {
			// The sums gathered before the exception are still returned.
			Lg.e("", e);

		}

		data[0] = jogTime;
		data[1] = oneRunTime;
		data[2] = oneRunAvgSpeed;

		return data;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getUserJoggingPlanId() {
		return userJoggingPlanId;
	}

	public void setUserJoggingPlanId(Integer userJoggingPlanId) {
		this.userJoggingPlanId = userJoggingPlanId;
	}

	public Integer getPlanId() {
		return planId;
	}

	public void setPlanId(Integer planId) {
		this.planId = planId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getSnapshot() {
		return snapshot;
	}

	public void setSnapshot(String snapshot) {
		this.snapshot = snapshot;
	}

	@Override
	public String toString() {
		return "PlanSnapshotEntity{id=" + id + ", userId='" + userId
				+ "', userJoggingPlanId=" + userJoggingPlanId + ", planId="
				+ planId + ", startTime='" + startTime + "', snapshot='"
				+ snapshot + "'}";
	}

}
