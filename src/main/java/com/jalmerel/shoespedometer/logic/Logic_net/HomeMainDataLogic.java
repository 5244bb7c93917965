/*
 * Sends GPS running requests to the server and sums today's locally stored GPS mileage. Most
 * endpoints come in two forms: a legacy form that writes into the url, params and files state
 * inherited from BaseLogic and hands it to postB with a request code, and a numbered form that
 * builds its own HashMap, seeds it through CustomConfig.addPublicParams, and posts to the
 * configured host plus one of the path constants with the app session id. getSumOfThisDayGpsDis is
 * the one method here that makes no request; it reads records through
 * GPSRunningRecordEntityManager instead.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HomeMainDataLogic extends BaseLogic {
	private static final String TAG = HomeMainDataLogic.class.getSimpleName();

	// GPS
	public static final String GPS_RUNDATA = "/gpsRun/overview.htm";
	/**
	 * The numbered variants append these slash-prefixed paths to the CustomConfig host, while the
	 * legacy methods hand postB the same paths without the leading slash.
	 */
	public static final String GPS_RECORDLIST = "/gpsRun/gpsRecordList.htm";
	public static final String UPLOAD_GPSRECORD2 = "/gpsRun/uploadGpsRecordV2.htm";
	public static final String GPS_DETAIL = "/gpsRun/detail.htm";
	public static final String UPLOAD_PICTURE = "/gpsRun/uploadPicture.htm";


	/**
	 * 上传跑步记录(新增字段)，runType固定为"2"
	 */
	public static void uploadGPSRunningRecordDataNew(String userId, String startTime, String exerciseTime, String mileage,
			String calorie, String avgPace, String avgSpeed, String locationArrJson, String paceArrJson, String picNum,
			String type, String mapType, String runType, String deviceId, String fore, String middle, String back,
			String trendHalf, String trend, String flatLand, String step, String bupinArrJson, String speedArrJson, String fiveArrJson, 
			BaseCallBack<String> call, int reqCode) {
		// The path goes into the inherited static url field and the fields into the inherited
		// params map, which postB then receives together with call and reqCode.
		url = "gpsRun/uploadGpsRecordV2.htm";
		params.put("userId", userId);
		params.put("startTime", startTime);
		params.put("exerciseTime", exerciseTime);
		params.put("mileage", mileage);
		params.put("calorie", calorie);
		params.put("avgPace", avgPace);
		params.put("avgSpeed", avgSpeed);
		params.put("locationArrJson", locationArrJson);
		params.put("paceArrJson", paceArrJson);
		params.put("picNum", picNum);
		params.put("type", type);
		params.put("mapType", mapType);
		params.put("runType", "2");
		params.put("deviceId", deviceId);
		// Server keys differ from the argument names from here on: fore is sent as front, middle
		// as mid, trendHalf as inner, trend as outer and flatLand as normal.
		params.put("front", fore);
		params.put("mid", middle);
		params.put("back", back);
		params.put("inner", trendHalf);
		params.put("outer", trend);
		params.put("normal", flatLand);
		params.put("step", step);
		
		// The three array payloads are forwarded as already serialized strings; nothing here
		// parses or checks them.
		params.put("bupinArrJson", bupinArrJson);
		params.put("speedArrJson", speedArrJson);
		params.put("fiveArrJson", fiveArrJson);
		
		// The method returns void, so any result reaches the caller only through call.
		postB(url, params, call, reqCode);
	}

	/**
	 * 上传跑步记录(新增字段)，使用公共参数，runType固定为"2"
	 */
	public static void uploadGPSRunningRecordDataNew2(String userId, String startTime, String exerciseTime, String mileage,
			String calorie, String avgPace, String avgSpeed, String locationArrJson, String paceArrJson, String picNum,
			String type, String mapType, String runType, String deviceId, String fore, String middle, String back,
			String trendHalf, String trend, String flatLand, String step, String bupinArrJson, String speedArrJson, String fiveArrJson,
			CommOkhttpCallBack<Object> callback) {
		// A fresh map per call keeps this variant apart from the inherited params state; public
		// parameters go in first, so the explicit puts below overwrite any key they share.
		HashMap<String, String> params = new HashMap<>();
		CustomConfig.INSTANCE.addPublicParams(params);
		params.put("userId", userId);
		params.put("startTime", startTime);
		params.put("exerciseTime", exerciseTime);
		params.put("mileage", mileage);
		params.put("calorie", calorie);
		params.put("avgPace", avgPace);
		params.put("avgSpeed", avgSpeed);
		params.put("locationArrJson", locationArrJson);
		params.put("paceArrJson", paceArrJson);
		params.put("picNum", picNum);
		params.put("type", type);
		params.put("mapType", mapType);
		params.put("runType", "2");
		params.put("deviceId", deviceId);
		params.put("front", fore);
		params.put("mid", middle);
		params.put("back", back);
		params.put("inner", trendHalf);
		params.put("outer", trend);
		params.put("normal", flatLand);
		params.put("step", step);

		params.put("bupinArrJson", bupinArrJson);
		params.put("speedArrJson", speedArrJson);
		params.put("fiveArrJson", fiveArrJson);

		// The full URL is host plus UPLOAD_GPSRECORD2, and the session id travels as its own
		// argument rather than inside params.
		OkHttpClientUtil.getInstance()
				.doNetWork(CustomConfig.INSTANCE.getHost() + UPLOAD_GPSRECORD2,
						OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(),callback);
	}



	/**
	 * Legacy overview request that adds only userId before posting through postB.
	 */
	public static void getGPSRunData(String userId, BaseCallBack<String> call, int reqCode) {
		url = "gpsRun/overview.htm";
		params.put("userId", userId);
		postB(url, params, call, reqCode);
	}

	/**
	 * Puts no userId of its own; the request carries only what addPublicParams adds to the map.
	 */
	public static void getGPSRunData2(CommOkhttpCallBack<Object> callback) {
		HashMap<String, String> params = new HashMap<>();
		CustomConfig.INSTANCE.addPublicParams(params);
		OkHttpClientUtil.getInstance()
				.doNetWork(CustomConfig.INSTANCE.getHost() + GPS_RUNDATA,
						OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(),callback);

	}

	/**
	 * 获取当前这一天的GPS跑步总距离
	 *
	 * @return
	 */
	public static float getSumOfThisDayGpsDis() {
		// Declared outside the try so that a failure partway through still returns the mileage
		// summed up to that point.
		float sumDis = 0;
		try {
			// Reads every stored record, so the cost follows the whole local history rather than
			// just today's runs.
			List<GPSRunningRecordEntity> gpsRecordArray = GPSRunningRecordEntityManager.findAll();

			// When isEmpty reports no records, the loop and log are skipped and 0 is returned.
			if (!MyTextUtils.isEmpty(gpsRecordArray)) {
				// Today's date string is formatted once before the loop, so every record is
				// compared against the same day.
				String today = TimeUtils.formatDay.format(new Date());

				for (int i = 0; i < gpsRecordArray.size(); i++) {
					GPSRunningRecordEntity entity = gpsRecordArray.get(i);
					// The first 10 characters of startTime are taken as the record's day and must
					// equal today exactly; a null or shorter startTime throws, which ends the loop
					// through the catch below.
					String date = entity.getStartTime().substring(0, 10);
					// Only type 1 records count: today's type 1 records with mileage 2.5 and 1.2
					// plus a type 2 record of 3.0 give 3.7.
					if (entity.getType() == 1 && today.equals(date)) {
						sumDis += entity.getMileage();
					}
				}
				Log.e(TAG, "当前这一天的GPS跑步的总距离=" + sumDis);
			}
		} catch (Exception e) {
			// The exception is logged and swallowed, so callers cannot tell a failure from a day
			// with little GPS distance.
			Lg.e("",e);
		}

		return sumDis;
	}

	/**
	 * 获取GPS跑步记录列表
	 */
	public static void getGPSRunningRecordData(String userId, String bottomStartTime, BaseCallBack<String> call, int reqCode) {
		url = "gpsRun/gpsRecordList.htm";
		params.put("userId", userId);
		params.put("bottomStartTime", bottomStartTime);
		postB(url, params, call, reqCode);
	}


	public static void getGPSRunningRecordData2(String bottomStartTime, CommOkhttpCallBack<Object> callback) {
		HashMap<String, String> params = new HashMap<>();
		CustomConfig.INSTANCE.addPublicParams(params);
		params.put("bottomStartTime", bottomStartTime);
		OkHttpClientUtil.getInstance()
				.doNetWork(CustomConfig.INSTANCE.getHost() + GPS_RECORDLIST,
						OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(),callback);

	}

	/**
	 * 获取GPS户外跑步记录详情
	 */
	public static void getGPSRunningRecordDetailData(String userId, String gpsRecordId, BaseCallBack<String> call, int reqCode) {
		url = "gpsRun/detail.htm";
		params.put("userId", userId);
		params.put("gpsRecordId", gpsRecordId);
		postB(url, params, call, reqCode);
	}

	public static void getGPSRunningRecordDetailData2( String gpsRecordId, CommOkhttpCallBack<Object> callback) {
		HashMap<String, String> params = new HashMap<>();
		CustomConfig.INSTANCE.addPublicParams(params);
		params.put("gpsRecordId", gpsRecordId);
		OkHttpClientUtil.getInstance()
				.doNetWork(CustomConfig.INSTANCE.getHost() + GPS_DETAIL,
						OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(),callback);

	}

	/**
	 * 上传跑步记录
	 */
	public static void uploadGPSRunningRecordData2(String userId, String startTime, String exerciseTime, String mileage, String calorie,
												   String avgPace, String avgSpeed, String locationArrJson, String paceArrJson, String picNum, String type, String mapType,
												   BaseCallBack<String> call, int reqCode) {
		// Older upload form on the same path as uploadGPSRunningRecordDataNew, sending only the
		// first twelve fields, without runType, deviceId, front, mid, back, inner, outer, normal,
		// step or the three extra arrays.
		url = "gpsRun/uploadGpsRecordV2.htm";
		params.put("userId", userId);
		params.put("startTime", startTime);
		params.put("exerciseTime", exerciseTime);
		params.put("mileage", mileage);
		params.put("calorie", calorie);
		params.put("avgPace", avgPace);
		params.put("avgSpeed", avgSpeed);
		params.put("locationArrJson", locationArrJson);
		params.put("paceArrJson", paceArrJson);
		params.put("picNum", picNum);
		params.put("type", type);
		params.put("mapType", mapType);
		postB(url, params, call, reqCode);
	}


	/**
	 * Numbered counterpart of uploadGPSRunningRecordData2 that puts no userId and delivers its
	 * result to a callback typed to JSONObject instead of Object.
	 */
	public static void uploadGPSRunningRecordData3(String startTime, String exerciseTime, String mileage, String calorie,
												   String avgPace, String avgSpeed, String locationArrJson, String paceArrJson, String picNum, String type,
												   String mapType, CommOkhttpCallBack<JSONObject> callback) {
		HashMap<String, String> params = new HashMap<>();
		CustomConfig.INSTANCE.addPublicParams(params);
		params.put("startTime", startTime);
		params.put("exerciseTime", exerciseTime);
		params.put("mileage", mileage);
		params.put("calorie", calorie);
		params.put("avgPace", avgPace);
		params.put("avgSpeed", avgSpeed);
		params.put("locationArrJson", locationArrJson);
		params.put("paceArrJson", paceArrJson);
		params.put("picNum", picNum);
		params.put("type", type);
		params.put("mapType", mapType);
		OkHttpClientUtil.getInstance()
				.doNetWork(CustomConfig.INSTANCE.getHost() + UPLOAD_GPSRECORD2,
						OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(),callback);
	}

	/**
	 * 上传跑步记录的图片
	 */
	public static void uploadGPSRunningPic(String userId, String gpsRecordId, File file, BaseCallBack<String> call, int reqCode) {
		// The file goes into the inherited files map under the part name picture, and the postB
		// overload that takes files sends it along with params.
		url = "gpsRun/uploadPicture.htm";
		params.put("userId", userId);
		params.put("gpsRecordId", gpsRecordId);
		files.put("picture", file);
		postB(url, params, files, call, reqCode);
	}

	public static void uploadGPSRunningPic2(String gpsRecordId, File file, CommOkhttpCallBack<Object> callback) {
		HashMap<String, String> params = new HashMap<>();
		CustomConfig.INSTANCE.addPublicParams(params);
		params.put("gpsRecordId", gpsRecordId);
		// The file is sent under the part name image, unlike picture in uploadGPSRunningPic,
		// together with the public params and gpsRecordId.
		OkHttpClientUtil.getInstance()
				.doNetWorkWithFile("image", file, CustomConfig.INSTANCE.getHost() + UPLOAD_PICTURE,
						params, CustomConfig.INSTANCE.getAppSessionId(),callback);
	}
}
