/*
 * Holds one day of pedometer data and converts it between three forms: JSON strings for storage
 * and upload, a 96-slot array of quarter-hour totals, and hourly buckets of per-minute step codes.
 * Downloaded string data goes through formatDataFromDownLoadData. That method parses the quarter
 * and segment strings, rebuilds the GPS subset and the day plan, and, for the current day, spreads
 * the segments back into hourly buckets. Minute-by-minute data goes the other way through
 * formatDataFromBaseRawData, which adds up quarters, steps, distance, calories and segments, then
 * regenerates every string field and score. Score entities are parsed lazily from score_items or
 * filled with defaults, and toJSON flattens the nested JSON strings into one upload object.
 */
package com.jalmerel.db.base.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.db.base.util.BodyStrengthUtil;
import com.jalmerel.db.base.util.DeviceUtil;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DayDeviceData implements Serializable {

	private Date date;
	private Integer step_num = 0;
	private Double distance = 0.00;// 公里
	/**
	 * Accumulated by countStep; getKCal and the intensity calculation divide it by 1000 before
	 * showing or comparing it.
	 */
	private Double cal = 0.00;
	/**
	 * JSON array of activity segments; getTimesDatas parses it into listTimesData, and
	 * formatDataFromBaseRawData regenerates it combined with the GPS string.
	 */
	private String times_data;
	private String gps_data;
	private Integer run_duration = 0; // 跑步时间
	/**
	 * JSON object with Sport, Intensity, BMI and Time entries, written by scoreItemsToJSON and
	 * read back by parseScoreItem.
	 */
	private String score_items;
	private Integer plan_step_num = 0;
	private Integer vigor = 0;// 活力值
	private String record_date;
	/**
	 * JSON array of up to 96 quarter-hour objects with status, stepNum, runMins, walkMins and date
	 * keys.
	 */
	private String quater_data;
	private String update_time;
	private String intensity;// 强度系数（程度）

	/**
	 * One slot per quarter hour from midnight, 24 × 4 = 96, so slot 0 is 00:00 and slot 95 is
	 * 23:45; null slots mean no activity and serialise as zeros.
	 */
	public QuarterDeviceData[] quarterDeviceDatas = new QuarterDeviceData[96];
	/**
	 * Hourly buckets whose mins array holds one step code per minute; findInList appends them and
	 * formatDataFromBaseRawData reads them.
	 */
	public ArrayList<BaseRawData> baseRawDatas = new ArrayList<>();
	/**
	 * Formats every timestamp written by toJSON, quaterDataToJSON and minsToJSON.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public DayPlanData mDayPlanData = new DayPlanData();

	/**
	 * Read lazily from the stored user info by countStep; it stays 0 while no usable value is
	 * found, and the lookup is retried on every minute processed.
	 */
	private double height = 0;

	/**
	 * Set by countVigor from CountVigorTool.countStillTimes.
	 */
	public int sedentaryCnt;

	public DayDeviceData() {

	}

	public DayDeviceData(Date date, Integer step_num, Double distance,
			Double cal, String times_data, String gps_data,
			Integer run_duration, String score_items, Integer plan_step_num,
			Integer vigor, String record_date, String quater_data,
			String update_time, String intensity) {

		this.date = date;
		this.step_num = step_num;
		this.distance = distance;
		this.cal = cal;
		this.times_data = times_data;
		this.gps_data = gps_data;
		this.run_duration = run_duration;
		this.score_items = score_items;
		this.plan_step_num = plan_step_num;
		this.vigor = vigor;
		this.record_date = record_date;
		this.quater_data = quater_data;
		this.update_time = update_time;
		this.intensity = intensity;
	}

	public DayDeviceData(Date date) {
		this.date = date;
	}

	/**
	 * Parses a fastjson string into a new instance; logs and returns null when parsing fails.
	 */
	static public DayDeviceData getDayDeviceData(String info) {
		DayDeviceData roadEntity = null;
		try {
			roadEntity = JSON.parseObject(info, DayDeviceData.class);
		} catch (Exception e) {
			Lg.e("", e);
		}
		return roadEntity;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getStep_num() {
		return step_num;
	}

	public void setStep_num(Integer step_num) {
		this.step_num = step_num;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public Double getCal() {
		return cal;
	}

	public void setCal(Double cal) {
		this.cal = cal;
	}

	public String getTimes_data() {
		return times_data;
	}

	public void setTimes_data(String times_data) {
		this.times_data = times_data;
	}

	public String getGps_data() {
		return gps_data;
	}

	public void setGps_data(String gps_data) {
		this.gps_data = gps_data;
	}

	public Integer getRun_duration() {
		return run_duration;
	}

	public void setRun_duration(Integer run_duration) {
		this.run_duration = run_duration;
	}

	public String getScore_items() {
		return score_items;
	}

	public void setScore_items(String score_items) {
		this.score_items = score_items;
	}

	public Integer getPlan_step_num() {
		return plan_step_num;
	}

	public void setPlan_step_num(Integer plan_step_num) {
		this.plan_step_num = plan_step_num;
	}

	public String getRecord_date() {
		return record_date;
	}

	public void setRecord_date(String record_date) {
		this.record_date = record_date;
	}

	public String getQuater_data() {
		return quater_data;
	}

	public void setQuater_data(String quater_data) {
		this.quater_data = quater_data;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	@Override
	public String toString() {
		return "DayDeviceData{" + "date=" + date + ", step_num=" + step_num
				+ ", distance=" + distance + ", cal=" + cal + ", times_data='"
				+ times_data + '\'' + ", gps_data='" + gps_data + '\''
				+ ", run_duration=" + run_duration + ", score_items='"
				+ score_items + '\'' + ", plan_step_num=" + plan_step_num
				+ ", vigor=" + vigor + ", record_date='" + record_date + '\''
				+ ", quater_data='" + quater_data + '\'' + ", update_time='"
				+ update_time + '\'' + ", intensity='" + intensity + '\''
				+ ", quarterDeviceDatas="
				+ Arrays.toString(quarterDeviceDatas) + ", baseRawDatas="
				+ baseRawDatas + ", height=" + height + ", sedentaryCnt="
				+ sedentaryCnt + ", mSport=" + mSport + ", mIntensity="
				+ mIntensity + ", mBMI=" + mBMI + ", mTime=" + mTime
				+ ", listTimesData=" + listTimesData + ", c=" + c + '}';
	}

	/**
	 * Builds the upload object from the stored fields; update_time is the current time rather than
	 * the field's value, and null fields are written as JSON null.
	 */
	public String toJSON() {
		String resultJSON = null;
		try {
			JSONStringer js = new JSONStringer();
			js.object();

			js.key("times_data");
			js.value(this.times_data);

			js.key("cal");
			js.value(this.cal);

			js.key("run_duration");
			js.value(this.run_duration);

			js.key("score_items");
			js.value(this.score_items);

			js.key("step_num");
			js.value(this.step_num);

			js.key("plan_step_num");
			js.value(this.plan_step_num);

			js.key("vigor");
			js.value(this.vigor);

			js.key("record_date"); // 日期
			js.value(this.record_date);

			js.key("distance");
			js.value(this.distance);

			js.key("quater_data");
			js.value(this.quater_data);

			js.key("update_time");
			Calendar c = Calendar.getInstance();
			js.value(format.format(c.getTime()));

			js.key("intensity");
			js.value(this.intensity);

			js.endObject();
			resultJSON = js.toString();
			// The string fields already hold JSON, so JSONStringer wrote them as quoted strings
			// with escaped quotes; stripping every backslash and the quotes next to braces or
			// brackets embeds them as real objects and arrays, so "{\"a\":1}" becomes {"a":1}. Any
			// other backslash in the data is removed as well.
			resultJSON = resultJSON.replaceAll("\\\\", "");
			resultJSON = resultJSON.replaceAll("\"\\{", "\\{");
			resultJSON = resultJSON.replaceAll("\\}\"", "\\}");

			resultJSON = resultJSON.replaceAll("\"\\[", "\\[");
			resultJSON = resultJSON.replaceAll("\\]\"", "\\]");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultJSON;
	}

	/**
	 * Serialises the four score entities; BMI is built by hand with BMI and score keys and nested
	 * as a string, so mBMI must be non-null here.
	 */
	private String scoreItemsToJSON() throws JSONException {
		JSONStringer jsonStr = new JSONStringer();
		jsonStr.object();
		jsonStr.key("Sport");
		jsonStr.value(JSONUtils.toJSON(this.mSport));
		jsonStr.key("Intensity");
		jsonStr.value(JSONUtils.toJSON(this.mIntensity));
		jsonStr.key("BMI");
		{
			JSONStringer jsonStringer = new JSONStringer();
			jsonStringer.object();
			jsonStringer.key("BMI");
			jsonStringer.value(this.mBMI.BMI);
			jsonStringer.key("score");
			jsonStringer.value(this.mBMI.score);
			jsonStringer.endObject();
			jsonStr.value(jsonStringer.toString());
		}
		jsonStr.key("Time");
		jsonStr.value(JSONUtils.toJSON(this.mTime));
		jsonStr.endObject();
		return jsonStr.toString();
	}

	/**
	 * Writes every quarter slot as a JSON array stamped from midnight of date; the date field
	 * itself is moved to 00:00:00, so later code, such as the today check in
	 * formatDataFromDownLoadData, sees midnight, while the field c holds the running stamp.
	 */
	private String quaterDataToJSON() throws JSONException {
		if (this.quarterDeviceDatas != null
				&& this.quarterDeviceDatas.length != 0) {
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
			c = null;
			c = Calendar.getInstance();
			c.setTime(date);
			JSONStringer jsonStr = new JSONStringer();

			jsonStr.array();

			int size = quarterDeviceDatas.length;

			for (int i = 0; i < size; i++) {
				// Slot i is stamped midnight plus 15 × i minutes, e.g. slot 34 is 08:30:00.
				if (i != 0) {
					c.add(Calendar.MINUTE, 15);
				}
				QuarterDeviceData entity = quarterDeviceDatas[i];
				jsonStr.object();

				// Empty slots still get an entry, so the array has one object per slot.
				if (entity == null) {
					jsonStr.key("status");
					jsonStr.value(0L);

					jsonStr.key("stepNum");
					jsonStr.value(0L);

					jsonStr.key("runMins");
					jsonStr.value(0L);

					jsonStr.key("walkMins");
					jsonStr.value(0L);

					jsonStr.key("date");
					jsonStr.value(format.format(c.getTime()));
				} else {
					jsonStr.key("status");
					// Status 0 marks a walking block and 1 any other; getQuarterDeviceDatas reads
					// it back the same way.
					jsonStr.value(entity.getIsWalk() ? 0L : 1L);

					jsonStr.key("stepNum");
					jsonStr.value(entity.getStepNum());

					jsonStr.key("runMins");
					jsonStr.value(entity.getRunMins());

					jsonStr.key("walkMins");
					jsonStr.value(entity.getWalkMins());

					jsonStr.key("date");
					jsonStr.value(format.format(c.getTime()));
				}

				jsonStr.endObject();
			}
			jsonStr.endArray();
			return jsonStr.toString();
		} else {
			return "[]";
		}
	}

	/**
	 * Joins JSONUtils output with commas by hand; before writing, each entity's miniArr is
	 * replaced by its per-minute array from minsToJSON, so the list entries are changed in place.
	 */
	private String timesDataToJSON() throws JSONException {
		if (listTimesData == null || listTimesData.isEmpty()) {
			return "[]";
		}

		StringBuilder sb = new StringBuilder();
		sb.append("[");
		boolean hasItem = false;
		for (TimesDataEntity entity : this.listTimesData) {
			entity.miniArr = minsToJSON(entity.startTime, entity.getMins());

			if (hasItem) {
				sb.append(",");
			} else {
				hasItem = true;
			}

			sb.append(JSONUtils.toJSON(entity));
		}

		sb.append("]");

		return sb.toString();
	}

	/**
	 * Same comma joining as timesDataToJSON but without rebuilding miniArr; returns "[]" for null
	 * or empty input.
	 */
	public String gpsDataToJSON(List<TimesDataEntity> gpsDatas)
			throws JSONException {
		if (gpsDatas == null || gpsDatas.isEmpty()) {
			return "[]";
		}

		StringBuilder sb = new StringBuilder();
		sb.append("[");
		boolean hasItem = false;
		for (TimesDataEntity entity : gpsDatas) {

			if (hasItem) {
				sb.append(",");
			} else {
				hasItem = true;
			}

			sb.append(JSONUtils.toJSON(entity));
		}

		sb.append("]");

		return sb.toString();
	}

	/**
	 * One object per count, stamped one minute apart from date: start 08:10 with counts [5, 7]
	 * gives stepNum 5 at 08:10:00 and 7 at 08:11:00.
	 */
	private String minsToJSON(Date date, ArrayList<Integer> mins)
			throws JSONException {
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTime(date);

		JSONStringer jsonStr = new JSONStringer();
		jsonStr.array();

		int size = mins.size();
		for (int i = 0; i < size; i++) {

			if (i != 0) {
				localCalendar.add(Calendar.MINUTE, 1);
			}
			try {
				jsonStr.object();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			jsonStr.key("stepNum");
			jsonStr.value(mins.get(i));

			jsonStr.key("time");
			jsonStr.value(format.format(localCalendar.getTime()));
			jsonStr.endObject();
		}

		jsonStr.endArray();
		return jsonStr.toString();
	}

	/**
	 * Replaces listTimesData with a fresh parse whenever times_data is non-null; if parsing fails,
	 * the previous list is kept and returned.
	 */
	public List<TimesDataEntity> getTimesDatas() {
		if (this.times_data != null) {
			try {
				listTimesData = JSON.parseArray(times_data,
						TimesDataEntity.class);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
		return listTimesData;
	}

	/**
	 * With an empty string the array is returned unchanged; otherwise up to the first 96 entries
	 * become new slot objects at the same index. Slots past the JSON length keep their old
	 * contents, and a missing key stops parsing with the earlier slots already replaced.
	 */
	public QuarterDeviceData[] getQuarterDeviceDatas() {
		if (TextUtils.isEmpty(this.quater_data)) {
			return this.quarterDeviceDatas;
		} else {
			try {
				JSONArray jsonArr;

				jsonArr = new JSONArray(quater_data);

				int size = jsonArr.length();
				if (size > 96) {
					size = 96;
				}
				QuarterDeviceData entity;
				JSONObject jsonObj;
				for (int i = 0; i < size; i++) {
					entity = new QuarterDeviceData();
					jsonObj = jsonArr.getJSONObject(i);
					entity.setBlock(i);
					entity.setStepNum(jsonObj.getInt("stepNum"));
					entity.setWalkMins(jsonObj.getInt("walkMins"));
					entity.setRunMins(jsonObj.getInt("runMins"));
					entity.setIsWalk(jsonObj.getInt("status") == 0);
					quarterDeviceDatas[i] = entity;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return this.quarterDeviceDatas;
		}
	}

	private SportEntity mSport;
	private IntensityEntity mIntensity;
	private BMIEntity mBMI;
	private TimeEntity mTime;

	/**
	 * Each score getter parses score_items on first use, and tries again on a later call if
	 * parsing left its entity null.
	 */
	public SportEntity getSportEntity() {
		if (this.mSport != null) {
			return this.mSport;
		} else {
			parseScoreItem();
			return this.mSport;
		}
	}

	public IntensityEntity getIntensityEntity() {
		if (this.mIntensity != null) {
			return this.mIntensity;
		} else {
			parseScoreItem();
			return this.mIntensity;
		}
	}

	public BMIEntity getBMIEntity() {
		if (this.mBMI != null) {
			return this.mBMI;
		} else {
			parseScoreItem();
			return this.mBMI;
		}
	}

	public TimeEntity getTimeEntity() {
		if (this.mTime != null) {
			return this.mTime;
		} else {
			parseScoreItem();
			return this.mTime;
		}
	}

	/**
	 * Without score_items the defaults are built and score_items is overwritten; otherwise the
	 * entities are filled in the order Sport, Intensity, BMI, Time, and a failure logs and leaves
	 * the later ones as they were.
	 */
	private void parseScoreItem() {
		if (this.score_items == null) {
			getDefScoreItems();
		} else {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(this.score_items);

				String sportJSON = jsonObj.getString("Sport");
				mSport = JSON.parseObject(sportJSON, SportEntity.class);

				String IntensityJSON = jsonObj.getString("Intensity");
				mIntensity = JSON.parseObject(IntensityJSON,
						IntensityEntity.class);

				String BMIJSON = jsonObj.getString("BMI");
				JSONObject jsonObject = new JSONObject(BMIJSON);
				mBMI = new BMIEntity();
				// The lowercase key is read only when "BMI" exists but is empty; a missing "BMI"
				// key throws here, leaving mBMI with unset fields and mTime untouched.
				mBMI.BMI = TextUtils.isEmpty(jsonObject.getString("BMI")) ? jsonObject
						.getString("bmi") : jsonObject.getString("BMI");
				mBMI.score = jsonObject.getString("score");

				String TimeJSON = jsonObj.getString("Time");
				mTime = JSON.parseObject(TimeJSON, TimeEntity.class);
			} catch (Exception e) {
				Lg.e("", e);
			}

		}
	}

	/**
	 * Builds zero scores with plan targets from BodyStrengthUtil, a full Time score of 10, and a
	 * reason reporting no long sitting, so its deduction 10 − score is 0. vigor becomes the BMI
	 * score plus 10 (BMI score 15 gives 25), and score_items is rewritten from these values.
	 */
	private void getDefScoreItems() {
		mSport = new SportEntity();
		mSport.score = String.valueOf(0);
		mSport.walkNum = String.valueOf(0);
		mSport.planWalkNum = String.valueOf(BodyStrengthUtil.getPlanStep());

		mIntensity = new IntensityEntity();
		mIntensity.score = String.valueOf(0);
		mIntensity.totalCal = String.valueOf(0);
		mIntensity.planCal = String
				.valueOf(BodyStrengthUtil.getSuggestCalorie());

		mBMI = new BMIEntity();
		mBMI.score = String.valueOf((int) BodyStrengthUtil.getBMIScore());
		mBMI.BMI = String.valueOf(BodyStrengthUtil.getBMI());

		mTime = new TimeEntity();
		mTime.score = 10;

		mTime.reason = "有0" + "次4小时以上的久坐不动(扣" + (10 - mTime.score) + "分)";

		vigor = Integer.valueOf(mBMI.score) + Integer.valueOf(mTime.score);
		try {
			score_items = scoreItemsToJSON();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empties only the quarter slots and hourly buckets; step_num, distance, cal, listTimesData
	 * and mDayPlanData keep their values.
	 */
	public void clear() {
		for (int i = 0; i < this.quarterDeviceDatas.length; i++) {
			this.quarterDeviceDatas[i] = null;
		}
		this.baseRawDatas.clear();
	}

	// 从下载的数据来解析，并且构造出15分钟数据、和1分钟原始数据
	public void formatDataFromDownLoadData(long today) {

		// A 10-character, date-only record_date gets a midnight time appended before parsing, and
		// record_date itself keeps the longer form; if parsing fails, date stays null.
		if (this.date == null) {
			try {
				if (this.record_date.length() == 10) {
					record_date = this.record_date + " 00:00:00";
				}
				date = TimeUtils.format.parse(this.record_date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Order matters: the quarter slots and listTimesData must be parsed before the GPS string,
		// the plan data and the quarter string are derived from them.
		getQuarterDeviceDatas();
		this.getTimesDatas();
		// 初始化GPS
        this.gps_data = getGpsDataString();

		countDayPlanData();

		try {
			this.quater_data = quaterDataToJSON();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// quaterDataToJSON has already moved date to midnight, so today must be that day's
		// midnight in milliseconds for the per-minute buckets to be rebuilt.
		if (date.getTime() == today) {
			countBaseRawData();
		}
	}

    /**
     * Returns null when there are no segments, otherwise a JSON array of only the map-type
     * segments, which is "[]" when none match.
     */
    private String getGpsDataString() {
        String gpsData = null;
        if (listTimesData == null || listTimesData.isEmpty()) {
            return gpsData;
        }

        ArrayList<TimesDataEntity> gpsDatas = new ArrayList<>();
        for (TimesDataEntity item : this.listTimesData) {
            if (item.type == TimesDataEntity.SportStatusMap) {
                gpsDatas.add(item);
            }
        }

        try {
            gpsData = gpsDataToJSON(gpsDatas);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return gpsData;
    }

    /**
     * Spreads each segment's per-minute counts into hourly buckets, skipping stand and map
     * segments, then calls formatString on every bucket. The span is the end hour minus the start
     * hour plus one, counted on the clock.
     */
    private void countBaseRawData() {
		if (listTimesData == null || listTimesData.isEmpty()) {
			return;
		}
		for (TimesDataEntity item : this.listTimesData) {
			if (item.type == TimesDataEntity.SportStatusStand) {
				continue;
			}

            if(item.type == TimesDataEntity.SportStatusMap){
                continue;
            }

			ArrayList<Integer> mins = item.getMins();
			int j = 0;
			int hours = item.endTime.getHours() - item.startTime.getHours() + 1;
			int rawIndex;
			int rawLocalIndex;
			if (hours == 1) {
				// 在同一个小时之内
				BaseRawData baseRawData = findInList(item.startTime);
				j = item.startTime.getMinutes();
				// The left-hand j++ is evaluated before the right side, so j − 1 − startMinute is
				// the count for slot j − 1: a start of 08:10 with three counts fills slots 10, 11
				// and 12 with counts 0, 1 and 2.
				while (j < item.startTime.getMinutes() + mins.size()) {
					baseRawData.mins[j++] = mins.get(j - 1
							- item.startTime.getMinutes());
				}
				continue;
			}
			// The first bucket takes minutes from the start minute to 59, middle buckets take all
			// 60, and the last takes the rest from minute 0: 08:50 to 10:05 with 76 counts gives
			// hours = 3, then 10, 60 and 6 counts.
			for (int i = 0; i < hours; i++) {
				BaseRawData baseRawData = findInList(new Date(
						item.startTime.getTime() + i * 60 * 60 * 1000));

				if (i == 0) {
					rawIndex = 0;
					rawLocalIndex = item.startTime.getMinutes();
					int size = 60 - item.startTime.getMinutes();
					while (rawIndex < size) {
						baseRawData.mins[rawLocalIndex] = mins.get(j++);
						rawIndex++;
						rawLocalIndex++;
					}
				} else if (i == (hours - 1)) {
					rawIndex = 0;
					rawLocalIndex = 0;
					int size = mins.size() - j;
					while (rawIndex < size) {
						baseRawData.mins[rawLocalIndex] = mins.get(j++);
						rawIndex++;
						rawLocalIndex++;
					}

				} else {
					rawIndex = 0;
					int size = 60;
					while (rawIndex < size) {
						baseRawData.mins[rawIndex] = mins.get(j++);
						rawIndex++;
					}

				}
			}
		}
		int size = baseRawDatas.size();
		for (int i = 0; i < size; i++) {
			baseRawDatas.get(i).formatString();
		}
	}

	/**
	 * Searches newest first for a bucket whose start is less than an hour before date, and a
	 * bucket later than date also matches because the difference is negative; otherwise it appends
	 * a bucket at the start of date's hour, so 08:37 yields 08:00.
	 */
	private BaseRawData findInList(Date date) {
		BaseRawData temp;
		for (int i = baseRawDatas.size() - 1; i >= 0; i--) {
			if ((date.getTime() - baseRawDatas.get(i).getDate().getTime()) < (1000 * 60 * 60)) {
				return baseRawDatas.get(i);
			}
		}
		temp = new BaseRawData();
		temp.setDate(new Date(date.getYear(), date.getMonth(), date.getDate(),
				date.getHours(), 0));
		baseRawDatas.add(temp);
		return temp;
	}

	/**
	 * Adds onto the current step_num, distance, cal and quarter slots, so it expects a fresh or
	 * cleared instance with date set. Each minute of each bucket feeds the quarter, step and
	 * segment counters, merge runs once after all of them, and then every stored string and score
	 * is regenerated.
	 */
	public void formatDataFromBaseRawData() {
		if (baseRawDatas.size() != 0) {
			for (BaseRawData baseRawData : baseRawDatas) {
				for (int i = 0; i < baseRawData.mins.length; i++) {
					countQD(i, baseRawData);
					countStep(i, baseRawData);
					countTimeData(i, baseRawData);
				}
			}

	        timeDataTool.merge();
		}

		countDayPlanData();

		try {
			this.quater_data = quaterDataToJSON();
			// Combines the segment array with whatever GPS string is held at this point.
			this.times_data = DeviceUtil.combineJson(timesDataToJSON(),
					this.gps_data);
			this.plan_step_num = BodyStrengthUtil.getPlanStep();
			this.record_date = TimeUtils.format.format(date);
			this.run_duration = this.mDayPlanData.getJoggingTime();
			// cal / 1000 divided by the suggested calories: cal 250000 against a suggestion of 500
			// gives 0.5.
			this.intensity = String.valueOf(this.cal / 1000.0
					/ BodyStrengthUtil.getSuggestCalorie());
			// countVigor replaces the score entities, so scoreItemsToJSON serialises the new ones.
			this.countVigor();
			this.score_items = scoreItemsToJSON();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs the full rebuild, then combines the segments with the supplied GPS string instead and
	 * stores that string as gps_data.
	 */
	public void formatDataFromBaseRawData(String gpsDatas) {
		formatDataFromBaseRawData();
		try {
			this.times_data = DeviceUtil.combineJson(timesDataToJSON(),
					gpsDatas);
			this.gps_data = gpsDatas;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the minute's steps (the code modulo runFlag) to its quarter slot; a code whose quotient
	 * by runFlag is 1 modulo 10000 counts as a run minute, and any other positive code as a walk
	 * minute.
	 */
	private void countQD(int i, BaseRawData baseRawData) {
		int block = QuarterDeviceData.hm2Block(baseRawData.getDate()
				.getHours(), i);
		if (quarterDeviceDatas[block] == null) {
			quarterDeviceDatas[block] = new QuarterDeviceData();
		}
		quarterDeviceDatas[block].setStepNum(quarterDeviceDatas[block]
				.getStepNum() + baseRawData.mins[i] % BaseRawData.runFlag);
		if (baseRawData.mins[i] / BaseRawData.runFlag % 10000 == 1) {
			quarterDeviceDatas[block].setRunMins(quarterDeviceDatas[block]
					.getRunMins() + 1);
		} else if (baseRawData.mins[i] > 0) {
			quarterDeviceDatas[block].setWalkMins(quarterDeviceDatas[block]
					.getWalkMins() + 1);
		}

		quarterDeviceDatas[block].countStepType();

	}

	/**
	 * Running calendar reused by quaterDataToJSON.
	 */
	Calendar c;

    /**
     * Distance uses height / 100 × steps × 0.57 for run minutes and × 0.4 otherwise: height 170
     * with 100 run steps gives 96.9, which adds 0.0969 to distance.
     */
    private void countStep(int i, BaseRawData baseRawData) {
        int step = baseRawData.mins[i] % BaseRawData.runFlag;
        step_num += step;
        double distant;

        try {
            if (height < 1) {
                UserInfoEntity userInfoEntity = UserInfoEntityManager.find();
                if (userInfoEntity != null) {
                    this.height = Double.parseDouble(userInfoEntity.getHeight());
                }
            }
        } catch (Exception e) {
            Lg.e("", e);
        }

        if (baseRawData.mins[i] / BaseRawData.runFlag % 10000 == 1) {
            distant = this.height / 100.0 * step * 0.57;
            distance += distant / 1000.0;
            cal += BodyStrengthUtil.getCalorieWithRun(distant);
        } else {
            distant = this.height / 100.0 * step * 0.4;
            distance += distant / 1000.0;
            cal += BodyStrengthUtil.getCalorieWithWalk(distant);
        }
    }

private List<TimesDataEntity> listTimesData = new ArrayList<>();

/**
 * Field initialisers run in text order, so the list above already exists when it is passed here;
 * assigning a new list to listTimesData later does not change the object already passed.
 */
CountTimeDataTool timeDataTool = new CountTimeDataTool(this.listTimesData);

private void countTimeData(int i, BaseRawData baseRawData) {
    timeDataTool.count(i,baseRawData);
}

/**
 * Adds each run segment's inclusive minute count to the plan's jogging time, so repeated calls
 * keep adding. It also keeps the longest run and the top speed, distance / minutes × 60: 3.0 over
 * 30 minutes gives 6.0.
 */
private void countDayPlanData() {
    mDayPlanData.setDate(date);
    if (listTimesData == null || listTimesData.isEmpty()) {
        return;
    }

    int maxMin = 0;
    float maxSpeed = 0.0f;
    for (TimesDataEntity item : this.listTimesData) {
        if (item.type == TimesDataEntity.SportStatusRun) {
            int tempMin = TimeUtils.minutesBetween(item.endTime,
                    item.startTime) + 1;
            mDayPlanData
                    .setJoggingTime(mDayPlanData.getJoggingTime()
                            + tempMin);
            if (tempMin > maxMin) {
                maxMin = tempMin;
            }
            float tempSpeed = (float) (item.distance / tempMin * 60.0);
            if (tempSpeed > maxSpeed) {
                maxSpeed = tempSpeed;
            }
        }
    }

    mDayPlanData.setOneStepRunTime(maxMin);
    mDayPlanData.setOneStepRunAvgSpeed(maxSpeed);
}

/**
 * Takes vigor and all four score entities from CountVigorTool for date; both sitting counts are
 * measured against the current time.
 */
private void countVigor() {
    CountVigorTool vigorTool = new CountVigorTool(date);
    vigor = vigorTool.count();
    this.mSport = vigorTool.mSport;
    this.mIntensity = vigorTool.mIntensity;
    this.mBMI = vigorTool.mBMI;
    this.mTime = vigorTool.mTime;
    sedentaryCnt = vigorTool.countStillTimes(this,new Date());
    vigorTool.countTodayStillTimes(this,new Date());
}


    /**
     * Days with fewer than 10 steps show as zero in all of these display getters.
     */
    public int getSteps() {
        return step_num < 10 ? 0 : step_num;
    }

    public String getKM() {
        return step_num < 10 ? "0.0" : String.format("%.1f", distance);
    }

    public String getKCal() {
        // cal is divided by 1000 and truncated, so 250900 shows as "250".
        return step_num < 10 ? "0" : "" + new Double(cal / 1000).intValue();
    }

    public String getIntensity() {
        return step_num < 10 ? "0.0" : intensity == null ? "0.0" : String
                .format("%.1f", Double.valueOf(intensity));
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    /**
     * A zero vigor triggers getDefScoreItems, which replaces the score entities, score_items and
     * vigor itself; rawVigor reads the value without this.
     */
    public Integer getVigor() {
        if (vigor == 0) {
            getDefScoreItems();
        }
        return vigor;
    }

    public void setVigor(Integer vigor) {
        this.vigor = vigor;
    }

    /**
     * DayDeviceDataDao 存取的是原值：getIntensity() 会格式化，getVigor() 为 0 时会重算评分项
     */
    public String rawIntensity() {
        return intensity;
    }

    public Integer rawVigor() {
        return vigor;
    }

}
