/*
 * Persists MyDevice rows one at a time or in batches, and reads them back all at once, sorted by
 * MacId, or by the default flag. Each method goes through the DAO from BaseDBTool.INSTANCE's
 * session and keeps no state of its own.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.dao.MyDeviceDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class MyDeviceManager {

    public static void insertOrReplace(MyDevice myDevice) {
        BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDao().insertOrReplace(myDevice);
    }

    /**
     * Writes the whole list inside one transaction. Rows whose key already exists are replaced
     * rather than duplicated.
     */
    public static void insertOrReplace(List<MyDevice> myDevices) {
        BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDao().insertOrReplaceInTx(myDevices);
    }

    /**
     * Returns the first device whose IsDefault equals the flag, or null if none does. If two rows
     * are flagged, which one comes back depends on row order, because no sort is applied.
     */
    public static MyDevice findByIsDefault(boolean isDefault) {
        QueryBuilder<MyDevice> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDao().queryBuilder();
        List<MyDevice> tmpList = queryBuilder.where(MyDeviceDao.Properties.IsDefault.eq(isDefault)).list();
        if (tmpList != null && tmpList.size() > 0) {
            return tmpList.get(0);
        } else {
            return null;
        }
    }

    public static List<MyDevice> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDao().loadAll();
    }

    /**
     * orderDesc puts the highest MacId first.
     */
    public static List<MyDevice> findAllOrderByMacId() {
        QueryBuilder<MyDevice> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDao().queryBuilder();
        return queryBuilder.orderDesc(MyDeviceDao.Properties.MacId).list();
    }

    public static void delete(MyDevice myDevice) {
        BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDao().delete(myDevice);
    }

    /**
     * Empties the whole table, not only selected devices.
     */
    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getMyDeviceDao().deleteAll();
    }


}
