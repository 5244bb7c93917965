/*
 * Static helpers that store tip and system-message rows by key and read them back by their string
 * type through the DAO session from BaseDBTool.INSTANCE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.TipsAndSystemMessagesEntity;
import com.jalmerel.db.base.dao.TipsAndSystemMessagesEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class TipsAndSystemMessagesEntityManager {

	public static void insertOrReplace(TipsAndSystemMessagesEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getTipsAndSystemMessagesEntityDao()
				.insertOrReplace(entity);
	}

	/**
	 * Returns every row whose Type equals the given string exactly, and an empty list when none
	 * match.
	 */
	public static List<TipsAndSystemMessagesEntity> findAllByType(String type) {
		QueryBuilder<TipsAndSystemMessagesEntity> qb = BaseDBTool.INSTANCE
				.getDaoSession().getTipsAndSystemMessagesEntityDao()
				.queryBuilder();
		return qb.where(TipsAndSystemMessagesEntityDao.Properties.Type.eq(type))
				.list();
	}

}
