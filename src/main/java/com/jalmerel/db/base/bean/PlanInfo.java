/*
 * Holds one week of a jogging plan: three targets (completeDuration, maxOneDuration, maxOneAvg),
 * three achieved figures (joggingTime, oneStepRunTime, oneStepRunAvgSpeed), the week's start and
 * end in epoch milliseconds, and a state code. parseJSONArr reads a JSON array by passing each
 * element to parseJSONObj with one shared saveTime, and toJSON writes an instance back in the same
 * shape. In that shape the achieved figures travel as two parallel pipe-separated strings, "key"
 * and "value", and dates travel as "yyyy-MM-dd HH:mm:ss" text. JSON and date errors are printed
 * and swallowed, so callers get partial results instead of exceptions.
 */
package com.jalmerel.db.base.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class PlanInfo  implements Serializable{

	/** 0.未开始; 1.进行中; 2.已完成; 3.未完成 */
	public static final int STATE_UNDO = 0;
	public static final int STATE_GOING = 1;
	public static final int STATE_COMPLETE = 2;
	public static final int STATE_UN_COMPLETE = 3;
	
	private Long id;
	/** 第几周 */
	private Integer week = 0;
	/** 慢跑总时长 */
	private Integer joggingTime=0;
	/** 单次最大持续时长 */
	private Integer oneStepRunTime=0;
	/** 单次最大速率 */
	private Float oneStepRunAvgSpeed=0f;
	/** 开始时间 */
	private Long start_time=0L;
	/** 结束时间 */
	private Long end_time=0L;
	/** 状态 */
	private Integer state=0;
	
	/**
	 * Targets: PlanSnapshotEntity scores a finished week as met only when joggingTime,
	 * oneStepRunTime and oneStepRunAvgSpeed reach completeDuration, maxOneDuration and maxOneAvg
	 * respectively.
	 */
	private Integer completeDuration=0;
	private Integer maxOneDuration=0;
	private Integer maxOneAvg=0;
	/**
	 * Week label text: parseJSONObj copies the JSON "time" string here, but toJSON ignores this
	 * field and writes "第"+week+"周" instead, so week itself is never read back from JSON.
	 */
	private String time;
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * Epoch milliseconds at which the record was parsed; every item from one parseJSONArr call
	 * gets the same value, and PlanSnapshotEntity compares it with end_time to decide whether the
	 * stored totals are final.
	 */
	private Long saveTime = 0L;
	
	public PlanInfo(){
	}
	public PlanInfo(Long id) {
		this.id = id;
	}
	public PlanInfo(Long id, Integer week, Integer joggingTime,
			Integer oneStepRunTime, Float oneStepRunAvgSpeed, Long start_time,
			Long end_time, Integer state, Integer completeDuration,
			Integer maxOneDuration, Integer maxOneAvg, String time, Long saveTime) {
		this.id = id;
		this.week = week;
		this.joggingTime = joggingTime;
		this.oneStepRunTime = oneStepRunTime;
		this.oneStepRunAvgSpeed = oneStepRunAvgSpeed;
		this.start_time = start_time;
		this.end_time = end_time;
		this.state = state;
		this.completeDuration = completeDuration;
		this.maxOneDuration = maxOneDuration;
		this.maxOneAvg = maxOneAvg;
		this.time = time;
		this.saveTime = saveTime;
	}
	
	/**
	 * Returns an empty list for an empty array; if the text is not a JSON array or an element
	 * cannot be read, the items parsed before that point are returned.
	 */
	public static List<PlanInfo> parseJSONArr(String jsonStr) {
		List<PlanInfo> list = new ArrayList<PlanInfo>();
		try {
			JSONArray jsonArr = new JSONArray(jsonStr);
			int size = jsonArr.length();
			// Read once before the loop so all items of one batch carry an identical saveTime.
			long saveTime = System.currentTimeMillis();
			for (int i = 0; i < size; i++) {
				PlanInfo item = PlanInfo.parseJSONObj(jsonArr.getString(i),saveTime);
				list.add(item);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Fills a new PlanInfo field by field and stops at the first missing key or unparsable date;
	 * fields not reached keep their defaults, and the partly filled entity is still returned,
	 * never null.
	 */
	@SuppressWarnings("deprecation")
	public static PlanInfo parseJSONObj(String jsonStr,long saveTime) {
		// Parses in the default time zone, so the same text yields different millis under
		// different zone settings.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		JSONObject obj;
		
		String keyStr="";
		String valueStr="";
		PlanInfo entity = new PlanInfo();
		entity.setSaveTime(saveTime);
		try {
			obj = new JSONObject(jsonStr);
			
			entity.setTime(obj.getString("time"));
			entity.setStart_time(dateFormat.parse(obj.getString("startDate")).getTime());
			entity.setEnd_time(dateFormat.parse(obj.getString("endDate")).getTime());
			entity.setCompleteDuration(obj.getInt("completeDuration"));
			entity.setMaxOneDuration(obj.getInt("maxOneDuration"));
			entity.setMaxOneAvg(obj.getInt("maxOneAvg"));
			entity.setState(obj.getInt("state"));
			
			keyStr = obj.getString("key");
			valueStr = obj.getString("value");
			// Keys and values are matched by index. The value split uses limit -1 so trailing
			// empty entries survive: key "joggingTime|oneStepRunAvgSpeed" with value "1200|" gives
			// values ["1200", ""], which keeps the speed slot at index 1.
			String[] keys=keyStr.split("\\|");
			String[] values=valueStr.split("\\|", -1);
			int size=keys.length;
			for ( int i = 0; i < size; i++) {
				keyStr=keys[i];
				if(keyStr.equals("joggingTime")){
					entity.setJoggingTime(Integer.parseInt(values[i]));// 慢跑总时长
				}else if(keyStr.equals("oneStepRunTime")){
					entity.setOneStepRunTime(Integer.parseInt(values[i]));// 连续跑最大跑步时间
				}else if(keyStr.equals("oneStepRunAvgSpeed")){
					// An empty speed entry becomes 0 instead of failing to parse.
					entity.setOneStepRunAvgSpeed(TextUtils.isEmpty(values[i])?0:Float.valueOf(values[i]));// 每步平均速度
				}
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return entity;
	}
	
	/**
	 * Writes the same keys that parseJSONObj reads, so the output parses back, except that week
	 * survives only inside the "time" label.
	 */
	@SuppressWarnings("deprecation")
	public static String toJSON(PlanInfo entity) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		JSONStringer js = new JSONStringer();
		try {
			js.object();
			js.key("time");
			js.value("第"+entity.getWeek()+"周");
			
			js.key("startDate");
			// DateFormat.format accepts a Number and treats it as epoch milliseconds, so the Long
			// start and end times format directly.
			js.value(dateFormat.format(entity.getStart_time()));
			js.key("endDate");
			js.value(dateFormat.format(entity.getEnd_time()));
			js.key("completeDuration");
			js.value(entity.getCompleteDuration());
			js.key("maxOneDuration");
			js.value(entity.getMaxOneDuration());
			js.key("maxOneAvg");
			js.value(entity.getMaxOneAvg());
			js.key("state");
			js.value(entity.getState());
			
			// Only nonzero achieved figures are written, in the fixed order joggingTime,
			// oneStepRunTime, oneStepRunAvgSpeed, and "|" goes into both builders only when
			// something is already there, which keeps them aligned. Example: jogging 0, one-step
			// 300 and speed 2.5 give key "oneStepRunTime|oneStepRunAvgSpeed" and value "300|2.5";
			// all three zero give two empty strings.
			StringBuilder keyJSON = new StringBuilder();
			StringBuilder valueJSON = new StringBuilder();
			if(entity.getJoggingTime() !=0){
				keyJSON.append("joggingTime");// 慢跑总时长
				valueJSON.append(entity.getJoggingTime());
			}
			if(entity.getOneStepRunTime() !=0){
				if(!TextUtils.isEmpty(keyJSON.toString())){
					keyJSON.append("|");
					valueJSON.append("|");
				}
				
				if(entity.getOneStepRunTime() != 0){
					keyJSON.append("oneStepRunTime");// 持续跑最大跑步时间
					valueJSON.append(entity.getOneStepRunTime());
				}
			}
			
			if(entity.getOneStepRunAvgSpeed() !=0){
				if(!TextUtils.isEmpty(keyJSON.toString())){
					keyJSON.append("|");
					valueJSON.append("|");
				}
				
				keyJSON.append("oneStepRunAvgSpeed");// 每步平均速度
				valueJSON.append(entity.getOneStepRunAvgSpeed());
			}
			
			js.key("key");
			js.value(keyJSON.toString());
			js.key("value");
			js.value(valueJSON.toString());

			js.endObject();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js.toString();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getWeek() {
		return week;
	}

	public void setWeek(Integer week) {
		this.week = week;
	}

	public Integer getJoggingTime() {
		return joggingTime;
	}

	public void setJoggingTime(Integer joggingTime) {
		this.joggingTime = joggingTime;
	}

	public Integer getOneStepRunTime() {
		return oneStepRunTime;
	}

	public void setOneStepRunTime(Integer oneStepRunTime) {
		this.oneStepRunTime = oneStepRunTime;
	}

	public Float getOneStepRunAvgSpeed() {
		return oneStepRunAvgSpeed;
	}

	public void setOneStepRunAvgSpeed(Float oneStepRunAvgSpeed) {
		this.oneStepRunAvgSpeed = oneStepRunAvgSpeed;
	}

	public Long getStart_time() {
		return start_time;
	}

	public void setStart_time(Long start_time) {
		this.start_time = start_time;
	}

	public Long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Long end_time) {
		this.end_time = end_time;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
	public Integer getCompleteDuration() {
		return completeDuration;
	}
	public void setCompleteDuration(Integer completeDuration) {
		this.completeDuration = completeDuration;
	}
	public Integer getMaxOneDuration() {
		return maxOneDuration;
	}
	public void setMaxOneDuration(Integer maxOneDuration) {
		this.maxOneDuration = maxOneDuration;
	}
	public Integer getMaxOneAvg() {
		return maxOneAvg;
	}
	public void setMaxOneAvg(Integer maxOneAvg) {
		this.maxOneAvg = maxOneAvg;
	}
	public Long getSaveTime() {
		return saveTime;
	}
	public void setSaveTime(Long saveTime) {
		this.saveTime = saveTime;
	}
	
	@Override
	public String toString() {
		return "PlanInfo{id=" + id + ", week=" + week + ", joggingTime="
				+ joggingTime + ", oneStepRunTime=" + oneStepRunTime
				+ ", oneStepRunAvgSpeed=" + oneStepRunAvgSpeed + ", start_time="
				+ start_time + ", end_time=" + end_time + ", state=" + state
				+ ", completeDuration=" + completeDuration + ", maxOneDuration="
				+ maxOneDuration + ", maxOneAvg=" + maxOneAvg + ", time='"
				+ time + "', saveTime=" + saveTime + "}";
	}
	
}
