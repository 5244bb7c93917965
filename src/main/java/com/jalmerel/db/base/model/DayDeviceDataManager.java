/*
 * Static helpers that look up and store DayDeviceData rows by their Date column in the session
 * from BaseDBTool.INSTANCE. Single-row lookups reduce a query list to its first element, or null
 * when it is empty. Range lookups use an inclusive between, either unordered or newest first.
 * Writes replace rows by key, one at a time or in one transaction.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.dao.DayDeviceDataDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class DayDeviceDataManager {

    public static List<DayDeviceData> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getDayDeviceDataDao().loadAll();
    }

    /**
     * Matches the stored date exactly, so the caller must pass the same instant that was saved,
     * not just any time on that day; returns the first match or null.
     */
    public static DayDeviceData findByDate(Date date) {
        QueryBuilder<DayDeviceData> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getDayDeviceDataDao()
                .queryBuilder();
        queryBuilder.where(DayDeviceDataDao.Properties.Date.eq(date));
        List<DayDeviceData> list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Sorts every row by date descending and returns the first, the row with the latest date, or
     * null when the table is empty; the whole table is loaded to pick it.
     */
    public static DayDeviceData findOrderDate() {
        QueryBuilder<DayDeviceData> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getDayDeviceDataDao()
                .queryBuilder();
        queryBuilder.orderDesc(DayDeviceDataDao.Properties.Date);
        List<DayDeviceData> list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    public static List<DayDeviceData> findAllBetweenDate(Date startDate,Date endDdate){
        QueryBuilder<DayDeviceData> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getDayDeviceDataDao()
                .queryBuilder();
        queryBuilder.where(DayDeviceDataDao.Properties.Date.between(startDate,endDdate));
        return queryBuilder.list();
    }

    /**
     * Same inclusive window as findAllBetweenDate, but ordered newest first.
     */
    public static List<DayDeviceData> findAllBetweenDateOrderDate(Date startDate,Date endDdate){
        QueryBuilder<DayDeviceData> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getDayDeviceDataDao()
                .queryBuilder();
        queryBuilder.where(DayDeviceDataDao.Properties.Date.between(startDate,endDdate));
        queryBuilder.orderDesc(DayDeviceDataDao.Properties.Date);
        return queryBuilder.list();
    }

    public static void insertOrReplace(DayDeviceData deviceData) {
        BaseDBTool.INSTANCE.getDaoSession().getDayDeviceDataDao().insertOrReplace(deviceData);
	}

    /**
     * Writes the list in one transaction, replacing rows whose key already exists.
     */
    public static void insertOrReplace(List<DayDeviceData> deviceDatas) {
        BaseDBTool.INSTANCE.getDaoSession().getDayDeviceDataDao().insertOrReplaceInTx(deviceDatas);
    }
}
