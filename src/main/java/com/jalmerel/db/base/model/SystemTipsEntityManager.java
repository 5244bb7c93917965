/*
 * Static helpers that store system tips by key and read them back either all at once or filtered
 * by their integer read flag, using the DAO session from BaseDBTool.INSTANCE. A separate call
 * clears the whole table.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.SystemTipsEntity;
import com.jalmerel.db.base.dao.SystemTipsEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class SystemTipsEntityManager {

	public static void insertOrReplace(SystemTipsEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getSystemTipsEntityDao()
				.insertOrReplace(entity);
	}

	public static List<SystemTipsEntity> findAll() {
		return BaseDBTool.INSTANCE.getDaoSession().getSystemTipsEntityDao()
				.loadAll();
	}

	/**
	 * Compares IsRead for equality with the given integer; rows holding any other value, including
	 * NULL, are left out.
	 */
	public static List<SystemTipsEntity> findAllByIsRead(int isRead) {
		QueryBuilder<SystemTipsEntity> qb = BaseDBTool.INSTANCE.getDaoSession()
				.getSystemTipsEntityDao().queryBuilder();
		return qb.where(SystemTipsEntityDao.Properties.IsRead.eq(isRead)).list();
	}

	/**
	 * Removes every tip, whatever its read flag.
	 */
	public static void deleteAll() {
		BaseDBTool.INSTANCE.getDaoSession().getSystemTipsEntityDao()
				.deleteAll();
	}

}
