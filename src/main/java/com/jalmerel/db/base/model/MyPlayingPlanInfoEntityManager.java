/*
 * Persists MyPlayingPlanInfoEntity rows and finds them by mission id or by user mission id, always
 * through the DAO from BaseDBTool.INSTANCE's session. Single lookups return the first match or
 * null. Removal works per entity, per user mission id, or over the whole table.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.MyPlayingPlanInfoEntity;
import com.jalmerel.db.base.dao.MyPlayingPlanInfoEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class MyPlayingPlanInfoEntityManager {

    public static void insertOrReplace(MyPlayingPlanInfoEntity mMyPlayingPlanInfo) {
        BaseDBTool.INSTANCE.getDaoSession().getMyPlayingPlanInfoEntityDao().insertOrReplace(mMyPlayingPlanInfo);
    }

    /**
     * Equality match on MissionId. When several rows share the value, the first row of the
     * unsorted result wins.
     */
    public static MyPlayingPlanInfoEntity findByMissionId(String missionId) {
        QueryBuilder<MyPlayingPlanInfoEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getMyPlayingPlanInfoEntityDao().queryBuilder();
        List<MyPlayingPlanInfoEntity> tmpList = queryBuilder.where(MyPlayingPlanInfoEntityDao.Properties.MissionId.eq(missionId)).list();
        if (tmpList != null && tmpList.size() > 0) {
            return tmpList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Works like findByMissionId but matches on UserMissionId, returning null when no row matches.
     */
    public static MyPlayingPlanInfoEntity findByUserMissionId(String userMissionId) {
        QueryBuilder<MyPlayingPlanInfoEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getMyPlayingPlanInfoEntityDao().queryBuilder();
        List<MyPlayingPlanInfoEntity> tmpList = queryBuilder.where(MyPlayingPlanInfoEntityDao.Properties.UserMissionId.eq(userMissionId)).list();
        if (tmpList != null && tmpList.size() > 0) {
            return tmpList.get(0);
        } else {
            return null;
        }
    }

    public static List<MyPlayingPlanInfoEntity> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getMyPlayingPlanInfoEntityDao().loadAll();
    }

    public static void delete(MyPlayingPlanInfoEntity playingPlanInfo) {
        BaseDBTool.INSTANCE.getDaoSession().getMyPlayingPlanInfoEntityDao().delete(playingPlanInfo);
    }

    /**
     * Deletes every row with this UserMissionId in one SQL DELETE without loading them first.
     * Entities already loaded in the session stay in its identity scope.
     */
    public static void deleteAll(String userMissionId) {
        QueryBuilder<MyPlayingPlanInfoEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getMyPlayingPlanInfoEntityDao().queryBuilder();
        DeleteQuery<MyPlayingPlanInfoEntity> deleteQuery = queryBuilder.where(MyPlayingPlanInfoEntityDao.Properties.UserMissionId.eq(userMissionId)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Clears the table entirely, unlike deleteAll(String), which keeps rows of other user
     * missions.
     */
    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getMyPlayingPlanInfoEntityDao().deleteAll();
    }
}
