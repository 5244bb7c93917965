/*
 * Static helpers over DayStatisticsData rows in the session from BaseDBTool.INSTANCE: they replace
 * a single row by key, load every row, or load the rows whose Date lies in a window.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.DayStatisticsData;
import com.jalmerel.db.base.dao.DayStatisticsDataDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class DayStatisticsDataManager {

    public static void insertOrReplace(DayStatisticsData dayStatisticsData) {
        BaseDBTool.INSTANCE.getDaoSession().getDayStatisticsDataDao().insertOrReplace(dayStatisticsData);
	}

    public static List<DayStatisticsData> findAll() {

        return BaseDBTool.INSTANCE.getDaoSession().getDayStatisticsDataDao().loadAll();
    }

    public static List<DayStatisticsData> findAllBetweenDate(Date startDate,Date endDate){
        QueryBuilder<DayStatisticsData> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getDayStatisticsDataDao()
                .queryBuilder();
        // between keeps both bounds; no order is applied, so callers that need date order must
        // sort the list themselves.
        queryBuilder.where(DayStatisticsDataDao.Properties.Date.between(startDate, endDate));
        List<DayStatisticsData> overviewEntityList = queryBuilder.list();
        return overviewEntityList;
    }
}
