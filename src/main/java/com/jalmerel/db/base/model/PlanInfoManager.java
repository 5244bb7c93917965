/*
 * Writes PlanInfo lists in one transaction, reads every row back, and clears the table, all
 * through BaseDBTool.INSTANCE's session.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.PlanInfo;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class PlanInfoManager {

    public static void insertOrReplace(List<PlanInfo> planInfoList) {
        BaseDBTool.INSTANCE.getDaoSession().getPlanInfoDao().insertOrReplaceInTx(planInfoList);
    }

    public static List<PlanInfo> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getPlanInfoDao().loadAll();
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getPlanInfoDao().deleteAll();
    }

}
