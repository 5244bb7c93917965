/*
 * Stores, filters and deletes GPSRunningRecordEntity rows through the session from
 * BaseDBTool.INSTANCE. Reads return every row, or the rows matching an IsUpdate value, optionally
 * together with a RunType. Deletes work either by GpsRecordId with one delete query or on a given
 * list of entities in one transaction.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.dao.GPSRunningRecordEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GPSRunningRecordEntityManager {
	public static void insertOrReplace(GPSRunningRecordEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getGPSRunningRecordEntityDao().insertOrReplace(entity);
	}

	public static void insertOrReplace(List<GPSRunningRecordEntity> entityList) {
		BaseDBTool.INSTANCE.getDaoSession().getGPSRunningRecordEntityDao().insertOrReplaceInTx(entityList);
	}

	public static List<GPSRunningRecordEntity> findAll() {
		return BaseDBTool.INSTANCE.getDaoSession().getGPSRunningRecordEntityDao().loadAll();
	}

	/**
	 * Returns the rows whose IsUpdate equals the given value, with no order applied.
	 */
	public static List<GPSRunningRecordEntity> findAll(int isUpdate) {
		QueryBuilder<GPSRunningRecordEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession()
				.getGPSRunningRecordEntityDao().queryBuilder();
		queryBuilder.where(GPSRunningRecordEntityDao.Properties.IsUpdate.eq(isUpdate));

		return queryBuilder.list();
	}

	public static List<GPSRunningRecordEntity> findAll(int isUpdate, int runType) {
		QueryBuilder<GPSRunningRecordEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession()
				.getGPSRunningRecordEntityDao().queryBuilder();
		// Both conditions are joined with AND.
		queryBuilder.where(GPSRunningRecordEntityDao.Properties.IsUpdate.eq(isUpdate), GPSRunningRecordEntityDao.Properties.RunType.eq(runType));

		return queryBuilder.list();
	}

	public static void deleteAll(int gpsRecordId) {
		QueryBuilder<GPSRunningRecordEntity> builder = BaseDBTool.INSTANCE.getDaoSession()
				.getGPSRunningRecordEntityDao().queryBuilder();
		DeleteQuery<GPSRunningRecordEntity> query = builder.where(GPSRunningRecordEntityDao.Properties.GpsRecordId.eq(gpsRecordId))
				.buildDelete();
		// Runs the SQL delete without detaching the matching entities from the session's identity
		// scope, so copies already loaded may still come back from key lookups.
		query.executeDeleteWithoutDetachingEntities();
	}

	public static void deleteAll(List<GPSRunningRecordEntity> entityList) {
		// Deletes the given entities by key in one transaction.
		BaseDBTool.INSTANCE.getDaoSession().getGPSRunningRecordEntityDao().deleteInTx(entityList);
	}
}
