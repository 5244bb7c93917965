/*
 * Stores PlanEntity rows and finds them by type or by a LIKE pattern on Level, through the DAO
 * from BaseDBTool.INSTANCE's session. Single lookups return the first match or null, and list
 * lookups return every match. Rows can be removed by type with one SQL DELETE, by a given list in
 * one transaction, or all at once.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.PlanEntity;
import com.jalmerel.db.base.dao.PlanEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class PlanEntityManager {
    public static void insertOrReplace(PlanEntity plan) {
        BaseDBTool.INSTANCE.getDaoSession().getPlanEntityDao().insertOrReplace(plan);
    }

    /**
     * Returns null both when the list is null and when it is empty. With several rows of the type,
     * the pick depends on the unsorted row order.
     */
    public static PlanEntity findByType(String type) {
        QueryBuilder<PlanEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getPlanEntityDao().queryBuilder();
        List<PlanEntity> list = queryBuilder.where(PlanEntityDao.Properties.Type.eq(type)).list();
        if (list != null) {
            if (list.size() > 0) {
                return list.get(0);
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * level is used as a SQL LIKE pattern against the Level column. Without % or _ wildcards it
     * matches only the whole text.
     */
    public static PlanEntity findLikeLevel(String level) {
        // Gives the first match or null, like findByType. A pattern such as "2%" can match several
        // levels, yet only one row is returned.
        QueryBuilder<PlanEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getPlanEntityDao().queryBuilder();
        List<PlanEntity> list = queryBuilder.where(PlanEntityDao.Properties.Level.like(level)).list();
        if (list != null) {
            if (list.size() > 0) {
                return list.get(0);
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns every row of the given type, possibly an empty list.
     */
    public static List<PlanEntity> findAllByType(String type) {
        QueryBuilder<PlanEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getPlanEntityDao().queryBuilder();
        return queryBuilder.where(PlanEntityDao.Properties.Type.eq(type)).list();
    }

    /**
     * Removes the rows of one type with a single DELETE, without loading them. Entities of that
     * type that were already loaded stay in the session cache.
     */
    public static void deleteAllByType(String type) {
        QueryBuilder<PlanEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getPlanEntityDao().queryBuilder();
        DeleteQuery<PlanEntity> deleteQuery = queryBuilder.where(PlanEntityDao.Properties.Type.eq(type)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getPlanEntityDao().deleteAll();
    }

    /**
     * Deletes exactly the listed entities, matched by key, inside one transaction.
     */
    public static void deleteAll(List<PlanEntity> planList) {
        BaseDBTool.INSTANCE.getDaoSession().getPlanEntityDao().deleteInTx(planList);
    }

}
