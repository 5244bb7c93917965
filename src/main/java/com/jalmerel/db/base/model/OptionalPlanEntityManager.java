/*
 * Reads and writes OptionalPlanEntity rows, one at a time or in batches, through the DAO from
 * BaseDBTool.INSTANCE's session. Rows can be looked up by mission id, default flag or type. The
 * single lookup returns the first match or null, and the filtered lookups return lists that may be
 * empty.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.OptionalPlanEntity;
import com.jalmerel.db.base.dao.OptionalPlanEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class OptionalPlanEntityManager {
    public static void insertOrReplace(OptionalPlanEntity optionalPlan) {
        BaseDBTool.INSTANCE.getDaoSession().getOptionalPlanEntityDao().insertOrReplace(optionalPlan);
    }

    /**
     * The whole list is written in one transaction, and rows whose key already exists are
     * replaced.
     */
    public static void insertOrReplace(List<OptionalPlanEntity> optionalPlans) {
        BaseDBTool.INSTANCE.getDaoSession().getOptionalPlanEntityDao().insertOrReplaceInTx(optionalPlans);
    }

    /**
     * If several rows share missionId, the first row of the unsorted result is returned.
     */
    public static OptionalPlanEntity findByMissionId(String missionId) {
        QueryBuilder<OptionalPlanEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession()
                .getOptionalPlanEntityDao().queryBuilder();
        List<OptionalPlanEntity> tmpList = queryBuilder
                .where(OptionalPlanEntityDao.Properties.MissionId.eq(missionId))
                .list();
        if (tmpList != null && tmpList.size() > 0) {
            return tmpList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Takes the flag as a String and returns every row whose IsDefault equals it, in no fixed
     * order.
     */
    public static List<OptionalPlanEntity> findAllByIsDefault(String isDefault) {
        QueryBuilder<OptionalPlanEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession()
                .getOptionalPlanEntityDao().queryBuilder();
        return queryBuilder
                .where(OptionalPlanEntityDao.Properties.IsDefault.eq(isDefault))
                .list();
    }

    /**
     * Returns all rows of the given type. A type with no rows yields an empty list.
     */
    public static List<OptionalPlanEntity> findAllByType(String type) {
        QueryBuilder<OptionalPlanEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession()
                .getOptionalPlanEntityDao().queryBuilder();
        return queryBuilder
                .where(OptionalPlanEntityDao.Properties.Type.eq(type))
                .list();
    }

    public static List<OptionalPlanEntity> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getOptionalPlanEntityDao().loadAll();
    }



    /**
     * Removes the rows of every type and mission, not only those of one filter.
     */
    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getOptionalPlanEntityDao().deleteAll();
    }
}
