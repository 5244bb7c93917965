/*
 * Reads and writes DayOverviewEntity rows and turns a period index into a day, week or month
 * window on the device's current clock. Each find method builds its window with Calendar, logs the
 * bounds, and passes them to the private findAllBetweenDate, which returns rows dated inside the
 * window oldest first. The index counts periods back from Integer.MAX_VALUE - 1, which gives the
 * current period. Week and month callers pass one-element arrays that receive window bounds.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.DayOverviewEntity;
import com.jalmerel.db.base.dao.DayOverviewEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;
import com.jalmerel.shoespedometer.utils.Lg;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayOverviewEntityManager {
	private static final String TAG = DayOverviewEntityManager.class.getSimpleName();
	/**
	 * Used only to format window bounds for the debug log.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static void insertOrReplace(DayOverviewEntity dayOverviewEntity) {
		BaseDBTool.INSTANCE.getDaoSession().getDayOverviewEntityDao().insertOrReplace(dayOverviewEntity);
	}

	public static void insertOrReplace(List<DayOverviewEntity> dayOverviewEntityList) {
		BaseDBTool.INSTANCE.getDaoSession().getDayOverviewEntityDao()
				.insertOrReplaceInTx(dayOverviewEntityList);
	}
	
	public static void delete(DayOverviewEntity entity){
		BaseDBTool.INSTANCE.getDaoSession().getDayOverviewEntityDao().delete(entity);
	}
	
	public static void deleteAll(){
		BaseDBTool.INSTANCE.getDaoSession().getDayOverviewEntityDao().deleteAll();
	}

	/**
	 * Both bounds are inclusive, which is why callers end their windows one second before the next
	 * period starts.
	 */
	private static List<DayOverviewEntity> findAllBetweenDate(Date startDate, Date endDate) {
		QueryBuilder<DayOverviewEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession()
				.getDayOverviewEntityDao().queryBuilder();
		queryBuilder.where(DayOverviewEntityDao.Properties.Date.between(startDate, endDate));
		queryBuilder.orderAsc(DayOverviewEntityDao.Properties.Date);
		return queryBuilder.list();
	}

	public static DayOverviewEntity findOfDay(int index) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// The offset in days is Integer.MAX_VALUE - 1 - index: index Integer.MAX_VALUE - 1 gives
		// today at 00:00:00, and Integer.MAX_VALUE - 3 gives two days ago.
		calendar.add(Calendar.DAY_OF_MONTH, -(Integer.MAX_VALUE - 1 - index));
		Date dayStartDate = calendar.getTime();
		Lg.d(TAG, "DayStartDate:" + sdf.format(dayStartDate));
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		// Next midnight minus one second, so the window ends at 23:59:59 of the same day.
		calendar.add(Calendar.SECOND, -1);
		Date dayEndDate = calendar.getTime();
		Lg.d(TAG, "DayEndDate:" + sdf.format(dayEndDate));

		List<DayOverviewEntity> overviewEntityList = findAllBetweenDate(dayStartDate, dayEndDate);
		DayOverviewEntity dayOverviewEntity;
		// With no stored row, a new entity dated at the day's start is returned and is not saved
		// here; otherwise the earliest row in the window is used.
		if (overviewEntityList == null || overviewEntityList != null && overviewEntityList.size() == 0) {
			dayOverviewEntity = new DayOverviewEntity();
			dayOverviewEntity.setDate(dayStartDate);
		} else {
			dayOverviewEntity = overviewEntityList.get(0);
		}

		return dayOverviewEntity;
	}

	public static List<DayOverviewEntity> findOfWeek(int index, Date[] start, Date[] end) {
		Calendar calendar = Calendar.getInstance();
		// Moves back to Monday of this week: Sunday (1) goes back 1 + 5 = 6 days, and any other
		// day goes back DAY_OF_WEEK - 2, e.g. Wednesday (4) goes back 2.
		if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
			calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) + 5));
		} else {
			calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 2));
		}
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Each step of index is seven days, so index Integer.MAX_VALUE - 2 gives last week's
		// Monday at midnight.
		calendar.add(Calendar.DAY_OF_MONTH, -(Integer.MAX_VALUE - 1 - index) * 7);
		Date startDate = calendar.getTime();
		// The caller gets its own Date, separate from the one passed to the query.
		start[0] = (Date) calendar.getTime().clone();
		Lg.d(TAG, "WeekStartDate:" + sdf.format(startDate));
		calendar.add(Calendar.DAY_OF_MONTH, 7);
		// The week ends on Sunday at 23:59:59.
		calendar.add(Calendar.SECOND, -1);
		Date endDate = calendar.getTime();
		end[0] = (Date) calendar.getTime().clone();
		Lg.d(TAG, "WeekEndDate:" + sdf.format(endDate));

		return findAllBetweenDate(startDate, endDate);
	}

	public static List<DayOverviewEntity> findOfMonth(int index, Date[] date) {
		Calendar calendar = Calendar.getInstance();
		// Starts from the first of the current month at midnight.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Index counts in months, with Integer.MAX_VALUE - 1 as this month; in March the window
		// runs from March 1 00:00:00 to March 31 23:59:59.
		calendar.add(Calendar.MONTH, -(Integer.MAX_VALUE - 1 - index));
		Date startDate = calendar.getTime();
		Lg.d(TAG, "MonthStartDate:" + sdf.format(startDate));
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.SECOND, -1);
		Date endDate = calendar.getTime();
		// Only the end of the month is handed back to the caller, not the start.
		date[0] = (Date) calendar.getTime().clone();
		Lg.d(TAG, "MonthEndDate:" + sdf.format(endDate));

		return findAllBetweenDate(startDate, endDate);
	}

}
