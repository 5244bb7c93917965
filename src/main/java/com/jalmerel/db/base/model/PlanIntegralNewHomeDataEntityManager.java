package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.PlanIntegralNewHomeDataEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

/**
 * Stores PlanIntegralNewHomeDataEntity rows singly or as a batch, lists them, and deletes one or
 * all. Each call uses the DAO from BaseDBTool.INSTANCE's session.
 */
public class PlanIntegralNewHomeDataEntityManager {

    public static void insertOrReplace(PlanIntegralNewHomeDataEntity planIntegralNewHomeDataEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getPlanIntegralNewHomeDataEntityDao().insertOrReplace(planIntegralNewHomeDataEntity);
    }

    /**
     * The list overload wraps every write in one transaction, and existing keys are replaced.
     */
    public static void insertOrReplace(List<PlanIntegralNewHomeDataEntity> planIntegralNewHomeDataEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getPlanIntegralNewHomeDataEntityDao().insertOrReplaceInTx(planIntegralNewHomeDataEntity);
    }

    public static List<PlanIntegralNewHomeDataEntity> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getPlanIntegralNewHomeDataEntityDao().loadAll();
    }

    /**
     * Deletes the row whose key matches this entity.
     */
    public static void delete(PlanIntegralNewHomeDataEntity planIntegralNewHomeDataEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getPlanIntegralNewHomeDataEntityDao().delete(planIntegralNewHomeDataEntity);
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getPlanIntegralNewHomeDataEntityDao().deleteAll();
    }
}
