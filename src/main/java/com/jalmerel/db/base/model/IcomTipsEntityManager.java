/*
 * Static greenDAO helpers for IcomTipsEntity rows, taken from the session in BaseDBTool.INSTANCE;
 * rows are read all at once or filtered by an integer IsRead column, written with
 * insert-or-replace, and cleared together.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.IcomTipsEntity;
import com.jalmerel.db.base.dao.IcomTipsEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class IcomTipsEntityManager {
    public static List<IcomTipsEntity> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getIcomTipsEntityDao().loadAll();
    }

    /**
     * Exact equality match on IsRead, so only rows holding this value return; an empty list comes
     * back when none match.
     */
    public static List<IcomTipsEntity> findAll(int isRead) {
        QueryBuilder<IcomTipsEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getIcomTipsEntityDao().queryBuilder();
        return queryBuilder.where(IcomTipsEntityDao.Properties.IsRead.eq(isRead)).list();
    }

    public static void insertOrReplace(IcomTipsEntity icomTipsEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getIcomTipsEntityDao().insertOrReplace(icomTipsEntity);
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getIcomTipsEntityDao().deleteAll();
    }
}
