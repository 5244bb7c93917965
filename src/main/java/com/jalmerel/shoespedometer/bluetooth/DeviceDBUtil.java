/*
 * Stores pedometer data received over Bluetooth in the local database and reads it back for
 * display and upload. Incoming raw records, each holding a per-minute mins array, go through
 * saveRawData, which merges them minute by minute with stored records of the same timestamp.
 * saveDayDeviceAndPlanData(Date) then rebuilds that day's DayDeviceData, DayStatisticsData and
 * DayPlanData from the stored raw records, keeping any GPS JSON already saved. Most methods read
 * the static MyApp.defDevice, which getDefDevice reloads from the database, and stop early when it
 * is null. Day-record writes share saveDayDeviceDataLock, while the synchronized methods lock the
 * instance instead.
 */
package com.jalmerel.shoespedometer.bluetooth;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.text.TextUtils;

import com.jalmerel.db.base.bean.BaseRawData;
import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.bean.DayPlanData;
import com.jalmerel.db.base.bean.DayStatisticsData;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.bean.MyDeviceDailyData;
import com.jalmerel.db.base.bean.PlanSnapshotEntity;
import com.jalmerel.db.base.bean.QuarterDeviceData;
import com.jalmerel.db.base.bean.TimesDataEntity;
import com.jalmerel.db.base.bean.TipsStillTimeEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.BaseRawDataManager;
import com.jalmerel.db.base.model.DayDeviceDataManager;
import com.jalmerel.db.base.model.DayPlanDataManager;
import com.jalmerel.db.base.model.DayStatisticsDataManager;
import com.jalmerel.db.base.model.MyDeviceDailyDataManager;
import com.jalmerel.db.base.model.MyDeviceManager;
import com.jalmerel.db.base.model.QuarterDeviceDataManager;
import com.jalmerel.db.base.model.TipsStillTimeEntityManager;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.DebugLog;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 从蓝牙获取数据后, 与本地数据产生交互的地方
 */
public class DeviceDBUtil {
	private static final String TAG = DeviceDBUtil.class.getSimpleName();

	/**
	 * Serialises the read-rebuild-write of a day's DayDeviceData in saveDayDeviceData and both
	 * saveDayDeviceAndPlanData overloads. It is static and separate from the instance monitor, so
	 * the DayDeviceData overload holds this lock and then takes the instance monitor as well when
	 * it calls saveRawData.
	 */
	private static final Object saveDayDeviceDataLock = new Object();

	/**
	 * The context is ignored, so every instance works only through the static managers and MyApp
	 * fields.
	 */
	public DeviceDBUtil(Context mContext) {
		
	}

