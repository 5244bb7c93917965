/*
 * Static greenDAO helpers for JoinGroupWaitAcceptEntity rows in the session from
 * BaseDBTool.INSTANCE: rows are written with insert-or-replace, listed all at once, and removed
 * one entity at a time or all together.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.JoinGroupWaitAcceptEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class JoinGroupWaitAcceptEntityManager {
    public static void insertOrReplace(JoinGroupWaitAcceptEntity entity) {
        BaseDBTool.INSTANCE.getDaoSession().getJoinGroupWaitAcceptEntityDao().insertOrReplace(entity);
    }

    public static List<JoinGroupWaitAcceptEntity> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getJoinGroupWaitAcceptEntityDao().loadAll();
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getJoinGroupWaitAcceptEntityDao().deleteAll();
    }

    /**
     * Removes the row whose primary key matches this entity.
     */
    public static void delete(JoinGroupWaitAcceptEntity entity) {
        BaseDBTool.INSTANCE.getDaoSession().getJoinGroupWaitAcceptEntityDao().delete(entity);
    }
}
