/*
 * Keeps total-data rows keyed to a user: rows are written by key, fetched by the UserId column,
 * and cleared as a whole through the DAO session from BaseDBTool.INSTANCE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.TotalDataEntity;
import com.jalmerel.db.base.dao.TotalDataEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class TotalDataEntityManager {

	public static void insertOrReplace(TotalDataEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getTotalDataEntityDao().insertOrReplace(entity);
	}

	/**
	 * UserId is an ordinary column here, so several rows may share it, and only the first row the
	 * query lists is returned.
	 */
	public static TotalDataEntity findByUserId(String userId) {
		QueryBuilder<TotalDataEntity> qb = BaseDBTool.INSTANCE.getDaoSession().getTotalDataEntityDao().queryBuilder();
		List<TotalDataEntity> list = qb.where(TotalDataEntityDao.Properties.UserId.eq(userId)).list();
		// Gives null when no row has this user id.
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Clears the rows of all users, not just one.
	 */
	public static void deleteAll() {
		BaseDBTool.INSTANCE.getDaoSession().getTotalDataEntityDao().deleteAll();
	}

}
