/*
 * Writes PlanWithFinishEntity lists in one transaction and clears the table. Nothing here reads
 * the rows back, and each call uses BaseDBTool.INSTANCE's session.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.PlanWithFinishEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class PlanWithFinishEntityManager {

    public static void insertOrReplace(List<PlanWithFinishEntity> planWithFinishEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getPlanWithFinishEntityDao().insertOrReplaceInTx(planWithFinishEntity);
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getPlanWithFinishEntityDao().deleteAll();
    }

}
