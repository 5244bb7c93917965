/*
 * Syncs running-analysis records between the local history table and the server in both
 * directions. saveDataToServer loads all local rows into the static arrayEntity and posts each row
 * whose isUpload flag is 0. On a 200 reply, updateDB marks that row uploaded by its list index.
 * getRealTimeRunningData rebuilds entities from the server list and drops those whose stateDic
 * lacks "all" or "normal". It then replaces the local table while keeping rows not yet uploaded,
 * and sends message 100 to the Handler.
 */
package com.jalmerel.shoespedometer.logic;

import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.RealTimeRunningModelHistoryListEntity;
import com.jalmerel.db.base.model.RealTimeRunningModelHistoryListEntityManager;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RealTimeRunningModelLogic extends BaseLogic {

	// 跑步分析记录列表加载
	public static final String RUN_LOAD = "/runReport/load.htm";
	// 跑步分析记录上传
	public static final String RUN_UPLOAD = "/runReport/upload.htm";

	private static String TAG = RealTimeRunningModelLogic.class.getSimpleName();

	/**
	 * updateDB reads rows by the index captured when each upload was sent, so this list must not
	 * be reloaded or reordered while uploads are still awaiting replies.
	 */
	private static List<RealTimeRunningModelHistoryListEntity> arrayEntity = null;

	private static void uploadRealTimeRunningData(String userId, String startTime, String duration,
												  String step, String distance, String stepLength, String buPinArr,
												  String peisuArr, String speedArr, String stateDic,
												  BaseCallBack<String> call, int requestId) {
		// Writes into the url and params fields inherited from BaseLogic, unlike
		// uploadRealTimeRunningData2, which builds its own map and full URL.
		url = "runReport/upload.htm";
		params.put("userId", userId);
		params.put("startTime", startTime);
		params.put("duration", duration);
		params.put("step", step);
		params.put("distance", distance);
		params.put("stepLength", stepLength);
		params.put("buPinArr", buPinArr);
		params.put("peisuArr", peisuArr);
		params.put("speedArr", speedArr);
		params.put("stateDic", stateDic);
		postB(url, params, call, requestId);
	}

	private static void uploadRealTimeRunningData2(String startTime, String duration,
												   String step, String distance, String stepLength, String buPinArr,
												   String peisuArr, String speedArr, String stateDic,
												   final CommOkhttpCallBack<Object> callback){
		// A fresh map is built on each call, so the several uploads started by saveDataToServer do
		// not share parameters. Public parameters go in first, and a named field with the same key
		// replaces them.
		HashMap<String, String> params = new HashMap<String, String>();
		CustomConfig.INSTANCE.addPublicParams(params);
		params.put("startTime", startTime);
		params.put("duration", duration);
		params.put("step", step);
		params.put("distance", distance);
		params.put("stepLength", stepLength);
		params.put("buPinArr", buPinArr);
		params.put("peisuArr", peisuArr);
		params.put("speedArr", speedArr);
		params.put("stateDic", stateDic);
		OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost()
				+ RUN_UPLOAD, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
	}

	// 初始化数据
	private static void initArray() {
		try {
			// If findAll throws, arrayEntity keeps whatever it held before, which may be null.
			arrayEntity = RealTimeRunningModelHistoryListEntityManager.findAll();// 历史运动纪录的数据
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	// 保存历史数据到服务器
	public static void saveDataToServer() {
		initArray();
		if (!MyTextUtils.isEmpty(arrayEntity)) {
			for (int i = 0; i < arrayEntity.size(); i++) {
				final RealTimeRunningModelHistoryListEntity entity = arrayEntity.get(i);
				// Numeric fields become strings by concatenation with an empty string; for
				// example, a duration of 1800 is sent as "1800".
				if (entity.getIsUpload() == 0) {
					// The index is captured as final so the asynchronous callback marks the same
					// list position once the server answers.
					final int index = i;
					uploadRealTimeRunningData2(entity.getStartTime(), entity.getDuration() + "",
							entity.getStep() + "", entity.getDistance() + "",
							entity.getStepLength() + "", entity.getBuPinArr(),
							entity.getPeisuArr(), entity.getSpeedArr(), entity.getStateDic(),
							new CommOkhttpCallBack<Object>() {
								@Override
								public void onSuccess(ResultEntity<Object> re, int reqCode) {
									// A non-200 reply or onError leaves isUpload at 0, so the row
									// is sent again on the next saveDataToServer call.
									if (re.getCode() == 200) {
										updateDB(index);// 更新数据
									}
								}

								@Override
								public void onError() {
									Lg.e(TAG, "跑步分析数据，更新到服务器onFailure");
								}
							});
				}
			}
		}
	}

	private static void updateDB(int i) {
		if (!MyTextUtils.isEmpty(arrayEntity)) {
			// Sets the flag on the in-memory object and writes it back, so a later
			// saveDataToServer skips this row.
			RealTimeRunningModelHistoryListEntity entity = arrayEntity.get(i);
			// 把修改对象数据写入数据库
			entity.setIsUpload(1);
			try {
				RealTimeRunningModelHistoryListEntityManager.insertOrReplace(entity);
				Log.e(TAG, "跑步分析数据，更新到服务器成功");
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/**
	 * Posts only the public parameters to RUN_LOAD; the records come back inside the reply's data
	 * object.
	 */
	public static void getRealTimeRunningDataFromServer2(final CommOkhttpCallBack<JSONObject> callback){
		HashMap<String, String> params = new HashMap<String, String>();
		CustomConfig.INSTANCE.addPublicParams(params);
		OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost()
				+ RUN_LOAD, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
	}

	/**
	 * 从服务器获取跑步分析数据
	 */
	public static void getRealTimeRunningData(final Handler handler) {
		getRealTimeRunningDataFromServer2(new CommOkhttpCallBack<JSONObject>(){

			@Override
			public void onSuccess(ResultEntity<JSONObject> re, int reqCode) {

				if (re.getCode() == 200) {
					if (re != null && re.getData() != null) {

						List<RealTimeRunningModelHistoryListEntity> realTimeRecordArray
								= new ArrayList<RealTimeRunningModelHistoryListEntity>();

						JSONObject obj = re.getData();
						// Records are read from data.list as a JSON array; without that key
						// nothing is stored and the handler gets no message.
						if (obj.containsKey("list")) {
							String data = obj.getString("list");
							JSONArray jsonArray = JSONArray.parseArray(data);

							int size = jsonArray.size();

							for (int i = 0; i < size; i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);

								RealTimeRunningModelHistoryListEntity entity
										= new RealTimeRunningModelHistoryListEntity();

								if (jsonObj.containsKey("startTime")) {
									entity.setStartTime(jsonObj.getString("startTime"));
								} else {
									entity.setStartTime("");
								}
								// Numeric fields arrive as strings and are parsed. A missing key
								// defaults to 0, but a present non-numeric value throws
								// NumberFormatException, which nothing in this method catches.
								if(jsonObj.containsKey("duration")){
									entity.setDuration(Integer.parseInt(jsonObj.getString("duration")));
								} else{
									entity.setDuration(0);
								}
								if(jsonObj.containsKey("step")){
									entity.setStep(Integer.parseInt(jsonObj.getString("step")));
								} else{
									entity.setStep(0);
								}
								if(jsonObj.containsKey("distance")){
									entity.setDistance(Float.parseFloat(jsonObj.getString("distance")));
								} else{
									entity.setDistance(0.0F);
								}
								if(jsonObj.containsKey("stepLength")){
									entity.setStepLength(Integer.parseInt(jsonObj.getString("stepLength")));
								} else{
									entity.setStepLength(0);
								}
								if(jsonObj.containsKey("buPinArr")){
									entity.setBuPinArr(jsonObj.getString("buPinArr"));
								} else{
									entity.setBuPinArr("");
								}
								if(jsonObj.containsKey("peisuArr")){
									entity.setPeisuArr(jsonObj.getString("peisuArr"));
								} else{
									entity.setPeisuArr("");
								}
								if(jsonObj.containsKey("speedArr")){
									entity.setSpeedArr(jsonObj.getString("speedArr"));
								} else{
									entity.setSpeedArr("");
								}
								if(jsonObj.containsKey("stateDic")){
									entity.setStateDic(jsonObj.getString("stateDic"));
								} else{
									entity.setStateDic("");
								}

								// recordId is taken from the clock when the record is parsed, not
								// from the server record.
								entity.setRecordId(System.currentTimeMillis());
								try {
									// Shows month/day hour:minute without zero padding; getMonth
									// is zero-based, hence the +1. For example, 5 March 09:07
									// gives "3/5 9:7", and an unparseable time shows "-/- -:-".
									Date date = TimeUtils.format.parse(entity.getStartTime().trim());
									// 日期+时间
									entity.setShowTime((date.getMonth() + 1) + "/" + date.getDate()
											+ " " + date.getHours() + ":" + date.getMinutes());
								} catch (ParseException e) {
									entity.setShowTime("-/- -:-");
									e.printStackTrace();
								}

								try {
									// font, back, inner, outer and run are read as required keys,
									// so a missing one jumps to the catch. The catch only blanks
									// fiveArr and keeps whatever fields were already set.
									org.json.JSONObject jObj = new org.json.JSONObject(entity.getStateDic());

									entity.setFont(jObj.getInt("font"));
									// all and normal are optional; when either is absent it is set
									// to -1, which the filter below uses to drop the record.
									if (jObj.has("all")) {
										entity.setAllMid(jObj.getInt("all"));
									} else {
										entity.setAllMid(-1);
									}
									Log.e(TAG, "entity.all=" + entity.getAllMid());
									entity.setBack(jObj.getInt("back"));
									entity.setInner(jObj.getInt("inner"));
									if (jObj.has("normal")) {
										entity.setNormal(jObj.getInt("normal"));
									} else {
										entity.setNormal(-1);
									}
									Log.e(TAG, "entity.normal=" + entity.getNormal());
									entity.setOuter(jObj.getInt("outer"));
									entity.setRun(jObj.getInt("run"));
									entity.setFiveArr(jObj.getString("five"));
								} catch (Exception e){
									entity.setFiveArr("");
								}
								// Server records are flagged as uploaded so that saveDataToServer
								// does not send them back.
								entity.setIsUpload(1);

								if (entity.getAllMid() != -1 && entity.getNormal() != -1) {
									realTimeRecordArray.add(entity);
								}
							}

							// The local table is replaced only if at least one record survives.
							// Local records not yet uploaded are kept and written back.
							if (!MyTextUtils.isEmpty(realTimeRecordArray)) {
								try {
									List<RealTimeRunningModelHistoryListEntity> pending
											= new ArrayList<RealTimeRunningModelHistoryListEntity>();
									// Pending rows are read before deleteAll and reinserted after
									// the server rows; otherwise clearing the table would lose
									// runs not yet sent.
									List<RealTimeRunningModelHistoryListEntity> local
											= RealTimeRunningModelHistoryListEntityManager.findAll();
									if (!MyTextUtils.isEmpty(local)) {
										for (RealTimeRunningModelHistoryListEntity e : local) {
											if (e.getIsUpload() == 0) {
												pending.add(e);
											}
										}
									}
									RealTimeRunningModelHistoryListEntityManager.deleteAll();
									RealTimeRunningModelHistoryListEntityManager.insertOrReplace(realTimeRecordArray);
									if (!pending.isEmpty()) {
										RealTimeRunningModelHistoryListEntityManager.insertOrReplace(pending);
									}
									Log.e(TAG, "加载跑步分析数据，成功保存到本地");
									// Message 100 is sent only after the local table has been
									// rewritten; a database exception skips it.
									handler.sendEmptyMessage(100);
								} catch (Exception e) {
									Lg.e("", e);
								}
							}

						}
					}

				}

			}

			@Override
			public void onError() {

			}
		});
	}
}
