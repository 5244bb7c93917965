/*
 * Static greenDAO helpers for GroupJpushCodeEntity_1101 rows, each taking its DAO from the session
 * in BaseDBTool.INSTANCE. Rows are added with insert-or-replace, read all at once or filtered by
 * an integer IsRead column, and cleared together, with no single-row delete.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1101;
import com.jalmerel.db.base.dao.GroupJpushCodeEntity_1101Dao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GroupJpushCodeEntity_1101Manager {
    public static void insertOrReplace(GroupJpushCodeEntity_1101 groupJpushCodeEntity_1101) {
        BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1101Dao().insertOrReplace(groupJpushCodeEntity_1101);
    }

    public static List<GroupJpushCodeEntity_1101> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1101Dao().loadAll();
    }

    /**
     * Matches IsRead by exact equality, so only rows holding exactly the given value return; an
     * empty list comes back when none match.
     */
    public static List<GroupJpushCodeEntity_1101> findAll(int isRead) {
        QueryBuilder<GroupJpushCodeEntity_1101> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1101Dao().queryBuilder();
        return queryBuilder.where(GroupJpushCodeEntity_1101Dao.Properties.IsRead.eq(isRead)).list();
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1101Dao().deleteAll();
    }
}
