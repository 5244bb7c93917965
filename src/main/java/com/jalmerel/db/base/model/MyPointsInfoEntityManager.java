/*
 * Handles MyPointsInfoEntity as a single stored record. find returns the first loaded row or null,
 * insertOrReplace writes one row, and deleteAll clears the table, all through
 * BaseDBTool.INSTANCE's session.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.MyPointsInfoEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class MyPointsInfoEntityManager {

    public static void insertOrReplace(MyPointsInfoEntity myPointsInfoEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getMyPointsInfoEntityDao().insertOrReplace(myPointsInfoEntity);
    }

    /**
     * With more than one row stored, which one is first is not fixed, since loadAll applies no
     * ordering.
     */
    public static MyPointsInfoEntity find() {
        List<MyPointsInfoEntity> tmpList = BaseDBTool.INSTANCE.getDaoSession().getMyPointsInfoEntityDao().loadAll();
        if (tmpList != null && tmpList.size() > 0) {
            return tmpList.get(0);
        } else return null;
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getMyPointsInfoEntityDao().deleteAll();
    }
}