	/**
	 * Joins two JSON array strings as text without parsing them. An empty input, or one of length
	 * 2 such as "[]", gives back the other one. Otherwise the first loses its last character and
	 * the second its first, so "[1,2]" and "[3]" become "[1,2" + "," + "3]" = "[1,2,3]". Because
	 * it is static synchronized, calls lock on the class.
	 */
	public static synchronized String combineJson(String jsonData1, String jsonData2) {

		String jsonData_ret = "";
		if (TextUtils.isEmpty(jsonData1)) {
			jsonData_ret = jsonData2;
		} else if (TextUtils.isEmpty(jsonData2)) {
			jsonData_ret = jsonData1;
		} else if (jsonData1.length() == 2) {
			jsonData_ret = jsonData2;
		} else if (jsonData2.length() == 2) {
			jsonData_ret = jsonData1;
		} else if (jsonData1.length() > 2 && jsonData2.length() > 2) {
			// Both inputs are assumed to be wrapped in one-character brackets; only the outer
			// characters are cut.
			jsonData_ret = jsonData1.substring(0, jsonData1.length() - 1);
			jsonData2 = jsonData2.substring(1);
			jsonData_ret = jsonData_ret + "," + jsonData2;
		} else {
			// Reached only when an input is exactly one character long, because the earlier
			// branches handle empty, length 2 and the case where both are longer than 2.
			Log.e(TAG, "拼接json出错");
			jsonData_ret = null;
		}
		return jsonData_ret;
	}

	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 检查 新增的 BaseRawData 与 已存在 的 BaseRawData, 合并后保存
	 * 
	 * @param baseRawDatas
	 *            蓝牙获取的数据
	 * @param oldBaseRawDatas
	 *            数据库中上次更新时间后的数据
	 */
	public synchronized void saveRawData(ArrayList<BaseRawData> baseRawDatas, List<BaseRawData> oldBaseRawDatas) {
		// With no new records nothing is written.
		if (baseRawDatas == null || baseRawDatas.size() == 0) {
			return;
		}
		// When there is nothing stored to compare against, the new records skip the merge and are
		// written exactly as received.
		if (oldBaseRawDatas != null && !oldBaseRawDatas.isEmpty()) {
			for (int i = 0; i < baseRawDatas.size(); i++) {
				Log.e(TAG, "<====================i=" + i + "====================>");
				Log.e(TAG, "<====================time=" + TimeUtils.format.format(baseRawDatas.get(i).getDate()) + "====================>");
				// Records are paired by exact date millis; a new record with no stored match keeps
				// its own values and is inserted as a new row.
				BaseRawData isInOldBaseRawData = isInOldData(baseRawDatas.get(i), oldBaseRawDatas);
				if (isInOldBaseRawData == null) {
					continue;
				}
				// Each mins entry packs an operation flag (the quotient by BaseRawData.opFlag) and
				// a count (the remainder). For example, if the stored minute is OP_ADD with count
				// 30 and the new one is OP_DEF with count 12, the OP_ADD/OP_DEF branch writes
				// OP_FINAL_VALUE + 42.
				for (int j = 0; j < 60; j++) {
					Log.e(TAG, "<=======" + TimeUtils.format.format(baseRawDatas.get(i).getDate()) + "第" + (j + 1) + "分钟=======>");
					int oldOpFlag = isInOldBaseRawData.mins[j] / BaseRawData.opFlag;
					int newOpFlag = baseRawDatas.get(i).mins[j] / BaseRawData.opFlag;
					int oldValue = isInOldBaseRawData.mins[j] % BaseRawData.opFlag;
					int newValue = baseRawDatas.get(i).mins[j] % BaseRawData.opFlag;
					
					// A missing user profile returns before insertOrReplace, so nothing from this
					// call is saved, including records already merged in earlier iterations.
					UserInfoEntity userInfo=UserInfoEntityManager.find();
					if(userInfo==null){
						return;
					}
					// For a plain stored minute, the new encoded value replaces the stored one,
					// flag included, when its remainder by runFlag is at least the stored
					// remainder. A new OP_DEF minute with zero count leaves the stored minute as
					// it is.
					if(oldOpFlag==BaseRawData.OP_DEF){
						if(newOpFlag==BaseRawData.OP_DEF){
							if (newValue > 0) {
								Log.e(TAG, "oldOpFlag == 0---newOpFlag == 0---newValue > 0");
								Log.e(TAG, isInOldBaseRawData.mins[j] + ":" + baseRawDatas.get(i).mins[j]);
								if((isInOldBaseRawData.mins[j] % BaseRawData.runFlag) <= (baseRawDatas.get(i).mins[j] % BaseRawData.runFlag)){
								    isInOldBaseRawData.mins[j] = baseRawDatas.get(i).mins[j];
								}
							} 
						}else if(newOpFlag==BaseRawData.OP_ADD){
							Log.e(TAG, "newOpFlag == 1");
							Log.e(TAG, "check.mins[j]=" + isInOldBaseRawData.mins[j]);
							Log.e(TAG, "baseRawDatas.get(i).mins[j]=" + baseRawDatas.get(i).mins[j]);
							if ((isInOldBaseRawData.mins[j] % BaseRawData.runFlag) <= (baseRawDatas.get(i).mins[j] % BaseRawData.runFlag)) {
								isInOldBaseRawData.mins[j] = baseRawDatas.get(i).mins[j];
							} 					
						}
					}else if (oldOpFlag == BaseRawData.OP_ADD) {
						if (newOpFlag == BaseRawData.OP_DEF) {
							if (newValue > 0) {
								Log.e(TAG, "oldOpFlag == 1---newOpFlag == 0---newValue > 0");
								newValue = newValue + oldValue;
								isInOldBaseRawData.mins[j] = BaseRawData.OP_FINAL_VALUE + newValue;
								Log.e(TAG, "check.mins[j]=" + isInOldBaseRawData.mins[j]);
							} 
						} else if (newOpFlag == BaseRawData.OP_ADD) {
							Log.e(TAG, "newOpFlag == 1");
							newValue = newValue + oldValue;
							isInOldBaseRawData.mins[j] = BaseRawData.OP_ADD_VALUE + newValue;
							Log.e(TAG, "check.mins[j]=" + isInOldBaseRawData.mins[j]);
						}
					} else if(oldOpFlag == BaseRawData.OP_FINAL){
						Log.e(TAG, "oldOpFlag == 9");
					}
				}
				// formatString is called after mins changes so that the stored form matches the
				// merged minutes. The merged stored object then takes the new record's place in
				// the list, so insertOrReplace overwrites the existing row.
				isInOldBaseRawData.formatString();
				baseRawDatas.set(i, isInOldBaseRawData);
			}
		}

		try {
			Lg.d("在保存之前baseRawDatas的数据：");
			Lg.d("BaseRawData数据总长度："+baseRawDatas.size());
			for (BaseRawData baseRawData : baseRawDatas) {
				Lg.d(baseRawData.toString());
			}
			BaseRawDataManager.insertOrReplace(baseRawDatas);
		} catch (Exception e) {
			// Failures are only logged; callers are not told whether the write succeeded.
			Lg.e("", e);
		}
	}

