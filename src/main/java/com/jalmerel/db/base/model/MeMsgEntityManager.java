/*
 * Static helpers that store, list, filter and delete MeMsgEntity rows. Every call takes the DAO
 * from the session returned by BaseDBTool.INSTANCE and keeps no state here, so the methods can be
 * called in any order.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.MeMsgEntity;
import com.jalmerel.db.base.dao.MeMsgEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class MeMsgEntityManager {

    public static void insertOrReplace(MeMsgEntity msgEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getMeMsgEntityDao().insertOrReplace(msgEntity);
    }

    public static List<MeMsgEntity> findAll(){
        return BaseDBTool.INSTANCE.getDaoSession().getMeMsgEntityDao().loadAll();
    }

    /**
     * Filters on the Type column with an equality test. A type with no rows gives an empty list,
     * not null.
     */
    public static List<MeMsgEntity> findAllByType(int type){
        QueryBuilder<MeMsgEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession()
                .getMeMsgEntityDao().queryBuilder();
        return queryBuilder.where(MeMsgEntityDao.Properties.Type.eq(type)).list();
    }

    public static void delete(MeMsgEntity msgEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getMeMsgEntityDao().delete(msgEntity);
    }

}
