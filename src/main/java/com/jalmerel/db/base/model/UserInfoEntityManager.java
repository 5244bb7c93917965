/*
 * Manages stored user-info rows through the DAO session from BaseDBTool.INSTANCE. One lookup
 * treats the table as a single current user, another selects by the Id column, and a delete wipes
 * all users.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.dao.UserInfoEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class UserInfoEntityManager {

	public static void insertOrReplace(UserInfoEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getUserInfoEntityDao()
				.insertOrReplace(entity);
	}

	/**
	 * Gives whichever row loadAll lists first, or null on an empty table, so with several users
	 * stored the result depends on load order.
	 */
	public static UserInfoEntity find() {
		List<UserInfoEntity> list = BaseDBTool.INSTANCE.getDaoSession().getUserInfoEntityDao().loadAll();
		if (list != null && list.size() > 0) {
			return list.get(0);
		}else {			
			return null;
		}
	}

	/**
	 * Queries the Id column by equality with the given string instead of a direct key load.
	 */
	public static UserInfoEntity findById(String id) {
		QueryBuilder<UserInfoEntity> qb = BaseDBTool.INSTANCE.getDaoSession().getUserInfoEntityDao().queryBuilder();
		List<UserInfoEntity> list = qb.where(UserInfoEntityDao.Properties.Id.eq(id)).list();
		// Gives null when no row has this id, and the first match otherwise.
		if (list != null && list.size() > 0) {
			return list.get(0);
		}else {			
			return null;
		}
	}

	/**
	 * Removes every user row, after which both lookups give null.
	 */
	public static void deleteAll() {
		BaseDBTool.INSTANCE.getDaoSession().getUserInfoEntityDao()
				.deleteAll();
	}

}
