/*
 * Saves a list of LocationEntity rows in one transaction with insert-or-replace, through the DAO
 * session in BaseDBTool.INSTANCE; no read or delete is offered here.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.LocationEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class LocationEntityManager {

    public static void insertOrReplace(List<LocationEntity> locationEntities) {
        BaseDBTool.INSTANCE.getDaoSession().getLocationEntityDao().insertOrReplaceInTx(locationEntities);
    }

}
