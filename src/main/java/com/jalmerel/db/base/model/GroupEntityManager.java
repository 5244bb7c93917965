/*
 * Static greenDAO helpers for GroupEntity rows, each fetching its DAO from the session held by
 * BaseDBTool.INSTANCE. Rows are split by an integer MyOrHot column: findAllByMyOrHot and
 * deleteAllByMyOrHot read or clear one subset, while findAll and deleteAll cover the whole table.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.dao.GroupEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GroupEntityManager {

    public static List<GroupEntity> findAllByMyOrHot(int myOrHot) {
        QueryBuilder<GroupEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getGroupEntityDao().queryBuilder();
        return queryBuilder.where(GroupEntityDao.Properties.MyOrHot.eq(myOrHot)).list();
    }

    public static List<GroupEntity> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getGroupEntityDao().loadAll();
    }

    /**
     * unique() returns null when no row has this group number and throws greenDAO's DaoException
     * if more than one row does.
     */
    public static GroupEntity find(String groupNumber) {
        QueryBuilder<GroupEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getGroupEntityDao().queryBuilder();
        return queryBuilder.where(GroupEntityDao.Properties.GroupNum.eq(groupNumber)).unique();
    }


    public static void insertOrReplace(GroupEntity groupEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getGroupEntityDao().insertOrReplace(groupEntity);
    }

    /**
     * insertOrReplaceInTx writes the whole list inside one transaction, and each element replaces
     * any row with the same primary key.
     */
    public static void insertOrReplace(List<GroupEntity> groupEntityList) {
        BaseDBTool.INSTANCE.getDaoSession().getGroupEntityDao().insertOrReplaceInTx(groupEntityList);
    }

    public static void deleteAllByMyOrHot(int myOrHot) {
        QueryBuilder<GroupEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getGroupEntityDao().queryBuilder();
        // Builds one SQL DELETE for the MyOrHot match; executeDeleteWithoutDetachingEntities
        // leaves any GroupEntity objects already cached in the session's identity scope in place.
        DeleteQuery<GroupEntity> deleteQuery = queryBuilder.where(GroupEntityDao.Properties.MyOrHot.eq(myOrHot)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getGroupEntityDao().deleteAll();
    }
}
