/*
 * Stores and reads the step-counting data kept in the local database: raw records of 60 minute
 * slots, daily detail, plan and statistics rows, devices, and still-time tips. saveRawData merges
 * incoming minute slots into stored records with the same timestamp before writing.
 * saveDayDeviceAndPlanData calls it for the current day and then refreshes that day's statistics
 * row. fillDayDeviceData writes blank day rows for the days between the newest stored row and
 * today. Nearly every database call sits in a try/catch that logs through Lg, so callers see a
 * failure only as null or as nothing saved.
 */
package com.jalmerel.db.base.util;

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
import com.jalmerel.db.base.bean.QuarterDeviceData;
import com.jalmerel.db.base.bean.TipsStillTimeEntity;
import com.jalmerel.db.base.model.BaseRawDataManager;
import com.jalmerel.db.base.model.DayDeviceDataManager;
import com.jalmerel.db.base.model.DayPlanDataManager;
import com.jalmerel.db.base.model.DayStatisticsDataManager;
import com.jalmerel.db.base.model.MyDeviceDailyDataManager;
import com.jalmerel.db.base.model.MyDeviceManager;
import com.jalmerel.db.base.model.QuarterDeviceDataManager;
import com.jalmerel.db.base.model.TipsStillTimeEntityManager;
import com.jalmerel.shoespedometer.utils.DebugLog;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Synchronized instance methods lock the instance. saveDayDeviceDataLock is static, so it
 * serializes saveDayDeviceAndPlanData across all instances, and the static combineJson locks the
 * class.
 */
public class DeviceDBBaseUtil
{
	private static final String TAG = DeviceDBBaseUtil.class.getSimpleName();
	
	SimpleDateFormat		format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * saveDayDeviceAndPlanData holds this lock and then enters the instance monitor through
	 * saveRawData, so the lock order is this object first, then the instance.
	 */
	private static final Object saveDayDeviceDataLock = new Object();

	/**
	 * The context argument is neither stored nor used.
	 */
	public DeviceDBBaseUtil(Context context)
	{

	}

	/**
	 * 拼接json
	 * 
	 * @param json
	 * @param newJson
	 * @return
	 */
	public static synchronized String combineJson(String json, String newJson)
	{
		// Joins two bracketed lists by dropping the last character of json and the first of
		// newJson. For example, "[1,2]" and "[3]" give "[1,2," + "3]" = "[1,2,3]". If either side
		// is empty or null, or is two characters long such as "[]", the other string is returned.
		// The final else is reached only when a side is one character long, and it returns null.
		if (TextUtils.isEmpty(json))
		{
			json = newJson;
		}
		else if (TextUtils.isEmpty(newJson))
		{
			json = json;
		}
		else if (json.length() == 2)
		{
			json = newJson;
		}
		else if (newJson.length() == 2)
		{
			json = json;
		}
		else if (json.length() > 2 && newJson.length() > 2)
		{
			json = json.substring(0, json.length() - 1) + ",";
			newJson = newJson.substring(1);
			json = json + newJson;
		}
		else
		{
			Log.e(TAG, "拼接json出错");
			json = null;
		}
		return json;
	}

