/*
 * Keeps OfficialUrlEntity as a single record: written with insertOrReplace, read back as the first
 * loaded row or null, and removed with deleteAll through BaseDBTool.INSTANCE's session.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.OfficialUrlEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class OfficialUrlEntityManager {

    public static void insertOrReplace(OfficialUrlEntity officialUrlEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getOfficialUrlEntityDao().insertOrReplace(officialUrlEntity);
    }

    /**
     * An empty table gives null. With several rows, the first one loadAll returns is used.
     */
    public static OfficialUrlEntity find() {
        List<OfficialUrlEntity> tmpList = BaseDBTool.INSTANCE.getDaoSession().getOfficialUrlEntityDao().loadAll();
        if (tmpList != null && tmpList.size() > 0) {
            return tmpList.get(0);
        } else return null;
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getOfficialUrlEntityDao().deleteAll();
    }
}
