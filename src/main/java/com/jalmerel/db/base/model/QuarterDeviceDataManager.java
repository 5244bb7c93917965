/*
 * Only reads QuarterDeviceData, returning every stored row through BaseDBTool.INSTANCE's session.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.QuarterDeviceData;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class QuarterDeviceDataManager {

    public static List<QuarterDeviceData> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getQuarterDeviceDataDao().loadAll();
    }

}
