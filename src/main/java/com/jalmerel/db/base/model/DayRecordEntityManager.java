/*
 * Reads and writes DayRecordEntity rows and finds the records that start on a given day. findOfDay
 * turns an index into a window from midnight to 23:59:59, logs it, and passes it to the private
 * findAllBetweenDate, which filters on StartTime and sorts earliest first. The index is offset
 * from Integer.MAX_VALUE - 1, which means today.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.DayRecordEntity;
import com.jalmerel.db.base.dao.DayRecordEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;
import com.jalmerel.shoespedometer.utils.Lg;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayRecordEntityManager {
	private static final String TAG = DayRecordEntityManager.class.getSimpleName();
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static void insertOrReplace(DayRecordEntity dayRecordEntity) {
		BaseDBTool.INSTANCE.getDaoSession().getDayRecordEntityDao().insertOrReplace(dayRecordEntity);
	}

	public static void insertOrReplace(List<DayRecordEntity> dayRecordEntityList) {
		// Writes the list in one transaction, replacing rows with an existing key.
		BaseDBTool.INSTANCE.getDaoSession().getDayRecordEntityDao().insertOrReplaceInTx(dayRecordEntityList);
	}
	
	
	public static void delete(DayRecordEntity entity){
		BaseDBTool.INSTANCE.getDaoSession().getDayRecordEntityDao().delete(entity);
	}
	
	public static void deleteAll(){
		BaseDBTool.INSTANCE.getDaoSession().getDayRecordEntityDao().deleteAll();
	}


	private static List<DayRecordEntity> findAllBetweenDate(Date startDate, Date endDate) {
		QueryBuilder<DayRecordEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getDayRecordEntityDao().queryBuilder();
		// A record counts for the day when its StartTime lies in the window, even if it ends
		// later; both bounds are inclusive.
		queryBuilder.where(DayRecordEntityDao.Properties.StartTime.between(startDate, endDate));
		queryBuilder.orderAsc(DayRecordEntityDao.Properties.StartTime);
		return queryBuilder.list();
	}
	
	public static List<DayRecordEntity> findOfDay(int index) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// The day offset is Integer.MAX_VALUE - 1 - index, so index Integer.MAX_VALUE - 2 gives
		// yesterday at midnight.
		calendar.add(Calendar.DAY_OF_MONTH, -(Integer.MAX_VALUE - 1 - index));
		Date dayStartDate = calendar.getTime();
		Lg.d(TAG, "DayStartDate:" + sdf.format(dayStartDate));
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		// Ending one second before the next midnight keeps out a record that starts exactly at
		// that midnight, since between is inclusive.
		calendar.add(Calendar.SECOND, -1);
		Date dayEndDate = calendar.getTime();
		Lg.d(TAG, "DayEndDate:" + sdf.format(dayEndDate));

		return findAllBetweenDate(dayStartDate, dayEndDate);
	}

}
