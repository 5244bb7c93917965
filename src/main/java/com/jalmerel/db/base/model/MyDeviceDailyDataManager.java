/*
 * Stores MyDeviceDailyData rows and reads them back in three ways: all at once, by an exact date
 * plus device id, or from a start date onward. Each static method fetches the DAO afresh from
 * BaseDBTool.INSTANCE and holds no state.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.MyDeviceDailyData;
import com.jalmerel.db.base.dao.MyDeviceDailyDataDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class MyDeviceDailyDataManager {

    public static void insertOrReplace(MyDeviceDailyData mMyDeviceDailyData) {
        BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDailyDataDao().insertOrReplace(mMyDeviceDailyData);
    }

    /**
     * The two conditions in where() are joined with AND, so a row must match both the device id
     * and the exact Date value, time part included. When several rows match, the first row of the
     * unsorted result is returned; when none match, the result is null.
     */
    public static MyDeviceDailyData find(Date date, int deviceId) {
        QueryBuilder<MyDeviceDailyData> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDailyDataDao().queryBuilder();
        List<MyDeviceDailyData> tmpList = queryBuilder.where(MyDeviceDailyDataDao.Properties.Date.eq(date), MyDeviceDailyDataDao.Properties.DeviceId.eq(deviceId)).list();
        if (tmpList != null && tmpList.size() > 0) {
            return tmpList.get(0);
        } else {
            return null;
        }
    }


    public static List<MyDeviceDailyData> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDailyDataDao().loadAll();
    }


    /**
     * ge is inclusive, so rows dated exactly at startDate are returned too. The query has no ORDER
     * BY, so the rows come back in no fixed order.
     */
    public static List<MyDeviceDailyData> findAll(Date startDate) {
        QueryBuilder<MyDeviceDailyData> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDailyDataDao().queryBuilder();
        return queryBuilder.where(MyDeviceDailyDataDao.Properties.Date.ge(startDate)).list();
    }
}
