/*
 * Static greenDAO helpers for GroupJpushCodeEntity_1010 rows, each taking its DAO from the session
 * in BaseDBTool.INSTANCE. Rows are added with insert-or-replace, read all at once or filtered by
 * an integer IsRead column, and cleared together, with no single-row delete.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1010;
import com.jalmerel.db.base.dao.GroupJpushCodeEntity_1010Dao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GroupJpushCodeEntity_1010Manager {
    public static void insertOrReplace(GroupJpushCodeEntity_1010 groupJpushCodeEntity_1010) {
        BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1010Dao().insertOrReplace(groupJpushCodeEntity_1010);
    }

    public static List<GroupJpushCodeEntity_1010> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1010Dao().loadAll();
    }

    /**
     * Matches IsRead by exact equality, so only rows holding exactly the given value return; an
     * empty list comes back when none match.
     */
    public static List<GroupJpushCodeEntity_1010> findAll(int isRead) {
        QueryBuilder<GroupJpushCodeEntity_1010> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1010Dao().queryBuilder();
        return queryBuilder.where(GroupJpushCodeEntity_1010Dao.Properties.IsRead.eq(isRead)).list();
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1010Dao().deleteAll();
    }
}
