/*
 * Treats the MapShowAndVoiceTipsEntity table as one record: find returns the first loaded row,
 * insertOrReplace writes one, and deleteAll clears the table, all through the DAO session in
 * BaseDBTool.INSTANCE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class MapShowAndVoiceTipsEntityManager {
    public static MapShowAndVoiceTipsEntity find() {
        List<MapShowAndVoiceTipsEntity> entityList = BaseDBTool.INSTANCE.getDaoSession().
                getMapShowAndVoiceTipsEntityDao().loadAll();
        // Returns null for an empty table; with several rows, the first from loadAll is returned.
        if (entityList != null && entityList.size() > 0)
            return entityList.get(0);
        return null;
    }

    public static void insertOrReplace(MapShowAndVoiceTipsEntity entity) {
        BaseDBTool.INSTANCE.getDaoSession().getMapShowAndVoiceTipsEntityDao().insertOrReplace(entity);
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getMapShowAndVoiceTipsEntityDao().deleteAll();
    }
}
