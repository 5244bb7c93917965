/*
 * Static helpers for sync-time rows through the DAO session from BaseDBTool.INSTANCE: rows are
 * written by key, read in full, or read by a range on SyncTime_min.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.SyncTimeEntity;
import com.jalmerel.db.base.dao.SyncTimeEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class SyncTimeEntityManager {

	public static void insertOrReplace(SyncTimeEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getSyncTimeEntityDao()
				.insertOrReplace(entity);
	}

	public static List<SyncTimeEntity> findAll() {
		return BaseDBTool.INSTANCE.getDaoSession().getSyncTimeEntityDao()
				.loadAll();
	}

	/**
	 * Both bounds are exclusive: arguments 100 and 200 match 101 through 199 but not 100 or 200,
	 * and if the first argument is not below the second the list is empty.
	 */
	public static List<SyncTimeEntity> findAllBetween(long SyncTime_min_small,
			long SyncTime_min_big) {
		QueryBuilder<SyncTimeEntity> builder = BaseDBTool.INSTANCE
				.getDaoSession().getSyncTimeEntityDao().queryBuilder();
		// Conditions passed together to where are joined with AND.
		return builder.where(
				SyncTimeEntityDao.Properties.SyncTime_min.gt(SyncTime_min_small),
				SyncTimeEntityDao.Properties.SyncTime_min.lt(SyncTime_min_big))
				.list();
	}

}
