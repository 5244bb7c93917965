package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.PlanIntegralTemplateEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

/**
 * Treats PlanIntegralTemplateEntity as a single record. It is read as the first loaded row or
 * null, written with insertOrReplace, and cleared with deleteAll through BaseDBTool.INSTANCE's
 * session.
 */
public class PlanIntegralTemplateEntityManager {

    /**
     * When several rows exist, the one returned depends on loadAll's unsorted order.
     */
    public static PlanIntegralTemplateEntity find() {
        List<PlanIntegralTemplateEntity> tmpList = BaseDBTool.INSTANCE.getDaoSession().getPlanIntegralTemplateEntityDao().loadAll();
        if (tmpList != null && tmpList.size() > 0) {
            return tmpList.get(0);
        } else return null;
    }

    public static void insertOrReplace(PlanIntegralTemplateEntity planIntegralTemplateEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getPlanIntegralTemplateEntityDao().insertOrReplace(planIntegralTemplateEntity);
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getPlanIntegralTemplateEntityDao().deleteAll();
    }
}