	/**
	 * 保存原始数据
	 */
	public synchronized void saveRawData(ArrayList<BaseRawData> baseRawDatas,
			List<BaseRawData> oldBaseRawDatas)
	{
		// Null or empty input writes nothing. If oldBaseRawDatas is null or empty, the merge is
		// skipped and the new records are written as given.
		if (null == baseRawDatas || baseRawDatas.size() == 0)
		{
			return;
		}

		if (null != oldBaseRawDatas && !oldBaseRawDatas.isEmpty())
		{
			// Each incoming record is paired with a stored record that has the same exact
			// timestamp. The stored object absorbs the new minutes and then replaces the incoming
			// one in the list.
			for (int i = 0; i < baseRawDatas.size(); i++)
			{
				Log.e(TAG, "<====================i=" + i + "====================>");
				Log.e(TAG, "<====================time=" + TimeUtils.format.format(baseRawDatas.get(i).getDate()) + "====================>");
				BaseRawData old = isInOldData(baseRawDatas.get(i), oldBaseRawDatas);
				if (null != old)
				{
					for (int j = 0; j < 60; j++)
					{
						Log.e(TAG, "<=======" + TimeUtils.format.format(baseRawDatas.get(i).getDate()) + "第" + (j + 1) + "分钟=======>");
						// Each slot packs two parts. The quotient by BaseRawData.opFlag is the op
						// marker (OP_DEF, OP_ADD or OP_FINAL), and the remainder is the value.
						int oldOpFlag = old.mins[j] / BaseRawData.opFlag;//旧数据opFlag 0/1/9
						int newOpFlag = baseRawDatas.get(i).mins[j] / BaseRawData.opFlag;//新数据opFlag 0/1/9
						int oldValue = old.mins[j] % BaseRawData.opFlag;//旧数据value
						int newValue = baseRawDatas.get(i).mins[j] % BaseRawData.opFlag;//新数据value
						// Merge rules: (1) An old OP_DEF slot takes the new slot when the new
						// remainder by runFlag is at least the old one; a new OP_DEF slot must
						// also have a positive value. (2) An old OP_ADD slot sums both values; it
						// becomes OP_FINAL_VALUE plus the sum for a positive new OP_DEF slot, or
						// OP_ADD_VALUE plus the sum for a new OP_ADD slot. (3) An OP_FINAL slot is
						// never changed.
						if (oldOpFlag == BaseRawData.OP_DEF)//旧opFlag为0
						{
							if (newOpFlag == BaseRawData.OP_DEF)//新opFlag为0
							{
								if (newValue > 0)//新value大于0
								{
									Log.e(TAG, "oldOpFlag == 0---newOpFlag == 0---newValue > 0");
									Log.e(TAG, old.mins[j] + ":" + baseRawDatas.get(i).mins[j]);
									// Equal remainders still take the new slot, so the new marker
									// replaces the old one even when the counts match.
									if (old.mins[j] % BaseRawData.runFlag <= baseRawDatas.get(i).mins[j] % BaseRawData.runFlag)//比较原始记步和插值数据记步
									{
										old.mins[j] = baseRawDatas.get(i).mins[j];
									}
								}
							}
							else if (newOpFlag == BaseRawData.OP_ADD)//新opFlag为1
							{
								Log.e(TAG, "newOpFlag == 1");
								Log.e(TAG, "check.mins[j]=" + old.mins[j]);
								Log.e(TAG, "baseRawDatas.get(i).mins[j]=" + baseRawDatas.get(i).mins[j]);
								if (old.mins[j] % BaseRawData.runFlag <= baseRawDatas.get(i).mins[j] % BaseRawData.runFlag)//比较原始记步和插值数据记步
								{
									old.mins[j] = baseRawDatas.get(i).mins[j];
								}
							}
						}
						else if (oldOpFlag == BaseRawData.OP_ADD)//旧opFlag为1
						{
							if (newOpFlag == BaseRawData.OP_DEF)//新opFlag为0
							{
								if (newValue > 0)//新value大于0
								{
									Log.e(TAG, "oldOpFlag == 1---newOpFlag == 0---newValue > 0");
									// For example, an old value of 30 and a new value of 12 store
									// OP_FINAL_VALUE + 42.
									oldValue = oldValue + newValue;
									old.mins[j] = BaseRawData.OP_FINAL_VALUE + oldValue;
									Log.e(TAG, "check.mins[j]=" + old.mins[j]);
								}
							}
							else if (newOpFlag == BaseRawData.OP_ADD)//新opFlag为1
							{
								Log.e(TAG, "newOpFlag == 1");
								oldValue = oldValue + newValue;
								old.mins[j] = BaseRawData.OP_ADD_VALUE + oldValue;
								Log.e(TAG, "check.mins[j]=" + old.mins[j]);
							}
						}
						else if (oldOpFlag == BaseRawData.OP_FINAL)//旧opFlag为9
						{
							Log.e(TAG, "oldOpFlag == 9");
						}
					}
					// Runs once, after all 60 slots are merged and before insertOrReplace writes
					// the list.
					old.formatString();
					// The stored object itself was changed, so the caller's oldBaseRawDatas list
					// also holds the merged values.
					baseRawDatas.set(i, old);
				}
			}
		}
		try
		{
			Lg.d("在保存之前baseRawDatas的数据：");
			Lg.d("BaseRawData数据总长度：" + baseRawDatas.size());
			for (BaseRawData rowDeviceData : baseRawDatas)
			{
				Lg.d(rowDeviceData.toString());
			}

			// A failure is only logged, and the method returns normally either way.
			BaseRawDataManager.insertOrReplace(baseRawDatas);
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}

	/**
	 * 截取json
	 * 
	 * @param json 被截取的json
	 * @param newJson 截取的json
	 * @return
	 */
	private synchronized String disCombineJson(String json, String newJson)
	{
		// Undoes an append made by combineJson. For json "[1,2,3]" and newJson "[3]", the fragment
		// ",3" is removed, giving "[1,2]". Sides that are empty or at most two characters leave
		// json as it is, and identical strings give "". replace removes every occurrence of the
		// fragment. A fragment right after the opening bracket has no leading comma, so it stays.
		if (TextUtils.isEmpty(json) || json.length() <= 2)
		{
			json = json;
		}
		else if (TextUtils.isEmpty(newJson) || newJson.length() <= 2)
		{
			json = json;
		}
		else if (json.equals(newJson))
		{
			json = "";
		}
		else
		{
			String jsonCheck = "," + newJson.substring(1, newJson.length() - 1);
			json = json.replace(jsonCheck, "");
		}
		return json;
	}

	/**
	 * 保存计步详情和计划数据，当日数据同时更新计步统计数据
	 * 
	 * @param dayDeviceData
	 */
	public void saveDayDeviceAndPlanData(DayDeviceData dayDeviceData, Date curServerTime)
	{
		// Only one call runs at a time across all instances.
		synchronized (saveDayDeviceDataLock)
		{
			if (null != dayDeviceData)
			{
				DayPlanData dayPlanData = dayDeviceData.mDayPlanData;

				// 当dayDeviceData的时间是今日时，才会进行格式化和保存
				DayStatisticsData dayStatisticsData = null;
				// This is exact millisecond equality, so curServerTime must carry the same instant
				// as the stored date; otherwise the raw data and statistics are left alone. A null
				// curServerTime throws here, outside the try.
				if (dayDeviceData.getDate().getTime() == curServerTime.getTime())
				{
					// Passing null skips the merge, so the day's raw records are written as
					// received.
					saveRawData(dayDeviceData.baseRawDatas, null);
					dayStatisticsData = this.getDayStatisticsData(dayDeviceData.getDate());
					if (null == dayStatisticsData)
					{
						dayStatisticsData = new DayStatisticsData();
					}
					// An existing statistics row is refreshed in place from the day detail, and a
					// missing row is created and filled the same way.
					dayStatisticsData.formatDataFromDDD(dayDeviceData);
				}
				try
				{
					// Writes go in order: detail, statistics, plan. An exception in an earlier
					// write skips the later ones and is only logged.
					DayDeviceDataManager.insertOrReplace(dayDeviceData);
					// 非今日数据时dayStatisticsData为null，不保存计步统计数据
					if (null != dayStatisticsData)
					{
						DayStatisticsDataManager.insertOrReplace(dayStatisticsData);
					}
					DayPlanDataManager.insertOrReplace(dayPlanData);
				}
				catch (Exception e)
				{
					Lg.e("", e);
				}
			}
		}
	}

	/**
	 * 补齐最后一条计步详情数据到today之间缺失的天数并保存
	 * 
	 * @param today
	 * @param isFromBackEnd
	 */
	public synchronized void fillDayDeviceData(Date today,
			ArrayList<DayDeviceData> dayDeviceDataList,
			boolean isFromBackEnd,
			int BufVPDay)
	{
		try
		{
			try
			{
				// The row from findOrderDate is the starting point; if no row exists, nothing is
				// filled.
				DayDeviceData dayDeviceData = DayDeviceDataManager.findOrderDate();
				if (null != dayDeviceData)
				{
					Date last = dayDeviceData.getDate();
					// Rows are built only for a positive gap. Zero skips all work. A negative
					// value builds no rows but still calls insertOrReplace with an empty list.
					int missingDays = TimeUtils.daysBetween(today, last);
					if (missingDays != 0)
					{
						ArrayList<DayDeviceData> dayDeviceDatas = new ArrayList<DayDeviceData>();
						ArrayList<DayStatisticsData> dayStatisticsDatas = new ArrayList<DayStatisticsData>();
						for (int i = 0; i < missingDays; i++)
						{
							DayDeviceData deviceTemp = new DayDeviceData();
							// With last on day D and missingDays 3, the dates are D+1, D+2 and
							// D+3. The L suffix keeps the product in long arithmetic.
							deviceTemp.setDate(new Date(last.getTime() + 24 * 60 * 60 * 1000L * (i + 1)));
							deviceTemp.formatDataFromBaseRawData();
							dayDeviceDatas.add(deviceTemp);
							if (null != dayDeviceDataList)
							{
								// Fills in reverse, newest first. For example, with missingDays = 3, last+1
								// goes to index 2 and last+3 to index 0. The list must already
								// hold at least missingDays elements. Otherwise set throws, the outer catch
								// runs, and nothing is inserted.
								dayDeviceDataList.set(missingDays - (i + 1), deviceTemp);
							}

							DayStatisticsData statisticsData = new DayStatisticsData();
						}
						DayDeviceDataManager.insertOrReplace(dayDeviceDatas);
					}
				}
			}
			catch (SQLiteException e)
			{
				Lg.e("", e);
				// Only a SQLiteException from the inner block lands here. When isFromBackEnd is
				// false, the failure is just logged.
				if (isFromBackEnd)
				{
					// 查询失败时，补齐today之前BufVPDay天的数据
					ArrayList<DayDeviceData> dayDeviceDatas = new ArrayList<DayDeviceData>();
					// The (long) cast matters because BufVPDay * 86400000 overflows an int from 25
					// days on. The rows run from today minus BufVPDay plus one day through today;
					// with BufVPDay 3, that is today-2, today-1 and today.
					Date last = new Date(today.getTime() - (long) BufVPDay * 24 * 60 * 60 * 1000);
					for (int i = 0; i < BufVPDay; i++)
					{
						DayDeviceData deviceTemp = new DayDeviceData();
						deviceTemp.setDate(new Date(last.getTime() + 24 * 60 * 60 * 1000L * (i + 1)));
						deviceTemp.formatDataFromBaseRawData();
						dayDeviceDatas.add(deviceTemp);
						if (null != dayDeviceDataList)
						{
							// Fills newest first, like the gap loop above. dayDeviceDataList must
							// hold at least BufVPDay elements, otherwise set throws into the outer
							// catch and nothing is inserted.
							dayDeviceDataList.set(BufVPDay - (i + 1), deviceTemp);
						}
					}
					DayDeviceDataManager.insertOrReplace(dayDeviceDatas);
				}
			}
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}

	private BaseRawData isInOldData(BaseRawData baseRawData, List<BaseRawData> oldBaseRawDatas)
	{
		// Scans in order and returns the first record with the same millisecond timestamp, or null
		// if none matches. oldBaseRawDatas must not be null.
		for (int i = 0; i < oldBaseRawDatas.size(); i++)
		{
			if (baseRawData.getDate().getTime() == oldBaseRawDatas.get(i).getDate().getTime())
			{
				return oldBaseRawDatas.get(i);
			}
		}
		return null;
	}

	/**
	 * 读取date当天的计步详情数据
	 * 
	 * @return
	 */
	public DayDeviceData getDayDeviceData(Date date)
	{
		// Asks for a one-day window. If several rows fall in it, the first one the query returns
		// is used; a failed query gives null.
		List<DayDeviceData> dayDeviceDatas = loadDayDeviceData(date, 1);

		DayDeviceData dayDeviceData = null;
		if (dayDeviceDatas != null && dayDeviceDatas.size() > 0)
		{
			dayDeviceData = dayDeviceDatas.get(0);
		}
		return dayDeviceData;
	}

	/**
	 * 读取最小时间，跟最大时间之间的数据
	 * 
	 * @return
	 */
	public List<DayDeviceData> loadDayDeviceData(Date maxDate, int days)
	{
		// The window runs from the day start days-1 days before maxDate to
		// TimeUtils.dayMaxMillSecond of maxDate. For example, days 3 with maxDate on the 10th
		// covers the 8th through the 10th, and days 1 covers just that day.
		Date startDate = new Date(TimeUtils.dayMillSecond(maxDate)
				- (days - 1) * 86400000L);// 往前推days-1天
		Date endDate = new Date(TimeUtils.dayMaxMillSecond(maxDate));

		List<DayDeviceData> dayDeviceDatas = null;
		try
		{
			dayDeviceDatas = DayDeviceDataManager
					.findAllBetweenDate(startDate, endDate);
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}

		return dayDeviceDatas;
	}

	/**
	 * 读取最大时间，和多少天之间的详情数据
	 * 
	 * @param maxDate
	 * @return
	 */
	public List<DayDeviceData> loadVPDatas(Date maxDate, int days)
	{
		List<DayDeviceData> dayDeviceDatas = null;

		long maxMillSecond = TimeUtils.dayMillSecond(maxDate);
		Date startDate = new Date(maxMillSecond
				- (days - 1) * 86400000L);// 往前推days-1天
		// The end bound is the start of the day after maxDate; for example, maxDate on the 10th
		// ends at the 11th 00:00.
		Date endDate = new Date(maxMillSecond + 86400000L);

		try
		{
			dayDeviceDatas = DayDeviceDataManager.findAllBetweenDateOrderDate(startDate, endDate);
			if (null != dayDeviceDatas)
			{
				Lg.d("读取出来DayDeviceData的长度：" + dayDeviceDatas.size());
				for (DayDeviceData rowDeviceData : dayDeviceDatas)
				{
					// The return value is dropped; the call is made on each row before the list is
					// returned.
					rowDeviceData.getQuarterDeviceDatas();
					Lg.d(rowDeviceData.toString());
				}
			}
			else
			{
				Lg.d("读取出来DayDeviceData为null");
			}
		}
		catch (Exception e)
		{
			Lg.e("", e);
			// Any exception, including one thrown while walking the rows, returns null even if the
			// query succeeded.
			dayDeviceDatas = null;
		}

		return dayDeviceDatas;
	}

	/**
	 * 读取date当天的详情数据
	 * 
	 * @param date
	 * @return
	 */
	public DayDeviceData loadVPData(Date date)
	{
		DayDeviceData dayDeviceData = null;

		// Only the day-start instant is looked up, so any time within the day leads to the same
		// row.
		long millSecond = TimeUtils.dayMillSecond(date);
		Date aisiDate = new Date(millSecond);

		try
		{
			dayDeviceData = DayDeviceDataManager.findByDate(aisiDate);
			if (null != dayDeviceData)
			{
				dayDeviceData.getQuarterDeviceDatas();
			}
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}

		return dayDeviceData;
	}
	
	/**
	 * 打印输出表BaseRawData
	 */
	public void printBaseRawData() {
		
		

		try
		{
			List<BaseRawData> rowDeviceDatas = BaseRawDataManager.findAll();
			if (null != rowDeviceDatas)
			{
				Lg.d("读取出来的BaseRawData数据总长度：" + rowDeviceDatas.size());
				for (BaseRawData rowDeviceData : rowDeviceDatas)
				{
					// Runs before mins is read below.
					rowDeviceData.formatArray();
					Lg.d(rowDeviceData.toString());
					
					for (int i = 0; i < 60; i++)
					{
						if(rowDeviceData.mins[i] == 1254)
						{
							DebugLog.d(TAG, rowDeviceData.toString());
						}
					}
				}
			}
		}
		catch (Exception e)
		{

			Lg.e("", e);
		}
	}
	
	
	/**
	 * 打印输出表QuarterDeviceData
	 */
	public void printQuarterDeviceData() {
		

		try
		{
			List<QuarterDeviceData> rowDeviceDatas = QuarterDeviceDataManager.findAll();
			// There is no null check, so a null list throws here and the catch only logs it.
			Lg.d("读取出来的QuarterDeviceData数据总长度：" + rowDeviceDatas.size());
			for (QuarterDeviceData rowDeviceData : rowDeviceDatas)
			{
				Lg.d(rowDeviceData.toString());
			}
		}
		catch (Exception e)
		{

			Lg.e("", e);
		}
	}

	public void printDayDeviceAndPlanData()
	{
		try
		{
			List<DayDeviceData> dayDeviceDatas = DayDeviceDataManager.findAll();
			if (null == dayDeviceDatas || dayDeviceDatas.size() == 0)
			{
				Lg.d("本地数据库dayDeviceDatas获取到的数据为空");
			}
			else
			{
				Lg.d("本地数据库dayDeviceDatas获取到的数据长度为：" + dayDeviceDatas.size());
				for (int i = 0; i < dayDeviceDatas.size(); i++)
				{
					Lg.d(dayDeviceDatas.get(i).toString());
				}
			}

			List<DayPlanData> dayPlanDatas = DayPlanDataManager.findAll();
			if (null == dayPlanDatas || dayPlanDatas.size() == 0)
			{
				Lg.d("本地数据库dayPlanDatas获取到的数据为空");
			}
			else
			{
				Lg.d("本地数据库dayPlanDatas获取到的数据长度为：" + dayPlanDatas.size());
				for (int i = 0; i < dayPlanDatas.size(); i++)
				{
					Lg.d(dayPlanDatas.get(i).toString());
				}
			}
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}

	public void printDayStatisticsData()
	{
		try
		{
			List<DayStatisticsData> dayStatisticsDatas = DayStatisticsDataManager.findAll();
			if (null == dayStatisticsDatas || dayStatisticsDatas.size() == 0)
			{
				Log.d(TAG, "本地数据库dayStatisticsDatas获取到的数据为空");
			}
			else
			{
				Log.d(TAG, "本地数据库dayStatisticsDatas获取到的数据长度为：" + dayStatisticsDatas.size());
				for (int i = 0; i < dayStatisticsDatas.size(); i++)
				{
					Log.d(TAG, dayStatisticsDatas.get(i).toString());
				}
			}

		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}

	/**
	 * 设置默认设备
	 * 
	 * @param macId
	 */
	public synchronized void setDefDevice(String macId)
	{
		// Values longer than 17 characters are cut at the first "_". If there is no "_", indexOf
		// returns -1 and substring throws; a null macId also throws. Both happen before the try,
		// so the exception reaches the caller.
		if (macId.length() > 17)
		{
			macId = macId.substring(0, macId.indexOf("_"));
		}
		try
		{
			List<MyDevice> myDevices = MyDeviceManager.findAll();
			if (null != myDevices && myDevices.size() > 0)
			{
				for (MyDevice myDevice : myDevices)
				{
					Log.e("aassss", "macId=" + macId);
					Log.e("aassss", "myDevice.getMacId()=" + myDevice.getMacId());
					// The comparison ignores case. Every matching device is marked default, and
					// all others are cleared.
					if (myDevice.getMacId().equalsIgnoreCase(macId))
					{
						myDevice.setIsDefault(true);
					}
					else
					{
						if (myDevice.getIsDefault())
						{
							myDevice.setIsDefault(false);
						}
					}
				}

				// The whole list is written back. A null or empty list writes nothing.
				MyDeviceManager.insertOrReplace(myDevices);
			}
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}

	public void uploadStatisticsAndBatchDatas(Date lastUploadDate, Handler handler)
	{
	}

	/**
	 * 查询出MyDeviceDailyData
	 * 
	 * @param recentNotSuccessDate
	 * @return
	 */
	private List<MyDeviceDailyData> getDeviceDailyDatas(Date recentNotSuccessDate)
	{
		List<MyDeviceDailyData> myDeviceDailyDatas = null;
		try
		{
			List<MyDeviceDailyData> allDailyDatas = MyDeviceDailyDataManager.findAll();
			Log.e(TAG, "打印全部MyDeviceDailyData");
			if (null != allDailyDatas)
			{
				for (int i = 0; i < allDailyDatas.size(); i++)
				{
					Lg.d(allDailyDatas.toString());
				}
			}

			// The lookup uses the day start of recentNotSuccessDate; a failed query returns null.
			Date date = new Date(TimeUtils.dayMillSecond(recentNotSuccessDate));
			myDeviceDailyDatas = MyDeviceDailyDataManager.findAll(date);
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
		return myDeviceDailyDatas;
	}

	/**
	 * 取出数据库中已绑定的设备列表
	 * 
	 * @return
	 */
	private List<MyDevice> getDevices()
	{
		List<MyDevice> myDevices = null;
		try
		{
			myDevices = MyDeviceManager.findAll();
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
		return myDevices;
	}

	/**
	 * 获取日期时间date的统计数据，若日期不存在，则返回null
	 * 
	 * @param date
	 * @return
	 */

	public DayStatisticsData getDayStatisticsData(Date date)
	{
		DayStatisticsData dayStatisticsData = null;
		List<DayStatisticsData> dayStatisticsDatas = this.getDayStatisticsData(date, 1);
		// Exactly one row is required; zero rows, several rows or a failed query all give null.
		if (dayStatisticsDatas != null && dayStatisticsDatas.size() == 1)
		{
			dayStatisticsData = dayStatisticsDatas.get(0);
		}
		return dayStatisticsData;
	}

	/**
	 * 通过开始时间和结束时间查询，起始时间<=查询时间<=结束时间
	 * 
	 * @return
	 */
	public List<DayStatisticsData> getDayStatisticsData(Date maxDate, int days)
	{
		// Uses the same window as loadDayDeviceData, so days 1 covers only the day of maxDate.
		Date startDate = new Date(TimeUtils.dayMillSecond(maxDate)
				- (days - 1) * 86400000L);// 往前推days-1天
		Date endDate = new Date(TimeUtils.dayMaxMillSecond(maxDate));

		List<DayStatisticsData> dayStatisticsDatas = null;
		try
		{
			dayStatisticsDatas = DayStatisticsDataManager
					.findAllBetweenDate(startDate, endDate);
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}

		return dayStatisticsDatas;
	}

	/**
	 * 保存统计数据到本地数据库
	 * 
	 * @param dayStatisticsData
	 */
	public void saveDayStatisticsData(DayStatisticsData dayStatisticsData)
	{
		// Null input is ignored, and a failed write is only logged.
		if (null != dayStatisticsData)
		{
			try
			{
				DayStatisticsDataManager.insertOrReplace(dayStatisticsData);
			}
			catch (Exception e)
			{
				Lg.e("", e);
			}
		}
	}

	/**
	 * 保存实时模式的步数
	 * 
	 * @param date 接收到蓝牙数据的时间
	 * @param stepNum 蓝牙数据中的步数
	 */
	public void saveRealTimeStep(Date date, int stepNum)
	{
		Log.d(TAG, "保存实时模式的步数： date：" + date + " stepNum：" + stepNum);
		// If a row exists, stepNum is added to it (for example, 100 stored plus 20 gives 120).
		// Otherwise a new row for date starts at stepNum.
		DayStatisticsData dayStatisticsData = this.getDayStatisticsData(date);
		if (null != dayStatisticsData)
		{
			dayStatisticsData.setDemoStepNum((dayStatisticsData.getDemoStepNum() + stepNum));
		}
		else
		{
			dayStatisticsData = new DayStatisticsData();
			dayStatisticsData.formatDataFromDate(date);
			dayStatisticsData.setDemoStepNum(stepNum);
		}
		try
		{
			DayStatisticsDataManager.insertOrReplace(dayStatisticsData);
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}

	/**
	 * 保存连接时间
	 * 
	 * @param date 接收到蓝牙数据的时间
	 */
	public void saveConnectTime(Date date)
	{
		Log.d(TAG, "增加连接设备的次数： date：" + date);
		// Adds one per call, so 3 becomes 4. A day with no row gets a new row starting at 1.
		DayStatisticsData dayStatisticsData = this.getDayStatisticsData(date);
		if (null != dayStatisticsData)
		{
			dayStatisticsData.setConnectCnt((dayStatisticsData.getConnectCnt() + 1));
		}
		else
		{
			dayStatisticsData = new DayStatisticsData();
			dayStatisticsData.formatDataFromDate(date);
			dayStatisticsData.setConnectCnt(1);
		}
		try
		{
			DayStatisticsDataManager.insertOrReplace(dayStatisticsData);
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}

	/**
	 * 从数据库读取昵称
	 * 
	 * @param scanDevice
	 * @return
	 */
	public String getNickName(MyDevice scanDevice)
	{
		try
		{
			// Returns the nickname of the first device whose macId matches, ignoring case. With no
			// devices, a null scanDevice or any failure, the result is "小i1".
			List<MyDevice> myDevices = MyDeviceManager.findAllOrderByMacId();
			if (null == myDevices || myDevices.size() == 0)
			{
				return "小i1";
			}
			else
			{
				for (MyDevice myDevice : myDevices)
				{
					if (myDevice.getMacId().equalsIgnoreCase(scanDevice.getMacId()))
					{
						return myDevice.getNickName();
					}
				}
				// This is string concatenation: the first device's macId followed by the text "1",
				// so macId "AB" gives "小iAB1".
				return "小i" + myDevices.get(0).getMacId() + 1;
			}

		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
		return "小i1";
	}

	/**
	 * 删除某个数据
	 * 
	 * @param myDevice
	 */
	public void deleteDevice(MyDevice myDevice)
	{
		if (null != myDevice)
		{
			try
			{
				MyDeviceManager.delete(myDevice);
			}
			catch (Exception e)
			{
				Lg.e("", e);
			}
		}
	}

	/**
	 * 保存设备到本地数据库
	 * 
	 * @param myDevices
	 */
	public void saveDevices(ArrayList<MyDevice> myDevices)
	{
		try
		{
			// A failed write is only logged, so callers cannot tell it from success.
			MyDeviceManager.insertOrReplace(myDevices);
		}
		catch (Exception e)
		{
			Lg.e("", e);
		}
	}

	/**
	 * 返回date所在时间段提醒不动状态的时间
	 * 
	 * @param date
	 * @return
	 */
	public TipsStillTimeEntity getTipsStillTime(Date date)
	{
		TipsStillTimeEntity tipsStillTimeEntity = null;
		try
		{
			// formArrayList runs on the loaded entity before it is returned; a failed lookup
			// returns null.
			tipsStillTimeEntity = TipsStillTimeEntityManager.findByDate(date);
			if (null != tipsStillTimeEntity)
			{
				tipsStillTimeEntity.formArrayList();
			}
		}
		catch (Exception e)
		{
			Lg.e("", e);
			tipsStillTimeEntity = null;
		}
		return tipsStillTimeEntity;
	}

	/**
	 * 保存date所在时间段的tipsStillTimeEntity
	 * 
	 * @param tipsStillTime
	 */
	public void saveTipsStillTime(TipsStillTimeEntity tipsStillTime)
	{
		if (null != tipsStillTime)
		{
			// Runs inside the null check but outside the try, so an exception from it reaches the
			// caller.
			tipsStillTime.formTimeDataString();
			try
			{
				TipsStillTimeEntityManager.insertOrReplace(tipsStillTime);
			}
			catch (Exception e)
			{
				Lg.e("", e);
			}
		}
	}
	
	

}
