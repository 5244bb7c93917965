/*
 * Static greenDAO helpers for GroupUserEntity rows, which carry GroupId and UserId columns; each
 * call takes its DAO from the session in BaseDBTool.INSTANCE. Rows of one group are listed by
 * GroupId, optionally capped, and a single row is looked up by the pair of ids.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.db.base.dao.GroupUserEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GroupUserEntityManager {
    public static void insertOrReplace(GroupUserEntity groupUserEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getGroupUserEntityDao().insertOrReplace(groupUserEntity);
    }

    /**
     * insertOrReplaceInTx writes the whole list in one transaction, replacing rows whose primary
     * key already exists.
     */
    public static void insertOrReplace(List<GroupUserEntity> groupUserEntityList) {
        BaseDBTool.INSTANCE.getDaoSession().getGroupUserEntityDao().insertOrReplaceInTx(groupUserEntityList);
    }

    public static List<GroupUserEntity> findAllByGroupId(String groupId) {
        QueryBuilder<GroupUserEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getGroupUserEntityDao().queryBuilder();
        return queryBuilder.where(GroupUserEntityDao.Properties.GroupId.eq(groupId)).list();
    }

    /**
     * limit is set on the builder before the where clause is added; QueryBuilder keeps both, so at
     * most limit matching rows return, in no order set by this query.
     */
    public static List<GroupUserEntity> findAllByGroupId(String groupId,int limit) {
        QueryBuilder<GroupUserEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getGroupUserEntityDao().
                queryBuilder().limit(limit);
        return queryBuilder.where(GroupUserEntityDao.Properties.GroupId.eq(groupId)).list();
    }


    /**
     * Takes the first row of list() instead of calling unique(), so several rows for the same
     * GroupId and UserId pair yield one of them rather than an exception, and no match yields
     * null.
     */
    public static GroupUserEntity findByGroupIdAnUserId(String grooupId, String userId) {
        QueryBuilder<GroupUserEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getGroupUserEntityDao().queryBuilder();
        List<GroupUserEntity> list = queryBuilder.where(GroupUserEntityDao.Properties.GroupId.eq(grooupId),
                GroupUserEntityDao.Properties.UserId.eq(userId)).list();
        if (list != null && list.size() > 0)
            return list.get(0);
        return null;
    }

    public static void delete(GroupUserEntity groupUserEntity){
        BaseDBTool.INSTANCE.getDaoSession().getGroupUserEntityDao().delete(groupUserEntity);
    }
}
