/*
 * Static greenDAO helpers for HDRankEntity rows in the session from BaseDBTool.INSTANCE: a list is
 * saved in one transaction with insert-or-replace, and every row of one group id is removed with a
 * single SQL DELETE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.HDRankEntity;
import com.jalmerel.db.base.dao.HDRankEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class HDRankEntityManager {
    public static void insertOrReplace(List<HDRankEntity> hDRankEntityList) {
        BaseDBTool.INSTANCE.getDaoSession().getHDRankEntityDao().insertOrReplaceInTx(hDRankEntityList);
    }

    public static void deleteAll(String groupId) {
        QueryBuilder<HDRankEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getHDRankEntityDao().queryBuilder();
        // The DELETE runs without detaching, so HDRankEntity objects already cached in the
        // session's identity scope stay attached.
        DeleteQuery<HDRankEntity> deleteQuery = queryBuilder.where(HDRankEntityDao.Properties.GroupId.eq(groupId)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }
}
