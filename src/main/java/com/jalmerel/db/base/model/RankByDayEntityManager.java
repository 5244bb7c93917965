/*
 * Manages RankByDayEntity rows grouped by a group id. A batch is saved in one transaction, and
 * rows are read or deleted by GroupId through the DAO from BaseDBTool.INSTANCE's session.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.RankByDayEntity;
import com.jalmerel.db.base.dao.RankByDayEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class RankByDayEntityManager {

    public static void insertOrReplace(List<RankByDayEntity> rankByDayEntities) {
        BaseDBTool.INSTANCE.getDaoSession().getRankByDayEntityDao().insertOrReplaceInTx(rankByDayEntities);
    }

    public static List<RankByDayEntity> findAllByGroupId(String groupId) {
        QueryBuilder<RankByDayEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession()
                .getRankByDayEntityDao().queryBuilder();
        return queryBuilder.where(RankByDayEntityDao.Properties.GroupId.eq(groupId)).list();
    }

    /**
     * Removes every row of the group in one SQL DELETE without loading them. Rows of other groups
     * stay, and already loaded entities remain cached in the session.
     */
    public static void deleteAllByGroupId(String groupId) {
        QueryBuilder<RankByDayEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getRankByDayEntityDao().queryBuilder();
        DeleteQuery<RankByDayEntity> deleteQuery = queryBuilder.where(RankByDayEntityDao.Properties.GroupId.eq(groupId)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }
}
