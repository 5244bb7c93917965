/*
 * Treats the LastMovementDataEntity table as one record: find returns the first loaded row,
 * insertOrReplace writes one, and deleteAll clears the table, all through the DAO session in
 * BaseDBTool.INSTANCE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.LastMovementDataEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class LastMovementDataEntityManager {
    public static LastMovementDataEntity find() {
        List<LastMovementDataEntity> entityList = BaseDBTool.INSTANCE.getDaoSession().getLastMovementDataEntityDao().loadAll();
        // Returns null for an empty table; with several rows, the first from loadAll is returned.
        if (entityList != null && entityList.size() > 0)
            return entityList.get(0);
        return null;
    }

    public static void insertOrReplace(LastMovementDataEntity entity) {
        BaseDBTool.INSTANCE.getDaoSession().getLastMovementDataEntityDao().insertOrReplace(entity);
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getLastMovementDataEntityDao().deleteAll();
    }
}
