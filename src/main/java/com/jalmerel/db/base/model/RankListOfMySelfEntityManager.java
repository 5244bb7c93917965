/*
 * Static helpers over the personal rank-list table, reached through the DAO session from
 * BaseDBTool.INSTANCE. Rows are written one at a time by key and are read or cleared by their
 * integer type, so rows of other types are left untouched.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.RankListOfMySelfEntity;
import com.jalmerel.db.base.dao.RankListOfMySelfEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class RankListOfMySelfEntityManager {

	public static void insertOrReplace(RankListOfMySelfEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getRankListOfMySelfEntityDao()
				.insertOrReplace(entity);
	}

	public static List<RankListOfMySelfEntity> findAllByType(int type) {
		QueryBuilder<RankListOfMySelfEntity> qb = BaseDBTool.INSTANCE
				.getDaoSession().getRankListOfMySelfEntityDao()
				.queryBuilder();
		// Matches the type by equality and gives an empty list when nothing matches.
		return qb.where(RankListOfMySelfEntityDao.Properties.Type.eq(type))
				.list();
	}

	public static void deleteAllByType(int type) {
		QueryBuilder<RankListOfMySelfEntity> qb = BaseDBTool.INSTANCE
				.getDaoSession().getRankListOfMySelfEntityDao()
				.queryBuilder();
		DeleteQuery<RankListOfMySelfEntity> dq = qb.where(
				RankListOfMySelfEntityDao.Properties.Type.eq(type))
				.buildDelete();
		// Deletes in SQL without detaching cached entities, so objects still held by the session
		// can outlive their rows.
		dq.executeDeleteWithoutDetachingEntities();
	}

}
