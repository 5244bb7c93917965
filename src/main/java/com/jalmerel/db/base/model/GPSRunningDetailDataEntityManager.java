/*
 * Stores and removes GPSRunningDetailDataEntity rows, keyed by their GpsRecordId column, in the
 * session from BaseDBTool.INSTANCE. find returns one row for a record id, and deleteAll removes
 * every row for that id with a single delete query.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;
import com.jalmerel.db.base.dao.GPSRunningDetailDataEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GPSRunningDetailDataEntityManager {

	public static void insertOrReplace(GPSRunningDetailDataEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getGPSRunningDetailDataEntityDao().insertOrReplace(entity);
	}

	/**
	 * Returns the first row whose GpsRecordId equals gpsRecordId, or null when none matches.
	 */
	public static GPSRunningDetailDataEntity find(int gpsRecordId) {

		QueryBuilder<GPSRunningDetailDataEntity> builder = BaseDBTool.INSTANCE.getDaoSession()
				.getGPSRunningDetailDataEntityDao().queryBuilder();
		builder.where(GPSRunningDetailDataEntityDao.Properties.GpsRecordId.eq(gpsRecordId));
		List<GPSRunningDetailDataEntity> list = builder.list();

		GPSRunningDetailDataEntity entity = null;
		if (list != null && list.size() > 0) {
			entity = list.get(0);
		}

		return entity;
	}

	public static List<GPSRunningDetailDataEntity> findAll() {
		return BaseDBTool.INSTANCE.getDaoSession().getGPSRunningDetailDataEntityDao().loadAll();
	}

	public static void deleteAll(int gpsRecordId) {
		QueryBuilder<GPSRunningDetailDataEntity> builder = BaseDBTool.INSTANCE.getDaoSession()
				.getGPSRunningDetailDataEntityDao().queryBuilder();
		DeleteQuery<GPSRunningDetailDataEntity> query = builder.where(GPSRunningDetailDataEntityDao.Properties.GpsRecordId.eq(gpsRecordId))
				.buildDelete();
		// Deletes in SQL without detaching the matching entities from the session's identity
		// scope, so objects already loaded there may still come back from key lookups.
		query.executeDeleteWithoutDetachingEntities();
	}

}
