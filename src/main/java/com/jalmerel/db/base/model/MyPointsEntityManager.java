/*
 * Treats the MyPointsEntity table as one record. find loads every row and returns the first or
 * null, insertOrReplace writes one row, and deleteAll clears them all, each going through the DAO
 * from BaseDBTool.INSTANCE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.MyPointsEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class MyPointsEntityManager {

    public static MyPointsEntity find() {
        List<MyPointsEntity> tmpList = BaseDBTool.INSTANCE.getDaoSession().getMyPointsEntityDao().loadAll();
        if (tmpList != null && tmpList.size() > 0) {
            return tmpList.get(0);
        } else return null;
    }

    public static void insertOrReplace(MyPointsEntity myPointsEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getMyPointsEntityDao().insertOrReplace(myPointsEntity);
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getMyPointsEntityDao().deleteAll();
    }
}
