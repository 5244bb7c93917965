/*
 * Static helpers over DayPlanData rows in the session from BaseDBTool.INSTANCE: a single
 * insert-or-replace, a load of every row, and a load of rows whose date falls in a window.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.DayPlanData;
import com.jalmerel.db.base.dao.DayPlanDataDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class DayPlanDataManager {


    public static void insertOrReplace(DayPlanData entity) {
        BaseDBTool.INSTANCE.getDaoSession().getDayPlanDataDao().insertOrReplace(entity);
    }

    public static List<DayPlanData> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getDayPlanDataDao().loadAll();
    }

    public static List<DayPlanData> findAll(Date start,Date end) {

        QueryBuilder<DayPlanData> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getDayPlanDataDao().queryBuilder();
        // between includes both bounds, and no order is applied to the result.
        queryBuilder.where(DayPlanDataDao.Properties.Date.between(start,end));
        return queryBuilder.list();
    }
    
}
