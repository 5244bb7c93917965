/*
 * Static greenDAO helpers for GroupJpushCodeEntity_1006 rows, each taking its DAO from the session
 * in BaseDBTool.INSTANCE. Rows are added with insert-or-replace, read all at once or filtered by
 * an integer IsRead column, and cleared together, with no single-row delete.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1006;
import com.jalmerel.db.base.dao.GroupJpushCodeEntity_1006Dao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GroupJpushCodeEntity_1006Manager {
    public static void insertOrReplace(GroupJpushCodeEntity_1006 groupJpushCodeEntity_1006) {
        BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1006Dao().insertOrReplace(groupJpushCodeEntity_1006);
    }

    public static List<GroupJpushCodeEntity_1006> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1006Dao().loadAll();
    }

    /**
     * Matches IsRead by exact equality, so only rows holding exactly the given value return; an
     * empty list comes back when none match.
     */
    public static List<GroupJpushCodeEntity_1006> findAll(int isRead) {
        QueryBuilder<GroupJpushCodeEntity_1006> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1006Dao().queryBuilder();
        return queryBuilder.where(GroupJpushCodeEntity_1006Dao.Properties.IsRead.eq(isRead)).list();
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1006Dao().deleteAll();
    }
}
