/*
 * Saves ProfessionalPlanOfDayEntity rows one at a time or as a batch, reads them all, and clears
 * the table, using the DAO from BaseDBTool.INSTANCE's session.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class ProfessionalPlanOfDayEntityManager {

    public static void insertOrReplace(ProfessionalPlanOfDayEntity professionalPlanOfDay) {
        BaseDBTool.INSTANCE.getDaoSession().getProfessionalPlanOfDayEntityDao().insertOrReplace(professionalPlanOfDay);
    }

    /**
     * The batch is written in one transaction, and rows with an existing key are replaced.
     */
    public static void insertOrReplace(List<ProfessionalPlanOfDayEntity> professionalPlanOfDays) {
        BaseDBTool.INSTANCE.getDaoSession().getProfessionalPlanOfDayEntityDao().insertOrReplaceInTx(professionalPlanOfDays);
    }

    public static List<ProfessionalPlanOfDayEntity> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getProfessionalPlanOfDayEntityDao().loadAll();
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getProfessionalPlanOfDayEntityDao().deleteAll();
    }
}
