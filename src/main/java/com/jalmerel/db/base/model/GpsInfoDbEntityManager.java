/*
 * Static helpers that save, read and clear GpsInfoDbEntity rows through the greenDAO session taken
 * from BaseDBTool.INSTANCE on each call, so this class holds no state of its own.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.GpsInfoDbEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class GpsInfoDbEntityManager {
    /**
     * Writes with SQLite INSERT OR REPLACE, so a row whose primary key already exists is
     * overwritten instead of duplicated.
     */
    public static void insertOrReplace(GpsInfoDbEntity gpsInfoDbEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getGpsInfoDbEntityDao().insertOrReplace(gpsInfoDbEntity);
    }

    public static List<GpsInfoDbEntity> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getGpsInfoDbEntityDao().loadAll();
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getGpsInfoDbEntityDao().deleteAll();
    }
}
