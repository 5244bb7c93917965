/*
 * Treats the HomeMainDataEntity table as one record: find returns the first loaded row,
 * insertOrReplace writes one, and deleteAll clears the table, all through the DAO session in
 * BaseDBTool.INSTANCE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.HomeMainDataEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class HomeMainDataEntityManager {
    public static HomeMainDataEntity find() {
        List<HomeMainDataEntity> entityList = BaseDBTool.INSTANCE.getDaoSession().getHomeMainDataEntityDao().loadAll();
        // Returns null for an empty table; with several rows, the first from loadAll is returned.
        if (entityList != null && entityList.size() > 0)
            return entityList.get(0);
        return null;
    }

    public static void insertOrReplace(HomeMainDataEntity homeMainDataEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getHomeMainDataEntityDao().insertOrReplace(homeMainDataEntity);
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getHomeMainDataEntityDao().deleteAll();
    }
}
