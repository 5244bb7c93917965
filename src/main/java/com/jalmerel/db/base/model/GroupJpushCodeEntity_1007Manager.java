/*
 * Static greenDAO helpers for GroupJpushCodeEntity_1007 rows, each taking its DAO from the session
 * in BaseDBTool.INSTANCE. Rows are added with insert-or-replace, read all at once or filtered by
 * an integer IsRead column, and cleared together, with no single-row delete.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1007;
import com.jalmerel.db.base.dao.GroupJpushCodeEntity_1007Dao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GroupJpushCodeEntity_1007Manager {

    public static void insertOrReplace(GroupJpushCodeEntity_1007 groupJpushCodeEntity_1007) {
        BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1007Dao().insertOrReplace(groupJpushCodeEntity_1007);
    }

    public static List<GroupJpushCodeEntity_1007> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1007Dao().loadAll();
    }

    /**
     * Matches IsRead by exact equality, so only rows holding exactly the given value return; an
     * empty list comes back when none match.
     */
    public static List<GroupJpushCodeEntity_1007> findAll(int isRead) {
        QueryBuilder<GroupJpushCodeEntity_1007> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1007Dao().queryBuilder();
        return queryBuilder.where(GroupJpushCodeEntity_1007Dao.Properties.IsRead.eq(isRead)).list();
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getGroupJpushCodeEntity_1007Dao().deleteAll();
    }
}