	/**
	 * Adds a batch of GPS points to today's DayDeviceData, whose times_data holds the day's own
	 * JSON with gps_data appended at the end.
	 */
	public void saveDayDeviceData(List<TimesDataEntity> gpsDatas, DayDeviceData dayDeviceData) {
		synchronized (saveDayDeviceDataLock) {
			// Today's date normalised to midnight through TimeUtils.dayMillSecond; the comparison
			// below uses exact millis, so stored dates must be day-start values too.
			Date dToday = new Date(TimeUtils.dayMillSecond(new Date()));
			if (dayDeviceData == null) {
				Log.e(TAG, "获取当天的dayDeviceData为null");
				return;
			} else if (dayDeviceData.getDate().getTime() != dToday.getTime()) {
				// 传入的数据不是今天的, 新建一条今天的数据
				dayDeviceData = new DayDeviceData();
				dayDeviceData.setDate(dToday);
				// Today's fresh record is built from the GPS JSON alone and stored, and
				// reLoadDatas(true) is then called on MyApp.loadManager. The method returns
				// without reaching the merge path.
				try {
					String gpsJSON = dayDeviceData.gpsDataToJSON(gpsDatas);
					dayDeviceData.formatDataFromBaseRawData(gpsJSON);
					DayDeviceDataManager.insertOrReplace(dayDeviceData);
					MyApp.loadManager.reLoadDatas(true);
				} catch (Exception e) {
					Lg.e("", e);
				}

				return;
			} else if (gpsDatas == null || gpsDatas.size() <= 0) {
				return;
			}

			try {
				// 先从timesData中去掉之前拼接进去的gps数据
				dayDeviceData.setTimes_data(disCombineJson(dayDeviceData.getTimes_data(), dayDeviceData.getGps_data()));
				// Example: times_data "[a,g1]" and gps_data "[g1]" with new points "[g2]".
				// Removing the old segment gives "[a]", gps_data grows to "[g1,g2]", and appending
				// it again gives "[a,g1,g2]", so no GPS point appears twice.
				String gpsJSON =  dayDeviceData.gpsDataToJSON(gpsDatas);
				if (!TextUtils.isEmpty(dayDeviceData.getGps_data())) {
					dayDeviceData.setGps_data(combineJson(dayDeviceData.getGps_data(), gpsJSON));
				} else {
					dayDeviceData.setGps_data(gpsJSON);
				}
				dayDeviceData.setTimes_data(combineJson(dayDeviceData.getTimes_data(), dayDeviceData.getGps_data()));

				DayDeviceDataManager.insertOrReplace(dayDeviceData);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/**
	 * Removes from timesData the GPS segment that combineJson appended. A timesData that is null,
	 * empty or at most 2 characters comes back unchanged, and when timesData is exactly the GPS
	 * JSON the result is "".
	 */
	private synchronized String disCombineJson(String timesData, String gpsData) {
		if (!TextUtils.isEmpty(timesData) && timesData.length() > 2) {
			if (TextUtils.isEmpty(gpsData) || gpsData.length() <= 2) {
				return timesData;
			} else if (timesData.equals(gpsData)) {
				return "";
			}
			// Only the inner text preceded by a comma is matched, which is where combineJson puts
			// the GPS block when times_data already had content; String.replace removes every such
			// occurrence.
			gpsData = gpsData.substring(1, gpsData.length() - 1);
			timesData = timesData.replace("," + gpsData, "");
		}
		return timesData;
	}
	
	/**
	 * 保存当天天数据, 计划数据信息, 从BaseRawData获取信息, 完全依赖BaseRawData
	 * 
	 * @param dDay
	 *            当时时间, 不是构造后的时间
	 * @return 当天的步数, 没有默认设备时为0
	 */
	public int saveDayDeviceAndPlanData(Date dDay) {
	    // Without a default device nothing is rebuilt or written and the step count is 0.
	    if (MyApp.defDevice == null) {
	        return 0;
	    }
		synchronized (saveDayDeviceDataLock) {
			// The stored record is read only to carry its GPS JSON over; every other field of the
			// day is rebuilt from raw data.
			DayDeviceData dayDeviceData = getDayDeviceData(dDay);
			String gpsDataJSON = null;
			if (dayDeviceData != null) {
				gpsDataJSON = dayDeviceData.getGps_data();
			}
			dayDeviceData = new DayDeviceData();
			// The date is normalised to day start so that it matches the day-start dates that
			// other methods compare by exact millis.
			dayDeviceData.setDate(new Date(TimeUtils.dayMillSecond(dDay)));
			List<BaseRawData> baseRawDatas = getDateBaseRawData(dDay);
			if (baseRawDatas != null && baseRawDatas.size() > 0) {
				dayDeviceData.baseRawDatas.clear();
				for (BaseRawData baseRawData : baseRawDatas) {
					// Strips the operation flag from every minute, leaving only the count (mins %
					// opFlag), so formatDataFromBaseRawData works on plain counts.
					for (int i = 0; i < baseRawData.mins.length; i++) {
						baseRawData.mins[i] = baseRawData.mins[i] % BaseRawData.opFlag;
					}
					dayDeviceData.baseRawDatas.add(baseRawData);
				}
			}
			dayDeviceData.formatDataFromBaseRawData(gpsDataJSON);
			// An existing statistics row is reused so that fields written elsewhere, such as the
			// connect count from saveConnectTime and the demo steps from saveRealTimeStep, start
			// from their stored values.
			DayStatisticsData dayStatisticsData = getDayStatisticsData(dayDeviceData.getDate());
			if (dayStatisticsData == null) {
				dayStatisticsData = new DayStatisticsData();
			}
			dayStatisticsData.formatDataFromDDD(dayDeviceData);
			DayPlanData dayPlanData = dayDeviceData.mDayPlanData;
			// The three writes are separate calls; an exception stops the remaining ones and is
			// logged, and the step count is still returned.
			try {
				DayDeviceDataManager.insertOrReplace(dayDeviceData);
				DayStatisticsDataManager.insertOrReplace(dayStatisticsData);
				DayPlanDataManager.insertOrReplace(dayPlanData);
			} catch (Exception e) {
				Lg.e("", e);
			}
			return dayDeviceData.getStep_num();
		}
	}

	/**
	 * Saves a DayDeviceData built by the caller. Raw minutes are written and statistics recomputed
	 * only when its date equals today by exact millis; for other days only the day and plan rows
	 * are written.
	 */
	public void saveDayDeviceAndPlanData(DayDeviceData dayDeviceData, Date today) {
		synchronized (saveDayDeviceDataLock) {
			if (dayDeviceData == null) {
				return;
			}
			DayPlanData dayPlanData = dayDeviceData.mDayPlanData;
			DayStatisticsData dayStatisticsData = null;
			if (dayDeviceData.getDate().getTime() == today.getTime()) {
				// A null stored list makes saveRawData write the raw records as given, without the
				// minute merge.
				saveRawData(dayDeviceData.baseRawDatas, null);
				dayStatisticsData = getDayStatisticsData(dayDeviceData.getDate());
				if (dayStatisticsData == null) {
					dayStatisticsData = new DayStatisticsData();
				}
				dayStatisticsData.formatDataFromDDD(dayDeviceData);
			}

			try {
				DayDeviceDataManager.insertOrReplace(dayDeviceData);
				if (dayStatisticsData != null) {
					DayStatisticsDataManager.insertOrReplace(dayStatisticsData);
				}
				DayPlanDataManager.insertOrReplace(dayPlanData);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}

	}

	/**
	 * 填充空的dayDeviceData, 主要用于首次登录本地数据库还没有数据的情况, 防止缺数据时多绘制矩形, 以及回调给UI刷新时数据不足
	 * 
	 * @param today
	 */
	public synchronized void fillDayDeviceData(Date today, ArrayList<DayDeviceData> dayDeviceDatas, boolean isFromBackEnd, int bufVPDay) {
		// The outer catch handles non-SQLite failures, such as an IndexOutOfBoundsException from
		// set when dayDeviceDatas is shorter than the number of days filled; in that case no
		// filler rows are inserted.
		try {
			try {
				DayDeviceData lastDayDeviceData = DayDeviceDataManager.findOrderDate();
				if (lastDayDeviceData != null) {
					Date lastDate = lastDayDeviceData.getDate();
					// Example: if the record from findOrderDate is dated Monday and today is
					// Thursday with a difference of 3, empty records for Tuesday, Wednesday and
					// Thursday are made and placed at indexes 2, 1 and 0, so index 0 holds the
					// newest day.
					int bt = TimeUtils.daysBetween(today, lastDate);
					if (bt != 0) {
						ArrayList<DayDeviceData> fillDayDeviceDatas = new ArrayList<>();
						List<DayStatisticsData> fillDayStatisticsDatas = new ArrayList<>();
						for (int i = 0; i < bt; i++) {
							DayDeviceData deviceTemp = new DayDeviceData();
							deviceTemp.setDate(new Date(lastDate.getTime() + (i + 1) * 86400000L));
							deviceTemp.formatDataFromBaseRawData();
							fillDayDeviceDatas.add(deviceTemp);
							if (dayDeviceDatas != null) {
								dayDeviceDatas.set(bt - (i + 1), deviceTemp);
							}

							DayStatisticsData dayStatisticsDeviceData = new DayStatisticsData();

						}
						DayDeviceDataManager.insertOrReplace(fillDayDeviceDatas);
					}
				}
			} catch (SQLiteException e) {
				Lg.e("", e);
				// When the database query fails and isFromBackEnd is set, bufVPDay empty days
				// ending today are written instead. With bufVPDay 7, lastDate is today minus 7
				// days, the days run from today minus 6 to today, and they are stored at indexes 6
				// down to 0.
				if (isFromBackEnd) {
					ArrayList<DayDeviceData> fillDayDeviceDatas = new ArrayList<>();
					Date lastDate = new Date(today.getTime() - bufVPDay * 86400000L);
					for (int i = 0; i < bufVPDay; i++) {
						DayDeviceData dayDeviceData = new DayDeviceData();
						dayDeviceData.setDate(new Date(lastDate.getTime() + (i + 1) * 86400000L));
						dayDeviceData.formatDataFromBaseRawData();

						fillDayDeviceDatas.add(dayDeviceData);

						if (dayDeviceDatas != null) {
							dayDeviceDatas.set(bufVPDay - (i + 1), dayDeviceData);
						}

					}
					DayDeviceDataManager.insertOrReplace(fillDayDeviceDatas);

				}
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * Linear search that returns the first stored record with exactly the same date millis, or
	 * null.
	 */
	private BaseRawData isInOldData(BaseRawData newBaseRawData, List<BaseRawData> oldBaseRawDatas) {
		for (int i = 0; i < oldBaseRawDatas.size(); i++) {
			if (newBaseRawData.getDate().getTime() == oldBaseRawDatas.get(i).getDate().getTime()) {
				return oldBaseRawDatas.get(i);
			}
		}
		return null;
	}

	public DayDeviceData getDayDeviceData(Date date) {
		// Looks up a one-day range and returns the first match, or null when the query failed or
		// found nothing.
		List<DayDeviceData> dayDeviceDatas = loadDayDeviceData(date, 1);
		if (dayDeviceDatas != null && dayDeviceDatas.size() > 0) {
			return dayDeviceDatas.get(0);
		} else {
			return null;
		}
	}

	public List<DayDeviceData> loadDayDeviceData(Date dEndDate, int days) {
		List<DayDeviceData> dayDeviceDatas = null;
		// The range runs from the start of the day (days - 1) days before dEndDate to
		// TimeUtils.dayMaxMillSecond(dEndDate). For example, days 3 with a Thursday end covers
		// Tuesday through Thursday. Query failures give null rather than an empty list.
		Date startDate = new Date(TimeUtils.dayMillSecond(dEndDate) - ((days - 1) * 86400000L));
		Date endDate = new Date(TimeUtils.dayMaxMillSecond(dEndDate));
		try {
			dayDeviceDatas = DayDeviceDataManager.findAllBetweenDate(startDate, endDate);
		} catch (Exception e) {
			Lg.e("", e);
		}
		return dayDeviceDatas;
	}

	public Date getLastUpdateTime() {
		// Reloads MyApp.defDevice from the database first, so the stored default device is used
		// rather than a stale in-memory one.
		getDefDevice();
		if (MyApp.defDevice != null) {
			return MyApp.defDevice.getUpdateTime();
		} else {
			return null;
		}
	}

	public Date getLastUploadTime() {
		getDefDevice();
		if (MyApp.defDevice != null) {
			return MyApp.defDevice.getUploadTime();
		} else {
			return null;
		}
	}

	/**
	 * 获取当天的
	 * 
	 * @param date
	 * @return List<BaseRawData>
	 */
	public List<BaseRawData> getDateBaseRawData(Date date) {
		// A default device is required, although the query itself takes only the date range.
		if (MyApp.defDevice != null) {
			Date startDate = new Date(TimeUtils.dayMillSecond(date));
			// The end bound is the next midnight, 24 hours after the day start.
			Date endDate = new Date(TimeUtils.dayMillSecond(date) + 24 * 60 * 60 * 1000);
			Lg.d("startDate:" + startDate.toString() + " endDate:" + endDate.toString());
			try {
				List<BaseRawData> oldBaseRawDatas = BaseRawDataManager.findAllOrderByBetweenDate(startDate, endDate);
				if (oldBaseRawDatas != null && oldBaseRawDatas.size() > 0) {
					System.out.println("getDateBaseRawData中oldBaseRawDatas 的 长度：" + oldBaseRawDatas.size());
					// 下面实例化 oldBaseRawDatas 里的 mins 方便之后保存的时候进行对比
					for (BaseRawData oldBaseRawData : oldBaseRawDatas) {
						// formatArray fills mins from the stored form; saveRawData and
						// saveDayDeviceAndPlanData read mins, so loaded records must pass through
						// here first.
						oldBaseRawData.formatArray();
					}
				}
				return oldBaseRawDatas;
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
		return null;
	}
	
	/**
	 * 获取上次更新时间到今天
	 * 
	 * @param updateTime
	 * @return List<BaseRawData>
	 */
	public List<BaseRawData> getOldBaseRawData(Date updateTime) {
		if (MyApp.defDevice != null) {
			// The query starts at midnight of the update day, so records from earlier that day are
			// loaded too and can be merged with new minutes for the same timestamps.
			Date startDate = new Date(TimeUtils.dayMillSecond(updateTime));
			try {
				List<BaseRawData> oldBaseRawDatas = BaseRawDataManager.findAllGreaterDate(startDate);
				if (oldBaseRawDatas != null && oldBaseRawDatas.size() > 0) {
					Lg.d("oldBaseRawDatas 的 长度：" + oldBaseRawDatas.size());
					// 下面实例化 oldBaseRawDatas 里的 mins 方便之后保存的时候进行对比
					for (BaseRawData oldBaseRawData : oldBaseRawDatas) {
						oldBaseRawData.formatArray();
					}
				}
				return oldBaseRawDatas;
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
		return null;
	}

	public void saveLastUpdateTime(Date date) {
		// Updates the in-memory default device and persists it; without a default device nothing
		// happens.
		if (MyApp.defDevice != null) {
			MyApp.defDevice.setUpdateTime(date);
			try {
				MyDeviceManager.insertOrReplace(MyApp.defDevice);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/**
	 * 添加设备
	 * 
	 * @param myDevice
	 * @param handler
	 *            回传信息, 用作Toast 1: 成功 2: 设备已经存在 0: 失败, 异常
	 */
	public void addDevice(MyDevice myDevice, Handler handler) {
		// Adds a device and reports the outcome through handler codes 1, 2 and 0, as described
		// above. A null device sends no message.
		try {
			if (myDevice != null) {
				List<MyDevice> devices = MyDeviceManager.findAll();

				if (devices != null) {
					for (MyDevice oldDevice : devices) {
						// The MAC comparison is case-sensitive, unlike setDefDevice and
						// getNickName. On a duplicate, default flags already cleared earlier in
						// the loop are changed only in memory, because nothing is saved.
						if (oldDevice.getMacId().equals(myDevice.getMacId())) {
							Log.e(TAG, "数据库中已经存在这个设备：" + oldDevice.getMacId());
							handler.sendEmptyMessage(2);
							return;
						}
						if (oldDevice.getIsDefault()) {
							oldDevice.setIsDefault(false);
						}
					}
				} else {
					Lg.d("devices 为 null");
					devices = new ArrayList<MyDevice>();
				}
				// All existing default flags are cleared before the new device is added, so the
				// device's own isDefault decides whether it becomes the default; getDefDevice then
				// reloads MyApp.defDevice.
				devices.add(myDevice);
				MyDeviceManager.insertOrReplace(devices);
				Log.d(TAG, "添加设备成功：" + myDevice.getMacId());
				getDefDevice();
				handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			Lg.e("", e);
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 根据截止日期读取vpLength天数据
	 * 
	 * @param dEndDate
	 * @param vpLength
	 */
	public List<DayDeviceData> loadVPDatas(Date dEndDate, int vpLength) {
		// The range covers vpLength whole days ending with dEndDate's day, up to the next
		// midnight. For example, vpLength 7 with a Thursday end runs from the previous Friday
		// 00:00 to Friday 00:00.
		long vanishTime = TimeUtils.dayMillSecond(dEndDate);
		Date startDate = new Date(vanishTime - (vpLength - 1) * 86400000L);
		Date endDate = new Date(vanishTime + (1 * 24 * 60 * 60 * 1000));
		List<DayDeviceData> dayDeviceDatas = null;
		try {
			dayDeviceDatas = DayDeviceDataManager.findAllBetweenDateOrderDate(startDate, endDate);
			if (dayDeviceDatas != null) {
				Lg.d("读取出来DayDeviceData的长度：" + dayDeviceDatas.size());
				for (DayDeviceData dayDeviceData : dayDeviceDatas) {
					QuarterDeviceData[] quarterDeviceDatas = dayDeviceData.getQuarterDeviceDatas();
					Lg.d(dayDeviceData.toString());
				}
			} else {
				Lg.d("读取出来DayDeviceData为null");
			}

		} catch (Exception e) {
			Lg.e("", e);
			dayDeviceDatas = null;
		}
		return dayDeviceDatas;
	}

	public DayDeviceData loadVPData(Date vanishDate) {
		// Looks up exactly one day by its day-start date; failures are logged and give null.
		Date date = new Date(TimeUtils.dayMillSecond(vanishDate));
		DayDeviceData dayDeviceData = null;
		try {
			dayDeviceData = DayDeviceDataManager.findByDate(date);
			if (dayDeviceData != null) {
				QuarterDeviceData[] quarterDeviceDatas = dayDeviceData.getQuarterDeviceDatas();
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
		return dayDeviceData;
	}

	public void printBaseRawData() {
		try {
			// Debug dump of every stored raw record; formatArray runs first so that the minutes
			// are filled before logging.
			List<BaseRawData> baseRawDatas = BaseRawDataManager.findAll();
			if (baseRawDatas != null) {
				Lg.d("读取出来的BaseRawData数据总长度：" + baseRawDatas.size());
				for (BaseRawData rowDeviceData : baseRawDatas) {
					rowDeviceData.formatArray();
					Lg.d(rowDeviceData.toString());
					
					for (int i = 0; i < 60; i++) {
						if(rowDeviceData.mins[i]==1254){
							DebugLog.d(TAG, rowDeviceData.toString());
						}
					}
				}
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	public void printQuarterDeviceData() {
		try {
			// Debug dump of every stored quarter record.
			List<QuarterDeviceData> quarterDeviceDatas = QuarterDeviceDataManager.findAll();
			Lg.d("读取出来的QuarterDeviceData数据总长度：" + quarterDeviceDatas.size());
			for (QuarterDeviceData quarterDeviceData : quarterDeviceDatas) {
				Lg.d(quarterDeviceData.toString());
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	public void printDayDeviceAndPlanData() {
		try {
			// Debug dump of all day and plan rows; each table is read and logged separately within
			// one try.
			List<DayDeviceData> localDayDeviceDatas = DayDeviceDataManager.findAll();
			if (localDayDeviceDatas != null && localDayDeviceDatas.size() != 0) {
				Lg.d("本地数据库dayDeviceDatas获取到的数据长度为：" + localDayDeviceDatas.size());
				for (int i = 0; i < localDayDeviceDatas.size(); i++) {
					Lg.d(localDayDeviceDatas.get(i).toString());
				}
			} else {
				Lg.d("本地数据库dayDeviceDatas获取到的数据为空");
			}

			List<DayPlanData> localDayPlanDatas = DayPlanDataManager.findAll();
			if (localDayPlanDatas != null && localDayPlanDatas.size() != 0) {
				Lg.d("本地数据库dayPlanDatas获取到的数据长度为：" + localDayPlanDatas.size());
				for (int i = 0; i < localDayPlanDatas.size(); i++) {
					Lg.d(localDayPlanDatas.get(i).toString());
				}
			} else {
				Lg.d("本地数据库dayPlanDatas获取到的数据为空");
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	public void printDayStatisticsData() {
		try {
			// Debug dump of all statistics rows.
			List<DayStatisticsData> dayStatisticsDatas = DayStatisticsDataManager.findAll();
			if (dayStatisticsDatas != null && dayStatisticsDatas.size() != 0) {
				Log.d(TAG, "本地数据库dayStatisticsDatas获取到的数据长度为：" + dayStatisticsDatas.size());
				for (int i = 0; i < dayStatisticsDatas.size(); i++) {
					Log.d(TAG, dayStatisticsDatas.get(i).toString());
				}
			} else {
				Log.d(TAG, "本地数据库dayStatisticsDatas获取到的数据为空");
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * Reloads the default device into the static MyApp.defDevice, which most methods here read. On
	 * an exception the static field keeps its previous value while null is returned.
	 */
	public synchronized MyDevice getDefDevice() {
		try {
			MyApp.defDevice = MyDeviceManager.findByIsDefault(true);
			return MyApp.defDevice;
		} catch (Exception e) {
			Lg.e("", e);
		}
		return null;
	}

	public synchronized void setDefDevice(String macId) {
		// 17 is the length of a colon-separated MAC such as AA:BB:CC:DD:EE:FF; longer ids are cut
		// at the first "_".
		if (macId.length() > 17) {
			// 只保留 "_" 之前的 MAC 地址部分
			macId = macId.substring(0, macId.indexOf("_"));
		}

		try {
			List<MyDevice> devices = MyDeviceManager.findAll();
			if (devices != null && devices.size() > 0) {
				for (MyDevice myDevice : devices) {
					Log.e("aassss", "macId="+macId);
					Log.e("aassss", "myDevice.getMacId()="+myDevice.getMacId());
					// Matching ignores case. Every other device loses its default flag, so when no
					// device matches, none is left as default. MyApp.defDevice is not refreshed
					// here; getDefDevice must be called afterwards.
					if (myDevice.getMacId().equalsIgnoreCase(macId)) {
						myDevice.setIsDefault(true);
					} else if (myDevice.getIsDefault()) {
						myDevice.setIsDefault(false);
					}
				}
				MyDeviceManager.insertOrReplace(devices);
			}
		} catch (Exception e) {
			Lg.e("", e);
		}

	}
	
	/**
	 * 废弃
	 * 
	 * @param dToday
	 */
	public void uploadStatisticsAndBatchDatas(Date dToday, Handler handler) {
		
	}

	public synchronized void uploadDayAndPlanData(Date dToday, Handler handler, PlanSnapshotEntity planSnapshotEntity) {
        // Without a default device only the plan snapshot is uploaded.
        if (MyApp.defDevice == null) {
            MyApp.loadManager.uploadDay(null, null, planSnapshotEntity, null, null, null, handler);
        } else {
            Date lastUploadTimeDate = getLastUploadTime();
            // Covers every day since the last upload, both ends included. For example, a last
            // upload two days ago gives bt 2 and loads 3 days.
            int bt = TimeUtils.daysBetween(dToday, lastUploadTimeDate);
            List<DayDeviceData> dayDeviceDatas = loadVPDatas(dToday, bt + 1);
            List<DayStatisticsData> dayStatisticsDatas = getDayStatisticsData(dToday, bt + 1);
            List<MyDevice> devices = getDevices();
            List<MyDeviceDailyData> myDeviceDailyDatas = getDeviceDailyDatas(lastUploadTimeDate);
            // 用今天的 DayDeviceData 刷新今天的统计数据
            if (dayDeviceDatas != null && dayStatisticsDatas.size() > 0) {
                for (DayDeviceData dayDeviceData : dayDeviceDatas) {
                    if (dayDeviceData.getDate().getTime() == TimeUtils.dayMillSecond(dToday)) {
                        DayStatisticsData dayStatisticsData = null;
                        if (dayStatisticsDatas != null && dayStatisticsDatas.size() > 0) {
                            for (DayStatisticsData dayData : dayStatisticsDatas) {
                                if (dayData.getDate().getTime() == TimeUtils.dayMillSecond(dToday)) {
                                    dayStatisticsData = dayData;
                                    break;
                                }
                            }
                        }
                        if (dayStatisticsData == null) {
                            dayStatisticsData = new DayStatisticsData();
                        }
                        dayStatisticsData.formatDataFromDDD(dayDeviceData);
                        break;
                    }
                }
            }

            // The new upload time is saved before uploadDay is called, while the previous time,
            // already read into lastUploadTimeDate, is passed along.
            saveLastUploadTime(new Date());

            MyApp.loadManager.uploadDay(dayDeviceDatas, dayStatisticsDatas, planSnapshotEntity, devices, myDeviceDailyDatas, lastUploadTimeDate, handler);
        }
	}
	
	/**
	 * @param lastUploadTimeDate
	 * @return List<MyDeviceDailyData>
	 */
	private List<MyDeviceDailyData> getDeviceDailyDatas(Date lastUploadTimeDate) {
		// Logs all daily device rows, then returns those from midnight of the last upload day on.
		// Failures give null.
		List<MyDeviceDailyData> myDeviceDailyDatas = null;
		
		try {
			List<MyDeviceDailyData> myDeviceDailyDatasTemp = MyDeviceDailyDataManager.findAll();
			Log.e(TAG, "打印全部MyDeviceDailyData");
			if (myDeviceDailyDatasTemp != null) {
				for (int i = 0; i < myDeviceDailyDatasTemp.size(); i++) {
					Lg.d(myDeviceDailyDatasTemp.toString());
				}
			}
			
			myDeviceDailyDatas = MyDeviceDailyDataManager.findAll(new Date(TimeUtils.dayMillSecond(lastUploadTimeDate)));
		} catch (Exception e) {
			Lg.e("", e);
		}
	
		
		return myDeviceDailyDatas;
	}
	
	private List<MyDevice> getDevices() {
		// Returns every stored device, or null when the query fails.
		List<MyDevice> devices = null;
		try {
			devices = MyDeviceManager.findAll();
		} catch (Exception e) {
			Lg.e("", e);
		}
		return devices;
	}

	public void saveLastUploadTime(Date date) {
		// Persists the upload time on the default device; without one nothing happens.
		if (MyApp.defDevice != null) {
			MyApp.defDevice.setUploadTime(date);
			try {
				MyDeviceManager.insertOrReplace(MyApp.defDevice);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/**
	 * 获取当天的
	 * 
	 * @param date
	 * @return DayStatisticsData
	 */
	public DayStatisticsData getDayStatisticsData(Date date) {
		// Returns a row only when exactly one is found; zero or several give null.
		List<DayStatisticsData> dayStatisticsDatas = getDayStatisticsData(date, 1);
		if (dayStatisticsDatas != null && dayStatisticsDatas.size() == 1) {
			return dayStatisticsDatas.get(0);
		} else {
			return null;
		}
	}

	/**
	 * 获取日期
	 * 
	 * @param date 
	 * @param num  获取几天的数据
	 * @return List<DayStatisticsData>
	 */
	public List<DayStatisticsData> getDayStatisticsData(Date date, int num) {
		List<DayStatisticsData> dayStatisticsDatas = null;
		// Same range rule as loadDayDeviceData: num whole days ending with date's day.
		Date startDate = new Date(TimeUtils.dayMillSecond(date) - ((num - 1) * 86400000L));
		Date endDate = new Date(TimeUtils.dayMaxMillSecond(date));
		try {
			dayStatisticsDatas = DayStatisticsDataManager.findAllBetweenDate(startDate, endDate);
		} catch (Exception e) {
			Lg.e("", e);
		}
		return dayStatisticsDatas;
	}

	public void saveDayStatisticsData(DayStatisticsData dayStatisticsData) {
		// A null argument is ignored.
		if (dayStatisticsData != null) {
			try {
				DayStatisticsDataManager.insertOrReplace(dayStatisticsData);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/**
	 * 保存/更新设备信息
	 * 
	 * @param newDevice
	 */
	public void saveDevice(MyDevice newDevice) {
		Log.d(TAG, "保存设备信息");
		try {
			// The static default is replaced before the write, so it changes even when persisting
			// fails.
			MyApp.defDevice = newDevice;
			MyDeviceManager.insertOrReplace(MyApp.defDevice);
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * Adds stepNum to the stored demo step count for that day, for example 100 stored plus 20
	 * gives 120, or creates the day's row starting at stepNum.
	 */
	public void saveRealTimeStep(Date date, int stepNum) {
		Log.d(TAG, "保存实时模式的步数： date：" + date + " stepNum：" + stepNum);
		DayStatisticsData dayStatisticsData = getDayStatisticsData(date);
		if (dayStatisticsData != null) {
			dayStatisticsData.setDemoStepNum(dayStatisticsData.getDemoStepNum() + stepNum);
		} else {
			dayStatisticsData = new DayStatisticsData();
			dayStatisticsData.formatDataFromDate(date);
			dayStatisticsData.setDemoStepNum(stepNum);
		}
		try {
			DayStatisticsDataManager.insertOrReplace(dayStatisticsData);
		} catch (Exception e) {
			Lg.e("", e);
		}

	}

	public void saveConnectTime(Date date) {
		Log.d(TAG, "增加连接设备的次数： date：" + date);
		// Increments the day's connect count, or creates the row with a count of 1.
		DayStatisticsData dayStatisticsData = getDayStatisticsData(date);
		if (dayStatisticsData != null) {
			dayStatisticsData.setConnectCnt(dayStatisticsData.getConnectCnt() + 1);
		} else {
			dayStatisticsData = new DayStatisticsData();
			dayStatisticsData.formatDataFromDate(date);
			dayStatisticsData.setConnectCnt(1);
		}

		try {
			DayStatisticsDataManager.insertOrReplace(dayStatisticsData);
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * 从数据库里获取 nickName
	 * 
	 * @param searchDevice
	 * @return
	 */
	public String getNickName(MyDevice searchDevice) {
		// Returns the stored nickname of the device whose MAC matches, ignoring case. With no
		// stored devices a fixed default name is returned; with no match the name is built from
		// the MAC of the first device in MAC order. Failures also give the fixed default.
		try {
			List<MyDevice> devices = MyDeviceManager.findAllOrderByMacId();
			if (devices == null || devices.size() == 0) {
				return "小i1";
			} else {
				for (MyDevice myDevice : devices) {
					if (myDevice.getMacId().equalsIgnoreCase(searchDevice.getMacId())) {
						return myDevice.getNickName();
					}
				}
				return "小i" + devices.get(0).getMacId() + "1";
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
		return "小i1";
	}

	public void deleteDevice(MyDevice myDevice) {
		// A null device is ignored; failures are logged.
		if (myDevice != null) {
			try {
				MyDeviceManager.delete(myDevice);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	public void saveDevices(ArrayList<MyDevice> devices) {
		try {
			MyDeviceManager.insertOrReplace(devices);
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * 获取某天afk提示时间
	 * 
	 * @param date
	 * @return
	 */
	public TipsStillTimeEntity getTipsStillTime(Date date) {
		try {
			// formArrayList runs on the loaded entity so that callers get its list form filled.
			TipsStillTimeEntity tipsStillTimeEntity = TipsStillTimeEntityManager.findByDate(date);
			if (tipsStillTimeEntity != null) {
				tipsStillTimeEntity.formArrayList();
			}
			return tipsStillTimeEntity;
		} catch (Exception e) {
			Lg.e("", e);
		}
		return null;
	}
	
	/**
	 * 保存提示afk时间
	 * 
	 * @param tipsStillTimeEntity
	 */
	public void saveTipsStillTime(TipsStillTimeEntity tipsStillTimeEntity) {
		if (tipsStillTimeEntity != null) {
			// formTimeDataString must run before the insert so that the stored form reflects the
			// current list.
			tipsStillTimeEntity.formTimeDataString();
			try {
				TipsStillTimeEntityManager.insertOrReplace(tipsStillTimeEntity);
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/**
	 * 保存当天的穿鞋时长
	 * @param date
	 * @param wearTime
	 */
	public void saveWearTime(Date date, int wearTime) {
		// Needs a default device, because the daily row is keyed by day start and the device id.
		if (MyApp.defDevice == null) {
			Log.w(TAG, "保存穿鞋时长失败");
			return;
		}
		
		Date dDay = new Date(TimeUtils.dayMillSecond(date));
		MyDeviceDailyData myDeviceDailyData;
		try {
			myDeviceDailyData = MyDeviceDailyDataManager.find(dDay, MyApp.defDevice.getDeviceId());
			if (myDeviceDailyData == null) {
				myDeviceDailyData = new MyDeviceDailyData(dDay, MyApp.defDevice.getDeviceId());
			}
			// The wear time overwrites the stored value instead of adding to it, so saving the
			// same value twice leaves it unchanged.
			myDeviceDailyData.setUseTime(wearTime);
			MyDeviceDailyDataManager.insertOrReplace(myDeviceDailyData);
			Log.d(TAG, "保存穿鞋时间成功");
		} catch (Exception e) {
			Lg.e("", e);
		}
		
	}

}
