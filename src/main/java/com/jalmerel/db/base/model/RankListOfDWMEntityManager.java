/*
 * Static helpers that store and fetch rank-list rows through the shared DAO session held by
 * BaseDBTool.INSTANCE, grouped by an integer type column. Writes replace any row with the same
 * key, and both the read and the delete filter on the type alone.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.RankListOfDWMEntity;
import com.jalmerel.db.base.dao.RankListOfDWMEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class RankListOfDWMEntityManager {

	public static void insertOrReplace(RankListOfDWMEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getRankListOfDWMEntityDao()
				.insertOrReplace(entity);
	}

	/**
	 * The whole list is written in one transaction, so a failure part way through leaves none of
	 * it stored.
	 */
	public static void insertOrReplace(List<RankListOfDWMEntity> entityList) {
		BaseDBTool.INSTANCE.getDaoSession().getRankListOfDWMEntityDao()
				.insertOrReplaceInTx(entityList);
	}

	public static List<RankListOfDWMEntity> findAllByType(int type) {
		QueryBuilder<RankListOfDWMEntity> qb = BaseDBTool.INSTANCE
				.getDaoSession().getRankListOfDWMEntityDao().queryBuilder();
		// Gives an empty list, not null, when no row has this type.
		return qb.where(RankListOfDWMEntityDao.Properties.Type.eq(type)).list();
	}

	public static void deleteAllByType(int type) {
		QueryBuilder<RankListOfDWMEntity> qb = BaseDBTool.INSTANCE
				.getDaoSession().getRankListOfDWMEntityDao().queryBuilder();
		DeleteQuery<RankListOfDWMEntity> dq = qb
				.where(RankListOfDWMEntityDao.Properties.Type.eq(type))
				.buildDelete();
		// Rows are removed in the database, but entities already loaded into the session cache are
		// not detached and may still be returned by key lookups.
		dq.executeDeleteWithoutDetachingEntities();
	}

}
